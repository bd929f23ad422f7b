/*
 * Stand-in for the Amazon game service's client (served by no registry): initialize makes the
 * client and reports it ready on the main thread; it logs what reached it.
 */
package com.amazon.ags.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.EnumSet;

public class AmazonGamesClient {

	static final String TAG = "AmazonGames";

	private static AmazonGamesClient instance = null;
	private static final WhispersyncClient whispersyncClient = new WhispersyncClient();

	public static void initialize(Activity activity, final AmazonGamesCallback callback,
			EnumSet<AmazonGamesFeature> features) {
		Log.v(TAG, "initialize " + features);
		final AmazonGamesClient client = new AmazonGamesClient();
		instance = client;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onServiceReady(client);
			}
		});
	}

	public static AmazonGamesClient getInstance() {
		return instance;
	}

	public static void release() {
		Log.v(TAG, "release");
		instance = null;
	}

	public static WhispersyncClient getWhispersyncClient() {
		return whispersyncClient;
	}
}
