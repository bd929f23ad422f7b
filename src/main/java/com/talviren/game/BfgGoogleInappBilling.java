/*
 * Drives in-app billing for one product through IabHelper. onCreate builds the helper, and its
 * asynchronous setup calls restoreBuyInfo once it succeeds. restoreBuyInfo queries the inventory
 * for the price and ownership. buyNow launches the purchase flow, whose result reaches
 * mPurchaseFinishedListener only when the activity forwards it through handleResult. Both a
 * restored purchase and a new one store a PURCHASEKEY entry in bfgSettings and post a notification
 * through NSNotificationCenter. The helper, its ready flag and the activity are static, shared by
 * every instance, and onDesory disposes the helper.
 */
package com.talviren.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgManager;
import com.telvator.bfglib.bfgSettings;
import com.telvator.bfglib.bfgUtils;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.example.android.trivialdrivesample.util.SkuDetails;

import java.util.ArrayList;

import tools.download.SampleDownloaderService;

public class BfgGoogleInappBilling {
	/**
	 * Null before onCreate and after onDesory. buyNow and restoreBuyInfo check for this;
	 * handleResult does not.
	 */
	public static IabHelper mHelper = null;

	public static String TAG = "bfgBill";

	/**
	 * Replaced in onCreate by BfgCommon.getProductID(). Every query, purchase check and settings
	 * key uses the value set there.
	 */
	private String BUY_NOW = "adler.example.buy"; // product_id
	
	
	/**
	 * Set true only by a successful setup callback. buyNow and restoreBuyInfo do nothing while it
	 * is false.
	 */
	public static boolean mHelperOk = false;

	/**
	 * Request code passed with the purchase flow. The helper compares it with the code given to
	 * handleResult.
	 */
	static final int RC_REQUEST = 10011;
	private static Activity act = null;
	
	private static String publicKey = "";
	
