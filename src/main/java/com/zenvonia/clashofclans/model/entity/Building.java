package com.zenvonia.clashofclans.model.entity;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.entity.SceneEvent;
import com.zenvonia.clashofclans.game.event.GameEvent;
import com.zenvonia.clashofclans.game.model.building.BuildingRegistry;
import com.zenvonia.clashofclans.game.object.GameObject;
import com.zenvonia.clashofclans.game.upgrade.UpgradeTask;
import com.zenvonia.clashofclans.game.world.Footprint;
import com.zenvonia.clashofclans.model.building.BuildingListener;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.StorageDefinition;
import com.zenvonia.clashofclans.model.level.BuildingLevel;
import com.zenvonia.clashofclans.world.building.TilePosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Anything placed on the village grid: buildings, traps, walls, decorations and obstacles. It has
 * a type, an id in its village, a footprint on the grid and a level; x and y are the tile of the
 * footprint's centre.
 * A building of level 0 is still being built; its upgrade task takes it a level up.
 */
public class Building extends StorageDefinition implements TilePosition, GameObject, com.zenvonia.clashofclans.game.level.Levelled {
    private final BuildingType type;
    private final Footprint footprint;
    private final UpgradeTask upgradeTask = new UpgradeTask(this);
    private int id = -1;
    private int level;
    private Village village;
    private Object view;
    private final List<BuildingListener> listeners = new ArrayList<BuildingListener>();

    /** A building the pools hold in reserve: of the first kind until one is made for a village. */
    protected Building() {
        this(BuildingType.values()[0]);
    }

    public Building(BuildingType type) {
        this.type = type;
        this.footprint = new Footprint(this, type.getSize());
        this.level = type.getDefaultLevel();
        refreshHitpoints();
    }

    @Override
    public BuildingType getType() {
        return type;
    }

    public BuildingType getInfo() {
        return type;
    }

    public BuildingType getCategory() {
        return type;
    }

    public BuildingType getData() {
        return type;
    }

    /** The per-level stats of a building or trap; null for decorations and obstacles. */
    public BuildingRegistry getRegistry() {
        return type.isBuilding() ? BuildingRegistry.of(type) : null;
    }

    public BuildingRegistry getStats() {
        return getRegistry();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Village getVillage() {
        return village;
    }

    /** Set when the village takes the object in, which its listeners hear; cleared when it lets it go. */
    public void setVillage(Village village) {
        this.village = village;
        if (village != null) {
            SceneEvent event = new SceneEvent(this);
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onSceneEvent(event);
                listeners.get(i).onSceneEnter(event);
            }
        }
    }

    public void addBuildingListener(BuildingListener listener) {
        listeners.add(listener);
    }

    public void removeBuildingListener(BuildingListener listener) {
        listeners.remove(listener);
    }

    /** The view that shows it, if any. */
    public void setView(Object view) {
        this.view = view;
    }

    public Object getView() {
        return view;
    }

    public Footprint getFootprint() {
        return footprint;
    }

    public int getX() {
        return footprint.getCenterX() - Village.TILE_OFFSET;
    }

    public int getY() {
        return footprint.getCenterY() - Village.TILE_OFFSET;
    }

    /** Buildings stand on the ground. */
    @Override
    public int getHeight() {
        return 0;
    }

    public TilePosition getPosition() {
        return this;
    }

    public float getMapX() {
        return getX();
    }

    public float getMapY() {
        return getY();
    }

