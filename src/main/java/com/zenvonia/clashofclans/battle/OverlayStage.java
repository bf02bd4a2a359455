/*
 * Runs an overlay stage above the home screen. It holds a level-range panel and a rating panel,
 * each over its own backdrop image, and two lists, of guide popups and of deploy panels, that it
 * updates each frame and draws after the base stage. Touches go through touchedActors, one slot
 * per pointer. A press on an ActionPanel becomes a click only when it is released over the same
 * actor, and the panel's ButtonAction2 then closes a panel or opens rating. Every touch restarts a
 * short cooldown; once it runs out and nothing else is busy, each frame refreshes the
 * GuideManager. The stage also listens to the active village's QuestTracker and hands open Mission
 * quests to the guide mission.
 */
package com.zenvonia.clashofclans.battle;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.h;
import com.badlogic.gdx.math.ag;
import com.badlogic.gdx.utils.an;
import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.sound.SoundPlayer;
import com.zenvonia.clashofclans.event.ActorEvent;
import com.zenvonia.clashofclans.event.ClickState;
import com.zenvonia.clashofclans.guide.GuideManager;
import com.zenvonia.clashofclans.guide.mission.GuideMission;
import com.zenvonia.clashofclans.attack.deploy.DeployBase;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.guide.step.GuidePopup;
import com.zenvonia.clashofclans.guide.step.GuideStep;
import com.zenvonia.clashofclans.logic.quest.Quest;
import com.zenvonia.clashofclans.logic.quest.QuestListener;
import com.zenvonia.clashofclans.logic.quest.QuestTracker;
import com.zenvonia.clashofclans.logic.quest.QuestType;
import com.zenvonia.clashofclans.screen.ScreenHub;
import com.zenvonia.clashofclans.r.pools.PoolPreloader;
import com.zenvonia.clashofclans.army.ui.ActionPanel;
import com.zenvonia.clashofclans.army.ui.ButtonAction2;
import com.zenvonia.clashofclans.ui.popup.HeroUpgradeScreen2;
import com.zenvonia.clashofclans.ui.popup.RatePopup;
import com.zenvonia.clashofclans.ui.popup.TroopPanel;
import com.zenvonia.ui.actors.GroupActor;
import com.zenvonia.engine.scene.ImageActor;
import com.zenvonia.engine.ui.ItemArray;

public class OverlayStage extends BaseStage implements QuestListener
{
    private TroopPanel hud;
    private ImageActor leftPanel;
    private ImageActor rightPanel;
    private HeroUpgradeScreen2 leftTip;
    private RatePopup rightTip;
    private ClashGame game;
    private AssetCache resources;
    /**
     * Scratch vector reused by every touch handler and by isTouched, so isTouched sees the
     * position of the most recent touch, drag or release.
     */
    private ag touchCoords = new ag();
    private ItemArray<GuidePopup> popups = new ItemArray<GuidePopup>(3);
    private ItemArray<DeployBase> effects = new ItemArray<>(3);
    /**
     * Seconds left before isInputAllowed may return true; touches set it back to 0.1 and
     * updateCooldown pins it at -1 once it drops below zero.
     */
    private float cooldown = 0.1F;
    /**
     * One slot per pointer index, holding the actor that pointer pressed; handlers ignore pointers
     * outside 0..19 and still report them as handled.
     */
    private b_2[] touchedActors = new b_2[20];
    /**
     * False means a close is pending: checkLeftPanelHide then detaches the panel pair on a frame
     * whose check passes and sets the flag back to true, so the detach runs once.
     */
    private boolean leftPanelShown = false;
    private boolean rightPanelShown = false;
    private QuestTracker questTracker;

    /**
     * The fields are assigned before createPanels and registerListeners because both read game and
     * resources; the panels are built but not added to the stage until they are shown.
     */
    public OverlayStage(final ClashGame game, final AssetCache resources, final float aspectWidth, final float aspectHeight,
            final boolean useExtraViewport, final h batch)
    {
        super(aspectWidth, aspectHeight, useExtraViewport, batch);

        this.stageWidth = aspectWidth;
        this.stageHeight = aspectHeight;
        this.game = game;
        this.resources = resources;
        this.createPanels();
        this.registerListeners();
    }

    /**
     * Prepares the stage for reuse: panels are hidden, the cooldown restarts, and the quest
     * listener moves to whatever village is now active.
     */
    public void resetState()
    {
        this.hideAllPanels();
        this.resetCooldown();
        this.registerListeners();
    }

