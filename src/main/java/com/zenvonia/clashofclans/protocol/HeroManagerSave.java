/*
 * Holds a village's hero data as one optional int and a repeated list of HeroSave messages. PARSER
 * is the only caller of the private stream constructor, which reads tags until tag 0 and marks the
 * optional field's arrival in bitField0. HeroManagerSaveBuilder fills the package-private fields
 * directly. a(g) and i() then handle only the flagged field and the listed heroes, in field order
 * 1 then 2, and i() computes its total once and caches it.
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
 * The heroes of a village: the selected hero's id (1) and each hero's state (2).
 */
public final class HeroManagerSave extends j {
  public static final t<HeroManagerSave> PARSER = new c<HeroManagerSave>() {
    @Override
    public HeroManagerSave b(f input, i extensionRegistry) throws l {
      return new HeroManagerSave(input, extensionRegistry);
    }
  };
  /**
   * -1 means the size has not been computed yet. Any real size is zero or more, so an empty
   * message caches 0 and is not recomputed.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 is set once field 1 is read or set. hasSelected and both writers test it, because
   * selected alone can't tell an unset 0 from a sent 0.
   */
  int bitField0;
  int selected;
  List<HeroSave> heroes = new ArrayList<HeroSave>();

  HeroManagerSave() {
  }

  private HeroManagerSave(f input, i extensionRegistry) throws l {
    boolean done = false;
    try {
      while (!done) {
        int tag = input.a();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 8 is field 1 with wire type 0 (1<<3 | 0). A second occurrence overwrites the
          // first.
          case 8:
            bitField0 |= 0x1;
            selected = input.e();
            break;
          // Tag 18 is field 2, length-delimited (2<<3 | 2). Every occurrence appends, so order and
          // duplicates are kept.
          case 18:
            heroes.add(input.a(HeroSave.PARSER, extensionRegistry));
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

  public boolean hasSelected() {
    return (bitField0 & 0x1) != 0;
  }

  public int selectedId() {
    return selected;
  }

  /**
   * Returns the live list, so changes made through it alter this message. Changes made after i()
   * has run are missing from the cached size.
   */
  public List<HeroSave> heroes() {
    return heroes;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, selected);
    }
    for (HeroSave value : heroes) {
      output.a(2, value);
    }
  }

  @Override
  public int i() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
    size = 0;
    if ((bitField0 & 0x1) != 0) {
      size += g.c(1, selected);
    }
    for (HeroSave value : heroes) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static HeroManagerSaveBuilder builder() {
    return new HeroManagerSaveBuilder();
  }
}
