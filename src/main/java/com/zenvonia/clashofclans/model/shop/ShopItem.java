package com.zenvonia.clashofclans.model.shop;

import com.zenvonia.clashofclans.logic.quest.QuestType;
import com.zenvonia.clashofclans.model.troop.TroopEntry;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;

import java.util.List;

/** A task as the paged task dialog lists it. */
public class ShopItem extends TroopEntry {
    public ShopItem(int taskId, QuestType type, int index, int goal, List<TroopCount> rewards) {
        super(taskId, type, index, goal, rewards);
    }
}
