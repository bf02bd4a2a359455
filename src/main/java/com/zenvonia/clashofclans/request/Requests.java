package com.zenvonia.clashofclans.request;

import com.zenvonia.clashofclans.login.LoginPrefs;
import com.zenvonia.clashofclans.message.MessageFactory;

/** Bodies of the start-up requests: the client's data version, and the village load. */
public class Requests {
  public static final int CLIENT_VERSION = 1;

  public static byte[] versionRequest() {
    return MessageFactory.encode(CLIENT_VERSION);
  }

  public static byte[] loadVillageRequest() {
    LoginPrefs prefs = LoginPrefs.getInstance();
    return MessageFactory.encode(prefs.getUserId(), prefs.getToken());
  }
}