    public void resetCooldown()
    {
        this.cooldown = 0.1F;
    }

    /**
     * The level-range panel and its backdrop, and the rating panel and its backdrop, are created
     * here but added to the stage only by showLeftPanel or showRightPanel. If sprite65 is null,
     * both backdrops keep no image and no size.
     */
    public void createPanels()
    {
        this.hud = this.game.getGuideManager().getTroopPanel();
        this.a(this.hud);

        // left panel
        this.leftTip = new HeroUpgradeScreen2(this.game, this.resources);
        this.leftPanel = new ImageActor();
        this.resetLeftPanel();

        // Both backdrops use the same image at the same 800 by 480 values.
        if (this.resources.sprite65 != null)
        {
            this.leftPanel.b(this.resources.sprite65);
            this.leftPanel.c(800.0F, 480.0F);
            this.leftPanel.g(800.0F, 480.0F);
        }

        // right panel
        this.rightPanel = new ImageActor();
        this.rightTip = new RatePopup(this.game, this.resources);
        this.resetRightPanel();

        if (this.resources.sprite65 != null)
        {
            this.rightPanel.b(this.resources.sprite65);
            this.rightPanel.c(800.0F, 480.0F);
            this.rightPanel.g(800.0F, 480.0F);
        }
    }

    /**
     * Nothing happens while in guide mode or when newLevel is 1 or lower; for example, a change
     * from 0 to 1 shows nothing, while 1 to 2 adds the backdrop and panel and starts their
     * actions.
     */
    public void showLeftPanel(final int oldLevel, final int newLevel)
    {
        // The shown flag goes true before the actors are added, so checkLeftPanelHide leaves them
        // alone until levelUpOk clears it.
        if (newLevel > 1 && !this.game.isGuideMode())
        {
            this.leftPanelShown = true;
            this.a(this.leftPanel);
            this.a(this.leftTip);
            this.resetLeftPanel();
            this.leftPanel.a(this.makeFadeAction(0.7F));
            this.leftTip.b(true);
            this.leftTip.d();
            this.leftTip.f(0.1F, 0.1F);
            this.leftTip.b(1.0F, 1.0F, 1.0F, 0.5F);
            this.leftTip.setLevelRange(oldLevel, newLevel);
            this.leftTip.I();
            this.leftTip.a(this.makePopInAction());
        }
    }

    /**
     * Unlike showLeftPanel this has no guard, so a call in guide mode still adds the rating panel
     * and its backdrop.
     */
    public void showRightPanel()
    {
        this.rightPanelShown = true;
        this.a(this.rightPanel);
        this.a(this.rightTip);
        this.resetRightPanel();
        this.rightPanel.a(this.makeFadeAction(0.4F));
        this.rightTip.b(true);
        this.rightTip.d();
        this.rightTip.f(0.1F, 0.1F);
        this.rightTip.b(1.0F, 1.0F, 1.0F, 0.5F);
        this.rightTip.I();
        this.rightTip.a(this.makePulseAction());
    }

    /**
     * Puts the backdrop back to the fourth colour component 0 so its action starts from the same
     * state on every show.
     */
    public void resetLeftPanel()
    {
        this.leftPanel.d();
        this.leftPanel.b(1.0F, 1.0F, 1.0F, 0.0F);
    }

    public void resetRightPanel()
    {
        this.rightPanel.d();
        this.rightPanel.b(1.0F, 1.0F, 1.0F, 0.0F);
    }

    public com.badlogic.gdx.f.a.a_2 makeFadeAction(final float time)
    {
        return a_2.d(time, 0.2F);
    }

    /**
     * Same construction as makePulseAction except for the first scale value, 1.15 here against
     * 1.05 there.
     */
    public com.badlogic.gdx.f.a.a_2 makePopInAction()
    {
        return a_2.a(a_2.b(a_2.a(a_2.c(1.15F, 1.15F, 0.2F), a_2.c(1.0F, 1.0F, 0.1F)), a_2.d(1.0F, 0.2F)),
                a_2.d(1000.5F), a_2.b(0.25F));
    }

    public com.badlogic.gdx.f.a.a_2 makePulseAction()
    {
        return a_2.a(a_2.b(a_2.a(a_2.c(1.05F, 1.05F, 0.2F), a_2.c(1.0F, 1.0F, 0.1F)), a_2.d(1.0F, 0.2F)),
                a_2.d(1000.5F), a_2.b(0.25F));
    }

