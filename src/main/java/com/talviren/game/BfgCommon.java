/*
 * Bridges an Android game activity to the bfglib publishing SDK and to two billing paths. The
 * constructor fills the static activity, preference and billing fields, so it must run before any
 * other member here, including the static getters and setters. The lifecycle methods onCreate,
 * onStart, onResume, onPause and onDestroy start, pause and release the SDK and the purchase
 * service. Purchase results come back through notification callbacks that persist the unlock,
 * report the sale and send tracking events; while paused, the report is held in a stored flag and
 * sent on resume. The package name picks the store variant, which chooses between
 * BfgGoogleInappBilling and the library's bfgPurchase service, and game code drives the SDK by
 * posting message codes to bigFishHandler.
 */
package com.talviren.game;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.widget.Toast;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgGameReporting;
import com.telvator.bfglib.bfgManager;
import com.telvator.bfglib.bfgPurchase;
import com.telvator.bfglib.bfgRating;
import com.telvator.bfglib.bfgSettings;
import com.telvator.bfglib.bfgSplash;
import com.telvator.bfglib.bfgUtils;

import java.util.Hashtable;

import tools.util.GameGetText;

public class BfgCommon {
	
	/**
	 * Keys into one private SharedPreferences file; every flag below is read and written through
	 * the static settings and editor fields, so values survive process restarts.
	 */
	private static final String PREFS_NAME = "Blue Tea Games";
	private static final String BFG_VERSION = "bfgVersion";
	private static final String IS_Send_SPLASH = "isSendSplash";
	private static final String IS_BUY = "isBuy";
	private static final String IS_RATE = "isRate";
	private static final String APP_IS_SET_ADS = "isGameAbs";
	private static final String APP_NEED_SEND_LOG_PUR = "sendPur";
	private static final String External_File_Verified = "isVerified";
	private static final String GAME_CRICLE_USER_ENABLE_WSYNC = "isUserWsync";

	public static void log(String data)
	{
		Log.v(TAG,data);
	}

	/**
	 * Shared by every static member; null until an instance is constructed, so a static call made
	 * earlier fails with a NullPointerException.
	 */
	static Activity act = null;
	static Bundle savedInstanceState =null;
	/**
	 * settings and editor are created once in the constructor and reused; each setter commits
	 * right after putting, so a value is on disk before the setter returns.
	 */
	static SharedPreferences settings;
	static SharedPreferences.Editor editor;
	/**
	 * In this file only the non-Google branch of onStart sets this true, after startUsingService
	 * succeeds; onResume, onPause and onDestroy use it to decide whether to touch the bfgPurchase
	 * service.
	 */
	public static boolean mBillingAvailable = false;
	public static BfgGoogleInappBilling bill = null;

	public static String TAG = "BTG";

	/**
	 * Store price string used for revenue tracking; it starts empty, and the Amazon free branch
	 * refreshes it from product information before use.
	 */
	public static String  mPrice = "";
	
	
	 /**
	  * Builds the single unlock product id from the app identifier, e.g. an identifier of
	  * "com.x.game" gives "com.x.game.ceunlock".
	  */
	 public static String getProductID()
	 {
		 String appID = bfgUtils.getAppIdentifier();
		 return appID+ ".ceunlock";
	 }
	
	
	/**
	 * Storing the activity and bundle in static fields means a second instance replaces the first
	 * one's references for all static members.
	 */
	public  BfgCommon (Activity activity, Bundle savedInstanceState)
	{
		act = activity;
		BfgCommon.savedInstanceState = savedInstanceState; 
		
    	settings = act.getSharedPreferences(PREFS_NAME, 0);
	    editor = settings.edit();

	    bill = new BfgGoogleInappBilling();

	}
	
