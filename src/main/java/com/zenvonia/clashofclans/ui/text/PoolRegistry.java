/*
 * Maps building, troop and hero kinds to values from LocalizedStrings, and word-wraps text to a
 * pixel width by measuring each glyph with a UiFont. The five EnumMaps are created when the class
 * loads but get entries only from initAll or the individual init and register methods, and the
 * lookups return null for a kind with no entry. Every wrap entry point starts by calling b(0) on
 * the same three static buffers, passes its input to lineBuffer and then walks it one glyph at a
 * time. All wraps therefore share state, and each returns the same outputBuffer object. wrapText
 * honours '\n' as a forced break, while wrapTextFlat reads it as a space.
 */
package com.zenvonia.clashofclans.ui.text;

import com.badlogic.gdx.utils.ap;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.ui.UiLabel;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;

import java.util.EnumMap;

public class PoolRegistry {

	/**
	 * Holds the glyphs of the word being measured; it is passed to outputBuffer whole once the
	 * word is placed.
	 */
	public static ap wordBuffer = new ap(50);
	/**
	 * Returned by every wrap method, so a caller keeping an earlier result holds the same object
	 * the next wrap works on.
	 */
	public static ap outputBuffer = new ap(500);
	/**
	 * Source text for the glyph loop, read through length() and charAt().
	 */
	public static ap lineBuffer = new ap(100);

	/**
	 * Filled only by the init and register methods. Each kind maps to at most one value, and
	 * registering a kind again replaces its value.
	 */
	public static EnumMap<BuildingType, ap> buildingPools;
	public static EnumMap<TroopType, ap> troopPools;
	public static EnumMap<HeroType, ap> heroIconPools;
	public static EnumMap<HeroType, ap> heroPortraitPools;
	public static EnumMap<HeroType, ap> heroLabelPools;

	static {
		// Created at class load, so the register methods can put into these maps without any
		// earlier setup.
		buildingPools = new EnumMap<BuildingType, ap>(BuildingType.class);
		troopPools = new EnumMap<TroopType, ap>(TroopType.class);
		heroIconPools = new EnumMap<HeroType, ap>(HeroType.class);
		heroPortraitPools = new EnumMap<HeroType, ap>(HeroType.class);
		heroLabelPools = new EnumMap<HeroType, ap>(HeroType.class);
	}
	
	/**
	 * Runs every init method shown here; initEffects adds nothing. Lookups made before this call
	 * return null.
	 */
	public static void initAll() {
		initBuildings();
		initTroops();
		initEffects();
		initHeroes();
	}

	public static void initBuildings() {
		registerTownHall();
		registerCannon();
		registerAirDefense();
		registerArcherTower();
		registerArmyCamp();
		registerBarracks();
		registerBuilderHut();
		registerClanCastle();
		registerElixirCollector();
		registerElixirStorage();
		registerGoldMine();
		registerGoldStorage();
		registerHiddenTesla();
		registerMortar();
		registerWall();
		registerWizardTower();
		registerBomb();
		registerAirBomb();
		registerGiantBomb();
		registerThorn();
		registerFogGenerator();
	}

	public static void initTroops() {
		registerBarbarian();
		registerArcher();
		registerGoblin();
		registerWallBreaker();
		registerBalloon();
		registerWizard();
		registerHealer();
		registerDragon();
		registerPekka();
		registerGiant();
		registerGipsy();
		registerFishman();
	}

	public static void initEffects() {
	}

	/**
	 * All four heroes get an entry in each of the three hero maps.
	 */
	public static void initHeroes() {
		heroIconPools.put(HeroType.Hero_Witch, LocalizedStrings.heroWitchIcon);
		heroIconPools.put(HeroType.Hero_Archer, LocalizedStrings.heroArcherIcon);
		heroIconPools.put(HeroType.Hero_Axeman, LocalizedStrings.heroAxemanIcon);
		heroIconPools.put(HeroType.Hero_Pirate, LocalizedStrings.heroPirateIcon);
		heroPortraitPools.put(HeroType.Hero_Witch, LocalizedStrings.heroWitchPortrait);
		heroPortraitPools.put(HeroType.Hero_Archer, LocalizedStrings.heroArcherPortrait);
		heroPortraitPools.put(HeroType.Hero_Axeman, LocalizedStrings.heroAxemanPortrait);
		heroPortraitPools.put(HeroType.Hero_Pirate, LocalizedStrings.heroPiratePortrait);
		heroLabelPools.put(HeroType.Hero_Witch, LocalizedStrings.heroWitchLabel);
		heroLabelPools.put(HeroType.Hero_Archer, LocalizedStrings.heroArcherLabel);
		heroLabelPools.put(HeroType.Hero_Axeman, LocalizedStrings.heroAxemanLabel);
		heroLabelPools.put(HeroType.Hero_Pirate, LocalizedStrings.heroPirateLabel);

	}

