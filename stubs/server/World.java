// Stand-in for the game's server: the players, villages, clans and chat it holds, priced by the game's csv data.
package server;

import com.zenvonia.clashofclans.protocol.BuildingEntry;
import com.zenvonia.clashofclans.protocol.BuildingSaveEntry;
import com.zenvonia.clashofclans.protocol.ClanEntry;
import com.zenvonia.clashofclans.protocol.ClanMember2;
import com.zenvonia.clashofclans.protocol.Command;
import com.zenvonia.clashofclans.protocol.ObstacleEntry;
import com.zenvonia.clashofclans.protocol.ObstacleSaveBuilder;
import com.zenvonia.clashofclans.protocol.ObstacleSaveData;
import com.zenvonia.clashofclans.protocol.ResourceSaveBuilder;
import com.zenvonia.clashofclans.protocol.ResourceSaveData;
import com.zenvonia.clashofclans.protocol.SaveWriter;
import com.zenvonia.clashofclans.protocol.VillageData;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class World {
  static final int GOLD = 0, ELIXIR = 1, GEM = 2;
  static final int OK = 0, BAD = 2, SHORT = 8, NO_BUILDER = 402;

  static final class Bldg {
    int id, type, level, x, y;
    boolean upgrading, fresh, removing;
    long start, doneAt, lastCollect, trained; // trained: at a barracks, the time its first queued troop has trained
    final List<int[]> queue = new ArrayList<>(); // a barracks' troops waiting, each kind (the troop list's order) with its count
  }

  static final class Player {
    long id, clanId, shieldUntil, lastGift, target;
    final long[] shieldCooldownUntil = new long[3]; // each kind's own: the one-day, two-day and one-week shield
    String name, token, facebook; // facebook: the Facebook user the village is linked to
    int gold, elixir, gems, trophies, hero, flag, mode, role, removed, nextId, goldCollected, elixirCollected;
    final Map<Integer, Bldg> buildings = new LinkedHashMap<>();
    final Map<Integer, Integer> troopLevels = new HashMap<>();
    final Map<Integer, Integer> army = new LinkedHashMap<>(); // the troops in the camps by kind (the troop list's order), the queues trained up to trainedTo
    long trainedTo, rewardSeed; // rewardSeed: the obstacles' gem draws, continued by the game from the village it is sent
    final List<Integer> missions = new ArrayList<>(); // the stars won on each campaign level
    final Map<String, Integer> counted = new HashMap<>(); // what the achievements count: troops queued for training by kind, else by what (looted, threeStars, townHalls, donated)
    final List<String> claimed = new ArrayList<>(); // the achievements whose reward was taken
    int researchType = -1;
    long researchStart, researchDone;
    final Map<Integer, Integer> heroes = new LinkedHashMap<>(); // the heroes unlocked: id, level; hero is the chosen one
    final Map<String, Integer> abilityLevels = new HashMap<>(); // a hero's spell or skill by name: its level, 1 until upgraded
    final Map<String, long[]> abilityUpgrades = new HashMap<>(); // and its upgrade under way: start, end
    final Map<Integer, Long> healedAt = new HashMap<>(); // a hero hurt in battle: when it is whole again
    final List<ClanMember2> inbox = new ArrayList<>();
    final List<com.zenvonia.clashofclans.protocol.FriendEntry> castle = new ArrayList<>(); // the troops donated to its clan castle
    VillageData saved;
    long backupTime;
  }

  static final class Clan {
    long id;
    String name, description;
    int badge, level = 1;
    final List<Long> members = new ArrayList<>();
    final List<ClanEntry> chat = new ArrayList<>();
  }

  final Map<Long, Player> players = new LinkedHashMap<>();
  final Map<Long, Clan> clans = new LinkedHashMap<>();
  final Random random = new Random();
  private final Map<String, List<Map<String, String>>> buildings, armies, heroTypes, spells, skills;
  private final Map<String, Map<String, String>> decorations;
  private final Map<String, Map<String, String>> tasks = new LinkedHashMap<>(); // the achievements, by the troop they name, in the csv's order
  private final Map<String, String> globals = new HashMap<>();
  private final List<String> typeNames = new ArrayList<>();
  private final List<String> troopNames;
  private long nextPlayerId = 1, nextClanId = 1;

  World(Path csvDir) throws IOException {
    buildings = byName(read(csvDir.resolve("buildings.csv")));
    armies = byName(read(csvDir.resolve("armies.csv")));
    heroTypes = byName(read(csvDir.resolve("heroes.csv"))); // in the game's hero order, as are spells and skills
    spells = byName(read(csvDir.resolve("spells.csv")));
    skills = byName(read(csvDir.resolve("skills.csv")));
    decorations = new LinkedHashMap<>();
    for (Map<String, String> row : read(csvDir.resolve("decorations.csv"))) decorations.put(row.get("name"), row);
    for (Map<String, String> row : read(csvDir.resolve("globals.csv"))) globals.put(row.get("key"), row.get("value"));
    for (Map<String, String> row : read(csvDir.resolve("task_string.csv"))) tasks.put(row.get("name"), row);
    // type ids are the game's object-type order: buildings and traps, then decorations and obstacles
    typeNames.addAll(buildings.keySet());
    typeNames.addAll(decorations.keySet());
    troopNames = new ArrayList<>(armies.keySet());
  }

  private static List<Map<String, String>> read(Path file) throws IOException {
    List<String> lines = Files.readAllLines(file);
    String[] head = lines.get(0).split(",", -1);
    List<Map<String, String>> rows = new ArrayList<>();
    for (String line : lines.subList(1, lines.size())) {
      if (line.isEmpty()) continue;
      String[] cells = line.split(",", -1);
      Map<String, String> row = new HashMap<>();
      for (int i = 0; i < head.length && i < cells.length; i++) row.put(head[i], cells[i]);
      rows.add(row);
    }
    return rows;
  }

  private static Map<String, List<Map<String, String>>> byName(List<Map<String, String>> rows) {
    Map<String, List<Map<String, String>>> map = new LinkedHashMap<>();
    for (Map<String, String> row : rows) map.computeIfAbsent(row.get("name"), k -> new ArrayList<>()).add(row);
    return map;
  }

  private static int num(Map<String, String> row, String col) {
    String v = row == null ? null : row.get(col);
    return v == null || v.isEmpty() ? 0 : Integer.parseInt(v);
  }

  int global(String key) {
    return Integer.parseInt(globals.get(key));
  }

  String globalText(String key) {
    return globals.get(key);
  }

  static int resource(String name) {
    return "Gold".equals(name) ? GOLD : "Elixir".equals(name) ? ELIXIR : GEM;
  }

  String name(int type) {
    return type >= 0 && type < typeNames.size() ? typeNames.get(type) : "";
  }

  int type(String name) {
    return typeNames.indexOf(name);
  }

  boolean isObstacle(int type) {
    return type > typeNames.indexOf("Symbol_At") && type < typeNames.size();
  }

  Map<String, String> row(int type, int level) {
    List<Map<String, String>> rows = buildings.get(name(type));
    return rows != null && level >= 1 && level <= rows.size() ? rows.get(level - 1) : null;
  }

  Clan newClan(String name, String description, int badge) {
    Clan c = new Clan();
    c.id = nextClanId++;
    c.name = name.trim();
    c.description = description;
    c.badge = badge;
    clans.put(c.id, c);
    return c;
  }

  // ---- players and villages

  /** The village a new account starts with: "default", today's start, or "grown" (see grow). */
  String startVillage = "default";

  Player newPlayer(String name, int hero) {
    Player p = new Player();
    p.id = nextPlayerId++;
    p.name = name;
    p.hero = hero;
    p.token = Long.toHexString(random.nextLong());
    p.gold = 1000;
    p.elixir = 1000;
    p.gems = 500;
    long now = System.currentTimeMillis();
    int[][] start = { { 0, 18, 18 }, { 3, 24, 18 }, { 4, 24, 22 }, { 1, 13, 18 }, { 2, 13, 22 }, { 5, 18, 24 },
        { 8, 17, 11 }, { 10, 24, 14 } };
    for (int[] s : start) add(p, type(name(s[0])), 1, s[1], s[2]).lastCollect = now;
    String[] obstacles = { "Tree", "Stone", "Mushroom", "Stump", "Flower" };
    int[][] at = { { 8, 8 }, { 30, 30 }, { 10, 30 }, { 30, 9 }, { 6, 20 } };
    for (int i = 0; i < obstacles.length; i++) add(p, type(obstacles[i]), 1, at[i][0], at[i][1]);
    if (startVillage.equals("grown")) grow(p);
    players.put(p.id, p);
    return p;
  }

  /**
   * The grown start: the town hall at the lowest level at which the data allows walls, traps,
   * decorations and the clan castle and the gold storages can hold a clan's cost; as many storages as
   * that level allows, at the highest level it allows, full; a clan castle of level 1.
   */
  private void grow(Player p) {
    int th = 1;
    while (th < buildings.get("TownHall").size() && !grown(th)) th++;
    for (Bldg b : new ArrayList<>(p.buildings.values())) {
      String n = name(b.type);
      if (n.equals("TownHall")) b.level = th;
      if (n.equals("GoldStorage") || n.equals("ElixirStorage")) {
        b.level = topLevel(n, th);
        for (int i = 1; i < maxCount(n, th); i++) add(p, b.type, b.level, b.x + 4 * i, b.y).lastCollect = b.lastCollect;
      }
    }
    add(p, type("ClanCastle"), 1, 18, 28);
    p.gold = capacity(p, GOLD);
    p.elixir = capacity(p, ELIXIR);
  }

  /** Whether a town hall level allows walls, traps, decorations and the clan castle, and gold storages holding a clan's cost. */
  private boolean grown(int th) {
    return maxCount("ClanCastle", th) > 0 && maxCount("Wall", th) > 0
        && buildings.keySet().stream().anyMatch(n -> "Trap".equals(buildings.get(n).get(0).get("kind")) && maxCount(n, th) > 0)
        && decorations.keySet().stream().anyMatch(n -> !isObstacle(type(n)) && num(decorations.get(n), "unlockLevel") <= th)
        && num(buildings.get("TownHall").get(th - 1), "capacity") + maxCount("GoldStorage", th)
            * num(buildings.get("GoldStorage").get(topLevel("GoldStorage", th) - 1), "capacity") >= global("CREATE_CLAN_COST");
  }

  /** How many of a building the data allows at a town hall level (the maxCount of that level's row). */
  private int maxCount(String name, int th) {
    List<Map<String, String>> rows = buildings.get(name);
    return num(rows.get(Math.min(th, rows.size()) - 1), "maxCount");
  }

  /** The highest level of a building a town hall level allows: a level needs the town hall one below it. */
  private int topLevel(String name, int th) {
    return Math.min(buildings.get(name).size(), th + 1);
  }

  private Bldg add(Player p, int type, int level, int x, int y) {
    Bldg b = new Bldg();
    b.id = p.nextId++;
    b.type = type;
    b.level = level;
    b.x = x;
    b.y = y;
    p.buildings.put(b.id, b);
    return b;
  }

  private int count(Player p, String name) {
    int n = 0;
    for (Bldg b : p.buildings.values()) if (name(b.type).equals(name)) n++;
    return n;
  }

  int townHall(Player p) {
    for (Bldg b : p.buildings.values()) if (b.type == 0) return b.level;
    return 1;
  }

  int capacity(Player p, int res) {
    int cap = 0;
    for (Bldg b : p.buildings.values()) {
      String n = name(b.type);
      if (n.equals("TownHall") || n.equals(res == GOLD ? "GoldStorage" : "ElixirStorage"))
        cap += num(row(b.type, b.level), "capacity");
    }
    return cap;
  }

  int amount(Player p, int res) {
    return res == GOLD ? p.gold : res == ELIXIR ? p.elixir : p.gems;
  }

  /** Adds up to the storages' room; gems have no cap. Returns what was added. */
  int add(Player p, int res, int amount) {
    int room = res == GEM ? Integer.MAX_VALUE - p.gems : Math.max(0, capacity(p, res) - amount(p, res));
    int added = Math.min(room, amount);
    if (res == GOLD) p.gold += added;
    else if (res == ELIXIR) p.elixir += added;
    else p.gems += added;
    return added;
  }

  boolean spend(Player p, int res, int amount) {
    if (amount(p, res) < amount) return false;
    if (res == GOLD) p.gold -= amount;
    else if (res == ELIXIR) p.elixir -= amount;
    else p.gems -= amount;
    return true;
  }

  private int freeBuilders(Player p) {
    int busy = 0;
    for (Bldg b : p.buildings.values()) if (b.upgrading && needsBuilder(b.type, b.fresh ? 1 : b.level + 1) || b.removing) busy++;
    return count(p, "BuilderHut") - busy;
  }

  private boolean needsBuilder(int type, int level) {
    return row(type, level) != null && "true".equals(row(type, level).get("requiresBuilder"));
  }

  /** Finishes every upgrade whose time has passed. */
  void settle(Player p) {
    long now = System.currentTimeMillis();
    trainOn(p, now);
    if (p.researchType >= 0 && p.researchDone <= now) {
      p.troopLevels.merge(p.researchType, 2, (a, b) -> a + 1);
      p.researchType = -1;
    }
    for (Bldg b : p.buildings.values()) {
      if (b.upgrading && b.doneAt <= now) {
        if (!b.fresh) b.level++;
        b.upgrading = b.fresh = false;
      }
    }
    p.healedAt.values().removeIf(t -> t <= now);
    p.abilityUpgrades.entrySet().removeIf(u -> u.getValue()[1] <= now && p.abilityLevels.merge(u.getKey(), 2, (a, b) -> a + 1) > 0);
  }

  private static long seconds(Map<String, String> r) {
    return ((num(r, "buildDays") * 24L + num(r, "buildHours")) * 60 + num(r, "buildMinutes")) * 60 + num(r, "buildSeconds");
  }

  /** Gems to finish what is left of a wait, between the time-cost marks, as the client counts them. */
  int gemsFor(long millis) {
    return millis <= 0 ? 0 : gems(millis, new long[] { 60000, 3600000, 86400000, 604800000 },
        "TIME_ONE_MIN_COST", "TIME_ONE_HOUR_COST", "TIME_ONE_DAY_COST", "TIME_ONE_WEEK_COST");
  }

  /** Gems for a quantity of gold or elixir, between the resource-cost marks. */
  int gemsForResource(int quantity) {
    return gems(quantity, new long[] { 100, 1000, 10000, 100000, 1000000, 10000000 }, "RESOURCE_100_COST", "RESOURCE_1000_COST",
        "RESOURCE_10000_COST", "RESOURCE_100000_COST", "RESOURCE_1000000_COST", "RESOURCE_10000000_COST");
  }

  /** Linear between the marks, from 0 below the first, rounded down, at least 1 (the client's CostCalc). */
  private int gems(long value, long[] marks, String... keys) {
    long x0 = 0, y0 = 0;
    int i = 0;
    for (; i < marks.length - 1 && value > marks[i]; i++) {
      x0 = marks[i];
      y0 = global(keys[i]);
    }
    return (int) Math.max(1, y0 + (global(keys[i]) - y0) * (value - x0) / (marks[i] - x0));
  }

  private int[] buildCost(Player p, int type, int level) {
    Map<String, String> r = row(type, level);
    if (name(type).equals("BuilderHut") && level == 1) {
      String[] keys = { "BUILDER_HUT_2DN_COST", "BUILDER_HUT_3RD_COST", "BUILDER_HUT_4TH_COST", "BUILDER_HUT_5TH_COST" };
      int n = count(p, "BuilderHut");
      return n >= 1 && n <= keys.length ? new int[] { GEM, global(keys[n - 1]) } : null;
    }
    if (r == null && level == 1 && decorations.containsKey(name(type)))
      r = decorations.get(name(type));
    return r == null ? null : new int[] { resource(r.get("costResource")), num(r, "cost") };
  }

  /** Applies one of the client's village commands; the answer code. */
  int execute(Player p, Command c) {
    settle(p);
    long now = System.currentTimeMillis();
    Bldg b = p.buildings.get(c.getEntityId());
    switch (c.getType()) {
      case 1: // move
        if (b == null) return BAD;
        b.x = c.getX();
        b.y = c.getY();
        return OK;
      case 2: { // build a new one; an obstacle grown by the game's clock (every 8 hours) is placed free
        if (isObstacle(c.getBuildingType())) { add(p, c.getBuildingType(), 1, c.getX(), c.getY()); return OK; }
        int[] cost = buildCost(p, c.getBuildingType(), 1);
        if (cost == null || isObstacle(c.getBuildingType())) return BAD;
        boolean builder = "true".equals(row(c.getBuildingType(), 1) == null ? null : row(c.getBuildingType(), 1).get("requiresBuilder"));
        if (builder && freeBuilders(p) <= 0) return NO_BUILDER;
        if (!spend(p, cost[0], cost[1])) return SHORT;
        Bldg n = add(p, c.getBuildingType(), 1, c.getX(), c.getY());
        n.lastCollect = now;
        long time = seconds(row(n.type, 1)) * 1000;
        if (time > 0 && builder) {
          n.upgrading = n.fresh = true;
          n.start = now;
          n.doneAt = now + time;
        }
        return OK;
      }
      case 3: { // finish now with gems; at a barracks, its training queue
        if (b != null && name(b.type).startsWith("Barracks") && !b.upgrading) {
          if (!spend(p, GEM, gemsFor(queueLeft(b)))) return SHORT;
          while (!b.queue.isEmpty() && room(p, b.queue.get(0)[0])) trained(p, b);
          return OK;
        }
        if (b == null || !(b.upgrading || b.removing)) return BAD;
        if (!spend(p, GEM, gemsFor(b.doneAt - now))) return SHORT;
        b.doneAt = now;
        if (b.removing) return removeObstacle(p, b);
        settle(p);
        return OK;
      }
      case 11: { // upgrade
        if (b == null || b.upgrading || isObstacle(b.type)) return BAD;
        int[] cost = buildCost(p, b.type, b.level + 1);
        if (cost == null) return BAD;
        if (needsBuilder(b.type, b.level + 1) && freeBuilders(p) <= 0) return NO_BUILDER;
        if (!spend(p, cost[0], cost[1])) return SHORT;
        b.upgrading = true;
        b.start = now;
        b.doneAt = now + seconds(row(b.type, b.level + 1)) * 1000;
        settle(p);
        return OK;
      }
      case 12: { // cancel upgrade: half the price back
        if (b == null || !b.upgrading) return BAD;
        int[] cost = buildCost(p, b.type, b.fresh ? 1 : b.level + 1);
        if (cost != null) add(p, cost[0], cost[1] / 2);
        b.upgrading = false;
        b.doneAt = 0;
        if (b.fresh) p.buildings.remove(b.id);
        return OK;
      }
      case 13: { // finish an upgrade whose time is up, a few seconds of clock drift allowed
        if (b == null || b.removing || b.doneAt == 0 || b.doneAt - now > 5000) return BAD;
        b.doneAt = Math.min(b.doneAt, now);
        settle(p);
        b.doneAt = 0;
        return OK;
      }
      case 21: { // start removing an obstacle; at a barracks, train one troop of the kind sent
        if (b != null && name(b.type).startsWith("Barracks")) return train(p, b, c.getBuildingType() - typeNames.size(), true);
        if (b == null || !isObstacle(b.type) || b.removing) return BAD;
        Map<String, String> r = decorations.get(name(b.type));
        if ("true".equals(r.get("requiresBuilder")) && freeBuilders(p) <= 0) return NO_BUILDER; // as the game's ObstacleTask: a builder only where the data asks for one
        if (!spend(p, resource(r.get("costResource")), num(r, "cost"))) return SHORT;
        b.removing = true;
        b.start = b.doneAt = now;
        return OK;
      }
      case 82: // a queued troop cancelled at the barracks: its price back
        return b != null && name(b.type).startsWith("Barracks") && c.getBuildingType() >= 0 && c.getBuildingType() < TROOP_LIST.length
            ? train(p, b, java.util.Arrays.asList(TROOPS).indexOf(TROOP_LIST[c.getBuildingType()]), false) : BAD;
      case 22: { // cancel removing
        if (b == null || !b.removing) return BAD;
        Map<String, String> r = decorations.get(name(b.type));
        add(p, resource(r.get("costResource")), num(r, "cost"));
        b.removing = false;
        b.doneAt = 0;
        return OK;
      }
      case 23:
        return b != null && b.removing ? removeObstacle(p, b) : BAD;
      case 31: { // research a troop type to the next level; one at a time
        List<Map<String, String>> rows = armies.get(troopName(c.getResourceType()));
        int level = c.getLevel();
        if (rows == null || p.researchType >= 0 || level < 2 || level > rows.size()
            || level != p.troopLevels.getOrDefault(c.getResourceType(), 1) + 1) return BAD;
        Map<String, String> r = rows.get(level - 1);
        if (!spend(p, resource(r.get("upgradeResource")), num(r, "upgradeCost"))) return SHORT;
        p.researchType = c.getResourceType();
        p.researchStart = now;
        p.researchDone = now + num(r, "upgradeHours") * 3600000L;
        settle(p);
        return OK;
      }
      case 33: // finish the research now, for the gems its time left costs
        if (p.researchType < 0 || p.researchType != c.getResourceType()) return BAD;
        if (!spend(p, GEM, gemsFor(p.researchDone - now))) return SHORT;
        p.researchDone = now;
        settle(p);
        return OK;
      case 32: { // cancel the research: half the price back
        if (p.researchType < 0) return BAD;
        Map<String, String> r = armies.get(troopName(p.researchType)).get(p.troopLevels.getOrDefault(p.researchType, 1));
        add(p, resource(r.get("upgradeResource")), num(r, "upgradeCost") / 2);
        p.researchType = -1;
        return OK;
      }
      case 4: { // gold or elixir bought with gems: its type and quantity (x)
        int res = c.getResourceType(), quantity = c.getX();
        if (res == GEM || res < 0 || quantity <= 0 || capacity(p, res) - amount(p, res) < quantity) return BAD;
        if (!spend(p, GEM, gemsForResource(quantity))) return SHORT;
        add(p, res, quantity);
        return OK;
      }
      case 64: { // an achievement's reward, for the troop its task names: once, when its goal is reached
        int troop = c.getBuildingType() - typeNames.size();
        Map<String, String> t = troop >= 0 && troop < TROOPS.length ? tasks.get(TROOPS[troop]) : null;
        if (t == null || p.claimed.contains(TROOPS[troop]) || progress(p, t) < num(t, "goal")) return BAD;
        p.claimed.add(TROOPS[troop]);
        add(p, GEM, num(t, "gems"));
        return OK;
      }
      case 42: // collect a mine or collector
        return b != null && collect(p, b, now) ? OK : BAD;
      case 91:
        p.flag = c.getFlag();
        return OK;
      case 201: { // a campaign level played: its index (level), the stars (flag), the gold (x) and elixir (y) taken, the troops its replay sent
        if (c.getLevel() < 1 || c.getLevel() > p.missions.size() + 1) return BAD;
        if (c.getLevel() > p.missions.size()) p.missions.add(0);
        p.missions.set(c.getLevel() - 1, Math.max(p.missions.get(c.getLevel() - 1), c.getFlag()));
        add(p, GOLD, Math.max(0, c.getX()));
        add(p, ELIXIR, Math.max(0, c.getY()));
        spent(p, c.getReplay());
        return OK;
      }
      case 111: { // a hero unlocked and chosen: the first is free, the next ones cost the globals' gems
        String[] price = { null, "HERO_2DN_COST", "HERO_3RD_COST", "HERO_4TH_COST" };
        if (c.getEntityId() < 0 || c.getEntityId() >= price.length || p.heroes.containsKey(c.getEntityId())) return BAD;
        if (!p.heroes.isEmpty() && !spend(p, GEM, global(price[p.heroes.size()]))) return SHORT;
        p.heroes.put(c.getEntityId(), 1);
        p.hero = c.getEntityId();
        return OK;
      }
      case 112: // another unlocked hero chosen
        if (!p.heroes.containsKey(c.getEntityId())) return BAD;
        p.hero = c.getEntityId();
        return OK;
      case 117: { // the chosen hero back from a battle with the hit points it had left (level): whole again after its level's restore time, in proportion to what it lost
        Integer level = p.heroes.get(c.getEntityId());
        if (level == null || c.getEntityId() != p.hero) return BAD;
        int max = heroMaxHp(p, c.getEntityId(), level), hp = Math.max(0, Math.min(max, c.getLevel()));
        long time = num(heroTypes.get(heroName(c.getEntityId())).get(level - 1), "hpRestoreSeconds") * 1000L;
        if (hp < max) p.healedAt.put(c.getEntityId(), now + (time * (max - hp) + max - 1) / max);
        else p.healedAt.remove(c.getEntityId());
        return OK;
      }
      case 118: { // its healing finished now, for the gems the time left costs
        Long at = p.healedAt.get(c.getEntityId());
        if (at == null) return BAD;
        if (!spend(p, GEM, gemsFor(at - now))) return SHORT;
        p.healedAt.remove(c.getEntityId());
        return OK;
      }
      case 113: case 114: case 115: case 116: { // a spell's or skill's (by its order) next level started, or finished with gems
        Map<String, List<Map<String, String>>> kind = c.getType() % 2 == 1 ? spells : skills;
        if (c.getLevel() < 0 || c.getLevel() >= kind.size()) return BAD;
        String name = new ArrayList<>(kind.keySet()).get(c.getLevel());
        List<Map<String, String>> rows = kind.get(name);
        long[] under = p.abilityUpgrades.get(name);
        if (c.getType() >= 115) {
          if (under == null) return BAD;
          if (!spend(p, GEM, gemsFor(under[1] - now))) return SHORT;
          under[1] = now;
          settle(p);
          return OK;
        }
        int level = p.abilityLevels.getOrDefault(name, 1);
        Integer hero = p.heroes.get(new ArrayList<>(heroTypes.keySet()).indexOf(rows.get(0).get("hero")));
        if (under != null || level >= rows.size() || hero == null || hero < num(rows.get(level), "requiredHeroLevel")) return BAD;
        if (!spend(p, resource(rows.get(level).get("upgradeResource")), num(rows.get(level), "upgradeCost"))) return SHORT;
        p.abilityUpgrades.put(name, new long[] { now, now + num(rows.get(level), "upgradeHours") * 3600000L });
        return OK;
      }
      case 101:
        p.mode = c.getMode();
        return OK;
      default:
        return BAD;
    }
  }

  /** A task's progress: what its row counts (a troop's training by its name, the highest hero's level, or the count kept), as the client counts it. */
  private int progress(Player p, Map<String, String> t) {
    if ("heroLevel".equals(t.get("counted"))) return p.heroes.values().stream().max(Integer::compare).orElse(0);
    return p.counted.getOrDefault("trained".equals(t.get("counted")) ? t.get("name") : t.get("counted"), 0);
  }

  /** An attack's end counted as the client counts it: the gold looted, a three-star win, a town hall destroyed (the star neither half nor all the destruction gives). */
  void countBattle(Player p, int gold, int stars, int destruction) {
    p.counted.merge("looted", Math.max(0, gold), Integer::sum);
    if (stars == 3) p.counted.merge("threeStars", 1, Integer::sum);
    if (stars > (destruction >= 50 ? 1 : 0) + (destruction >= 100 ? 1 : 0)) p.counted.merge("townHalls", 1, Integer::sum);
  }

  private String heroName(int id) {
    return new ArrayList<>(heroTypes.keySet()).get(id);
  }

  /** A hero's most hit points: its level's, and its skill's bonus at the skill's level. */
  private int heroMaxHp(Player p, int id, int level) {
    int hp = num(heroTypes.get(heroName(id)).get(level - 1), "hitpoints");
    for (String n : skills.keySet())
      if (skills.get(n).get(0).get("hero").equals(heroName(id))) hp += num(skills.get(n).get(p.abilityLevels.getOrDefault(n, 1) - 1), "hitpointBonus");
    return hp;
  }

  /** The troops in the game's object-type order, which follows the obstacles. */
  private static final String[] TROOPS = { "Barbarian", "Archer", "Goblin", "Giant", "WallBreaker", "Balloon", "Wizard",
      "Healer", "Dragon", "PEKKA", "Fishman", "Gipsy" };
  /** The troops in the game's troop list, which a cancel names them by. */
  private static final String[] TROOP_LIST = { "Barbarian", "Archer", "Goblin", "Giant", "WallBreaker", "Balloon", "Wizard",
      "Healer", "Dragon", "PEKKA", "Gipsy", "Fishman" };

  /** A troop's training is paid at the level the player has it. */
  private int train(Player p, Bldg b, int troop, boolean start) {
    List<Map<String, String>> rows = troop >= 0 && troop < TROOPS.length ? armies.get(TROOPS[troop]) : null;
    if (rows == null) return BAD;
    Map<String, String> r = rows.get(Math.min(rows.size(), p.troopLevels.getOrDefault(troopNames.indexOf(TROOPS[troop]), 1)) - 1);
    if (start && !spend(p, resource(r.get("trainingResource")), num(r, "trainingCost"))) return SHORT;
    if (!start) add(p, resource(r.get("trainingResource")), num(r, "trainingCost"));
    p.counted.merge(TROOPS[troop], start ? 1 : -1, Integer::sum);
    int kind = troopNames.indexOf(TROOPS[troop]), i = 0; // queued after its kind, or last; a first troop trains from now, as does the next when the first's kind is cancelled
    while (i < b.queue.size() && b.queue.get(i)[0] != kind) i++;
    if (i == b.queue.size()) b.queue.add(new int[] { kind, 0 });
    if ((b.queue.get(i)[1] += start ? 1 : -1) <= 0) b.queue.remove(i);
    if (i == 0 && (b.queue.isEmpty() || b.queue.get(0)[0] != kind)) b.trained = 0;
    return OK;
  }

  /** The time a troop trains, as the client counts it: its first level's. */
  private long trainingTime(int kind) {
    return num(armies.get(troopName(kind)).get(0), "trainingSeconds") * 1000L;
  }

  /** Whether the camps (those built) have room for one more troop of the kind. */
  private boolean room(Player p, int kind) {
    int used = housingSpace(kind), cap = 0;
    for (Map.Entry<Integer, Integer> e : p.army.entrySet()) used += housingSpace(e.getKey()) * e.getValue();
    for (Bldg b : p.buildings.values()) if (name(b.type).equals("ArmyCamp") && !b.fresh) cap += num(row(b.type, b.level), "capacity");
    return used <= cap;
  }

  /** A barracks' first queued troop trained: into the camps. */
  private void trained(Player p, Bldg b) {
    int[] head = b.queue.get(0);
    p.army.merge(head[0], 1, Integer::sum);
    if (--head[1] == 0) b.queue.remove(0);
    b.trained = 0;
  }

  /** The time left of a barracks' queue: its first troop's rest, and the others' whole time. */
  private long queueLeft(Bldg b) {
    long left = -b.trained;
    for (int[] q : b.queue) left += trainingTime(q[0]) * q[1];
    return left;
  }

  /** The queues trained on to now as the client trains them: each first troop while the camps have room for it (else its queue's clock stands still), the troops done into the camps in the order they are done. */
  private void trainOn(Player p, long now) {
    while (true) {
      Bldg next = null;
      long step = Math.max(0, now - p.trainedTo);
      List<Bldg> running = new ArrayList<>();
      for (Bldg b : p.buildings.values())
        if (!b.queue.isEmpty() && room(p, b.queue.get(0)[0])) running.add(b);
      for (Bldg b : running) {
        long left = trainingTime(b.queue.get(0)[0]) - b.trained;
        if (left <= step) {
          step = left;
          next = b;
        }
      }
      for (Bldg b : running) b.trained += step;
      p.trainedTo += step;
      if (next == null) return;
      trained(p, next);
    }
  }

  /** The troops a battle's replay sent, gone from the camps. */
  void spent(Player p, String replay) {
    for (String step : replay.split("\n"))
      if (step.startsWith(com.zenvonia.clashofclans.game.battle.Replay.TROOP + " ")) spent(p, Integer.parseInt(step.split(" ")[1]), 1);
  }

  /** Troops gone from the camps: sent into a battle, or given to a clan member. */
  void spent(Player p, int kind, int count) {
    p.army.computeIfPresent(kind, (k, n) -> n > count ? n - count : null);
  }

  int housingSpace(int troop) {
    return num(armies.get(troopName(troop)).get(0), "housingSpace");
  }

  private String troopName(int id) {
    return id >= 0 && id < troopNames.size() ? troopNames.get(id) : "";
  }

  private int removeObstacle(Player p, Bldg b) {
    p.buildings.remove(b.id);
    p.removed++;
    // the gem reward is drawn by the RANDOM_GEMS_WEIGHT_n table: n gems with weight w
    p.gems += randomGems(p);
    return OK;
  }

  int randomGems(Player p) {
    int total = 0;
    for (int n = 0; globals.containsKey("RANDOM_GEMS_WEIGHT_" + n); n++) total += global("RANDOM_GEMS_WEIGHT_" + n);
    com.zenvonia.clashofclans.util.SeededRandom seeded = new com.zenvonia.clashofclans.util.SeededRandom(p.rewardSeed); // the game's draw (ObstacleRemovalManager), from the same seed
    int pick = seeded.nextInt(Math.max(1, total));
    p.rewardSeed = seeded.getSeed();
    for (int n = 0; globals.containsKey("RANDOM_GEMS_WEIGHT_" + n); n++) {
      pick -= global("RANDOM_GEMS_WEIGHT_" + n);
      if (pick < 0) return n;
    }
    return 0;
  }

  private int stored(Bldg b, long now) {
    Map<String, String> r = row(b.type, b.level);
    if (b.upgrading) return 0;
    return (int) Math.min(num(r, "capacity"), num(r, "rate") * Math.max(0, now - b.lastCollect) / 3600000L);
  }

  private boolean collect(Player p, Bldg b, long now) {
    String n = name(b.type);
    int res = n.equals("GoldMine") ? GOLD : n.equals("ElixirCollector") ? ELIXIR : -1;
    if (res < 0) return false;
    int got = add(p, res, stored(b, now));
    if (res == GOLD) p.goldCollected += got;
    else p.elixirCollected += got;
    int rate = Math.max(1, num(row(b.type, b.level), "rate"));
    // what did not fit stays in the collector
    b.lastCollect = now - (stored(b, now) - got) * 3600000L / rate;
    return true;
  }

  // ---- the village as the client reads it

  VillageData village(Player p) {
    settle(p);
    long now = System.currentTimeMillis();
    ResourceSaveBuilder r = ResourceSaveData.newBuilder().setGems(p.gems);
    int gold = p.gold, elixir = p.elixir;
    ObstacleSaveBuilder obstacles = ObstacleSaveData.newBuilder().setRemovedCount(p.removed).setRewardSeed(p.rewardSeed);
    SaveWriter w = VillageData.newBuilder();
    for (Bldg b : p.buildings.values()) {
      String n = name(b.type);
      int cap = num(row(b.type, b.level), "capacity");
      if (n.equals("TownHall") || n.equals("GoldStorage")) {
        int put = Math.min(cap, gold);
        gold -= put;
        r.addGoldStorages(BuildingSaveEntry.newBuilder().setBuildingId(b.id).setAmount(put).build());
      }
      if (n.equals("TownHall") || n.equals("ElixirStorage")) {
        int put = Math.min(cap, elixir);
        elixir -= put;
        r.addElixirStorages(BuildingSaveEntry.newBuilder().setBuildingId(b.id).setAmount(put).build());
      }
      if (n.equals("GoldMine"))
        r.addGoldCollectors(BuildingSaveEntry.newBuilder().setBuildingId(b.id).setAmount(stored(b, now)).build());
      if (n.equals("ElixirCollector"))
        r.addElixirCollectors(BuildingSaveEntry.newBuilder().setBuildingId(b.id).setAmount(stored(b, now)).build());
      if (b.removing)
        obstacles.addObstacles(ObstacleEntry.newBuilder().setId(b.id).setStart(b.start).setEnd(b.doneAt).build());
      w.addBuildings(entry(b));
    }
    r.setGoldCollected(p.goldCollected).setElixirCollected(p.elixirCollected);
    w.setResources(r.build()).setObstacles(obstacles.build()).setNextId(p.nextId) // the id the next object placed gets: none is given twice
        .setPlayer(com.zenvonia.clashofclans.protocol.PlayerInfo.newBuilder().setUserId(p.id).setName(p.name).setLevel(townHall(p)).build());
    Clan c = clans.get(p.clanId);
    if (c != null) w.setClan(com.zenvonia.clashofclans.protocol.ClanPlayerData.newBuilder().setClanId(c.id).setName(c.name).setLevel(c.level)
        .setFlagId(c.badge).setRemainingLevel(c.members.size()).build()); // the player's clan, its badge and member count as the top clans list gives them
    if (!p.heroes.isEmpty()) {
      com.zenvonia.clashofclans.protocol.HeroManagerSaveBuilder h = com.zenvonia.clashofclans.protocol.HeroManagerSave.builder().setSelectedId(p.hero);
      for (Map.Entry<Integer, Integer> e : p.heroes.entrySet()) {
        com.zenvonia.clashofclans.protocol.HeroSaveBuilder hero = com.zenvonia.clashofclans.protocol.HeroSave.builder().setHeroType(e.getKey()).setLevel(e.getValue());
        String heroName = new ArrayList<>(heroTypes.keySet()).get(e.getKey());
        if (p.healedAt.containsKey(e.getKey())) hero.setHpRestoreEnd(p.healedAt.get(e.getKey()) - now); // the time its healing has left
        if (p.saved != null && p.saved.hasHeroes()) for (com.zenvonia.clashofclans.protocol.HeroSave s : p.saved.getHeroes().heroes()) // its experience, as the client last saved its village
          if (s.heroId() == e.getKey()) hero.setRegenAmount(s.getRegenAmount()).setRegenElapsed(s.getRegenElapsed());
        for (String n : spells.keySet()) { // its spell and skill: the level, tagged with the count of levels, and the upgrade under way
          if (!spells.get(n).get(0).get("hero").equals(heroName)) continue;
          long[] u = p.abilityUpgrades.get(n);
          hero.setHeroLevel(com.zenvonia.clashofclans.protocol.HeroLevelMessage.builder().setHeroType(spells.get(n).size()).setLevel(p.abilityLevels.getOrDefault(n, 1)));
          if (u != null) hero.setSpellProgress(com.zenvonia.clashofclans.protocol.SpellMessage.builder().setHeroType(spells.get(n).size()).setLevel((int) u[0]).setProgress(u[1]).build());
        }
        for (String n : skills.keySet()) {
          if (!skills.get(n).get(0).get("hero").equals(heroName)) continue;
          long[] u = p.abilityUpgrades.get(n);
          hero.setSkillLevel(com.zenvonia.clashofclans.protocol.SkillLevelMessage.builder().setHeroType(skills.get(n).size()).setLevel(p.abilityLevels.getOrDefault(n, 1)));
          if (u != null) hero.setSkillProgress(com.zenvonia.clashofclans.protocol.SkillMessage.builder().setHeroType(skills.get(n).size()).setLevel((int) u[0]).setProgress(u[1]).build());
        }
        h.addHero(hero.build());
      }
      w.write(h.build());
    } else if (p.saved != null && p.saved.hasHeroes()) w.write(p.saved.getHeroes());
    for (com.zenvonia.clashofclans.protocol.FriendEntry t : p.castle) w.addCastleTroops(t);
    for (Map<String, String> t : tasks.values()) w.addTasks(p.claimed.contains(t.get("name")) ? -1 : progress(p, t)); // each task's progress, -1 once its reward is taken
    w.addShields(Math.max(0, p.shieldUntil - now)); // the time its shield has left, then each kind's cooldown
    for (long end : p.shieldCooldownUntil) w.addShields(Math.max(0, end - now));
    for (Map.Entry<Integer, Integer> e : p.troopLevels.entrySet()) // the troops' levels researched
      w.addTroopLevels(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(e.getKey()).setLevel(e.getValue()).build());
    for (Map.Entry<Integer, Integer> e : p.army.entrySet()) // the troops in the camps
      w.addArmy(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(e.getKey()).setCount(e.getValue()).build());
    if (p.researchType >= 0) // the research under way, from when it was paid
      w.setResearch(ObstacleEntry.newBuilder().setId(p.researchType).setStart(p.researchStart).setEnd(p.researchDone).build());
    if (!p.missions.isEmpty()) w.setLoot(com.zenvonia.clashofclans.protocol.LootData.newBuilder().addAllEntries(p.missions).build());
    else if (p.saved != null && p.saved.hasLoot()) w.setLoot(p.saved.getLoot());
    return w.build();
  }

  BuildingEntry entry(Bldg b) {
    BuildingEntry.Builder e = BuildingEntry.newBuilder().setId(b.id).setType(b.type).setLevel(b.fresh ? 0 : b.level).setX(b.x).setY(b.y); // one being built stands at level 0
    if (b.upgrading) e.setUpgrade(b.start, b.doneAt); // its build or upgrade under way, from when it was paid
    for (int[] q : b.queue) e.addQueue(com.zenvonia.clashofclans.protocol.FriendEntry.newBuilder().setTroopTypeId(q[0]).setCount(q[1]).build());
    return e.setTrained(b.trained).build();
  }
}
