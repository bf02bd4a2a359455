package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.entity.obstacle.ObstacleType;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;

/** Loads every data table once, at the first start. */
public class GameConfig {
    public static void load() {
        BuildingData.loadBuildings();
        DecorationData.loadDecorations();
        ArmyData.loadArmies();
        HeroData.loadHeroes();
        SpellData.loadSpells();
        SkillData.loadSkills();
        GlobalsLoader.loadGlobals();
        // Obstacles are rows of decorations.csv: the removal price and the spawn weight.
        for (ObstacleType type : ObstacleType.all) {
            DecorationKind kind = DecorationKind.valueOf(type.name());
            type.setModel(kind.getCost(), kind.getAmount());
        }
        ObstacleType.buildWeightedTable();
    }
}
