/*
 * Stand-in for the Amazon builds' store in the publisher SDK. It answers unpaid: it sells nothing
 * and knows no price unless a test's own call sets sells or price. The purchase record it reads
 * and writes is the one BfgGoogleInappBilling writes after a sale.
 */
package com.telvator.bfglib;

import android.app.Activity;
import android.util.Log;

import java.util.Hashtable;

public class bfgPurchase {

	public static boolean sells = false;
	public static String price = null;

	private static final bfgPurchase sharedInstance = new bfgPurchase();
	private boolean setUp = false;

	public static bfgPurchase sharedInstance() {
		return sharedInstance;
	}

	public void setupService(Activity activity) {
		setUp = true;
		Log.v(bfgManager.TAG, "purchase setupService");
	}

	public boolean startUsingService() {
		Log.v(bfgManager.TAG, "purchase startUsingService");
		return setUp;
	}

	public void resumeUsingService() {
		Log.v(bfgManager.TAG, "purchase resumeUsingService");
	}

	public void stopUsingService() {
		Log.v(bfgManager.TAG, "purchase stopUsingService");
	}

	public void cleanupService() {
		if (!setUp) {
			throw new IllegalStateException("purchase service already cleaned up");
		}
		setUp = false;
		Log.v(bfgManager.TAG, "purchase cleanupService");
	}

	public boolean isPurchased(String productId) {
		return bfgUtils.calculateMD5(productId).equals(bfgSettings.get("PURCHASEKEY-" + productId));
	}

	public boolean beginPurchase(String productId) {
		Log.v(bfgManager.TAG, "purchase beginPurchase " + productId + (sells ? "" : ": refused, unpaid"));
		return sells;
	}

	public void completePurchase(String productId) {
		bfgSettings.set("PURCHASEKEY-" + productId, bfgUtils.calculateMD5(productId));
		bfgSettings.write();
		bfgManager.post("NOTIFICATION_PURCHASE_SUCCEEDED", productId);
	}

	public void restorePurchase(String productId) {
		bfgManager.post(isPurchased(productId) ? "NOTIFICATION_RESTORE_SUCCEEDED" : "NOTIFICATION_RESTORE_FAILED", null);
	}

	public Hashtable<String, Object> productInformation(String productId) {
		if (price == null) {
			return null;
		}
		Hashtable<String, Object> information = new Hashtable<String, Object>();
		information.put("price", price);
		return information;
	}
}
