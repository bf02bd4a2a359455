package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.c;
import com.google.b.d;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * A saved village as sent to and from the server: resources (1), obstacles (2), heroes (3), loot
 * (4), the buildings and obstacles on the grid (5) and, from the server, whose village it is (6),
 * the player's clan (7), the troops donated to its clan castle (8) and the milliseconds left of its
 * shield and of each shield kind's cooldown, one-day, two-day, one-week (9), and each task's progress
 * in task_string.csv's order, -1 for one whose reward was taken (10), the troop levels researched (11), the
 * troops in the army camps, each kind with its count (12), and the research under way: the troop's type id, its
 * start and end (13), and the id the next object placed gets (14).
 * Written through SaveWriter.
 */
public final class VillageData extends j {
  public static final t<VillageData> PARSER = new c<VillageData>() {
    @Override
    public VillageData b(f input, i extensionRegistry) throws l {
      return new VillageData(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  ResourceSaveData resources;
  ObstacleSaveData obstacles;
  HeroManagerSave heroes;
  LootData loot;
  PlayerInfo player;
  ClanPlayerData clan;
  java.util.List<BuildingEntry> buildings = new java.util.ArrayList<BuildingEntry>();
  java.util.List<FriendEntry> castleTroops = new java.util.ArrayList<FriendEntry>();
  java.util.List<Long> shields = new java.util.ArrayList<Long>();
  java.util.List<Integer> tasks = new java.util.ArrayList<Integer>();
  java.util.List<FriendEntry> troopLevels = new java.util.ArrayList<FriendEntry>();
  java.util.List<FriendEntry> army = new java.util.ArrayList<FriendEntry>();
  ObstacleEntry research;
  int nextId;

  VillageData() {
  }

  private VillageData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            bitField0 |= 0x1;
            resources = input.a(ResourceSaveData.PARSER, extensionRegistry);
            break;
          case 18:
            bitField0 |= 0x2;
            obstacles = input.a(ObstacleSaveData.PARSER, extensionRegistry);
            break;
          case 26:
            bitField0 |= 0x4;
            heroes = input.a(HeroManagerSave.PARSER, extensionRegistry);
            break;
          case 34:
            bitField0 |= 0x8;
            loot = input.a(LootData.PARSER, extensionRegistry);
            break;
          case 42:
            buildings.add(input.a(BuildingEntry.PARSER, extensionRegistry));
            break;
          case 50:
            bitField0 |= 0x10;
            player = input.a(PlayerInfo.PARSER, extensionRegistry);
            break;
          case 58:
            bitField0 |= 0x20;
            clan = input.a(ClanPlayerData.PARSER, extensionRegistry);
            break;
          case 66:
            castleTroops.add(input.a(FriendEntry.PARSER, extensionRegistry));
            break;
          case 72:
            shields.add(input.d());
            break;
          case 80:
            tasks.add(input.e());
            break;
          case 90:
            troopLevels.add(input.a(FriendEntry.PARSER, extensionRegistry));
            break;
          case 98:
            army.add(input.a(FriendEntry.PARSER, extensionRegistry));
            break;
          case 106:
            bitField0 |= 0x40;
            research = input.a(ObstacleEntry.PARSER, extensionRegistry);
            break;
          case 112:
            bitField0 |= 0x80;
            nextId = input.e();
            break;
          default:
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
        }
      }
    } catch (l e) {
      throw e.a(this);
    } catch (IOException e) {
      throw new l(e.getMessage()).a(this);
    } finally {
      P();
    }
  }

  public boolean hasResources() {
    return (bitField0 & 0x1) != 0;
  }

  public ResourceSaveData getResources() {
    return resources;
  }

  public boolean hasObstacles() {
    return (bitField0 & 0x2) != 0;
  }

  public ObstacleSaveData getObstacles() {
    return obstacles;
  }

  public boolean hasHeroes() {
    return (bitField0 & 0x4) != 0;
  }

  public HeroManagerSave getHeroes() {
    return heroes;
  }

  public boolean hasLoot() {
    return (bitField0 & 0x8) != 0;
  }

  public LootData getLoot() {
    return loot;
  }

  public boolean hasPlayer() {
    return (bitField0 & 0x10) != 0;
  }

  public PlayerInfo getPlayer() {
    return player;
  }

  /** The clan of the village's player, when in one. */
  public boolean hasClan() {
    return (bitField0 & 0x20) != 0;
  }

  public ClanPlayerData getClan() {
    return clan;
  }

  public java.util.List<BuildingEntry> getBuildingsList() {
    return buildings;
  }

  /** The clan castle's troops, each donation with its kind, count and level. */
  public java.util.List<FriendEntry> getCastleTroopsList() {
    return castleTroops;
  }

  public java.util.List<Long> getShieldsList() {
    return shields;
  }

  public java.util.List<Integer> getTasksList() {
    return tasks;
  }

  /** The player's troop levels from research, each with its kind and level. */
  public java.util.List<FriendEntry> getTroopLevelsList() {
    return troopLevels;
  }

  public java.util.List<FriendEntry> getArmyList() {
    return army;
  }

  public boolean hasResearch() {
    return (bitField0 & 0x40) != 0;
  }

  public ObstacleEntry getResearch() {
    return research;
  }

  public boolean hasNextId() {
    return (bitField0 & 0x80) != 0;
  }

  public int getNextId() {
    return nextId;
  }

  /**
   * Parses a village sent inside another message. Bad bytes throw the unchecked ParseException.
   */
  public static VillageData from(d data) {
    byte[] bytes = data.b();
    try {
      return PARSER.b(bytes, 0, bytes.length);
    } catch (l e) {
      throw new ParseException(e.getMessage());
    }
  }

  /**
   * Every village save writes its resources, so data without them holds no village.
   */
  public boolean isValid() {
    return hasResources();
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, resources);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, obstacles);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, heroes);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, loot);
    }
    for (BuildingEntry value : buildings) {
      output.a(5, value);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(6, player);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(7, clan);
    }
    for (FriendEntry value : castleTroops) {
      output.a(8, value);
    }
    for (long value : shields) {
      output.b(9, value);
    }
    for (int value : tasks) {
      output.a(10, value);
    }
    for (FriendEntry value : troopLevels) {
      output.a(11, value);
    }
    for (FriendEntry value : army) {
      output.a(12, value);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(13, research);
    }
    if ((bitField0 & 0x80) != 0) {
      output.a(14, nextId);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, resources);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, obstacles);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, heroes);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, loot);
    }
    for (BuildingEntry value : buildings) {
      size += g.c(5, value);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(6, player);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.c(7, clan);
    }
    for (FriendEntry value : castleTroops) {
      size += g.c(8, value);
    }
    for (long value : shields) {
      size += g.e(9, value);
    }
    for (int value : tasks) {
      size += g.c(10, value);
    }
    for (FriendEntry value : troopLevels) {
      size += g.c(11, value);
    }
    for (FriendEntry value : army) {
      size += g.c(12, value);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(13, research);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(14, nextId);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static SaveWriter newBuilder() {
    return new SaveWriter();
  }
}