	public static void registerTownHall() {
		buildingPools.put(BuildingType.TownHall, LocalizedStrings.buildingTownHall);
	}

	public static void registerAirDefense() {
		buildingPools.put(BuildingType.AirDefense, LocalizedStrings.buildingAirDefense);
	}

	public static void registerArcherTower() {
		buildingPools.put(BuildingType.ArcherTower, LocalizedStrings.buildingArcherTower);
	}

	public static void registerCannon() {
		buildingPools.put(BuildingType.Cannon, LocalizedStrings.buildingCannon);
	}

	public static void registerBuilderHut() {
		buildingPools.put(BuildingType.BuilderHut, LocalizedStrings.buildingBuilderHut);
	}

	public static void registerGoldMine() {
		buildingPools.put(BuildingType.GoldMine, LocalizedStrings.buildingGoldMine);
	}

	public static void registerArmyCamp() {
		buildingPools.put(BuildingType.ArmyCamp, LocalizedStrings.buildingArmyCamp);
	}

	/**
	 * One building kind per barracks variant, so this single call fills three keys.
	 */
	public static void registerBarracks() {
		buildingPools.put(BuildingType.Barracks_A, LocalizedStrings.buildingBarracksA);
		buildingPools.put(BuildingType.Barracks_B, LocalizedStrings.buildingBarracksB);
		buildingPools.put(BuildingType.Barracks_C, LocalizedStrings.buildingBarracksC);
	}

	public static void registerGoldStorage() {
		buildingPools.put(BuildingType.GoldStorage, LocalizedStrings.buildingGoldStorage);
	}

	public static void registerHiddenTesla() {
		buildingPools.put(BuildingType.HiddenTesla, LocalizedStrings.buildingHiddenTesla);
	}

	public static void registerMortar() {
		buildingPools.put(BuildingType.Mortar, LocalizedStrings.buildingMortar);
	}

	public static void registerWall() {
		buildingPools.put(BuildingType.Wall, LocalizedStrings.buildingWall);
	}

	public static void registerWizardTower() {
		buildingPools.put(BuildingType.WizardTower, LocalizedStrings.buildingWizardTower);
	}

	public static void registerBomb() {
		buildingPools.put(BuildingType.Bomb, LocalizedStrings.buildingBomb);
	}

	public static void registerAirBomb() {
		buildingPools.put(BuildingType.AirBomb, LocalizedStrings.buildingAirBomb);
	}

	public static void registerGiantBomb() {
		buildingPools.put(BuildingType.GiantBomb, LocalizedStrings.buildingGiantBomb);
	}

	public static void registerThorn() {
		buildingPools.put(BuildingType.Thorn, LocalizedStrings.buildingThorn);
	}

	public static void registerFogGenerator() {
		buildingPools.put(BuildingType.FogGenerator, LocalizedStrings.buildingFogGenerator);
	}

	public static void registerClanCastle() {
		buildingPools.put(BuildingType.ClanCastle, LocalizedStrings.buildingClanCastle);
	}

	public static void registerElixirCollector() {
		buildingPools.put(BuildingType.ElixirCollector, LocalizedStrings.buildingElixirCollector);
	}

	public static void registerElixirStorage() {
		buildingPools.put(BuildingType.ElixirStorage, LocalizedStrings.buildingElixirStorage);
	}

	public static void registerBarbarian() {
		troopPools.put(TroopType.Barbarian, LocalizedStrings.troopBarbarian);
	}

	public static void registerArcher() {
		troopPools.put(TroopType.Archer, LocalizedStrings.troopArcher);
	}

	public static void registerGoblin() {
		troopPools.put(TroopType.Goblin, LocalizedStrings.troopGoblin);
	}

	public static void registerWallBreaker() {
		troopPools.put(TroopType.WallBreaker, LocalizedStrings.troopWallBreaker);
	}

	public static void registerBalloon() {
		troopPools.put(TroopType.Balloon, LocalizedStrings.troopBalloon);
	}

	public static void registerWizard() {
		troopPools.put(TroopType.Wizard, LocalizedStrings.troopWizard);
	}

	public static void registerHealer() {
		troopPools.put(TroopType.Healer, LocalizedStrings.troopHealer);
	}

	public static void registerDragon() {
		troopPools.put(TroopType.Dragon, LocalizedStrings.troopDragon);
	}

	public static void registerPekka() {
		troopPools.put(TroopType.PEKKA, LocalizedStrings.troopPekka);
	}

	public static void registerGiant() {
		troopPools.put(TroopType.Giant, LocalizedStrings.troopGiant);
	}

	public static void registerGipsy() {
		troopPools.put(TroopType.Gipsy, LocalizedStrings.troopGipsy);
	}
	
