/*
 * Starts the game activity under chosen package names to check two things: which flavour
 * GameActivity derives from the name, and the jobs only Amazon builds do, which are store purchase
 * and restore and the cloud save dialog. launchAs registers the package with the shadow package
 * manager, resets process statics through Start.newProcess and builds the activity to resumed. The
 * static sells and price fields of bfgPurchase steer what the store answers, and the @After method
 * clears them so a later test in the same process meets an unpaid store.
 */
package com.talviren.game;

import static com.talviren.game.ShadowJNITools.calls;
import static com.talviren.game.Start.idle;
import static com.talviren.game.Start.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;

import com.talviren.game.BfgDefineData.PublishVersion;
import com.telvator.bfglib.bfgPurchase;
import com.telvator.dpsnowqueengoogfree.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The flavour read from the package name, and the jobs of Amazon builds. */
@RunWith(RobolectricTestRunner.class)
public class AmazonTest {

	/**
	 * Package name that launchAs uses for the Amazon free flavour in the purchase and cloud save
	 * tests.
	 */
	static final String AMAZON_FREE = "com.telvator.dpsnowqueenamznfree";

	/** GameActivity under another package name, as another build of the app runs it. */
	public static class Flavoured extends GameActivity {
		/**
		 * Static, so that the override returns whatever launchAs set before the activity was
		 * built; it keeps its value across tests until the next launchAs.
		 */
		static String packageName;

		@Override
		public String getPackageName() {
			return packageName;
		}
	}

	/**
	 * Installs the package record first so that package manager lookups of the new name succeed,
	 * then sets the name, resets statics and runs the activity through create, start and resume.
	 */
	static ActivityController<Flavoured> launchAs(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		Flavoured.packageName = packageName;
		Start.newProcess();
		return Robolectric.buildActivity(Flavoured.class).setup();
	}

	@After
	public void storeUnpaid() {
		// Without this reset, a selling store from one test would unlock purchases in every later
		// test of the process.
		bfgPurchase.sells = false;
		bfgPurchase.price = null;
	}

	@Test
	public void flavourIsReadFromPackageName() {
		// Pairs by index with the flavours below; the third name has "googfull" at its start yet
		// expects GOOGLEFREE, so the test expects the flavour to come from the end of the name.
		String[] names = {"com.x.googfree", "com.x.amznfree", "googfull.x", "com.x.amznfull", "com.x.googfull"};
		PublishVersion[] flavours = {PublishVersion.GOOGLEFREE, PublishVersion.AMAZONFREE, PublishVersion.GOOGLEFREE,
				PublishVersion.AMAZONFULL, PublishVersion.GOOGLEFULL};
		for (int i = 0; i < names.length; i++) {
			launchAs(names[i]);
			assertEquals(names[i], flavours[i], GameActivity.pV);
			// Full builds start unlocked.
			assertEquals(names[i], i < 3 ? 0 : 1, JNITools.getBfgVersion());
		}
	}

	@Test
	public void amazonPurchaseAndRestoreFollowStoreService() {
		// On this first launch the store does not sell, so the restore fails, the purchase-ended
		// notification is posted, and a tap on buy leaves the version at 0.
		ActivityController<Flavoured> controller = launchAs(AMAZON_FREE);
		assertTrue(log("bfglib").contains("purchase setupService"));
		assertTrue(log("BTG").contains("Notification Restore Failed."));
		assertTrue(log("bfglib").contains("notification_purchase_ended"));
		JNITools.startPurchase();
		idle();
		assertEquals(0, JNITools.getBfgVersion());

		// Once the store sells at "$2.99", the same tap unlocks version 1 and is tracked with the
		// amount 2.99 and currency USD parsed from that price.
		bfgPurchase.sells = true;
		bfgPurchase.price = "$2.99";
		JNITools.startPurchase();
		idle();
		assertEquals(1, JNITools.getBfgVersion());
		assertTrue(log("MobileAppTracker").contains("trackAction 831759112 2.99 USD"));
		assertTrue(log("MobileAppTracker").contains("trackAction " + BfgDefineData.BFG_HOFFERS_FR1_EVENT.AMAZONFREE_UNLOCK));

		// Pause only stops using the store service; the service is cleaned up on destroy, so each
		// log entry is checked right after its own lifecycle step.
		controller.pause();
		assertTrue(log("bfglib").contains("purchase stopUsingService"));
		controller.stop().destroy();
		assertTrue(log("bfglib").contains("purchase cleanupService"));
	}

	@Test
	public void cloudSaveOnAmazonOnly() {
		ActivityController<Flavoured> controller = launchAs(AMAZON_FREE);
		assertTrue(calls.contains("nativeInitGameCircle"));
		assertTrue(log("GC_Whispersync").contains("JAVA: onServiceReady"));

		// The positive button saves to the cloud, reloads and turns whispersync on; the negative
		// button in the second dialog turns it off again.
		JNITools.gameCircleAlert();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(controller.get().getString(R.string.gamecircle_alert_title), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(calls.contains("nativeGameSaveCloudAndReload"));
		assertTrue(JNITools.getUseWsync());
		JNITools.gameCircleAlert();
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(JNITools.getUseWsync());

		// Destroying an Amazon build releases the games client and flushes whispersync.
		controller.pause().stop().destroy();
		assertTrue(log("AmazonGames").contains("release"));
		assertTrue(log("AmazonGames").contains("whispersync flush"));

		// Start.launch uses the default package name, which is not an Amazon one, and that launch
		// is expected to leave the flag off even though it was set just before.
		JNITools.setUseWsync(true);
		Start.launch();
		assertFalse(JNITools.getUseWsync());
	}
}