    public void moveTo(int tileX, int tileY) {
        footprint.moveTo(tileX, tileY);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        refreshHitpoints();
        onLevelChanged();
        BuildingLevel info = getLevelInfo();
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onLevelChanged(info);
            listeners.get(i).onLevel(info);
        }
        if (village != null) {
            village.fireEvent(GameEvent.BuildingLevelChanged);
        }
    }

    // A building of a loaded type starts each level with that level's full hit points.
    private void refreshHitpoints() {
        BuildingRegistry registry = getRegistry();
        if (registry != null && registry.isLoaded() && level > 0) {
            getStorage().setCapacity(registry.getHitpoints(level));
        }
    }

    /** Lets a kind of building take on its new level's values. */
    protected void onLevelChanged() {
    }

    public BuildingLevel getLevelInfo() {
        return new BuildingLevel(this);
    }

    public BuildingLevel getLevelData() {
        return getLevelInfo();
    }

    public BuildingLevel getLevelState() {
        return getLevelInfo();
    }

    public BuildingLevel getNextLevel() {
        return new BuildingLevel(type, level + 1);
    }

    public UpgradeTask getUpgradeTask() {
        return upgradeTask;
    }

    public UpgradeTask getUpgrades() {
        return upgradeTask;
    }

    public UpgradeTask getUpgrade() {
        return upgradeTask;
    }

    /** Troops attack what counts as a building of the village; traps stay hidden. */
    public boolean isTargetable() {
        return type.isBuilding() && type.getCategory() != com.zenvonia.clashofclans.game.model.building.BuildingCategory.Trap
                && level > 0;
    }

    /** Called after the village has removed the object. */
    public void onRemoved() {
        upgradeTask.reset();
    }

    /** Ticked by the village on the game clock. */
    public void update() {
        upgradeTask.tick();
    }

    public void reset() {
        id = -1;
        village = null;
        level = type.getDefaultLevel();
        upgradeTask.reset();
    }

    private com.zenvonia.clashofclans.world.attack.AttackEvent weapon;

    /** A defense's attack at its level, from the data table; null for what does not shoot. */
    public com.zenvonia.clashofclans.world.attack.AttackEvent getWeapon() {
        BuildingRegistry registry = getRegistry();
        if (registry == null || com.zenvonia.clashofclans.world.attack.AttackEvent.categoryOf(this)
                != com.zenvonia.clashofclans.game.model.building.BuildingCategory.Defense) {
            return null;
        }
        if (weapon == null) {
            weapon = new com.zenvonia.clashofclans.world.attack.AttackEvent(this);
        }
        weapon.configure(registry.getDamage(level), registry.getRange(level), registry.getMinValue(),
                registry.getSplashRadius(level), registry.getAttackTypes(), null, false, true);
        return weapon;
    }

    public com.zenvonia.clashofclans.world.attack.AttackEvent getTargetTracker() {
        return getWeapon();
    }

    public com.zenvonia.clashofclans.world.attack.AttackEvent getAttack() {
        return getWeapon();
    }

    private final com.zenvonia.clashofclans.h.x.spell.TargetTracker freeze = new com.zenvonia.clashofclans.h.x.spell.TargetTracker(this);

    /** Held by a freeze spell: a frozen defense does not shoot. */
    public com.zenvonia.clashofclans.h.x.spell.TargetTracker getFreezeEffect() {
        return freeze;
    }

    public BuildingRegistry getConfig() {
        return getRegistry();
    }

    /** A building's owner is its view. */
    @Override
    public Object getOwner() {
        return getView();
    }

    @Override
    public void setOwner(Object owner) {
        setView(owner);
    }

    public BuildingLevel getUpgradeData() {
        return getNextLevel();
    }

    public BuildingType getKind() {
        return getType();
    }

    // The views' names: the view that shows it, its upgrade task.
    public void attachView(Object view) {
        setView(view);
    }

    public UpgradeTask getState() {
        return getUpgradeTask();
    }

    private com.zenvonia.clashofclans.model.event.BuildingEvents buildingEvents;

    /** Its upgrade task's changes, told to building listeners. */
    public com.zenvonia.clashofclans.model.event.BuildingEvents getBuildingEvents() {
        if (buildingEvents == null) {
            buildingEvents = new com.zenvonia.clashofclans.model.event.BuildingEvents();
            getUpgradeTask().addListener(buildingEvents);
        }
        return buildingEvents;
    }

    public UpgradeTask getEventSource() {
        return getUpgradeTask();
    }

    /** A building given up before it was placed: out of its village, without a view. */
    public void discard() {
        if (getVillage() != null) getVillage().removeBuilding(this);
        setView(null);
    }

    /** Put with its corner at the grid cell. */
    public void set(int tileX, int tileY) {
        moveTo(tileX, tileY);
    }

    /** Where its upgrade stands. */
    public com.zenvonia.clashofclans.game.upgrade.UpgradeTask getStatus() {
        return getUpgradeTask();
    }
    private boolean selected;
    /** Set while the player has it selected on the map. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /** The buildings of its village the player has selected. */
    public List<Building> getSelectedBuildings() {
        List<Building> selection = new ArrayList<Building>();
        if (village != null) {
            for (Building b : village.getBuildings()) {
                if (b.selected) {
                    selection.add(b);
                }
            }
        }
        return selection;
    }
    /** What its storage views show and listen to: its hit points. */
    public com.zenvonia.clashofclans.storage.ResourceStorage getLayer() {
        return getStorage();
    }
}
