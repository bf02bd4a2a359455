package com.zenvonia.clashofclans.logic.housing;

import com.zenvonia.clashofclans.game.battle.TroopQueue;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;

/** Troops held in slots, one kind and level per slot, against a housing capacity. */
public class TroopInventory extends TroopQueue {
    private int capacity;

    public int getCapacity() { return capacity; }
    public void setCapacity(int capacity) { this.capacity = capacity; }
    public int getSlotCount() { return size(); }

    public int getUsedSpace() {
        int used = 0;
        for (int i = 0; i < size(); i++) used += getTroop(i).getHousingSpace() * getCount(i);
        return used;
    }

    /** Takes troops in when their housing space fits; false, and nothing taken, when it does not. */
    public boolean store(TroopType type, int level, int count) {
        if (getUsedSpace() + type.getHousingSpace() * count > capacity) return false;
        add(type, level, count);
        return true;
    }
}
