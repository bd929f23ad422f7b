/*
 * Decides at startup whether Whispersync cloud saves are used, and shows the prompt that lets the
 * player turn them on. init checks the package name. Without the "amzn" marker, it turns the
 * static flag off and returns false; with it, it starts AmazonGamesClient with only the
 * Whispersync feature and returns true. JNITools.getUseWsync combines this flag with the user's
 * choice. JNITools.gameCircleAlert posts HANDLER_MESG_SHOW_ALERT to mesgHandler, whose dialog
 * records that choice, and destory releases the client.
 */
package com.talviren.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;

import java.util.EnumSet;

import tools.util.GameGetText;

public class WhispersyncGameCircle {
	
	public static final int HANDLER_MESG_SHOW_ALERT = 900;
	/**
	 * Starts as true and stays true until init finds no marker, so before init runs, getUseWsync
	 * depends only on the user setting.
	 */
	private static boolean useWhispersyncGameCircle = true;
	public static void log(String text){
		Log.v("GC_Whispersync", "JAVA: "+text);
	}
	
	public static boolean init(Activity act){
		String pkName = act.getPackageName();		
				
		// GameCircle is only used in Amazon builds
		if(pkName.indexOf("amzn") < 0)
		{			
			setUseWhispersyncGameCircle(false);
		}else{
			EnumSet<AmazonGamesFeature> myGameFeatures = EnumSet.of(AmazonGamesFeature.Whispersync);
			AmazonGamesClient.initialize(act, new AmazonGamesCallback() {
				
				@Override
				public void onServiceReady(AmazonGamesClient amazonGamesClient) {
					log("onServiceReady");	
		
				}
				
				@Override
				public void onServiceNotReady(AmazonGamesStatus reason) {
				}
			}, myGameFeatures);
			// Returns true as soon as initialize is called, not when the service becomes ready;
			// readiness is only logged in onServiceReady.
			return true;
		}
		
		return false;
	}

	public static boolean isUseWhispersyncGameCircle() {
		return useWhispersyncGameCircle;
	}

	public static void setUseWhispersyncGameCircle(
			boolean useWhispersyncGameCircle) {
		WhispersyncGameCircle.useWhispersyncGameCircle = useWhispersyncGameCircle;
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that initializes this
	 * static field. That thread must have a Looper, such as the main thread, or construction
	 * throws.
	 */
	public static Handler mesgHandler = new Handler() {
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
			case HANDLER_MESG_SHOW_ALERT:
			{
				Dialog dialog = new AlertDialog.Builder(GameActivity.act)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setTitle(GameGetText.get_gamecircle_alert_title(GameActivity.act))
				.setMessage(GameGetText.get_gamecircle_alert_message(GameActivity.act))
				.setPositiveButton(GameGetText.get_gamecircle_alert_ok(GameActivity.act), new DialogInterface.OnClickListener() {

					// nativeGameSaveCloudAndReload is called before setUseWsync(true), so the
					// stored choice is still the previous one during that native call.
					public void onClick(DialogInterface dialog, int which) {
						WhispersyncGameCircle.log("OK");
						JNITools.nativeGameSaveCloudAndReload();
						JNITools.setUseWsync(true);
					}
				})
				.setNegativeButton(GameGetText.get_gamecircle_alert_cancel(GameActivity.act), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						WhispersyncGameCircle.log("cancel");
						JNITools.setUseWsync(false);
						
					}
				}).create();
				dialog.show();
				break;
			} 
			default:
				break; 
			} 
			}
			

	};

	public static void destory() {
		// Runs only when a client instance exists, which happens only after init took the
		// marked-package branch.
		if(AmazonGamesClient.getInstance() != null){
			AmazonGamesClient.release();
			AmazonGamesClient.getWhispersyncClient().flush();			
		}
		
	}
}
