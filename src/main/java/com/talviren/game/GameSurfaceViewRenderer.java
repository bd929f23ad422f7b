/*
 * Forwards GLSurfaceView renderer callbacks to native code and passes the activity's screen
 * density on every resize. onDrawFrame does nothing while GameActivity.paused is set, sleeps to
 * keep about 33 ms between frames, and logs an average frame rate every three seconds.
 */
package com.talviren.game;

import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameSurfaceViewRenderer implements GLSurfaceView.Renderer {
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		JNITools.OnSurfaceCreated();

	}

	public void onSurfaceChanged(GL10 gl, int width, int height) {
		JNITools.OnSurfaceChanged(width, height,GameActivity.screendp);
	}

	public long startTime = 0, endTime = 0, dt = 0;
	public long time = 0;
	public short framerate = 0;
	public long fpsTime = 0;
	public float avgFPS = 0.0f;
	public long frameTime = 0;

	public void onDrawFrame(GL10 gl) {
		if (GameActivity.paused) {
			return;
		}
		endTime = System.currentTimeMillis();
		dt = endTime - startTime;
		// cap at roughly 30 frames per second
		if (dt < 33)
			try {
				Thread.sleep(33 - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		startTime = System.currentTimeMillis();

		time = SystemClock.uptimeMillis();
		// Each second's frame count is added to avgFPS, and every three seconds the sum is divided
		// by 3. For example, 30+29+31 gives 90 and logs 30.
		if (time >= frameTime + 1000.0f) {
			frameTime = time;
			avgFPS += framerate;
			framerate = 0;
		}
		if (time >= fpsTime + 3000.0f) {
			fpsTime = time;
			avgFPS /= 3;

			Utils.LOGD("FPS: " + Float.toString(avgFPS));
			avgFPS = 0.0f;
		}
		framerate++;

		JNITools.OnDrawFrame();
	}

}
