/*
 * Looks up art by name and fills the game's static asset fields from it. region() searches the
 * loaded texture packs in PACKS order and falls back to a lazily opened placeholder pack. fill()
 * walks every public static non-final field by reflection and sets it from region() or frames()
 * under its own name, deriving float fields from a region's coordinates. loadLoadingImages() runs
 * first so fonts exist and fields hold placeholder art; load() then installs the manager and fills
 * again so pack regions take over. The static helpers taking an engine kind go through the last
 * instance built with a non-null game.
 */
package com.zenvonia.clashofclans.assets;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.b.a_2;
import com.badlogic.gdx.b.b_2;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.i;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.FontType;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.army.ui.BuildingAddType;
import com.zenvonia.clashofclans.army.ui.SpellSlotType;
import com.zenvonia.clashofclans.config.Flag;
import com.zenvonia.clashofclans.game.skin.SkinType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.engine.ui.UiFont;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's art, sounds and fonts as the views read them. Every region field is the atlas region
 * of the same name in the texture packs (uiPack holds them all as placeholders); frame lists
 * are the region's frames; the U/V/X/Y/Width values of a bar are the texture coordinates of the
 * region named by their prefix.
 */
public class AssetCache {
  /** The texture packs LoadingScreen queues; regions are looked up in this order. */
  public static final String[] PACKS = { "uiPack", "dialogPack", "shopPack", "achievePack", "heroPack", "lawnPack",
      "skyPack", "roleSkyTotalPack", "taskPack", "trainRolePack", "roleGroundTotalPack", "roleGroundLowTotalPack",
      "buildingAndRole1", "buildingAndRole2", "buildingAndRole3", "buildingAndRoleLow" };
  /**
   * This is the length of every array frames() returns, and so of every k[] field after fill();
   * getFlagRegion wraps its index by it.
   */
  public static final int FRAMES = 16;
  /**
   * fill() sets each of these to region(fieldName), so a field's name is the atlas region it
   * shows. Renaming a field changes which art it gets, and a name found in no loaded pack gets the
   * placeholder pack's region of that name or, failing that, its region called placeholder.
   */
  public static k achievementsIcon, activeButtonSkin, airBomb, animation174, animation175, animation176;
  public static k animation177, archerLeftRegion, archerMidRegion, archerPortrait, archerRightRegion, arrowIcon;
  public static k arrowRegion, attackIcon, attackerBannerTexture, attackerFrameTexture, axemanLeftRegion, axemanMidRegion;
  public static k axemanPortrait, axemanRightRegion, bA, backButtonRegion, backIcon, backIconRegion;
  public static k backdropRegion, backgroundRegion, badgeBackground, badgeDisabled, badgeEnabled, badgeFrameRegion;
  public static k badgeRegion, badgeSprite2, bannerRegion, bannerTexture, barTexture, base22;
  public static k base22Alt, base33, base44, battleLogIcon, blackSlotRegion, bomb;
  public static k boostDotAlt, boostHaloAlt, broken11, broken22, broken33Stone, broken33Wood;
  public static k broken44, browseButtonRegion, builderHutLevel1, builderIcon, buttonActive, buttonBackground;
  public static k buttonInactive, buttonPatch, buttonRegion, buttonSprite, buttonTexture, campOverlay;
  public static k campaignBackgroundRegion, cancelButton, cancelIcon, cannonBallHuge, cannonBallLarge, cannonBallMedium;
  public static k cannonBallSmall, capacityIconRegion, cardBackground, cardBackgroundDisabled, cardBackgroundLevel, cardRegion;
  public static k chatBackgroundRegion, chatIcon, chineseDownloadTitle, chineseLoadingTitle, chooseButtonActive, chooseButtonInactive;
  public static k clanButtonRegion, clanCastleRegion, clanCastleUsedRegion, clanEffect, clanEffectWhiteFlag, clanIcon;
  public static k clanPopupBackground, clanRequestIcon, clanSearchRegion, closeButtonIcon, closeButtonRegion, closeIcon;
  public static k closeIconRegion, cloud1, cloud2, cloud3, cloudShadow1, cloudShadow2;
  public static k cloudShadow3, collectBubble, collectBubblePressed, collectElixirIcon, collectGoldIcon, contentFrameRegion;
  public static k costButtonBackground, costButtonBackgroundDisabled, costButtonDisabledRegion, costButtonEnabledRegion, costButtonRegion, costIcon;
  public static k costIconDisabledRegion, costIconRegion, countdownOneRegion, countdownThreeRegion, countdownTwoRegion, createButtonRegion;
  public static k crownRegion, cursorRegion, damageIcon, damageIconRegion, darkElixirIcon, darkElixirIconRegion;
  public static k defaultResourceIcon, defenderBannerTexture, defenderFrameTexture, dialogBackground, dialogBackgroundRegion, dialogButtonRegion;
  public static k dialogCloseRegion, dialogFrameRegion, dividerRegion, donationRegion, doneButtonActive, doneButtonFrame;
  public static k doneButtonInactive, earnedStarTexture, elixirBarFill, elixirCapacitySprite, elixirDropIcon, elixirFillRegion;
  public static k elixirIcon, elixirIconDisabled, elixirIconRegion, elixirIconTexture, elixirSprite, elixirStorageSprite;
  public static k emblemSprite, emptySlotIcon, enclosure22, enclosure22Secondary, enclosure33, enclosure33Secondary;
  public static k enclosure44Secondary, endButtonRegion, englishDownloadTitle, englishLoadingTitle, fieldDownRegion, fieldUpRegion;
  public static k finishUpgradeIcon, frameRegion, fullSign, fullSignGlow, gemIcon, gemIconRegion;
  public static k goldBarFill, goldCapacitySprite, goldCoinIcon, goldFillRegion, goldIcon, goldIconDisabled;
  public static k goldIconRegion, goldIconSmall, goldIconTexture, goldStorageSprite, gridTile, groundBase;
  public static k groundBaseAlt, headerIconTexture, headerRegion, healIcon, healIconRegion, healingFinishIcon;
  public static k healthIcon, heroBanner, heroBarFill, heroBarFrame, heroButtonBackground, heroChooseBackground;
  public static k heroEnergyDisabledRegion, heroEnergyFrameRegion, heroEnergyRegion, heroIconRegion, heroLevelFrame, heroLifeDisabledRegion;
  public static k heroLifeFrameRegion, heroLifeRegion, heroPortraitFrame, heroSlotDisabledRegion, heroSlotFrame, heroSlotRegion;
  public static k hitpointsIcon, hitpointsIconRegion, iconAttackRange, iconAttackSpeed, iconDamage, iconRegion;
  public static k inactiveButtonSkin, infoIcon, infoPanel, infoPanelBackground, infoRegion, innerFrameRegion;
  public static k innerRangeCircle, inputCursorRegion, inputFrameRegion, inputSelectionRegion, japaneseDownloadTitle, japaneseLoadingTitle;
  public static k koreanDownloadTitle, koreanLoadingTitle, leaveButtonRegion, levelBadgeHighRegion, levelBadgeLowRegion, levelBadgeMidRegion;
  public static k levelBadgeRegion, levelDigits, levelFrame, levelIconRegion, levelRegionHigh, levelRegionLow;
  public static k levelRegionMid, lineRegion, loadingCoreRegion, loadingRingRegion, matchButtonRegion, medalBronzeRegion;
  public static k medalGoldRegion, medalSilverRegion, missingStarTexture, mortarOverlay, nameFieldBackground, nameFieldLeft;
  public static k nameFieldRight, namePopupBackground, nameplateBackground, nameplateOverlay, newMessageRegion, nextButtonDownRegion;
  public static k nextButtonRegion, noClanRegion, okButton, okButtonDisabled, okButtonRegion, otherResourceIcon;
  public static k overlayRegion, overlaySprite, overlayTexture, pageArrow, panelBackground, panelBackgroundRegion;
  public static k panelIcon, panelPatch, panelRegion, panelTexture, pirateLeftRegion, pirateMidRegion;
  public static k piratePortrait, pirateRightRegion, placementGrid, popupBackground, portraitFrame, portraitFrameRegion;
  public static k portraitRegion, previewBackground, previewPanelRegion, progressBarRegion;
  public static k progressFill, progressFrame;
  public static k randomNameButton, rangeCircle, rangeIcon, rankIconHigh;
  public static k rankIconLow, rankIconMid, rankRegion0, rankRegion1, rankRegion2, region16;
  public static k region162, region163, region165, region166, region167, region168;
  public static k region169, region17, region18, region192, region193, region194;
  public static k region195, region196, region197, region198, region199, region200;
  public static k region201, region202, region203, region204, region205, region238;
  public static k region239, region240, region241, region242, region245, region265;
  public static k region270, region272, region290, region295, region296, region297;
  public static k region299, region300, region302, region306, region307, region308;
  public static k region309, region310, region330, region331, region83, removeCostIcon;
  public static k removeIcon, replayButtonTexture, resourceBarBackground, resourceFrameRegion, resourcePanelRegion, revengeButtonTexture;
  public static k rotateIcon, rowBackground, rowBackgroundRegion, rowButtonRegion, rowDivider, selectRowIcon;
  public static k selectedButtonBackground, selectedOutline, selectionRegion, selectorBackground, sellIcon, sendButtonDisabledRegion;
  public static k sendButtonRegion, settingsIcon, shadowCircle, shadowPolygon, shadowRegion, shieldIcon;
  public static k shieldRegion, shopIcon, skillIcon, sleep, slotBadgeRegion, slotDisabledRegion;
  public static k slotEmptyRegion, slotFrame, slotFrameActive, slotMarkerRegion, slotPanelTexture, slotRegion;
  public static k slotUpgradableFrame, smallButtonRegion, smokePuff, speedIcon, spellBarRegion, spellIcon;
  public static k spellSlotDisabledRegion, spellSlotFrame, spellSlotRegion, sprite31, sprite34, sprite36;
  public static k sprite37, sprite38, sprite65, sprite67, sprite68, sprite69;
  public static k sprite76, sprite77, sprite82, sprite84, sprite85, sprite87;
  public static k stampRegion, starEmptyRegion, starFilledRegion, starIconTexture, starRegion, starSlotRegion;
  public static k starTexture, statBarRegion, statIcon, statRowBackground, statusIconTexture, statusOffRegion;
  public static k statusOnRegion, subIconRegion, subtitleRegion, tabBackgroundNormal, tabBackgroundSelected, tabNormalRegion;
  public static k tabSelectedRegion, textFieldBackground, timerBarBack, timerBarFill, totalIconRegion;
  public static k trainButtonRegion, trainHintBackground, trainIcon, trainingProgressBackground, trainingProgressFill, transitionLeftEdge;
  public static k transitionLeftPanel, transitionLogo, transitionRightEdge, transitionRightPanel, trapRangeCircle, troopCostFrame;
  public static k troopIconRegion, troopInfoButton, troopInfoButtonUpgradable, troopLevelPip, troopSlotFrame, troopSlotNormal;
  public static k troopSlotRegion, trophyBackground, trophyIcon, trophyIconRegion, trophyIconTexture, trophyRegion;
  public static k upgradeButtonBackground, upgradeButtonDisabledRegion, upgradeButtonRegion, upgradeCostIcon, upgradeFence, upgradeIcon;
  public static k upgradeIconRegion, witchLeftRegion, witchMidRegion, witchPortrait, witchRightRegion, xpIcon;
  /**
   * fill() sets each array to frames(fieldName): FRAMES slots that all hold the same region of
   * that name.
   */
  public static k[] airBombFrames, animationArray100, animationArray101, animationArray102, animationArray103, animationArray107;
  public static k[] animationArray148, animationArray149, animationArray151, animationArray26, animationArray27, animationArray29;
  public static k[] animationArray56, animationArray89, animationArray90, animationArray92, animationArray93, animationArray94;
  public static k[] animationArray95, animationArray96, animationArray97, animationArray98, animationArray99, animationFrames;
  public static k[] archerTowerFrames, cannonFrames, cloudShadowFrames, cloudShadowFrames2, collectorActiveFrames, collectorFrames;
  public static k[] collectorGlowFrames, collectorPumpFrames, collectorTankFrames, collectorTopFrames, flagRegions, gG;
  public static k[] gH, ht, hu, impactFrames, impactFrames2, mineActiveFrames;
  public static k[] mineFrames, mineTopFrames, mortarFrames, regionArray150, regionArray33, regionArray34;
  public static k[] regionArray35, smallBuildingFrames, spellDisabledIconRegions, spellIconRegions, troopIconRegions, troopPortraitRegions;
  /**
   * fill() derives each of these from a single region. The suffix is stripped to find the region
   * name, so elixirBarX, elixirBarY, elixirBarWidth and elixirBarHeight all read region elixirBar
   * and share one lookup.
   */
  public static float achieveProgressU, achieveProgressU2, achieveProgressV, achieveProgressV2, achieveProgressWidth, bloodU;
  public static float bloodU2, bloodV, bloodV2, bloodWidth, coinProgressU, coinProgressU2;
  public static float coinProgressV, coinProgressV2, coinProgressWidth, elixirBarHeight, elixirBarMaxWidth, elixirBarWidth;
  public static float elixirBarX, elixirBarY, elixirProgressU, elixirProgressU2, elixirProgressV, elixirProgressV2;
  public static float elixirProgressWidth, goldBarHeight, goldBarMaxWidth, goldBarWidth, goldBarX, goldBarY;
  public static float heroBarHeight, heroBarMaxWidth, heroBarWidth, heroBarX, heroBarY, heroLevelProgressU;
  public static float heroLevelProgressU2, heroLevelProgressV, heroLevelProgressV2, heroLevelProgressWidth, heroProgressU, heroProgressU2;
  public static float heroProgressV, heroProgressV2, heroProgressWidth, magicU, magicU2, magicV;
  public static float magicV2, magicWidth, progressAddU, progressAddU2, progressAddV, progressAddV2;
  public static float progressAddWidth, progressHeight, progressMaxWidth, progressU2, progressV2;
  /**
   * fill() skips font fields. loadFonts() creates them, so they stay null until
   * loadLoadingImages() or one of the font loaders runs.
   */
  public static UiFont bodyFont, bodyStyle, labelFont, largeFont, lowQualityStyle;
  public static UiFont mainFont, primaryFont, secondaryFont, smallFont, titleFont, titleStyle;
  /**
   * fill() gives each of these a new b_2 only while the field is null, so a second fill() keeps
   * the objects made by the first.
   */
  public static b_2 archerAttackSound, archerDeadSound, archerHitSound, barbarianDeathSound, barbarianHitSound, builderHutSelectSound;
  public static b_2 buttonSound, cannonFireSound, cannonSelectSound, clickSound, fishmanAttackSound, fishmanDeadSound;
  public static b_2 font23, font30, font32, font33, font4, giantDeadSound;
  public static b_2 giantHitSound, gipsyDeadSound, gipsyHitSound, goblinAttackSound, goblinDeadSound, heroArcherSound;
  public static b_2 heroAxemanSound, heroPirateSound, heroWitchSound, loseSound, pekkaDeathSound, pekkaHitSound;
  public static b_2 tapSound, winSound;
  /**
   * Same rule as the sounds above: a new a_2 is created only for a field that is still null.
   */
  public static a_2 battleMusic, battleVillageMusic, battleVillagePrepareMusic, font19, font38, homeMusic;
  public static a_2 homeVillageMusic;
  /**
   * The colours are final, so fill() leaves them alone. They keep these RGBA values, and every
   * alpha is 1.
   */
  public static final Color COLOR_BLACK = new Color(0f, 0f, 0f, 1f);
  public static final Color amber = new Color(1f, 0.75f, 0f, 1f);
  public static final Color black = new Color(0f, 0f, 0f, 1f);
  public static final Color brown = new Color(0.45f, 0.29f, 0.14f, 1f);
  public static final Color buttonTextColor = new Color(1f, 1f, 1f, 1f);
  public static final Color colorBrown = new Color(0.45f, 0.29f, 0.14f, 1f);
  public static final Color colorCoral = new Color(1f, 0.5f, 0.31f, 1f);
  public static final Color colorGrass = new Color(0.35f, 0.7f, 0.2f, 1f);
  public static final Color colorGrey = new Color(0.5f, 0.5f, 0.5f, 1f);
  public static final Color colorHeader = new Color(0.96f, 0.87f, 0.6f, 1f);
  public static final Color colorHint = new Color(0.7f, 0.66f, 0.55f, 1f);
  public static final Color colorPink = new Color(1f, 0.55f, 0.75f, 1f);
  public static final Color colorSteel = new Color(0.4f, 0.5f, 0.6f, 1f);
  public static final Color colorTitle = new Color(1f, 0.92f, 0.7f, 1f);
  public static final Color colorYellow = new Color(1f, 0.9f, 0.2f, 1f);
  public static final Color darkBrown = new Color(0.3f, 0.18f, 0.08f, 1f);
  public static final Color highlightColor = new Color(1f, 1f, 0.6f, 1f);
  public static final Color inputTextColor = new Color(0.2f, 0.12f, 0.05f, 1f);
  public static final Color labelColor = new Color(0.9f, 0.85f, 0.7f, 1f);
  public static final Color lineColor = new Color(0.6f, 0.5f, 0.35f, 1f);
  public static final Color red = new Color(0.86f, 0.16f, 0.12f, 1f);
  public static final Color statTextColor = new Color(0.3f, 0.2f, 0.1f, 1f);
  public static final Color textColor = new Color(0.25f, 0.16f, 0.08f, 1f);
  public static final Color timerTextColor = new Color(1f, 0.95f, 0.8f, 1f);
  public static final Color titleColor = new Color(1f, 0.85f, 0.3f, 1f);
  public static final Color white = new Color(1f, 1f, 1f, 1f);
  /**
   * Refilled at the end of each fill() with one card icon per BuildingAddType constant. put
   * replaces the earlier entry for the same key, so repeated fills don't grow it.
   */
  public static final Map<Object, k> buildingAddIcons = new HashMap<Object, k>();
  /** The reminders' names, looked up when asked: a building's by its registry, a troop's, a spell's, a skill's. */
  public static final Map<Object, ap> buildingBuffers = names(k -> com.zenvonia.clashofclans.ui.text.PoolRegistry.buildingPools.get(
      com.zenvonia.clashofclans.model.building.BuildingType.valueOf(k.name())));
  /**
   * Resolved on every get: the enum key goes straight to PoolRegistry.troopPools. buildingBuffers
   * above first maps the key by name to a BuildingType, and valueOf throws if no constant has that
   * name.
   */
  public static final Map<Object, ap> effectPalettes = names(k -> com.zenvonia.clashofclans.ui.text.PoolRegistry.troopPools.get(k));
  /**
   * This class never writes to this map, so it starts and stays empty here.
   */
  public static final Map<Object, ap> entryById = new HashMap<Object, ap>();
  /**
   * Each get returns a new ap holding the enum's name.
   */
  public static final Map<Object, ap> heroBuffers = names(AssetCache::getSpellName);
  /**
   * This class never writes to this map either.
   */
  public static final Map<Object, k> troopDisabledIcons = new HashMap<Object, k>();
  /**
   * Each get returns a new ap holding the skill's name, the same as heroBuffers does for spells.
   */
  public static final Map<Object, ap> wallBuffers = names(AssetCache::getSkillName);