    /**
     * Removes this stage from the previously stored tracker and also from the current one before
     * adding it, so repeated calls, such as from both the constructor and resetState, never leave
     * this stage registered twice or on an old village's tracker.
     */
    public void registerListeners()
    {
        QuestTracker listeners = this.game.getHomeVillage().getActiveVillage().getQuestTracker();
        if (this.questTracker != null)
        {
            this.questTracker.removeListener(this);
        }
        listeners.removeListener(this);
        listeners.addListener(this);
        this.questTracker = listeners;
    }

    public void addPopup(final GuidePopup popup)
    {
        this.popups.a(popup);
    }

    public void addEffect(final DeployBase effect)
    {
        this.effects.a(effect);
    }

    // Per-frame update of popups, effects, cooldown and panels
    @Override
    public void a(final float delta)
    {
        super.a(delta);

        this.updatePopups(delta);
        this.updateEffects(delta);
        this.updateCooldown(delta);
        this.resetActiveState();
        this.checkRightPanelHide();
        this.checkLeftPanelHide();
    }

    // Draws the stage, then the popups and effects on top
    @Override
    public void a()
    {
        super.a();

        this.actPopups();
        this.actEffects();
    }

    /**
     * A popup leaves the list only when its own c().b is non-positive and isAnimationFinished says
     * the same for all its children.
     */
    public void updatePopups(final float delta)
    {
        GuidePopup popup;

        for (int i = 0; i < this.popups.b; ++i)
        {
            popup = this.popups.a(i);
            popup.a(delta);

            boolean done = popup.c().b <= 0;
            boolean animationDone = this.isAnimationFinished(popup);

            if (done && animationDone)
            {
                // Removing by index shifts later items down, so i is decremented to revisit the
                // slot; with three popups and index 1 removed, the next pass handles the former
                // index 2.
                this.popups.b(i);
                --i;
            }
        }
    }

    /**
     * Works like updatePopups, but a finished effect is also returned to PoolPreloader, so nothing
     * may keep a reference to it after it leaves the list.
     */
    public void updateEffects(final float delta)
    {
        DeployBase effect;

        for (int i = 0; i < this.effects.b; ++i)
        {
            effect = this.effects.a(i);
            effect.a(delta);

            boolean done = effect.c().b <= 0;
            boolean animationDone = this.isAnimationFinished(effect);

            if (done && animationDone)
            {
                this.effects.b(i);
                PoolPreloader.releaseObject(effect);
                --i;
            }
        }
    }

    /**
     * With 60 frames per second (delta about 0.0167) starting at 0.1, six frames leave about
     * 0.0002, still blocking, and the seventh goes below zero and becomes -1.
     */
    public void updateCooldown(final float delta)
    {
        this.cooldown -= delta;

        if (this.cooldown < 0.0F)
        {
            this.cooldown = -1.0F;
        }
    }

    /**
     * While input is allowed this runs every frame, so the GuideManager is refreshed and sent a
     * null guide event continually, not once.
     */
    public void resetActiveState()
    {
        if (this.isInputAllowed())
        {
            final GuideManager attack = this.game.getGuideManager();
            attack.refresh();
            attack.onGuideEvent(null);
        }
    }

    /**
     * Runs each frame; the body fires only after rateLater cleared the flag (or before any show,
     * since the flag starts false) and the panel's c().b has fallen to zero or below. It then
     * detaches both actors and tells the home HUD the rating prompt is gone.
     */
    public void checkRightPanelHide()
    {
        if (!this.rightPanelShown && this.rightTip.c().b <= 0)
        {
            this.rightPanelShown = true;
            this.rightPanel.d();

            final GroupActor root = this.getRootGroup();
            root.c(this.rightTip);
            root.c(this.rightPanel);
            this.game.getScreenManager().getHomeHud().setRatePromptShowing(false);
        }
    }

    public void checkLeftPanelHide()
    {
        if (!this.leftPanelShown && this.leftTip.c().b <= 0)
        {
            this.leftPanelShown = true;
            this.leftPanel.d();

            final GroupActor root = this.getRootGroup();
            root.c(this.leftPanel);
            root.c(this.leftTip);
            this.game.getScreenManager().getHomeHud().setHeroLevelUpShowing(false);
        }
    }

