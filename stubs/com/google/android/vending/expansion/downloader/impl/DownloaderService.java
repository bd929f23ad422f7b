/*
 * Replacement for the expansion downloader's service, asking a stand-in licence server that
 * always refuses: started, the service logs the refusal, sets its retry alarm for the alarm
 * receiver and stops. No key or setting passes the licence check.
 */
package com.google.android.vending.expansion.downloader.impl;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public abstract class DownloaderService extends Service {

	static final String TAG = "DownloaderService";
	static final long RETRY_MILLIS = 60 * 60 * 1000L;

	public abstract String getPublicKey();

	public abstract byte[] getSALT();

	public abstract String getAlarmReceiverClassName();

	/** Stand-in for the licence server: this machine reaches none, so every request is refused. */
	private static boolean licenceServerAllows(String packageName, String publicKey, byte[] salt) {
		return false;
	}

	/**
	 * Downloads nothing in any case, unlike the library's service.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!licenceServerAllows(getPackageName(), getPublicKey(), getSALT())) {
			Log.w(TAG, "The licence server refused the download for " + getPackageName());
			Intent retry = new Intent().setClassName(this, getAlarmReceiverClassName());
			AlarmManager alarms = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + RETRY_MILLIS,
					PendingIntent.getBroadcast(this, 0, retry, PendingIntent.FLAG_IMMUTABLE));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