  /**
   * Builds a read-through map. get ignores stored entries, applies the function to any Enum key on
   * every call and returns null for any other key; put, size and containsKey still see only what
   * was put.
   */
  private static Map<Object, ap> names(final java.util.function.Function<Enum<?>, ap> name) {
    return new HashMap<Object, ap>() {
      @Override
      public ap get(Object key) { return key instanceof Enum ? name.apply((Enum<?>) key) : null; }
    };
  }

  /**
   * Shared by all instances and opened on the first lookup that finds no match in the loaded
   * packs. Every lookup made before load() ends here.
   */
  private static i placeholderPack;
  private final ClashGame game;
  /**
   * Null until load() and again after dispose(); while it is null, region() skips the packs
   * entirely.
   */
  private f manager;
  /**
   * Read by loadFonts(). While it is null the fonts get full size, since only LOW_QUALITY shrinks
   * them.
   */
  private GraphicsQuality quality;
  private Language language;

  /**
   * Only an instance with a game becomes current, the one the static kind lookups use; a later
   * such instance replaces the earlier one.
   */
  public AssetCache(ClashGame game) {
    this.game = game;
    if (game != null) current = this;
  }

  /** The region of that name in the loaded packs, else in the placeholder pack. */
  public k region(String name) {
    // Packs are tried in PACKS order, and only those for which manager.b is true. A name present
    // in two packs therefore resolves to the earlier one.
    for (int n = 0; manager != null && n < PACKS.length; n++)
      if (manager.b(PACKS[n])) {
        k r = manager.a(PACKS[n], i.class).a(name);
        if (r != null) return r;
      }
    // Created once on first need and then reused by every instance.
    if (placeholderPack == null)
      placeholderPack = new i(com.badlogic.gdx.h.e.b("uiPack"));
    k r = placeholderPack.a(name);
    // A name missing from the placeholder pack too falls back to its region called placeholder,
    // and if that is also missing the result is null.
    return r != null ? r : placeholderPack.a("placeholder");
  }

