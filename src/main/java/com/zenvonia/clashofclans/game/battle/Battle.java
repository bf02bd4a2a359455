package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;
import com.zenvonia.clashofclans.protocol.Stats;

import com.zenvonia.clashofclans.game.entity.UnitRole;
import com.zenvonia.clashofclans.game.model.hero.HeroInstance;
import com.zenvonia.clashofclans.game.troop.Troop;
import com.zenvonia.clashofclans.h.x.spell.Spell;
import com.zenvonia.clashofclans.model.building.BuildingType;
import com.zenvonia.clashofclans.model.entity.Building;
import com.zenvonia.clashofclans.world.attack.AttackEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An attack on a village, run on the game clock for DURATION: the attacker's army, the score
 * from the buildings destroyed, the loot taken from the defender's storages and the trophies.
 * It is the defending village's scene, run by the village's clock. It ends when time runs out,
 * everything is destroyed or it is finished; its owner then advances.
 */
public class Battle {
    public static final long DURATION = 180000L;

    private final BattleState army = new BattleState();
    private final BattleShieldConfig score = new BattleShieldConfig();
    private final Resources loot = new Resources();
    private final DarkElixirStock darkLoot = new DarkElixirStock();
    private final GemStock gems = new GemStock();
    private final PlayerInfo playerInfo = new PlayerInfo();
    private final TrophyInfo trophies = new TrophyInfo();
    private final ProgressTimer clock = new ProgressTimer();
    private final List<BattleObserver> observers = new ArrayList<>();
    private final Set<Building> fallen = new HashSet<>();
    private final Replay replay = new Replay(this);
    private Village village;
    private GameController owner;
    private int buildingCount, destroyed;
    private boolean townHallDestroyed, running, ended;

    /** The player's attack: the army in the home camps comes along. */
    public void setup(Village village, GameController owner) {
        start(village);
        this.owner = owner;
        Village home = owner == null ? null : owner.getMainVillage();
        for (com.zenvonia.clashofclans.game.unit.troop.TroopType type : com.zenvonia.clashofclans.game.unit.troop.TroopType.values())
            if (home != null && home.getArmy().getCount(type) > 0) army.addTroops(type, Math.max(1, home.getTroopLevel(type)), home.getArmy().getCount(type));
        // and the chosen hero, with its spell's charges
        com.zenvonia.clashofclans.game.unit.hero.HeroType hero = home == null ? null : home.getHero();
        if (hero != null && home.hasHero(hero))
        {
            army.setHero(hero, Math.max(1, home.getHeroLevel(hero)), Math.max(1, home.getSpellLevel(hero.getSpellType())), home.getSpellCount(hero.getSpellType()));
            // its hit points as it left home (its skill adds to their most), and its energy
            army.setHeroStats(home.getSkillValue(hero), home.getHeroMaxHealth(hero), home.getSpellValue(hero), home.getSpellMax(hero));
        }
    }

    /** A battle whose record is given, as a replay or a remote battle. */
    public void setup(Village village, BattleListener record) {
        start(village);
        score.setOpponent(record);
        replay.play(record.getReplay());
    }

    private void start(Village village) {
        reset();
        army.reset();
        score.reset();
        loot.reset();
        darkLoot.setAmount(0);
        gems.setAmount(0);
        trophies.set(0, 0);
        replay.reset();
        this.village = village;
        village.setScene(this);
        buildingCount = village.getStructures().size();
        loot.setStored(ResourceType.Gold, village.getResourceAmount(ResourceType.Gold));
        loot.setStored(ResourceType.Elixir, village.getResourceAmount(ResourceType.Elixir));
        clock.start(DURATION);
        village.getClock().tick(); // the reused village's clock runs from now, not from when it last ran
        running = true;
        for (BattleObserver o : new ArrayList<>(observers)) o.onBattleStart(this);
    }

    /** Stops and leaves the village; the last result stays readable until the next battle starts. */
    public void reset() {
        clock.start(0);
        if (village != null && village.getScene() == this) village.setScene(null);
        village = null;
        owner = null;
        buildingCount = destroyed = 0;
        fallen.clear();
        townHallDestroyed = running = ended = false;
    }

    /** Runs the battle clock and the fight; the battle ends when time is up. */
    public void update(long elapsed) {
        if (!running) return;
        clock.advance(elapsed);
        army.getCooldown().advance(elapsed);
        if (clock.isDone()) end();
        else {
            fight(elapsed);
            if (running) for (BattleObserver o : new ArrayList<>(observers)) o.onBattleUpdate(this);
        }
    }

