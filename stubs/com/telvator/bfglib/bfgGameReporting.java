/*
 * Stand-in for the publisher SDK's game reporting: logs each event and its argument.
 */
package com.telvator.bfglib;

import android.util.Log;

public class bfgGameReporting {

	private static final bfgGameReporting sharedInstance = new bfgGameReporting();

	public static bfgGameReporting sharedInstance() {
		return sharedInstance;
	}

	private void log(String event, Object argument) {
		Log.v(bfgManager.TAG, "report " + event + " " + argument);
	}

	public void logIAPButtonTapped(int buttonId) {
		log("IAPButtonTapped", buttonId);
	}

	public void logMainMenuShown() {
		log("MainMenuShown", "");
	}

	public void logRateMainMenuCanceled() {
		log("RateMainMenuCanceled", "");
	}

	public void logOptionsShown() {
		log("OptionsShown", "");
	}

	public void logPurchaseSuccessful() {
		log("PurchaseSuccessful", "");
	}

	public void logPurchaseSuccessful(String purchaseId) {
		log("PurchaseSuccessful", purchaseId);
	}

	public void logPurchasePayWallShown(String paywallId) {
		log("PurchasePayWallShown", paywallId);
	}

	public void logPurchaseMainMenuShown() {
		log("PurchaseMainMenuShown", "");
	}

	public void logLevelStart(String level) {
		log("LevelStart", level);
	}

	public void logLevelFinished(String level) {
		log("LevelFinished", level);
	}

	public void logMiniGameStart(String miniGame) {
		log("MiniGameStart", miniGame);
	}

	public void logMiniGameSkipped(String miniGame) {
		log("MiniGameSkipped", miniGame);
	}

	public void logMiniGameFinished(String miniGame) {
		log("MiniGameFinished", miniGame);
	}

	public void logAchievementEarned(String achievement) {
		log("AchievementEarned", achievement);
	}

	public void logTellAFriendTapped() {
		log("TellAFriendTapped", "");
	}

	public void logGameCompleted() {
		log("GameCompleted", "");
	}
}