  /** The frames of an animation: its region, once per frame (the placeholder art has one picture). */
  public k[] frames(String name) {
    // The region is looked up once and the same object fills every slot; for example,
    // frames("cannonFrames") is sixteen references to region("cannonFrames").
    k[] frames = new k[FRAMES];
    java.util.Arrays.fill(frames, region(name));
    return frames;
  }

  /** Fills every field from the packs: regions, frames, sounds, and the bars' texture coordinates. */
  public void fill() {
    try {
      // Coordinates are cached per region name, so fields that share a prefix cost one region
      // lookup per fill.
      Map<String, float[]> uv = new HashMap<String, float[]>();
      // getFields() returns only public fields, including those declared further down, so every
      // public static group in this class is filled by this one loop. Private statics such as
      // placeholderPack and current are not touched.
      for (Field field : AssetCache.class.getFields()) {
        int mod = field.getModifiers();
        // Final fields (PACKS, FRAMES, the colours and the maps) and instance fields keep their
        // values.
        if (!Modifier.isStatic(mod) || Modifier.isFinal(mod)) continue;
        String name = field.getName();
        Class<?> type = field.getType();
        // Dispatches on declared type. Regions and frame arrays are always replaced, sound fields
        // are created only when null, and floats are derived; any other type, such as UiFont, is
        // skipped.
        if (type == k.class) field.set(null, region(name));
        else if (type == k[].class) field.set(null, frames(name));
        else if (type == b_2.class && field.get(null) == null) field.set(null, new b_2());
        else if (type == a_2.class && field.get(null) == null) field.set(null, new a_2());
        else if (type == float.class) {
          // Strips one trailing coordinate suffix, optionally followed by 1. progressAddU1 gives
          // prefix progressAdd and progressUSpan gives progressU, while progressMaxU gives
          // progressMax, since MaxWidth doesn't match there and the final U does.
          String prefix = name.replaceAll("(U2|V2|U|V|X|Y|MaxWidth|Width|Height|Left|Span|Top)1?$", "");
          float[] c = uv.get(prefix);
          if (c == null) {
            // The four numbers are read from the region once, in the order the selector below
            // indexes them.
            k r = region(prefix);
            uv.put(prefix, c = new float[] { r.l(), r.m(), r.n(), r.o() });
          }
          // Drops the 1 and maps the alternate spellings onto the main ones, so Left becomes X,
          // Span becomes Width and Top becomes Y; progressLeft then reads as X and progressSpan as
          // Width.
          String part = name.substring(prefix.length()).replace("1", "").replace("Left", "X").replace("Span", "Width").replace("Top", "Y");
          // U and X take c[0], V and Y take c[1], U2 and MaxWidth take c[2], V2 and Height take
          // c[3], and anything else (Width) takes c[2] minus c[0]. For c = {10, 20, 70, 40},
          // elixirBarWidth is 60 and elixirBarMaxWidth is 70.
          field.setFloat(null, part.equals("U") || part.equals("X") ? c[0] : part.equals("V") || part.equals("Y") ? c[1]
              : part.equals("U2") || part.equals("MaxWidth") ? c[2] : part.equals("V2") || part.equals("Height") ? c[3]
              : c[2] - c[0]);
        }
      }
    } catch (IllegalAccessException e) {
      // Any reflective access failure stops the fill part way and is rethrown unchecked.
      throw new IllegalStateException(e);
    }
    // Runs after the loop each time, so the card icons come from the same packs as the fields just
    // filled.
    for (BuildingAddType type : BuildingAddType.values()) buildingAddIcons.put(type, getCardIcon(type));
  }

