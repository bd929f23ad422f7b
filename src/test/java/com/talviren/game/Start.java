package com.talviren.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, as Android gives it: the launcher activity of the shipped manifest, built to
 * resumed, with the app's log on the console. Run by the README's start command; the tests launch
 * through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Tests share one process: each start begins with the statics that a new process has. */
	static void newProcess() {
		// Each of these keeps its value between tests in one JVM. mPrice restarts as "", not null.
		ShadowJNITools.calls.clear();
		JNITools.isNeedResumeToMenu = false;
		BfgCommon.mBillingAvailable = false;
		BfgCommon.mPrice = "";
		// A new process starts with whispersync on.
		WhispersyncGameCircle.setUseWhispersyncGameCircle(true);
	}

	/** The manifest's launcher activity, not yet created. */
	static ActivityController<? extends Activity> build() {
		newProcess();
		Context context = RuntimeEnvironment.getApplication();
		// This is null when the manifest declares no launcher activity, and the next line then
		// fails.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		try {
			// Throws ClassCastException if the manifest's launcher is not an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			return Robolectric.buildActivity(type, intent);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The launcher activity built to resumed, running the main looper at each step. */
	static ActivityController<? extends Activity> launch() {
		// setup runs create, start, postCreate, resume and visible.
		return build().setup();
	}

	static void idle() {
		// Runs the tasks due now on the main looper; tasks delayed into the future stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The messages logged under the tag. */
	static List<String> log(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void start() {
		// Sends the app's log to the console for the start command.
		ShadowLog.stream = System.out;
		Activity activity = launch().get();
		System.out.println("Started " + activity.getLocalClassName() + ", resumed, rendering "
				+ (GameActivity.paused ? "paused" : "running"));
	}
}
