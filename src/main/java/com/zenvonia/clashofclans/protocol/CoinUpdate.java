/*
 * Pairs an int result code, field 1, with a list of ClanPlayerData messages that all use field 2.
 * Each field-2 tag in the stream is decoded through ClanPlayerData.PARSER and appended, keeping
 * arrival order. The code is included only when bit 0x1 is set, while every list element is always
 * sized and written. i() caches its sum, and a(g) calls it before writing the code and then the
 * list.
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
 * The top clans (leaderboard). Field 1 is the result code; field 2 the rows.
 */
public final class CoinUpdate extends j {
  public static final t<CoinUpdate> PARSER = new c<CoinUpdate>() {
    @Override
    public CoinUpdate b(f input, i extensionRegistry) throws l {
      return new CoinUpdate(input, extensionRegistry);
    }
  };
  private int memoizedSerializedSize = -1;
  int bitField0;
  int code;
  /**
   * Repeated field 2 has no presence bit; an empty list adds nothing to the size or the output.
   */
  java.util.List<ClanPlayerData> coins = new java.util.ArrayList<ClanPlayerData>();

  CoinUpdate() {
  }

  private CoinUpdate(f input, i extensionRegistry) throws l {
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
          case 18:
            // Tag 18 is field 2 times eight plus 2. Each arrival adds one element to the end.
            coins.add(input.a(ClanPlayerData.PARSER, extensionRegistry));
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
   * Returns the list held by this message, not a copy.
   */
  public java.util.List<ClanPlayerData> getCoins() {
    return coins;
  }

  @Override
  public void a(g output) throws IOException {
    i();
    if ((bitField0 & 0x1) != 0) {
      output.a(1, code);
    }
    for (ClanPlayerData value : coins) {
      output.a(2, value);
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
    for (ClanPlayerData value : coins) {
      size += g.c(2, value);
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private CoinUpdate message = new CoinUpdate();

    public Builder setCode(int value) {
      message.code = value;
      message.bitField0 |= 0x1;
      return this;
    }

    public Builder addCoins(ClanPlayerData value) {
      message.coins.add(value);
      return this;
    }

    /**
     * Returns the pending instance and starts a new one, so later addCoins calls go to the next
     * message.
     */
    public CoinUpdate build() {
      CoinUpdate result = message;
      message = new CoinUpdate();
      return result;
    }
  }
}