  /** The loading screen's own images, read before the packs are queued. */
  public void loadLoadingImages(GraphicsQuality quality) {
    // quality is set first so loadFonts() sees it. Run before load(), fill() finds no manager
    // here, so every field gets placeholder-pack art.
    this.quality = quality;
    fill();
    // Both font sets are built, COMMON and then NORMAL.
    loadFonts(FontType.COMMON);
    loadFonts(FontType.NORMAL);
  }

  /**
   * The manager must be stored before fill() so region() searches its packs. This second fill
   * replaces the placeholder regions, while sound objects from the first fill are kept.
   */
  public void load(f manager, f imageManager) {
    this.manager = manager;
    fill();
  }

  /**
   * Only records the settings; the font loaders below rebuild the fonts after calling this.
   */
  public void loadFontTextures(GraphicsQuality quality, Language language) {
    this.quality = quality;
    this.language = language;
  }

  /**
   * FontType.COMMON with language code xx gives font/common_xx.png; toLowerCase follows the
   * default locale.
   */
  public String getFontTextureName(Language language, FontType type) {
    return "font/" + type.name().toLowerCase() + "_" + Language.toCode(language) + ".png";
  }

  /**
   * Records the settings and then rebuilds only the COMMON fonts; loadNormalFont below does the
   * same for NORMAL.
   */
  public void loadCommonFont(f imageManager, GraphicsQuality quality, Language language) {
    loadFontTextures(quality, language);
    loadFonts(FontType.COMMON);
  }

