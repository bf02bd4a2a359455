package com.zenvonia.clashofclans.game;

import com.zenvonia.clashofclans.game.army.TroopBuilder;
import com.zenvonia.clashofclans.game.battle.Battle;

import com.zenvonia.clashofclans.game.component.VillageComponent;
import com.zenvonia.clashofclans.game.cost.BattleInfo;
import com.zenvonia.clashofclans.game.cost.ResourceAmounts;
import com.zenvonia.clashofclans.game.entity.building.Base;
import com.zenvonia.clashofclans.game.entity.obstacle.Obstacle;
import com.zenvonia.clashofclans.game.event.GameEvent;
import com.zenvonia.clashofclans.game.feature.builder.TownHallUpgradeCost;
import com.zenvonia.clashofclans.game.feature.clan.CreateClanConfig;
import com.zenvonia.clashofclans.game.feature.shield.ShieldCost;
import com.zenvonia.clashofclans.game.object.building.ArmyCampComponent;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.task.ObstacleBody;
import com.zenvonia.clashofclans.game.unit.Unit;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.game.unit.troop.TroopType;
import com.zenvonia.clashofclans.h.x.skill.SkillType;
import com.zenvonia.clashofclans.h.x.spell.SpellType;
import com.zenvonia.clashofclans.game.wall.Wall;
import com.zenvonia.clashofclans.hero.HeroManager;
import com.zenvonia.clashofclans.loot.LootStash;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.building.impl.BuildingFactory;
import com.zenvonia.clashofclans.model.building.trap.Trap;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.obstacle.ObstacleRemovalManager;
import com.zenvonia.clashofclans.protocol.SaveWriter;
import com.zenvonia.clashofclans.protocol.VillageData;
import com.zenvonia.clashofclans.resource.ResourceManager;
import com.zenvonia.clashofclans.spawn.SpawnManager;
import com.zenvonia.clashofclans.util.SeededRandom;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A village: the objects on its 44 by 44 grid (footprints at cells 0 to 43; positions in tiles
 * centred on 0, from -22 to 21), its resources, builders, obstacles, heroes and
 * loot, its game clock and the mode it is shown in. Every change fires a GameEvent, which moves the
 * revision on; commands are stamped with it.
 */
public class Village {
    public static final int SIZE = 44;
    /** Tile x is grid cell x - TILE_OFFSET. */
    public static final int TILE_OFFSET = SIZE / 2;
    private static final long DAY = 86400000L;

    private final ElapsedClock clock = new ElapsedClock();
    private final VillageRules rules = new VillageRules(this);
    private final Random random = new Random();
    private final List<Building> buildings = new ArrayList<Building>();
    private final List<Object> units = new ArrayList<Object>();
    private final List<VillageComponent> components = new ArrayList<VillageComponent>();
    private final ResourceManager resources;
    private final HeroManager heroes;
    private final ObstacleRemovalManager obstacles;
    private final LootStash loot;
    private final TroopBuilder army = new TroopBuilder();
    private final Map<TroopType, Integer> troopLevels = new EnumMap<TroopType, Integer>(TroopType.class);
    private final long[] shieldCooldownEnds = new long[3];
    private CommandKind mode = CommandKind.Normal;
    private SceneType sceneType = SceneType.Home;
    private Object scene;
    private boolean paused;
    private int nextId;
    private int revision;
    private int busyBuilders;
    private long playerId;
    private String playerName = "";
    private int exp;
    private int level = 1;
    private int trophies;
    private long shieldEnd;
    private long saveTime;

    public Village() {
        resources = add(new ResourceManager(this));
        heroes = add(new HeroManager(this));
        obstacles = add(new ObstacleRemovalManager(this));
        add(new SpawnManager(this));
        loot = add(new LootStash(this));
    }

    private <T extends VillageComponent> T add(T component) {
        components.add(component);
        return component;
    }

    // ---- clock, mode, events

    /** One frame: the clock moves on, then every component and object catches up with it. */
    public void update() {
        if (paused || !clock.tick()) {
            return;
        }
        for (int i = 0; i < components.size(); i++) {
            components.get(i).update();
        }
        for (int i = 0; i < buildings.size(); i++) {
            if (!(buildings.get(i) instanceof com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding)) buildings.get(i).update(); // the resources update those
        }
        for (com.zenvonia.clashofclans.game.upgrade.TroopUpgrade task : troopUpgrades.values()) task.tick();
        if (scene instanceof Battle) {
            ((Battle) scene).update(clock.elapsed());
        }
    }

    public void pause() {
        paused = true;
    }

    /** Runs on after a pause; the next update counts the time it was paused too. */
    public void refresh() {
        paused = false;
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    public Clock getClock() {
        return clock;
    }

    public Clock getTick() {
        return clock;
    }

    public Clock getTimer() {
        return clock;
    }

    public Random getRandom() {
        return random;
    }

    public int getRevision() {
        return revision;
    }

    public void fireEvent(GameEvent event) {
        revision++;
    }

    public void fire(GameEvent event) {
        fireEvent(event);
    }

    public void setMode(CommandKind mode) {
        CommandKind old = this.mode;
        this.mode = mode;
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onModeChanged(old, mode);
        }
    }

    public CommandKind getMode() {
        return mode;
    }

    public CommandKind getKind() {
        return mode;
    }

    public CommandKind getCommandKind() {
        return mode;
    }

