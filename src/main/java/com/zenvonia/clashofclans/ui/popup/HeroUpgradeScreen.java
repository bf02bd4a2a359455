/*
 * Shows one hero at a time from the home village: its name and level, a portrait drawn at half
 * alpha while locked, four progress rows, four stat rows and three ability slots, plus buttons to
 * step through heroes, unlock or select one, finish healing and close. The constructor builds
 * every actor through buildLayout and only then places them in layoutActors, so building must come
 * first. onLoad takes the village's selected hero and calls resetSelection, which clears the
 * cached bar values and change flags before refreshHero redraws everything. update refreshes the
 * level, spell and skill rows and calls resetSelection again when a recovery timer or ability
 * upgrade ends. onButton turns clicks into hero commands or hands a slot to HeroAbilityPanel.
 */
package com.zenvonia.clashofclans.ui.popup;

import com.zenvonia.clashofclans.clan.PopupButtonListener;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.logic.combat.AttackType;
import com.zenvonia.clashofclans.game.attribute.LocalizedText;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.model.task.ObstacleListener;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.army.ui.ClickableWidget;
import com.zenvonia.clashofclans.army.ui.ModelActor;
import com.zenvonia.clashofclans.army.ui.SpellSlot;
import com.zenvonia.clashofclans.army.ui.SpellSlotType;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.util2.TimeFormatter;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.widget.LabelActor;

/**
 * Popup that shows a hero's stats, ability slots and the unlock / select controls.
 */
public class HeroUpgradeScreen extends AbstractPopup implements ObstacleListener<ObstacleBody<?>>
{
    /**
     * Title keys for the four stat rows, by row index: both upperStatButtons and lowerStatButtons
     * are created from entry i, so the array needs at least as many entries as those arrays
     * (four). refreshStatLabels later replaces the lower rows' text with the hero's values.
     */
    private static final ap[] buttonTextKeys =
        {
                LocalizedStrings.primaryStatTitle,
                LocalizedStrings.targetsTitle,
                LocalizedStrings.secondaryStatTitle,
                LocalizedStrings.fourthStatTitle,
        };

    /**
     * Slot types for the axeman, one per skill slot in the order spell, skill, coming soon.
     * refreshSkillSlots indexes this with the slot index, so it must hold at least as many entries
     * as skillSlots (three).
     */
    private static final SpellSlotType[] axemanSlotTypes =
        {
                SpellSlotType.AXEMAN_SPELL,
                SpellSlotType.AXEMAN_SKILL,
                SpellSlotType.COMING_SOON,
        };

    /**
     * Archer counterpart of axemanSlotTypes, chosen in refreshSkillSlots when the archer is shown.
     */
    private static final SpellSlotType[] archerSlotTypes =
        {
                SpellSlotType.ARCHER_SPELL,
                SpellSlotType.ARCHER_SKILL,
                SpellSlotType.COMING_SOON,
        };

    /**
     * Pirate counterpart of axemanSlotTypes, chosen in refreshSkillSlots when the pirate is shown.
     */
    private static final SpellSlotType[] pirateSlotTypes =
        {
                SpellSlotType.PIRATE_SPELL,
                SpellSlotType.PIRATE_SKILL,
                SpellSlotType.COMING_SOON,
        };

    /**
     * Witch counterpart of axemanSlotTypes, chosen in refreshSkillSlots when the witch is shown.
     */
    private static final SpellSlotType[] witchSlotTypes =
        {
                SpellSlotType.WITCH_SPELL,
                SpellSlotType.WITCH_SKILL,
                SpellSlotType.COMING_SOON,
        };

    /**
     * Three ability slots. They are created with ARCHER_SKILL as a placeholder type and retyped
     * for the shown hero in refreshSkillSlots; a click on one reaches the default branch of
     * onButton.
     */
    private SpellSlot[] skillSlots;

    /**
     * Four background images for the stat rows, at the same heights as the upper stat labels;
     * setAllEnabled passes one flag to these and to both label arrays.
     */
    private ImageActor[] statBars;
    /**
     * Left column of the stat rows, holding the titles from buttonTextKeys.
     */
    private LabelActor[] upperStatButtons;
    /**
     * Right column of the stat rows; its text is rewritten by refreshStatLabels with the shown
     * hero's values.
     */
    private LabelActor[] lowerStatButtons;
    private ClickableWidget headerFrame;
    private ClickableWidget backgroundFrame;
    /**
     * Names of these frames do not follow their rows: spellFrame is built in buildHealthBars,
     * statsFrame in buildSpellRows, levelFrame in buildSkillRows and abilityFrame in buildXpBars,
     * each next to that row's bar.
     */
    private ClickableWidget spellFrame;
    private ClickableWidget abilityFrame;
    private ClickableWidget statsFrame;
    private ClickableWidget levelFrame;

    /**
     * Button whose label, cost icon, background and action refreshUnlockButton rewrites for each
     * hero: HERO_UNLOCK while locked, HERO_SELECT or HERO_SELECTED once unlocked.
     */
    private ModelActor unlockGroup;
    private ModelActor closeGroup;
    /**
     * Text of the healing-finish button; refreshUnlockState writes the gem cost here only when
     * that cost is above zero, so otherwise the previous text stays.
     */
    private LabelActor gemCountLabel;
    /**
     * Label built from healingFinishText; setNavVisible switches it together with heroGroup.
     */
    private LabelActor unlockButton;
    /**
     * Text inside unlockGroup: the formatted unlock cost for a locked hero, the select or selected
     * text for an unlocked one.
     */
    private LabelActor unlockCostLabel;
    /**
     * Recovery-time labels for the spell and skill rows, filled and shown only when the matching
     * time is above zero and the home village is on view.
     */
    private LabelActor spellTimerLabel;
    private LabelActor skillTimerLabel;
    private ImageActor unlockBackground;
    private ImageActor buttonIcon;
    private ImageActor buttonFrame;
    private ImageActor costIcon;
    /**
     * Banner given true only while the shown hero is locked in the home village.
     */
    private ImageActor featureBanner;
    /**
     * Arrow buttons that step through the four heroes via HERO_PREV and HERO_NEXT.
     */
    private ModelActor prevGroup;
    private ModelActor nextGroup;

    /**
     * One region per bar, each built by new p from atlas.progressFill; every refresh hands its own
     * region the fill end for that bar, so the four bars are cut independently.
     */
    private p xpBarRegion;
    private p spellBarRegion;
    private p skillBarRegion;
    private p healthBarRegion;

    /**
     * Hero on display. It stays null until onLoad finds a current village, and update and
     * refreshHero do nothing while it is null; the arrows and onLoad are the only places that
     * change it.
     */
    private HeroType selectedHero;

    private LabelActor heroNameLabel;
    private LabelActor healthLabel;
    private LabelActor xpLabel;
    private LabelActor spellLabel;
    private LabelActor skillLabel;
    private ImageActor portraitImage;
    private ImageActor firstRowIcon;
    private ImageActor secondRowIcon;
    private ImageActor thirdRowIcon;
    private ImageActor fourthRowIcon;
    private ImageActor xpBar;
    private ImageActor spellBar;
    private ImageActor healthBar;
    private ImageActor skillBar;
    private ModelActor heroGroup;

    /**
     * Values last drawn by refreshLevelLabel, refreshSpellBar and refreshSkillBar. They start at
     * -1 and refreshHero puts them back to -1, so the next refresh compares unequal and redraws;
     * between those resets a bar is rebuilt only when its value or maximum changes.
     */
    private int lastHealth = -1;
    private int lastMaxHealth = -1;
    private int lastSpellValue = -1;
    private int lastSpellMax = -1;
    private int lastSkillValue = -1;
    private int lastSkillMax = -1;

    /**
     * Change flags kept by update: heroLockedFlag follows the spell and skill recovery timers,
     * axemanLockedFlag whether the shown hero's spell upgrade is in progress, witchLockedFlag the
     * same for its skill. A change from true to false calls resetSelection; resetSelection sets
     * all three back to false.
     */
    private boolean heroLockedFlag = false;
    private boolean axemanLockedFlag = false;
    private boolean witchLockedFlag = false;

