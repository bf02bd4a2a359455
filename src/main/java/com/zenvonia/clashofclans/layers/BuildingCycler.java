/*
 * Keeps an ordered list of buildings and steps backward or forward through it, wrapping at both
 * ends. addBuilding asks indexFor where to insert, so a new building lands after any leading run
 * of its own type or of lower barracks, and in front of the first other building. previousBuilding
 * and nextBuilding find the given building by identity and return its neighbour, or null unless
 * the list holds at least two buildings.
 */
package com.zenvonia.clashofclans.layers;

import com.zenvonia.clashofclans.ClashGame;
import com.zenvonia.clashofclans.battle.ActorSkin;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.defense.BuildingView;
import com.zenvonia.clashofclans.model.building.BuildingType;

import java.util.ArrayList;

public class BuildingCycler extends ViewBase {
    
    /**
     * Insertion order from indexFor is the cycling order.
     */
    private ArrayList<Building> entities;

    public BuildingCycler(LayerPool pool, ClashGame world, ActorSkin viewport) {
        super(pool, world, viewport);
        entities = new ArrayList<Building>();
    }

    public void addBuilding(Building b) {
        if(b != null) {
            BuildingType type = b.getInfo().getType();
            // Null buildings are ignored.
            entities.add(indexFor(type), b);
        }
    }

    public void removeBuilding(BuildingView b) {
        // Removes the view's building by equals; nothing happens if it is absent.
        entities.remove(b.getBuilding());
    }

    /**
     * Returns size, or 0 on an empty list, when no stop is found. Example: adding Barracks_B to
     * [Barracks_A, Cannon] skips index 0 and returns 1, giving [A, B, Cannon]. Adding a Mortar to
     * [Cannon, Mortar] returns 0, so the new Mortar goes to the front.
     */
    public int indexFor(BuildingType type) {
        int size = entities.size();
        for(int i = 0; i < size; ++i) {
            BuildingType t = entities.get(i).getInfo().getType();

            /* We are trying hard to maintain the order of barracks here :) */
            if((type == BuildingType.Barracks_B && t == BuildingType.Barracks_A) ||
                    (type == BuildingType.Barracks_C && (t == BuildingType.Barracks_A || t == BuildingType.Barracks_B)))
                continue;

            if(type == t)
                continue;

            return i;
        }
        return size;
    }

    public void clear() {
        entities.clear();
    }

    public boolean hasMultiple() {
        return entities.size() > 1;
    }

    public void onClose() {
    }

    public Building previousBuilding(Building b) {
        if(b != null && hasMultiple()) {
            int pos = 0, size = entities.size();
            // Identity search; a building not in the list leaves pos at 0 and is treated as the
            // first entry.
            for(int i = 0; i < size; ++i) {
                if(b == entities.get(i)) {
                    pos = i;
                    break;
                }
            }
            
            /* If first item, then cycle to last item. */
            if(pos == 0) {
                pos = size - 1;
                return entities.get(pos);
            } else {
                return entities.get(pos - 1);
            }
        }
        return null;
    }

    public Building nextBuilding(Building b) {
        if(b != null && hasMultiple()) {
            int pos = 0, size = entities.size();
            for(int i = 0; i < size; ++i) {
                if(b == entities.get(i)) {
                    pos = i;
                    break;
                }
            }
            
            /* If last item, then cycle to first item. */
            if(pos == size - 1) {
                pos = 0;
                return entities.get(pos);
            } else {
                return entities.get(pos + 1);
            }
        }
        return null;
    }

}
