package com.zenvonia.clashofclans.logic.quest;

/** Missions are the campaign's steps; achievements are the player's long-running tasks. */
public enum QuestType {
    Mission, Achievement
}
