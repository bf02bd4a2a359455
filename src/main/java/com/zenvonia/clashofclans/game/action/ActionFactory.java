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
}
