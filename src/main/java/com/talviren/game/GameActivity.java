/*
 * Hosts the game. onCreate reads the screen metrics and locale, creates BfgCommon and the install
 * tracker, and registers notification observers. setupView then passes archive paths to native
 * code and builds a layout holding the GL surface and a hidden single-line EditText. Native code
 * drives that text box and a wallpaper dialog by posting messages to the static editHander and
 * alertHander, which read the static act, myEdit and paramsEditWiget set during creation.
 * Lifecycle and focus callbacks pause and restart the native engine and toggle touch input,
 * putting off a resume until the window has focus. The static paused flag, set at the end of
 * onCreate and cleared by the cold-start notification, makes the renderer skip frames.
 */
package com.talviren.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.telvator.bfglib.NSNotification;
import com.telvator.bfglib.NSNotificationCenter;
import com.talviren.game.BfgDefineData.PublishVersion;
import com.mobileapptracker.MobileAppTracker;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tools.util.GameGetText;

public class GameActivity extends Activity {

	public static final String TAG = "BTG";

	// for bfg
	static boolean paused = false;
	/**
	 * Set true in setupView and back to false only after onDestroy has torn down BfgCommon.
	 */
	static boolean hasOnCreate = false;
	static BfgCommon bfg;
	static long bfgResumeTime = 0;
	static long bfgPauseTime = 0;
	
	public static MobileAppTracker mobileAppTracker = null;

	/**
	 * The most recently created activity. Both handlers use it for system services, dialogs and
	 * toasts, so they must not get messages before onCreate has run.
	 */
	static Activity act;
	/**
	 * The layout params myEdit was added with. The "show" message rewrites their margins and size
	 * in place to move and resize the box.
	 */
	static RelativeLayout.LayoutParams paramsEditWiget = null;
	static ViewFlipper allFlipper = null;
	static ImageView splashView = null;
	static MyRelativeLayout layout = null;
	static String language = null;
	static PreferenceTools pTools = null;
	static BfgDefineData.PublishVersion pV;

	public final String BFG_HOFFERS_ADVERTISTER_ID = "YOUR_ADVERTISER_ID";
	public final String BFG_HOFFERS_KEY = "YOUR_CONVERSION_KEY";
	public static final String BFG_HOFFERS_GOOGLEFREE_INSTALL_KEY = "YOUR_GOOGLEFREE_INSTALL_KEY";
	public static final String BFG_HOFFERS_GOOGLEFREE_UNLOCK_KEY = "YOUR_GOOGLEFREE_UNLOCK_KEY";
	public static final String BFG_HOFFERS_AMAZONFREE_INSTALL_KEY = "YOUR_AMAZONFREE_INSTALL_KEY";
	public static final String BFG_HOFFERS_AMAZONFREE_UNLOCK_KEY = "YOUR_AMAZONFREE_UNLOCK_KEY";
	public static final String BFG_HOFFERS_GOOGLEFULL_INSTALL_KEY = "YOUR_GOOGLEFULL_INSTALL_KEY";
	public static final String BFG_HOFFERS_AMAZONFULL_INSTALL_KEY = "YOUR_AMAZONFULL_INSTALL_KEY";
	private static GameGLSurfaceView mGLView = null;

	static {
		// Runs once, when the class initializes and before any native JNITools call. The first
		// library is loaded only when the helper reports that feature in use.
		if (WhispersyncGameCircle.isUseWhispersyncGameCircle()) {
			System.loadLibrary("AmazonGamesJni");
		}
		System.loadLibrary("adlerlib");
	}

	static EditText myEdit = null;
	static String currentText = "";

	// view pause and resume
	private boolean mToBeResumed = false;
	/**
	 * Mirrors the last onWindowFocusChanged. mToBeResumed records that onResume arrived while the
	 * window had no focus, so the restart is done once focus returns.
	 */
	private boolean mLostFocus = false;

	final Handler soundDelay = new Handler();
	final Runnable soundOpen = new Runnable() {
		@Override
		public void run() {
		}
	};