  public void loadNormalFont(f imageManager, GraphicsQuality quality, Language language) {
    loadFontTextures(quality, language);
    loadFonts(FontType.NORMAL);
  }

  /** COMMON holds the text fonts, NORMAL the title fonts; low quality uses smaller glyphs. */
  private void loadFonts(FontType type) {
    // LOW_QUALITY scales every size by 0.75, so primaryFont's 32 becomes 24 and largeFont's 40
    // becomes 30.
    float s = quality == GraphicsQuality.LOW_QUALITY ? 0.75f : 1f;
    if (type == FontType.COMMON) {
      primaryFont = new UiFont(32 * s); secondaryFont = new UiFont(26 * s); smallFont = new UiFont(20 * s);
      // Each styled font is built from a font created just before it, so this order must hold.
      labelFont = new UiFont(22 * s); bodyFont = new UiFont(24 * s); bodyStyle = new UiFont(bodyFont, textColor);
      lowQualityStyle = new UiFont(smallFont, textColor);
    } else {
      // Any type other than COMMON builds the title set.
      mainFont = new UiFont(32 * s); titleFont = new UiFont(36 * s); largeFont = new UiFont(40 * s);
      titleStyle = new UiFont(titleFont, titleColor);
    }
  }

  public void dispose() {
    // The manager is dropped after its f(), so later lookups fall back to the placeholder pack.
    if (manager != null) manager.f();
    manager = null;
  }