	/**
	 * Ads are reset before the initialization check, so the flag is cleared even when the method
	 * returns early.
	 */
	public void onCreate(){
		
		bfgState = true;		
		
		bfgManager.initializeWithActivity (act,savedInstanceState); 
	    // Resets the persisted ads flag on every create, so ads shown in an earlier session are
	    // not restarted by onResume until BFG_ADS_SHOW arrives again.
	    setIsAds (false);	    
	    
		// An early return skips the observer registration, service setup, activityCreated and
		// bill.onCreate below, so none of the purchase callbacks will fire.
		if (!bfgManager.isInitialized()) 
 		{           	
      		Log.d("AA", "Attempting to create InAppBillingActivity, but bfgManager not initialized.  Finishing.");
         	return;
 		}
		// Each string names a public handler method of this instance, so renaming one of those
		// methods breaks the matching registration.
		NSNotificationCenter.defaultCenter().addObserver(this, "notification_productinformation", "NOTIFICATION_PURCHASE_PRODUCTINFORMATION", null);
    	NSNotificationCenter.defaultCenter().addObserver(this, "notification_askuser", "NOTIFICATION_PURCHASE_ASKUSER", null);
        NSNotificationCenter.defaultCenter().addObserver(this, "notification_purchase_succeeded", "NOTIFICATION_PURCHASE_SUCCEEDED", null);
        NSNotificationCenter.defaultCenter().addObserver(this, "notification_purchase_failed", "NOTIFICATION_PURCHASE_FAILED", null);
        NSNotificationCenter.defaultCenter().addObserver(this, "notification_restore_succeeded", "NOTIFICATION_RESTORE_SUCCEEDED", null);
        NSNotificationCenter.defaultCenter().addObserver(this, "notification_restore_failed", "NOTIFICATION_RESTORE_FAILED", null);
        
        
		// Google variants bill through BfgGoogleInappBilling, so only the Amazon variants set up
		// the bfgPurchase service.
		if (getPublishCase() == BfgDefineData.PublishVersion.GOOGLEFREE || getPublishCase() == BfgDefineData.PublishVersion.GOOGLEFULL)
   		{
		}
		else
		{
			bfgPurchase.sharedInstance().setupService(act);		
		}
		bfgManager.activityCreated(act);
    	bill.onCreate(act);
    }
 	
	public void notification_purchase_failed (NSNotification notification) 
	{
		log("notification_purchase_failed");
	}

	/**
	 * Acts only when the library reports the unlock product as purchased; otherwise the call
	 * leaves no trace but the log line.
	 */
	public void notification_purchase_succeeded (NSNotification notification) 
	{
	    log("Notification Purchase Succeeded: called.");
	    
	    if (bfgPurchase.sharedInstance().isPurchased (getProductID()))
	    {
	    	Log.v(TAG,"isPurchased = true");
	    	Log.v(TAG, "First time purchased");
	    	// bfgState is false between onPause and onResume; a sale in that window is stored via
	    	// setBfgNeedSendPur and reported by onResume instead.
	    	if (bfgState == true){
				JNITools.reportLog(BfgDefineData.LOG_PURCHASE_SUCCESSFUL_DEFAULT_ID, "");
	    		sendPurchaseHasOffer();
	    	}	
	    	else{
	    		setBfgNeedSendPur(true);
	    	}
			// Revenue tracking runs only for the two free variants; full variants skip straight to
			// recording the unlock.
			if (BfgCommon.getPublishCase() == BfgDefineData.PublishVersion.GOOGLEFREE)
			{
				// An empty price sends the tracking action without revenue; otherwise
				// CurrencyTools splits the price string into an amount and a currency.
				if (mPrice.equals(""))
					GameActivity.mobileAppTracker.trackAction("831759530");
				else
				{
					log("mPrice:"+mPrice);
					CurrencyTools ctools = new CurrencyTools();
                    log(ctools.getMoney(mPrice).currency + ";;" + ctools.getMoney(mPrice).num);
					GameActivity.mobileAppTracker.trackAction("831759530", ctools.getMoney(mPrice).num, ctools.getMoney(mPrice).currency);
				}
			}
			else if (BfgCommon.getPublishCase() == BfgDefineData.PublishVersion.AMAZONFREE)
			{
                // The price is read again here so the tracked amount matches what the store
                // listed; a null table or missing price keeps the previous mPrice.
                Hashtable<String,Object> ProductInfo = bfgPurchase.sharedInstance().productInformation(BfgCommon.getProductID());
                 if (ProductInfo != null && ProductInfo.get("price") != null)
                     mPrice = (String)ProductInfo.get("price");
				if (mPrice.equals(""))
					GameActivity.mobileAppTracker.trackAction("831759112");
				else
				{
					log("mPrice:"+mPrice);
					CurrencyTools ctools = new CurrencyTools();
                    log(ctools.getMoney(mPrice).currency + ";;" + ctools.getMoney(mPrice).num);
					GameActivity.mobileAppTracker.trackAction("831759112", ctools.getMoney(mPrice).num, ctools.getMoney(mPrice).currency);
				}
			}
	    	// Persists version 1 and pushes it to native code, so the unlock holds even if the
	    	// purchase notification is not received again.
	    	BfgCommon.setBfgVersion(1); // Notify user has buy version.
	    	
	    }

	}
	
