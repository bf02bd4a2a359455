/*
 * Runnable that sends a purchase's package name, SKU, JSON, token and request code through
 * gameScreen.sendServerRequest. It does so only while DialogManager reports a connection;
 * otherwise the run ends without sending. Any exception, such as a null gameScreen, is printed and
 * not rethrown.
 */
package com.zenvonia.clashofclans;

import android.util.Log;

import com.zenvonia.clashofclans.network.DialogManager;

class SendPurchaseToServerTask implements Runnable {
	final ClashOfClansActivity activity;
	final String purchaseJson;
	final String packageName;
	final String sku;
	final String token;
	final int requestCode;

	SendPurchaseToServerTask(ClashOfClansActivity activity, String purchaseJson, String packageName,
			String sku, String token, int requestCode) {
		this.activity = activity;
		this.purchaseJson = purchaseJson;
		this.packageName = packageName;
		this.sku = sku;
		this.token = token;
		this.requestCode = requestCode;
	}

	@Override
	public void run() {
		try {
			if (DialogManager.getInstance().isConnected()) {
				Log.v("woem", "send purchase to server = " + purchaseJson);
				// The argument order differs from the constructor's: the JSON goes third here,
				// after packageName and sku.
				activity.gameScreen.sendServerRequest(packageName, sku, purchaseJson, token, requestCode);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
