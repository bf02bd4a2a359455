package com.zenvonia.clashofclans.game;

/** What a village's mode lets it keep: only the own village (normal or guide) is saved and restored. */
public class VillageRules {
    private final Village village;

    VillageRules(Village village) {
        this.village = village;
    }

    public boolean isPersistent() {
        return village.getMode() == CommandKind.Normal || village.getMode() == CommandKind.Guide;
    }

    public boolean isEnabled() {
        return isPersistent();
    }

    public boolean saveAllHeroes() {
        return isPersistent();
    }
}