  /**
   * Builds the region name as kind, an underscore and the constant name, so a constant named A
   * gives card_A for "card". A null enum gives null without any lookup.
   */
  private k named(String kind, Enum<?> e) {
    return e == null ? null : region(kind + "_" + e.name());
  }

  /**
   * The Enum overloads use the icon_ and art_ prefixes; the int overload uses the number, so 7
   * gives icon_7.
   */
  public k createCommonFontRegion(Enum<?> type) { return named("icon", type); }
  public k createCommonFontRegion(int id) { return region("icon_" + id); }
  public k createNormalFontRegion(Enum<?> type) { return named("art", type); }
  public k getFlag(Flag flag) { return getFlagRegion(flag); }
  public k getFlag(Enum<?> type) { return named("flag", type); }
  public k getFlagRegion(Flag flag) { return getFlagRegion(flag.ordinal()); }
  /**
   * floorMod wraps any int into range. With the sixteen frames fill() gives flagRegions, 17 maps
   * to 1 and -1 maps to 15.
   */
  public k getFlagRegion(int index) { return flagRegions[Math.floorMod(index, flagRegions.length)]; }
  public static int getFlagIndex(Flag flag) { return flag.ordinal(); }
  /**
   * Wraps id the same way over Flag's constants, so every int, negative ones included, yields a
   * Flag.
   */
  public static Flag getTroopById(int id) { return Flag.values()[Math.floorMod(id, Flag.values().length)]; }
  /**
   * The flag's ordinal becomes the avatar number, so ordinal 3 gives region avatar_3.
   */
  public k getIcon(Flag flag) { return getIcon(flag.ordinal()); }
  public k getIcon(int id) { return region("avatar_" + id); }
  public k getCardIcon(BuildingAddType type) { return named("card", type); }
  public k getCardIconDisabled(BuildingAddType type) { return named("cardDisabled", type); }
  public k getReadyIcon(BuildingAddType type) { return named("ready", type); }
  public k getWaitingIcon(BuildingAddType type) { return named("waiting", type); }
  public k getSlotIcon(SpellSlotType type) { return named("slot", type); }
  /**
   * Returns a new AbilityInfo on each call, named by the constant and described by a freshly built
   * SkillIcon.
   */
  public AbilityInfo getOverlay(SpellSlotType type) { return new AbilityInfo(type.name(), getSkillIcon(type).description); }
  public SkillIcon getSkillIcon(SpellSlotType type) { return new SkillIcon(named("skill", type), type.name()); }
  public k getSpellRegion(Enum<?> type) { return named("spell", type); }
  public k getHeroPortrait(Enum<?> hero) { return named("heroPortrait", hero); }
  public k heroPortrait(Enum<?> hero) { return getHeroPortrait(hero); }
  public k heroPortraitDisabled(Enum<?> hero) { return named("heroPortraitDisabled", hero); }
  public k getHeroRegion(Enum<?> hero) { return named("hero", hero); }
  public k getHeroRegionN(Enum<?> hero) { return named("heroN", hero); }
  public k getTroopImage(Enum<?> troop) { return named("troopImage", troop); }
  public k getTroopPortrait(Enum<?> troop) { return named("troopPortrait", troop); }
  public k getTroopRegion(Enum<?> troop) { return named("troop", troop); }
  public k getFlagFrame(Enum<?> building) { return named("flagFrame", building); }
  public k getGroundFrame(Enum<?> building) { return named("ground", building); }
  /**
   * Each call returns a new ap holding the constant's name. The hero, troop, unit, target, tint,
   * skill and spell variants differ only in their parameter names.
   */
  public static ap getHeroName(Enum<?> hero) { return new ap(hero.name()); }
  public static ap getTroopName(Enum<?> troop) { return new ap(troop.name()); }
  public ap getUnitName(Enum<?> troop) { return new ap(troop.name()); }
  public ap getTargetName(Enum<?> category) { return new ap(category.name()); }
  public ap getEffectTint(Enum<?> troop) { return new ap(troop.name()); }
  public static ap getSkillName(Enum<?> skill) { return new ap(skill.name()); }
  public static ap getSpellName(Enum<?> spell) { return new ap(spell.name()); }
  public ap getHeroPalette(Enum<?> hero) { return getHeroName(hero); }
  public k getSkinRegion(SkinType skin) { return named("skin", skin); }
  /**
   * Maps a hero to a spell by ordinal modulo the spell count, so ordinal 5 over 4 spells gives the
   * spell at index 1; null gives null.
   */
  public static SpellType spellOf(Enum<?> hero) { return hero == null ? null : SpellType.values()[hero.ordinal() % SpellType.values().length]; }
  /** Sizes of a building's art: its region's height, half of it to the top, its width and height. */
  public float getBuildingHeight(Enum<?> building) { return named("building", building).s(); }
  /**
   * These sizes come from the building region's height. For a height of 120, the top offset and
   * unit height are 60, the base value is 30 and the level-one value is 40; each call repeats the
   * region lookup.
   */
  public float getBuildingTopOffset(Enum<?> building) { return getBuildingHeight(building) / 2f; }
  public float getUnitHeight(Enum<?> building) { return getBuildingHeight(building) / 2f; }
  public float getBaseValue(Enum<?> building) { return getBuildingHeight(building) / 4f; }
  public float getLevelOneValue(Enum<?> building) { return getBuildingHeight(building) / 3f; }
  public ag getBuildingSize(Enum<?> building) { k r = named("building", building); return new ag(r.r(), r.s()); }
  public ag getBuildingHitArea(Enum<?> building) { ag s = getBuildingSize(building); return s.a(s.g * 0.8f, s.h * 0.8f); }
  public static int spellIndex(SpellType spell) { return spell.ordinal(); }
  /**
   * Compares names case-insensitively over all SkinType constants and returns X when none matches;
   * unitName must be non-null.
   */
  public static SkinType getSkinType(CharSequence unitName) {
    for (SkinType skin : SkinType.values())
      if (skin.name().equalsIgnoreCase(unitName.toString())) return skin;
    return SkinType.X;
  }

