package com.zenvonia.clashofclans.guide.mission;

import com.zenvonia.clashofclans.logic.quest.Quest;

/** The mission the guide shows the player: the quest it follows, shown until the player is done with it. */
public class GuideMission {
    private Quest quest;
    private boolean done = true;
    private boolean showing;

    /** Active while it follows a quest the player has not finished. */
    public boolean isActive() { return quest != null && !done; }
    public boolean isShowing() { return showing; }
    public void setShowing(boolean showing) { this.showing = showing; }
    /** Waiting while its quest is finished and the player has not yet been told. */
    public boolean isWaiting() { return quest != null && !done && quest.isCompleted(); }
    public Quest getQuest() { return quest; }
    public void setQuest(Quest quest) { this.quest = quest; }
    public void setDone(boolean done) { this.done = done; if (done) showing = false; }
}
