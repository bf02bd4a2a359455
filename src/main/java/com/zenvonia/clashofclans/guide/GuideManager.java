package com.zenvonia.clashofclans.guide;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.assets.AssetCache;
import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.guide.deploy.DeployListener;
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

    public GuideFlow getFlow() { return flow; }
    public GuideFlow getCurrentFlow() { return isActive() ? flow : null; }
    public void setListener(DeployListener listener) { this.listener = listener; }

    public void stop() { if (flow != null) flow.stop(); }

    public void onGuideEvent(GuideEvent event) { signal(event); }
    public void applyCommand(GuideCommand command) { signal(command); }

    private void signal(Enum<?> signal) {
        if (flow != null && flow.signal(signal) && listener != null && flow.getStep() != null) listener.onStep(flow.getStep());
    }
}
