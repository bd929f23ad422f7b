/*
 * Covers purchase and restore in Google builds, where the static IabHelper fields sells, owns and
 * price steer what the store answers and are cleared after each test. buy taps the in-game button,
 * takes the store screen that was started for a result and answers it with the given result code,
 * so the code that handles the store's result runs as it would after the real screen. It also
 * checks how CurrencyTools splits price strings into an ISO currency code and an amount, including
 * the krona, which depends on the default locale.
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
import android.app.AlertDialog;
import android.content.Intent;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.telvator.bfglib.bfgPurchase;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Google builds' purchase and restore. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	@After
	public void storeUnpaid() {
		// Clearing these statics keeps a selling store or an owned product from leaking into later
		// tests.
		IabHelper.sells = IabHelper.owns = false;
		IabHelper.price = null;
	}

	/** Taps buy and answers the store's purchase screen with the result code. */
	private static void buy(Activity activity, int resultCode) {
		JNITools.startPurchase();
		idle();
		// The store screen must have been started with the billing request code, or the result
		// would not reach the purchase handler.
		ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(BfgGoogleInappBilling.RC_REQUEST, screen.requestCode);
		shadowOf(activity).receiveResult(screen.intent, resultCode, new Intent());
		idle();
	}

	@Test
	public void saleUnlocksReportsAndTracksParsedPrice() {
		// "$1.99" is expected to be tracked as the amount 1.99 with currency USD.
		IabHelper.price = "$1.99";
		IabHelper.sells = true;
		Activity activity = launch().get();
		buy(activity, Activity.RESULT_OK);
		assertTrue(log("bfglib").contains("report IAPButtonTapped 0"));
		assertEquals(1, JNITools.getBfgVersion());
		assertTrue(calls.contains("nativeSetVersion 1"));
		assertTrue(log("bfglib").contains("report PurchaseSuccessful "));
		assertTrue(log("MobileAppTracker").contains("trackAction 831759530 1.99 USD"));
		assertTrue(log("MobileAppTracker").contains("trackAction " + BfgDefineData.BFG_HOFFERS_FR1_EVENT.GOOGLEFREE_UNLOCK));
		assertTrue(bfgPurchase.sharedInstance().isPurchased(BfgCommon.getProductID()));

		// A fresh start reads the purchase record back.
		JNITools.setBfgVersion(0);
		launch();
		assertEquals(1, JNITools.getBfgVersion());
	}

	@Test
	public void refusalPostsFailure() {
		Activity activity = launch().get();
		// The store does not sell here, so even RESULT_OK is expected to end in a failure notice
		// and an error dialog, with the product left unpurchased.
		buy(activity, Activity.RESULT_OK);
		assertTrue(log("BTG").contains("notification_purchase_failed"));
		assertTrue(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString().startsWith("Error: "));
		assertEquals(0, JNITools.getBfgVersion());
		assertFalse(bfgPurchase.sharedInstance().isPurchased(BfgCommon.getProductID()));
	}

	@Test
	public void purchaseReportWhilePausedWaitsForResume() {
		IabHelper.sells = true;
		ActivityController<? extends Activity> controller = launch();
		// A purchase that completes while the activity is paused holds back its success report and
		// tracking until the next resume.
		controller.pause();
		buy(controller.get(), Activity.RESULT_OK);
		assertFalse(log("bfglib").contains("report PurchaseSuccessful "));
		controller.resume();
		idle();
		assertTrue(log("bfglib").contains("report PurchaseSuccessful "));
		assertTrue(log("MobileAppTracker").contains("trackAction 831759530"));
	}

	@Test
	public void restoreKeepsPriceAndUnlocksOwnedProduct() {
		// Restore at launch keeps the store's price string unchanged, and owning the product
		// unlocks the game on the next launch.
		IabHelper.price = "0.99\u20ac";
		launch();
		assertEquals("0.99\u20ac", BfgCommon.mPrice);
		assertEquals(0, JNITools.getBfgVersion());
		IabHelper.owns = true;
		launch();
		assertEquals(1, JNITools.getBfgVersion());
	}

	@Test
	public void currencySymbolBeforeOrAfterAmount() {
		CurrencyTools tools = new CurrencyTools();
		assertEquals("USD", tools.getMoney("$1.99").currency);
		assertEquals(1.99, tools.getMoney("$1.99").num, 0);
		assertEquals("EUR", tools.getMoney("0.99\u20ac").currency);
		assertEquals(0.99, tools.getMoney("0.99\u20ac").num, 0);
		// The longest symbol found wins over the "$" inside it.
		assertEquals("SGD", tools.getMoney("S$1.98").currency);
		assertEquals(1.98, tools.getMoney("S$1.98").num, 0);
	}

	@Test
	public void kronaIsSwedishUnlessTheDeviceIsInNorway() {
		Locale given = Locale.getDefault();
		try {
			// "kr" alone cannot tell the currency, so the default locale decides: Swedish gives
			// SEK and Norway gives NOK; "29,00" is read with a decimal comma as 29.0.
			Locale.setDefault(new Locale("sv", "SE"));
			assertEquals("SEK", new CurrencyTools().getMoney("29,00 kr").currency);
			assertEquals(29.0, new CurrencyTools().getMoney("29,00 kr").num, 0);
			Locale.setDefault(new Locale("nb", "NO"));
			assertEquals("NOK", new CurrencyTools().getMoney("kr 29").currency);
		} finally {
			// Restores the JVM-wide default locale so that tests running later in the process are
			// not affected.
			Locale.setDefault(given);
		}
	}
}
