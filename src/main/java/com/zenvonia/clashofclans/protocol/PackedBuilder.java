/*
 * Collects the fields of a Packed, and build() copies them into a new Packed. Each list is copied
 * and wrapped read-only, so later adds reach only the builder. build() does not reset the builder,
 * so a second build() also carries every value added before it.
 */
package com.zenvonia.clashofclans.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.b.k;

/**
 * Collects flags, both int lists and timestamp, and hands them to a new Packed with read-only
 * copies of the lists.
 */
public final class PackedBuilder extends k {
  private int bitField0;
  private int flags;
  private final List<Integer> values = new ArrayList<Integer>();
  private final List<Integer> extraValues = new ArrayList<Integer>();
  private long timestamp;

  static PackedBuilder create() {
    return new PackedBuilder();
  }

  public PackedBuilder setFlags(int value) {
    flags = value;
    // Only flags (0x1) and timestamp (0x2) get presence bits. Setting both gives bitField0 0x3,
    // and the lists have no bits.
    bitField0 |= 0x1;
    return this;
  }

  public PackedBuilder addValues(int value) {
    values.add(value);
    return this;
  }

  public PackedBuilder addExtraValues(int value) {
    extraValues.add(value);
    return this;
  }

  public PackedBuilder setTimestamp(long value) {
    timestamp = value;
    bitField0 |= 0x2;
    return this;
  }

  public Packed build() {
    Packed result = new Packed(this);
    result.bitField0 = bitField0;
    result.flags = flags;
    result.values = Collections.unmodifiableList(new ArrayList<Integer>(values));
    result.extraValues = Collections.unmodifiableList(new ArrayList<Integer>(extraValues));
    result.timestamp = timestamp;
    return result;
  }
}
