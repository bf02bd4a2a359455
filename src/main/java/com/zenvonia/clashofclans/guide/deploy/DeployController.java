package com.zenvonia.clashofclans.guide.deploy;

import com.zenvonia.clashofclans.guide.step.GuideStep;

/** The guide's current step as a deploy action of the guided battle. */
public class DeployController {
    private final GuideStep step;

    public DeployController(GuideStep step) {
        this.step = step;
    }

    public GuideStep getStep() { return step; }
    public DeployState getState() { return DeployState.of(step); }
}
