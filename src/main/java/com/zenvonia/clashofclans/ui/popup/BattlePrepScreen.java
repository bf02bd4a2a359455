/*
 * Shows the post-battle result popup: a victory or defeat header, up to three stars, four resource
 * counters and a row of army cards, all filled from a Battle given through setArmyData. The
 * constructor builds every widget once through initWidgets and attaches most of them in
 * addAllActors. onLoad then reads the Battle and drives updateHeader, setStarCount, setArmyCount,
 * setResourceLabels, populateTroops and layoutSlots, in that order. The resource labels start at
 * 0, and update waits until just over half a second has passed before animateStars and
 * updateLabels run, once per load. More than 9 army entries go to a 15-card scrolling row; 9 or
 * fewer go to a 9-card row centred by layoutSpells.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.ValueFormatter;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.battle.BattleShieldConfig;
import com.zenvonia.clashofclans.game.battle.BattleState;
import com.zenvonia.clashofclans.game.battle.DarkElixirStock;
import com.zenvonia.clashofclans.game.battle.GemStock;
import com.zenvonia.clashofclans.game.battle.Resources;
import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.army.ui.TroopSlot3;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.engine.scene.ActorGroup;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.scene.ScrollPanel;
import com.zenvonia.ui.widget.TextLabel;

import java.util.ArrayList;

public class BattlePrepScreen extends AbstractPopup {
	
	// Positions, rotations and base scales of the three stars
	private static final ag[] SLOT_POSITIONS = { new ag(162f, 313f), new ag(263f, 335f), new ag(364f, 313f) };
	/**
	 * Indexed like armySlots: initStarSlots gives star i the rotation and position at index i, so
	 * the stars tilt 15, 0 and -15 degrees from left to right.
	 */
	private static final float[] SLOT_ROTATIONS = { 15f, 0f, -15f };
	/**
	 * Final scale each star settles at in animateStars, after it overshoots to 1.30 times and dips
	 * to 0.95 times this value; the side stars end at 0.7 and the middle one at 1.
	 */
	private static final float[] SLOT_SCALES = { .7f, 1f, .7f };
	
	// Widget references
	private ImageActor background;
	private ImageActor banner;
	private ImageActor bannerMirror;
	private ImageActor iconFirst;
	private ImageActor iconSecond;
	private ImageActor iconThird;
	private ImageActor iconFourth;
	private ScrollPanel troopScroll;
	
	// Return button
	private IconButton returnButton;
	
	// General elements:
	private int goldAmount;
	/**
	 * Set together with goldAmount, darkElixirAmount and gemAmount in onLoad and shown only by
	 * updateLabels, so the counters read 0 until the delayed animation begins.
	 */
	private int elixirAmount;
	private int darkElixirAmount;
	private int gemAmount;
	private ClickableWidget goldBar;
	private ClickableWidget elixirBar;
	/**
	 * The three star actors from initStarSlots; setStarCount picks which ones get a texture, and
	 * animateStars animates the first starCount of them.
	 */
	private ImageActor[] armySlots;
	private TextLabel headerLabel;
	private TextLabel headerIcon;
	private TextLabel armyCountLabel;
	// General Label references
	private TextLabel goldLabel;
	private TextLabel elixirLabel;
	private TextLabel darkElixirLabel;
	private TextLabel gemLabel;
	private TextLabel troopIcon;
	private TextLabel spellIcon;
	// Troop and spell elements:
	private ActorGroup troopRow;
	/**
	 * Fifteen cards placed 58 apart inside troopRow, used by layoutTroopCards when the army has
	 * more than 9 entries.
	 */
	private TroopSlot3[] troopCards;
	/**
	 * Nine cards attached straight to the popup by layoutSpellCards and centred by layoutSpells
	 * when the army has 9 entries or fewer.
	 */
	private TroopSlot3[] spellCards;
	
	// Army data snapshot
	private Battle armyData;
	
	// Chooses between the two resource layouts
	private boolean isNewBattle = false;
	
	/**
	 * Stored by setStarCount and read by animateStars as the number of stars to animate.
	 */
	private int starCount = 0;
	
	// Text building
	private StringBuilder textBuilder = new StringBuilder();

	// Spell entries shown after the troops
	private ArrayList<SpellType> troopList = new ArrayList<>();
	
	// Whether we have heroes in the army
	private boolean hasHeroes = false;
	
	/**
	 * Order matters here: initWidgets must create every field before addAllActors passes them to
	 * b, and the size and centring are applied last.
	 */
	public BattlePrepScreen(ClashGame ui, AssetCache assets) {
		super(ui, assets);
		
		// The widgets for this screen
		initWidgets();
		
		// Add all the widgets
		addAllActors();
		
		// Set origin and size
		centerBanner();
		
		centerSelf( 650f, 410f );
		f( j() - 20f );
	}
	
	// Init the main widgets for this popup
	public void initWidgets() {
		// The background that darkens the view around
		initBackground();
		
		// The panel backing
		initGoldBar();
		// The banner
		initBanner();
		// Header text
		initHeader();
		
		// The star slots
		initStarSlots();
		// The label next to the army count
		initHeaderIcon();
		
		// The resource counters
		initResourceBars();
		
		// Troop slots
		initTroopRow();
		
		// The return button
		initReturnButton();
	}
	
	/**
	 * Passes the widgets to b in a fixed order: backdrop, panel, banners, resource bar, icons,
	 * stars, button, then labels. The army cards are left out here; layoutTroopCards or
	 * layoutSpellCards attach them later.
	 */
	public void addAllActors() {
		// The background that darkens the view around
		b( background );
		// The panel backing
		b( goldBar );
		// The banner
		b( banner );
		b( bannerMirror );
		// Add resource bar
		b( elixirBar );
		// Add resource icons
		b( iconFirst );
		b( iconSecond );
		b( iconThird );
		b( iconFourth );
		
		// Add slots
		for ( int i = 0 ; i < armySlots.length ; i++ ) {
			b( armySlots[i] );			// The slots
		}
		b( returnButton );
		
		b( headerIcon );
		b( armyCountLabel );
		b( headerLabel );
		
		b( troopIcon );
		b( goldLabel );
		b( elixirLabel );
		b( darkElixirLabel );
		b( gemLabel );
		
		b( spellIcon );
	}
	
	public void initBackground() {
		background = new ImageActor( atlas.overlayTexture );
		background.c(1600f, 1200f);
		background.g(1600f, 1200f);
		background.b(1f, 1f, 1f, 0f);		// Start as fully transparent
		background.a(-475f, -395f);
	}
	
	public void initGoldBar() {
		// Built from the four backgroundBounds values, which are not declared in this class, and
		// sized 650 by 410 like the popup itself.
		goldBar = new ClickableWidget( atlas.panelTexture, backgroundBounds[0], backgroundBounds[1], backgroundBounds[2], backgroundBounds[3] );
		goldBar.c( 650f, 410f );
	}
	
	public void initBanner() {
		banner = new ImageActor( atlas.bannerTexture );
		banner.a( -42f, 310f );
		// Mirrored copy for the right side
		p texCopy = new p( atlas.bannerTexture );
		texCopy.a( true , false );
		bannerMirror = new ImageActor( texCopy );
		bannerMirror.a( 327f, 310f );
	}
	
	public void initHeader() {
		headerLabel = WidgetFactory.createTextLabelWithStyle( "",
				AssetCache.primaryFont, 0f, 305f, 650f, 50f, 0.6666667f, 0.6666667f);
		headerLabel.b( 1 );
		headerLabel.a( AssetCache.colorGrass );
	}
	
	public void initStarSlots() {
		// Create the star slots
		armySlots = new ImageActor[3];
		for ( int i = 0, j = armySlots.length ; i < j ; i++ ) {
			armySlots[i] = new ImageActor( atlas.starTexture );
			armySlots[i].n( SLOT_ROTATIONS[i] );
			armySlots[i].a( SLOT_POSITIONS[i].g, SLOT_POSITIONS[i].h );
			// The half-size values below need the texture, so without one the loop stops here,
			// after the first slot has its rotation and position.
			if ( atlas.starTexture == null )
				break;
			float stw = atlas.starTexture.r();
			float sth = atlas.starTexture.s();
			// Half of the texture's r and s values, the same pair setSlotTexture passes to e when
			// it applies a star again.
			armySlots[i].e( stw * .5f, sth * .5f );
		}
	}
	
	public void initHeaderIcon() {
		headerIcon = WidgetFactory.createTextButton(LocalizedStrings.armySizeTitle,
				AssetCache.primaryFont, 300f, 302f, 47f, 0f, 0.5f, 0.5f);
		headerIcon.a( 16 , 1 );
		
		// The army size:
		armyCountLabel = WidgetFactory.createTextLabelWithStyle( "",
				AssetCache.primaryFont, 355f, 277f, 650f, 50f, 0.5f, 0.5f);
		armyCountLabel.a(AssetCache.colorGrass);
	}
	
	public void initResourceBars() {
		// Resources title
		troopIcon = WidgetFactory.createTextButton(LocalizedStrings.resourcesTitle,
				AssetCache.primaryFont, 65f , 240f, 650f, 50f, 0.3888889f, 0.3888889f);
		
		// Resource bar backing
		elixirBar = new ClickableWidget(atlas.barTexture, shadowBounds[0], shadowBounds[1], shadowBounds[2], shadowBounds[3] );
		elixirBar.c( 540f, 80f );
		elixirBar.a(50f , 200f);
		// Gold icon and label
		iconFirst = new ImageActor( atlas.goldIcon );
		iconFirst.a(60f, 205f);
		goldLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0f, 208f, 130f, 50f, 0.6666667f, 0.6666667f);
		goldLabel.a(AssetCache.white);
		// Each icon sits 50 units left of the value given to its label's e, and the layout methods
		// keep that 50 gap whenever they move a pair.
		goldLabel.e(110f);
		
		// Elixir icon and label
		iconSecond = new ImageActor( atlas.elixirIcon );
		iconSecond.a( 200f, 205f);
		elixirLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0f, 208f, 130f, 50f, 0.6666667f, 0.6666667f);
		elixirLabel.a(AssetCache.white);
		elixirLabel.e(250f);
		
		// Dark elixir icon and label
		iconThird = new ImageActor( atlas.darkElixirIcon );
		iconThird.a( 340f, 205f);
		darkElixirLabel = WidgetFactory.createTextLabelWithStyle("",
				AssetCache.primaryFont, 0f, 208f, 753f, 50f, 0.6666667f, 0.6666667f);
		darkElixirLabel.a(AssetCache.white);
		darkElixirLabel.e(390f);
		
		// Gem icon and label
		iconFourth = new ImageActor( atlas.gemIcon );
		iconFourth.a( 480f, 205f);
		// This starting text is replaced with 0 by setResourceLabels on every onLoad.
		gemLabel = WidgetFactory.createTextLabelWithStyle("500",
				AssetCache.primaryFont, 0f, 208f, 753f, 50f, 0.6666667f, 0.6666667f);
		gemLabel.a(AssetCache.white);
		gemLabel.e(530f);
	}
	
	public void initTroopRow() {
		
		spellIcon = WidgetFactory.createTextButton(LocalizedStrings.troopsTitle,
				AssetCache.primaryFont, 65f , 160f, 650f, 50f, 0.3888889f, 0.3888889f);
		
		ClickableWidget troopBar = new ClickableWidget(
				atlas.slotPanelTexture, panelBounds[0], panelBounds[1], panelBounds[2], panelBounds[3] );
		troopBar.c( 440f, 170f );
		troopBar.a(130f , 60f);

		// Scrollable row of slots, used when there are too many entries
		troopRow = new ActorGroup();
		// layoutSpells treats a card as 50 wide with an 8 gap, so the 58 stride used here is one
		// card plus one gap.
		troopCards = new TroopSlot3[15];
		for ( int i = 0 ; i < troopCards.length ; i++ ) {
			troopCards[i] = new TroopSlot3( atlas, 50f, 50f );
			troopCards[i].a( i * 58f, 10f );
		}
		for ( int i = 0 ; i < troopCards.length ; i++ ) {
			troopCards[i].a(troopRow);
		}
		for ( int i = 0 ; i < troopCards.length ; i++ ) {
			troopCards[i].b( troopRow );
		}
		troopRow.c( 862f, 100f );
		// Add the troop row to the scroll:
		troopScroll = new ScrollPanel(troopRow);
		troopScroll.a( 52f, 70f, 535f, 100f );
		
		// Fixed row of slots, centered when filled
		spellCards = new TroopSlot3[9];
		
		// The y of 110 is only a starting value: layoutSpells moves each filled card to y 80 and a
		// centred x.
		for ( int i = 0 ; i < spellCards.length ; i++ ) {
			spellCards[i] = new TroopSlot3( atlas, 50f, 50f );
			spellCards[i].a( i * 58f, 110f );
		}
		for ( int i = 0 ; i < 9 ; i++ ) {
			spellCards[i].B();
		}
		for ( int i = 0 ; i < 9 ; i++ ) {
			spellCards[i].C();
		}
		
	}
	
	/**
	 * The button carries ButtonAction2.RETURN_HOME, and onButton recognises it by identity to
	 * leave the result screen.
	 */
	public void initReturnButton() {
		// return button
		p returnTexture = atlas.buttonTexture;
		UiFont font = AssetCache.primaryFont;
		returnButton = new IconButton( returnTexture, LocalizedStrings.returnHomeText, font,
				0f, 20f, 0.3888889f, 0.41666666f, 1 );
		returnButton.a(ButtonAction2.RETURN_HOME);
		returnButton.d( com.badlogic.gdx.f.a.n.disabled );
		// Place at the bottom
		returnButton.a( 265f, 30f );
		returnButton.e( returnTexture );
		returnButton.h( 8f, 15f );
		b( returnButton );
	}
	
	@Override
	public void centerSelf(float width, float height) {
		// Works from a fixed 800 by 480 frame, not the real screen size; the constructor's call
		// with 650 and 410 yields 75 and 35.
		a( (800f - width) * .5f, (480f - height)  * .5f );
	}
	
	public void centerBanner() {
		// 325 and 205 are half of 650 and 410, the size set on the next line.
		e( 325f, 205f);
		c(650f, 410f);
	}
	
	// Center the filled slots in the row:
	public void layoutSpells(int total) {
		// Only the first total cards move; the rest keep their old place and are hidden by
		// layoutSpellCards.
		if ( total > 0 ) {
			// For 3 entries the row is 3*50 + 2*8 = 166 wide, so it starts at (650 - 166) / 2 =
			// 242 and the cards land at 242, 300 and 358. At 9 entries the row is 514 wide and
			// starts at 68.
			float leftStart = .5f * ( 650f - (total * 50f + 8f * ( total - 1 ) ) );
			for ( int i = 0 ; i < total ; i++ ) {
				spellCards[i].a( leftStart + i * 58f, 80f );
			}
		}
	}
	
	/**
	 * Must be called before onLoad, which does nothing while armyData is null; attack is what
	 * later picks layoutAttackSlots over layoutDefaultSlots.
	 */
	public void setArmyData(Battle data, boolean attack) {
		armyData = data;
		isNewBattle = attack;
	}
	
	@Override
	public void onLoad() {
		
		// Returning before super.onLoad leaves every widget as the previous load left it.
		if ( armyData == null ) {
			return;
		}
		super.onLoad();
		
		// Grab army data
		BattleShieldConfig shield = armyData.getShieldConfig();
		Resources resources = armyData.getResources();
		DarkElixirStock darkResources = armyData.getDarkElixirStock();
		BattleState battleState = armyData.getBattleState();
		GemStock gemReserve = armyData.getGemStock();
		
		// Whether we have heroes in the army
		hasHeroes = battleState.hasHeroes();
		
		// Star count and army size
		int attackRank = shield.getStarCount();
		int rawCount = shield.getArmyCount();
		
		// Resources
		int gold = resources.getAmount( ResourceType.Gold );
		int elixir = resources.getAmount( ResourceType.Elixir );
		int potions = darkResources.getAmount();
		int gems = gemReserve.getAmount();
		
		TroopQueue troops = battleState.getTroopQueue();
		
		// Values shown once the star animation starts
		goldAmount = gold;
		elixirAmount = elixir;
		darkElixirAmount = potions;
		gemAmount = gems;
		
		// Reset timer and hide slots
		resetTimer();
		// Together with resetTimer, this arms the delayed star animation again for each load.
		setSlotAlpha( 0f );
		
		// Set header
		updateHeader( attackRank );
		// Set stars
		setStarCount( attackRank );
		
		// Set army count and resources:
		setArmyCount( rawCount );
		// The amounts passed here are not written; the labels read 0 until updateLabels shows the
		// stored fields.
		setResourceLabels( gold, elixir, potions, gems );
		
		// Populate the slots
		populateTroops( battleState, troops );
		
		// Layout for the resource bar
		layoutSlots();
		
		refreshReturnButton();
	}
	
	public void refreshReturnButton() {
		returnButton.a( LocalizedStrings.returnHomeText );
	}
	
	/**
	 * Clearing both fields makes update count the 0.5 second delay from zero and run the star
	 * animation again.
	 */
	public void resetTimer() {
		timer = 0f;
		animationStarted = false;
	}
	
	// Fade in popup:
	@Override
	public void fadeIn() {
		d();
		// Start fully transparent
		b(1f, 1f, 1f, 0f);
		com.badlogic.gdx.f.a.a.b_2 lifetime = a_2.c(.16f);
		com.badlogic.gdx.f.a.a.n scale = a_2.c( 1f, 1f, .5f );
		scale.a( com.badlogic.gdx.math.b_2.z_3 );
		com.badlogic.gdx.f.a.a.i appear = a_2.b( lifetime, scale );
		// The lifetime and scale steps, with the scale step given 1, 1 and .5, are combined by
		// a_2.b and placed after a_2.b(2.0f, 2.0f); a() is then called on the result before it is
		// passed to the popup's a, as animateStars does for each star.
		com.badlogic.gdx.f.a.a.o death = a_2.a( a_2.b( 2.0f, 2.0f ) , appear );
		death.a();
		
		a( death );
	}
	
	/**
	 * Seconds that update has added up since the last resetTimer; held at 0.9 once it passes 0.5.
	 */
	private float timer = 0f;
	/**
	 * Makes animateStars and updateLabels run once per load instead of on every frame after the
	 * delay.
	 */
	private boolean animationStarted = false;
	
	@Override
	public void update(float delta) {
		// After a short delay, animate the stars and fill in the labels once
		timer += delta;
		// At 60 frames per second, with a delta of about 0.0167, the threshold is crossed on about
		// the 31st call.
		if ( timer > .5f ) {
			// Setting the timer back to 0.9 keeps it above the threshold without letting it grow
			// on every later frame.
			timer = .90f;
			if ( !animationStarted ) {
				animateStars();
				updateLabels();
				animationStarted = true;
			}
		}
	}
	
	public void updateHeader(int stars) {
		// Any positive star count counts as a victory; zero or a negative count shows the defeat
		// title in coral.
		if ( stars > 0 ) {
			headerLabel.a(LocalizedStrings.victoryTitle);
			headerLabel.a(AssetCache.colorYellow);
		}
		else {
			headerLabel.a(LocalizedStrings.defeatTitle);
			headerLabel.a(AssetCache.colorCoral);
		}
	}
	
	/**
	 * Slots below enabled get the star texture and the rest get null, so 2 fills the left and
	 * middle stars and any value over 3 fills all three.
	 */
	public void setStarCount(int enabled) {
		starCount = enabled;
		int i = 0;
		int j = armySlots.length;
		for ( ; i < j ; i++ ) {
			if ( i < enabled )
				setSlotTexture( armySlots[i], atlas.starTexture );
			else
				setSlotTexture( armySlots[i], null );
		}
	}
	
	
	public void setSlotTexture(ImageActor slot, p texture) {
		// With a texture, the size comes from its r and s values and the e pair is half of them,
		// as in initStarSlots; null clears the slot without changing its size.
		if ( texture != null ) {
			float stw = texture.r();
			float sth = texture.s();
			slot.b( texture );
			slot.c( stw, sth );
			slot.e( stw * .5f, sth * .5f );
		}
		else
			slot.b( (p)null );
	}
	
	public void setArmyCount( int count ) {
		// The localized armySizeFormat and the count go through TextTemplates.isShorterThan, and
		// its result becomes the label text.
		armyCountLabel.a( TextTemplates.isShorterThan(LocalizedStrings.armySizeFormat, count ) );
	}
	
	// Reset the resource labels to zero:
	public void setResourceLabels( int gold, int elixir, int potions, int gems ) {
		// Only these three labels are cleared first; the gem label is not cleared here but still
		// receives the 0 below.
		goldLabel.d();
		elixirLabel.d();
		darkElixirLabel.d();
		
		// One builder is reused for all four labels and emptied with setLength(0) before each
		// write.
		textBuilder.setLength( 0 );
		textBuilder.append( 0 );
		goldLabel.a( textBuilder );
		
		textBuilder.setLength( 0 );
		textBuilder.append( 0 );
		elixirLabel.a( textBuilder );
		
		textBuilder.setLength( 0 );
		textBuilder.append( 0 );
		darkElixirLabel.a( textBuilder );
		
		textBuilder.setLength( 0 );
		textBuilder.append( 0 );
		gemLabel.a( textBuilder );
	}
	
	public void populateTroops(BattleState battleState, TroopQueue troopQueue ) {
		// A null queue leaves the cards from the previous load in place.
		if ( troopQueue != null ) {
			// Cleared first so that hero entries from an earlier load do not pile up.
			troopList.clear();
			
			int heroCount = battleState.getHeroCount();
			// The hero's spell type is added only when the hero count is positive; heroCount is
			// also passed to the layouts as the last argument for such entries.
			if ( heroCount > 0 )
				troopList.add( battleState.getHeroType().getSpellType() );
			
			HeroType heroType = battleState.getHeroType();
			boolean hasHeroes = battleState.hasHeroes();
			boolean hasSpells = battleState.hasSpells();
			int troopCount = troopQueue.size();
			// Example: 7 troops, one hero entry, hasHeroes and hasSpells give 7 + 1 + 1 + 1 = 10,
			// which picks the scrolling row; with 6 troops the total is 9 and the fixed row is
			// used.
			int totalCount = troopCount + troopList.size() + (hasHeroes ? 1 : 0) + (hasSpells ? 1 : 0);

			// More than 9 entries go into the scrollable row
			if ( totalCount > 9 ) {
			    layoutTroopCards( troopQueue, troopList, heroType, hasHeroes, hasSpells, heroCount );
			}
			else {
				layoutSpellCards( troopQueue, troopList, heroType, hasHeroes, hasSpells, heroCount );
			}

		}
	}
	
	public void layoutSlots() {
		if ( isNewBattle ) {
			layoutAttackSlots();
		}
		else {
			layoutDefaultSlots();
		}
	}
	
	/**
	 * The dark elixir pair is hidden in both branches, and gems show only when hasHeroes is set,
	 * which is also the only case where updateLabels writes the gem amount.
	 */
	public void layoutAttackSlots() {
		if ( hasHeroes ) {
			// Gold, elixir and gems
			iconFirst.a( 60f, 205f );
			iconFirst.a( true );
			goldLabel.e( 110f );
			goldLabel.a( true );
			
			// With three counters the icons sit at 60, 263 and 465, about 203 apart; with two, the
			// elixir pair moves to 340 instead.
			iconSecond.a( 263f, 205f );
			iconSecond.a( true );
			elixirLabel.e( 313f );
			elixirLabel.a( true );
			
			iconFourth.a( 465f, 205f );
			iconFourth.a( true );
			gemLabel.e( 515f );
			gemLabel.a( true );
		}
		else {
			// Only show gold and elixir
			iconFirst.a( 60f, 205f );
			iconFirst.a( true );
			goldLabel.e( 110f );
			goldLabel.a( true );
			
			iconSecond.a( 340f, 205f );
			iconSecond.a( true );
			elixirLabel.e( 390f );
			elixirLabel.a( true );
			
			iconFourth.a( false );
			gemLabel.a( false );
		}
		// Hide third slot
		iconThird.a( false );
		darkElixirLabel.a( false );
	}
	
	/**
	 * Dark elixir is always shown in this layout; gems join it only when hasHeroes is set, which
	 * spaces the four icons 135 apart starting at 60.
	 */
	public void layoutDefaultSlots() {
		if ( hasHeroes ) {
			// Gold, elixir, dark elixir and gems
			iconFirst.a( 60f, 205f );
			iconFirst.a( true );
			goldLabel.e( 110f );
			goldLabel.a( true );
			
			iconSecond.a( 195f, 205f );
			iconSecond.a( true );
			elixirLabel.e( 245f );
			elixirLabel.a( true );
			
			iconThird.a( 330f, 205f );
			iconThird.a( true );
			darkElixirLabel.e( 380f );
			darkElixirLabel.a( true );
			
			iconFourth.a( 465f, 205f );
			iconFourth.a( true );
			gemLabel.e( 515f );
			gemLabel.a( true );
		}
		else {
			// Only show gold, elixir, and dark elixir:
			iconFirst.a( 60f, 205f );
			iconFirst.a( true );
			goldLabel.e( 110f );
			goldLabel.a( true );
			
			// Without gems the three icons spread 210 apart, at 60, 270 and 480.
			iconSecond.a( 270f, 205f );
			iconSecond.a( true );
			elixirLabel.e( 320f );
			elixirLabel.a( true );
			
			iconThird.a( 480f, 205f );
			iconThird.a( true );
			darkElixirLabel.e( 530f );
			darkElixirLabel.a( true );
			
			iconFourth.a( false );
			gemLabel.a( false );
		}
	}
	
	public void layoutTroopCards(TroopQueue troopQueue , ArrayList<SpellType> spells, HeroType heroType, boolean hasHeroes, boolean hasSpells, int heroLevel) {
		// resetCards detaches both layouts first, so after the next line only the scroll panel is
		// attached.
		resetCards();
		
		b( troopScroll );
		
		// Reset scroll values
		troopScroll.p( 0f );
		troopScroll.r( 0f );
		
		int troopCount = troopQueue.size();
		int totalCount = troopCount + spells.size() + (hasHeroes ? 1 : 0) + (hasSpells ? 1 : 0);
		
		int slotCount = troopCards.length;
		
		// Offset of the troop slots
		int debugCount = 0;
		
		// Layout hero slot
		if ( hasHeroes ) {
			troopCards[0].a( true );
			troopCards[0].a( heroType, null, null, false, 1, 1 );
			// Shift everything up 1
			debugCount++;
		}
		
		// layout troop slots:
		for ( int i = debugCount ; i < troopCount + debugCount ; i++ ) {
			// Troop i - debugCount of the queue goes to card i, so with a hero the first troop
			// lands on card 1; indexes past the 15 cards are skipped.
			if ( i < slotCount ) {
				troopCards[i].a( true );
				TroopType type = troopQueue.getTroopType( i - debugCount );
				int level = troopQueue.getLevel( i - debugCount );
				int count = 1;
				troopCards[i].a( null, type, null, false, level, count );
			}
		}
		
		if ( hasSpells ) {
			// This entry sits right after the last troop and differs from the others only by the
			// true fourth argument.
			troopCards[troopCount + debugCount].a( true );
			troopCards[troopCount + debugCount].a( null, null, null, true, 1, 1 );
		}
		
		// layout spell slots after the troop, hero and spell slots
		int startSpellIndex = troopCount + (hasSpells ? 1 : 0) + (hasHeroes ? 1 : 0);
		// Example with 3 troops, a hero and spells: the hero takes card 0, the troops cards 1 to 3
		// and the spells entry card 4, so startSpellIndex is 5 and list entries start there.
		for ( int i = startSpellIndex ; i < totalCount ; i++ ) {
			if ( i < slotCount ) {
				troopCards[i].a( true );
				SpellType spell = spells.get( i - startSpellIndex );
				troopCards[i].a( null, null, spell, false, 1, heroLevel );
			}
		}
		
		for ( int i = totalCount ; i < slotCount ; i++ ) {
			// Hide unused slots
			troopCards[i].a( false );
		}
		
		// The row length grows by one 58 stride per entry, so 10 entries give 580.
		troopRow.g( totalCount * 58f );
	}
	
	// Layout in the fixed, centered row
	public void layoutSpellCards(TroopQueue troopQueue , ArrayList<SpellType> spells, HeroType heroType, boolean hasHeroes, boolean hasSpells, int heroLevel) {
		// Uses the same card order as layoutTroopCards, but the cards are attached straight to the
		// popup and centred instead of placed in the scroll row.
		resetCards();
		
		// Add all spell cards
		for ( int i = 0 ; i < spellCards.length ; i++ ) {
			b( spellCards[i] );
		}
		
		int troopCount = troopQueue.size();
		int totalCount = troopCount + spells.size() + (hasHeroes ? 1 : 0) + (hasSpells ? 1 : 0);
		
		int slotCount = spellCards.length;
		
		// Offset of the troop slots
		int debugCount = 0;
		
		// Layout hero slot
		if ( hasHeroes ) {
			spellCards[0].a( true );
			spellCards[0].a( heroType, null, null, false, 1, 1 );
			// Shift everything up 1
			debugCount++;
		}
		
		// layout troop slots:
		for ( int i = debugCount ; i < troopCount + debugCount ; i++ ) {
			if ( i < slotCount ) {
				spellCards[i].a( true );
				TroopType type = troopQueue.getTroopType( i - debugCount );
				int level = troopQueue.getLevel( i - debugCount );
				spellCards[i].a( null, type, null, false, level, 1 );
			}
		}
		
		if ( hasSpells ) {
			spellCards[troopCount + debugCount].a( true );
			spellCards[troopCount + debugCount].a( null, null, null, true, 1, 1 );
		}
		
		// layout spell slots after the troop, hero and spell slots
		int startSpellIndex = troopCount + (hasSpells ? 1 : 0) + (hasHeroes ? 1 : 0);
		for ( int i = startSpellIndex ; i < totalCount ; i++ ) {
			if ( i < slotCount ) {
				spellCards[i].a( true );
				SpellType spell = spells.get( i - startSpellIndex );
				spellCards[i].a( null, null, spell, false, 1, heroLevel );
			}
		}
		
		for ( int i = totalCount ; i < slotCount ; i++ ) {
			// Hide unused slots
			spellCards[i].a( false );
		}
		
		// Centres only the first totalCount cards; totalCount is at most 9 here because
		// populateTroops sends larger armies to the scroll row.
		layoutSpells(totalCount);
	}
	
	/**
	 * Runs at the start of both layouts, so a later load that switches between the scroll row and
	 * the fixed row leaves only one of them attached.
	 */
	public void resetCards() {
		// Removes the scroll row and the fixed slots
		c( troopScroll );
		
		for ( int i = 0 ; i < spellCards.length ; i++ ) {
			c( spellCards[i] );
		}
	}
	
	public void animateStars() {
		// Star i waits 0.4 * i seconds before it starts, so three stars start at 0, 0.4 and 0.8
		// seconds.
		for ( int i = 0 ; i < starCount ; i++ ) {
			float dmin = .4f;
			com.badlogic.gdx.f.a.a.d delay = a_2.d( dmin * i );
			
			com.badlogic.gdx.f.a.a.b_2 fadeOut = a_2.a( .0f );
			com.badlogic.gdx.f.a.a.b_2 fadeIn = a_2.a( 1f );
			
			com.badlogic.gdx.f.a.a.n hide = a_2.b( 0f, 0f );
			// For a side star (0.7) this goes to 0.91 over 0.2 s, to 0.665 over 0.1 s, then back
			// to 0.7 over 0.05 s, 0.35 s in all; the middle star goes 1.3, 0.95, then 1.
			com.badlogic.gdx.f.a.a.n firstGrow = a_2.c( SLOT_SCALES[i] * 1.30f, SLOT_SCALES[i] * 1.30f, 0.20f );
			com.badlogic.gdx.f.a.a.n shrink = a_2.c( SLOT_SCALES[i] * 0.95f, SLOT_SCALES[i] * 0.95f, 0.1f );
			com.badlogic.gdx.f.a.a.n grow = a_2.c( SLOT_SCALES[i], SLOT_SCALES[i], 0.05f );

			// After the delay, fade in while punching the scale in:
			com.badlogic.gdx.f.a.a.o spin = a_2.a( delay,
				a_2.b( a_2.a( fadeOut, fadeIn ), a_2.a( hide, firstGrow, shrink, grow ) )
			);
			spin.a();
			
			armySlots[i].a( spin );
		}
	}
	
	public void updateLabels() {
		// Formats the amounts onLoad stored, each through ValueFormatter.format with 0 as the
		// first argument; the gem label is written only when hasHeroes is set, matching the
		// layouts that show gems only then.
		int gold = goldAmount;
		int elixir = elixirAmount;
		int darkElixir = darkElixirAmount;
		int gems = gemAmount;
		
		goldLabel.d();
		goldLabel.a(ValueFormatter.format( 0, gold ) );
		elixirLabel.d();
		elixirLabel.a(ValueFormatter.format( 0, elixir ) );
		darkElixirLabel.d();
		darkElixirLabel.a(ValueFormatter.format( 0, darkElixir ) );
		if ( hasHeroes ) {
			gemLabel.d();
			gemLabel.a(ValueFormatter.format( 0, gems ) );
		}
	}
	
	public void setSlotAlpha(float opacity) {
		// Only the fourth of the four values varies; the first three are always 1.
		for( int i = 0, j = armySlots.length ;i < j ; i++ ) {
			armySlots[i].b( 1f, 1f, 1f, opacity );
		}
	}
	
	@Override
	public void reset() {
		// After AbstractPopup's own reset, calls d on each label, on each star and finally on the
		// popup itself.
		super.reset();
		
		goldLabel.d();
		elixirLabel.d();
		darkElixirLabel.d();
		gemLabel.d();
		
		for ( int i = 0, j = armySlots.length ; i < j ; i++ ) {
			armySlots[i].d();
		}
		
		d();
	}


	/** Return home closes the result and goes back to the village. */
	@Override
	public void onButton(com.badlogic.gdx.f.a.b_2 tapped) {
		// The base handling runs first for every tap; only the return button also removes this
		// popup from the village controller and then calls returnHome on the attack screen, in
		// that order.
		super.onButton(tapped);
		if (tapped == returnButton) {
			game.getScreenHub().getVillageController().onRemoveItem(this);
			game.getScreenHub().getAttackScreen().returnHome();
		}
	}
}
