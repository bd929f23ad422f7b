/*
 * Connects the native game code with the Android side. The native declarations carry lifecycle,
 * surface, touch, key and version calls into native code. The static Java methods turn requests
 * for the edit widget, alerts, rating, purchases, ads, menu pages and logging into Message objects
 * with a what code. Each message is posted to editHander, alertHander, BfgCommon.bigFishHandler or
 * WhispersyncGameCircle.mesgHandler, so the work runs in those handlers rather than in the caller.
 * Other methods read or set state kept in BfgCommon, GameActivity and GameGLSurfaceView, and
 * setBfgVersion keeps the native version in step.
 */
package com.talviren.game;

import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.util.Log;

import com.telvator.bfglib.bfgSettings;
import com.telvator.bfglib.bfgSplash;

import java.io.File;

public class JNITools {

	/**
	 * Set through setIsNeedResumeToMenu and reset to false by nativeBackToMenuFirst.
	 */
	static boolean isNeedResumeToMenu = false;

    // JNI Methods  
    protected static native void nativePause();
    protected static native void nativeRestart();
    protected static native void nativeDirectory(String path);
    protected static native void nativeArchive(String path);
    protected static native void OnSurfaceCreated();
    protected static native void OnDrawFrame();            
    protected static native void OnSurfaceChanged(int w, int h, int rotation);
    protected static native void nativeTouchUp(float x, float y);
    protected static native void nativeTouchDown(float x, float y);
    protected static native void nativeTouchMoveOneFinger(long x, long y);
    protected static native void nativeTouchMoveTwoFinger(long p0x, long p0y, long p1x);
    protected static native void nativeTouchMoveTwoFingerOn(long p0x, long p0y, long p1x);
    protected static native void nativeKeydown(int k);
    protected static native void nativeBackToMenu();
    protected static native void nativeSetVersion(int version);
    protected static native void nativeInitGameCircle();
    protected static native void nativeSoundPause();
    protected static native void nativeSoundResume();
    protected static native void nativeGameSaveCloudAndReload();    
    
    /**
     * The flag is cleared only after the native call returns, so it keeps its earlier value while
     * nativeBackToMenu runs.
     */
    protected static void nativeBackToMenuFirst(){
    	JNITools.nativeBackToMenu();
    	JNITools.isNeedResumeToMenu = false;
    }
    
	/**
	 * Posts EDIT_UPDATE to editHander with obj set to "show" or "hide". A non-null params must
	 * hold at least three ints, because elements 0 to 2 are logged. A null params sends an empty
	 * bundle with no "params" key.
	 */
	protected static void setEditWidget(boolean isShow, int[] params){			
		Message msgobj = new Message();
		Bundle bundle = new Bundle();
		if(params != null){
			Log.v("AA", "X:" + params[0] + "Y:" + params[1] + "width:" + params[2]);
			bundle.putIntArray("params",params);			
		}
		msgobj.setData(bundle);
		if(isShow){
			msgobj.obj = "show";
		}
		else{
			msgobj.obj = "hide";
		}
		msgobj.what = Utils.EDIT_UPDATE;
		GameActivity.editHander.sendMessage(msgobj);
	}

	/**
	 * Reads the edit widget directly rather than through editHander, and trims leading and
	 * trailing whitespace from its text.
	 */
	protected static String getEditText(){
		return GameActivity.myEdit.getText().toString().trim();
	} 
	/**
	 * The widget changes only when editHander handles EDIT_SET, so a getEditText call made right
	 * after this one may still see the old text.
	 */
	protected static void setEditText(String text){	
		Message msgobj = new Message();
		msgobj.obj = text;
		msgobj.what = Utils.EDIT_SET;
		GameActivity.editHander.sendMessage(msgobj);
	}
	
	protected static void alertLocalCloudDiff(){
	}
	
	/**
	 * Puts the message in both obj and the bundle; unlike the five-argument form, it sets no btn1,
	 * btn2 or filePath keys.
	 */
	protected static void alertShow(String strTitle, String message) {		
		log("alertShow" + message + " t: " + strTitle);
		Bundle b = new Bundle();
		b.putString("title", strTitle);
		b.putString("message", message);
		Message msgobj = new Message();
		msgobj.obj = message;
		msgobj.what = Utils.ALERT_MESG;
		msgobj.setData(b);
		GameActivity.alertHander.sendMessage(msgobj);
	}
	
	/**
	 * Only the first backslash-n pair is replaced, and index + 2 skips both of its characters. For
	 * example, Save\nnow, where \n is those two characters, becomes "Save", a line break, then
	 * "now". btn1 is also carried in obj.
	 */
	protected static void alertShow(String strTitle, String text, String btn1, String btn2, String filePath) {		
		int index =  text.indexOf("\\n");		
		Bundle b = new Bundle();
		b.putString("title", strTitle);
		// replace the literal "\n" sequence with a real line break, if present
		if (index < 0) {
			b.putString("message", text);
		} else {
			b.putString("message", text.substring(0, index) + "\n" + text.substring(index + 2, text.length()));
		}
		b.putString("btn1", btn1);
		b.putString("btn2", btn2);
		b.putString("filePath", filePath);
		
		Message msgobj = new Message();
		msgobj.obj = btn1;
		msgobj.what = Utils.ALERT_MESG;
		msgobj.setData(b);
		GameActivity.alertHander.sendMessage(msgobj);
	}
	