	public void onCreate(Activity act_) {
		act = act_;
		 publicKey = SampleDownloaderService.getPublicKey(act);
		 BUY_NOW = BfgCommon.getProductID();

		log("Creating IAB helper. publicKey :" +publicKey + "BUY_NOW :" + BUY_NOW);
		// A new helper is not ready until its own setup succeeds.
		mHelperOk = false;
		mHelper = new IabHelper(act, publicKey);
		mHelper.enableDebugLogging(true);
		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			// On failure mHelperOk stays false, so later buy and restore calls return without
			// effect. On success the owned purchase is checked again at once through
			// restoreBuyInfo.
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					log("Problem setting up in-app billing: " + result);
					return;
				} else {
					log("bfgBill start setup OK");
					mHelperOk = true;
					
					restoreBuyInfo();
				}
			}
		});
	}
	
	// Listener that's called when we finish querying the items and subscriptions
	// we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// A failed query returns before any notification, so observers receive neither
		// RESTORE_SUCCEEDED nor RESTORE_FAILED, and BfgCommon.mPrice keeps its earlier value.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

			// Is it a failure?
			if (result.isFailure()) {
				log("Failed to query inventory: " + result);
				return;
			}

			Log.d(TAG, "Query inventory was successful. " + inventory.hasDetails(BUY_NOW));

			// Look up the product's details to get its price
			SkuDetails details = inventory.getSkuDetails(BUY_NOW);
			
			
			if (details != null)
				Log.d(TAG, " price:" + details.getPrice() + " getType: " + details.getType() + " Sku:" + details.getSku());
			else
				Log.d(TAG, "details == null");
			
			if (details != null) {
				// Keeps the price as the formatted text the store returns, and only when details
				// exist.
				BfgCommon.mPrice = details.getPrice();
			}
			
			
		
			// The product counts as owned whenever the inventory holds a purchase for it, because
			// verifyDeveloperPayload accepts each purchase.
			Purchase buy = inventory.getPurchase(BUY_NOW);
			boolean mIsBuy = (buy != null && verifyDeveloperPayload(buy));
			log("mIsBuy: " + mIsBuy);

			if (mIsBuy) {


				// The key is PURCHASEKEY- plus the product id, and the value is the MD5 of the id.
				// For adler.example.buy the key is PURCHASEKEY-adler.example.buy. The purchase
				// listener writes the same pair.
				String keyname = "PURCHASEKEY-" + BUY_NOW;
				String storekey = bfgUtils.calculateMD5(BUY_NOW);
				bfgSettings.set(keyname, storekey);
				bfgSettings.write();
			
				NSNotification msg = NSNotification.notificationWithName("NOTIFICATION_RESTORE_SUCCEEDED", null);
				NSNotificationCenter.defaultCenter().postNotification(msg, 0L);
				
				
			}
			else {
			
				
				
				// Reached whenever no purchase is found, so a restore with nothing owned reports
				// failure.
				NSNotification msg = NSNotification.notificationWithName("NOTIFICATION_RESTORE_FAILED", null);
				NSNotificationCenter.defaultCenter().postNotification(msg, 0L);
			
			}

		}
	};


	/**
	 * Returns silently when there is no connection, before onCreate, after onDesory, or while
	 * setup has not succeeded.
	 */
	public void buyNow()
	{

		if (!bfgManager.sharedInstance().checkForInternetConnection(true))
			return;

		if (mHelper == null)
			return;
		
		if (!mHelperOk) return;

		mHelper.launchPurchaseFlow(act, BUY_NOW, RC_REQUEST, mPurchaseFinishedListener);

	}

	
	
	/**
	 * The true argument asks for product details as well as ownership of the single product id.
	 * The answer goes to mGotInventoryListener.
	 */
	public void restoreBuyInfo() {

		if (mHelper == null)
			return;
		
		if (!mHelperOk) return;

		ArrayList<String> skuList = new ArrayList<String>();

		skuList.add(BUY_NOW);

		mHelper.queryInventoryAsync(true, skuList, mGotInventoryListener);

	}
	
	
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// A failed result or an unverified purchase goes through complain. A successful purchase
		// of a different sku posts nothing.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}

			Log.d(TAG, "Purchase successful.");

			if (purchase.getSku().equals(BUY_NOW)) 
			{
				String keyname = "PURCHASEKEY-" + BUY_NOW;
				String storekey = bfgUtils.calculateMD5(BUY_NOW);
				bfgSettings.set(keyname, storekey);
				bfgSettings.write();
			
				// Unlike the restore notifications, this one carries the product id as its object.
				NSNotification msg = NSNotification.notificationWithName("NOTIFICATION_PURCHASE_SUCCEEDED", BUY_NOW);
				NSNotificationCenter.defaultCenter().postNotification(msg, 0L);
				
				
				
			}

		}
	};

	
	/**
	 * Uses mHelper without a null check, so callers need it set by onCreate and not yet cleared by
	 * onDesory. Returns whether the helper consumed the result.
	 */
	boolean handleResult(int requestCode, int resultCode, Intent data) {
		return mHelper.handleActivityResult(requestCode, resultCode, data);

	}
	
	/**
	 * Posts NOTIFICATION_PURCHASE_FAILED first, then shows a dialog on the activity saved in
	 * onCreate.
	 */
	void complain(String message) {
		Log.e(TAG, "****Bill Error: " + message);
		
		NSNotification msg = NSNotification.notificationWithName("NOTIFICATION_PURCHASE_FAILED", null);
		NSNotificationCenter.defaultCenter().postNotification(msg, 0L);
		
		
		alert("Error: " + message);
		
	}
	
	void alert(String message) {
		new AlertDialog.Builder(act).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
	}
	
	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		String payload = p.getDeveloperPayload();

		// The payload is only logged; every purchase is accepted.
		log("paylaod: " + payload);

		return true;
	}
	
	
	/**
	 * Leaves mHelperOk as it was, but clearing mHelper still stops buyNow and restoreBuyInfo
	 * through their null checks.
	 */
	public void onDesory() {
		if (mHelper != null)
			mHelper.dispose();
		
		mHelper = null;
	}

	
	
	private static void log(String message) {
		Log.d(TAG, message);
	}
}