	/**
	 * A restore only ever raises the version to 1; a failed or empty restore leaves the stored
	 * version unchanged.
	 */
	public void notification_restore_succeeded (NSNotification notification) 
	{
		log("Notification Restore Succeeded.");
		if (bfgPurchase.sharedInstance().isPurchased (getProductID()))
		{
	    	BfgCommon.setBfgVersion(1); // Notify user has buy version.
		}
	}

	public void notification_restore_failed (NSNotification notification) 
	{
		log("Notification Restore Failed.");
	}
	
	public void notification_askuser(NSNotification notification) 
	{
		String productid = (String) notification.getObject();
		Log.d(TAG, "Product ID: " + productid);		
	}
	
	
	public void notification_productinformation (NSNotification notification) 
	{
	}
	
	
	
	/**
	 * Billing resumes first so a purchase event during resume reaches a running service; bfgState
	 * is set true before the deferred report so the replay runs as a foreground send.
	 */
	public void onResume()
	{
		log("BFG onResume");
		
		if (mBillingAvailable){
    	    bfgPurchase.sharedInstance().resumeUsingService();
        }
		
        bfgManager.resume(act.getClass());
        bfgState = true;
        
        // Restarts ads only if BFG_ADS_SHOW stored the flag and BFG_ADS_HIDE has not cleared it
        // since.
        if (BfgCommon.getIsAds()){
        	bfgManager.startAds (2);
        }
        
		// The flag is cleared after sending, so each deferred purchase is reported once.
		if (getBfgNeedSendPur() == true)
        {
			JNITools.reportLog(BfgDefineData.LOG_PURCHASE_SUCCESSFUL_DEFAULT_ID, "");
			sendPurchaseHasOffer();
        	setBfgNeedSendPur(false);
        }
	}
	
	/**
	 * Mirrors onResume in reverse: the service stops, then bfgState goes false so later purchase
	 * callbacks are deferred.
	 */
	public void onPause()
	{
		if (mBillingAvailable){
			bfgPurchase.sharedInstance().stopUsingService();
		}  
	    
		bfgManager.pause(act.getClass());
		bfgState = false;

        if (BfgCommon.getIsAds()){
        	bfgManager.stopAds ();
        }
        
    }

	 /**
	  * The service may already be released, in which case cleanupService throws
	  * IllegalStateException; catching it lets bfgManager and the billing helper still be torn
	  * down.
	  */
	 public void onDestroy()
	 {
		 try {
			 if (mBillingAvailable)
			 {
				 bfgPurchase.sharedInstance().cleanupService();
			 }
		 }
		 catch (IllegalStateException e)
		 {
			 Log.d(TAG, "bfgPurchase has already been cleaned up!");
		 }

		 bfgManager.destroy ();
		 
		 bill.onDesory();
		 
	 }

	 
	 
