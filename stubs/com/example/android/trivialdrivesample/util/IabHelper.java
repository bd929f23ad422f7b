/*
 * Stand-in for Google Play in-app billing (this helper library is served by no registry). The
 * stand-in store is reachable and answers unpaid: it owns nothing, lists no details and sells
 * nothing unless a test's own call sets owns, price or sells.
 */
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

public class IabHelper {

	public static boolean sells = false;
	public static boolean owns = false;
	public static String price = null;

	static final String TAG = "IabHelper";
	/** The stand-in store's purchase screen. */
	private static final String ACTION_PURCHASE = "com.example.android.trivialdrivesample.util.PURCHASE";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLogging = false;
	private int purchaseRequestCode;
	private String purchaseSku;
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	/**
	 * The key is ignored, unlike the sample's helper, which verifies purchase signatures with it.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLogging = enable;
	}

	private void logDebug(String message) {
		if (debugLogging) {
			Log.d(TAG, message);
		}
	}

	/**
	 * Always reports success; the sample's helper binds the billing service and can report
	 * failure.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("startSetup");
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> skus,
			final QueryInventoryFinishedListener listener) {
		logDebug("queryInventoryAsync " + skus);
		final Inventory inventory = new Inventory();
		for (String sku : skus) {
			if (owns) {
				inventory.purchases.put(sku, new Purchase(sku));
			}
			if (querySkuDetails && price != null) {
				inventory.details.put(sku, new SkuDetails(sku, price));
			}
		}
		handler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), inventory);
			}
		});
	}

	/** Opens the store's purchase screen; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener) {
		logDebug("launchPurchaseFlow " + sku);
		purchaseRequestCode = requestCode;
		purchaseSku = sku;
		purchaseListener = listener;
		activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra("sku", sku), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (resultCode == Activity.RESULT_OK && sells) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(purchaseSku));
		} else {
			listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "Purchase not made"), null);
		}
		return true;
	}

	public void dispose() {
		logDebug("dispose");
		purchaseListener = null;
	}
}
