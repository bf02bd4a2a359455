/*
 * Event payload bytes from MessageFactory.encode, built either with no argument or carrying an id.
 */
package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.message.MessageFactory;

public class EventData {
  public static byte[] create() {
    return MessageFactory.encode();
  }

  public static byte[] forId(long id) {
    return MessageFactory.encode(id);
  }
}
