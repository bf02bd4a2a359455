/*
 * Keeps a per-village list of integer entries in a BuildingSlots pile, hands out its slots, and
 * round-trips the entries through LootData. Saving writes loot only when the session is persistent
 * and at least one entry exists, and getCurrentLevel reads the same entries as star counts.
 */
package com.zenvonia.clashofclans.loot;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.game.slot.ActionFactory;
import com.zenvonia.clashofclans.game.slot.BuildingSlots;
import com.zenvonia.clashofclans.protocol.LootData;
import com.zenvonia.clashofclans.protocol.SaveWriter;

public class LootStash extends VillageComponent {
    private final BuildingSlots pile;

    public LootStash(Village vilg) {
        super(vilg);
        pile = new BuildingSlots(vilg);
    }

    public ActionFactory getLootAt(int index) {
        return pile.get(index);
    }

    public ActionFactory getLoot() {
        return pile.acquire();
    }

    @Override
    public void reset() {
        pile.reset();
    }

    public void applyLoot(LootData lootData) {
        pile.load(lootData.getEntriesList());
    }

    public void save(SaveWriter writer) {
        if (village.getSession().isPersistent()) {
            LootData lootData = buildLootData();
            // An empty pile writes nothing, so the writer gets no loot section.
            if (lootData.getEntriesCount() > 0)
                writer.setLoot(lootData);
        }
    }

    public LootData buildLootData() {
        return LootData.newBuilder()
                .addAllEntries(pile.getEntries())
                .build();
    }

    /** The campaign's level to play next: the first one not yet won (1-based). */
    public int getCurrentLevel() {
        int won = 0;
        for (Integer stars : pile.getEntries()) {
            // Counting stops at the first entry of zero or less, so later wins are not counted;
            // entries [3, 2, 0, 1] give won = 2 and level 3, and an empty pile gives level 1.
            if (stars <= 0) break;
            won++;
        }
        return won + 1;
    }
}
