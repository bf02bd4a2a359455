package com.zenvonia.clashofclans.model.shop;

import com.zenvonia.clashofclans.data.achievement.Achievement;
import com.zenvonia.clashofclans.data.achievement.Achievements;

import java.util.List;

/** The village's tasks as the paged task dialog's two lists: those still open, then those reached. */
public class ShopStore {
    private final Achievements achievements;

    public ShopStore(Achievements achievements) {
        this.achievements = achievements;
    }

    public List<Achievement> getDecorations() { return achievements.getActive(); }
    public List<Achievement> getTraps() { return achievements.getClaimable(); }
}
