/*
 * Checks that JNITools entry points reach the publisher SDK, the tracker and the engine on the
 * default flavour launched through Start.launch. Results are read from messages logged under tags
 * such as "bfglib", "BTG" and "MobileAppTracker", and from the native calls ShadowJNITools
 * records. Many entry points post their work to the main looper, so the tests call idle before
 * they look at any log. State such as the version, the rate and splash flags and the ads flag
 * lives in statics and preferences, and the tests read it back through the JNITools getters.
 */
package com.talviren.game;

import static com.talviren.game.ShadowJNITools.calls;
import static com.talviren.game.Start.idle;
import static com.talviren.game.Start.launch;
import static com.talviren.game.Start.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.telvator.bfglib.bfgSettings;
import com.telvator.dpsnowqueengoogfree.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BfgCommonTest {

	@Test
	public void publisherPagesReachSdk() {
		launch();
		JNITools.showMoreGames();
		JNITools.showTerms();
		JNITools.showSupport();
		JNITools.showPrivacy();
		// The page calls post their work to the main looper; before this idle none of the four
		// names is in the log yet.
		idle();
		assertTrue(log("bfglib").containsAll(java.util.Arrays.asList("showMoreGames", "showTerms", "showSupport", "showPrivacy")));
	}

	@Test
	public void tellAFriendMailsStoreLinkOrToasts() {
		Activity activity = launch().get();
		JNITools.tellFriends();
		idle();
		// Shadow activities by default start any intent, so the first tap is expected to yield a
		// mail intent whose body links the store page of this package.
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/html", mail.getType());
		String game = activity.getString(R.string.bfg_game_name);
		assertEquals(activity.getString(R.string.bfg_tell_friend_subject, game), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body.contains(activity.getString(R.string.bfg_tell_friend_body_2, game)));
		assertTrue(body.contains("details?id=" + activity.getPackageName()));
		assertTrue(log("bfglib").contains("report TellAFriendTapped "));

		// Once activities are checked, an intent that nothing resolves makes startActivity fail,
		// so the second tap has to take the toast path instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		JNITools.tellFriends();
		idle();
		assertEquals("No application can perform this action", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emailBodyLinksEachFlavoursStore() {
		launch();
		for (BfgDefineData.PublishVersion version : BfgDefineData.PublishVersion.values()) {
			// Builds the store tag from the flavour name, for example GOOGLEFREE becomes "goog" +
			// "free" = "googfree" and AMAZONFULL becomes "amznfull"; the body's link is expected
			// to end with that tag.
			String tag = version.name().toLowerCase().replace("google", "goog").replace("amazon", "amzn");
			String body = BfgDefineData.getEmailBody(version);
			assertTrue(body.startsWith(tools.util.GameGetText.get_bfg_tell_friend_text(BfgCommon.act)));
			assertTrue(version + " " + body, body.contains(tag + "\">"));
		}
	}

	@Test
	public void newsletterShowsAndIsRemembered() {
		launch();
		// A fresh launch starts with the newsletter flag off, and showing the newsletter once sets
		// it.
		assertFalse(JNITools.getBfgIsSendSplash());
		JNITools.startiSplash();
		idle();
		assertTrue(log("bfglib").contains("displayNewsletter"));
		assertTrue(JNITools.getBfgIsSendSplash());
	}

	@Test
	public void inGameRateOnlyUntilRatedOrDeclined() {
		launch();
		JNITools.showInGameRate();
		JNITools.showMenuRate();
		idle();
		// One in-game prompt and one menu prompt, each logged once.
		assertEquals(1, Collections.frequency(log("bfglib"), "rating immediateTrigger"));
		assertTrue(log("bfglib").contains("rating mainMenuRateApp"));

		// After the game is marked rated, and again after it is unrated but marked declined in
		// bfgSettings, the in-game prompt is skipped, so the count of immediate triggers stays at
		// 1.
		JNITools.setBfgIsRate(true);
		assertTrue(JNITools.getBfgIsRate());
		JNITools.showInGameRate();
		JNITools.setBfgIsRate(false);
		bfgSettings.set("kbfgRatingDeclinedToRate", true);
		JNITools.showInGameRate();
		idle();
		assertEquals(1, Collections.frequency(log("bfglib"), "rating immediateTrigger"));
	}

	@Test
	public void adsFollowLifecycleAndResetAtStart() {
		ActivityController<? extends Activity> controller = launch();
		JNITools.setAdsVisable(true);
		idle();
		controller.pause().resume();
		// Showing ads starts them once, then pause stops them and resume starts them again, giving
		// two starts and one stop.
		assertEquals(2, Collections.frequency(log("bfglib"), "startAds 2"));
		assertEquals(1, Collections.frequency(log("bfglib"), "stopAds"));
		JNITools.setAdsVisable(false);
		idle();
		// With ads hidden, the same pause and resume cycle adds no further start.
		controller.pause().resume();
		assertEquals(2, Collections.frequency(log("bfglib"), "startAds 2"));

		JNITools.setAdsVisable(true);
		idle();
		// A new launch resets the ads flag even though it was set just before.
		launch();
		assertFalse(BfgCommon.getIsAds());
	}

	@Test
	public void reportsReachSdkAndBadButtonIsOnlyLogged() {
		launch();
		// Sends one report for each type between the two constants; the IAP button type is given
		// "3" because its text has to parse as a number.
		for (int type = BfgDefineData.LOG_MAIN_MENU_SHOWN; type <= BfgDefineData.LOG_GAME_COMPLETED; type++) {
			JNITools.reportLog(type, type == BfgDefineData.LOG_IAP_BUTTON_TAPPED ? "3" : "L" + type);
		}
		// "three" fails to parse, so no report reaches the SDK and only an error naming
		// NumberFormatException is logged under "BTG".
		JNITools.reportLog(BfgDefineData.LOG_IAP_BUTTON_TAPPED, "three");
		idle();
		// The last 16 SDK entries, one for each type in the loop; the list shows which types pass
		// their text on and which drop it.
		assertEquals(java.util.Arrays.asList("report MainMenuShown ", "report RateMainMenuCanceled ", "report OptionsShown ",
				"report PurchaseSuccessful ", "report PurchaseSuccessful L204", "report PurchasePayWallShown L205",
				"report PurchaseMainMenuShown ", "report LevelStart L207", "report LevelFinished L208",
				"report MiniGameStart L209", "report MiniGameSkipped L210", "report MiniGameFinished L211",
				"report AchievementEarned L212", "report TellAFriendTapped ", "report IAPButtonTapped 3",
				"report GameCompleted "), log("bfglib").subList(log("bfglib").size() - 16, log("bfglib").size()));
		assertTrue(log("BTG").get(log("BTG").size() - 1).startsWith("Bfg Message Error: java.lang.NumberFormatException"));
	}

	@Test
	public void versionStateAndReLock() {
		launch();
		assertEquals(0, JNITools.getBfgVersion());
		JNITools.setBfgVersion(1);
		assertEquals(1, JNITools.getBfgVersion());
		// Setting the version also passes it on to the engine.
		assertTrue(calls.contains("nativeSetVersion 1"));
		JNITools.setBfgIsRate(true);
		JNITools.startiSplash();
		// From version 1, reLock clears the version along with the rate, splash and buy flags;
		// from 0 it unlocks to 1; from 5 it goes back to 0, so only 0 leads to 1.
		JNITools.reLock();
		assertEquals(0, JNITools.getBfgVersion());
		assertFalse(JNITools.getBfgIsRate());
		assertFalse(JNITools.getBfgIsSendSplash());
		assertFalse(BfgCommon.getIsBuy());
		JNITools.reLock();
		assertEquals(1, JNITools.getBfgVersion());
		JNITools.setBfgVersion(5);
		JNITools.reLock();
		assertEquals(0, JNITools.getBfgVersion());
	}

	@Test
	public void backToMenuFromSdkAndOnceOnNextResume() {
		ActivityController<? extends Activity> controller = launch();
		// The SDK's main menu notification, once the looper has run, sends the engine back to its
		// menu.
		NSNotificationCenter.defaultCenter().postNotification(
				NSNotification.notificationWithName("BFGPROMODASHBOARD_NOTIFICATION_MAINMENU", null), 0L);
		idle();
		assertTrue(calls.contains("nativeBackToMenu"));
		calls.clear();
		// The flag sends the engine back to the menu on the next resume only: two pause and resume
		// cycles give one call.
		JNITools.setIsNeedResumeToMenu(true);
		controller.pause().resume().pause().resume();
		assertEquals(1, Collections.frequency(calls, "nativeBackToMenu"));
	}

	@Test
	public void installIsTrackedAtStart() {
		launch();
		assertTrue(log("MobileAppTracker").contains("trackInstall"));
	}

	@Test
	public void preferenceToolsStoresFlags() {
		Activity activity = launch().get();
		// The setters persist to preferences, so a new PreferenceTools on the same activity reads
		// the values back, and the flags never set read false.
		GameActivity.pTools.setIsBuy(true);
		GameActivity.pTools.setIsVerfied(true);
		GameActivity.pTools.setBfgVersion(3);
		GameActivity.pTools.setBfgInstall(2);
		PreferenceTools tools = new PreferenceTools(activity);
		assertTrue(tools.getIsBuy());
		assertFalse(tools.getIsRate());
		assertFalse(tools.getIsSendSplash());
		assertTrue(tools.getIsVerified());
		assertEquals(3, tools.getBfgVersion());
		assertEquals(2, tools.getBfgInstall());
		assertFalse(tools.getBfgNeedSendPur());
	}
}
