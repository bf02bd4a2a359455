/*
 * The hidden tesla model starts hidden and turns revealed the first time its attack reports a
 * weapon start, then tells each HiddenTeslaListener once. It hooks itself onto its attack only
 * inside getWeapon, so reveals are heard only after something has fetched the weapon. reset hides
 * it again for the next battle.
 */
package com.zenvonia.clashofclans.model.building.defense;

import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.combat.Weapon;
import com.zenvonia.clashofclans.model.core.GridPosition;
import com.zenvonia.clashofclans.world.attack.AttackEvent;
import com.zenvonia.clashofclans.world.attack.AttackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A hidden tesla: hidden until its attack first takes a target, then revealed for the rest of the
 * battle.
 */
public class HiddenTeslaModel extends DefenseBuilding implements AttackListener {
    private final List<HiddenTeslaListener> listeners = new ArrayList<HiddenTeslaListener>();
    private AttackEvent watched;
    private boolean revealed;

    public HiddenTeslaModel() {
        super(BuildingType.HiddenTesla);
    }

    public boolean isRevealed() {
        return revealed;
    }

    public void reveal() {
        // The guard makes reveal happen once: a later weapon start in the same battle changes
        // nothing and fires no listener.
        if (!revealed) {
            revealed = true;
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onReveal(this);
            }
        }
    }

    public void addListener(HiddenTeslaListener listener) {
        listeners.add(listener);
    }

    public void removeListener(HiddenTeslaListener listener) {
        listeners.remove(listener);
    }

    @Override
    public AttackEvent getWeapon() {
        AttackEvent weapon = super.getWeapon();
        // Building caches one AttackEvent and returns it on every call, so comparing with watched
        // adds this listener once instead of on each fetch.
        if (weapon != null && weapon != watched) {
            weapon.addListener(this);
            watched = weapon;
        }
        return weapon;
    }

    @Override
    public void onWeaponStart(Weapon weapon) {
        reveal();
    }

    @Override
    public void reset() {
        super.reset();
        // watched is kept, because the cached attack still has this model as a listener.
        revealed = false;
    }

    /** Its footprint: corner tile and size. */
    @Override
    public GridPosition getPosition() {
        // A new view of the footprint is made on each call and read live, so it follows moves;
        // height 0 keeps it on the ground.
        return new GridPosition() {
            @Override public int getTileX() { return getFootprint().getX(); }
            @Override public int getTileY() { return getFootprint().getY(); }
            @Override public int getHeight() { return 0; }
            @Override public int getSize() { return getFootprint().getSize(); }
        };
    }

    /** Where it comes out of hiding. */
    public float getTargetX() {
        return getMapX();
    }

    public float getTargetY() {
        return getMapY();
    }
}
