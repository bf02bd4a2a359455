/*
 * Turns a chat message string into bytes by handing it to MessageFactory.encode.
 */
package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.message.MessageFactory;

public class ChatCodec {
  public static byte[] encode(String message) {
    return MessageFactory.encode(message);
  }
}
