/*
 * Stand-in for the Amazon game service's cloud-save client: logs a flush.
 */
package com.amazon.ags.api;

import android.util.Log;

public class WhispersyncClient {

	public void flush() {
		Log.v(AmazonGamesClient.TAG, "whispersync flush");
	}
}
