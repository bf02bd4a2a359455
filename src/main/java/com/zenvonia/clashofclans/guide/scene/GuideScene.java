package com.zenvonia.clashofclans.guide.scene;

/** Where the guide's current step is played: in the village, or in the guided battle. */
public enum GuideScene {
    VILLAGE, BATTLE
}
