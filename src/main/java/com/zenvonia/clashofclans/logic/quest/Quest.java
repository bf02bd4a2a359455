package com.zenvonia.clashofclans.logic.quest;

import com.zenvonia.clashofclans.model.troop.progress.TroopCapacity;
import com.zenvonia.clashofclans.model.troop.reward.TroopCount;

import java.util.List;

/**
 * A task with a goal: its task id (which names its texts in csv/task_string.csv), its place in its
 * tracker, its progress and the rewards it gives once the goal is reached.
 */
public class Quest {
    private final int taskId;
    private final QuestType type;
    private final int index;
    private final TroopCapacity progress;
    private final List<TroopCount> rewards;

    public Quest(int taskId, QuestType type, int index, int goal, List<TroopCount> rewards) {
        this.taskId = taskId;
        this.type = type;
        this.index = index;
        this.progress = new TroopCapacity(goal);
        this.rewards = rewards;
    }

    public int getTaskId() { return taskId; }
    public QuestType getType() { return type; }
    public int getIndex() { return index; }
    public TroopCapacity getCapacity() { return progress; }
    public List<TroopCount> getCounts() { return rewards; }
    public boolean isCompleted() { return progress.isFull(); }
    public boolean isFinished() { return isCompleted(); }
}
