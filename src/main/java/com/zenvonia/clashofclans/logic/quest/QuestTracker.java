package com.zenvonia.clashofclans.logic.quest;

import java.util.ArrayList;
import java.util.List;

/**
 * A village's quests, done in order: progress counts towards the current quest; when its goal is
 * reached it is completed and the next one becomes current.
 */
public class QuestTracker {
    private final List<Quest> quests = new ArrayList<>();
    private final List<QuestListener> listeners = new ArrayList<>();
    private int current;

    public void addListener(QuestListener listener) { if (!listeners.contains(listener)) listeners.add(listener); }
    public void removeListener(QuestListener listener) { listeners.remove(listener); }

    public void add(Quest quest) { quests.add(quest); }
    public Quest getCurrent() { return current < quests.size() ? quests.get(current) : null; }

    /** Counts amount towards the current quest. */
    public void progress(int amount) {
        Quest quest = getCurrent();
        if (quest == null) return;
        quest.getCapacity().setCurrent(Math.min(quest.getCapacity().getMax(), quest.getCapacity().getCurrent() + amount));
        for (QuestListener l : new ArrayList<>(listeners)) l.onMissionUpdate(this, quest);
        if (!quest.isCompleted()) return;
        for (QuestListener l : new ArrayList<>(listeners)) l.onCompleted(this, quest);
        current++;
        Quest next = getCurrent();
        for (QuestListener l : new ArrayList<>(listeners)) l.onLevelChanged(this, next);
    }
}
