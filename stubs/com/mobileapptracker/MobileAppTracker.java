/*
 * Stand-in for the install-tracking service (served by no registry): logs what it was given.
 */
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public class MobileAppTracker {

	static final String TAG = "MobileAppTracker";

	public MobileAppTracker(Context context, String advertiserId, String key) {
		Log.v(TAG, "tracker for advertiser " + advertiserId);
	}

	public void setDebugMode(boolean debug) {
		Log.v(TAG, "debug mode " + debug);
	}

	public void trackInstall() {
		Log.v(TAG, "trackInstall");
	}

	public void trackAction(String eventId) {
		Log.v(TAG, "trackAction " + eventId);
	}

	public void trackAction(String eventId, double revenue, String currency) {
		Log.v(TAG, "trackAction " + eventId + " " + revenue + " " + currency);
	}
}