	 /**
	  * Starts the Amazon billing service and then syncs the unlock state, so by the end the stored
	  * version reflects any purchase the store already knows about.
	  */
	 public void onStart()
	 {

		    log("onStart()");

		    // Only the Amazon variants start the bfgPurchase service, so mBillingAvailable stays
		    // as it was for Google variants.
		    if (getPublishCase() != BfgDefineData.PublishVersion.GOOGLEFREE && getPublishCase() != BfgDefineData.PublishVersion.GOOGLEFULL)
			{
		    	if (!bfgPurchase.sharedInstance().startUsingService()){
		    		log("no startUsingService");
		    	}else{
			    	mBillingAvailable = true;
		    	}
			}
		    
		    // A purchase already known to the library writes version 1 without asking the store;
		    // otherwise a restore is attempted only when billing is available.
		    boolean alreadyPurchased = bfgPurchase.sharedInstance().isPurchased(getProductID()); 
		    if (alreadyPurchased)
		    {
		    	BfgCommon.setBfgVersion(1);
		    }		    
		    else
		    {
				if (mBillingAvailable)
				{
					if (getPublishCase() != BfgDefineData.PublishVersion.GOOGLEFREE && getPublishCase() != BfgDefineData.PublishVersion.GOOGLEFULL)
			    		RestorePurchasedProduct(getProductID());
					else
				    	bill.restoreBuyInfo();
				}	    	
		    }

	 }

		/**
		 * The argument only gates on null; the restore itself always uses getProductID().
		 */
		public  static void RestorePurchasedProduct(final String ProductId) 
		{
			if (ProductId == null)
			{
				return ;
			}
 
  			// Posting to the main looper makes the restore run on the UI thread whichever thread
  			// calls this, and returns before the restore starts.
  			new Handler(Looper.getMainLooper()).post(new Runnable() 
  			{
  	            public void run() 
  	            {
  	            	try{
  	            		// notification_purchase_ended is sent right after the restore request; a
  	            		// RuntimeException from either call is logged and dropped rather than
  	            		// crashing the main thread.
  	            		bfgPurchase.sharedInstance().restorePurchase(BfgCommon.getProductID());
					bfgManager.sharedInstance().notification_purchase_ended(null);
  	            	}
  	        	    catch (RuntimeException e)
  	        	    {
  	        	    	log("RestorePurchasedProduct error");
  	        	    }		  	
  	            }
  	        });
		}

	static void setIsUserEnableWsync (Boolean isUserWsync)
	{
    	editor.putBoolean(GAME_CRICLE_USER_ENABLE_WSYNC, isUserWsync);
    	editor.commit();
	}

	/**
	 * Defaults to true, so a user who never chose is treated as having sync enabled.
	 */
	static Boolean getIsUserEnableWsync()
	{
		return settings.getBoolean (GAME_CRICLE_USER_ENABLE_WSYNC, true);
	}
	
	/**
	 * Read back by onResume and onPause to restart or stop ads across pauses.
	 */
	static void setIsAds (Boolean isAds)
	{
    	editor.putBoolean(APP_IS_SET_ADS, isAds);
    	editor.commit();
	}

	static void setIsBuy (boolean isBuy)
	{
    	editor.putBoolean(IS_BUY, isBuy);
    	editor.commit();
	}

	/**
	 * Unlike the other flags, the rating state lives in the SDK's own bfgSettings store under its
	 * key, not in this class's preferences.
	 */
	static void setIsRate (boolean isRate)
	{
		 bfgSettings.set("kbfgRatingRatedCurrentVersion",isRate);
	}

	static void setIsSendSplash (boolean isSend)
	{
    	editor.putBoolean(IS_Send_SPLASH, isSend);
    	editor.commit();
	}

