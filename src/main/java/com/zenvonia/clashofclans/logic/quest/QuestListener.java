package com.zenvonia.clashofclans.logic.quest;

/** Told of a tracker's quests: progress, completion, and the next quest becoming current. */
public interface QuestListener {
    void onMissionUpdate(QuestTracker source, Quest quest);
    void onCompleted(QuestTracker source, Quest quest);
    void onLevelChanged(QuestTracker source, Quest quest);
}
