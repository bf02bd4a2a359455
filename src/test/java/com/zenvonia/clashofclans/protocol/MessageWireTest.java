/*
 * Round-trip tests of the protocol messages: a village with nested, repeated, unset and negative
 * fields must parse back equal and re-encode to the same bytes, a Packed list must read both list
 * encodings and write them packed, and bad input must make parsing throw.
 */
package com.zenvonia.clashofclans.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.b.d;
import com.google.b.l;
import java.util.Arrays;
import org.junit.Test;

public class MessageWireTest {

  private static VillageData village() {
    // 9000000000 exceeds the int range (2147483647), so the hero's restore time needs a 64-bit
    // varint to survive the round trip.
    HeroSave hero = HeroSave.builder().setHeroType(2).setLevel(5).setHpRestoreEnd(9000000000L)
        .setHeroLevel(HeroLevelMessage.builder().setHeroType(7).setLevel(3))
        .setSpellProgress(SpellMessage.builder().setHeroType(7).setLevel(4).setProgress(1234L).build()).build();
    // The second hero has only its type set, and the negative gems, the negative loot entry and
    // the zero storage amount test edge values.
    return VillageData.newBuilder()
        .write(HeroManagerSave.builder().setSelectedId(2).addHero(hero).addHero(HeroSave.builder().setHeroType(3).build()).build())
        .setResources(ResourceSaveData.newBuilder().setGems(-5)
            .addGoldStorages(BuildingSaveEntry.newBuilder().setBuildingId(11).setAmount(700).build())
            .addGoldStorages(BuildingSaveEntry.newBuilder().setBuildingId(12).setAmount(0).build()).build())
        .setLoot(LootData.newBuilder().addAllEntries(Arrays.asList(3, -1, 300)).build())
        .build();
  }

  @Test
  public void villageWithNestedAndRepeatedFieldsParsesBackEqual() throws Exception {
    byte[] bytes = village().toByteArray();
    VillageData back = VillageData.from(d.a(bytes));
    assertTrue(back.isValid());
    assertFalse(back.hasObstacles());
    assertEquals(2, back.getHeroes().selectedId());
    assertEquals(2, back.getHeroes().heroes().size());
    HeroSave hero = back.getHeroes().heroes().get(0);
    assertEquals(9000000000L, hero.getHpRestoreEnd());
    assertEquals(3, hero.getHeroLevel().getLevel());
    assertEquals(1234L, hero.getSpellProgress().getProgress());
    assertFalse(hero.hasSkillLevel());
    assertFalse(back.getHeroes().heroes().get(1).hasHeroLevel());
    assertEquals(-5, back.getResources().getGems());
    assertEquals(12, back.getResources().getGoldStoragesList().get(1).getBuildingId());
    assertEquals(Arrays.asList(3, -1, 300), back.getLoot().getEntriesList());
    assertArrayEquals(bytes, back.toByteArray());
  }

  @Test
  public void packedAcceptsBothListFormsAndWritesThemPacked() throws Exception {
    // flags 1, value 5 unpacked, then values 6 and 7 packed, extra value 1, timestamp 9
    byte[] wire = {8, 1, 16, 5, 18, 2, 6, 7, 24, 1, 32, 9};
    Packed packed = Packed.PARSER.b(wire, 0, wire.length);
    // Tag 16 is field 2 with wire type 0 (the unpacked 5), and tag 18 is field 2 with wire type 2
    // (length 2, then 6 and 7), so both forms are appended in wire order.
    assertEquals(Arrays.asList(5, 6, 7), packed.getValuesList());
    assertEquals(9L, packed.getTimestamp());
    byte[] out = packed.toByteArray();
    // Tag 18 with length 3 holds all three values packed, and field 3, read as a plain varint
    // after tag 24, is written as tag 26 (wire type 2) with length 1 and value 1.
    assertArrayEquals(new byte[] {8, 1, 18, 3, 5, 6, 7, 26, 1, 1, 32, 9}, out);
    assertEquals(out.length, packed.i());
  }

  @Test
  public void missingRequiredFieldIsRejected() {
    // Only y is set, so the bytes lack the field the test name calls required, and parsing must
    // throw l.
    byte[] wire = Point.newBuilder().setPointY(4).build().toByteArray();
    try {
      Point.PARSER.b(wire, 0, wire.length);
      fail();
    } catch (l expected) {
    }
  }

  @Test
  public void truncatedVillageFailsWithParseException() {
    byte[] bytes = village().toByteArray();
    try {
      VillageData.from(d.a(Arrays.copyOf(bytes, bytes.length - 3)));
      fail();
    } catch (ParseException expected) {
    }
    try {
      // field 1 with wire type 7, which does not exist
      Record.PARSER.b(new byte[] {15, 1}, 0, 2);
      fail();
    } catch (l expected) {
    }
  }
}
