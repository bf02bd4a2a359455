/*
 * An achievement passes its task id, list index, goal and rewards, with QuestType.Achievement, to
 * ShopItem's constructor and adds nothing of its own.
 */
package com.zenvonia.clashofclans.data.achievement;

import com.zenvonia.clashofclans.logic.quest.QuestType;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;

import java.util.List;

/** A quest of the achievement kind. */
public class Achievement extends com.zenvonia.clashofclans.model.shop.ShopItem {
    public Achievement(int taskId, int index, int goal, List<TroopCount> rewards) {
        super(taskId, QuestType.Achievement, index, goal, rewards);
    }
}
