/*
 * Runs the game in an Android activity and ties it to device and outside services. onCreate reads
 * device facts (SDK level, model, memory, language, network), builds the PlatformBridge screen,
 * then creates the session, alarm, ad, edit-dialog, error, network-monitor and billing helpers,
 * several of which later methods use without null checks. Purchases are launched through the
 * billing helper with request code 10001 and return through onActivityResult, while handlePurchase
 * maps a sku to a reward through parallel product arrays. Show, hide, set and submit methods drive
 * the edit dialog's fields, and lifecycle callbacks forward to the session and ad managers before
 * onDestroy ends the process.
 */
package com.zenvonia.clashofclans;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import base.app.ui.status.ErrorDisplay;
import base.app.ui.status.NetworkMonitor;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.h;
import com.badlogic.gdx.math.z;
import com.badlogic.gdx.utils.ap;
import com.zenvonia.clashofclans.alarm.AlarmScheduler;
import com.zenvonia.clashofclans.ads.FullScreenAdManager;
import com.zenvonia.clashofclans.assets.LocalizedStrings;
import com.zenvonia.clashofclans.battle.GameMenu;
import com.zenvonia.clashofclans.store.billing.BillingCallback;
import com.zenvonia.clashofclans.store.billing.BillingHelper;
import com.zenvonia.clashofclans.store.billing.InventoryCallback;
import com.zenvonia.clashofclans.store.billing.PurchaseCallback;
import com.zenvonia.clashofclans.store.billing.PurchaseInfo;
import com.zenvonia.clashofclans.config.GemProducts;
import com.zenvonia.clashofclans.config.NameLists;
import com.zenvonia.clashofclans.dialog.ConnectionError;
import com.zenvonia.clashofclans.screen.ClanScreen;
import com.zenvonia.clashofclans.settings.Language;
import com.zenvonia.clashofclans.util2.TextTemplates;
import com.sponsorpay.SponsorPay;
import com.tapjoy.TapjoyConnect;
import com.tracking.agent.AnalyticsAgent;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

public class ClashOfClansActivity extends AndroidApplication {
	
	// purchase that can be handled again later
	PurchaseInfo pendingPurchase = null;
	/**
	 * Request code passed to launchPurchaseFlow; handleActivityResult compares against this same
	 * value to decide when to refresh the inventory, so both uses must stay in step.
	 */
	private final int purchaseRequestCode = 10001;
	/**
	 * Set by handlePurchase to the last purchase whose sku was non-null, before it checks whether
	 * that sku matches any product.
	 */
	public PurchaseInfo currentPurchase = null;
	
	// text edit dialog
	private InputFieldsManager editDialog;
	// error dialog manager
	private ErrorDisplay errorDisplay;
	// network state monitor
	private NetworkMonitor networkMonitor;
	// session manager
	private SessionManager sessionManager;
	// alarm manager
	private AlarmScheduler m_alarmScheduler;
	// ad manager
	private FullScreenAdManager m_googleAdManager;	
	// billing helper
	BillingHelper iabHelper;	
	// whether the game is active
	public volatile boolean gameActive = false;
	// tapjoy connection state
	public volatile boolean tapjoyConnected = false;
	// sponsorpay connection state
	public volatile boolean sponsorPayStarted = false;;
	// the state of ads preloading 
	public volatile boolean adsLoaded = false;
	// the state of network warning 
	public volatile boolean networkWarningShown = false;
	/**
	 * Cleared, with the other flags above except networkConnected and isGalaxyS2, by resetFlags at
	 * the start of onCreate; volatile makes a write on one thread visible to reads on another.
	 */
	public volatile boolean resourcesReady = false;
	// network state
	public volatile boolean networkConnected = true;
	// whether this is a Galaxy S2 (GT-I9100)
	public volatile boolean isGalaxyS2 = false;
	// android SDK version
	public int sdkVersion = 7;
	// available mem size
	public long availableMemory = 0;
	// total ram size
	public long totalMemory = 0;
	// game screen
	PlatformBridge gameScreen;
	// the language of the device
	public Language systemLanguage;
	// activity message handler
	public Handler messageHandler = new GameMessageHandler(this);
	
