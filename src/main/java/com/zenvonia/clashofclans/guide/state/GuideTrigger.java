package com.zenvonia.clashofclans.guide.state;

import com.zenvonia.clashofclans.data.achievement.Achievement;

/** What made the guide point the player somewhere: the achievement it points at. */
public class GuideTrigger {
    private final Achievement achievement;

    public GuideTrigger(Achievement achievement) {
        this.achievement = achievement;
    }

    public Achievement getAchievement() { return achievement; }
}
