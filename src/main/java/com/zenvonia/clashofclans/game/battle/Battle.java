package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.GameController;
import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.model.timing.ProgressTimer;
import com.zenvonia.clashofclans.protocol.Stats;

import java.util.ArrayList;
import java.util.List;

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
    private final Replay replay = new Replay(this);
    private Village village;
    private GameController owner;
    private int buildingCount, destroyed;
    private boolean townHallDestroyed, running, ended;

    public void setup(Village village, GameController owner) {
        start(village);
        this.owner = owner;
    }

    /** A battle whose record is given, as a replay or a remote battle. */
    public void setup(Village village, BattleListener record) {
        start(village);
        score.setOpponent(record);
    }

    private void start(Village village) {
        reset();
        this.village = village;
        village.setScene(this);
        buildingCount = village.getStructures().size();
        loot.setStored(ResourceType.Gold, village.getResourceAmount(ResourceType.Gold));
        loot.setStored(ResourceType.Elixir, village.getResourceAmount(ResourceType.Elixir));
        clock.start(DURATION);
        running = true;
        for (BattleObserver o : new ArrayList<>(observers)) o.onBattleStart(this);
    }

    public void reset() {
        army.reset();
        score.reset();
        loot.reset();
        darkLoot.setAmount(0);
        gems.setAmount(0);
        trophies.set(0, 0);
        clock.start(0);
        if (village != null && village.getScene() == this) village.setScene(null);
        village = null;
        owner = null;
        buildingCount = destroyed = 0;
        townHallDestroyed = running = ended = false;
    }

    /** Runs the battle clock; the battle ends when time is up. */
    public void update(long elapsed) {
        if (!running) return;
        clock.advance(elapsed);
        if (clock.isDone()) end();
        else for (BattleObserver o : new ArrayList<>(observers)) o.onBattleUpdate(this);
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
        for (BattleObserver o : new ArrayList<>(observers)) o.onBattleEnd(this);
        if (owner != null) owner.advance();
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