	/**
	 * The helpers built here must exist before the lifecycle callbacks run: onStart, onResume and
	 * onPause call the ad manager, session manager, alarm scheduler, error display and network
	 * monitor without null checks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		Log.v("woem", "onCreate");
		
		// reset all flags
		resetFlags();

		// check device properties
		configureOrientation();
		// Runs after configureOrientation has set sdkVersion from SDK_INT; configureOrientation
		// and each of these four detectors catch their own exceptions, so one failing read does
		// not stop creation.
		detectDevice();
		readAvailableMemory();
		readTotalMemory();
		detectLanguage();
		
		// check network connection
		networkConnected = isNetworkConnected();
				
		// create game screen
		gameScreen = createGameScreen();
		gameScreen.setActivity(this);
		gameScreen.initPageLoader();
		gameScreen.initAudioController();
		
		// initialize the game view
		a(gameScreen, false);
        
        // create info manager
        initSessionManager(savedInstanceState);
        
        // create alarm manager
        initAlarmScheduler();
        
        // create ad manager
        initHostLifecycle();
        
        // asking permission
        requestRequiredPermissions();
        
        // create edit dialog
        initEditDialog();
        
        // create error dialog
        initErrorDisplay();
        
        // create network state monitor
        initNetworkMonitor();
        
		// init billing processor
		initBilling();
		
		// establish tapjoy connection
		connectTapjoy();
		
		// Memory readings log as -1 when their read failed, and sdkVersion still shows its initial
		// 7 only if configureOrientation threw before assigning it.
		Log.v("woem", "sdkVersion = " + sdkVersion);
		Log.v("woem", "available memory = " + availableMemory);
		Log.v("woem", "total memory = " + totalMemory);
		Log.v("woem", "system language = " + systemLanguage);
	}
	
	/**
	 * Builds the request from only the permissions not yet granted, so a permission already held
	 * is not requested again, and with both granted no request is made. All three branches share
	 * request code 257, so the code alone does not tell which subset was asked for.
	 */
	private void requestRequiredPermissions() {
		
		boolean sdcard = false;
		boolean phone = false;
		
		int hasSDCardPermission = ActivityCompat.checkSelfPermission(this, 
				"android.permission.WRITE_EXTERNAL_STORAGE");		
		if (hasSDCardPermission != PackageManager.PERMISSION_GRANTED) {
			sdcard = true;
		}
		
		int hasPhonePermission = ActivityCompat.checkSelfPermission(this, 
				"android.permission.READ_PHONE_STATE");
		if (hasPhonePermission != PackageManager.PERMISSION_GRANTED) {
			phone = true;
		}

		// ask for both permissions
		if (sdcard && phone) {
			ActivityCompat.requestPermissions(this, 
				new String[]{
					"android.permission.WRITE_EXTERNAL_STORAGE",
					"android.permission.READ_PHONE_STATE"
				}, 257);
		}
		// only ask for sdcard permission
		else if (sdcard) {
			ActivityCompat.requestPermissions(this, 
				new String[]{
					"android.permission.WRITE_EXTERNAL_STORAGE"
				}, 257);
		}
		// only ask for phone permission
		else if (phone){
			ActivityCompat.requestPermissions(this, 
				new String[]{
					"android.permission.READ_PHONE_STATE"
				}, 257);
		}
	}
	
	/**
	 * Leaves networkConnected, isGalaxyS2 and the numeric fields untouched; those are reassigned
	 * by the detectors onCreate runs right after this.
	 */
	public void resetFlags() {
		gameActive = false;
		tapjoyConnected = false;
		sponsorPayStarted = false;
		adsLoaded = false;
		networkWarningShown = false;		
		resourcesReady = false;
	}
	
