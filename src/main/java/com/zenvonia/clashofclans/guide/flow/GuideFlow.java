package com.zenvonia.clashofclans.guide.flow;

import com.zenvonia.clashofclans.guide.step.GuideStep;

/** A run of the guide from a first step: the current step is completed by the player's commands and events. */
public class GuideFlow {
    private int current;
    private boolean stopped;

    public GuideFlow(GuideStep first) {
        GuideStep.resetAll();
        current = first.ordinal();
    }

    /** The current step; null once the guide is done or stopped. */
    public GuideStep getStep() { return stopped || current >= GuideStep.values().length ? null : GuideStep.values()[current]; }

    /** Completes the current step when signal is what it waits for; true when it did. */
    public boolean signal(Enum<?> signal) {
        GuideStep step = getStep();
        if (step == null || !step.isCompletedBy(signal)) return false;
        step.complete();
        current++;
        return true;
    }

    public boolean isFinished() { return getStep() == null; }
    public void stop() { stopped = true; }
}