    /**
     * One step of the fight: cast spells work, defenses shoot at the attacking troops, the attackers at the
     * buildings, the defenders at the attackers; the fallen troops leave the village and each
     * building that falls is counted once.
     */
    private void fight(long elapsed) {
        for (Spell spell : village.getSpells().toArray(new Spell[0])) spell.update();
        List<Building> structures = village.getStructures();
        List<Troop> attackers = village.getFriendlyTroops(null), defenders = village.getEnemyTroops(null);
        // the defenses shoot at the attacker's hero too
        List<com.zenvonia.clashofclans.model.building.StorageDefinition> targets = new ArrayList<>(attackers);
        HeroInstance attackingHero = null;
        for (HeroInstance hero : village.getHeroInstances()) if (hero.getRole() != UnitRole.Defender) targets.add(attackingHero = hero);
        for (int i = 0; i < structures.size(); i++) {
            Building building = structures.get(i);
            AttackEvent weapon = building.getWeapon();
            if (weapon != null && AttackEvent.isAlive(building) && !building.getFreezeEffect().hasTarget()) weapon.update(elapsed, targets);
        }
        List<Building> all = village.getBuildings();
        for (Troop troop : attackers) troop.update(elapsed, troop.getAttack().isHealing() ? attackers : all);
        for (Troop troop : defenders) troop.update(elapsed, troop.getAttack().isHealing() ? defenders : attackers);
        for (HeroInstance hero : village.getHeroInstances().toArray(new HeroInstance[0])) {
            hero.update(elapsed, hero.getRole() == UnitRole.Defender ? attackers : all);
            hero.getStorage().commitPending();
            if (!AttackEvent.isAlive(hero)) {
                hero.getAttack().clearTargets();
                village.getHeroInstances().remove(hero);
            }
        }
        if (army.isHeroDeployed()) // the hero's hit points as the battle bar shows them, none once it fell
            army.setHeroStats(attackingHero == null || !AttackEvent.isAlive(attackingHero) ? 0 : attackingHero.getStorage().getAmount(), army.getHeroMaxHealth(), army.getHeroEnergy(), army.getHeroMaxEnergy());
        for (Building building : all) building.getStorage().commitPending();
        for (Troop troop : village.getTroops().toArray(new Troop[0])) {
            troop.getStorage().commitPending();
            if (!AttackEvent.isAlive(troop)) {
                troop.getAttack().clearTargets();
                village.removeTroop(troop);
            }
        }
        for (int i = 0; i < structures.size() && running; i++) {
            Building building = structures.get(i);
            if (!AttackEvent.isAlive(building) && fallen.add(building)) {
                BuildingType type = building.getType();
                ResourceType stored = type == BuildingType.GoldStorage ? ResourceType.Gold
                        : type == BuildingType.ElixirStorage ? ResourceType.Elixir : null;
                onBuildingDestroyed(type == BuildingType.TownHall, stored, stored == null ? 0 : held(building, stored));
            }
        }
    }

    /** A storage's share of the village's amount, by its capacity. */
    private int held(Building building, ResourceType type) {
        int capacity = village.getCapacity(type);
        int own = building.getRegistry().getCapacity(building.getLevel());
        return capacity > 0 ? (int) ((long) village.getResourceAmount(type) * Math.min(own, capacity) / capacity) : 0;
    }

    /** A building fell: it counts to the destruction and stars, and a storage gives up its share of loot. */
    public void onBuildingDestroyed(boolean townHall, ResourceType stored, int held) {
        if (!running) return;
        destroyed++;
        townHallDestroyed |= townHall;
        score.update(destroyed, buildingCount, townHallDestroyed);
        if (stored != null) loot.loot(stored, held);
        if (score.getDestruction() >= 100) end();
        else for (BattleObserver o : new ArrayList<>(observers)) o.onBattleUpdate(this);
    }

    public void receiveStats(Stats stats) {
        for (BattleObserver o : new ArrayList<>(observers)) o.onStats(this, stats);
    }

    /** Ends the battle now, as when the attacker gives up. */
    public void finish() {
        if (running) end();
    }

    private void end() {
        running = false;
        ended = true;
        trophies.settle(score.getStars());
        if (score.getOpponent() == null) score.setOpponent(new BattleListener(this));
        // The owner settles the result (a mission's stars) before the observers move on.
        if (owner != null) owner.advance();
        for (BattleObserver o : new ArrayList<>(observers)) o.onBattleEnd(this);
    }

    /** Halts the battle without a result. */
    public void stop() {
        if (!running) return;
        running = false;
        for (BattleObserver o : new ArrayList<>(observers)) o.onBattleStop(this);
    }

    public boolean isRunning() { return running; }
    public boolean isEnded() { return ended; }

    public void addListener(BattleObserver observer) { if (!observers.contains(observer)) observers.add(observer); }
    public void removeListener(BattleObserver observer) { observers.remove(observer); }

    public Village getVillage() { return village; }
    public Village getDefender() { return village; }
    public Village getOpponent() { return village; }
    public ProgressTimer getClock() { return clock; }
    public BattleState getArmy() { return army; }
    public BattleState getState() { return army; }
    public BattleState getBattleState() { return army; }
    public BattleShieldConfig getScore() { return score; }
    public BattleShieldConfig getResult() { return score; }
    public BattleShieldConfig getShieldConfig() { return score; }
    public Resources getLoot() { return loot; }
    public Resources getResources() { return loot; }
    public DarkElixirStock getDarkLoot() { return darkLoot; }
    public DarkElixirStock getDarkElixirLoot() { return darkLoot; }
    public DarkElixirStock getDarkElixirStock() { return darkLoot; }
    public GemStock getGemStock() { return gems; }
    public PlayerInfo getPlayerInfo() { return playerInfo; }
    public TrophyInfo getTrophies() { return trophies; }
    public Replay getReplay() { return replay; }
}