	/**
	 * Writes the local copy before notifying native code; getBfgVersion returns 0 when nothing has
	 * been stored, meaning not unlocked.
	 */
	static void setBfgVersion (int version)
	{
    	editor.putInt(BFG_VERSION, version);
    	editor.commit();
    	JNITools.nativeSetVersion(version);
	}
	
	void setBfgNeedSendPur (Boolean isPur)
	{
    	editor.putBoolean(APP_NEED_SEND_LOG_PUR, isPur);
    	editor.commit();
	}

	static boolean getIsAds()
	{
		return settings.getBoolean (APP_IS_SET_ADS, false);
	}

	static boolean getIsBuy()
	{
		return settings.getBoolean (IS_BUY, false);
	}
	
	static boolean getIsRate()
	{
		return bfgSettings.getBoolean("kbfgRatingRatedCurrentVersion",false);
	}

	static boolean getIsSendSplash()
	{
		return settings.getBoolean (IS_Send_SPLASH, false);
	}

	static int getBfgVersion()
	{
		return settings.getInt (BFG_VERSION, 0);
	}

	
	boolean getBfgNeedSendPur()
	{
		return settings.getBoolean (APP_NEED_SEND_LOG_PUR, false);
	}
	
	/**
	 * Matches markers in the package name in order and the first match wins; e.g.
	 * "com.telvator.dpsnowqueengoogfree" contains "googfree" at a positive index, giving
	 * GOOGLEFREE. No match, or a lookup failure, also yields GOOGLEFREE.
	 */
	public static BfgDefineData.PublishVersion getPublishCase()
	{
		BfgDefineData.PublishVersion pV = BfgDefineData.PublishVersion.GOOGLEFREE;
		String pName;
		final PackageManager pManager = act.getPackageManager();

		try {
			pName = pManager.getPackageInfo(act.getPackageName(), 0).packageName;

			// indexOf > 0 requires the marker after the first character, so a name starting with
			// it does not match.
			if (pName.indexOf("googfree") > 0)
				pV = BfgDefineData.PublishVersion.GOOGLEFREE;
			else if (pName.indexOf("googfull") > 0)
				pV = BfgDefineData.PublishVersion.GOOGLEFULL;
			else if (pName.indexOf("amznfree") > 0)
				pV = BfgDefineData.PublishVersion.AMAZONFREE;
			else if (pName.indexOf("amznfull") > 0)
				pV = BfgDefineData.PublishVersion.AMAZONFULL;

		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return pV;
	}	
	
	/**
	 * Set true in onCreate and onResume and false in onPause; purchase callbacks use it to choose
	 * between sending the report now and deferring it.
	 */
	public static boolean bfgState =false;
	
	/**
	 * Sends the unlock event for the current store variant through the app's tracker.
	 */
	public static void sendPurchaseHasOffer(){
		BfgDefineData.sendHasOfferEvent(GameActivity.mobileAppTracker, getPublishCase(), BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_UNLOCK);
	}
    
    /**
     * Dispatches SDK actions by msg.what; msg.obj, when given, carries the string argument for the
     * reporting calls. Any exception in a case is caught at the end and logged, so one bad message
     * never stops the handler.
     */
    public static Handler bigFishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try
			{
				// A non-String obj throws ClassCastException here, before the switch, so no case
				// runs for that message.
				String msgStr = (String)msg.obj;
				switch (msg.what)
				{	
					case BfgDefineData.BFG_SHOW_GAMES:
					{ 						
						Log.v("BTG", "BFG_SHOW_GAMES");
						bfgManager.sharedInstance().showMoreGames();
					}
					break;
					
					case BfgDefineData.BFG_TELL_FRIENDS:
					{												
						Log.v("BTG", "BFG_TELL_FRIENDS");										
						// If no app can take the send intent, startActivity throws and a short
						// toast is shown instead.
						Intent mailIntent = new Intent(android.content.Intent.ACTION_SEND);								
						mailIntent.setType("text/html");
		
						String strEmailSubject = GameGetText.get_bfg_tell_friend_subject(act);
						String strEmailBody =  BfgDefineData.getEmailBody(BfgCommon.getPublishCase());
						
						mailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, strEmailSubject);
						mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(strEmailBody));
									
						try 
						{
							act.startActivity(mailIntent);				
						} catch (Exception e) 
						{
							Toast.makeText(act, "No application can perform this action", Toast.LENGTH_SHORT).show();
						}										
					}
					break;
					
					case BfgDefineData.BFG_START_ISPLASH:
					{ 			
						Log.v("BTG", "BFG_START_ISPLASH");
						bfgSplash.displayNewsletter(act);
					}
					break;
					
					case BfgDefineData.BFG_APP_PURCHASE:
					{
						Log.v("BTG", "BFG_APP_PURCHASE-logIAPButtonTapped");
						bfgGameReporting.sharedInstance().logIAPButtonTapped(0); 

						// The tap is logged with button id 0 before buying; Google variants then
						// use the in-app billing helper, others the library purchase flow.
						if (getPublishCase() == BfgDefineData.PublishVersion.GOOGLEFREE || getPublishCase() == BfgDefineData.PublishVersion.GOOGLEFULL)
				   		{
							bill.buyNow();
				   		}
						else
						{
							// completePurchase runs only when beginPurchase returns true, so a
							// refused start leaves no purchase pending.
							if (bfgPurchase.sharedInstance().beginPurchase (BfgCommon.getProductID())) 
							    bfgPurchase.sharedInstance().completePurchase(BfgCommon.getProductID());

						}					
					}
					break;
					
					case BfgDefineData.BFG_MENU_TERMS:
					{
						Log.v("BTG", "BFG_MENU_TERMS");
						bfgManager.sharedInstance().showTerms();
					}
					break;
							
					case BfgDefineData.BFG_MENU_SUPPORT:
					{
						Log.v("BTG", "BFG_MENU_SUPPORT");
						bfgManager.sharedInstance().showSupport();
					}
					break;
							
					case BfgDefineData.BFG_MENU_PRIVACY:
					{
						Log.v("BTG", "BFG_MENU_PRIVACY");
						bfgManager.sharedInstance().showPrivacy();
					}
					break;
					
					case BfgDefineData.BFG_IN_GAME_RATE:
					{
						Log.v("BTG", "BFG_IN_GAME_RATE"); 
						bfgRating.immediateTrigger(act);
					}
					break;
					
					// Persisting the flag after starting ads lets onResume restart them after a
					// pause.
					case BfgDefineData.BFG_ADS_SHOW:
					{
						Log.v("BTG", "BFG_ADS_SHOW");
						bfgManager.startAds(2);
						setIsAds (true);
					}
					break;
							
					case BfgDefineData.BFG_ADS_HIDE:
					{
						Log.v("BTG", "BFG_ADS_HIDE");
						bfgManager.stopAds ();
						setIsAds (false);
					}
					break;
					
					case BfgDefineData.BFG_MENU_RATE:
					{
						Log.v("BTG", "BFG_MENU_RATE");										
						
						bfgRating.mainMenuRateApp();						
					}
					break;
					
					case BfgDefineData.LOG_MAIN_MENU_SHOWN:
					{
						Log.v("BTG", "LOG_MAIN_MENU_SHOWN");
						bfgGameReporting.sharedInstance().logMainMenuShown();
					}
					break;
					
					case BfgDefineData.LOG_RATE_MAIN_MENU_CANCELED:
					{
						Log.v("BTG", "LOG_RATE_MAIN_MENU_CANCELED");
						bfgGameReporting.sharedInstance().logRateMainMenuCanceled();
					}
					break;
					case BfgDefineData.LOG_OPTIONS_SHOWN:
					{
						Log.v("BTG", "LOG_OPTIONS_SHOWN");
						bfgGameReporting.sharedInstance().logOptionsShown();
					}
					break;
					
					case BfgDefineData.LOG_PURCHASE_SUCCESSFUL_DEFAULT_ID:
					{
						Log.v("BTG", "LOG_PURCHASE_SUCCESSFUL_DEFAULT_ID");
						bfgGameReporting.sharedInstance().logPurchaseSuccessful();
					}
					break;
					
					case BfgDefineData.LOG_PURCHASE_SUCCESSFUL_SEPCIFIC_ID:
					{
						Log.v("BTG", "LOG_PURCHASE_SUCCESSFUL_SEPCIFIC_ID:"+msgStr);
						bfgGameReporting.sharedInstance().logPurchaseSuccessful(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_PURCHASE_PAYWALL_SHOWN:
					{
						Log.v("BTG", "LOG_PURCHASE_PAYWALL_SHOWN:"+msgStr);
						bfgGameReporting.sharedInstance().logPurchasePayWallShown(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_PURCHASE_MAIN_MENU_SHOWN:
					{
						Log.v("BTG", "LOG_PURCHASE_MAIN_MENU_SHOWN");
						bfgGameReporting.sharedInstance().logPurchaseMainMenuShown();
					}
					break;
					
					case BfgDefineData.LOG_LEVEL_START:
					{
						Log.v("BTG", "LOG_LEVEL_START:"+msgStr);
						bfgGameReporting.sharedInstance().logLevelStart(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_LEVEL_FINISH:
					{
						Log.v("BTG", "LOG_LEVEL_FINISH :"+msgStr);
						bfgGameReporting.sharedInstance().logLevelFinished(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_MINI_GAME_START:
					{
						Log.v("BTG", "LOG_MINI_GAME_START:"+msgStr);
						bfgGameReporting.sharedInstance().logMiniGameStart(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_MINI_GAME_SKIPPED:
					{
						Log.v("BTG", "LOG_MINI_GAME_SKIPPED:"+msgStr);
						bfgGameReporting.sharedInstance().logMiniGameSkipped(msgStr);
					}
					break;
					
					case BfgDefineData.LOG_MINI_GAME_FINISH:
					{
						Log.v("BTG", "LOG_MINI_GAME_FINISH:"+msgStr);
						bfgGameReporting.sharedInstance().logMiniGameFinished(msgStr);
					}
					break;
					case BfgDefineData.LOG_ACHIEVEMENT_EARNED:
					{
						Log.v("BTG", "LOG_ACHIEVEMENT_EARNED");
						bfgGameReporting.sharedInstance().logAchievementEarned(msgStr);
					}
					break;
					case BfgDefineData.LOG_TELL_A_FRIEND_TAPPED:
					{
						Log.v("BTG", "LOG_TELL_A_FRIEND_TAPPED");
						bfgGameReporting.sharedInstance().logTellAFriendTapped();
					}
					break;
					case BfgDefineData.LOG_IAP_BUTTON_TAPPED:
					{
						// The button id travels as text, e.g. "3" gives 3; a null or non-numeric
						// string throws NumberFormatException, which the outer catch logs, so
						// nothing is reported.
						int buttonId = Integer.valueOf(msgStr);
						Log.v("BTG", "LOG_IAP_BUTTON_TAPPED:"+buttonId);
						bfgGameReporting.sharedInstance().logIAPButtonTapped(buttonId);
					}
					break;
					case BfgDefineData.LOG_GAME_COMPLETED:
					{
						Log.v("BTG", "LOG_GAME_COMPLETED");
						bfgGameReporting.sharedInstance().logGameCompleted();
					}
					break;
				}
			}
			catch (Exception e)
				{ log("Bfg Message Error: " + e.toString()); }		
		}
	};

}
