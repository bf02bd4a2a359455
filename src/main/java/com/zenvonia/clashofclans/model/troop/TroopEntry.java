/*
 * A task-list entry; it passes its id, type, index, goal and rewards to Quest and adds no state or
 * behavior.
 */
package com.zenvonia.clashofclans.model.troop;

import com.zenvonia.clashofclans.logic.quest.Quest;
import com.zenvonia.clashofclans.logic.quest.QuestType;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;

import java.util.List;

/** A task as the task list shows it. */
public class TroopEntry extends Quest {
    public TroopEntry(int taskId, QuestType type, int index, int goal, List<TroopCount> rewards) {
        super(taskId, type, index, goal, rewards);
    }
}