	public static void registerFishman() {
		troopPools.put(TroopType.Fishman, LocalizedStrings.troopFishman);
	}


	/**
	 * containsKey is checked before get. A null map field therefore yields null instead of a
	 * NullPointerException, and an unregistered kind also yields null.
	 */
	public static ap getBuildingPool(BuildingType type) {
		return (buildingPools != null && buildingPools.containsKey(type)) ? buildingPools.get(type) : null;
	}

	public static ap getTroopPool(TroopType type) {
		return (troopPools != null && troopPools.containsKey(type)) ? troopPools.get(type) : null;
	}

	/**
	 * Same steps as the String overload, except that the input goes through lineBuffer.a instead
	 * of lineBuffer.c. When lineBuffer.length() is zero after that, layoutLines is skipped and
	 * outputBuffer is returned directly.
	 */
	public static ap wrapText(ap text, float maxWidth, UiFont font) {

		wordBuffer.b(0);
		outputBuffer.b(0);
		lineBuffer.b(0);

		lineBuffer.a(text);

		if (lineBuffer == null || lineBuffer.length() <= 0)
			return outputBuffer;

		// layoutLines passes wordBuffer to outputBuffer only at a ' ', at a '\n' or when a word
		// overruns maxWidth, so the last word depends on this closing ' '.
		lineBuffer.b(' ');
		
		return layoutLines(maxWidth, font);

	}

	public static ap wrapText(String text, float maxWidth, UiFont font) {

		wordBuffer.b(0);
		outputBuffer.b(0);
		lineBuffer.b(0);

		lineBuffer.c(text);

		if (lineBuffer == null || lineBuffer.length() <= 0)
			return outputBuffer;

		lineBuffer.b(' ');
		
		return layoutLines(maxWidth, font);

	}
	
	/**
	 * A null text becomes "", so it takes the empty path. The font comes from the label, but the
	 * width must be given.
	 */
	public static ap wrapText(CharSequence text, float maxWidth, UiLabel label) {
		return wrapText(text == null ? "" : text.toString(), maxWidth, label.getFont()); // no text (a kind without a description): nothing
	}

	/**
	 * Builds a new ap from the text's string form and wraps it with wrapTextFlat, so any '\n' is
	 * read as a space.
	 */
	public static ap wrapTextFlat(CharSequence text, float maxWidth, UiLabel label) {
		return wrapTextFlat(new ap(String.valueOf(text)), maxWidth, label.getFont());
	}

	/**
	 * lineWidth is the room left on the current line. wordWidth is the width of the word so far,
	 * including the glyph just read, so at a delimiter it counts that delimiter too. newLine turns
	 * true once anything is placed and false after a '\n'. It decides whether a '\n' goes before a
	 * word that has to start a new line, which keeps the very first word from getting one.
	 */
	private static ap layoutLines(float maxWidth, UiFont font){

		int len = lineBuffer.length();

		boolean newLine = false;
		float lineWidth = maxWidth;
		float glyphWidth = 0;
		float wordWidth = 0;

		for (int i = 0; i < len; i++) {

			char glyph = lineBuffer.charAt(i);
			glyphWidth = font.getGlyphWidth(glyph);
			wordWidth += glyphWidth;

			// glyph is delim
			if (glyph == ' ') {

				// if word length is within current line
				if (wordWidth <= lineWidth) {

					// add word to the line
					outputBuffer.a(wordBuffer);

					// reset the word and account for the extra delim
					wordBuffer.b(0);
					// Example with maxWidth 100 and every glyph 10 wide: "abcd " gives wordWidth
					// 50, which fits, leaving lineWidth 100 - 50 = 50.
					lineWidth -= wordWidth;
					wordWidth = 0;

					// now add the delim
					outputBuffer.b(glyph);

					newLine = true;

				} else {

					// word length is smaller than total length
					if (wordWidth <= maxWidth) {
						// Continuing the example, "efghi " gives wordWidth 60. That is more than
						// the 50 left but within 100, so it goes after a '\n', and lineWidth
						// becomes 100 - 60 = 40.
						if (newLine)
							outputBuffer.b('\n');
						// add word to new line
						outputBuffer.a(wordBuffer);
						// account for delim
						wordBuffer.b(0);
						lineWidth = maxWidth - wordWidth;
						wordWidth = 0;
						// now add the delim
						outputBuffer.b(glyph);

						newLine = true;

					} else { // word width is too long

						// Reached when the word's glyphs fitted maxWidth but adding the delimiter
						// pushes it over, since wider words are split earlier by the overrun
						// branch below. lineWidth goes negative here, which sends the next word to
						// a new line.
						if (newLine)
							outputBuffer.b('\n');

						// clear out the word buffer
						outputBuffer.a(wordBuffer);

						lineWidth = maxWidth - wordWidth;
						wordWidth = 0;

						wordBuffer.b(0);
						// now add the delim
						outputBuffer.b(glyph);

						newLine = true;

					}
				}

			} else if (glyph == '\n') {
				// wordWidth includes the '\n' glyph's own width. If the word doesn't fit in the
				// room left, a '\n' goes before it as well as after it.
				if (wordWidth > lineWidth) {
					outputBuffer.b('\n');
				}

				outputBuffer.a(wordBuffer);
				outputBuffer.b('\n');

				wordBuffer.b(0);
				// A forced break starts a fresh line, so newLine is cleared and the full maxWidth
				// is available again.
				newLine = false;
				lineWidth = maxWidth;
				wordWidth = 0;
			}

			else if (wordWidth > maxWidth) {
				if (newLine)
					outputBuffer.b('\n');

				outputBuffer.a(wordBuffer);
				lineWidth = maxWidth - (wordWidth - glyphWidth);
				wordWidth = glyphWidth;
				wordBuffer.b(0);
				wordBuffer.b(glyph);
				newLine = true;

			} else {
				// just add the glyph
				// total length grows
				wordBuffer.b(glyph);
			}

		}

		// Every space branch ends by passing its delimiter to outputBuffer, and the closing ' ' is
		// the last glyph read. length() - 1 therefore points at that delimiter.
		outputBuffer.d(outputBuffer.length() - 1);

		return outputBuffer;
	
	}

