/*
 * Stand-in for the publisher SDK's newsletter sign-up: logs what reached it; whether the
 * newsletter was sent is kept in bfgSettings.
 */
package com.telvator.bfglib;

import android.app.Activity;
import android.util.Log;

public class bfgSplash {

	public static void displayNewsletter(Activity activity) {
		Log.v(bfgManager.TAG, "displayNewsletter");
	}

	public static void setNewsletterSent(boolean sent) {
		bfgSettings.set("newsletterSent", sent);
	}
}
