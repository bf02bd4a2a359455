package com.zenvonia.clashofclans.game.battle;

import com.zenvonia.clashofclans.game.Village;
import com.zenvonia.clashofclans.game.resource.ResourceType;
import com.zenvonia.clashofclans.game.unit.hero.HeroType;
import com.zenvonia.clashofclans.protocol.VillageData;

/**
 * The record of one battle, as kept in the history and shown in battle reports: who fought, the
 * stars, loot and trophies, and the army used.
 */
public class BattleListener {
    private static int recordVersion;

    public static void setRecordVersion(int version) { recordVersion = version; }

    private final TroopQueue troops = new TroopQueue();
    private final long time;
    private final int version = recordVersion;
    private final int stars, destruction, goldLoot, elixirLoot, trophyChange, spellLevel;
    private final HeroType hero;
    private final boolean clanTroops;
    private long attackerId, defenderId, attackerClanId, defenderClanId;
    private String attackerName = "", defenderName = "", attackerClanName = "", defenderClanName = "";
    private int attackerTrophies, defenderTrophies, attackerClanFlagId, defenderClanFlagId;
    private boolean defense, kept, finished;
    private VillageData base;
    private final String replay;

    /** The record of a battle that has ended. */
    public BattleListener(Battle battle) {
        time = System.currentTimeMillis();
        stars = battle.getScore().getStars();
        destruction = battle.getScore().getDestruction();
        goldLoot = battle.getLoot().getLooted(ResourceType.Gold);
        elixirLoot = battle.getLoot().getLooted(ResourceType.Elixir);
        trophyChange = battle.getTrophies().getEarned();
        BattleState army = battle.getArmy();
        hero = army.getHero();
        spellLevel = army.getSpellLevel();
        clanTroops = army.isClanTroopsUsed();
        Village defender = battle.getDefender();
        if (defender != null) {
            defenderName = defender.getName();
            defenderId = defender.getId();
        }
        replay = battle.getReplay().toText();
        addTroopsSent();
    }

    /** The troops sent, each deploy of the replay one. */
    private void addTroopsSent() {
        for (String step : replay.split("\n")) {
            String[] s = step.trim().split(" ");
            if (s.length == 6 && Integer.parseInt(s[0]) == Replay.TROOP) troops.add(com.zenvonia.clashofclans.game.unit.troop.TroopType.values()[Integer.parseInt(s[1])], Integer.parseInt(s[2]), 1);
        }
    }

    /**
     * A defense as the server logs it: the attacker (visitor id, title), the stars (action), the
     * gold, elixir and trophies taken and the destruction (message) and the attacker's replay
     * (subtitle), fought on the given village.
     */
    public BattleListener(com.zenvonia.clashofclans.protocol.ClanMember2 entry, Village home) {
        time = entry.getTimestamp();
        stars = entry.getAction();
        String[] taken = (entry.getMessage() + " 0 0 0 0").trim().split(" +");
        goldLoot = Integer.parseInt(taken[0]);
        elixirLoot = Integer.parseInt(taken[1]);
        trophyChange = Integer.parseInt(taken[2]);
        destruction = Integer.parseInt(taken[3]);
        spellLevel = 0;
        hero = null;
        clanTroops = false;
        replay = entry.getSubtitle();
        addTroopsSent();
        setAttacker(entry.getVisitorId(), entry.getTitle(), 0, 0L, "", 0);
        setDefender(home.getId(), home.getName(), home.getTrophies(), 0L, "", 0);
        setDefense(true);
        setBase(replay.isEmpty() ? null : home.save());
    }

    public void setAttacker(long id, String name, int trophies, long clanId, String clanName, int clanFlagId) {
        attackerId = id; attackerName = name; attackerTrophies = trophies;
        attackerClanId = clanId; attackerClanName = clanName; attackerClanFlagId = clanFlagId;
    }

    public void setDefender(long id, String name, int trophies, long clanId, String clanName, int clanFlagId) {
        defenderId = id; defenderName = name; defenderTrophies = trophies;
        defenderClanId = clanId; defenderClanName = clanName; defenderClanFlagId = clanFlagId;
    }

    /** The defender's village as it was, which a replay is played on. */
    public void setBase(VillageData base) { this.base = base; }

    /** Marks the record as one of the player's defenses rather than attacks. */
    public void setDefense(boolean defense) { this.defense = defense; }
    public boolean isDefense() { return defense; }

    /** The battle can be played again from this record: its village is kept and the record is of the current version. */
    public boolean isReady() { return base != null && version == recordVersion; }
    /** Loads the defender's village to replay this battle on. */
    public void prepare(Village village) { village.load(base); }
    public void keepResults() { kept = true; }
    public boolean isKept() { return kept; }
    public void onFinished() { finished = true; }
    public boolean isFinished() { return finished; }

    public boolean isReplayAvailable() { return isReady(); }
    /** The deploys to play back, as the battle's Replay wrote them. */
    public String getReplay() { return replay; }
    public boolean isRevengeAvailable() { return defense && stars > 0; }

    public long getTime() { return time; }
    public long getTimestamp() { return time; }
    public int getStars() { return stars; }
    public int getScore() { return destruction; }
    public int getDestruction() { return destruction; }
    public int getLoot(ResourceType type) { return type == ResourceType.Gold ? goldLoot : type == ResourceType.Elixir ? elixirLoot : 0; }
    public int getTrophyChange() { return trophyChange; }
    public int getTrophies() { return trophyChange; }
    /** The opponent as shown: the defender's name and clan. */
    public String getName() { return defenderName; }
    public String getTitle() { return defenderClanName; }
    public TroopQueue getTroops() { return troops; }
    public HeroType getHero() { return hero; }
    public boolean hasHero() { return hero != null; }
    public boolean hasTailArmy() { return clanTroops; }
    public int getSpellLevel() { return spellLevel; }

    public long getAttackerId() { return attackerId; }
    public String getAttackerName() { return attackerName; }
    public int getAttackerTrophies() { return attackerTrophies; }
    public long getAttackerClanId() { return attackerClanId; }
    public String getAttackerClanName() { return attackerClanName; }
    public int getAttackerClanFlagId() { return attackerClanFlagId; }
    public long getDefenderId() { return defenderId; }
    public String getDefenderName() { return defenderName; }
    public int getDefenderTrophies() { return defenderTrophies; }
    public long getDefenderClanId() { return defenderClanId; }
    public String getDefenderClanName() { return defenderClanName; }
    public int getDefenderClanFlagId() { return defenderClanFlagId; }
    /** The clan shown for the record: the attacker's. */
    public long getClanId() { return attackerClanId; }
    public int getClanRank() { return attackerClanFlagId; }

    // The forms a log row reads: the trophies, the name shown, the time.
    public int i() { return getTrophies(); }
    public String d() { return defense ? attackerName : getName(); } // the opponent: a defense's attacker
    public long b() { return getTime(); }
}
