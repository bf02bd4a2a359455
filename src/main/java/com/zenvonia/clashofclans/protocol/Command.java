/*
 * Holds one client command as up to eleven optional int or string fields, each marked in bitField0
 * when it is parsed from the wire or set through CommandBuilder. The private constructor behind
 * PARSER does the parsing. a(g) writes only the marked fields, in field order 1 to 11, after i()
 * has computed and cached the encoded size. The getters alone don't tell an absent field from one
 * set to zero, because unmarked fields keep their default of 0 or "".
 */
package com.zenvonia.clashofclans.protocol;

import java.io.IOException;

import com.google.b.c;
import com.google.b.f;
import com.google.b.g;
import com.google.b.i;
import com.google.b.j;
import com.google.b.l;
import com.google.b.t;

/**
 * One player action sent to the server: village revision (1), action type (2), entity (3), building
 * type (4), resource type (5), position (6, 7), flag (8), level (9), mode (10) and a battle's replay (11).
 */
public final class Command extends j {
  /**
   * Shared parser; each call builds a new Command by running the private parsing constructor over
   * the given input.
   */
  public static final t<Command> PARSER = new c<Command>() {
    @Override
    public Command b(f input, i extensionRegistry) throws l {
      return new Command(input, extensionRegistry);
    }
  };
  /**
   * -1 means the encoded size hasn't been computed yet; i() stores the result here on its first
   * call.
   */
  private int memoizedSerializedSize = -1;
  /**
   * One presence bit per field, doubling from 0x1 for field 1 up to 0x400 for field 11; only
   * fields whose bit is set are written or counted.
   */
  int bitField0;
  int revision;
  int type;
  int entityId;
  int buildingType;
  int resourceType;
  int x;
  int y;
  int flag;
  int level;
  int mode;
  /**
   * Starts empty, so getReplay returns "" when field 11 was never read or set.
   */
  String replay = "";

  /**
   * Package-private so CommandBuilder can start from an empty message with no bits set.
   */
  Command() {
  }

  private Command(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      // Loops tag by tag until a 0 tag or a refused unknown tag. Each tag is the field number
      // times 8 plus the wire type: 8 is field 1 as a varint, and 90 is field 11 as
      // length-delimited (11*8 = 88, plus 2).
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            revision = input.e();
            break;
          case 16:
            bitField0 |= 0x2;
            type = input.e();
            break;
          case 24:
            bitField0 |= 0x4;
            entityId = input.e();
            break;
          case 32:
            bitField0 |= 0x8;
            buildingType = input.e();
            break;
          case 40:
            bitField0 |= 0x10;
            resourceType = input.e();
            break;
          case 48:
            bitField0 |= 0x20;
            x = input.e();
            break;
          case 56:
            bitField0 |= 0x40;
            y = input.e();
            break;
          case 64:
            bitField0 |= 0x80;
            flag = input.e();
            break;
          case 72:
            bitField0 |= 0x100;
            level = input.e();
            break;
          case 80:
            bitField0 |= 0x200;
            mode = input.e();
            break;
          // If field 11 appears twice, the later string replaces the earlier one; every scalar
          // case here behaves the same way.
          case 90:
            bitField0 |= 0x400;
            replay = input.k();
            break;
          // Tags not listed go to a(input, extensionRegistry, tag); a false result ends the loop
          // just as tag 0 does.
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
      // Runs whether parsing ended normally or by an exception.
      P();
    }
  }

  public int getRevision() {
    return revision;
  }

  public int getType() {
    return type;
  }

  public int getEntityId() {
    return entityId;
  }

  public int getBuildingType() {
    return buildingType;
  }

  public int getResourceType() {
    return resourceType;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getFlag() {
    return flag;
  }

  public int getLevel() {
    return level;
  }

  public int getMode() {
    return mode;
  }

  public String getReplay() {
    return replay;
  }

  @Override
  public void a(g output) throws IOException {
    // Called first so the size cache is filled before any field is written.
    i();
    // The bit alone decides: a field set to 0 through the builder is still written, and an unset
    // one is skipped.
    if ((bitField0 & 0x1) != 0) {
      output.a(1, revision);
    }
    if ((bitField0 & 0x2) != 0) {
      output.a(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      output.a(3, entityId);
    }
    if ((bitField0 & 0x8) != 0) {
      output.a(4, buildingType);
    }
    if ((bitField0 & 0x10) != 0) {
      output.a(5, resourceType);
    }
    if ((bitField0 & 0x20) != 0) {
      output.a(6, x);
    }
    if ((bitField0 & 0x40) != 0) {
      output.a(7, y);
    }
    if ((bitField0 & 0x80) != 0) {
      output.a(8, flag);
    }
    if ((bitField0 & 0x100) != 0) {
      output.a(9, level);
    }
    if ((bitField0 & 0x200) != 0) {
      output.a(10, mode);
    }
    if ((bitField0 & 0x400) != 0) {
      output.a(11, replay);
    }
  }

  @Override
  public int i() {
    // A cached size is returned at once; only the first call walks the fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, revision);
    }
    if ((bitField0 & 0x2) != 0) {
      size += g.c(2, type);
    }
    if ((bitField0 & 0x4) != 0) {
      size += g.c(3, entityId);
    }
    if ((bitField0 & 0x8) != 0) {
      size += g.c(4, buildingType);
    }
    if ((bitField0 & 0x10) != 0) {
      size += g.c(5, resourceType);
    }
    if ((bitField0 & 0x20) != 0) {
      size += g.c(6, x);
    }
    if ((bitField0 & 0x40) != 0) {
      size += g.c(7, y);
    }
    if ((bitField0 & 0x80) != 0) {
      size += g.c(8, flag);
    }
    if ((bitField0 & 0x100) != 0) {
      size += g.c(9, level);
    }
    if ((bitField0 & 0x200) != 0) {
      size += g.c(10, mode);
    }
    if ((bitField0 & 0x400) != 0) {
      // The string is sized with g.b, while the int fields use g.c.
      size += g.b(11, replay);
    }
    // The cache is never reset, so fields must not change after the first call or the stored size
    // goes stale.
    memoizedSerializedSize = size;
    return size;
  }

  public static CommandBuilder newBuilder() {
    return new CommandBuilder();
  }
}