  // The building views' sounds, regions and frames (filled like the fields above).
  public static a_2 airBombLaunchSound, airBombSelectSound, airDefenseSelectSound, appleBasketSelectSound, appleCartSelectSound, archerTowerSelectSound;
  /**
   * These sound, region and frame fields are public, static and non-final, so fill() sets them
   * like the groups above.
   */
  public static a_2 armyCampSelectSound, bombSelectSound, bombTriggerSound, boxSelectSound, brucketSelectSound, elixirCollectorSelect;
  public static a_2 elixirStorageSound, flowerSelectSound, fogGeneratorSound, font56, font58, font59, font93, font94, placeSound;
  public static b_2 airBombExplodeSound, archerTowerShotSound, bombExplodeSound, collect, collectSound, elixirCollect, elixirCollectSound;
  public static b_2 font101, font44, missileHitSound, missileLaunchSound, place, wizardFireSound;
  public static k dimRegion, missileSpriteHigh, missileSpriteLow, missileSpriteMid;
  public static k[] explosionEffect, explosionFramesLarge, explosionFramesSmall, explosionRegion, regionArray104, regionArray105;
  public static k[] wizardBallHighRegions, wizardBallLowRegions, wizardCoreHighRegions, wizardCoreLowRegions;

  /**
   * Uses the engine kind's name, so the same matching and the X fallback apply.
   */
  public static SkinType getSkinType(com.badlogic.gdx.f.a.d kind) { return getSkinType(kind.name()); }
  /** How high above its tile a shot hits something of that type: half its art's height. */
  public float getHitHeight(com.zenvonia.clashofclans.model.building.BuildingType type) { return getUnitHeight(type); }
  /**
   * getHitHeight and getDamageScale both return getUnitHeight, half the building art's height.
   */
  public float getDamageScale(com.zenvonia.clashofclans.model.building.BuildingType type) { return getHitHeight(type); }
  /**
   * typeIndex is an ordinal into BuildingType, and an index outside it throws.
   */
  public float getShotSpeed(int typeIndex) { return getHitHeight(com.zenvonia.clashofclans.model.building.BuildingType.values()[typeIndex]); }
  /** A shot's direction (radians) in degrees. */
  public float toAngle(float direction) { return (float) Math.toDegrees(direction); }
  // What the popups read.
  public static final Color tan = new Color(0.82f, 0.71f, 0.55f, 1f);
  /**
   * Filled by fill() by field name like the first groups.
   */
  public static k backButton, buttonDisabled, buttonEnabled, capacityIcon, castleUpgradeImage, contentBackground;
  public static k costButtonImage, defaultStatIcon, durationIcon, elixirIconLarge, elixirIconSmall, gemIconLarge;
  public static k gemIconSmall, goldIconLarge, highlightFrame, highlightGlow, progressBarBackground, progressBarFill;
  public static k rateDialogBackground, rateIcon, rateLaterRegion, rateNowRegion, screenBackground, tabNormalBackground;
  public static k tabSelectedBackground, textCursor, textSelection, upgradeButton;
  /**
   * Like every k[] field, this gets FRAMES copies of its region.
   */
  public static k[] heroPortraits;
  /**
   * Starts empty, and nothing in this class adds to it.
   */
  public static final Map<Object, k> troopIcons = new HashMap<Object, k>();
  /**
   * Resolved by the suffix rules in fill(). progressLeft, progressTop and progressSpan read region
   * progress as X, Y and Width, while progressU1 and progressV1 read its U and V once the trailing
   * 1 is dropped.
   */
  public static float progressAddU1, progressAddWidth1, progressLeft, progressSpan, progressTop, progressU1, progressV1, progressWidth1;
  /**
   * Same region as getSlotIcon: slot_ plus the constant name.
   */
  public k getIconRegion(SpellSlotType type) { return getSlotIcon(type); }

