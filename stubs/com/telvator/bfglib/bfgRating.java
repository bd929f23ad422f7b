/*
 * Stand-in for the publisher SDK's rating prompts: logs what reached it.
 */
package com.telvator.bfglib;

import android.app.Activity;
import android.util.Log;

public class bfgRating {

	public static void immediateTrigger(Activity activity) {
		Log.v(bfgManager.TAG, "rating immediateTrigger");
	}

	public static void mainMenuRateApp() {
		Log.v(bfgManager.TAG, "rating mainMenuRateApp");
	}
}
