package com.zenvonia.clashofclans.service;

import com.zenvonia.clashofclans.config.GemProducts;
import com.zenvonia.clashofclans.message.MessageFactory;
import com.zenvonia.clashofclans.network.DialogManager;

/** Sends store purchases to the game server for checking and counts the gems they are worth. */
public class NetworkHelper {
  public static final int PURCHASE_COMMAND = 401;
  private int gems;

  public synchronized void send(String packageName, String sku, String purchaseJson, String token, int requestCode) {
    for (int i = 0; i < GemProducts.productIds.length; i++)
      if (GemProducts.productIds[i].equals(sku))
        gems += GemProducts.rewardAmounts[i];
    DialogManager.getInstance().sendRequest(PURCHASE_COMMAND, requestCode,
        MessageFactory.encode(packageName, sku, purchaseJson, token));
  }

  /** The gems of the purchases sent since the last call. */
  public synchronized int getGemCount() {
    int count = gems;
    gems = 0;
    return count;
  }
}
