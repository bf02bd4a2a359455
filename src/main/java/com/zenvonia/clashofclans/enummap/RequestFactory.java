/*
 * Request payloads via MessageFactory.encode: the clan-info request passes the clan id, and the
 * join-list request passes no argument.
 */
package com.zenvonia.clashofclans.enummap;

import com.zenvonia.clashofclans.message.MessageFactory;

public class RequestFactory {
  public static byte[] buildClanInfoRequest(long clanId) {
    return MessageFactory.encode(clanId);
  }

  public static byte[] buildJoinListRequest() {
    return MessageFactory.encode();
  }
}
