/*
 * Fills one Command in place. Each setter stores a value, sets that field's bit in bitField0 using
 * the same masks as the Command parser, and returns this for chaining. build() returns the filled
 * message and starts over with an empty one.
 */
package com.zenvonia.clashofclans.protocol;

/**
 * Builds a Command; build() hands the message over and starts a new one.
 */
public final class CommandBuilder {
  /**
   * Set values live directly in this instance until build() hands it over.
   */
  private Command message = new Command();

  public CommandBuilder setRevision(int value) {
    message.revision = value;
    message.bitField0 |= 0x1;
    return this;
  }

  public CommandBuilder setType(int value) {
    message.type = value;
    message.bitField0 |= 0x2;
    return this;
  }

  public CommandBuilder setEntityId(int value) {
    message.entityId = value;
    message.bitField0 |= 0x4;
    return this;
  }

  public CommandBuilder setBuildingType(int value) {
    message.buildingType = value;
    message.bitField0 |= 0x8;
    return this;
  }

  public CommandBuilder setResourceType(int value) {
    message.resourceType = value;
    message.bitField0 |= 0x10;
    return this;
  }

  public CommandBuilder setX(int value) {
    message.x = value;
    message.bitField0 |= 0x20;
    return this;
  }

  public CommandBuilder setY(int value) {
    message.y = value;
    message.bitField0 |= 0x40;
    return this;
  }

  public CommandBuilder setFlag(int value) {
    message.flag = value;
    message.bitField0 |= 0x80;
    return this;
  }

  public CommandBuilder setLevel(int value) {
    message.level = value;
    message.bitField0 |= 0x100;
    return this;
  }

  public CommandBuilder setMode(int value) {
    message.mode = value;
    message.bitField0 |= 0x200;
    return this;
  }

  public CommandBuilder setReplay(String value) {
    message.replay = value;
    message.bitField0 |= 0x400;
    return this;
  }

  /**
   * Because a fresh Command replaces the one handed over, later setter calls don't alter messages
   * already built. For example, setX(3).build() followed by setX(5).build() gives two messages,
   * with x equal to 3 and to 5.
   */
  public Command build() {
    Command result = message;
    message = new Command();
    return result;
  }
}
