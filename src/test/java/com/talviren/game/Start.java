package com.talviren.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as Android gives it: the launcher activity of the shipped manifest, built to
 * resumed, with the app's log on the console. Run by the README's start command; the tests launch
 * through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts the manifest's launcher activity to resumed and runs the main looper. */
	static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	@Test
	public void start() throws ClassNotFoundException {
		ShadowLog.stream = System.out;
		Activity activity = launch();
		System.out.println("Started " + activity.getLocalClassName() + ", resumed, rendering "
				+ (GameActivity.paused ? "paused" : "running"));
	}
}
