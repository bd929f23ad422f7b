package com.talviren.game;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * The GL view the engine draws on; hands touches to the engine while onTouchEnable is on.
 */
public class GameGLSurfaceView extends GLSurfaceView {

	/**
	 * Cleared while the activity is paused or unfocused, and by JNITools.setOnTouchEnable.
	 */
	public static boolean onTouchEnable = false;

	/**
	 * setRenderer may be called only once per GLSurfaceView and starts its render thread, so it
	 * belongs in the constructor.
	 */
	public GameGLSurfaceView(Context context) {
		super(context);
		setRenderer(new GameSurfaceViewRenderer());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false leaves the event unconsumed, and after an unconsumed ACTION_DOWN Android
		// sends the rest of that gesture elsewhere.
		if (!onTouchEnable) {
			return false;
		}
		float x = event.getX(0);
		float y = event.getY(0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			JNITools.nativeTouchDown(x, y);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger starts a two-finger move from both first positions.
			JNITools.nativeTouchMoveTwoFingerOn((long) x, (long) y, (long) event.getX(1));
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				JNITools.nativeTouchMoveTwoFinger((long) x, (long) y, (long) event.getX(1));
			} else {
				JNITools.nativeTouchMoveOneFinger((long) x, (long) y);
			}
			break;
		case MotionEvent.ACTION_UP:
			JNITools.nativeTouchUp(x, y);
			break;
		}
		return true;
	}
}