	/**
	 * Filled in onCreate from DisplayMetrics. screendp is densityDpi and is handed to native code
	 * on every surface change.
	 */
	public static int screendp = 0;
	public static int screenw = 0;
	public static int screenh = 0;

	/**
	 * EDIT_UPDATE shows or hides the edit box depending on msg.obj; EDIT_SET replaces its text.
	 * Must run on the main thread because it touches views.
	 */
	public static Handler editHander = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == Utils.EDIT_UPDATE) {
				if (msg.obj == "hide") {
					if (myEdit != null) {
						InputMethodManager imm = (InputMethodManager) act
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(myEdit.getWindowToken(), 0);

						// Fades from fully opaque to transparent over 400 ms. The box becomes GONE
						// only in onAnimationEnd, so it stays on screen while it fades.
						AlphaAnimation alphaAnimation = new AlphaAnimation(1,
								0);
						AnimationSet animationSet = new AnimationSet(true);
						animationSet.addAnimation(alphaAnimation);
						animationSet.setDuration(400);
						alphaAnimation
								.setAnimationListener(new Animation.AnimationListener() {
									@Override
									public void onAnimationStart(Animation a) {
										myEdit.setCursorVisible(false);
										 
									}

									@Override
									public void onAnimationRepeat(Animation a) {
									}

									@Override
									public void onAnimationEnd(Animation a) {
										myEdit.setVisibility(View.GONE);
									}
								});

						myEdit.startAnimation(animationSet);
					}

				} else if (msg.obj == "show") {
					if (myEdit != null && paramsEditWiget != null) {

						Log.v("AA", "showKeyBoard");
						myEdit.setVisibility(View.VISIBLE);

						// Expected layout of the array, all in pixels: [0] left margin, [1] top
						// margin, [2] width, [3] height.
						int[] params = msg.getData().getIntArray("params");
						paramsEditWiget.leftMargin = params[0];
						paramsEditWiget.topMargin = params[1];
						paramsEditWiget.height = params[3];
						paramsEditWiget.width = params[2];

						// Text size is five sevenths of the box height. For example, a 70 px tall
						// box gets 70*5/7 = 50 px text.
						myEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, params[3]*5/7);
						myEdit.setTypeface(Typeface.SERIF, Typeface.NORMAL);
						myEdit.setShadowLayer(5, 2, 2, Color.BLACK);
						myEdit.setWidth(params[2]);
						
						myEdit.setCursorVisible(true);
						// Focus is taken before showSoftInput so that the keyboard opened next
						// attaches to this box.
						myEdit.requestFocusFromTouch();

						InputMethodManager imm = (InputMethodManager) act
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(myEdit, 0);
					}

				}
			} else if (msg.what == Utils.EDIT_SET) {
				String text = (String) msg.obj;
				myEdit.setText(text);
			}

			super.handleMessage(msg);
		}
	};

	/**
	 * ALERT_MESG shows a wallpaper dialog whose positive button sets the bitmap at "filePath"; the
	 * bundle needs title, message, btn1, btn2 and filePath.
	 */
	public static Handler alertHander = new Handler() {
		// Kept as a handler field so the dialog's click listener can still reach it after
		// handleMessage has returned.
		WallpaperManager myWallpaperManager = null;

		public void handleMessage(Message msg) {

			if (msg.what == Utils.ALERT_MESG) {
				Bundle bundle = msg.getData();
				log(bundle.getString("message"));
				myWallpaperManager = WallpaperManager
						.getInstance(act.getApplicationContext());
				if (myWallpaperManager != null) {
					Dialog dialog = new AlertDialog.Builder(act)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle(bundle.getString("title"))
							.setMessage(bundle.getString("message"))
							.setPositiveButton(bundle.getString("btn1"),

							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									// Read when the button is clicked, from the same bundle the
									// listener captured.
									String filePath = bundle
											.getString("filePath");

									if (myWallpaperManager != null) {

										Bitmap bitmap = BitmapFactory
												.decodeFile(filePath);
										try {
											// setBitmap can throw IOException. In that case the
											// failure toast is shown instead of the success toast.
											myWallpaperManager.setBitmap(bitmap);
											Toast.makeText(
													act,
													GameGetText.get_app_wallpaper_set_ok(act),
													Toast.LENGTH_SHORT).show();

										} catch (IOException e) {
											e.printStackTrace();
											Toast.makeText(
													act,
													GameGetText.get_app_wallpaper_no_wallpaper_setting(act),
													Toast.LENGTH_SHORT).show();
										}
									}

								}

							}).setNegativeButton(bundle.getString("btn2"),

					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).create();
					dialog.show();

				} else {
					// This fallback dialog shows only the text before the first newline of the
					// message and has a single button.
					String msg1 = bundle.getString("message");
					msg1 = msg1.substring(0, msg1.indexOf("\n"));

					Dialog dialog = new AlertDialog.Builder(act)
							.setIcon(android.R.drawable.ic_dialog_info)
							.setTitle(bundle.getString("title"))
							.setMessage(msg1)
							.setPositiveButton(bundle.getString("btn1"),

							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

								}
							}).create();
					dialog.show();

				}

			}

			super.handleMessage(msg);
		}
	};

	public void _handleColdStart(NSNotification notification) {
		// The only place in this class that clears paused, which lets the renderer start drawing
		// frames.
		paused = false;
	}

	public void _handleBrandingComplete(NSNotification notification) {
	}

	public void _handleMainMenu(NSNotification notification) {
		// Sent when the promo dashboard asks to return to the main menu; native code performs the
		// switch.
		JNITools.nativeBackToMenu();
	}

	public void _handleResume(NSNotification notification) {
	}

	@Override
	public void onConfigurationChanged(android.content.res.Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		log("onConfigurationChanged");
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(android.R.anim.fade_in,
				android.R.anim.fade_out);
		// Assigned first because the handlers, BfgCommon setup and later steps rely on the static
		// reference.
		act = GameActivity.this;
				
		pTools = new PreferenceTools(this);

		// for screen always on
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		// Stored uppercase, so "en" becomes "EN".
		language = getResources().getConfiguration().locale.getLanguage()
				.toUpperCase();
		log("language is " + language);

		log("MODEL: " + Build.MODEL);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenw = dm.widthPixels;
		screenh = dm.heightPixels;
		screendp = dm.densityDpi;
		log(screenw + "_" + screenh + "_" + screendp);

        // Built with the saved state. The onStart, onResume, onPause and onDestroy callbacks below
        // forward to it.
        bfg = new BfgCommon(this, savedInstanceState);
		bfg.onCreate();
		log("onCrate");

		mobileAppTracker = new MobileAppTracker(
				GameActivity.this, BFG_HOFFERS_ADVERTISTER_ID, BFG_HOFFERS_KEY);
		mobileAppTracker.setDebugMode(true);
	    mobileAppTracker.trackInstall();

	    pV = BfgCommon.getPublishCase();
		log("publishCase is " + pV);
		if (pV == PublishVersion.GOOGLEFULL
				|| pV == PublishVersion.AMAZONFULL) {
			// Only the two FULL publish variants set version 1; the others keep whatever BfgCommon
			// defaults to.
			BfgCommon.setBfgVersion(1);
		}
		
		// Observers are registered by method name. Each string must match one of the public
		// methods above that take an NSNotification, or the callback cannot be found.
		NSNotificationCenter
		.defaultCenter()
		.addObserver(this, "_handleColdStart",
				"BFGPROMODASHBOARD_NOTIFICATION_CONTINUE", null);

	    NSNotificationCenter
				.defaultCenter()
				.addObserver(this, "_handleBrandingComplete",
						"BFGBRANDING_NOTIFICATION_COMPLETED", null);
	
		NSNotificationCenter
				.defaultCenter()
				.addObserver(this, "_handleMainMenu",
						"BFGPROMODASHBOARD_NOTIFICATION_MAINMENU",
						null);

		NSNotificationCenter
				.defaultCenter()
				.addObserver(this, "_handleResume",
						"BFGPROMODASHBOARD_NOTIFICATION_APPLICATION_RESUMED",
						null);


		setupView();

		// Set after the view exists, so no frame is drawn until the cold-start notification clears
		// it.
		paused = true;

	}

	void setupView() {
		// Native code gets the APK path and the app's private directory. The two Google variants
		// also get the expansion file as an extra archive.
		JNITools.nativeArchive(getApplication().getPackageCodePath());
		JNITools.nativeDirectory(getApplication().getDir("",
				Context.MODE_PRIVATE).getAbsolutePath());
		if (pV == PublishVersion.GOOGLEFREE
				|| pV == PublishVersion.GOOGLEFULL) {
			String expansionFilePath = Utils.getExpansionFilePath(this);
			JNITools.nativeArchive(expansionFilePath);
		}

		// Set before the views are created, so it reads true even while setupView is still
		// running.
		hasOnCreate = true;
		layout = new MyRelativeLayout(this);

		// add opengl surface view
		mGLView = new GameGLSurfaceView(this);
		// The surface view is added first, so the edit box added later draws on top of it.
		mGLView.setBackgroundColor(Color.TRANSPARENT);
		LayoutParams paramsFull = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layout.addView(mGLView, paramsFull);

		// add edit box
		myEdit = new EditText(this);
		myEdit.setBackgroundDrawable(null);
		myEdit.setPadding(0, 0, 0, 0);
		myEdit.setTextColor(Color.WHITE);
		myEdit.setSingleLine();
		myEdit.setImeOptions(EditorInfo.IME_ACTION_GO
				| EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		myEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		myEdit.setTypeface(Typeface.DEFAULT_BOLD);
		// The length filter runs first and caps the text at 14 characters. MyInputFilter then
		// rejects any inserted chunk that is not made only of letters, digits and blanks.
		InputFilter[] filters = new InputFilter[2];
		filters[0] = new InputFilter.LengthFilter(14);
		filters[1] = new MyInputFilter();
		myEdit.setFilters(filters);

		
		myEdit.setVisibility(View.GONE);

		myEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Enter from a hardware key counts only on key-up, so one press sends one native
				// keydown. Returning false still lets the default editor action run.
				if (actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getAction() == KeyEvent.ACTION_UP &&
						event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				) {
					Log.v("AA", "onEditorAction");
					JNITools.nativeKeydown(KeyEvent.KEYCODE_ENTER);
				}
				return false;
			}
		});

		Log.v("AA", "Platform Version: " + Build.VERSION.SDK_INT);
		if (pV == PublishVersion.GOOGLEFREE
				|| pV == PublishVersion.GOOGLEFULL) {
			// On Honeycomb and later, returning false from onCreateActionMode stops the copy/paste
			// bar from appearing. Older versions and the other variants disable long-click
			// instead.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				myEdit.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
					@Override
					public boolean onPrepareActionMode(ActionMode mode,
							Menu menu) {
						return false;
					}

					// 銷燬Action Mode時調用
					@Override
					public void onDestroyActionMode(ActionMode mode) {
					}

					// 在顯示ActionMode時調用
					@Override
					public boolean onCreateActionMode(ActionMode mode,
							Menu menu) {
						return false;
					}

					// 當ActionMode中的item被點擊時調用
					@Override
					public boolean onActionItemClicked(ActionMode mode,
							MenuItem item) {
						return false;
					}
				});
			} else {
				myEdit.setLongClickable(false);

			}

		} else {
			myEdit.setLongClickable(false);
		}

		// Aligned to the parent's top-left corner, so the margins from the "show" message act as
		// absolute x and y offsets.
		paramsEditWiget = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		paramsEditWiget.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		paramsEditWiget.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(myEdit, paramsEditWiget);

		setContentView(layout);

	}

	@Override
	public void onPause() {
		log("onPause");
		// Native pause and touch disabling happen only once setupView has created the surface.
		if (mGLView != null) {
			JNITools.nativePause();
			GameGLSurfaceView.onTouchEnable = false;
		}
		bfg.onPause();
		super.onPause();
	}

	@Override
	public void onResume() {
		log("onResume");
		if (mGLView != null) {
			// If the window lacks focus, the restart is put off: mToBeResumed stays true and
			// onWindowFocusChanged does the restart and bfg.onResume later.
			mToBeResumed = mLostFocus;
			if (!mLostFocus) {
				JNITools.nativeRestart();
				mGLView.onResume();
				GameGLSurfaceView.onTouchEnable = true;
				// The flag is consumed once, so the jump back to the menu happens on a single
				// resume.
				if (JNITools.isNeedResumeToMenu) {
					JNITools.nativeBackToMenuFirst();
					JNITools.isNeedResumeToMenu = false;
				}
			}

			if (WhispersyncGameCircle.isUseWhispersyncGameCircle()) {
				if (WhispersyncGameCircle.init(this)) {
					JNITools.nativeInitGameCircle();
				}
			}

		}
		// bfg.onResume is skipped here when the resume is put off, so it runs in exactly one of
		// the two places.
		if (!mToBeResumed)
			bfg.onResume();
		super.onResume();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.v(TAG, "hasFocus" + hasFocus);
		mLostFocus = !hasFocus;
		// Finishes a put-off resume. It repeats the restart steps of onResume, including
		// mGLView.onResume, then calls bfg.onResume.
		if (mToBeResumed && hasFocus) {
			log("resume from focusChanged");
			mToBeResumed = false;
			JNITools.nativeRestart();
			mGLView.onResume();
			GameGLSurfaceView.onTouchEnable = true;
			if (JNITools.isNeedResumeToMenu) {
				JNITools.nativeBackToMenuFirst();
				JNITools.isNeedResumeToMenu = false;
			}
			bfg.onResume();
		}  
		else if (!hasFocus) {
			JNITools.nativePause();
			GameGLSurfaceView.onTouchEnable = false;
		}
		else if (hasFocus) {
			
			// When focus returns with no resume pending, native code restarts without calling
			// mGLView.onResume again.
			JNITools.nativeRestart();
			GameGLSurfaceView.onTouchEnable = true;
		} 
	}

	@Override
	public void onStart() {
		log("onStart");
		super.onStart();

		bfg.onStart();
	}
	
	@Override
	public void onDestroy() {
		log("onDestroy");
		if (WhispersyncGameCircle.isUseWhispersyncGameCircle()) {
			WhispersyncGameCircle.destory();
		}
		bfg.onDestroy();
		super.onDestroy();
		// Cleared only after bfg.onDestroy and super.onDestroy have finished.
		hasOnCreate = false;
	}
	
	@Override
	public void onStop() {
		log("onStop");
		super.onStop();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back is forwarded to native code and always consumed, so the activity does not finish by
		// default. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			JNITools.nativeKeydown(keyCode);
			handled = true;
		}
		return handled || super.onKeyDown(keyCode, event);
	}

	/**
	 * Checks each inserted chunk as a whole: it returns "" to drop the whole insertion or source
	 * to accept it. For example, typing "ab!" is dropped entirely, while "ab 1" passes. Deletions
	 * also return "".
	 */
	class MyInputFilter implements InputFilter {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			Pattern p = Pattern.compile("^[a-zA-Z0-9\\p{Blank}]+$");
			Matcher m = p.matcher(source.toString());
			if (!m.matches())
				return "";
			return source;
		}
	}

	public static void log(String text) {
		Log.v(TAG, text);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// The billing helper gets the first chance at the result. If it handles the result, the
		// superclass is not called.
		if (BfgCommon.bill != null
				&& BfgCommon.bill.handleResult(requestCode, resultCode, data)) {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
			return;
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