    /**
     * Actors are built before layoutActors uses them, since every field it touches is still null
     * before buildLayout.
     */
    public HeroUpgradeScreen(ClashGame game, AssetCache atlas)
    {
        super(game, atlas);

        buildLayout();
        layoutActors();

        // The pairs passed here are 655 by 460, the same pair given to headerFrame, and 327.5 by
        // 230, exactly half of it.
        this.c(655f, 460f);
        this.e(327.5f, 230f);

        this.g(655f, 460f);
        centerSelf(655f, 460f);
        // Clicks arrive through PopupButtonListener, which hands the clicked actor to onButton;
        // onButton reads the action name back with PopupButtonListener.actionOf.
        this.a(new PopupButtonListener(this, this::onButton));
    }

    /** The heroes one by one; an unlocked one becomes the village's hero; close. */
    public void onButton(com.badlogic.gdx.scenes.scene2d.Actor button)
    {
        // The switch is on the action name string set on each button through ButtonAction2.
        // HERO_SELECTED, the action of unlockGroup when the shown hero is already chosen, has no
        // case and reaches the default branch, which acts only for SpellSlot instances.
        switch (PopupButtonListener.actionOf(button))
        {
            case "HERO_NEXT": selectNextHero(); break;
            case "HERO_PREV": selectPreviousHero(); break;
            case "HERO_SELECT": // an unlocked hero chosen, or a locked one bought (gems) and chosen; sent to the server
            case "HERO_UNLOCK":
                // Both cases share this body, so the action is read again to choose the command
                // code: 112 for HERO_SELECT, 111 for HERO_UNLOCK, with the main village, the shown
                // hero and 0. A false result from runCommand goes to handleNotEnough; the HUD
                // reset and resetSelection run in either case, so the popup redraws from whatever
                // state the village holds afterwards.
                if (!game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.hero(game.getHomeVillage().getMainVillage(),
                        "HERO_SELECT".equals(PopupButtonListener.actionOf(button)) ? 112 : 111, selectedHero, 0)))
                    game.getScreenHub().getVillageController().handleNotEnough();
                game.getScreenHub().getHomeHud().reset();
                resetSelection();
                break;
            case "HERO_HEALING_FINISH": // the hero's healing finished for its gems, sent to the server
                // Same pattern with code 118; there is no HUD reset here, only resetSelection
                // after the command.
                if (!game.getScreenHub().getHomeHud().runCommand(com.zenvonia.clashofclans.enummap.CommandFactory.hero(game.getHomeVillage().getMainVillage(), 118, selectedHero, 0)))
                    game.getScreenHub().getVillageController().handleNotEnough();
                resetSelection();
                break;
            // Closing removes this popup through the village controller; selectedHero and the
            // built actors are kept for the next onLoad.
            case "DIALOG_CLOSE": game.getScreenManager().getVillageController().onRemoveItem(this); break;
            default: // a spell or skill slot: its panel, back to this screen
                // Slots typed COMING_SOON are ignored, so only spell and skill slots open the
                // panel.
                if (button instanceof SpellSlot && ((SpellSlot) button).getSlotType() != SpellSlotType.COMING_SOON)
                {
                    // The panel gets the hero, the slot type, the selected ability and this popup
                    // as its back target before this popup is removed and the panel opened, so the
                    // panel is fully set when it appears.
                    final HeroAbilityPanel panel = game.getScreenManager().getVillageController().get(HeroAbilityPanel.class);
                    panel.setUnitState(selectedHero);
                    panel.setSubPanel(((SpellSlot) button).getSlotType());
                    panel.selectAbility(((SpellSlot) button).getSlotType());
                    panel.setBackTarget(this);
                    game.getScreenManager().getVillageController().onRemoveItem(this);
                    game.getScreenManager().getVillageController().open(HeroAbilityPanel.class);
                }
                break;
        }
    }

    public void buildLayout()
    {
        // Each build method creates and configures its own actors; layoutActors then passes them
        // to this popup in its own order. The quality-dependent row builders read game.getQuality
        // at this moment, so a later quality change does not rebuild the labels.
        buildHeader();
        buildFrames();
        buildBackground();
        buildCloseButton();
        buildNameLabel();
        buildHealthBars();
        buildSpellRows();
        buildSkillRows();
        buildXpBars();
        buildStatButtons();
        buildSkillSlots();
        buildHeroPortrait();
        buildUnlockGroup();
        buildNavButtons();
    }

    public void buildFrames()
    {
        // Uses the subtitleBounds inherited from AbstractPopup, then gets the pair 76, 130 and
        // 284, 120.
        backgroundFrame = new ClickableWidget(atlas.infoPanelBackground,
                                              subtitleBounds[0],
                                              subtitleBounds[1],
                                              subtitleBounds[2],
                                              subtitleBounds[3]);
        backgroundFrame.a(76f, 130f, 284f, 120f);
    }

    public void buildHeroPortrait()
    {
        // Builds the healing-finish button: a frame, an icon and the gem count grouped under one
        // actor that carries HERO_HEALING_FINISH.
        heroGroup = new ModelActor();

        // The label built here is added to the popup, not to heroGroup; setNavVisible switches the
        // two together.
        unlockButton = WidgetFactory.createButtonFromSource(LocalizedStrings.healingFinishText,
                                                            AssetCache.secondaryFont,
                                                            0f,
                                                            186f,
                                                            440f,
                                                            62f,
                                                            0.5833333f,
                                                            0.5833333f);
        unlockButton.b(1);
        unlockButton.a(AssetCache.black);

        buttonFrame = new ImageActor(atlas.buttonBackground);
        // The frame, icon and count are passed Touchable.disabled so that the group carrying the
        // action is the actor a click reaches.
        buttonFrame.a(Touchable.disabled);

        gemCountLabel = WidgetFactory.createTextLabelWithStyle("",
                                                               AssetCache.primaryFont,
                                                               -30f,
                                                               -5f,
                                                               110f,
                                                               50f,
                                                               0.5555556f,
                                                               0.5555556f);
        gemCountLabel.b(16);
        gemCountLabel.b(1f, 1f, 1f, 1f);
        gemCountLabel.a(Touchable.disabled);

        buttonIcon = new ImageActor(atlas.healingFinishIcon);
        buttonIcon.a(85f, 2f);
        buttonIcon.a(Touchable.disabled);
        buttonIcon.c(32f, 32f);
        buttonIcon.g(32f, 32f);

        heroGroup.b(buttonFrame);
        heroGroup.b(buttonIcon);
        heroGroup.b(gemCountLabel);

        buttonFrame.a(8f, 15f);
        buttonIcon.a(93f, 16f);
        gemCountLabel.a(-22f, 11f);

        final p region = atlas.buttonBackground;

        // Extra sizing is skipped when the atlas lacks buttonBackground. The pairs add 16 and 30
        // to the region and use half of it plus the frame's 8 and 15 offsets; for a region 122
        // wide and 52 high they give 138 by 82 and 69 by 41.
        if (region != null)
        {
            final float regionWidth = region.r();
            final float regionHeight = region.s();

            heroGroup.c(16f + regionWidth, 30f + regionHeight);
            heroGroup.e(regionWidth * 0.5f + 8f, regionHeight * 0.5f + 15f);
        }

        heroGroup.b(this);
        heroGroup.a(ButtonAction2.HERO_HEALING_FINISH);
        heroGroup.a(150f, 147f);
    }

    public void buildUnlockGroup()
    {
        // Builds the unlock / select button with the select text; refreshUnlockButton rewrites its
        // contents for each hero before it is seen.
        final p unlockRegion = atlas.buttonBackground;

        unlockGroup = new ModelActor();
        unlockBackground = new ImageActor(unlockRegion);
        unlockCostLabel = WidgetFactory.createButtonFromSource(LocalizedStrings.selectHeroText,
                                                               AssetCache.primaryFont,
                                                               10f,
                                                               -4f,
                                                               102f,
                                                               50f,
                                                               0.3888889f,
                                                               0.3888889f);

        unlockCostLabel.b(1);
        // Child actors are passed Touchable.disabled so a click reaches unlockGroup and its
        // action.
        unlockCostLabel.r(12f);

        costIcon = new ImageActor(atlas.gemIcon);
        costIcon.g(28f, 28f);
        costIcon.a(92f, 18f);

        unlockBackground.a(Touchable.disabled);
        unlockCostLabel.a(Touchable.disabled);
        costIcon.a(Touchable.disabled);

        unlockGroup.b(unlockBackground);
        unlockGroup.b(unlockCostLabel);
        unlockGroup.b(costIcon);
        // Fixed pair 138 by 67, with 69 by 33.5 being exactly half of it.
        unlockGroup.c(138f, 67f);
        unlockGroup.e(69f, 33.5f);

        unlockBackground.a(8f, 15f);
        unlockCostLabel.a(18f, 10f);

        unlockGroup.a(440f, 40f);
        unlockGroup.b(this);
        unlockGroup.a(ButtonAction2.HERO_UNLOCK);
    }

    public void buildNavButtons()
    {
        // Arrow buttons sit at x -42 and x 636, on either side of the 655-wide popup, both at y
        // 145.
        prevGroup = new ModelActor();
        prevGroup.b(this);
        prevGroup.a(ButtonAction2.HERO_PREV);
        prevGroup.a(-42f, 145f);

        // Without atlas.arrowIcon the previous group gets no image and no extra sizing. Otherwise
        // the arrow is placed 50 up inside the group, and the pairs add 100 to the height and 50
        // to the centre, giving the same 50 on each side of the arrow.
        if (atlas.arrowIcon != null)
        {
            final ImageActor prevArrow = new ImageActor(atlas.arrowIcon);

            final float width = atlas.arrowIcon.r();
            final float height = atlas.arrowIcon.s();

            prevGroup.e(width * 0.5f, height * 0.5f + 50f);
            prevGroup.c(width, height + 100f);
            prevGroup.b(prevArrow);

            prevArrow.a(0f, 50f);
            prevArrow.a(Touchable.disabled);
        }

        // nextRegion is a separate p built from the same arrow, so the a(true, false) call below
        // is made on it and not on the shared atlas.arrowIcon used by the previous arrow.
        final p nextRegion = new p(atlas.arrowIcon);

        nextGroup = new ModelActor();
        nextGroup.b(this);
        nextGroup.a(ButtonAction2.HERO_NEXT);
        nextGroup.a(636f, 145f);

        if (nextRegion != null)
        {
            nextRegion.a(true, false);

            final ImageActor nextArrow = new ImageActor(nextRegion);

            final float width = nextRegion.r();
            final float height = nextRegion.s();

            nextGroup.e(width * 0.5f, height * 0.5f + 50f);
            nextGroup.c(width, height + 100f);
            nextGroup.b(nextArrow);

            nextArrow.a(0f, 50f);
            nextArrow.a(Touchable.disabled);
        }

        // The banner is shown only for a locked hero in the home village, by refreshUnlockButton.
        featureBanner = new ImageActor(atlas.heroBanner);
        featureBanner.a(Touchable.disabled);
        featureBanner.a(475f, 200f);
    }

    public void buildBackground()
    {
        // Created without a region; refreshPortrait supplies the hero's image and then calls
        // positionPortrait.
        portraitImage = new ImageActor();
        portraitImage.a(Touchable.disabled);
    }

    /**
     * Places the portrait so its region is centred on 515, 260: for a region 240 wide and 320 high
     * the origin is 395, 100. A null region falls back to origin 400, 100 and 200 by 300. Each of
     * the four heroes then gets a second position with its own shift and a value for m (0.95 for
     * the archer, 1 for the others); any other hero keeps the plain origin.
     */
    public void positionPortrait(HeroType heroType,
                                 p region,
                                 float offsetX,
                                 float offsetY)
    {
        float originX = 400f;
        float originY = 100f;
        float regionWidth = 200f;
        float regionHeight = 300f;

        if (region != null)
        {
            regionWidth = region.r();
            regionHeight = region.s();

            originX = 515f - 0.5f * regionWidth;
            originY = 260f - 0.5f * regionHeight;
        }

        portraitImage.a(originX + offsetX, originY + offsetY);
        portraitImage.g(regionWidth, regionHeight);

        if (heroType == HeroType.Hero_Axeman)
        {
            portraitImage.m(1f);
            portraitImage.a(originX + offsetX + 55f, originY + offsetY + 25f);
        }
        else if (heroType == HeroType.Hero_Archer)
        {
            portraitImage.m(0.95f);
            portraitImage.a(originX + offsetX - 15f, originY + offsetY);
        }
        else if (heroType == HeroType.Hero_Pirate)
        {
            portraitImage.m(1f);
            portraitImage.a(originX + offsetX - 11f, originY + offsetY - 5f);
        }
        else if (heroType == HeroType.Hero_Witch)
        {
            portraitImage.m(1f);
            portraitImage.a(originX + offsetX, originY + offsetY - 11f);
        }
    }

    public void buildHeader()
    {
        // Uses the titleBounds inherited from AbstractPopup; 655 by 460 is the same pair the
        // constructor passes for the popup itself.
        headerFrame = new ClickableWidget(atlas.popupBackground,
                                          titleBounds[0],
                                          titleBounds[1],
                                          titleBounds[2],
                                          titleBounds[3]);

        headerFrame.c(655f, 460f);
    }

    public void buildCloseButton()
    {
        // Close button at 585, 390; the icon and its 80 by 80 pair with centre values 40, 40 are
        // added only when the atlas has a close icon.
        closeGroup = new ModelActor();
        closeGroup.b(this);
        closeGroup.a(ButtonAction2.DIALOG_CLOSE);
        closeGroup.a(585f, 390f);

        if (atlas.closeIcon != null)
        {
            final ImageActor closeIcon = new ImageActor(atlas.closeIcon);

            closeGroup.e(40f, 40f);
            closeGroup.c(80f, 80f);
            closeGroup.b(closeIcon);

            closeIcon.a(15f, 15f);
            closeIcon.a(Touchable.disabled);
        }
    }

    public void buildNameLabel()
    {
        // Starts empty; setHeroTitle fills it with the hero's name and level.
        heroNameLabel = WidgetFactory.createTextLabelWithStyle("",
                                                               AssetCache.primaryFont,
                                                               50f,
                                                               378f,
                                                               120f,
                                                               50f,
                                                               0.5555556f,
                                                               0.5555556f);

        heroNameLabel.a(AssetCache.tan);
    }

    /**
     * Top progress row: icon at y 345, frame at 80, 350 and bar at 82, 352, two units in from the
     * frame. Its label is set by refreshLevelLabel with level progress, and the bar is cut by
     * refreshLevelLabel too. The four rows use frame heights 350, 318, 286 and 254, 32 apart.
     */
    public void buildHealthBars()
    {
        healthBarRegion = new p(atlas.progressFill);

        firstRowIcon = new ImageActor(atlas.healthIcon);
        firstRowIcon.a(45f, 345f);
        firstRowIcon.c(36f, 36f);
        firstRowIcon.g(36f, 36f);

        spellFrame = new ClickableWidget(atlas.progressFrame,
                                         barFrameBounds[0],
                                         barFrameBounds[1],
                                         barFrameBounds[2],
                                         barFrameBounds[3]);

        spellFrame.a(80f, 350f, 276f, 25f);
        healthBar = new ImageActor(healthBarRegion);
        healthBar.a(82f, 352f);

        // High quality uses primaryFont at scale 0.3611111 and keeps its default colour; other
        // settings use secondaryFont at 0.5416667 and darkBrown. The same split repeats in every
        // row builder.
        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
        {
            healthLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.healthFormat,
                                                              AssetCache.primaryFont,
                                                              0f,
                                                              111f,
                                                              248f,
                                                              44f,
                                                              0.3611111f,
                                                              0.3611111f);
        }
        else
        {
            healthLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.healthFormat,
                                                              AssetCache.secondaryFont,
                                                              0f,
                                                              111f,
                                                              248f,
                                                              44f,
                                                              0.5416667f,
                                                              0.5416667f);

            healthLabel.a(AssetCache.darkBrown);
        }

        healthLabel.a(90f, 343f);
        healthLabel.a(8, 1);
    }

    /**
     * Bottom progress row, frame at 80, 254; refreshHealthBar sets its label and cuts xpBarRegion.
     */
    public void buildXpBars()
    {
        xpBarRegion = new p(atlas.progressFill);

        secondRowIcon = new ImageActor(atlas.xpIcon);
        secondRowIcon.a(45f, 249f);
        secondRowIcon.c(36f, 36f);
        secondRowIcon.g(36f, 36f);

        abilityFrame = new ClickableWidget(atlas.progressFrame,
                                           barFrameBounds[0],
                                           barFrameBounds[1],
                                           barFrameBounds[2],
                                           barFrameBounds[3]);

        abilityFrame.a(80f, 254f, 276f, 25f);
        xpBar = new ImageActor(xpBarRegion);
        xpBar.a(82f, 256f);

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
        {
            xpLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.xpFormat,
                                                          AssetCache.primaryFont,
                                                          0f,
                                                          111f,
                                                          300f,
                                                          46f,
                                                          0.3611111f,
                                                          0.3611111f);
        }
        else
        {
            xpLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.xpFormat,
                                                          AssetCache.secondaryFont,
                                                          0f,
                                                          111f,
                                                          300f,
                                                          46f,
                                                          0.5416667f,
                                                          0.5416667f);

            xpLabel.a(AssetCache.darkBrown);
        }

        xpLabel.a(90f, 247f);
        xpLabel.a(8, 1);
    }

    /**
     * Second progress row, frame at 80, 318; refreshSpellBar fills its label, timer and bar.
     */
    public void buildSpellRows()
    {
        statsFrame = new ClickableWidget(atlas.progressFrame,
                                         barFrameBounds[0],
                                         barFrameBounds[1],
                                         barFrameBounds[2],
                                         barFrameBounds[3]);

        statsFrame.a(80f, 318f, 276f, 25f);
        spellBarRegion = new p(atlas.progressFill);
        thirdRowIcon = new ImageActor(atlas.spellIcon);
        thirdRowIcon.a(45f, 313f);
        thirdRowIcon.c(36f, 36f);
        thirdRowIcon.g(36f, 36f);
        spellBar = new ImageActor(spellBarRegion);
        spellBar.a(82f, 320f);

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
        {
            spellLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.spellFormat,
                                                             AssetCache.primaryFont,
                                                             0f,
                                                             111f,
                                                             300f,
                                                             46f,
                                                             0.3611111f,
                                                             0.3611111f);

            spellTimerLabel = WidgetFactory.createTextLabelWithStyle("",
                                                                     AssetCache.primaryFont,
                                                                     0f,
                                                                     111f,
                                                                     255f,
                                                                     46f,
                                                                     0.3611111f,
                                                                     0.3611111f);
        }
        else
        {
            spellLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.spellFormat,
                                                             AssetCache.secondaryFont,
                                                             0f,
                                                             111f,
                                                             300f,
                                                             46f,
                                                             0.5416667f,
                                                             0.5416667f);

            spellTimerLabel = WidgetFactory.createTextLabelWithStyle("",
                                                                     AssetCache.secondaryFont,
                                                                     0f,
                                                                     111f,
                                                                     255f,
                                                                     46f,
                                                                     0.5416667f,
                                                                     0.5416667f);

            spellLabel.a(AssetCache.darkBrown);
            spellTimerLabel.a(AssetCache.darkBrown);
        }

        spellLabel.a(90f, 311f);
        spellLabel.a(8, 1);

        // The timer label takes the same position as spellLabel; refreshSpellBar turns it on only
        // while a recovery time is running.
        spellTimerLabel.a(90f, 311f);
        spellTimerLabel.b(17);
    }

    /**
     * Third progress row, frame at 80, 286; refreshSkillBar fills its label, timer and bar.
     */
    public void buildSkillRows()
    {
        levelFrame = new ClickableWidget(atlas.progressFrame,
                                         barFrameBounds[0],
                                         barFrameBounds[1],
                                         barFrameBounds[2],
                                         barFrameBounds[3]);

        levelFrame.a(80f, 286f, 276f, 25f);
        skillBarRegion = new p(atlas.progressFill);
        fourthRowIcon = new ImageActor(atlas.skillIcon);
        fourthRowIcon.a(45f, 281f);
        fourthRowIcon.c(36f, 36f);
        fourthRowIcon.g(36f, 36f);
        skillBar = new ImageActor(skillBarRegion);
        skillBar.a(82f, 288f);

        if (game.getQuality() == GraphicsQuality.HIGH_QUALITY)
        {
            skillLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.skillFormat,
                                                             AssetCache.primaryFont,
                                                             0f,
                                                             111f,
                                                             300f,
                                                             46f,
                                                             0.3611111f,
                                                             0.3611111f);
            skillTimerLabel = WidgetFactory.createTextLabelWithStyle("",
                                                                     AssetCache.primaryFont,
                                                                     0f,
                                                                     111f,
                                                                     255f,
                                                                     46f,
                                                                     0.3611111f,
                                                                     0.3611111f);
        }
        else
        {
            skillLabel = WidgetFactory.createLabelFromSource(LocalizedStrings.skillFormat,
                                                             AssetCache.secondaryFont,
                                                             0f,
                                                             111f,
                                                             300f,
                                                             46f,
                                                             0.5416667f,
                                                             0.5416667f);
            skillTimerLabel = WidgetFactory.createTextLabelWithStyle("",
                                                                     AssetCache.secondaryFont,
                                                                     0f,
                                                                     111f,
                                                                     255f,
                                                                     46f,
                                                                     0.5416667f,
                                                                     0.5416667f);
            skillLabel.a(AssetCache.darkBrown);
            skillTimerLabel.a(AssetCache.darkBrown);
        }

        skillLabel.a(90f, 279f);
        skillLabel.a(8, 1);

        // The timer label takes the same position as skillLabel; refreshSkillBar turns it on only
        // while a recovery time is running.
        skillTimerLabel.a(90f, 279f);
        skillTimerLabel.b(17);
    }

    public void buildStatButtons()
    {
        // Four stat rows; layoutActors gives them their positions from the index.
        statBars = new ImageActor[4];

        for (int i = 0; i < statBars.length; i++)
        {
            statBars[i] = new ImageActor(atlas.statRowBackground);
            statBars[i].g(253f);
            statBars[i].p(253f);
        }

        upperStatButtons = new LabelActor[4];

        for (int i = 0; i < upperStatButtons.length; i++)
        {
            // Upper labels keep these title texts, while the lower labels built below are created
            // from the same keys but overwritten by refreshStatLabels.
            upperStatButtons[i] = WidgetFactory.createButtonFromSource(buttonTextKeys[i],
                                                                       AssetCache.secondaryFont,
                                                                       0f,
                                                                       31f,
                                                                       117f,
                                                                       62f,
                                                                       0.625f,
                                                                       0.625f);

            upperStatButtons[i].a(AssetCache.darkBrown);
            upperStatButtons[i].a(8, 1);
        }

        lowerStatButtons = new LabelActor[4];

        for (int i = 0; i < lowerStatButtons.length; i++)
        {
            lowerStatButtons[i] = WidgetFactory.createButtonFromSource(buttonTextKeys[i],
                                                                       AssetCache.secondaryFont,
                                                                       0f,
                                                                       31f,
                                                                       218f,
                                                                       62f,
                                                                       0.625f,
                                                                       0.625f);

            lowerStatButtons[i].a(16, 1);
            lowerStatButtons[i].a(AssetCache.darkBrown);
        }
    }

    public void buildSkillSlots()
    {
        // Three slots, each passed its index and ARCHER_SKILL as a starting type;
        // refreshSkillSlots sets the real type for the shown hero before any click can matter.
        skillSlots = new SpellSlot[3];

        for (int i = 0; i < skillSlots.length; i++)
        {
            skillSlots[i] = new SpellSlot(game, atlas, i, SpellSlotType.ARCHER_SKILL);
            skillSlots[i].b(this);
        }
    }

    /**
     * Passes every built actor to this popup in a fixed order: frames and portrait first, then the
     * four progress rows, banner, arrows, stat rows, buttons, slots and finally the labels.
     */
    public void layoutActors()
    {
        b(headerFrame);
        b(backgroundFrame);

        b(portraitImage);
        b(closeGroup);

        b(firstRowIcon);
        b(spellFrame);
        b(healthBar);

        b(secondRowIcon);
        b(abilityFrame);
        b(xpBar);

        b(thirdRowIcon);
        b(statsFrame);
        b(spellBar);

        b(fourthRowIcon);
        b(levelFrame);
        b(skillBar);

        b(featureBanner);

        b(prevGroup);
        b(nextGroup);

        // Row i sits at y 147 + 22 i, so the rows are at 147, 169, 191 and 213.
        for (int i = 0; i < statBars.length; i++)
        {
            statBars[i].a(92f, 147f + i * 22f);

            this.e(statBars[i]);
        }

        b(unlockGroup);
        b(heroGroup);

        for (int i = 0; i < skillSlots.length; i++)
        {
            this.e(skillSlots[i]);
        }

        b(heroNameLabel);
        b(spellTimerLabel);
        b(skillTimerLabel);
        b(unlockButton);
        b(healthLabel);
        b(xpLabel);
        b(spellLabel);
        b(skillLabel);

        // Stat labels sit 15 below their row: upper ones at x 92, lower ones at x 126, so row 3 is
        // at y 198. Both columns are passed Touchable.enabled.
        for (int i = 0; i < upperStatButtons.length; i++)
        {
            upperStatButtons[i].a(92f, 147f + i * 22f - 15f);

            this.e(upperStatButtons[i]);
            upperStatButtons[i].a(Touchable.enabled);
        }

        for (int i = 0; i < lowerStatButtons.length; i++)
        {
            lowerStatButtons[i].a(126f, 147f + i * 22f - 15f);

            this.e(lowerStatButtons[i]);
            lowerStatButtons[i].a(Touchable.enabled);
        }
    }

    @Override
    public void update(float delta)
    {
        // Acts only while a hero is shown and the main village is the one on view; a level of zero
        // or less is treated as 1. refreshLevelLabel gets false here, so the part it runs only for
        // refreshHero is skipped. refreshUnlockState and then refreshLockedFlags may each call
        // resetSelection.
        final GameController controller = game.getHomeVillage();
        final Village mainVillage = controller.getMainVillage();
        final Village currentVillage = controller.getCurrentVillage();

        if (selectedHero != null && mainVillage == currentVillage)
        {
            int level = mainVillage.getHeroLevel(selectedHero);

            if (level <= 0)
            {
                level = 1;
            }

            refreshLevelLabel(selectedHero, mainVillage, level, false);
            refreshSpellBar(selectedHero, mainVillage, currentVillage, level);
            refreshSkillBar(selectedHero, mainVillage, currentVillage, level);
            refreshUnlockState(mainVillage);
            refreshLockedFlags(mainVillage);
        }
    }

    public void refreshUnlockState(Village village)
    {
        // The hero counts as pending while either recovery time is above zero. Example: a timer
        // that was 30 on the last update and 0 now finds the flag true and pending false, so
        // resetSelection redraws the whole hero once; the flag then holds the new value.
        final long unlockGems = village.getSpellRecoveryTime(selectedHero);
        final long unlockTime = village.getSkillRecoveryTime(selectedHero);
        final boolean unlockPending = (unlockGems > 0 || unlockTime > 0);

        if (heroLockedFlag && !unlockPending)
        {
            resetSelection();
        }

        heroLockedFlag = unlockPending;

        // A cost of zero or less leaves the gem count text as it was.
        final int gemCount = village.getHealingFinishCost(selectedHero);

        if (gemCount > 0)
        {
            gemCountLabel.a(TextTemplates.formatNumber(gemCount));
        }
    }

    public void refreshLockedFlags(Village village)
    {
        // Tracks the shown hero's spell and then its skill upgrade task. A missing task leaves its
        // flag unchanged; when an in-progress task stops being in progress, resetSelection redraws
        // the hero, which also redraws the slot frames.
        final ObstacleBody<?> axemanBody = village.getUpgradeTask(selectedHero.getSpell());

        if (axemanBody != null)
        {
            final boolean axemanLocked = axemanBody.isInProgress();

            if (axemanLockedFlag && !axemanLocked)
            {
                resetSelection();
            }

            axemanLockedFlag = axemanLocked;
        }

        final ObstacleBody<?> witchBody = village.getUpgradeTask(selectedHero.getSkill());

        if (witchBody != null)
        {
            final boolean witchLocked = witchBody.isInProgress();

            if (witchLockedFlag && !witchLocked)
            {
                resetSelection();
            }

            witchLockedFlag = witchLocked;
        }
    }

    @Override
    public void onStateChanged(ObstacleBody<?> task)
    {
        // Any task state change asks the current screen to refresh.
        game.getScreenManager().getCurrentScreen().refresh();
    }

    @Override
    public void onProgress(ObstacleBody<?> task)
    {
    }

    @Override
    public void onCancelled(ObstacleBody<?> task)
    {
    }

    @Override
    public void onLoad()
    {
        // Runs the parent's load first. With no current village the previous selectedHero stays
        // and nothing is redrawn.
        super.onLoad();

        final Village village = game.getHomeVillage().getCurrentVillage();

        if (village != null)
        {
            selectedHero = village.getSelectedHero();

            resetSelection();
        }
    }

    public void resetSelection()
    {
        // Flags are cleared so the next update cannot see a stale true-to-false change and loop
        // into another reset.
        heroLockedFlag = false;
        axemanLockedFlag = false;
        witchLockedFlag = false;

        refreshHero(selectedHero);
    }

    public void refreshHero(HeroType heroType)
    {
        // Resets all six cached values so every bar is rebuilt, reads level and unlock state from
        // the village on view (update reads the main village), treats a level of 1 or less as 1
        // and then redraws title, portrait, progress rows, stats, slots and the unlock button in
        // that order.
        if (heroType != null)
        {
            lastHealth = -1;
            lastSpellValue = -1;
            lastSkillValue = -1;
            lastMaxHealth = -1;
            lastSpellMax = -1;
            lastSkillMax = -1;

            final GameController controller = game.getHomeVillage();
            final Village currentVillage = controller.getCurrentVillage();
            final Village mainVillage = controller.getMainVillage();
            int level = currentVillage.getHeroLevel(heroType);
            final boolean unlocked = currentVillage.isHeroUnlocked(heroType);

            if (level <= 1)
            {
                level = 1;
            }

            setHeroTitle(heroType, level);
            refreshPortrait(heroType, unlocked);
            refreshLevelLabel(heroType, currentVillage, level, true);
            refreshHealthBar(heroType, currentVillage, level);
            refreshSpellBar(heroType, mainVillage, currentVillage, level);
            refreshSkillBar(heroType, mainVillage, currentVillage, level);
            refreshStatButtons(heroType, mainVillage, currentVillage);
            refreshSkillSlots(heroType, mainVillage, currentVillage);
            refreshUnlockButton(heroType, mainVillage, currentVillage);
        }
    }

    public void setHeroTitle(HeroType heroType, int level)
    {
        if (heroType != null)
        {
            // Builds the title in the inherited sharedList: the hero's name from the atlas, a
            // space, then levelFormat filled with the level, for example level 5. Any hero value
            // outside the four cases throws AssertionError.
            sharedList.b(0);

            switch (heroType)
            {
                case Hero_Archer:
                    sharedList.a(atlas.getHeroName(heroType));

                    break;

                case Hero_Axeman:
                    sharedList.a(atlas.getHeroName(heroType));

                    break;

                case Hero_Pirate:
                    sharedList.a(atlas.getHeroName(heroType));

                    break;

                case Hero_Witch:
                    sharedList.a(atlas.getHeroName(heroType));

                    break;

                default:

                    throw new AssertionError("init hero name error!");
            }

            sharedList.c(" ");
            sharedList.a(TextTemplates.fillCount(LocalizedStrings.levelFormat, level));
            heroNameLabel.a(sharedList);
        }
    }

    public void refreshSkillSlots(HeroType heroType, Village village, Village currentVillage)
    {
        if (heroType != null)
        {
            // Picks the slot type array for the hero, then for each slot sets the hero, the type
            // at the same index and redraws it. isCurrent is true only while the main village is
            // the one on view.
            SpellSlotType[] slotTypes = null;

            if (heroType == HeroType.Hero_Archer)
            {
                slotTypes = archerSlotTypes;
            }
            else if (heroType == HeroType.Hero_Axeman)
            {
                slotTypes = axemanSlotTypes;
            }
            else if (heroType == HeroType.Hero_Pirate)
            {
                slotTypes = pirateSlotTypes;
            }
            else if (heroType == HeroType.Hero_Witch)
            {
                slotTypes = witchSlotTypes;
            }

            final boolean isCurrent = currentVillage == village;

            for (int i = 0, length = skillSlots.length; i < length; i++)
            {
                skillSlots[i].setHero(heroType);
                skillSlots[i].setSlotType(slotTypes[i]);
                updateSkillSlot(heroType, skillSlots[i], isCurrent);
            }
        }
    }

    public void refreshUnlockButton(HeroType heroType, Village village, Village currentVillage)
    {
        // When another village is on view, unlockGroup, both arrows and the banner get false; for
        // the home village all but the banner get true, and the banner follows the locked state
        // below.
        if (currentVillage != village)
        {
            unlockGroup.a(false);
            prevGroup.a(false);
            nextGroup.a(false);
            featureBanner.a(false);
        }
        else
        {
            unlockGroup.a(true);
            prevGroup.a(true);
            nextGroup.a(true);

            final HeroType villageHero = village.getSelectedHero();
            // One unlock cost is read from the village, not from the hero, and compared with the
            // village's stock of that resource.
            final BattleInfo battle = village.getHeroUnlockCost();
            final ResourceType resource = battle.getResourceType();
            final int stock = village.getResourceAmount(resource);
            final int cost = battle.getAmount();

            if (!village.isHeroUnlocked(heroType))
            {
                costIcon.b(getResourceIcon(resource));
                costIcon.a(true);

                unlockCostLabel.b(8);
                // The cost is formatted before its width is read, since textWidth comes from the
                // label's current text.
                unlockCostLabel.a(TextTemplates.formatNumber(cost));

                final float textWidth = unlockCostLabel.C().a;
                // Center the cost text together with the 28px resource icon
                final float textOffset = 0.5f * (122f - textWidth - 28f) + 12f;

                // Example: text 40 wide gives 0.5 × (122 − 40 − 28) + 12 = 39 for the text and 79
                // for the icon, placing the icon right after the text.
                unlockCostLabel.e(textOffset);
                costIcon.e(textWidth + textOffset);

                // Red marks a cost the stock cannot cover; white otherwise.
                if (stock < cost)
                {
                    unlockCostLabel.a(AssetCache.red);
                }
                else
                {
                    unlockCostLabel.a(AssetCache.white);
                }

                unlockGroup.a(ButtonAction2.HERO_UNLOCK);
                featureBanner.a(true);
                unlockBackground.b(atlas.buttonBackground);
            }
            else
            {
                // An unlocked hero shows no cost icon; the label returns to 18 and 102 and white.
                costIcon.a(false);

                unlockCostLabel.b(1);
                unlockCostLabel.e(18f);
                unlockCostLabel.g(102f);
                unlockCostLabel.a(AssetCache.white);

                // The village's chosen hero shows the selected text with HERO_SELECTED; any other
                // unlocked hero offers HERO_SELECT.
                if (heroType == villageHero)
                {
                    unlockCostLabel.a(LocalizedStrings.selectedHeroText);
                    unlockGroup.a(ButtonAction2.HERO_SELECTED);
                    unlockBackground.b(atlas.selectedButtonBackground);
                }
                else
                {
                    unlockCostLabel.a(LocalizedStrings.selectHeroText);
                    unlockGroup.a(ButtonAction2.HERO_SELECT);
                    unlockBackground.b(atlas.buttonBackground);
                }

                featureBanner.a(false);
            }
        }
    }

    public void updateSkillSlot(HeroType heroType, SpellSlot slot, boolean isCurrent)
    {
        // Draws the slot's type icon, or atlas.emptySlotIcon when the atlas has none. COMING_SOON
        // slots get false from d; spell and skill slots get true and then a frame.
        final SpellSlotType slotType = slot.getSlotType();
        final p icon = atlas.getSlotIcon(slotType);

        slot.draw(icon == null ? atlas.emptySlotIcon : icon);

        if (slotType == SpellSlotType.COMING_SOON)
        {
            slot.d(false);
        }
        else
        {
            slot.d(true);

            final Village village = game.getHomeVillage().getCurrentVillage();

            // The four spell types take this branch; every other type, the skill ones included,
            // takes the skill branch below.
            if (slotType == SpellSlotType.ARCHER_SPELL || slotType == SpellSlotType.AXEMAN_SPELL
                || slotType == SpellSlotType.WITCH_SPELL || slotType == SpellSlotType.PIRATE_SPELL)
            {
                if (isCurrent)
                {
                    final SpellType spell = heroType.getSpell();

                    if (spell != null)
                    {
                        // With no upgrade task for the spell, the slot keeps its icon and no frame
                        // is drawn.
                        final ObstacleBody<?> spellBody = village.getUpgradeTask(spell);

                        if (spellBody != null)
                        {
                            slot.d();
                            slot.b(1f, 1f, 1f, 1f);

                            final boolean busy;

                            // A running upgrade attaches coolingEffect to the slot and marks it
                            // busy, which rules out the upgradable frame.
                            if (spellBody.isInProgress())
                            {
                                slot.a(coolingEffect());
                                busy = true;
                            }
                            else
                            {
                                busy = false;
                            }

                            int spellLevel;
                            int heroLevel;
                            int requiredHeroLevel;

                            if (spell != null)
                            {
                                spellLevel = village.getSpellLevel(spell);
                                final boolean maxLevel = spellLevel >= spell.getLevelInfo().getMaxLevel();

                                village.getUpgradeTask(spell);
                                heroLevel = village.getHeroLevel(heroType);

                                // The requirement is for the next level, or for the maximum once
                                // that is reached.
                                requiredHeroLevel = !maxLevel
                                                    ? spell.getRequiredHeroLevel(spellLevel + 1)
                                                    : spell.getRequiredHeroLevel(spell.getLevelInfo().getMaxLevel());
                            }
                            else
                            {
                                requiredHeroLevel = 0;
                                heroLevel = 0;
                                spellLevel = 1;
                            }

                            // Example: spell level 2 of max 5, next level needs hero level 4, hero
                            // at 4 and no upgrade running gives the upgradable frame; hero at 3,
                            // or any running upgrade, gives the plain frame.
                            if (spellLevel < spell.getLevelInfo().getMaxLevel() && spellLevel >= 1
                                && heroLevel >= requiredHeroLevel && !busy)
                            {
                                slot.drawIcon(atlas.slotUpgradableFrame);
                            }
                            else
                            {
                                slot.drawIcon(atlas.slotFrame);
                            }
                        }
                    }
                }
                else
                {
                    // Another village on view gets the plain frame and white without reading any
                    // task.
                    slot.drawIcon(atlas.slotFrame);
                    slot.d();
                    slot.b(1f, 1f, 1f, 1f);
                }
            }
            else
            {
                if (isCurrent)
                {
                    final SkillType skill = heroType.getSkill();

                    if (skill != null)
                    {
                        // With no upgrade task for the skill, the slot keeps its icon and no frame
                        // is drawn.
                        final ObstacleBody<?> skillBody = village.getUpgradeTask(skill);

                        if (skillBody != null)
                        {
                            slot.d();
                            slot.b(1f, 1f, 1f, 1f);

                            final boolean busy;

                            // A running upgrade attaches coolingEffect to the slot and marks it
                            // busy, which rules out the upgradable frame.
                            if (skillBody.isInProgress())
                            {
                                slot.a(coolingEffect());
                                busy = true;
                            }
                            else
                            {
                                busy = false;
                            }

                            int skillLevel;
                            int heroLevel;
                            int requiredHeroLevel;

                            if (skill != null)
                            {
                                skillLevel = village.getSkillLevel(skill);
                                final boolean maxLevel = skillLevel >= skill.getLevelInfo().getMaxLevel();

                                village.getUpgradeTask(skill);
                                heroLevel = village.getHeroLevel(heroType);

                                requiredHeroLevel = !maxLevel
                                                    ? skill.getRequiredHeroLevel(skillLevel + 1)
                                                    : skill.getRequiredHeroLevel(skill.getLevelInfo().getMaxLevel());
                            }
                            else
                            {
                                requiredHeroLevel = 0;
                                heroLevel = 0;
                                skillLevel = 1;
                            }

                            // Same rule as the spell branch: a level of at least 1 and below max,
                            // a hero level meeting the next level's requirement and no running
                            // upgrade give the upgradable frame.
                            if (skillLevel < skill.getLevelInfo().getMaxLevel() && skillLevel >= 1
                                && heroLevel >= requiredHeroLevel && !busy)
                            {
                                slot.drawIcon(atlas.slotUpgradableFrame);
                            }
                            else
                            {
                                slot.drawIcon(atlas.slotFrame);
                            }
                        }
                    }
                }
                else
                {
                    // Another village on view gets the plain frame and white without reading any
                    // task.
                    slot.drawIcon(atlas.slotFrame);
                    slot.d();
                    slot.b(1f, 1f, 1f, 1f);
                }
            }
        }
    }

    public Action coolingEffect()
    {
        // A new Action is built on every call and attached by updateSkillSlot to slots whose
        // upgrade is in progress; it nests two values, 0.6 and 1, each paired with 0.8.
        return Actions.b(Actions.a(Actions.d(0.6f, 0.8f), Actions.d(1f, 0.8f)));
    }

    /**
     * Fills the xp row: current is the skill's xp bonus at its level plus the hero's xp value at
     * the given level, maximum the same at both max levels. Example: 30 of 120 ends the fill at
     * progressU1 plus a quarter of progressWidth1, capped at progressU2. A maximum of zero gives a
     * zero-width bar.
     */
    public void refreshHealthBar(HeroType heroType, Village village, int level)
    {
        if (heroType != null)
        {
            final SkillType skill = heroType.getSkill();

            int currentXp = 0;
            int currentMaxXp = 0;

            if (skill != null)
            {
                final int skillLevel = village.getSkillLevel(skill);
                final int maxLevel = skill.getLevelInfo().getMaxLevel();

                currentXp = skill.getXpBonus(skillLevel);
                currentMaxXp = skill.getXpBonus(maxLevel);
            }

            // This runs on every refreshHero without the cache check the other rows use.
            final int maxHealth = heroType.getXpValue(heroType.getLevelInfo().getMaxLevel());
            final int currentHealth = heroType.getXpValue(level);

            currentMaxXp += maxHealth;
            currentXp += currentHealth;

            xpLabel.a(TextTemplates.fillCount(LocalizedStrings.xpFormat, currentXp));

            if (currentMaxXp != 0)
            {
                float progressU = AssetCache.progressU1;
                float progressWidth = progressU + currentXp / (float) currentMaxXp * AssetCache.progressWidth1;

                if (progressWidth >= AssetCache.progressU2)
                {
                    progressWidth = AssetCache.progressU2;
                }

                xpBarRegion.c(AssetCache.progressU1, AssetCache.progressV1, progressWidth, AssetCache.progressV2);

                final float regionWidth = xpBarRegion.r();

                xpBar.g(regionWidth);
                xpBar.p(regionWidth);
            }
            else
            {
                xpBar.g(0f);
                xpBar.p(0f);
            }
        }
    }

    public void refreshSpellBar(HeroType heroType,
                                Village village,
                                Village currentVillage,
                                int level)
    {
        if (currentVillage != null)
        {
            int maxCap = 0;
            int currentCap = 0;

            // An unlocked hero reads its current and maximum spell value from the village.
            if (currentVillage.isHeroUnlocked(heroType))
            {
                maxCap = currentVillage.getSpellMax(heroType);
                currentCap = currentVillage.getSpellValue(heroType);
            }
            else
            {
                // A locked hero adds the skill's spell bonus at its current level to both figures:
                // the level-1 base value for the maximum, the village's spell value for the
                // current one. Example: base 50, value 0, bonus 10 gives 10 of 60.
                final int initialCap = heroType.getBaseSpellValue(1);
                final int currentHeroCap = currentVillage.getSpellValue(heroType);
                final SkillType skill = heroType.getSkill();
                int totalMax;
                int totalCurrent;

                if (skill != null)
                {
                    final int skillLevel = currentVillage.getSkillLevel(skill);

                    totalCurrent = skill.getSpellBonus(skillLevel);
                    totalMax = totalCurrent;
                }
                else
                {
                    totalMax = 0;
                    totalCurrent = 0;
                }

                currentCap = currentHeroCap + totalCurrent;
                maxCap = initialCap + totalMax;
            }

            final long unlockTime = currentVillage.getSpellRecoveryTime(heroType);

            // The label is rewritten on every call, unlike the bar below.
            spellLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.spellFormat, currentCap, maxCap));

            // The timer shows only while a recovery time runs and the home village is on view.
            if (unlockTime > 0 && village == currentVillage)
            {
                spellTimerLabel.a(true);
                spellTimerLabel.a(TimeFormatter.formatDuration(unlockTime, true));
            }
            else
            {
                spellTimerLabel.a(false);
            }

            // The bar is rebuilt only when a figure differs from the cached one, with the same
            // capped fill as the other rows; a maximum of zero gives zero width.
            if (currentCap != lastSpellValue || maxCap != lastSpellMax)
            {
                if (maxCap != 0)
                {
                    float u = AssetCache.progressU1;

                    u += currentCap / (float) maxCap * AssetCache.progressWidth1;

                    if (u >= AssetCache.progressU2)
                    {
                        u = AssetCache.progressU2;
                    }

                    spellBarRegion.c(AssetCache.progressU1, AssetCache.progressV1, u, AssetCache.progressV2);

                    float progressWidth = spellBarRegion.r();

                    spellBar.g(progressWidth);
                    spellBar.p(progressWidth);
                }
                else
                {
                    this.spellBar.g(0f);
                    this.spellBar.p(0f);
                }

                this.lastSpellValue = currentCap;
                this.lastSpellMax = maxCap;
            }
        }
    }

    public void refreshSkillBar(HeroType heroType, Village village, Village currentVillage, int level)
    {
        if (currentVillage != null)
        {
            int maxCap = 0;
            int currentCap = 0;

            // An unlocked hero reads its current and maximum skill value from the village.
            if (currentVillage.isHeroUnlocked(heroType))
            {
                maxCap = currentVillage.getSkillMax(heroType);
                currentCap = currentVillage.getSkillValue(heroType);
            }
            else
            {
                // A locked hero adds the skill's skill bonus at its current level to both figures:
                // the level-1 base value for the maximum, the village's skill value for the
                // current one.
                final int initialCap = heroType.getBaseSkillValue(1);
                final int currentHeroCap = currentVillage.getSkillValue(heroType);
                final SkillType skill = heroType.getSkill();
                int totalMax;
                int totalCurrent;

                if (skill != null)
                {
                    final int skillLevel = currentVillage.getSkillLevel(skill);

                    totalCurrent = skill.getSkillBonus(skillLevel);
                    totalMax = totalCurrent;
                }
                else
                {
                    totalMax = 0;
                    totalCurrent = 0;
                }

                currentCap = currentHeroCap + totalCurrent;
                maxCap = initialCap + totalMax;
            }

            final long unlockTime = currentVillage.getSkillRecoveryTime(heroType);

            // The label is rewritten on every call, unlike the bar below.
            skillLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.skillFormat, currentCap, maxCap));

            // The timer shows only while a recovery time runs and the home village is on view.
            if (unlockTime > 0 && village == currentVillage)
            {
                skillTimerLabel.a(true);
                skillTimerLabel.a(TimeFormatter.formatDuration(unlockTime, true));
            }
            else
            {
                skillTimerLabel.a(false);
            }

            // The bar is rebuilt only when a figure differs from the cached one; a maximum of zero
            // gives zero width.
            if (currentCap != lastSkillValue || maxCap != lastSkillMax)
            {
                if (maxCap != 0)
                {
                    float u = AssetCache.progressU1;

                    u += currentCap / (float) maxCap * AssetCache.progressWidth1;

                    if (u >= AssetCache.progressU2)
                    {
                        u = AssetCache.progressU2;
                    }
                    skillBarRegion.c(AssetCache.progressU1, AssetCache.progressV1, u, AssetCache.progressV2);

                    final float progressWidth = skillBarRegion.r();

                    skillBar.g(progressWidth);
                    skillBar.p(progressWidth);
                }
                else
                {
                    skillBar.g(0f);
                    skillBar.p(0f);
                }

                lastSkillValue = currentCap;
                lastSkillMax = maxCap;
            }
        }
    }

    public void refreshStatButtons(HeroType heroType, Village village, Village currentVillage)
    {
        // Another village on view: stat rows on, healing button and its label off, values filled.
        // In the home village a running recovery timer turns the stat rows off and the healing
        // button on, and the stat values are then not rewritten.
        if (currentVillage != village)
        {
            setAllEnabled(true);
            setNavVisible(false);
            refreshStatLabels(heroType);
        }
        else
        {
            final long unlockGems = village.getSpellRecoveryTime(heroType);
            final long unlockTime = village.getSkillRecoveryTime(heroType);
            final boolean unlockPending = (unlockGems > 0 || unlockTime > 0);

            if (unlockPending)
            {
                setAllEnabled(false);
                setNavVisible(true);
            }
            else
            {
                setAllEnabled(true);
                setNavVisible(false);
                refreshStatLabels(heroType);
            }
        }
    }

    /**
     * Writes the value column: row 0 is the primary stat divided by 10 in integer division (257
     * gives 25); row 1 reads ground and air, air only, or ground, which also covers a hero with
     * neither; row 2 has one text for a zero secondary stat and another otherwise; row 3 is fixed.
     * Row 0 reuses the inherited sharedList, also used by setHeroTitle.
     */
    public void refreshStatLabels(HeroType heroType)
    {
        if (heroType != null)
        {
            final int secondaryStat = heroType.getSecondaryStat();
            final LocalizedText attackTypes = heroType.getTargets();
            final int displayValue = heroType.getPrimaryStat()
                                     / 10;

            lowerStatButtons[3].a(LocalizedStrings.fourthStatText);

            if (secondaryStat == 0)
            {
                lowerStatButtons[2].a(LocalizedStrings.secondaryStatZeroText);
            }
            else
            {
                lowerStatButtons[2].a(LocalizedStrings.secondaryStatText);
            }

            if (attackTypes.contains(AttackType.Ground) && attackTypes.contains(AttackType.Air))
            {
                lowerStatButtons[1].a(LocalizedStrings.targetsGroundAndAir);
            }
            else if (attackTypes.contains(AttackType.Air))
            {
                lowerStatButtons[1].a(LocalizedStrings.targetsAir);
            }
            else
            {
                lowerStatButtons[1].a(LocalizedStrings.targetsGround);
            }

            sharedList.b(0);
            sharedList.c(displayValue);
            lowerStatButtons[0].a(sharedList);
        }
    }

    public void setAllEnabled(boolean enabled)
    {
        // One flag goes to every stat background and both label columns.
        for (int i = 0, length = statBars.length; i < length; i++)
        {
            statBars[i].a(enabled);
        }

        for (int i = 0, length = upperStatButtons.length; i < length; i++)
        {
            upperStatButtons[i].a(enabled);
        }

        for (int i = 0, length = lowerStatButtons.length; i < length; i++)
        {
            lowerStatButtons[i].a(enabled);
        }
    }

    public void setNavVisible(boolean visible)
    {
        // Applies to the healing-finish label and the heroGroup button only; the arrow buttons are
        // switched in refreshUnlockButton.
        unlockButton.a(visible);
        heroGroup.a(visible);
    }

    public void refreshLevelLabel(HeroType heroType,
                                  Village village,
                                  int level,
                                  boolean checkProgress)
    {
        // Reads the hero's progress and the amount the given level requires; the rest runs only
        // when either differs from the cached pair.
        final int currentLevelValue = village.getHeroProgress(heroType);
        final int currentMaxValue = heroType.getProgressRequired(level);

        if (heroType != null && (currentLevelValue != lastHealth || currentMaxValue != lastMaxHealth))
        {
            // The next level is clamped to the maximum before its required hall level is read.
            // Example: level 9 of max 10 checks level 10; level 10 shows the max-level text
            // instead.
            final int maxLevel = heroType.getLevelInfo().getMaxLevel();
            final int level1 = level + 1;
            final int nextLevelIndex = heroType.getRequiredHallLevel(level1 <= maxLevel ? level1 : maxLevel);
            final int hallLevel = village.getHallLevel();
            final int currentLevelIndex = village.getHeroProgressCap(heroType);

            final boolean reachedMaxStats = currentLevelValue >= currentLevelIndex;
            final boolean hallLevelInsufficient = nextLevelIndex > hallLevel;

            // The text is chosen in order: max level reached, then a hall level too low for the
            // next level, then progress shown as current of required.
            if (level >= maxLevel)
            {
                healthLabel.b(1);
                healthLabel.a(LocalizedStrings.maxLevelText);
            }
            else if (hallLevelInsufficient)
            {
                healthLabel.b(1);
                healthLabel.a(TextTemplates.fillCount(LocalizedStrings.requiredHallLevelFormat, nextLevelIndex));
            }
            else if (!reachedMaxStats)
            {
                healthLabel.b(8);
                healthLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.healthFormat,
                                                          currentLevelValue,
                                                          currentMaxValue));
            }
            else
            {
                healthLabel.b(8);
                healthLabel.a(TextTemplates.fillTwoCounts(LocalizedStrings.healthFormat,
                                                          currentLevelValue,
                                                          currentMaxValue));
            }

            if (checkProgress && currentMaxValue != 0)
            {
                final float progressU = AssetCache.progressAddU1;
                float progressEnd = progressU + currentLevelIndex
                                                / (float) currentMaxValue
                                                * AssetCache.progressAddWidth1;

                if (progressEnd >= AssetCache.progressAddU2)
                {
                    progressEnd = AssetCache.progressAddU2;
                }
            }

            // The pair is cached before the bar is cut, so an unchanged pair skips all of this on
            // the next update.
            lastHealth = currentLevelValue;
            lastMaxHealth = currentMaxValue;

            // Fill fraction is progress over requirement, 0 when the requirement is zero. Example:
            // 150 of 600 ends the fill at progressU1 plus a quarter of progressWidth1, capped at
            // progressU2.
            float progress = 0f;

            if (currentMaxValue != 0)
            {
                progress = currentLevelValue / (float) currentMaxValue;
            }

            float progressU = AssetCache.progressU1;
            float progressEndX = progressU + progress * AssetCache.progressWidth1;

            if (progressEndX >= AssetCache.progressU2)
            {
                progressEndX = AssetCache.progressU2;
            }
            healthBarRegion.c(AssetCache.progressU1, AssetCache.progressV1, progressEndX, AssetCache.progressV2);

            final float progressWidth = healthBarRegion.r();

            healthBar.g(progressWidth);
            healthBar.p(progressWidth);
        }
    }

    public void refreshPortrait(HeroType heroType, boolean unlocked)
    {
        // Takes the hero's portrait region from the atlas, or 200 by 300 when it has none, and
        // hands both to positionPortrait.
        if (heroType != null)
        {
            float portraitWidth = 200f;
            float portraitHeight = 300f;
            final p region = atlas.getHeroPortrait(heroType);

            if (region != null)
            {
                portraitWidth = region.r();
                portraitHeight = region.s();
            }

            portraitImage.b(region);
            portraitImage.c(portraitWidth,
                            portraitHeight);
            portraitImage.g(portraitWidth,
                            portraitHeight);

            positionPortrait(heroType, region, 0f, 0f);

            // The last of the four values is 1 for an unlocked hero and 0.5 for a locked one.
            if (unlocked)
            {
                portraitImage.b(1f, 1f, 1f, 1f);
            }
            else
            {
                portraitImage.b(1f, 1f, 1f, 0.5f);
            }
        }
    }

    public HeroType getSelectedHero()
    {
        return selectedHero;
    }

    /**
     * Steps backwards through Axeman, Witch, Pirate, Archer and round again; a null or other hero
     * is left as it is but still redrawn.
     */
    public void selectPreviousHero()
    {
        if (selectedHero == HeroType.Hero_Axeman)
        {
            selectedHero = HeroType.Hero_Witch;
        }
        else if (selectedHero == HeroType.Hero_Archer)
        {
            selectedHero = HeroType.Hero_Axeman;
        }
        else if (selectedHero == HeroType.Hero_Pirate)
        {
            selectedHero = HeroType.Hero_Archer;
        }
        else if (selectedHero == HeroType.Hero_Witch)
        {
            selectedHero = HeroType.Hero_Pirate;
        }

        resetSelection();
    }

    /**
     * Steps forwards through Axeman, Archer, Pirate, Witch and round again; a null or other hero
     * is left as it is but still redrawn.
     */
    public void selectNextHero()
    {
        if (selectedHero == HeroType.Hero_Axeman)
        {
            selectedHero = HeroType.Hero_Archer;
        }
        else if (selectedHero == HeroType.Hero_Archer)
        {
            selectedHero = HeroType.Hero_Pirate;
        }
        else if (selectedHero == HeroType.Hero_Pirate)
        {
            selectedHero = HeroType.Hero_Witch;
        }
        else if (selectedHero == HeroType.Hero_Witch)
        {
            selectedHero = HeroType.Hero_Axeman;
        }

        resetSelection();
    }

    /**
     * Gold, Elixir and Gem map to their atlas icons; any other resource gives null, which
     * refreshUnlockButton hands on to costIcon.
     */
    public p getResourceIcon(ResourceType resource)
    {
        return resource == ResourceType.Gold
                   ? atlas.goldIcon
                   : resource == ResourceType.Elixir
                      ? atlas.elixirIcon
                      : resource == ResourceType.Gem
                         ? atlas.gemIcon
                         : null;
    }

    @Override
    public void reset()
    {
        // After the parent's reset, every slot gets the same d() call and white values that
        // updateSkillSlot applies before attaching the cooling effect.
        super.reset();

        for (int i = 0, length = skillSlots.length; i < length; i++)
        {
            skillSlots[i].d();
            skillSlots[i].b(1f, 1f, 1f, 1f);
        }
    }
}
