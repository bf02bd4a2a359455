/*
 * Setters write straight into one held ResourceSaveData. Gems, gold collected and elixir collected
 * also OR in bits 0x1, 0x2 and 0x4, while the four storage and collector adders only append.
 * build() returns that object and replaces it with an empty one.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a ResourceSaveData; build() hands the message over and starts a new one.
 */
public final class ResourceSaveBuilder {
  private ResourceSaveData message = new ResourceSaveData();

  public ResourceSaveBuilder setGems(int value) {
    message.gems = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public ResourceSaveBuilder addGoldStorages(BuildingSaveEntry value) {
    // Each adder keeps call order and duplicates, and that order is the order the entries are
    // written under their field number.
    message.goldStorages.add(value);
    return this;
  }

  public ResourceSaveBuilder addElixirStorages(BuildingSaveEntry value) {
    message.elixirStorages.add(value);
    return this;
  }

  public ResourceSaveBuilder addGoldCollectors(BuildingSaveEntry value) {
    message.goldCollectors.add(value);
    return this;
  }

  public ResourceSaveBuilder addElixirCollectors(BuildingSaveEntry value) {
    message.elixirCollectors.add(value);
    return this;
  }

  public ResourceSaveBuilder setGoldCollected(int value) {
    message.goldCollected = value;
    message.bitField0 |= 0x2;
    return this;
  }

  public ResourceSaveBuilder setElixirCollected(int value) {
    message.elixirCollected = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public ResourceSaveData build() {
    ResourceSaveData result = message;
    message = new ResourceSaveData();
    return result;
  }
}
