/*
 * Replaces the native methods of JNITools with Robolectric implementations that match them by name
 * and parameter types, so the app can run with no engine library loaded. Every implementation goes
 * through call, which adds one line to the static calls list that all tests share and logs the
 * same line under "engine". Start.newProcess clears the list on each launch, and tests clear it
 * again before the step they want to see on its own. Arguments are joined by Java string
 * conversion, so float coordinates print as "10.0" and long ones as "10".
 */
package com.talviren.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Records what reaches the engine through the native methods of JNITools, one line a call (the
 * native's name, then its arguments), and logs it under the tag "engine".
 */
@Implements(JNITools.class)
public class ShadowJNITools {

	/**
	 * Static, so it holds the calls of every activity in the process until it is cleared; tests
	 * compare its order as well as its contents.
	 */
	static final List<String> calls = new ArrayList<String>();

	/**
	 * For example, call("OnSurfaceChanged", 800, 480, 160) records "OnSurfaceChanged 800 480 160",
	 * while a call with no arguments records just the name.
	 */
	private static void call(String name, Object... args) {
		StringBuilder line = new StringBuilder(name);
		for (Object arg : args) {
			line.append(' ').append(arg);
		}
		calls.add(line.toString());
		Log.v("engine", line.toString());
	}

	@Implementation protected static void nativePause() { call("nativePause"); }
	@Implementation protected static void nativeRestart() { call("nativeRestart"); }
	@Implementation protected static void nativeDirectory(String path) { call("nativeDirectory", path); }
	@Implementation protected static void nativeArchive(String path) { call("nativeArchive", path); }
	@Implementation protected static void OnSurfaceCreated() { call("OnSurfaceCreated"); }
	@Implementation protected static void OnDrawFrame() { call("OnDrawFrame"); }
	@Implementation protected static void OnSurfaceChanged(int w, int h, int dpi) { call("OnSurfaceChanged", w, h, dpi); }
	@Implementation protected static void nativeTouchUp(float x, float y) { call("nativeTouchUp", x, y); }
	@Implementation protected static void nativeTouchDown(float x, float y) { call("nativeTouchDown", x, y); }
	/**
	 * The move natives take longs, so the view has already cut the coordinates to whole numbers
	 * before they arrive here.
	 */
	@Implementation protected static void nativeTouchMoveOneFinger(long x, long y) { call("nativeTouchMoveOneFinger", x, y); }
	@Implementation protected static void nativeTouchMoveTwoFinger(long x0, long y0, long x1) { call("nativeTouchMoveTwoFinger", x0, y0, x1); }
	@Implementation protected static void nativeTouchMoveTwoFingerOn(long x0, long y0, long x1) { call("nativeTouchMoveTwoFingerOn", x0, y0, x1); }
	@Implementation protected static void nativeKeydown(int key) { call("nativeKeydown", key); }
	@Implementation protected static void nativeBackToMenu() { call("nativeBackToMenu"); }
	@Implementation protected static void nativeSetVersion(int version) { call("nativeSetVersion", version); }
	@Implementation protected static void nativeInitGameCircle() { call("nativeInitGameCircle"); }
	@Implementation protected static void nativeGameSaveCloudAndReload() { call("nativeGameSaveCloudAndReload"); }
}