    public void setSceneType(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    public SceneType getSceneType() {
        return sceneType;
    }

    /** The battle or guide scene the village is in, if any. */
    public Object getScene() {
        return scene;
    }

    public void setScene(Object scene) {
        this.scene = scene;
    }

    public VillageRules getSession() {
        return rules;
    }

    public VillageRules rules() {
        return rules;
    }

    public VillageRules getSettings() {
        return rules;
    }

    public VillageRules getConfig() {
        return rules;
    }

    /** Empties the village back to its starting state, in Normal mode. */
    public void reset() {
        for (int i = buildings.size() - 1; i >= 0; i--) {
            buildings.get(i).reset();
        }
        buildings.clear();
        units.clear();
        // and what a battle left on it
        troops.clear();
        heroInstances.clear();
        spells.clear();
        for (int i = 0; i < components.size(); i++) {
            components.get(i).reset();
        }
        troopLevels.clear();
        troopUpgrades.clear();
        army.clear();
        army.setCapacity(0);
        java.util.Arrays.fill(shieldCooldownEnds, 0L);
        mode = CommandKind.Normal;
        sceneType = SceneType.Home;
        scene = null;
        paused = false;
        nextId = 0;
        busyBuilders = 0;
        exp = 0;
        level = 1;
        trophies = 0;
        shieldEnd = 0L;
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    // ---- saving

    /** Restores what the save holds into the objects already in the village. */
    public void load(VillageData data) {
        for (com.zenvonia.clashofclans.protocol.BuildingEntry entry : data.getBuildingsList()) {
            Building building = BuildingFactory.create(BuildingType.values()[entry.getType()]);
            building.moveTo(entry.getX(), entry.getY());
            building.setLevel(entry.getLevel());
            nextId = entry.getId();
            addBuilding(building);
            for (com.zenvonia.clashofclans.protocol.FriendEntry t : entry.getQueueList()) // a barracks' queue, its first troop's training part done
                ((com.zenvonia.clashofclans.model.objects.buildings.Barracks) building).getTrainingQueue().add(TroopType.fromId(t.getTroopTypeId()), t.getCount());
            if (!entry.getQueueList().isEmpty()) ((com.zenvonia.clashofclans.model.objects.buildings.Barracks) building).getTrainingQueue().getProgress().advance(entry.getTrained());
        }
        if (data.hasNextId()) nextId = data.getNextId(); // as the server counts: an id removed is not given again
        for (com.zenvonia.clashofclans.protocol.BuildingEntry entry : data.getBuildingsList()) // the builds and upgrades under way, once the builders' huts stand
            if (entry.hasUpgradeEnd()) findBuilding(entry.getId()).getUpgradeTask().load(entry.getUpgradeStart(), entry.getUpgradeEnd());
        for (com.zenvonia.clashofclans.protocol.FriendEntry t : data.getArmyList()) // the troops in the camps
            army.add(TroopType.fromId(t.getTroopTypeId()), t.getCount());
        if (data.hasResearch()) // the research under way
            getTroopUpgrade(TroopType.fromId(data.getResearch().getBuildingId())).load(data.getResearch().getStart(), data.getResearch().getEnd());
        if (data.hasResources()) {
            resources.load(data.getResources());
        }
        if (data.hasObstacles()) {
            obstacles.load(data.getObstacles());
        }
        if (data.hasHeroes()) {
            heroes.loadState(data.getHeroes());
        }
        if (data.hasLoot()) {
            loot.applyLoot(data.getLoot());
        }
        if (data.hasPlayer()) { // whose village, as a visit's HUD names it
            playerId = data.getPlayer().getUserId();
            playerName = data.getPlayer().getName();
        }
        if (data.hasClan()) { // the player's clan as the server knows it: its id, name, level, members and badge
            setClan(data.getClan().getClanId(), data.getClan().getName(), data.getClan().getLevel(), data.getClan().getRemainingLevel());
            setClanBadge(data.getClan().getFlagId());
        }
        clanData.getTroops().clear(); // the clan castle's troops, at the levels they were given at
        for (com.zenvonia.clashofclans.protocol.FriendEntry t : data.getCastleTroopsList())
            clanData.getTroops().addUnits(com.zenvonia.clashofclans.game.unit.troop.TroopType.fromId(t.getTroopTypeId()), t.getLevel(), t.getCount());
        achievements.setProgress(data.getTasksList()); // the tasks' progress, as the server keeps it
        java.util.List<Long> shields = data.getShieldsList(); // the time the shield has left and each kind's cooldown, as the server keeps them
        if (shields.size() == 1 + shieldCooldownEnds.length) {
            shieldEnd = clock.baseline() + shields.get(0);
            for (int i = 0; i < shieldCooldownEnds.length; i++) shieldCooldownEnds[i] = clock.baseline() + shields.get(i + 1);
        }
        for (com.zenvonia.clashofclans.protocol.FriendEntry t : data.getTroopLevelsList()) // the levels researched
            troopLevels.put(TroopType.fromId(t.getTroopTypeId()), t.getLevel());
        saveTime = clock.baseline();
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    public VillageData save() {
        SaveWriter writer = new SaveWriter();
        for (Building b : buildings) {
            com.zenvonia.clashofclans.protocol.BuildingEntry.Builder entry = com.zenvonia.clashofclans.protocol.BuildingEntry.newBuilder().setId(b.getId()).setType(b.getType().ordinal()).setLevel(b.getLevel()).setX(b.getFootprint().getX()).setY(b.getFootprint().getY());
            if (b.getUpgradeTask() != null && b.getUpgradeTask().isActive()) entry.setUpgrade(b.getUpgradeTask().getStart(), b.getUpgradeTask().getEnd()); // what load reads: the work under way,
            if (b instanceof com.zenvonia.clashofclans.model.objects.buildings.Barracks) { // a barracks' queue
                com.zenvonia.clashofclans.model.training.TrainingQueue queue = ((com.zenvonia.clashofclans.model.objects.buildings.Barracks) b).getTrainingQueue();
                for (int i = 0; i < queue.getTypeCount(); i++) entry.addQueue(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(queue.getTroopAt(i).getId()).setCount(queue.getCount(queue.getTroopAt(i))).build());
                entry.setTrained(queue.getProgress().getElapsed());
            }
            writer.addBuildings(entry.build());
        }
        writer.setNextId(nextId);
        for (TroopType type : army.getUnits()) // and the camps' troops
            writer.addArmy(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(type.getId()).setCount(army.getCount(type)).build());
        com.zenvonia.clashofclans.logic.housing.ClanTroopInventory castle = clanData.getTroops(); // the clan castle's troops, the shield, the levels researched and the research under way, as load reads them
        for (int i = 0; i < castle.size(); i++)
            writer.addCastleTroops(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(castle.getType(i).getId()).setLevel(castle.getLevel(i)).setCount(castle.getCount(i)).build());
        writer.addShields(shieldEnd - clock.baseline());
        for (long end : shieldCooldownEnds) writer.addShields(end - clock.baseline());
        for (Map.Entry<TroopType, Integer> level : troopLevels.entrySet())
            writer.addTroopLevels(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(level.getKey().getId()).setLevel(level.getValue()).build());
        for (com.zenvonia.clashofclans.game.upgrade.TroopUpgrade task : troopUpgrades.values()) // and the research under way
            if (task.isActive()) writer.setResearch(com.zenvonia.clashofclans.protocol.ObstacleEntry.newBuilder().setId(task.getType().getId()).setStart(task.getStart()).setEnd(task.getEnd()).build());
        resources.save(writer);
        obstacles.save(writer);
        heroes.saveState(writer);
        loot.save(writer);
        saveTime = clock.baseline();
        return writer.build();
    }

    public long getSaveTime() {
        return saveTime;
    }

    // ---- objects on the grid

    /** Takes the object in under the next id; every component hears of it. One already here is refused. */
    public boolean addBuilding(Building building) {
        if (buildings.contains(building)) return false;
        building.setId(nextId++);
        building.setVillage(this);
        buildings.add(building);
        for (int i = 0; i < components.size(); i++) {
            components.get(i).onBuildingAdded(building);
        }
        refreshArmyCapacity();
        fireEvent(GameEvent.BuildingAdded);
        return true;
    }

    public void removeBuilding(Building building) {
        if (buildings.remove(building)) {
            for (int i = 0; i < components.size(); i++) {
                components.get(i).onBuildingRemoved(building);
            }
            building.onRemoved();
            building.setVillage(null);
            refreshArmyCapacity();
            fireEvent(GameEvent.BuildingRemoved);
        }
    }

    public Building findBuilding(int id) {
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).getId() == id) {
                return buildings.get(i);
            }
        }
        return null;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public List<Building> buildingsOf(BuildingType type) {
        List<Building> list = new ArrayList<Building>();
        for (Building building : buildings) {
            if (building.getType() == type) {
                list.add(building);
            }
        }
        return list;
    }

    public <T> List<T> getBuildings(BuildingType type, Class<T> kind) {
        List<T> list = new ArrayList<T>();
        for (Building building : buildings) {
            if (building.getType() == type && kind.isInstance(building)) {
                list.add(kind.cast(building));
            }
        }
        return list;
    }

    /** Buildings proper: no traps, walls, decorations or obstacles. */
    public List<Building> getStructures() {
        List<Building> list = new ArrayList<Building>();
        for (Building building : buildings) {
            if (building.isTargetable() && building.getType() != BuildingType.Wall) {
                list.add(building);
            }
        }
        return list;
    }

    public List<Obstacle> getObstacles() {
        return getBuildingsOf(Obstacle.class);
    }

    public List<Wall> getWalls() {
        return getBuildingsOf(Wall.class);
    }

    public List<Trap> getTraps() {
        return getBuildingsOf(Trap.class);
    }

    private <T> List<T> getBuildingsOf(Class<T> kind) {
        List<T> list = new ArrayList<T>();
        for (Building building : buildings) {
            if (kind.isInstance(building)) {
                list.add(kind.cast(building));
            }
        }
        return list;
    }

    public int getBuildingCount(BuildingType type) {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).getType() == type) {
                count++;
            }
        }
        return count;
    }

    public int a(BuildingType type) {
        return getBuildingCount(type);
    }

    /** How many of the type the town hall's level allows. */
    public int getBuildingLimit(BuildingType type) {
        return type.getMaxCount(getTownHallLevel());
    }

    public int b(BuildingType type) {
        return getBuildingLimit(type);
    }

    public Base getBase() {
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i) instanceof Base) {
                return (Base) buildings.get(i);
            }
        }
        return null;
    }

    public Base base() {
        return getBase();
    }

    public int getTownHallLevel() {
        Base base = getBase();
        return base == null ? 0 : base.getLevel();
    }

    public int getHallLevel() {
        return getTownHallLevel();
    }

    public int n() {
        return getTownHallLevel();
    }

    /** Whether the object fits with its corner at the grid cell, inside the border, without covering another. */
    public boolean canPlace(Building building, int x, int y) {
        int size = building.getFootprint().getSize();
        if (x < 1 || y < 1 || x + size > SIZE - 1 || y + size > SIZE - 1) {
            return false;
        }
        for (int i = 0; i < buildings.size(); i++) {
            Building other = buildings.get(i);
            if (other != building && other.getFootprint().overlaps(x, y, size)) {
                return false;
            }
        }
        return true;
    }

    /** Tries a few random tiles drawn from the sequence and moves the object to the first that fits. */
    public boolean placeRandomly(Building building, SeededRandom rand) {
        for (int attempt = 0; attempt < 20; attempt++) {
            int x = 1 + rand.nextInt(SIZE - 2);
            int y = 1 + rand.nextInt(SIZE - 2);
            if (canPlace(building, x, y)) {
                building.moveTo(x, y);
                return true;
            }
        }
        return false;
    }

    /** Moving units shown in the village, such as builders and villagers. */
    public void enqueue(Object unit) {
        if (unit instanceof Unit) {
            ((Unit) unit).setVillage(this);
        }
        units.add(unit);
    }

    public List<Object> getUnits() {
        return units;
    }

    public void dequeue(Object unit) {
        units.remove(unit);
    }

    /**
     * Buys a new object of the type at the tile: a building is placed at level 0 and its
     * construction started, paid at the data table's level-1 price; a builder's hut is paid in
     * gems, a decoration at its price. Null when over the town hall's limit, off the free tiles
     * or not affordable.
     */
    public Building build(BuildingType type, int x, int y) {
        Building building = BuildingFactory.create(type);
        building.moveTo(x, y);
        return placeNew(building) ? building : null;
    }

    /** A new building put down where it stands, as build does; false when refused. */
    public boolean placeNew(Building building) {
        BuildingType type = building.getType();
        if (getBuildingCount(type) >= getBuildingLimit(type) || !canPlace(building, building.getFootprint().getX(), building.getFootprint().getY())) {
            return false;
        }
        if (type.isBuilding() && type != BuildingType.BuilderHut) {
            building.setLevel(0);
            addBuilding(building);
            if (!building.getUpgradeTask().start()) {
                removeBuilding(building);
                return false;
            }
            return true;
        }
        BattleInfo cost = type == BuildingType.BuilderHut ? getBuilderHutCost() : building.getLevelInfo().getCost();
        if (!spendResource(cost.getResourceType(), cost.getAmount())) {
            return false;
        }
        return addBuilding(building);
    }

    /** Applies a command built by CommandFactory to this village; false when it is refused or not one of the village's. */
    public boolean apply(Command command) {
        Building building = findBuilding(command.getEntityId());
        switch (command.getType()) {
            case 1:
                if (building == null || !canPlace(building, command.getX(), command.getY())) {
                    return false;
                }
                building.moveTo(command.getX(), command.getY());
                fireEvent(GameEvent.BuildingMoved);
                return true;
            case 2:
                return build(BuildingType.values()[command.getBuildingType()], command.getX(), command.getY()) != null;
            case 3:
                return building != null && (building instanceof Obstacle
                        ? ((Obstacle) building).getTask().finishNow() : building.getUpgradeTask().finishNow());
            case 4:
                return resources.buyResource(ResourceType.values()[command.getResourceType()], command.getX());
            case 42:
                return building instanceof com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding
                        && resources.collectFromMine((com.zenvonia.clashofclans.model.buildings.core.CollectorBuilding) building) > 0;
            case 21: // an obstacle's removal; troop training is not the village's
                return building instanceof Obstacle && ((Obstacle) building).getTask().start();
            case 23:
                if (!(building instanceof Obstacle)) {
                    return false;
                }
                ((Obstacle) building).getTask().tick();
                return ((Obstacle) building).getTask().isFinished();
            case 11:
                return building != null && building.getUpgradeTask().start();
            case 12:
                return building != null && building.getUpgradeTask().cancel();
            case 13:
                if (building == null) {
                    return false;
                }
                building.getUpgradeTask().tick();
                return !building.getUpgradeTask().isActive();
            case 64: { // a reached achievement's reward, for the troop its task names
                com.zenvonia.clashofclans.data.achievement.Achievement reached = achievements.claim(BuildingType.values()[command.getBuildingType()].name());
                if (reached == null) {
                    return false;
                }
                for (com.zenvonia.clashofclans.model.troop.reward.TroopCount reward : reached.getCounts()) {
                    if (reward.getType() == com.zenvonia.clashofclans.model.troop.reward.IconType.Gem) addResource(ResourceType.Gem, reward.getAmount());
                    else addExperience(reward.getAmount());
                }
                return true;
            }
            case 111: { // a hero unlocked, at the price for the count held, and chosen
                HeroType hero = HeroType.fromId(command.getEntityId());
                BattleInfo cost = getHeroUnlockCost();
                if (hero == null || hasHero(hero) || !canAfford(cost.getResourceType(), cost.getAmount()) || !heroes.isReady(hero)) {
                    return false;
                }
                if (cost.getAmount() > 0) spendResource(cost.getResourceType(), cost.getAmount());
                return heroes.selectHero(hero);
            }
            case 112:
                return HeroType.fromId(command.getEntityId()) != null && heroes.selectHero(HeroType.fromId(command.getEntityId()));
            case 117: // the chosen hero back from a battle with the hit points it had left (level): it heals over time
                if (HeroType.fromId(command.getEntityId()) != heroes.getSelectedHero() || heroes.getSelectedHero() == null) return false;
                if (paused) { paused = false; update(); paused = true; } // the time away is caught up first: the healing starts from the hero's return
                heroes.setSelectedLevel(command.getLevel());
                return true;
            case 118: { // its healing finished now, for the gems the time left costs
                HeroType hero = HeroType.fromId(command.getEntityId());
                int gems = hero == null ? 0 : getHealingFinishCost(hero);
                return hero != null && heroes.isMaxed(hero) && spendResource(ResourceType.Gem, gems);
            }
            case 31: // a troop's next level researched, or (33) the research finished with gems
            case 33: {
                TroopType troop = command.getResourceType() >= 0 && command.getResourceType() < TroopType.values().length ? TroopType.values()[command.getResourceType()] : null;
                return troop != null && (command.getType() == 31 ? getTroopUpgrade(troop).start() : getTroopUpgrade(troop).finishNow());
            }
            case 113: // a spell's or skill's upgrade started, or finished with gems; the level field names it
                return command.getLevel() >= 0 && command.getLevel() < SpellType.VALUES.length && getSpellUpgrade(SpellType.VALUES[command.getLevel()]).start();
            case 114:
                return command.getLevel() >= 0 && command.getLevel() < SkillType.VALUES.length && getSkillUpgrade(SkillType.VALUES[command.getLevel()]).start();
            case 115:
                return command.getLevel() >= 0 && command.getLevel() < SpellType.VALUES.length && getSpellUpgrade(SpellType.VALUES[command.getLevel()]).finishNow();
            case 116:
                return command.getLevel() >= 0 && command.getLevel() < SkillType.VALUES.length && getSkillUpgrade(SkillType.VALUES[command.getLevel()]).finishNow();
            default:
                return false;
        }
    }

    // ---- resources

    public ResourceManager getResources() {
        return resources;
    }

    public int getAmount(ResourceType type) {
        return resources.getAmount(type);
    }

    public int getResource(ResourceType type) {
        return getAmount(type);
    }

    public int getResourceAmount(ResourceType type) {
        return getAmount(type);
    }

    public int a(ResourceType type) {
        return getAmount(type);
    }

    public int getCapacity(ResourceType type) {
        return resources.getCapacity(type);
    }

    /** Stores what fits and returns the rest. */
    public int addResource(ResourceType type, int quantity) {
        return resources.addResource(type, quantity);
    }

    /** All or nothing. */
    public boolean spendResource(ResourceType type, int quantity) {
        return resources.spendResource(type, quantity);
    }

    public boolean canAfford(ResourceType type, int quantity) {
        return quantity <= 0 || getAmount(type) >= quantity;
    }

    // ---- builders

    public int getBuilderCount() {
        return getBuildingCount(BuildingType.BuilderHut);
    }

    public int D() {
        return getBuilderCount();
    }

    public int getFreeBuilderCount() {
        return Math.max(0, getBuilderCount() - busyBuilders);
    }

    public boolean hasFreeBuilder() {
        return getFreeBuilderCount() > 0;
    }

    /** A builder works on the task until releaseBuilder. */
    public void assignBuilder(ObstacleBody<?> task, Building building) {
        if (!hasFreeBuilder()) {
            throw new IllegalStateException("no free builder");
        }
        busyBuilders++;
        fireEvent(GameEvent.BuildingMoved);
    }

    public void releaseBuilder() {
        if (busyBuilders > 0) {
            busyBuilders--;
            fireEvent(GameEvent.BuildingMoved);
        }
    }

    /** The gem price of the next builder's hut. */
    public BattleInfo getBuilderHutCost() {
        return ResourceAmounts.of(ResourceType.Gem, TownHallUpgradeCost.getBuilderHutCost(getBuilderCount() + 1));
    }

    public BattleInfo C() {
        return getBuilderHutCost();
    }

    // ---- obstacles

    /** A removal started: the obstacle manager ticks it from now on. */
    public void addObstacle(Obstacle obstacle) {
        obstacles.addObstacle(obstacle);
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    /** A removal was cancelled; the manager drops it on its next tick. */
    public void removeObstacle(Obstacle obstacle) {
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    /** A removal is done: the obstacle goes and its gems are paid. */
    public void finishObstacle(Obstacle obstacle) {
        obstacles.clearObstacle(obstacle);
    }

    // ---- player

    public void createPlayer(long userId, String name, long faction, HeroType heroType) {
        playerId = userId;
        playerName = name;
        VillageFactory.setupStartVillage(this);
        heroes.isReady(heroType);
        heroes.selectHero(heroType);
        fireEvent(GameEvent.HeroUnlocked);
    }

    public long getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public long getId() {
        return playerId;
    }

    public String getName() {
        return playerName;
    }

    public int getExp() {
        return exp;
    }

    /** Experience needed to pass the current level. */
    public int getMaxExp() {
        return level * 50;
    }

    public int getLevel() {
        return level;
    }

    /** Passing a level's need carries the rest over into the next. */
    public void addExperience(int amount) {
        exp += amount;
        while (exp >= getMaxExp()) {
            exp -= getMaxExp();
            level++;
        }
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    public int getTrophies() {
        return trophies;
    }

    public void addTrophies(int amount) {
        trophies = Math.max(0, trophies + amount);
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    /** The time the shield has left, as the HUD shows it. */
    public long getShieldTime() {
        return getShieldRemaining();
    }

    public long getShieldRemaining() {
        return Math.max(0L, shieldEnd - clock.baseline());
    }

    /** Price of the shield lasting the days. */
    public BattleInfo i(int days) {
        return ResourceAmounts.of(ResourceType.Gem, ShieldCost.getCost(days));
    }

    /** The time before the shield lasting the days may be bought again, in milliseconds. */
    public long j(int days) {
        return ShieldCost.getCooldownDays(days) * DAY;
    }

    public boolean isReady(int days) {
        return getRemainingTime(days) == 0L;
    }

    public long getRemainingTime(int days) {
        return Math.max(0L, shieldCooldownEnds[ShieldCost.indexOf(days)] - clock.baseline());
    }

    /** Pays for a shield, which then lasts its days and starts its cooldown. */
    public boolean buyShield(int days) {
        if (!isReady(days) || !spendResource(ResourceType.Gem, ShieldCost.getCost(days))) {
            return false;
        }
        long now = clock.baseline();
        shieldEnd = Math.max(shieldEnd, now) + days * DAY;
        shieldCooldownEnds[ShieldCost.indexOf(days)] = now + ShieldCost.getCooldownDays(days) * DAY;
        fireEvent(GameEvent.ResourceAmountChanged);
        return true;
    }

    public BattleInfo getClanCreateCost() {
        return CreateClanConfig.getCreateCost();
    }

    // ---- heroes and troops


    public HeroType getHero() {
        return heroes.getSelectedHero();
    }

    public HeroType getHeroType() {
        return getHero();
    }

    public HeroType getSelectedHero() {
        return getHero();
    }

    public void setHero(HeroType hero) {
        heroes.selectHero(hero);
    }

    public void setCurrentHero(HeroType hero) {
        heroes.selectHero(hero);
    }

    /** Unlocks the hero. */
    public void addHero(HeroType hero) {
        heroes.isReady(hero);
    }

    public boolean hasHero(HeroType hero) {
        return heroes.isUnlocked(hero);
    }

    public int getHeroLevel(HeroType hero) {
        return heroes.getLevelOf(hero);
    }

    public BattleInfo getHeroUnlockCost() {
        return heroes.getUpgradeCost();
    }

    public int getSpellLevel(SpellType type) {
        return heroes.getCountOf(type);
    }

    public int getSkillLevel(SkillType type) {
        return heroes.getCountOf(type);
    }

    public ObstacleBody<?> getSpellUpgrade(SpellType type) {
        return heroes.getStateOf(type);
    }

    public ObstacleBody<?> getSkillUpgrade(SkillType type) {
        return heroes.getStateOf(type);
    }

    public ObstacleBody<?> getUpgrade(SpellType type) {
        return getSpellUpgrade(type);
    }

    public ObstacleBody<?> getUpgrade(SkillType type) {
        return getSkillUpgrade(type);
    }

    public ObstacleBody<?> getUpgradeTask(SpellType type) {
        return getSpellUpgrade(type);
    }

    public ObstacleBody<?> getUpgradeTask(SkillType type) {
        return getSkillUpgrade(type);
    }

    /** The army in the camps; its housing is the sum of the camps' capacities. */
    public TroopBuilder getArmyCapacity() {
        return army;
    }

    public TroopBuilder getArmyHousing() {
        return army;
    }

    public void refreshArmyCapacity() {
        int capacity = 0;
        for (ArmyCampComponent camp : getBuildings(BuildingType.ArmyCamp, ArmyCampComponent.class)) {
            capacity += camp.getCapacity();
        }
        army.setCapacity(capacity);
    }

    public int getTroopLevel(TroopType type) {
        Integer level = troopLevels.get(type);
        return level == null ? 1 : level; // a troop not yet researched is at level 1
    }

    public void setTroopLevel(TroopType type, int level) {
        troopLevels.put(type, level);
        fireEvent(GameEvent.ResourceAmountChanged);
    }

    // ---- troops in a battle: the attacker's and the defenders'

    private final List<com.zenvonia.clashofclans.game.troop.Troop> troops = new ArrayList<com.zenvonia.clashofclans.game.troop.Troop>();

    public void addTroop(com.zenvonia.clashofclans.game.troop.Troop troop) {
        troops.add(troop);
    }

    public void removeTroop(com.zenvonia.clashofclans.game.troop.Troop troop) {
        troops.remove(troop);
    }

    public List<com.zenvonia.clashofclans.game.troop.Troop> getTroops() {
        return troops;
    }

    /** The defending troops a spell of the filter reaches. */
    public List<com.zenvonia.clashofclans.game.troop.Troop> getEnemyTroops(com.zenvonia.clashofclans.game.attribute.LocalizedText filter) {
        return troopsOf(true, filter);
    }

    /** The attacking troops a spell of the filter reaches. */
    public List<com.zenvonia.clashofclans.game.troop.Troop> getFriendlyTroops(com.zenvonia.clashofclans.game.attribute.LocalizedText filter) {
        return troopsOf(false, filter);
    }

    private List<com.zenvonia.clashofclans.game.troop.Troop> troopsOf(boolean defender, com.zenvonia.clashofclans.game.attribute.LocalizedText filter) {
        List<com.zenvonia.clashofclans.game.troop.Troop> list = new ArrayList<com.zenvonia.clashofclans.game.troop.Troop>();
        for (com.zenvonia.clashofclans.game.troop.Troop troop : troops) {
            if (troop.isDefender() == defender && (filter == null || filter.contains(troop.getTroopType().getAttackType()))) {
                list.add(troop);
            }
        }
        return list;
    }

    private final List<com.zenvonia.clashofclans.game.model.hero.HeroInstance> heroInstances = new ArrayList<com.zenvonia.clashofclans.game.model.hero.HeroInstance>();

    public void addHeroInstance(com.zenvonia.clashofclans.game.model.hero.HeroInstance hero) {
        heroInstances.add(hero);
    }

    public List<com.zenvonia.clashofclans.game.model.hero.HeroInstance> getHeroInstances() {
        return heroInstances;
    }

    /** The defending heroes, whom the attacker's spells reach. */
    public List<com.zenvonia.clashofclans.game.model.hero.HeroInstance> getHeroes() {
        List<com.zenvonia.clashofclans.game.model.hero.HeroInstance> list = new ArrayList<com.zenvonia.clashofclans.game.model.hero.HeroInstance>();
        for (com.zenvonia.clashofclans.game.model.hero.HeroInstance hero : heroInstances) if (hero.getRole() == com.zenvonia.clashofclans.game.entity.UnitRole.Defender) list.add(hero);
        return list;
    }

    private final List<com.zenvonia.clashofclans.h.x.spell.Spell> spells = new ArrayList<com.zenvonia.clashofclans.h.x.spell.Spell>();

    /** Casts a spell made at its level: it takes its level's values and runs from the next battle step. */
    public void addSpell(com.zenvonia.clashofclans.h.x.spell.Spell spell) {
        spell.setVillage(this);
        spell.initialize();
        spells.add(spell);
        spell.fireStart();
    }

    public void removeSpell(com.zenvonia.clashofclans.h.x.spell.Spell spell) {
        if (spells.remove(spell)) spell.fireEnd();
    }

    public List<com.zenvonia.clashofclans.h.x.spell.Spell> getSpells() {
        return spells;
    }

    // ---- the player's clan, guide, quests and checks, as the game and its screens ask for them
    private long clanId;
    private String clanName = "";
    private com.zenvonia.clashofclans.model.clan.role.ClanRole clanRole = com.zenvonia.clashofclans.model.clan.role.ClanRole.Member;
    private int clanRank;
    private final com.zenvonia.clashofclans.logic.quest.QuestTracker quests = new com.zenvonia.clashofclans.logic.quest.QuestTracker();
    private final com.zenvonia.clashofclans.data.achievement.Achievements achievements = new com.zenvonia.clashofclans.data.achievement.Achievements();

    public long getClanId() { return clanId; }
    public String getClanName() { return clanName; }
    public com.zenvonia.clashofclans.model.clan.role.ClanRole getRole() { return clanRole; }
    public void setRole(com.zenvonia.clashofclans.model.clan.role.ClanRole role) { clanRole = role; }
    public void setMemberRole(int role) { setRole(com.zenvonia.clashofclans.model.clan.role.ClanRole.fromId(role)); }
    /** The level of the player's clan. */
    public int getRank() { return clanRank; }
    /** The badge of the player's clan, as its details last showed it. */
    private int clanBadge;
    public int getClanBadge() { return clanBadge; }
    public void setClanBadge(int badge) { clanBadge = badge; }
    /** Clan castles standing: without one the clan is locked. */
    public int getMemberCount() { return getBuildingCount(BuildingType.ClanCastle); }

    /** The clan the player made or joined, as the server named it: its id, name and level. */
    public void sendClanChat(long clanId, String clanName, int level) {
        this.clanId = clanId;
        this.clanName = clanName == null ? "" : clanName;
        clanRank = level;
    }

    /** Out of the clan: no clan, an ordinary member's role. */
    public void clearInfo() {
        sendClanChat(0L, "", 0);
        clanRole = com.zenvonia.clashofclans.model.clan.role.ClanRole.Member;
    }

    /** Clan flags: one per clan castle the village holds. */
    public int getFlagCount() { return getBuildingCount(BuildingType.ClanCastle); }

    public com.zenvonia.clashofclans.model.requirement.RequirementSet getRequirementSet() { return new com.zenvonia.clashofclans.model.requirement.RequirementSet(this); }
    public com.zenvonia.clashofclans.logic.quest.QuestTracker getQuestTracker() { return quests; }
    public com.zenvonia.clashofclans.data.achievement.Achievements getAchievements() { return achievements; }

    /** A battle the server gave out is this player's when its id and token are the player's own. */
    public boolean verifyBattle(long id, String token) {
        return id == playerId && token != null && token.equals(com.zenvonia.clashofclans.login.LoginPrefs.getInstance().getToken());
    }

    /** The server's hash of the village must be the hash of what this village saves. */
    public boolean checkHash(long hash) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(save().toByteString().b());
        return crc.getValue() == hash;
    }

    /** Troops the server gave: they join the army at their trained level, if the camps have room. */
    public boolean addTroops(TroopType type, int amount) {
        if (type == null || amount <= 0 || !army.addTroops(type, getTroopLevel(type), amount)) return false;
        fireEvent(GameEvent.ResourceAmountChanged);
        return true;
    }

    /** The campaign's level (1-based): played on a village of its own, its stars kept in the stash's entry before it. */
    public com.zenvonia.clashofclans.game.action.ActionFactory createAction(int index) {
        return new com.zenvonia.clashofclans.game.action.ActionFactory(index, loot.getLootAt(Math.max(0, index - 1)), index <= loot.getCurrentLevel());
    }

    public void addHeroExperience(HeroType hero, int amount) { if (hero != null) heroes.addExperienceOf(hero, amount); }
    public long getHeroHealTime(HeroType hero) { return Math.max(0L, heroes.getHpRestoreOf(hero)); }
    public long getHeroCooldownTime(HeroType hero) { return Math.max(0L, heroes.getEnergyRestoreOf(hero)); }
    /** The hero's progress towards its next level, and what the level needs. */
    public int getHeroUpgradeCost(HeroType hero) { return heroes.getRegenAmountOf(hero); }
    public int getHeroUpgradeCostMax(HeroType hero) { return heroes.getSpeedOf(hero); }
    /** What the selected hero's bar fills to. */
    public int getDarkElixirStored() { return getHero() == null ? 0 : getHeroUpgradeCostMax(getHero()); }
    public boolean hasHeroMessage() { return getHero() != null && getHeroHealTime(getHero()) > 0L; }
    public String getHeroMessage() { return com.zenvonia.clashofclans.util2.TimeFormatter.formatDuration(getHeroHealTime(getHero()), true).toString(); }

    // ---- heroes' progress, levels by kind, as the hero and upgrade panels read them
    public Clock clock() { return clock; }
    public int getCrowns() { return getTrophies(); }
    public int getHeroProgress(HeroType hero) { return getHeroUpgradeCost(hero); }
    public int getHeroProgressCap(HeroType hero) { return hasHero(hero) ? getHeroUpgradeCostMax(hero) : 0; } // a locked hero (level 0) has none
    public int getSpellCount(SpellType type) { return heroes.getCountOf(type); }
    public int getSkillCount(SkillType type) { return heroes.getCountOf(type); }
    public int getLevel(SpellType type) { return getSpellLevel(type); }
    public int getLevel(SkillType type) { return getSkillLevel(type); }
    public int getLevel(TroopType type) { return getTroopLevel(type); }

    /** The trained army as troop slots: each kind at its level, against the camps' capacity. */
    public com.zenvonia.clashofclans.logic.housing.TroopInventory getArmyTroops() {
        com.zenvonia.clashofclans.logic.housing.TroopInventory troops = new com.zenvonia.clashofclans.logic.housing.TroopInventory();
        troops.setCapacity(army.getCapacity());
        for (TroopType type : TroopType.ALL) {
            int count = army.getCount(type);
            if (count > 0) troops.add(type, army.getLevel(type), count);
        }
        return troops;
    }

    public ObstacleBody<?> getUpgradeTask(TroopType type) {
        return getTroopUpgrade(type);
    }

    private final java.util.Map<TroopType, com.zenvonia.clashofclans.game.upgrade.TroopUpgrade> troopUpgrades =
        new java.util.EnumMap<TroopType, com.zenvonia.clashofclans.game.upgrade.TroopUpgrade>(TroopType.class);

    /** The troop's level upgrade, one per kind of troop. */
    public com.zenvonia.clashofclans.game.upgrade.TroopUpgrade getTroopUpgrade(TroopType type) {
        com.zenvonia.clashofclans.game.upgrade.TroopUpgrade upgrade = troopUpgrades.get(type);
        if (upgrade == null) troopUpgrades.put(type, upgrade = new com.zenvonia.clashofclans.game.upgrade.TroopUpgrade(this, type));
        return upgrade;
    }

    public ObstacleBody<?> getSpellBuilding(SpellType type) {
        return getSpellUpgrade(type);
    }

    public ObstacleBody<?> getSkillBuilding(SkillType type) {
        return getSkillUpgrade(type);
    }

    /** What a hero's spell and skill upgrades require: the hero, at its level. */
    public boolean hasBuilding(HeroType hero) {
        return hasHero(hero);
    }

    public int getBuildingLevel(HeroType hero) {
        return getHeroLevel(hero);
    }

    public boolean isHeroUnlocked(HeroType hero) {
        return hasHero(hero);
    }

    public int getSpellValue(HeroType hero) {
        return heroes.getEnergyOf(hero);
    }

    public int getSpellMax(HeroType hero) {
        return heroes.getMaxEnergyOf(hero);
    }

    public long getSpellRecoveryTime(HeroType hero) {
        return heroes.getEnergyRestoreOf(hero);
    }

    public int getSkillValue(HeroType hero) {
        return heroes.getHpOf(hero);
    }

    public int getSkillMax(HeroType hero) {
        return heroes.getMaxHpOf(hero);
    }

    /** The most hit points the hero has: its level's and its skill's. */
    public int getHeroMaxHealth(HeroType hero) {
        return heroes.getRangeOf(hero);
    }

    public long getSkillRecoveryTime(HeroType hero) {
        return heroes.getHpRestoreOf(hero);
    }

    /** Gems to finish restoring the hero's hit points and energy now. */
    public int getHealingFinishCost(HeroType hero) {
        return heroes.getRestoreCostOf(hero);
    }
    // ---- fog: the generators standing here keep their tiles hidden; 
    private final com.zenvonia.clashofclans.fog.FogVisibility fog = new com.zenvonia.clashofclans.fog.FogVisibility();

    {
        add(new VillageComponent(this) {
            @Override public void onBuildingAdded(Building building) { fog.addGenerator(building); }
            @Override public void onBuildingRemoved(Building building) { fog.removeGenerator(building); }
            @Override public void reset() { fog.reset(); }
        });
    }

    public com.zenvonia.clashofclans.fog.FogVisibility getFogVisibility() {
        return fog;
    }

    public ObstacleBody<?> getUpgrade(TroopType type) { return getTroopUpgrade(type); }
    /** The troops at home in the camps. */
    public TroopBuilder getHomeState() {
        return army;
    }

    /** A search is paid in gold; the game's data sets no price and the server takes none for it. */
    public com.zenvonia.clashofclans.model.cost.SearchCost getSearchCost() {
        return new com.zenvonia.clashofclans.model.cost.SearchCost(ResourceType.Gold, 0);
    }

    public boolean canSearch() {
        com.zenvonia.clashofclans.model.cost.SearchCost cost = getSearchCost();
        return getResource(cost.getResourceType()) >= cost.getAmount();
    }
    public LootStash getCampaign() { return loot; }
    /** The campaign level shown in a slot, by its 1-based level. */
    public com.zenvonia.clashofclans.game.action.ActionFactory getAction(int level) { return createAction(level); }
    public TroopBuilder getArmy() { return army; }
    private int clanMemberCount;
    private final List<String> clanChat = new ArrayList<String>();
    public void setClan(long id, String name, int rank, int memberCount) {
        clanId = id;
        clanName = name == null ? "" : name;
        clanRank = rank;
        clanMemberCount = memberCount;
    }
    private final ClanCastleData clanData = new ClanCastleData(this);
    public ClanCastleData getClanData() { return clanData; }
    public com.zenvonia.clashofclans.model.shop.ShopStore getShopStore() { return new com.zenvonia.clashofclans.model.shop.ShopStore(achievements); }
}
