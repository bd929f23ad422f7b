/*
 * The publisher SDK's manager. Its life cycle, start-up notifications and network check are a
 * replacement; ads and the publisher's pages (more games, terms, support, privacy) are stand-ins
 * for the SDK's services that only log what reached them.
 */
package com.telvator.bfglib;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

public class bfgManager {

	static final String TAG = "bfglib";

	static Activity activity;
	private static boolean initialized = false;
	private static boolean coldStart = false;
	private static final bfgManager sharedInstance = new bfgManager();

	public static void initializeWithActivity(Activity act, Bundle savedInstanceState) {
		activity = act;
		bfgSettings.load(act);
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void activityCreated(Activity act) {
		coldStart = true;
	}

	/**
	 * The first resume after activityCreated finishes the branding and the promo dashboard, which
	 * has nothing to show here and so continues at once; later ones report the app resumed.
	 */
	public static void resume(Class<?> activityClass) {
		Log.v(TAG, "resume " + activityClass.getSimpleName());
		if (coldStart) {
			coldStart = false;
			post("BFGBRANDING_NOTIFICATION_COMPLETED", null);
			post("BFGPROMODASHBOARD_NOTIFICATION_CONTINUE", null);
		} else {
			post("BFGPROMODASHBOARD_NOTIFICATION_APPLICATION_RESUMED", null);
		}
	}

	static void post(String name, Object object) {
		NSNotificationCenter.defaultCenter().postNotification(NSNotification.notificationWithName(name, object), 0L);
	}

	public static void pause(Class<?> activityClass) {
		Log.v(TAG, "pause " + activityClass.getSimpleName());
	}

	public static void destroy() {
		initialized = false;
		Log.v(TAG, "destroy");
	}

	public static void startAds(int position) {
		Log.v(TAG, "startAds " + position);
	}

	public static void stopAds() {
		Log.v(TAG, "stopAds");
	}

	public static bfgManager sharedInstance() {
		return sharedInstance;
	}

	/** Asks the ConnectivityManager; without a connection, logs a warning when asked to alert. */
	public boolean checkForInternetConnection(boolean showAlert) {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected();
		if (!connected && showAlert) {
			Log.w(TAG, "No internet connection");
		}
		return connected;
	}

	public void showMoreGames() {
		Log.v(TAG, "showMoreGames");
	}

	public void showTerms() {
		Log.v(TAG, "showTerms");
	}

	public void showSupport() {
		Log.v(TAG, "showSupport");
	}

	public void showPrivacy() {
		Log.v(TAG, "showPrivacy");
	}

	public void notification_purchase_ended(Object notification) {
		Log.v(TAG, "notification_purchase_ended");
	}
}
