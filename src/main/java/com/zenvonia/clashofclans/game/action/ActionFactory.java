package com.zenvonia.clashofclans.game.action;

import com.zenvonia.clashofclans.game.CommandKind;
import com.zenvonia.clashofclans.game.SceneType;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.VillageFactory;
import com.zenvonia.clashofclans.game.battle.Battle;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.protocol.CommandBuilder;

/**
 * A campaign level: it lays out the level's village, keeps the best stars won in the level's
 * entry of the loot stash, and writes the result into the command sent when it ends. A level is
 * open once the one before it is won.
 */
public class ActionFactory {
    private final int index;
    private final com.zenvonia.clashofclans.game.slot.ActionFactory entry;
    private final boolean unlocked;
    private int stars;
    private Village layout;

    public ActionFactory(int index, com.zenvonia.clashofclans.game.slot.ActionFactory entry, boolean unlocked) {
        this.index = index;
        this.entry = entry;
        this.unlocked = unlocked;
    }

    public int getIndex() { return index; }
    public int getId() { return index; }
    public boolean isUnlocked() { return unlocked; }
    /** The most stars won on the level so far. */
    public int getStarCount() { return entry.getValue(); }

    public void apply(Village village) {
        village.setMode(CommandKind.Static);
        village.setSceneType(SceneType.Mission);
        VillageFactory.setupGuideScene(village);
        village.addResource(ResourceType.Gold, getLoot(ResourceType.Gold));
        village.addResource(ResourceType.Elixir, getLoot(ResourceType.Elixir));
    }

    /** What the level's storages hold for the taking: they start full. */
    public int getLoot(ResourceType type) {
        if (layout == null) {
            layout = VillageFactory.createVillage();
            VillageFactory.setupGuideScene(layout);
        }
        return layout.getCapacity(type);
    }

    /** The game has no dark elixir: a level holds none. */
    public int getDarkElixir() { return 0; }

    public void finish(Battle battle) {
        stars = battle.getResult().getStars();
        if (stars > entry.getValue()) entry.setValue(stars);
    }

    public void write(CommandBuilder builder) {
        builder.setLevel(index).setFlag(stars);
    }
}
