package com.zenvonia.clashofclans.model.store;

import com.zenvonia.clashofclans.guide.step.GuideStep;

/** Game data kept outside the home controller: the guide's progress. */
public class GameDataStore {
    public static void clear() {
        GuideStep.resetAll();
    }
}