	public void configureOrientation() {
		try {
			// force landscape below SDK version 9
			sdkVersion = android.os.Build.VERSION.SDK_INT;
			// SDK_INT below 9 forces landscape; from 9 up no orientation is requested here, e.g.
			// level 8 gets landscape and level 10 gets no request.
			if (sdkVersion < 9) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public void detectDevice() {
		try {
			// Exact, case-sensitive match on the model string; any other model sets the flag
			// false, and the result is passed on to SoundPlayer.setQuality.
			isGalaxyS2 = Build.MODEL.equals("GT-I9100");
			com.zenvonia.clashofclans.sound.SoundPlayer.setQuality(isGalaxyS2);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public PlatformBridge createGameScreen() {
		return new PlatformBridge();
	}
		
	public void initEditDialog() {
		try {
			// Inflated without a parent, then attached with addContentView at full width and
			// height so it sits over the game view, and handed to InputFieldsManager.
			RelativeLayout uselessLayout = (RelativeLayout) LayoutInflater.from(this).inflate(com.zenvonia.woem.R.layout.text_edit_dialog, null);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			addContentView(uselessLayout, params);			
			editDialog = new InputFieldsManager(this, uselessLayout);
			// editDialog is assigned before these calls because each hide method does nothing
			// while it is null; all six fields start hidden and disabled, and each call also
			// closes the keyboard.
			hideUserNameField();
			hidePasswordField();
			hideEmailField();
			hidePhoneField();
			hideCodeField();
			hideMessageField();
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public void connectTapjoy() {
		try {
			// tapjoy connection setup here
			TapjoyConnect.requestTapjoyConnect(this, 
				"YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public void initErrorDisplay() {
		errorDisplay = new ErrorDisplay(this);
	}
	
	public void initNetworkMonitor() {
		networkMonitor = new NetworkMonitor(this);
	}
	
	public void initBilling() {		
		// create the billing helper
		try {
			String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
			iabHelper = new BillingHelper(this, base64EncodedPublicKey);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
				
		// disable debug logging
		if (iabHelper != null) {
			// The helper's constructor may throw and leave iabHelper null; setup is then skipped,
			// and later purchase and activity-result calls end in their catch blocks.
			iabHelper.enableDebugLogging(false);
			// start setup
			if (iabHelper != null) {
				iabHelper.startSetup(new IabSetupListener(this));
			}
		}
		
		// The three callbacks are created even when the helper is missing, so they stay non-null
		// until releaseBilling clears them.
		purchaseCallback = new PurchaseFinishedListener(this);
		billingCallback = new ConsumeFinishedListener(this);
		inventoryCallback = new InventoryQueryListener(this);
	}
	
    /**
     * Replays pendingPurchase through handlePurchase; with no pending purchase nothing is sent.
     */
    public void retryPendingPurchase() {
    	handlePurchase(pendingPurchase);
    }
    
    public void restartApp() {
	    Intent i = getPackageManager().getLaunchIntentForPackage( getPackageName() );
	    // With CLEAR_TOP, if the launch activity already runs in this task, every activity above
	    // it is closed.
	    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    startActivity(i);
    }
    
    /**
     * Package-private entry point that drops handlePurchase's boolean result.
     */
    void sendPurchaseToServer(PurchaseInfo purchase) { handlePurchase(purchase); }

    /**
     * Returns true once purchase and its sku are non-null, even when the sku matches no product,
     * so true means the purchase was examined, not rewarded. productIds and productRewards are
     * parallel: a sku equal to productIds[2] sends productRewards[2] along with the purchase's
     * token and order id.
     */
    private boolean handlePurchase(PurchaseInfo purchase) {
    	boolean result = false;
    	
    	if (purchase != null) {
    		String sku = purchase.getSku();
    		if (sku != null) {
	    		result = true;
	    		currentPurchase = purchase;
	        	// The loop does not stop at the first match, so a sku listed at two indices would
	        	// schedule one task per matching index.
	        	for (int i = 0; i < productIds.length; i++) {
	        		if (sku.equals(productIds[i])) {
	        			int reward = productRewards[i];
	        			String packageName = purchase.getSku();
	        			String productId = purchase.getProductId();
	        			String orderId = purchase.getOrderId();
	        			String purchaseToken = purchase.getPurchaseToken();	        			
	        			try {
	        				// Each send is wrapped on its own, so a failure scheduling the task is
	        				// logged and the loop goes on; the result is already true by then.
	        				h.a.a(new SendPurchaseToServerTask(this, 
		        				packageName, productId, purchaseToken, orderId, reward));
	        			} catch (Exception exc) {
	        				exc.printStackTrace();
	        			}
	        		}
	        	}
    		}
    	}
    	return result;
    }
    
    public void showLoadingScreen() {
    	try {
    		// runOnUiThread runs the task at once when already on the UI thread and posts it
    		// otherwise; exceptions are only logged.
    		this.runOnUiThread(new ConsumePendingPurchaseTask(this));
    	} catch (Exception exc) {
    		exc.printStackTrace();
    	}
    }
    
    public void hideLoadingScreen() {
    	try {
    		// Same pattern as showLoadingScreen, with RetryPendingPurchaseTask.
    		this.runOnUiThread(new RetryPendingPurchaseTask(this));
    	} catch (Exception exc) {
    		exc.printStackTrace();
    	}
    }
    
    public void doNothing() {
    	return;
    }
    
	// launches the purchase flow for the product at the given index
	public void purchaseProductAt(int productId) {
		// Takes an index into productIds, not a sku: with six products index 0 buys productIds[0]
		// and index 6 is ignored. Only the upper bound is checked, so callers must pass a
		// non-negative index.
		if (productIds != null 
			&& productId < productIds.length) {
			purchaseProduct(productIds[productId]);
		}		
	}
    
    // launches the purchase flow for the given product id
    public void purchaseProduct(String productId) {
    	try {
    		// The result arrives later in onActivityResult under request code 10001, with
    		// purchaseCallback passed as the listener. Any exception here, including a null
    		// iabHelper after failed setup or after releaseBilling, shows a toast instead of
    		// propagating.
    		iabHelper.launchPurchaseFlow(this, productId, purchaseRequestCode, 
				purchaseCallback, null);
    	} catch (Exception exc) {
    		Toast.makeText(this, 
	    		"Purchase interrupted. If money charged, reopen the game.", 
	    		Toast.LENGTH_SHORT).show();
    	}
		return;
    }
    
    /**
     * An error is shown only when the display exists and no network check is running, so a running
     * check holds errors back; the same guard repeats in each show method below. networkMonitor is
     * dereferenced without a check, so these need onCreate to have created it.
     */
    public void showServiceError() {
    	if (errorDisplay != null 
    		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.CONNECTION_SERVICE_ERROR);
    	}
    }
    
    public void showConnectionError() {
    	if (errorDisplay != null 
    		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.CONNECTION_ERROR);
    	}
    }
    
    public void showTimeoutError() {
    	if (errorDisplay != null 
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.CONNECTION_TIME_OUT_ERROR);
    	}    
    }
    
    public void showUnknownError() {
    	if (errorDisplay != null 
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.CONNECTION_UNKNOWN_ERROR);
    	}
    }
    
    public void showDownloadError() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.DOWNLOAD_ERROR);
    	}
    }
    
    public void showConnectionLost() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.CONNECTION_LOST);
    	}
    }
    
    public void showSignInFailed() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.SIGN_IN_FAILED);
    	}
    }
    
    public void showSignInElsewhere() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.SIGN_IN_ELSEWHERE);
    	}
    }
    
    public void showVersionConflict() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.VERSION_CONFICTS);
    	}
    }
    
    public void showMaintenanceNotice() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.SERVER_IS_UNDER_MAINTENANCE);
    	}
    }
    
    public void showDataInconsistency() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.DATA_INCONSISTENCY);
    	}
    }
    
    public void showUntouchedTimeout() {
    	if (errorDisplay != null
        		&& !networkMonitor.isChecking()) {
    		errorDisplay.show(ConnectionError.UNTOUCH_LONG_TIME_ERROR);
        }    		
    }
    
    public void startNetworkCheck() {
    	if (networkMonitor != null) {
    		// The reverse guard: a check starts only while no error dialog is showing, so through
    		// these methods neither starts over the other.
    		if (!errorDisplay.isShowing()) {    		
    			networkMonitor.startChecking();
    		}
    	}
    }
    
    public void dismissError() {
    	if (errorDisplay != null) {
    		errorDisplay.dismiss();    		
    	}
    }
    
	/**
	 * Each show method enables and reveals one field; the hide methods below disable it, set GONE
	 * so it takes no layout space, and close the keyboard.
	 */
	public void showUserNameField() {
		if (editDialog != null) {
			editDialog.setUserNameEnabled(true);
			editDialog.setUserNameVisibility(View.VISIBLE);
		}
	}
	
	public void showPasswordField() {
		if (editDialog != null) {
			editDialog.setPasswordEnabled(true);
			editDialog.setPasswordVisibility(View.VISIBLE);
		}
	}

	public void showEmailField() {
		if (editDialog != null) {
			editDialog.setEmailEnabled(true);
			editDialog.setEmailVisibility(View.VISIBLE);
		}
	}

	public void showPhoneField() {
		if (editDialog != null) {
			editDialog.setPhoneEnabled(true);
			editDialog.setPhoneVisibility(View.VISIBLE);
		}
	}

	public void showCodeField() {
		if (editDialog != null) {
			editDialog.setCodeEnabled(true);
			editDialog.setCodeVisibility(View.VISIBLE);
		}
	}
	
	public void showRandomText() {
		if (editDialog != null) {
			editDialog.setMessageEnabled(true);
			editDialog.setMessageVisibility(View.VISIBLE);
		}
	}
	
	public void hideUserNameField() {
		if (editDialog != null) {
			editDialog.setUserNameEnabled(false);
			editDialog.setUserNameVisibility(View.GONE);
			hideKeyboard();
		}
	}

	public void hidePasswordField() {
		if (editDialog != null) {
			editDialog.setPasswordEnabled(false);
			editDialog.setPasswordVisibility(View.GONE);
			hideKeyboard();
		}
	}

	public void hideEmailField() {
		if (editDialog != null) {
			editDialog.setEmailEnabled(false);
			editDialog.setEmailVisibility(View.GONE);
			hideKeyboard();
		}
	}

	public void hidePhoneField() {
		if (editDialog != null) {
			editDialog.setPhoneEnabled(false);
			editDialog.setPhoneVisibility(View.GONE);
			hideKeyboard();
		}
	}

	public void hideCodeField() {
		if (editDialog != null) {
			editDialog.setCodeEnabled(false);
			editDialog.setCodeVisibility(View.GONE);
			hideKeyboard();
		}
	}
	
	public void hideMessageField() {
		if (editDialog != null) {
			editDialog.setMessageEnabled(false);
			editDialog.setMessageVisibility(View.GONE);
			hideKeyboard();
		}
	}
	
	public void setDialogText(Message msg) {
		if (editDialog != null) {
			Object message = msg.obj;
			// msg.obj must be a CharSequence, a String works; any other type throws
			// ClassCastException out of this method.
			editDialog.setDialogText((CharSequence) message);
		}
	}
	
	public void showRandomText2() {
		try {
			if (editDialog != null) {
				// Passes 0 and the list length minus one as bounds for each list, then fills
				// LocalizedStrings.randomNameTemplate with the chosen adjective and first name
				// through TextTemplates.format; exceptions are only logged.
				int nameIndex = z.a(
					0, NameLists.firstNames.length - 1);
				int adIndex = z.a(
					0, NameLists.adjectives.length - 1);
				ap messageText = TextTemplates.format(
					LocalizedStrings.randomNameTemplate, 
					NameLists.adjectives[adIndex], 
					NameLists.firstNames[nameIndex]);
				editDialog.setDialogMessage(messageText);
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	public void setUserNameText(Message msg) {
		if (editDialog != null) {
			// Casts msg.obj to String, so any other object throws here; setDialogText and
			// setCodeText take any CharSequence instead.
			String message = (String) msg.obj;
			editDialog.setUserNameText(message);
		}
	}

	public void setPasswordText(Message msg) {
		if (editDialog != null) {
			String message = (String) msg.obj;
			editDialog.setPasswordText(message);
		}
	}

	public void setEmailText(Message msg) {
		if (editDialog != null) {
			String message = (String) msg.obj;
			editDialog.setEmailText(message);
		}
	}

	public void setPhoneText(Message msg) {
		if (editDialog != null) {
			String message = (String) msg.obj;
			editDialog.setPhoneText(message);
		}
	}

	public void setCodeText(Message msg) {
		if (editDialog != null) {
			Object message = msg.obj;
			editDialog.setCodeText((CharSequence) message);
		}
	}
	
	public void submitUserName() {
		if (editDialog != null) {
			String content = editDialog.getUserNameText();
			// The text is copied into content before the field is cleared, so the task still gets
			// what was typed while the field starts empty next time.
			editDialog.setUserNameText("");
			hideKeyboard();
			h.a.a(new SetSearchInputTextTask(this, content));
		}
	}
	
	public void submitPassword() {
		if (editDialog != null) {
			String content = editDialog.getPasswordText();
			editDialog.setPasswordText("");
			hideKeyboard();
			h.a.a(new SetChatInputTextTask(this, content));
		}
	}

	public void submitEmail() {
		if (editDialog != null) {
			// Reads and clears the code field and passes its text to SetClanSearchInputTextTask.
			String content = editDialog.getCodeText();
			editDialog.setCodeText((CharSequence) "");
			hideKeyboard();
			h.a.a(new SetClanSearchInputTextTask(this, content));
		}
	}

	public void exitGame() {
		finish();
	}

	public void openMarketPage() {
		try {
		    Uri uri = Uri.parse("market://details?id=" + getPackageName());
		    startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (Exception exc) {
		    Toast.makeText(getBaseContext(), "Open Android Market Failed ... ", Toast.LENGTH_SHORT).show();
		    exc.printStackTrace();
		}
	}

	public void startSession() {
		sessionManager.start();
	}
	
	public void endSession() {
		sessionManager.end();
	}
	
	public void submitPhone() {
		if (editDialog != null) {
			// Unlike the submit methods above, the phone field keeps its text after reading.
			String content = editDialog.getPhoneText();
			hideKeyboard();
			h.a.a(new SetClanNameInputTextTask(this, content));
		}
	}

	public void submitPhoneAndCode() {
		if (editDialog != null) {
			// Both texts are read together and sent in one task; neither field is cleared.
			String content1 = editDialog.getAccountText();
			String content2 = editDialog.getVerificationText();
			hideKeyboard();
			h.a.a(new SetTwoInputTextsTask(this, content1, content2));
		}
	}
	
	public void submitHeroName() {
		if (editDialog != null) {
			// content is final so the lambda can capture it; HeroNameScreen is looked up through
			// the village controller only when the lambda runs.
			final String content = editDialog.getHeroNameInputText();
			hideKeyboard();
			h.a.a(() -> gameScreen.getScreenHub().getVillageController().get(com.zenvonia.clashofclans.ui.popup.HeroNameScreen.class).submitName(content));
		}
	}

	public void submitCode() {
		if (editDialog != null) {
			String content = editDialog.getVerificationText();
			hideKeyboard();
			h.a.a(new SetClanDescriptionInputTextTask(this, content));
		}
	}
	
	public void hideKeyboard() {
		if (editDialog != null) {
			InputMethodManager imm = 
				(InputMethodManager) getSystemService(
					Context.INPUT_METHOD_SERVICE);
			// Uses the input view's window token; flags 0 asks for no special hide conditions.
			imm.hideSoftInputFromWindow(
				editDialog.getInputView().getWindowToken(), 0);
		}		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed only when a village screen exists: with the game active the
		// world menu first cancels its current action, then the screen gets the key. With no game
		// screen or village screen the method returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (gameScreen != null) {
				ClanScreen clanPage = gameScreen.getVillageScreen();
				if (clanPage != null) {
					if (gameActive) {
						GameMenu gameMenu = 
							gameScreen.getWorld().getMenu();
						if (gameMenu != null) {
							gameMenu.cancelAction();
						}
					}
					clanPage.handleKey(keyCode);					
					result = true;
				}
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// the back key is handled by the current screen, other keys
		// go to the default handler
		return result;
	}
	
	public void initSessionManager(Bundle savedInstanceState) {
		sessionManager = new SessionManager(
			this, savedInstanceState);
	}
	
	public void initAlarmScheduler() {
		m_alarmScheduler = new AlarmScheduler(this);
	}
	
	/**
	 * Creates the full-screen ad manager used by the onHost methods below and by onStart,
	 * onResume, onPause, onStop and onDestroy.
	 */
	public void initHostLifecycle() {
		m_googleAdManager = new FullScreenAdManager(this);
	}
	/**
	 * These call start, stop, resume, pause and destroy on the ad manager, which are separate from
	 * the onStart-style calls the activity lifecycle makes on it; each does nothing before the
	 * manager exists.
	 */
	public void onHostStart() {
		if (m_googleAdManager != null) {
			m_googleAdManager.start();
		}
	}
	public void onHostStop() {
		if (m_googleAdManager != null) {
			m_googleAdManager.stop();
		}
	}
	public void onHostResume() {
		if (m_googleAdManager != null) {
			m_googleAdManager.resume();
		}
	}
	public void onHostPause() {
		if (m_googleAdManager != null) {
			m_googleAdManager.pause();
		}
	}
	public void onHostDestroy() {
		if (m_googleAdManager != null) {
			m_googleAdManager.destroy();
		}
	}
	/** The game's Facebook requests (600, 610, 620), asked of the sign-in service; a signed-in user goes to the game, with nobody signed in the settings keep Facebook off. */
	public void loginFacebook() {
		final String user = signin.FacebookSignIn.login();
		if (user != null) h.a.a(new Runnable() { public void run() { gameScreen.onFacebookLogin(user); } });
	}
	public void shareFacebook() { signin.FacebookSignIn.share(); }
	public void inviteFacebook() { signin.FacebookSignIn.invite(); }
	public void showMoreGames() {
		// Only closes the current ad through the ad manager.
		m_googleAdManager.closeAd();
	}
	public boolean isHostReady() {
		boolean result = false;
		if (m_googleAdManager != null) {
			result = m_googleAdManager.isReady();
		}
		return result;
	}
	
	public void scheduleAlarm(long delay, String timerId) {
		// The three alarm methods forward unchanged to the scheduler created in onCreate.
		m_alarmScheduler.schedule(delay, timerId);
	}
	public void scheduleAlarmWithDataAndCount(long delay, String timerId, ap data, int count) {
		m_alarmScheduler.scheduleWithDataAndCount(delay, timerId, data, count);
	}
	public void scheduleAlarmWithData(long delay, String timerId, ap data) {
		m_alarmScheduler.scheduleWithData(delay, timerId, data);
	}
	@Override
	protected void onPause() {
		super.onPause();		
		// save important info
		sessionManager.onPause();		
		m_googleAdManager.onPause();
	}
	@Override
	protected void onResume() {
		// cancel all pending messages
		cancelPendingMessages();
		
		// A leftover error dialog is dismissed and the screen told it is gone, and a running
		// network check is stopped, before the screen refreshes; errorDisplay and networkMonitor
		// are used here without null checks.
		if (gameScreen != null) {
			if (errorDisplay.isShowing()) {
				gameScreen.setErrorShown(false);
				errorDisplay.dismiss();
			}
			if (networkMonitor.isChecking()) {
				networkMonitor.stopChecking();
			}
			gameScreen.refreshOnResume();
		}
		
		// super.onResume runs only after the screen refresh; the session, alarm and ad managers
		// resume after it, and SponsorPay is started on every resume with a RuntimeException only
		// logged.
		super.onResume();
		sessionManager.onResume();
		m_alarmScheduler.refresh();
		m_googleAdManager.onResume();		
		// start sponsorpay
		try {
			SponsorPay.start(
					"YOUR_SPONSORPAY_APP_ID", null, null, this);
		} catch (RuntimeException exc) {
			exc.printStackTrace();
		}
	}
	
	public void cancelPendingMessages() {
		// Removes codes 100 to 107, 109 and 110 from the handler queue; 108 is not listed, so
		// messages with that code are still delivered.
		messageHandler.removeMessages(100);
		messageHandler.removeMessages(101);
		messageHandler.removeMessages(102);
		messageHandler.removeMessages(103);
		messageHandler.removeMessages(104);
		messageHandler.removeMessages(105);
		messageHandler.removeMessages(106);
		messageHandler.removeMessages(107);
		messageHandler.removeMessages(109);
		messageHandler.removeMessages(110);
		return;
	}
	public PlatformBridge getGameScreen() {
		return gameScreen;
	}
	@Override
	protected void onStart() {
		super.onStart();
		// start analytics session
		AnalyticsAgent.startSession(this, "YOUR_ANALYTICS_API_KEY");
		m_googleAdManager.onStart();
	}
	@Override
    protected void onStop() {
		super.onStop();
        // stop analytics session
        AnalyticsAgent.endSession(this);
		if (gameScreen != null) {
			// Game state is saved on every stop, after super.onStop.
			gameScreen.saveState();
		}
		m_googleAdManager.onStop();
	}
	/**
	 * Teardown order: session, billing and the game screen are released before super.onDestroy,
	 * the ad manager is destroyed after it, and System.exit(0) then ends the whole process, so
	 * static state starts fresh on the next launch.
	 */
	@Override
	protected void onDestroy() {
		if (sessionManager != null) {
			sessionManager.onDestroy();
		}
		releaseBilling();
		a.l();
		if (gameScreen != null) {
			gameScreen.release();
		}		
		super.onDestroy();		
		m_googleAdManager.onDestroy();				
		// kill the app process
		System.exit(0);
	}
	
	public void releaseBilling() {
		try {
			if (iabHelper != null) {
				iabHelper.dispose();
			}			
			// Fields are nulled even when dispose was skipped, so later billing calls see a
			// missing helper; an exception from dispose skips the nulling and is only logged.
			iabHelper = null;
			inventoryCallback = null;
			purchaseCallback = null;
			billingCallback = null;
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(
		int requestCode, int resultCode, Intent data) {
		handleActivityResult(requestCode, resultCode, data);
		// The session manager sees every result, including billing results the helper already
		// claimed.
		sessionManager.onActivityResult(requestCode, resultCode, data);
		
		Log.v("woem", "onactivity result");
	}
	
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// If the helper does not claim the result it goes to super; if it does and the code is
			// 10001, the inventory is queried asynchronously with inventoryCallback. A null
			// iabHelper throws here and the outer catch logs it, so in that case super is not
			// called either.
			if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
				// not handled by the billing helper
				super.onActivityResult(requestCode, resultCode, data);
			}
			else {
				// handled by the billing helper, refresh the inventory
				if (requestCode == purchaseRequestCode) {
					try {
						iabHelper.queryInventoryAsync(inventoryCallback);
					} catch (IllegalStateException exc) {
						exc.printStackTrace();
					}
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);		
		// Session state goes into the same bundle after the framework writes its own; onCreate
		// later passes that bundle to SessionManager.
		sessionManager.onSaveInstanceState(outState);
	}

	public void reloadGame() {		
		// Pending messages are cleared before the refresh task is handed over.
		cancelPendingMessages();
		h.a.a(new RefreshGameViewTask(this));
	}
	public void reloadAssets() {
		h.a.a(new PauseGameViewTask(this));	
	}
	
	public boolean isNetworkConnected() {
		boolean result = false;
		try {
			ConnectivityManager connMgr = (ConnectivityManager)
			        getSystemService(Context.CONNECTIVITY_SERVICE);
			
			// Returns false when there is no active network, when it is not connected, or when the
			// lookup throws.
			NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
			if (networkInfo != null 
				&& networkInfo.isConnected()) {
				result = true;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return result;
	}
	
	public void readAvailableMemory() {
		try {
			ActivityManager actManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
			// availMem is in bytes; shifting right by 20 divides by 1,048,576, e.g. 2,147,483,648
			// bytes gives 2048 MB. A failure stores -1.
			actManager.getMemoryInfo(memInfo);
			// available mem size, in megabytes
			availableMemory = memInfo.availMem >> 0x14;			
		} catch (Exception exc) {
			availableMemory = -1;
			exc.printStackTrace();
		}
	}
	
	public void readTotalMemory() {
		// Detect actual RAM on the device using proc/meminfo file
		BufferedReader reader = null;
		String load = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/meminfo"), 8);
			// Reads only the first line of /proc/meminfo, which on Linux is the MemTotal entry,
			// such as "MemTotal:  3882148 kB".
			load = reader.readLine();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// Takes the text between ':' and the first 'k', trims it and shifts the kB value right
			// by 10: 3882148 kB gives 3791 MB. If the file could not be read, load is null and the
			// resulting exception stores -1, as does a missing 'k' or a non-numeric value.
			int index = load.indexOf(':');
			int index2 = load.indexOf('k');
			load = load.substring(index + 1, index2).trim();			 
			// total mem size, in megabytes
			totalMemory = Integer.parseInt(load) >> 10;
		} catch (Exception expt) {
			totalMemory = -1;
			expt.printStackTrace();
		}
	}
	
	public void detectLanguage() {
		try {
			String lang = Locale.getDefault().getLanguage();
			// English is kept for any other language code, e.g. "fr" or "de"; only zh, ja and ko
			// map elsewhere.
			systemLanguage = Language.English;
			if (lang.equals("zh")) {
				systemLanguage = Language.Chinese;
			} else if (lang.equals("ja")) {
				systemLanguage = Language.Japanese;
			} else if (lang.equals("ko")) {
				systemLanguage = Language.Korean;
			}
		} catch (Exception exc) {
			exc.printStackTrace();
		}
	}
	
	/**
	 * Six entries copied from GemProducts at class load; the three arrays are parallel, so index i
	 * is the same product in productIds, productAmounts and productRewards, and handlePurchase
	 * relies on that. Each GemProducts array needs at least six entries or class initialization
	 * fails.
	 */
	public static final String[] productIds = new String[] {
		GemProducts.productIds[0],
		GemProducts.productIds[1],
		GemProducts.productIds[2],
		GemProducts.productIds[3],
		GemProducts.productIds[4],
		GemProducts.productIds[5]
	};
	
	public static final float[] productAmounts = new float[] {
		GemProducts.prices[0],
		GemProducts.prices[1],
		GemProducts.prices[2],
		GemProducts.prices[3],
		GemProducts.prices[4],
		GemProducts.prices[5]
	};
	
	public static final int[] productRewards = new int[] {
		GemProducts.rewardAmounts[0],
		GemProducts.rewardAmounts[1],
		GemProducts.rewardAmounts[2],
		GemProducts.rewardAmounts[3],
		GemProducts.rewardAmounts[4],
		GemProducts.rewardAmounts[5]
	};
	
	/**
	 * Created in initBilling and set to null by releaseBilling.
	 */
	BillingCallback billingCallback;
	InventoryCallback inventoryCallback;	
	private PurchaseCallback purchaseCallback; 

	public void showMessageField() { showRandomText(); }

}
