package com.zenvonia.clashofclans.guide.deploy;

import com.zenvonia.clashofclans.guide.step.GuideStep;

/** Told when the guide moves on to a step. */
public interface DeployListener {
    void onStep(GuideStep step);
}
