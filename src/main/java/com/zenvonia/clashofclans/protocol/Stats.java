/*
 * Five fields: startTime, a long (field 1), level and count, ints (fields 2 and 3), and score and
 * rank (fields 4 and 5), and all five must be present for h() to pass. The constructor reads tags
 * into the fields and sets one presence bit each in bitField0; a(g) calls i() to cache the size,
 * then writes the present fields in field order. score and rank use different read, write and size
 * calls (input.i, output.b, g.d) from level and count (input.e, output.a, g.c), so each field's
 * three calls must stay matched.
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.k;
import com.google.b.l;

public final class Stats extends j
                      implements StatsOrBuilder {
  public static com.google.b.t<Stats> PARSER         = new StatsParser();
  private static final Stats DEFAULT_INSTANCE = new Stats(true);
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private Stats(boolean unused) {
  }  Stats(k unknownFields) {
    super(unknownFields);
  }

  static {
    DEFAULT_INSTANCE.initFields();
  }
  public static Stats getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Presence bits: 0x1 startTime, 0x2 level, 0x4 count, 0x8 score, 0x10 rank.
   */
  int bitField0;
  long startTime;
  int level;
  int count;
  int score;
  int rank;

  Stats(f input,
      i extensionRegistry)
      {
    // Zeroes every value so that a field missing from the input reads as 0; only the presence bits
    // tell such a field apart.
    initFields();
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        // The numbered cases are matched before default despite its position; a tag of 0 ends the
        // loop.
        switch (tag) {
          case 0: {
            done = true;
            break;
          }
          default: {
            if (!a(input, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tags 8, 16, 24, 32 and 40 are fields 1 to 5, each with wire type 0 (n×8+0); a repeated
          // tag overwrites, so the last value wins.
          case 8: {
            bitField0 |= 0x00000001;
            startTime = input.d();
            break;
          }
          case 16: {
            bitField0 |= 0x00000002;
            level = input.e();
            break;
          }
          case 24: {
            bitField0 |= 0x00000004;
            count = input.e();
            break;
          }
          // score and rank are read with input.i rather than input.e, matching output.b and g.d
          // below.
          case 32: {
            bitField0 |= 0x00000008;
            score = input.i();
            break;
          }
          case 40: {
            bitField0 |= 0x00000010;
            rank = input.i();
            break;
          }        
        }
      }
    } catch (l e) {
      throw sneakyThrow(e.a(this));
    } catch (IOException e) {
      throw sneakyThrow(new l(
          e.getMessage()).a(this));
    } finally {
      // Inside finally, so it runs whether parsing finished or threw.
      P();
    }
  }
  public boolean hasStartTime() {
    return ((bitField0 & 0x00000001) == 0x00000001);
  }
  public long getStartTime() {
    return startTime;
  }
  public boolean hasLevel() {
    return ((bitField0 & 0x00000002) == 0x00000002);
  }
  public int getLevel() {
    return level;
  }
  public boolean hasCount() {
    return ((bitField0 & 0x00000004) == 0x00000004);
  }
  public int getCount() {
    return count;
  }

  public boolean hasScore() {
    return ((bitField0 & 0x00000008) == 0x00000008);
  }
  public int getScore() {
    return score;
  }

  public boolean hasRank() {
    return ((bitField0 & 0x00000010) == 0x00000010);
  }
  public int getRank() {
    return rank;
  }
  private void initFields() {
    startTime = 0L;
    level = 0;
    count = 0;
    score = 0;
    rank = 0;
  }
  /**
   * Example: input carrying fields 1 to 4 but no rank gives bitField0 = 0x0F, so hasRank is false
   * and this returns false and caches 0.
   */
  public final boolean h() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    if (!hasStartTime()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasLevel()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCount()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasScore()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasRank()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  @Override
  public void a(g output)
                      throws IOException {
    // Fills the size cache before any field is written.
    i();
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      output.b(1, startTime);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      output.a(2, level);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      output.a(3, count);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      // score and rank are written with output.b, paired with input.i when reading and g.d when
      // sizing.
      output.b(4, score);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      output.b(5, rank);
    }
  }
  public int i() {
    // Cached after the first call; nothing in this class clears it.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0 & 0x00000001) == 0x00000001)) {
      size += g
        .e(1, startTime);
    }
    if (((bitField0 & 0x00000002) == 0x00000002)) {
      size += g
        .c(2, level);
    }
    if (((bitField0 & 0x00000004) == 0x00000004)) {
      size += g
        .c(3, count);
    }
    if (((bitField0 & 0x00000008) == 0x00000008)) {
      size += g
        .d(4, score);
    }
    if (((bitField0 & 0x00000010) == 0x00000010)) {
      size += g
        .d(5, rank);
    }
    memoizedSerializedSize = size;
    return size;
  }
  public static StatsBuilder newBuilder() { return StatsBuilder.create(); }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
