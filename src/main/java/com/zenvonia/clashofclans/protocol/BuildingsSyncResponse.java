/*
 * Holds a result code plus two lists of BuildingEntry, one for buildings and one for obstacles,
 * which share a message type but travel under different field numbers. PARSER appends each nested
 * entry to the list its tag names, and Builder appends through addBuildings and addObstacles.
 * Output writes the code if its bit is set, then every building, then every obstacle.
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
 * Answer to a buildings sync. Field 1 is the result code; fields 2 and 3 list the buildings and
 * the obstacles.
 */
public final class BuildingsSyncResponse extends j {
  public static final t<BuildingsSyncResponse> PARSER = new c<BuildingsSyncResponse>() {
    @Override
    public BuildingsSyncResponse b(f input, i extensionRegistry) throws l {
      return new BuildingsSyncResponse(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  /**
   * Both lists grow one element per nested record and keep the order of arrival; an empty list
   * writes nothing.
   */
  List<BuildingEntry> buildings = new ArrayList<BuildingEntry>();
  List<BuildingEntry> obstacles = new ArrayList<BuildingEntry>();

  BuildingsSyncResponse() {
  }

  private BuildingsSyncResponse(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 8:
            bitField0 |= 0x1;
            code = input.e();
            break;
          // Tag 18 is field 2 with wire type 2 (2 << 3 | 2) and 26 is field 3 (3 << 3 | 2); both
          // hold a nested entry read with BuildingEntry.PARSER.
          case 18:
            buildings.add(input.a(BuildingEntry.PARSER, extensionRegistry));
            break;
          case 26:
            obstacles.add(input.a(BuildingEntry.PARSER, extensionRegistry));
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

  public int getCode() {
    return code;
  }

  /**
   * Returns the held list itself, not a copy.
   */
  public List<BuildingEntry> getBuildings() {
    return buildings;
  }

  public List<BuildingEntry> getObstacles() {
    return obstacles;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    // Lists carry no presence bit; their length alone decides how many field-2 and field-3 records
    // are written.
    for (BuildingEntry value : buildings) {
      output.a(2, value);
    }
    for (BuildingEntry value : obstacles) {
      output.a(3, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, code);
    }
    // Adds one term per list element, in the same order the writer emits them.
    for (BuildingEntry value : buildings) {
      size += g.c(2, value);
    }
    for (BuildingEntry value : obstacles) {
      size += g.c(3, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private BuildingsSyncResponse message = new BuildingsSyncResponse();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder addBuildings(BuildingEntry value) {
      message.buildings.add(value);
      return this;
    }

    public Builder addObstacles(BuildingEntry value) {
      message.obstacles.add(value);
      return this;
    }

    public BuildingsSyncResponse build() {
      // The builder then starts over with empty lists, so the returned message keeps the lists
      // filled so far.
      BuildingsSyncResponse result = message;
      message = new BuildingsSyncResponse();
      return result;
    }
  }
}
