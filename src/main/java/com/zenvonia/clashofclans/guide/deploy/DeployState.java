package com.zenvonia.clashofclans.guide.deploy;

import com.zenvonia.clashofclans.guide.step.GuideStep;

/** What a deploy step of the guide asks for: choosing a unit, or placing it on the map. */
public enum DeployState {
    SELECT, PLACE, NONE;

    public static DeployState of(GuideStep step) {
        if (step == null) return NONE;
        String name = step.name();
        return name.endsWith("_SELECT") ? SELECT : name.endsWith("_PLACE") ? PLACE : NONE;
    }
}
