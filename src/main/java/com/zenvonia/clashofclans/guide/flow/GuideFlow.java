package com.zenvonia.clashofclans.guide.flow;

import com.zenvonia.clashofclans.guide.step.GuideCommand;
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

    /**
     * Completes the current step when signal is what it waits for; true when it did. A command of
     * the guided battle names the step it moves to, the next one or back to the select step before.
     */
    public boolean signal(Enum<?> signal) {
        GuideStep step = getStep();
        if (step == null) return false;
        if (signal instanceof GuideCommand && current + 1 < GuideStep.values().length) {
            GuideStep next = GuideStep.values()[current + 1], before = current > 0 ? GuideStep.values()[current - 1] : null;
            if (next.isCompletedBy(signal) && !step.isCompletedBy(signal)) {
                step.complete();
                current++;
                return true;
            }
            if (before != null && com.zenvonia.clashofclans.guide.deploy.DeployState.of(before) == com.zenvonia.clashofclans.guide.deploy.DeployState.SELECT && before.isCompletedBy(signal)) {
                current--;
                return true;
            }
        }
        if (!step.isCompletedBy(signal)) return false;
        step.complete();
        current++;
        return true;
    }

    public boolean isFinished() { return getStep() == null; }
    public void stop() { stopped = true; }
}