	/**
	 * Uses the same width bookkeeping as layoutLines, written out inline, but has no '\n' branch.
	 */
	public static ap wrapTextFlat(ap text, float maxWidth, UiFont font) {

		wordBuffer.b(0);
		outputBuffer.b(0);
		lineBuffer.b(0);

		lineBuffer.a(text);

		if (lineBuffer == null || lineBuffer.length() <= 0)
			return outputBuffer;

		lineBuffer.b(' ');

		int len = lineBuffer.length();

		boolean newLine = false;
		float lineWidth = maxWidth;
		float glyphWidth = 0;
		float wordWidth = 0;

		for (int i = 0; i < len; i++) {

			char glyph = lineBuffer.charAt(i);
			// Each '\n' is measured with the width of a space and handled as a word break, so it
			// never forces a line break.
			if (glyph == '\n') {
				glyph = ' ';
			}

			glyphWidth = font.getGlyphWidth(glyph);
			wordWidth += glyphWidth;

			// glyph is delim
			if (glyph == ' ') {

				// if word length is within current line
				if (wordWidth <= lineWidth) {

					// add word to the line
					outputBuffer.a(wordBuffer);

					// reset the word and account for the extra delim
					wordBuffer.b(0);
					lineWidth -= wordWidth;
					wordWidth = 0;

					// now add the delim
					outputBuffer.b(glyph);

					newLine = true;

				} else {

					// word length is smaller than total length
					if (wordWidth <= maxWidth) {
						if (newLine)
							outputBuffer.b('\n');
						// add word to new line
						outputBuffer.a(wordBuffer);
						// account for delim
						wordBuffer.b(0);
						lineWidth = maxWidth - wordWidth;
						wordWidth = 0;
						// now add the delim
						outputBuffer.b(glyph);

						newLine = true;

					} else { // word width is too long

						if (newLine)
							outputBuffer.b('\n');

						// clear out the word buffer
						outputBuffer.a(wordBuffer);

						lineWidth = maxWidth - wordWidth;
						wordWidth = 0;

						wordBuffer.b(0);
						// now add the delim
						outputBuffer.b(glyph);

						newLine = true;

					}
				}

			} else if (wordWidth > maxWidth) {
				if (newLine)
					outputBuffer.b('\n');

				outputBuffer.a(wordBuffer);
				// As in layoutLines, the overrunning glyph starts the next piece, and lineWidth is
				// what is left after the glyphs already placed.
				lineWidth = maxWidth - (wordWidth - glyphWidth);
				wordBuffer.b(0);
				wordBuffer.b(glyph);
				wordWidth = glyphWidth;
				newLine = true;

			} else {
				// just add the glyph
				// total length grows
				wordBuffer.b(glyph);
			}

		}

		// Points at the delimiter from the closing ' ', as in layoutLines.
		outputBuffer.d(outputBuffer.length() - 1);

		return outputBuffer;
	}

	/**
	 * Returns the same entry as getTroopPool, including null for an unregistered troop.
	 */
	public static ap getDescription(TroopType type) {
		return getTroopPool(type);
	}
	/** Wraps the text in the given font to the label's width. */
	public static ap wrapText(CharSequence text, UiFont font, UiLabel label) {
		// The width comes from the label, while glyph widths come from the given font, which may
		// differ from the label's own font.
		return wrapText(String.valueOf(text), label.getWidth(), font);
	}
}
