package com.zenvonia.clashofclans.game.action;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.VillageFactory;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.protocol.CommandBuilder;

/**
 * A campaign level being played: it lays out the level's village, keeps the best stars won in the
 * level's entry of the loot stash, and writes the result into the command sent when it ends.
 */
public class ActionFactory {
    private final int index;
    private final com.zenvonia.clashofclans.game.slot.ActionFactory entry;
    private int stars;

    public ActionFactory(int index, com.zenvonia.clashofclans.game.slot.ActionFactory entry) {
        this.index = index;
        this.entry = entry;
    }

    public int getIndex() { return index; }

    public void apply(Village village) {
        village.setMode(CommandKind.Static);
        village.setSceneType(SceneType.Mission);
        VillageFactory.setupGuideScene(village);
    }

    public void finish(Battle battle) {
        stars = battle.getResult().getStars();
        if (stars > entry.getValue()) entry.setValue(stars);
    }

    public void write(CommandBuilder builder) {
        builder.setLevel(index).setFlag(stars);
    }

    // ---- the level as the campaign map shows it: name id, stars won, whether it is open, loot
    private boolean unlocked = true;
    public void setUnlocked(boolean unlocked) { this.unlocked = unlocked; }
    public boolean isUnlocked() { return unlocked; }
    public int getId() { return index; }
    public int getStarCount() { return entry.getValue(); }
    /** Gold and elixir to win grow with the square of the level. */
    public int getLoot(com.zenvonia.clashofclans.game.resource.ResourceType type) {
        return type == com.zenvonia.clashofclans.game.resource.ResourceType.Gem ? 0 : 250 * index * index;
    }
    /** Dark elixir is won only from the second half of the 60 levels on. */
    public int getDarkElixir() {
        int past = index - 30;
        return past > 0 ? 10 * past * past : 0;
    }
}
