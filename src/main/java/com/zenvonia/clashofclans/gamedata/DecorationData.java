/*
 * Reads csv/decorations.csv, which has one row per decoration and no levels. For each row it sets
 * the price and amount on the matching DecorationKind and the unlock level on the BuildingType of
 * the same name.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.decoration.DecorationKind;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.util.CsvLoader;

import java.util.List;

public class DecorationData {

    @com.c.a.a.c(a = 0) public String name;
    @com.c.a.a.c(a = 1) public ResourceType costResource;
    @com.c.a.a.c(a = 2) public int cost;
    @com.c.a.a.c(a = 3) public int amount;
    @com.c.a.a.c(a = 4) public int unlockLevel;

    /**
     * A flat price of cost in costResource, with no time part.
     */
    public BattleInfo getCost() {
        return ResourceAmounts.of(costResource, cost);
    }

    static void loadDecorations() {
        List<DecorationData> records = CsvLoader.readObjects(
                "csv/decorations.csv",
                DecorationData.class);
        for (DecorationData data : records) {
            // The row's name has to name both a DecorationKind and a BuildingType.
            DecorationKind kind = DecorationKind.valueOf(data.name);
            kind.setCost(data.getCost(), data.amount);

            BuildingType buildingType = BuildingType.valueOf(data.name);
            buildingType.setDecorationLevel(data.unlockLevel);
        }
    }
}
