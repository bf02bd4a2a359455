/*
 * Places one defender copy of the selected hero beside the town hall, at most once per reset.
 * tryPlace stops for good, marking itself placed, when no hero is selected, the selected hero is
 * inactive or the village has no base. Otherwise it places only when a building of the hero's type
 * lies within the squared town hall size, and it retries on later calls if none does. The
 * defender's storage is watched: its amount is kept as placedId, and releaseUnit writes that value
 * back to the selected hero through setSelectedLevel.
 */
package com.zenvonia.clashofclans.hero;

import com.zenvonia.clashofclans.game.Distances;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.game.entity.UnitRole;
import com.zenvonia.clashofclans.game.geometry.Bounds;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.model.hero.HeroInstanceFactory;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.game.grid.GridX;
import com.zenvonia.clashofclans.game.grid.GridY;
import com.zenvonia.clashofclans.storage.ResourceStorage;
import com.zenvonia.clashofclans.storage.StorageListener;
import com.zenvonia.clashofclans.util.Resettable;

import java.util.List;

class HeroAutoPlacer implements Resettable, StorageListener {

    private final HeroManager manager;

    private ResourceStorage placement;
    /**
     * Last amount reported by the defender's storage. -1 means nothing has been reported, so
     * releaseUnit does nothing. The value is kept after the storage empties.
     */
    private int placedId = -1;
    private boolean placed;

    public HeroAutoPlacer(HeroManager manager) {
        this.manager = manager;
    }

    // tryPlace
    // @formatter:off
    //   ┌──────────────┐
    //   │ placed?      │──yes──> return
    //   └──────┬───────┘
    //          no
    //   ┌──────▼───────┐
    //   │ hero selected│──no──> placed=true; return
    //   └──────┬───────┘
    //          yes
    //   ┌──────▼───────┐
    //   │ hero active? │──no──> placed=true; return
    //   └──────┬───────┘
    //          yes
    //   ┌──────▼───────┐
    //   │ base exists? │──no──> placed=true; return
    //   └──────┬───────┘
    //          yes
    //   ┌──────▼────────────────────────────┐
    //   │ check nearby hero buildings       │
    //   │ if any within size^2 → placeDefender
    //   └────────────────────────────────────┘
    // @formatter:on
    public void tryPlace() {
        if (placed) {
            return;
        }

        HeroType type = manager.getSelectedHero();
        if (type == null) {
            placed = true;
            return;
        }

        if (!manager.isSelectedActive()) {
            placed = true;
            return;
        }

        Village village = manager.village();
        Base base = village.base();
        if (base == null) {
            placed = true;
            return;
        }

        int townX = base.x();
        int townY = base.y();
        int townSize = BuildingRegistry.TownHall.getSize();
        // Limit on the squared gap. For a town hall size of 4, a building qualifies at a squared
        // gap of 16 or less.
        int limit = townSize * townSize;

        List<Building> buildings = village.buildingsOf(type.buildingType());
        for (int i = 0, len = buildings.size(); i < len; i++) {
            Building building = buildings.get(i);
            int dist = Distances.squaredGap(townX, townY, building);
            // The first qualifying building is enough. When none qualifies, placed stays false, so
            // the next call checks again.
            if (dist <= limit) {
                placeDefender();
                return;
            }
        }
    }

    private void placeDefender() {
        HeroType type = manager.getSelectedHero();
        // Created from getHealth, which returns the selected hero state's getLevel value.
        HeroInstance defender = HeroInstanceFactory.create(type, manager.getHealth());

        Bounds townBounds = manager.village().base().bounds();
        // Offsets of 3 on x and 1 on y from the base bounds origin, each passed through clampMin
        // with 1 and then toTile. For bounds at (0, 0) the inputs are 3 and 1.
        int xPos = GridX.clampMin(townBounds.x() + 3, 1);
        int yPos = GridY.clampMin(townBounds.y() + 1, 1);
        xPos = GridX.toTile(xPos);
        yPos = GridY.toTile(yPos);
        defender.position().moveTo(xPos, yPos);

        defender.setRole(UnitRole.Defender);
        defender.storage().setCapacity(manager.getRange());

        SkillType skill = type.skill();
        int level = manager.getCountOf(skill);
        int speed = skill.getSpeed(level);
        // The value set as the hero's level is the skill's getSpeed, taken at the count returned
        // by getCountOf(skill).
        defender.hero().setLevel(speed);

        placement = defender.storage();
        // Registering here is what feeds onChanged and onEmpty. The listener removes itself when
        // this storage empties.
        placement.addListener(this);
        manager.village().addHeroInstance(defender);
        placed = true;
    }

    public void releaseUnit() {
        if (placedId != -1) {
            manager.setSelectedLevel(placedId);
        }
    }

    @Override
    public void onChanged(ResourceStorage storage) {
        if (storage == placement) {
            placedId = storage.getAmount();
        }
    }

    @Override
    public void onSpent(ResourceStorage storage) {
    }

    @Override
    public void onEmpty(ResourceStorage storage) {
        if (storage == placement) {
            placement = null;
            storage.removeListener(this);
        }
    }

    @Override
    public void reset() {
        // Lets tryPlace place again and forgets the watched storage and the recorded amount.
        placed = false;
        placement = null;
        placedId = -1;
    }

}
