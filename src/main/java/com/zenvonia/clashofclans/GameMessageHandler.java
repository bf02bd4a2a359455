/*
 * Maps integer codes in msg.what to activity methods. Codes 0 to 11 come in pairs, where the even
 * code shows an input field and the odd code hides it. Codes 12 to 17 set field texts, 18 to 24
 * submit entries, and 100 to 112 show or dismiss error and notice dialogs. Higher codes start or
 * end a session, check the network, forward lifecycle events, make Facebook requests, restart the
 * app or buy a product. Any code not listed falls through the switch and is ignored.
 */
package com.zenvonia.clashofclans;

import android.os.Handler;
import android.os.Message;

class GameMessageHandler extends Handler {
	final ClashOfClansActivity activity;

	/**
	 * The implicit super() binds this handler to the Looper of the constructing thread, so
	 * handleMessage runs on that thread; that thread must already have a Looper.
	 */
	GameMessageHandler(ClashOfClansActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int what = msg.what;
		switch (what) {
		case 0:
			activity.showUserNameField();
			break;
		case 1:
			activity.hideUserNameField();
			break;
		case 2:
			activity.showPasswordField();
			break;
		case 3:
			activity.hidePasswordField();
			break;
		case 4:
			activity.showEmailField();
			break;
		case 5:
			activity.hideEmailField();
			break;
		case 6:
			activity.showPhoneField();
			break;
		case 7:
			activity.hidePhoneField();
			break;
		case 8:
			activity.showCodeField();
			break;
		case 9:
			activity.hideCodeField();
			break;
		case 10:
			activity.showMessageField();
			break;
		case 11:
			activity.hideMessageField();
			break;
		case 12:
			// The text setters for 12 to 17 receive the whole Message, not a value taken out of
			// it.
			activity.setDialogText(msg);
			break;
		case 13:
			activity.setUserNameText(msg);
			break;
		case 14:
			activity.setPasswordText(msg);
			break;
		case 15:
			activity.setEmailText(msg);
			break;
		case 16:
			activity.setPhoneText(msg);
			break;
		case 17:
			activity.setCodeText(msg);
			break;
		case 18:
			activity.submitUserName();
			break;
		case 19:
			activity.submitPhone();
			break;
		case 20:
			activity.submitPassword();
			break;
		case 21:
			activity.submitPhoneAndCode();
			break;
		case 22:
			activity.submitEmail();
			break;
		case 23:
			activity.submitCode();
			break;
		case 24:
			activity.submitHeroName();
			break;
		case 25:
			activity.showRandomText2();
			break;
		// Codes 25 and 40 call the same method.
		case 40:
			activity.showRandomText2();
			break;
		case 100:
			activity.showServiceError();
			break;
		case 101:
			activity.showConnectionError();
			break;
		case 102:
			activity.showTimeoutError();
			break;
		case 103:
			activity.showUnknownError();
			break;
		case 104:
			activity.showConnectionLost();
			break;
		case 105:
			activity.showSignInFailed();
			break;
		case 106:
			activity.showSignInElsewhere();
			break;
		case 107:
			activity.showVersionConflict();
			break;
		case 108:
			activity.dismissError();
			break;
		case 109:
			activity.showMaintenanceNotice();
			break;
		case 110:
			activity.showDataInconsistency();
			break;
		case 111:
			activity.showUntouchedTimeout();
			break;
		case 112:
			activity.showDownloadError();
			break;
		case 201:
			activity.startSession();
			break;
		case 202:
			activity.endSession();
			break;
		case 400:
			activity.startNetworkCheck();
			break;
		case 500:
			// Codes 500 to 502 forward lifecycle events to the host.
			activity.onHostStart();
			break;
		case 501:
			activity.onHostStop();
			break;
		case 502:
			activity.onHostResume();
			break;
		case 600:
			// Codes 600 to 620 are the game's Facebook requests: login, share, invite.
			activity.loginFacebook();
			break;
		case 610:
			activity.shareFacebook();
			break;
		case 620:
			activity.inviteFacebook();
			break;
		case 700:
			activity.restartApp();
			break;
		// Purchase requests carry the product index as an offset from 1000
		case 1000:
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
			// Only codes 1000 to 1005 reach this line, so the index runs from 0 to 5; for example,
			// what 1003 buys the product at index 3.
			activity.purchaseProductAt(what - 1000);
			break;
		}
	}
}