  // What the army panels read.
  public static k buildingCountFrame, buildingSlotActive, buildingSlotInactive, castleBadgeRegion, castleSlotEmptyRegion, castleSlotRegion;
  public static k closeButtonTexture, crownBadgeBackground, crownIcon, heroPortraitBackground, heroProgressTexture, homeButtonBackground;
  public static k kickOffRegion, separatorRegion, slotBackgroundRegion, slotHighlightRegion, slotIconRegion, sprite33;
  public static k sprite78, sprite79, sprite80, sprite81, sprite83, troopSlotDisabled, troopSlotLocked;
  public static k[] levelBarRegions, slotFrameRegions;
  /**
   * progressU and progressV read region progress. progressMaxU reads the U of a region named
   * progressMax, and progressUSpan the width of one named progressU, because only the final suffix
   * is stripped.
   */
  public static float progressMaxU, progressU, progressUSpan, progressV;
  public k getAltRegion(Enum<?> troop) { return named("alt", troop); }
  public k getThirdRegion(Enum<?> troop) { return named("third", troop); }
  public k getKindRegion(Enum<?> kind) { return named("kind", kind); }
  public static Flag getFlag(int id) { return getTroopById(id); }
  public ap getPaletteFor(Enum<?> category) { return getTargetName(category); }
  public static int flagIndex(Flag flag) { return getFlagIndex(flag); }
  /**
   * These two reuse the card and disabled-card lookups, so they give the same regions as
   * getCardIcon and getCardIconDisabled.
   */
  public k getKindRegion(BuildingAddType type) { return getCardIcon(type); }
  public k getAltKindRegion(BuildingAddType type) { return getCardIconDisabled(type); }
  /**
   * Declared as b_2, so fill() creates it while it is null, like any other sound.
   */
  public static b_2 defaultTextStyle; // a sound (the spark effect plays it), filled like the other sounds

  // ---- troop and hero views: each kind's skin, and its sequences at a level
  public static SkinType getSkinType(Enum<?> kind) { return getSkinType(kind.name()); }
  /**
   * All three forward to getSkinType(Enum), which matches by name and falls back to X.
   */
  public static SkinType get(Enum<?> kind) { return getSkinType(kind); }
  public static SkinType getUnitFrames(Enum<?> kind) { return getSkinType(kind); }
  public static SkinType getPortrait(Enum<?> kind) { return getSkinType(kind); }
  /**
   * Per-instance cache keyed by constant name and level, such as NAME_3; entries are never
   * removed.
   */
  private final Map<String, com.zenvonia.clashofclans.battle.animation.DirectionalAnimation> troopAnimations = new HashMap<>();

  /** A troop's attack, standing and walking sequences in six directions, from its art (one frame each). */
  public com.zenvonia.clashofclans.battle.animation.DirectionalAnimation getLevelData(Enum<?> type, int level) {
    // The level only takes part in the key; the art is the same troop region at every level.
    String key = type.name() + "_" + level;
    com.zenvonia.clashofclans.battle.animation.DirectionalAnimation a = troopAnimations.get(key);
    if (a == null) {
      a = new com.zenvonia.clashofclans.battle.animation.DirectionalAnimation(1, 1, 1);
      // Eighteen slots, three sequences times six directions, each holding the same troop region.
      k[] frames = new k[18];
      java.util.Arrays.fill(frames, named("troop", type));
      a.setFrames(frames, 0.1f, 0.5f);
      // Later calls with the same type and level return this same object, so any change made to it
      // is shared.
      troopAnimations.put(key, a);
    }
    return a;
  }
  /**
   * Filled by fill() by field name like the other region fields.
   */
  public static k balloonAttackObject1, balloonAttackObject2, heroArcherHitEffect, heroArcherShotEffect, heroAxemanHitEffect, nearHeroEffect;
  public static k spellRingTexture, spellSparkleTexture, witchEffectRegion, witchHitRegion;
  public static k[] gd;
  /**
   * Sound fields are created by fill() only while they are null.
   */
  public static b_2 balloonAttackSound, balloonDeadSound, dragonAttackSound, dragonDeadSound, font11, font24, font5, font68;
  public static b_2 heroArcherAttackSound, heroArcherDeathSound, heroArcherHitSound, heroAxemanAttackSound, heroAxemanDeathSound;
  public static b_2 witchAttackSound, witchDeathSound, witchHitSound;
  /**
   * Looks up altKind_ plus the constant name, which differs from the BuildingAddType overload that
   * reuses the disabled card icon.
   */
  public k getAltKindRegion(Enum<?> kind) { return named("altKind", kind); }
  // The building views look art up by their engine kind without holding the cache: the one the game made.
  private static AssetCache current;
  /**
   * Ignores kind and returns the current instance, which is null until an AssetCache is built with
   * a game.
   */
  public static AssetCache get(com.badlogic.gdx.f.a.d kind) { return current; }
  /**
   * kind is cast to Enum, so it must be an enum constant. The region comes from current's kind_
   * lookup, which fails when there is no current instance.
   */
  public static k getKindRegion(com.badlogic.gdx.f.a.d kind) { return current.getKindRegion((Enum<?>) kind); }
  public static k forKind(com.badlogic.gdx.f.a.d kind) { return getKindRegion(kind); }
  /**
   * Returns FRAMES copies of the current instance's region named by the kind's name.
   */
  public static k[] getFrameGrid(com.badlogic.gdx.f.a.d kind) { return current.frames(kind.name()); }
  /**
   * Looks up flag_ plus the kind's name in the current instance.
   */
  public static k getFlag(com.badlogic.gdx.f.a.d kind) { return current.getFlag((Enum<?>) kind); }
  /**
   * Same as getTroopPortrait: troopPortrait_ plus the skin's name.
   */
  public k getUnitPortrait(SkinType skin) { return getTroopPortrait(skin); }
}