	protected static String getPicPath(){
		File file  = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), Utils.saveWallpaperFolderName);		
		return file.getAbsolutePath();
	}
	
	protected static String getLangCode()
	{
		return GameActivity.act.getResources().getConfiguration()
        .locale.getLanguage().toUpperCase();
	}
	
	/**
	 * The splash flag is set as soon as the message is queued, whether or not the handler has run
	 * it yet.
	 */
	public static void startiSplash(){
        Message msg = new Message();        
        msg.what = BfgDefineData.BFG_START_ISPLASH;
        BfgCommon.bigFishHandler.sendMessage(msg);
        BfgCommon.setIsSendSplash(true);
    }
	
	
	/**
	 * Each stored rating flag defaults to false when absent. If either flag is true, this only
	 * logs; showMenuRate below posts its message without this check.
	 */
	public static void showInGameRate(){		
		if( bfgSettings.getBoolean("kbfgRatingDeclinedToRate", false) || bfgSettings.getBoolean("kbfgRatingRatedCurrentVersion",false)){
			log("should not show the in game Rate");
    	}
		else{
			Message msg = new Message();        
			msg.what = BfgDefineData.BFG_IN_GAME_RATE;
			BfgCommon.bigFishHandler.sendMessage(msg);
		}
	}
	
	public static void showMenuRate(){
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_MENU_RATE;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void startPurchase(){		
		Message msg = new Message();        
        msg.what = BfgDefineData.BFG_APP_PURCHASE;
        BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	
	public static void initPurchase(){		
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_BUY_INIT;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void destoryPurchase(){		
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_BUY_END;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void setAdsVisable(boolean visable){
		Message msg = new Message();
		if(visable){
			msg.what = BfgDefineData.BFG_ADS_SHOW;
		}
		else{
			msg.what = BfgDefineData.BFG_ADS_HIDE;
		}
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	/**
	 * Posts two messages in turn; the handler sees BFG_TELL_FRIENDS before LOG_TELL_A_FRIEND_TAPPED.
	 */
	public static void tellFriends(){
		Log.v("AA", "tellFriends");
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_TELL_FRIENDS;
		BfgCommon.bigFishHandler.sendMessage(msg);
		
		msg = new Message();
		msg.what = BfgDefineData.LOG_TELL_A_FRIEND_TAPPED;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void  showMoreGames(){
		Log.v("AA", "showMoreGames");
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_SHOW_GAMES;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void showSupport(){		
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_MENU_SUPPORT;
		BfgCommon.bigFishHandler.sendMessage(msg);
		
	}
	
	public static void showPrivacy(){
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_MENU_PRIVACY;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static void showTerms(){
		Message msg = new Message();        
		msg.what = BfgDefineData.BFG_MENU_TERMS;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	/**
	 * The type goes straight into what, so it must be a code that bigFishHandler handles; the text
	 * travels in obj.
	 */
	public static void reportLog(int type, String log){
		Message msg = new Message();
		msg.what = type;
		msg.obj = log;
		BfgCommon.bigFishHandler.sendMessage(msg);
	}
	
	public static int getBfgVersion(){
		return BfgCommon.getBfgVersion();
	}
	
	public static void setBfgVersion(int version){
		BfgCommon.setBfgVersion(version);
		JNITools.nativeSetVersion(version);
	}
	
	public static boolean getBfgIsRate(){
		return BfgCommon.getIsRate();
	}
	
	public static void setBfgIsRate(boolean isRate){
		BfgCommon.setIsRate(isRate);
	}
	
	public static boolean getBfgIsSendSplash(){
		return BfgCommon.getIsSendSplash();
			
	}
	
	public static void setIsNeedResumeToMenu(boolean value){
		isNeedResumeToMenu = value;
	}
	
	/**
	 * Returns false when screenh, screenw or screendp is zero, which also avoids dividing by zero.
	 * Otherwise both sides divided by screendp must be at most 5. With screendp 160, a height of
	 * 800 gives 5 and qualifies, while 1280 gives 8 and does not.
	 */
	public static boolean getIsSSDevice() {
		boolean isSSDevice = false;
		if (		GameActivity.screenh != 0 && 
				GameActivity.screenw != 0 &&
				GameActivity.screendp != 0) 
		{
		
			if (((GameActivity.screenh / GameActivity.screendp) <= 5) && ((GameActivity.screenw / GameActivity.screendp) <= 5) )
				isSSDevice = true;
			else
				isSSDevice = false;
		}
		
	    return isSSDevice;
	}
	
	/**
	 * Writes a static flag on GameGLSurfaceView that is shared by every caller.
	 */
	public static void setOnTouchEnable(boolean enable){
		GameGLSurfaceView.onTouchEnable = enable;
	}
	
	/**
	 * Flips the version between 0 and 1: 0 becomes 1, and any other value, such as 1 or 2, becomes
	 * 0. It then clears the buy, rate and splash flags and marks the newsletter as not sent.
	 */
	public static void reLock(){
		BfgCommon.setBfgVersion(BfgCommon.getBfgVersion() == 0? 1 : 0);
		BfgCommon.setIsBuy(false);	
		BfgCommon.setIsRate(false);
		BfgCommon.setIsSendSplash(false);
		bfgSplash.setNewsletterSent(false);		
	}
	
	public static void log(String text){
		Log.v("BTG", text);
	}
	
	public static void gameCircleAlert(){
		Message msg = new Message();
		msg.what = WhispersyncGameCircle.HANDLER_MESG_SHOW_ALERT;
		WhispersyncGameCircle.mesgHandler.sendMessage(msg);
	}
	
	public static void setUseWsync(boolean use){
		BfgCommon.setIsUserEnableWsync(use);
	}
	
	/**
	 * True only when the user setting is on and WhispersyncGameCircle.init has not switched the
	 * feature off.
	 */
	public static boolean getUseWsync(){
		JNITools.log("Java getUseWsync");
		if(BfgCommon.getIsUserEnableWsync() && WhispersyncGameCircle.isUseWhispersyncGameCircle()){
			return true;
		}
		return false;
	}
}
