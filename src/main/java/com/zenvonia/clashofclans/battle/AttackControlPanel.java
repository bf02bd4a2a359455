/*
 * Builds a battle HUD stage holding a home button, a crown badge, a hero portrait with a close
 * image, and level and name labels, then routes pointer input to them. Judging by the overlay
 * calls each one forwards, the four-argument a handles a press, the three-argument a a move, and b
 * a release. A press records the element under the pointer in activeSlots, but only while no other
 * pointer holds one. A release fires CLICKED only when it lands on the same element the press
 * recorded. Input that hits no element goes to the overlay layer when that layer's input is
 * enabled. Clicks are dispatched by ButtonAction to the screen hub's battle layer, and refresh()
 * re-reads the current village into the labels, portrait and crown badge.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.n;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.graphics.g2d.p;
import com.badlogic.gdx.math.ag;
import com.zenvonia.engine.ui.UiFont;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.ui.widget.TextLabel;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.GraphicsQuality;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.ui.widget.ButtonAction;
import com.zenvonia.clashofclans.ui.widget.CrownBadgeButton;
import com.zenvonia.clashofclans.army.ui.HeroButton;
import com.zenvonia.clashofclans.army.ui.HeroPortraitButton;
import com.zenvonia.clashofclans.army.ui.IconButton;
import com.zenvonia.clashofclans.enummap.WidgetFactory;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.event.ActorEvent;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.ui.popup.SceneMode;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.sound.SoundPlayer;

public class AttackControlPanel extends GameStage {
    public HeroPortraitButton heroPortrait;
    public ImageActor closeButton;
    public TextLabel levelLabel;
    public TextLabel nameLabel;

    private IconButton homeButton;
    private CrownBadgeButton crownBadge;

    private BattlePhase state = BattlePhase.WAITING;

    // actor pressed by each pointer, indexed by pointer
    private b_2[] activeSlots = new b_2[20];
    /**
     * Scratch vector shared by all three input handlers; it is overwritten on every call, so its
     * values hold only within one handler.
     */
    private ag touchPoint = new ag();
    /**
     * Created once in createHeroPortrait and passed both to the portrait's constructor and to
     * every updateHeroInfo call, so both work on the same region object.
     */
    private p heroRegion;

    /**
     * initComponents must run before addChildren; otherwise addChildren would pass still-null
     * fields to super.a.
     */
    public AttackControlPanel(ClashGame game, AssetCache assets, float x, float y, boolean isSkinned, h skinSB) {
        super(game, assets, x, y, isSkinned, skinSB);
        initComponents();
        addChildren();
    }

    public void initComponents() {
        createHomeButton();
        createCrownBadge();
        createHeroPortrait();
    }

    public void addChildren() {
        super.a((b_2) homeButton);
        super.a((b_2) crownBadge);
        super.a((b_2) heroPortrait);
        super.a(closeButton);
        super.a(levelLabel);
        super.a(nameLabel);
    }

    public void createHomeButton() {
        p defaultBg = assets.homeButtonBackground;
        UiFont buttonFont = AssetCache.primaryFont;

        float bgScale = 0.33333334f;
        float scaleY = 0.3888889f;
        float x = 0;
        float y = 21;

        homeButton = new IconButton(defaultBg, LocalizedStrings.homeButtonRegion, buttonFont, x, y, bgScale, scaleY, 1);
        homeButton.setAction(ButtonAction.RETURN_HOME);
        homeButton.d(n.disabled);
        homeButton.a(10f, 10f);
        homeButton.e(defaultBg);
        homeButton.h(8f, 15f);
    }

    public void createCrownBadge() {
        float bgScale = 0.44444445f;
        float scaleY = 0.44444445f;
        float x = 0;
        float y = 21;

        // High quality uses primaryFont at 0.44444445f scale; every other quality uses
        // secondaryFont at 0.6666667f, sets darkBrown and makes an extra 0.6666667f call.
        if(game.getQuality() == GraphicsQuality.HIGH_QUALITY) {
            crownBadge = new CrownBadgeButton(assets.crownBadgeBackground, assets.crownIcon, "", AssetCache.primaryFont, x, y, bgScale, scaleY, 1);
        }
        else {
            bgScale = 0.6666667f;
            scaleY = 0.6666667f;
            crownBadge = new CrownBadgeButton(assets.crownBadgeBackground, assets.crownIcon, "", AssetCache.secondaryFont, x, y, bgScale, scaleY, 1);
            crownBadge.b(AssetCache.darkBrown);
            crownBadge.s(0.6666667f);
        }
        crownBadge.a(600f, 435f);
        crownBadge.k(-10f, -5f);
        crownBadge.r(125f);
        crownBadge.b(n.disabled);
        crownBadge.setAction(ButtonAction.CROWN_RANKING);
    }

    public void createHeroPortrait() {
        heroRegion = new p(assets.heroProgressTexture);
        // The portrait starts with the axeman image and keeps it until updateHeroPortrait finds a
        // different hero type.
        heroPortrait = new HeroPortraitButton(assets.heroPortraitBackground, assets.axemanPortrait, heroRegion, "", AssetCache.primaryFont, 0f, 9f, 0.33333334f, 0.33333334f, 1);
        heroPortrait.setAction(ButtonAction.HERO_DIALOG_OPEN);
        heroPortrait.a(705f, 360f);
        heroPortrait.r(90f);
        heroPortrait.k(5f, 20.5f);
        heroPortrait.h(1f, 1f);
        heroPortrait.j(0.65f, 0.65f);
        heroPortrait.b(n.disabled);

        closeButton = new ImageActor(assets.closeButtonTexture);
        closeButton.a(n.disabled);
        closeButton.a(702f, 374f);
        closeButton.g(35f, 35f);

        // Both labels start empty and get their text only in updateHeroInfo.
        levelLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 707f, 367f,
                26f, 50f, 0.33333334f, 0.33333334f);
        levelLabel.a(n.disabled);
        levelLabel.b(1);

        nameLabel = WidgetFactory.createTextLabelWithStyle("", AssetCache.primaryFont, 790f, 325f,
                0f, 50f, 0.3888889f, 0.3888889f);
        nameLabel.a(n.disabled);
        nameLabel.b(16);
    }

    /**
     * Null or non-ActionPanel actors are ignored, since instanceof is false for null.
     */
    public void setActorFlag(b_2 actor, boolean flag) {
        if (!(actor instanceof ActionPanel)) {
            return;
        }

        ActionPanel actorFlagged = (ActionPanel) actor;
        actorFlagged.pressed = flag;
        actorFlagged.b(true);
    }

    @Override
    public boolean a(int x, int y, int pointer, int button) {
        if (!game.isVillageReady()) {
            return true;
        }
        // Keeps the pointer usable as an index into activeSlots; pointer 20 would otherwise throw
        // ArrayIndexOutOfBoundsException, so it is dropped.
        if (pointer < 0 || pointer >= activeSlots.length) {
            return true;
        }
        a(touchPoint.a(x, y));
        b_2 actor = b(touchPoint.g, touchPoint.h, true);

        if (actor != null) {
            // Only one element can be held at a time: a second finger landing on an element while
            // any slot is held is neither recorded nor passed to super, and its later release,
            // finding no slot, goes to the overlay branch.
            if (!hasActiveSlots()) {
                setActorFlag(actor, true);
                activeSlots[pointer] = actor;
                super.a(x, y, pointer, button);
            }
        } else if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
            onEmptyDown(x, y, pointer);
        }
        return true;
    }

    @Override
    public boolean a(int x, int y, int pointer) {
        if (pointer < 0 || pointer >= activeSlots.length) {
            return true;
        }
        a(touchPoint.a(x, y));
        b_2 actor = b(touchPoint.g, touchPoint.h, true);

        if (activeSlots[pointer] != null) {
            // Moving off the held element only releases its pressed look; the slot stays recorded,
            // so later moves still go to super, and a release elsewhere then clears the slot
            // without a click.
            if (activeSlots[pointer] != actor) {
                releaseSlot(activeSlots[pointer], pointer);
            }
            super.a(x, y, pointer);
        } else if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
            onEmptyDrag(x, y, pointer);
        }
        return true;
    }

    @Override
    public boolean b(int x, int y, int pointer, int button) {
        if (pointer < 0 || pointer >= activeSlots.length) {
            return true;
        }

        a(touchPoint.a(x, y));
        b_2 actor = b(touchPoint.g, touchPoint.h, true);
        // The pressed flag is cleared on whatever lies under the pointer at release, which may
        // differ from the element held since the press.
        setActorFlag(actor, false);

        if (activeSlots[pointer] != null) {
            // Example: press the home button, drag onto the crown badge, release; the slot differs
            // from the element under the pointer, so no CLICKED fires and the slot is simply
            // cleared.
            if (activeSlots[pointer] == actor) {
                fireEvent(actor, ClickState.CLICKED);
            }
            activeSlots[pointer] = null;
            super.b(x, y, pointer, button);
        } else if (game.getScreenManager().getOverlayLayer().isInputEnabled()) {
            onEmptyUp(x, y, pointer);
        }
        return true;
    }

    /**
     * HeroButton is tested first, so an element matching both types takes the HeroButton path; any
     * other type is left untouched.
     */
    public void releaseSlot(b_2 actor, int pointer) {
        if (actor instanceof HeroButton) {
            HeroButton hc = (HeroButton) actor;
            hc.D();
        } else if (actor instanceof ActionPanel) {
            ActionPanel ap = (ActionPanel) actor;
            ap.pressed = false;
            ap.M();
        }
    }

    /**
     * Scans all 20 slots and returns on the first non-null one; this drives the
     * one-element-at-a-time rule in the press handler.
     */
    public boolean hasActiveSlots() {
        for (int i = 0; i < activeSlots.length; i++) {
            if (activeSlots[i] != null) {
                return true;
            }
        }
        return false;
    }

    public void onEmptyDown(int x, int y, int pointer) {
        game.getScreenManager().getOverlayLayer().onTouchDown(x, y, pointer);
    }

    public void onEmptyDrag(int x, int y, int pointer) {
        game.getScreenManager().getOverlayLayer().onTouchDragged(x, y, pointer);
    }

    public void onEmptyUp(int x, int y, int pointer) {
        game.getScreenManager().getOverlayLayer().onTouchUp(x, y, pointer);
    }

    /**
     * The event comes from the pool and goes back to it once handled, so handlers must not keep a
     * reference to it after handleEvent returns.
     */
    public void fireEvent(b_2 source, ClickState state) {
        ActorEvent event = PoolPreloader.obtainObject(ActorEvent.class);
        event.setTarget(source);
        event.setState(state);
        handleEvent(event);
        event.f_();
        PoolPreloader.releaseObject(event);
    }

    /**
     * Only CLICKED is acted on; every other state is dropped.
     */
    public void handleEvent(ActorEvent event) {
        switch (event.getState()) {
            case CLICKED:
                handleClickEvent(event);
                break;
            default:
                break;

        }
    }

    /**
     * IconButton is tested before ActionPanel; the tap sound plays after the handler and only for
     * these two kinds, and any other source is ignored silently.
     */
    public void handleClickEvent(ActorEvent event) {
        final b_2 source = event.getTarget();
        if (source instanceof IconButton) {
            handleHomeClick((IconButton) source);
            SoundPlayer.playTap(assets.tapSound);
        } else if (source instanceof ActionPanel) {
            handleCardClick((ActionPanel) source);
            SoundPlayer.playTap(assets.tapSound);
        }
    }

    /**
     * onClicked runs before the null-action check, so it runs even when the panel has no action;
     * only HERO_DIALOG_OPEN and CROWN_RANKING are handled, so RETURN_HOME on an ActionPanel does
     * nothing here.
     */
    public void handleCardClick(ActionPanel actionPanel) {
        actionPanel.onClicked(game);
        final ButtonAction action = actionPanel.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case HERO_DIALOG_OPEN:
                openHeroDialog();
                break;
            case CROWN_RANKING:
                openCrownRanking();
                break;
            default:
                break;
        }
    }

    /**
     * Only RETURN_HOME is handled for icon buttons; any other action is ignored.
     */
    public void handleHomeClick(IconButton button) {
        final ButtonAction action = button.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case RETURN_HOME:
                onReturnHomeClick();
                break;
            default:
                break;
        }
    }

    public void openCrownRanking() {
        ScreenHub manager = game.getScreenManager();
        VillageController battleLayer = manager.getBattleLayer();
        battleLayer.showCastlePanel();
    }

    /**
     * Order: recall the attack card, switch the battle layer to HOME with null and -1, then reset
     * the overlay view.
     */
    public void returnHome() {
        ScreenHub screenHub = game.getScreenManager();
        VillageController battleLayer = screenHub.getBattleLayer();
        battleLayer.recallAttackCard();
        battleLayer.showThirdPanel(SceneMode.HOME, null, -1);

        screenHub.getOverlayLayer().resetView();
    }

    public void onReturnHomeClick() {
        returnHome();
    }

    public void openHeroDialog() {
        ScreenHub screenHub = game.getScreenManager();
        VillageController battleLayer = screenHub.getBattleLayer();
        battleLayer.refreshUpgradePanel();
    }

    @Override
    public void a() {
        h batch = j();
        super.e(batch);
        com.badlogic.gdx.scenes.scene2d.Group actor = cw();
        actor.b(batch, 1f);
        actor.c(batch, 1f);
        m();
    }

    @Override
    public void n() {

    }

    @Override
    public void e() {
        super.e();
        n();
    }

    /**
     * Text and portraits are re-read from the shown village (the one visited) on every call.
     */
    public void refresh() {
        n();
        updateHomeButton();
        updateHeroInfo();
        updateHeroPortrait();
        updateCrownCount();
    }

    public void updateHeroInfo() {
        // The village's exp and maxExp go to the portrait together with the AssetCache progress
        // bounds and width, which fill heroRegion in proportion; exp is also shown as the
        // portrait's text.
        final Village village = game.getHomeVillage().getCurrentVillage();
        final int exp = village.getExp();
        final int maxExp = village.getMaxExp();
        heroPortrait.a(heroRegion, exp, maxExp,
                AssetCache.heroLevelProgressU,
                AssetCache.heroLevelProgressV,
                AssetCache.heroLevelProgressU2,
                AssetCache.heroLevelProgressV2,
                AssetCache.heroLevelProgressWidth
        );

        heroPortrait.c(TextTemplates.formatInt(exp));

        final int level = village.getLevel();
        levelLabel.a(TextTemplates.formatInt(level));

        final String heroName = village.getName();
        // The cast picks the CharSequence overload of a for the name.
        nameLabel.a((CharSequence) heroName);
    }

    public void updateCrownCount() {
        final int crowns = game.getHomeVillage().getCurrentVillage().getCrowns();
        crownBadge.c(TextTemplates.formatInt(crowns));
    }

    public void updateHeroPortrait() {
        final Village village = game.getHomeVillage().getCurrentVillage();
        // A missing village or hero type leaves the previous portrait in place.
        if (village == null) {
            return;
        }

        final HeroType heroType = village.getHeroType();
        if (heroType == null) {
            return;
        }

        // Four hero types map to portraits; any other value keeps the current image.
        switch (heroType) {
            case Hero_Archer:
                heroPortrait.h(assets.archerPortrait);
                break;
            case Hero_Pirate:
                heroPortrait.h(assets.piratePortrait);
                break;
            case Hero_Axeman:
                heroPortrait.h(assets.axemanPortrait);
                break;
            case Hero_Witch:
                heroPortrait.h(assets.witchPortrait);
                break;
            default:
                break;
        }
    }

    public void updateHomeButton() {
        // Re-applies the localized region, so a changed LocalizedStrings.homeButtonRegion reaches
        // the button on each refresh.
        homeButton.a(LocalizedStrings.homeButtonRegion);
    }
}
