/*
 * Groups loaded csv records into one level-indexed table per building type, keyed by the type each
 * record's name spells.
 */
package com.zenvonia.clashofclans.gamedata;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.game.table.RowTable;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Groups csv rows by the type their name gives, each group indexed by level. */
class TableLoader {
    static <T extends GameRecord> Map<BuildingType, RowTable<T>> load(List<T> records) {
        Map<BuildingType, RowTable<T>> tables = new EnumMap<>(BuildingType.class);
        for (T record : records) {
            // BuildingType.valueOf throws when a name matches no constant, which stops the whole
            // load.
            BuildingType type = BuildingType.valueOf(record.getName());
            RowTable<T> table = tables.get(type);
            if (table == null) {
                table = new RowTable<>(type.getMaxLevel());
                tables.put(type, table);
            }
            // Levels must lie in 1 to the type's max: with max 5, levels 1 to 5 pass and 0 or 6
            // throw a DataException.
            if (record.getLevel() < 1 || record.getLevel() > type.getMaxLevel()) {
                throw new DataException(record.getName() + " level " + record.getLevel() + " out of range");
            }
            table.put(record.getLevel(), record);
        }
        return tables;
    }
}
