package com.zenvonia.clashofclans.model.requirement;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.building.BuildingType;

/** One thing the guide has the player do to a village: choose a hero, add a barracks, add a second builder. */
public class Requirement {
    public enum Kind { HERO, BARRACKS, BUILDER }

    private final Village village;
    private final Kind kind;

    public Requirement(Village village, Kind kind) {
        this.village = village;
        this.kind = kind;
    }

    public boolean isSatisfied() {
        switch (kind) {
            case HERO: return village.getHero() != null;
            case BARRACKS: return village.getBuildingCount(BuildingType.Barracks_A) > 0;
            default: return village.getBuildingCount(BuildingType.BuilderHut) >= 2;
        }
    }
}
