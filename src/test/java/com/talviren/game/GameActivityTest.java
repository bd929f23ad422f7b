/*
 * Drives the launcher activity through creation, the lifecycle, touches, keys, the edit box,
 * alerts, device queries and the renderer, and checks the native calls that ShadowJNITools records
 * together with the resulting view state. The GL view is found as the first child of the
 * MyRelativeLayout that fills the content, and the edit box is that layout's second child.
 * GameActivity.paused, GameGLSurfaceView.onTouchEnable and GameActivity.myEdit are statics, so the
 * tests read and set them directly.
 */
package com.talviren.game;

import static com.talviren.game.ShadowJNITools.calls;
import static com.talviren.game.Start.idle;
import static com.talviren.game.Start.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import com.telvator.dpsnowqueengoogfree.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Depends on the view order: the content's first child is the MyRelativeLayout, and its first
	 * child is the GL view; changing that order breaks these casts.
	 */
	private static GameGLSurfaceView glView(Activity activity) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (GameGLSurfaceView) ((MyRelativeLayout) content.getChildAt(0)).getChildAt(0);
	}

	@Test
	public void launchHandsArchivesToEngineAndRendersOnlyAfterColdStart() {
		// Only onCreate has run, so exactly three engine calls are expected, in order: the APK as
		// an archive, the app directory, then the expansion file as an archive.
		ActivityController<? extends Activity> controller = Start.build().create();
		Activity activity = controller.get();
		assertEquals(Arrays.asList("nativeArchive " + activity.getPackageCodePath(),
				"nativeDirectory " + activity.getDir("", 0).getAbsolutePath(),
				"nativeArchive " + Utils.getExpansionFilePath(activity)), calls);
		assertEquals(BfgDefineData.PublishVersion.GOOGLEFREE, GameActivity.pV);
		MyRelativeLayout layout = (MyRelativeLayout) glView(activity).getParent();
		assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
		assertTrue(GameActivity.paused);
		// Rendering starts only after the whole cold start, when the SDK's continue notification
		// is logged and paused is cleared.
		controller.start().postCreate(null).resume().visible();
		assertTrue(Start.log("bfglib").contains("notification BFGPROMODASHBOARD_NOTIFICATION_CONTINUE"));
		assertFalse(GameActivity.paused);
	}

	@Test
	public void lifecyclePausesResumesAndReleases() {
		ActivityController<? extends Activity> controller = launch();
		controller.pause();
		// Pause ends with nativePause and disables touches.
		assertEquals(Arrays.asList("nativePause"), calls.subList(calls.size() - 1, calls.size()));
		assertFalse(GameGLSurfaceView.onTouchEnable);
		assertTrue(Start.log("bfglib").contains("pause GameActivity"));
		calls.clear();
		controller.resume();
		assertEquals(Arrays.asList("nativeRestart"), calls);
		assertTrue(GameGLSurfaceView.onTouchEnable);

		// With focus lost, resume waits for the focus to come back.
		controller.windowFocusChanged(false);
		controller.pause();
		JNITools.setIsNeedResumeToMenu(true);
		calls.clear();
		// While the window has no focus, resume makes no engine call; focus coming back brings the
		// restart and then, because the flag is set, the return to the menu.
		controller.resume();
		assertTrue(calls.isEmpty());
		controller.windowFocusChanged(true);
		assertEquals(Arrays.asList("nativeRestart", "nativeBackToMenu"), calls);
		assertTrue(GameGLSurfaceView.onTouchEnable);

		controller.pause().stop().destroy();
		assertTrue(Start.log("bfglib").contains("destroy"));
		// Destroy drops the static billing helper.
		assertEquals(null, BfgGoogleInappBilling.mHelper);
	}

	/**
	 * xy holds one x,y pair per pointer, with pointer ids 0 to n-1, for example (10, 20, 30, 40)
	 * gives two pointers at (10, 20) and (30, 40).
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Zero down and event times, no meta or button state, precision 1 in both axes, and zero
		// for the device, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void touchesReachEngineOnlyWhileEnabled() {
		GameGLSurfaceView view = glView(launch().get());
		calls.clear();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		// The pointer index 1 is shifted into the action bits; getActionMasked strips it, so the
		// view sees ACTION_POINTER_DOWN.
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 20, 30, 40));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 11, 21, 31, 41));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 12, 22));
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 12, 22));
		// Down and up pass floats, which print as "10.0", while moves pass longs; the two-finger
		// calls carry only the second pointer's x, for example 31 but not 41.
		assertEquals(Arrays.asList("nativeTouchDown 10.0 20.0", "nativeTouchMoveTwoFingerOn 10 20 30",
				"nativeTouchMoveTwoFinger 11 21 31", "nativeTouchMoveOneFinger 12 22", "nativeTouchUp 12.0 22.0"), calls);
		// Once touches are disabled, onTouchEvent returns before any native call.
		JNITools.setOnTouchEnable(false);
		calls.clear();
		view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 20));
		assertTrue(calls.isEmpty());
	}

	@Test
	public void editBoxShowsTakesTextAndSendsEnter() {
		launch();
		// The array gives the left and top margins, then the width and height; a box 70 high is
		// expected to get a text size of 50.
		JNITools.setEditWidget(true, new int[] {10, 20, 300, 70});
		idle();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) GameActivity.myEdit.getLayoutParams();
		assertEquals(View.VISIBLE, GameActivity.myEdit.getVisibility());
		assertEquals(Arrays.asList(10, 20, 300, 70), Arrays.asList(params.leftMargin, params.topMargin, params.width, params.height));
		assertEquals(50f, GameActivity.myEdit.getTextSize(), 0f);

		// Blanks around the text are expected to be trimmed when it is read back.
		JNITools.setEditText("  Anna  ");
		idle();
		assertEquals("Anna", JNITools.getEditText());

		calls.clear();
		// GO sends Enter (key code 66) to the engine, NEXT sends nothing, and an Enter key down
		// sends 66 again while key up sends nothing, so two entries are expected.
		GameActivity.myEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
		// Other actions come without a key event and send nothing.
		GameActivity.myEdit.onEditorAction(EditorInfo.IME_ACTION_NEXT);
		GameActivity.myEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		GameActivity.myEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList("nativeKeydown 66", "nativeKeydown 66"), calls);

		JNITools.setEditWidget(false, null);
		idle();
		// Hiding is delayed: the box reads GONE only after the looper has been moved 500 ms
		// forward.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(View.GONE, GameActivity.myEdit.getVisibility());
	}

	@Test
	public void editBoxTakesFourteenLettersDigitsAndBlanks() {
		launch();
		// The filter allows at most 14 characters: "Snow 1234567890" has 15, so the last "0" is
		// dropped.
		GameActivity.myEdit.setText("");
		GameActivity.myEdit.append("Snow 1234567890");
		assertEquals("Snow 123456789", GameActivity.myEdit.getText().toString());
		GameActivity.myEdit.setText("");
		// Both the hyphen and the accented letter cause the whole appended text to be rejected,
		// not just the bad character, so nothing is left.
		GameActivity.myEdit.append("a-b");
		GameActivity.myEdit.append("é");
		assertEquals("", GameActivity.myEdit.getText().toString());
	}

	@Test
	public void backKeyGoesToEngineAndActivityStays() {
		Activity activity = launch().get();
		calls.clear();
		// Back key down goes to the engine as key code 4, key up sends nothing, and the activity
		// does not finish.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("nativeKeydown 4"), calls);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void wallpaperOfferSetsWallpaperFromFile() throws Exception {
		Activity activity = launch().get();
		File file = new File(activity.getFilesDir(), "wallpaper.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The message holds escaped "\n" sequences, two characters each; the last argument is the
		// path of the image to offer.
		JNITools.alertShow("Wallpaper", "Set it?\\nIt is free.\\nEnjoy", "Yes", "No", file.getPath());
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Only the first escaped line break becomes a real one.
		assertEquals("Set it?\nIt is free.\\nEnjoy", shadowOf(dialog).getMessage().toString());
		// The positive button sets the decoded file as the system wallpaper, then toasts success.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals(activity.getString(R.string.app_wallpaper_set_ok), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void plainAlertShowsTitleAndMessage() {
		launch();
		JNITools.alertShow("Two-arg title", "Two-arg message");
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Two-arg title", shadowOf(dialog).getTitle().toString());
		assertEquals("Two-arg message", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void deviceFacts() {
		Activity activity = launch().get();
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Expects the public pictures directory plus the app's folder name, and an upper-case
		// language code.
		assertEquals(new File(pictures, Utils.saveWallpaperFolderName).getPath(), JNITools.getPicPath());
		assertEquals("EN", JNITools.getLangCode());
		// The default screen is 320 by 470 pixels at 160 dpi.
		assertTrue(JNITools.getIsSSDevice());
		// At 160 dpi the 320 px width is 2 inches and the height is 470 / 160 = 2.94 inches,
		// giving a diagonal of about 3.55 inches.
		assertEquals(Math.hypot(2, 470 / 160.0), new Utils().getScreenInches(activity), 0.01);
		String pkg = activity.getPackageName();
		// The expected expansion file is named with main, version 8 and the package, under
		// Android/obb on external storage.
		File obb = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main.8." + pkg + ".obb");
		assertEquals(obb.getPath(), Utils.getExpansionFilePath(activity));
	}

	@Test
	@Config(qualifiers = "w1280dp-h800dp-mdpi")
	public void largeScreenIsNoSmallScreenDevice() {
		launch();
		assertFalse(JNITools.getIsSSDevice());
	}

	@Test
	public void rendererReachesEngineAndCapsFrames() {
		// The renderer is read from GLSurfaceView's private field because the view offers no
		// getter for it.
		GLSurfaceView.Renderer renderer = ReflectionHelpers.getField(glView(launch().get()), "mRenderer");
		calls.clear();
		renderer.onSurfaceCreated(null, null);
		renderer.onSurfaceChanged(null, 800, 480);
		// While paused, a frame makes no engine call; the surface calls still get through, with
		// the 160 dpi density added to the size.
		GameActivity.paused = true;
		renderer.onDrawFrame(null);
		assertEquals(Arrays.asList("OnSurfaceCreated", "OnSurfaceChanged 800 480 160"), calls);
		GameActivity.paused = false;
		// Two unpaused frames together are expected to take at least 30 ms, so the renderer waits
		// between frames; calls 2 and 3 are those frames.
		Instant before = Instant.now();
		renderer.onDrawFrame(null);
		renderer.onDrawFrame(null);
		assertTrue(Duration.between(before, Instant.now()).toMillis() >= 30);
		assertEquals(Arrays.asList("OnDrawFrame", "OnDrawFrame"), calls.subList(2, 4));
	}
}
