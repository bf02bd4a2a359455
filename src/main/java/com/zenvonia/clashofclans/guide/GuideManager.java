package com.zenvonia.clashofclans.guide;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.guide.deploy.DeployController;
import com.zenvonia.clashofclans.guide.deploy.DeployListener;
import com.zenvonia.clashofclans.guide.mission.GuideMission;
import com.zenvonia.clashofclans.guide.state.GuideTrigger;
import com.zenvonia.clashofclans.guide.step.GuidePopup;
import com.zenvonia.clashofclans.guide.step.TabStateHolder;
import com.zenvonia.clashofclans.ui.popup.TroopPanel;
import java.util.List;
import com.zenvonia.clashofclans.attack.deploy.ArmyStatePanel;
import com.zenvonia.clashofclans.attack.deploy.DeployBase;
import com.zenvonia.clashofclans.attack.deploy.GiantArmyPanel;
import com.zenvonia.clashofclans.attack.deploy.HeroDeployPanel;
import com.zenvonia.clashofclans.battle.HomeHud;
import com.zenvonia.clashofclans.guide.flow.GuideFlow;
import com.zenvonia.clashofclans.guide.step.GuideCommand;
import com.zenvonia.clashofclans.guide.step.GuideEvent;
import com.zenvonia.clashofclans.guide.step.GuideStep;

/**
 * Runs the guide for a player: a flow of steps from choosing the hero through the guided battle
 * to the first buildings, moved on by the commands of the battle and the events of the screens.
 */
public class GuideManager {
    private final ClashGame game;
    private AssetCache assets;
    private GameController controller;
    private GuideFlow flow;
    private DeployListener listener;

    public GuideManager(ClashGame game, AssetCache assets, GameController controller) {
        this.game = game;
        this.assets = assets;
        this.controller = controller;
    }

    /** Starts the guide from its first step, unless a run is going on. */
    public void setup(AssetCache assets, GameController controller) {
        this.assets = assets;
        this.controller = controller;
        if (flow == null || flow.isFinished()) flow = new GuideFlow(GuideStep.HERO_SELECT);
    }

    /** True while a run of the guide has steps left. */
    public boolean isActive() { return flow != null && !flow.isFinished(); }

    /** The run of the guide that has come to its end, for the game to close. */
    public GuideFlow getFlow() { return flow != null && flow.isFinished() ? flow : null; }
    public GuideFlow getCurrentFlow() { return isActive() ? flow : null; }
    public void setListener(DeployListener listener) { this.listener = listener; }

    public void stop() { if (flow != null) flow.stop(); }

    public void onGuideEvent(GuideEvent event) { signal(event); }
    public void applyCommand(GuideCommand command) { signal(command); }
    /** A touch the overlay hands on: the step's panel takes it when the touch lies on the panel. */
    public void onTouch(GuideEvent event) { if (panel != null && game.getScreenHub().getOverlayStage().isTouched(panel)) panel.handleTouch(event); }

    private void signal(Enum<?> signal) {
        if (signal != null && flow != null) flow.signal(signal);
        GuideStep step = flow == null ? null : flow.getStep();
        if (step != shownStep && game.isGuideMode() && game.getScreenHub() != null && game.getScreenHub().getOverlayStage() != null) {
            shownStep = step;
            onStep(step);
        }
        if (signal == null) return;
        if (flow != null && flow.isFinished() && game.isGuideMode()) {
            // The guide played through: normal play, and the account the first start waited for.
            game.finishGuide();
            game.resetToNormalMode();
            if (com.zenvonia.clashofclans.login.LoginPrefs.getInstance().hasScheduledMessages()) game.requestScheduledMessages();
        }
    }

    // The guide's panels: the hero's (left when the hero is picked), the army's over the guided battle's
    // army steps to its end, the hint for setting the hero down; each entered with its step, left after.
    private com.zenvonia.clashofclans.attack.control.DeployController panels;
    private DeployBase panel;
    private GuideStep shownStep;

    /** The guide moved on: the HUD as the step has it, the step's panel, the listener told. */
    private void onStep(GuideStep step) {
        HomeHud hud = game.getScreenHub().getHomeHud();
        if (hud != null) hud.applyGuideState();
        DeployBase next = panelFor(step);
        if (next != panel) {
            if (panel != null) panel.onExit();
            panel = next;
            if (panel != null) {
                panel.onEnter();
                game.getScreenHub().getOverlayStage().addPanel(panel);
            }
        }
        if (listener != null && step != null) listener.onStep(step);
    }

    private DeployBase panelFor(GuideStep step) {
        if (step == null || step.ordinal() > GuideStep.BATTLE_END.ordinal()) return null;
        if (panels == null) {
            panels = new com.zenvonia.clashofclans.attack.control.DeployController(game);
            panels.register(GuideEvent.TOUCH_DOWN, new ArmyStatePanel(game, game.getAssets(), null));
            panels.register(GuideEvent.TOUCH_UP, new HeroDeployPanel(game, game.getAssets(), null));
            panels.register(GuideEvent.GIANT_ARMY_SELECT, new GiantArmyPanel(game, game.getAssets(), null));
        }
        return panels.findPanel(step == GuideStep.HERO_SELECT ? GuideEvent.TOUCH_DOWN : step == GuideStep.HERO_PLACE ? GuideEvent.TOUCH_UP
                : step.ordinal() >= GuideStep.GIANT_ARMY_SELECT.ordinal() ? GuideEvent.GIANT_ARMY_SELECT : null);
    }

    // What the screens read of the guide: its step as popup, deploy action, shop tabs, mission.
    private final GuideMission mission = new GuideMission();
    private TroopPanel troopPanel;
    private GuidePopup popup;

    /** After a login: the guide runs again from its first step when the player has not finished it. */
    public void start() { if (!game.isTutorialDone()) setup(assets, controller); }

    /** Keeps the popup in step with the guide's current step. */
    public void refresh() {
        GuideStep step = isActive() ? flow.getStep() : null;
        if (step == null) popup = null;
        else if (popup == null || popup.getKind() != step) popup = new GuidePopup(step);
    }

    public GuidePopup getCurrentPopup() { refresh(); return popup; }
    public DeployController getCurrentAction() { return isActive() ? new DeployController(flow.getStep()) : null; }
    public GuideMission getMission() { return mission; }

    public TroopPanel getTroopPanel() {
        if (troopPanel == null) troopPanel = new TroopPanel(game, assets);
        return troopPanel;
    }

    /** The shop tab the current step opens: army for barracks, resources for the builder's hut. */
    public TabStateHolder h() {
        GuideStep step = isActive() ? flow.getStep() : null;
        return step == GuideStep.BARRACK_ADD ? new TabStateHolder(1) : step == GuideStep.BUILDER_ADD ? new TabStateHolder(2) : null;
    }

    /** While the step opens the achievements, the first open achievement it points at. */
    public GuideTrigger getTrigger() {
        if (!isActive() || flow.getStep() != GuideStep.ACHIEVEMENT_OPEN || controller == null) return null;
        List<?> open = controller.getMainVillage().getAchievements().getActive();
        return open.isEmpty() ? null : new GuideTrigger((com.zenvonia.clashofclans.data.achievement.Achievement) open.get(0));
    }
}