    /**
     * Input is blocked during guide mode, during the cooldown, while the guide mission is active,
     * showing or waiting, while the village controller or game menu root has a non-zero y().b,
     * while the actor skin shows another village or is not in TransitionPhase.NORMAL, and while
     * the home HUD has a pending hero level or cancel.
     */
    public boolean isInputAllowed()
    {
        if (this.game.isGuideMode() || this.cooldown > 0.0F)
        {
            return false;
        }

        final GuideMission guide = this.game.getGuideManager().getMission();
        final ScreenHub screens = this.game.getScreenManager();
        final VillageController villageController = screens.getVillageController();
        final ActorSkin actorSkin = screens.getActorSkin();
        final GameMenu menu = screens.getGameMenu();
        final HomeHud homeHud = screens.getHomeHud();

        if (guide.isActive() || guide.isShowing() || guide.isWaiting() || villageController.getRootGroup().y().b > 0 ||
                menu.getRootGroup().y().b > 0 || actorSkin.getShownVillage() != this.game.getHomeVillage().getActiveVillage() ||
                actorSkin.getPhase() != TransitionPhase.NORMAL ||
                homeHud.getHeroLevelDirty() || homeHud.getCancelPending())
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Returns true for a group with no children; otherwise false as soon as any child's c().b is
     * positive.
     */
    public boolean isAnimationFinished(final com.badlogic.gdx.scenes.scene2d.Group unit)
    {
        final an actors = unit.y();
        final int count = actors.b;

        for (int i = 0; i < count; ++i)
        {
            if (((b_2) actors.a(i)).c().b > 0)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * The count is read once before the loop, and the loop does not change the list.
     */
    public void actPopups()
    {
        int i;
        final int count = this.popups.b;

        for (i = 0; i < count; ++i)
        {
            this.popups.a(i).a(this.j(), 1.0F);
        }
    }

    public void actEffects()
    {
        int i;
        final int count = this.effects.b;

        for (i = 0; i < count; ++i)
        {
            this.effects.a(i).a(this.j(), 1.0F);
        }
    }

    // Touch down
    @Override
    public boolean a(final int screenX, final int screenY, final int pointer, final int button)
    {
        // Touches before the village is ready are reported as handled but do nothing else, so the
        // base stage never sees them.
        if (!this.game.isVillageReady() || pointer < 0 || pointer >= this.touchedActors.length)
        {
            return true;
        }

        this.resetCooldown();
        // The guide event fires before the hit test, so it is sent even when the touch hits no
        // actor.
        this.fireTouchDownEvent();
        this.a(this.touchCoords.a(screenX, screenY));
        b_2 actor = this.b(this.touchCoords.g, this.touchCoords.h, true);

        if (actor != null)
        {
            // Only one pointer may hold an actor at a time: a second finger that hits an actor
            // still returns true, but it is neither pressed nor passed to the base stage.
            if (!this.hasTouchedActors())
            {
                this.setActorPressed(actor, true);

                this.touchedActors[pointer] = actor;
                super.a(screenX, screenY, pointer, button);
            }

            return true;
        }

        return false;
    }

    // Touch dragged
    @Override
    public boolean a(final int screenX, final int screenY, final int pointer)
    {
        if (pointer < 0 || pointer >= this.touchedActors.length)
        {
            return true;
        }

        this.resetCooldown();
        this.a(this.touchCoords.a(screenX, screenY));

        // Leaving the pressed actor releases it, but the slot keeps it, so the later touch-up
        // still runs through the press path and, if the finger comes back, can still click it.
        b_2 actor = this.b(this.touchCoords.g, this.touchCoords.h, true);

        if (this.touchedActors[pointer] != null)
        {
            if (this.touchedActors[pointer] != actor)
            {
                this.releaseActor(this.touchedActors[pointer], pointer);
            }

            super.a(screenX, screenY, pointer);
            return true;
        }

        return false;
    }

    // Touch up
    @Override
    public boolean b(final int screenX, final int screenY, final int pointer, final int button)
    {
        if (pointer < 0 || pointer >= this.touchedActors.length)
        {
            return true;
        }

        this.resetCooldown();
        this.a(this.touchCoords.a(screenX, screenY));
        b_2 actor = this.b(this.touchCoords.g, this.touchCoords.h, true);
        this.fireTouchUpEvent();

        if (this.touchedActors[pointer] != null)
        {
            // The press state is cleared on the actor now under the finger, which may differ from
            // the one stored for this pointer.
            this.setActorPressed(actor, false);
            // A click fires only when the release lands on the same actor that was pressed;
            // releasing elsewhere just clears the slot.
            if (this.touchedActors[pointer] == actor)
            {
                this.fireClick(actor, ClickState.CLICKED);
            }

            this.touchedActors[pointer] = null;
            super.b(screenX, screenY, pointer, button);
            return true;
        }

        return false;
    }

    /**
     * Linear scan over all 20 slots; true if any pointer currently holds an actor.
     */
    public boolean hasTouchedActors()
    {
        boolean hasActor = false;
        int i;
        final int length = this.touchedActors.length;

        for (i = 0; i < length; ++i)
        {
            if (this.touchedActors[i] != null)
            {
                hasActor = true;
                break;
            }
        }

        return hasActor;
    }

    /**
     * Only ActionPanel actors have a press state; any other actor, or null, is ignored.
     */
    public void setActorPressed(final b_2 actor, final boolean value)
    {
        if (actor instanceof ActionPanel)
        {
            ActionPanel pressable = (ActionPanel) actor;
            pressable.pressed = value;
            pressable.b(true);
        }
    }

    public void releaseActor(final b_2 actor, final int pointer)
    {
        if (actor instanceof ActionPanel)
        {
            ActionPanel panel = (ActionPanel) actor;
            panel.pressed = false;
            panel.M();
        }
    }

    /**
     * In guide mode the event goes to the game unless the current step is ACHIEVEMENT_OPEN;
     * otherwise it goes to the GuideManager. Both paths need a current popup.
     */
    public void fireTouchDownEvent()
    {
        final GuideManager attack = this.game.getGuideManager();

        if (attack != null)
        {
            final GuidePopup unit = attack.getCurrentPopup();

            if (unit != null)
            {
                if (this.game.isGuideMode())
                {
                    if (unit.getKind() != GuideStep.ACHIEVEMENT_OPEN)
                    {
                        this.game.sendGuideEvent(GuideEvent.TOUCH_DOWN);
                    }
                }
                else
                {
                    attack.onGuideEvent(GuideEvent.TOUCH_DOWN);
                }
            }
        }
    }

    /**
     * Unlike touch-down, outside guide mode the event is sent even when there is no current popup.
     */
    public void fireTouchUpEvent()
    {
        final GuideManager attack = this.game.getGuideManager();
        if (attack != null)
        {
            if (this.game.isGuideMode())
            {
                final GuidePopup unit = attack.getCurrentPopup();
                if (unit != null)
                {
                    if (unit.getKind() != GuideStep.ACHIEVEMENT_OPEN)
                    {
                        this.game.sendGuideEvent(GuideEvent.TOUCH_UP);
                    }
                }
            }
            else
            {
                attack.onGuideEvent(GuideEvent.TOUCH_UP);
            }
        }
    }

    /**
     * The event comes from a pool and is released right after handling, so handlers must not store
     * it.
     */
    public void fireClick(final b_2 actor, final ClickState state)
    {
        final ActorEvent event = PoolPreloader.obtainObject(ActorEvent.class);
        event.setActor(actor);
        event.setState(state);

        this.handleEvent(event);
        event.update();
        PoolPreloader.releaseObject(event);
    }

    public void handleEvent(final ActorEvent event)
    {
        switch (event.getState())
        {
        case CLICKED:
            this.handleClickEvent(event);
            break;

        default:
            break;
        }
    }

    public void handleClickEvent(final ActorEvent event)
    {
        final b_2 actor = event.getActor();

        // The tap sound plays for every ActionPanel, including one with no action or one the
        // switch below ignores.
        if (actor instanceof ActionPanel)
        {
            this.handleButtonClick((ActionPanel) actor);
            SoundPlayer.playTap(this.resources.buttonSound);
        }
    }

    public void handleButtonClick(final ActionPanel panel)
    {
        final ButtonAction2 action = panel.getButtonAction();

        if (action != null)
        {
            switch (action)
            {
            case HERO_LEVEL_UP_OK_BUTTON:
                this.levelUpOk();
                break;

            case RATE:
                this.rateGame();
                break;

            case RATE_LATER:
                this.rateLater();
                break;

            default:
                break;
            }
        }
    }

    /**
     * setClanAlertShown(true) is set before opening the rating; the rating panel stays up until
     * RATE_LATER or a reset.
     */
    public void rateGame()
    {
        this.game.setClanAlertShown(true);
        this.game.openRating();
    }

    /**
     * Clearing the flag hands removal to checkLeftPanelHide, which detaches the pair on a later
     * frame once the panel's c().b is non-positive.
     */
    public void levelUpOk()
    {
        this.leftPanelShown = false;
        this.leftTip.ae();
        this.leftPanel.a(a_2.b(0.1F));
    }

    /**
     * Any exception thrown while closing is printed and swallowed, so a failure here leaves the
     * flag already cleared.
     */
    public void rateLater()
    {
        try
        {
            this.rightPanelShown = false;
            this.rightTip.ae();
            this.rightPanel.a(a_2.b(0.1F));
        }
        catch (final Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * True when the panel's f() is this stage's root group.
     */
    public boolean isLeftPanelOnStage()
    {
        return this.leftTip.f() == this.getRootGroup();
    }

    public boolean isRightPanelOnStage()
    {
        return this.rightTip.f() == this.rootGroup;
    }

    public boolean isMissionActive()
    {
        final GuideMission guide = this.game.getGuideManager().getMission();
        return guide != null && guide.isActive();
    }

    /**
     * A Mission quest is assigned only when a guide mission exists, is not already active and the
     * quest is not completed; the mission is then marked not done.
     */
    @Override
    public void onMissionUpdate(final QuestTracker source, final Quest event)
    {
        final GuideMission guide = this.game.getGuideManager().getMission();
        if (guide != null && !guide.isActive() && !event.isCompleted() && event.getType() == QuestType.Mission)
        {
            guide.setQuest(event);
            guide.setDone(false);
        }
    }

    @Override
    public void onCompleted(final QuestTracker source, final Quest event)
    {
    }

    /**
     * Only the quest with index 5 triggers a call; all other levels are ignored, as is a null
     * event.
     */
    @Override
    public void onLevelChanged(final QuestTracker source, final Quest event)
    {
        if (event != null && event.getIndex() == 5)
        {
            this.game.handleQuestStep(5);
        }
    }

    /**
     * Leaves the actors attached and the shown flags unchanged; resetPanels also detaches them and
     * clears the flags.
     */
    public void hideAllPanels()
    {
        this.leftTip.d();
        this.leftPanel.d();
        this.rightTip.d();
        this.rightPanel.d();

        if (this.hud != null)
        {
            this.hud.d();
        }
    }

    /**
     * With both flags cleared, the next frames' hide checks may detach the already-removed actors
     * again and notify the home HUD.
     */
    public void resetPanels()
    {
        this.leftTip.d();
        this.leftPanel.d();
        this.rightTip.d();
        this.rightPanel.d();

        if (this.hud != null)
        {
            this.hud.d();
        }

        final GroupActor root = this.getRootGroup();
        root.c(this.leftTip);
        root.c(this.leftPanel);
        root.c(this.rightTip);
        root.c(this.rightPanel);

        this.leftPanelShown = false;
        this.rightPanelShown = false;
    }

    /**
     * The right-panel half of resetPanels; the level-range panel is left as it is.
     */
    public void resetRightPanelState()
    {
        this.rightTip.d();
        this.rightPanel.d();
        final GroupActor root = this.getRootGroup();
        root.c(this.rightTip);
        root.c(this.rightPanel);
        this.rightPanelShown = false;
    }

    // Dispose
    @Override
    public void e()
    {
        super.e();
        this.hideAllPanels();
        if (this.questTracker != null)
        {
            this.questTracker.removeListener(this);
            this.questTracker = null;
        }
    }

    // The hub's overlay: hero level-up and rating panels; deploy panels played over the stage.
    public void a(final int oldLevel, final int newLevel) { this.showLeftPanel(oldLevel, newLevel); }
    /**
     * Same as showRightPanel, with no extra checks.
     */
    public void p() { this.showRightPanel(); }
    @Override
    public GroupActor getRootGroup() { return (GroupActor) super.getRootGroup(); }
    /**
     * Deploy panels share the effects list, so they are updated, drawn, removed and returned to
     * the pool by the same rules as effects.
     */
    public void addPanel(final DeployBase panel) { this.addEffect(panel); }
    /** A shown guide panel (one of the effects) whose frame the touch lies on. */
    public boolean isTouched(final DeployBase panel) { return this.effects.indexOf(panel, true) >= 0 && panel.b(this.touchCoords.g, this.touchCoords.h, true) instanceof com.zenvonia.clashofclans.army.ui.ClickableWidget; }
}
