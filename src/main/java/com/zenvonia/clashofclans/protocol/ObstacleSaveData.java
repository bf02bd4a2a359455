/*
 * Reads and writes the obstacle save message. The private constructor, reached through PARSER,
 * loops over stream tags and fills the fields, a(g) writes each present field back, and i() works
 * out the encoded size and caches it, with a(g) asking for it first. bitField0 records which
 * scalars were set, whether by parsing or by ObstacleSaveBuilder, and only those are written; the
 * obstacle list is written entry by entry and has no bit.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * The obstacles of a village: removals in progress (1), refill time (2), spawn (3) and reward (4)
 * seeds, and the number removed (5).
 */
public final class ObstacleSaveData extends j {
  public static final t<ObstacleSaveData> PARSER = new c<ObstacleSaveData>() {
    @Override
    public ObstacleSaveData b(f input, i extensionRegistry) throws l {
      return new ObstacleSaveData(input, extensionRegistry);
    }
  };
  /**
   * -1 means the size is not yet computed; i() fills this on its first call and returns it
   * unchanged afterwards, so fields must not change once it is set.
   */
  private int memoizedSerializedSize = -1;
  int bitField0;
  List<ObstacleEntry> obstacles = new ArrayList<ObstacleEntry>();
  long refillTime;
  long spawnSeed;
  long rewardSeed;
  int removedCount;

  ObstacleSaveData() {
  }

  private ObstacleSaveData(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // Case values are the field number times 8 plus a wire type, matching the numbers a(g)
        // writes: 10 = 1*8+2 for the obstacle entries, and 16, 24, 32 and 40 are fields 2 to 5
        // with wire type 0.
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10:
            // Each tag-10 record adds one entry, so entries accumulate in stream order.
            obstacles.add(input.a(ObstacleEntry.PARSER, extensionRegistry));
            break;
          case 16:
            bitField0 |= 0x1;
            refillTime = input.d();
            break;
          case 24:
            bitField0 |= 0x2;
            spawnSeed = input.d();
            break;
          case 32:
            bitField0 |= 0x4;
            rewardSeed = input.d();
            break;
          case 40:
            bitField0 |= 0x8;
            removedCount = input.e();
            break;
          default:
            // Any other tag goes to a(input, extensionRegistry, tag); a false result ends the
            // loop, as tag 0 does.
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
      // Runs whether parsing finished or threw, so P() is also called on a partly filled object.
      P();
    }
  }

  public List<ObstacleEntry> getObstaclesList() {
    return obstacles;
  }

  public int getObstaclesCount() {
    return obstacles.size();
  }

  public boolean hasRefillTime() {
    return (bitField0 & 0x1) != 0;
  }

  public long getRefillTime() {
    return refillTime;
  }

  public long getSpawnSeed() {
    return spawnSeed;
  }

  public long getRewardSeed() {
    return rewardSeed;
  }

  public int getRemovedCount() {
    return removedCount;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    for (ObstacleEntry value : obstacles) {
      output.a(1, value);
    }
    if ((bitField0 & 0x1) != 0) {
      output.b(2, refillTime);
    }
    if ((bitField0 & 0x2) != 0) {
      output.b(3, spawnSeed);
    }
    if ((bitField0 & 0x4) != 0) {
      output.b(4, rewardSeed);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(5, removedCount);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    for (ObstacleEntry value : obstacles) {
      size += g.c(1, value);
    }
    if ((bitField0 & 0x1) != 0) {
      size += g.e(2, refillTime);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.e(3, spawnSeed);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.e(4, rewardSeed);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(5, removedCount);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static ObstacleSaveBuilder newBuilder() {
    return new ObstacleSaveBuilder();
  }
}
