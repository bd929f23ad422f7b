/*
 * Holds the message codes that JNITools posts to its handlers, the wallpaper folder name used by
 * getPicPath, log helpers tagged with TAG, and two display and storage helpers.
 */
package com.talviren.game;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;

public class Utils {
    
    public static final String TAG = "BlueTea";    
    protected static final int ALERT_MESG = 10;
    protected static final int EDIT_UPDATE = 0;
    protected static final int EDIT_SET = 1;


    protected static final String saveWallpaperFolderName = "Dark Parables Wallpapers";
    
    /**
     * Builds the expansion file path from external storage, the package name and a fixed version
     * of 8. For package a.b, the result is <storage>/Android/obb/a.b/main.8.a.b.obb.
     */
    public static String getExpansionFilePath(Context act) {
            String pName = "";
            String dirName="";
            try
            {
                pName = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).packageName;
                File root = Environment.getExternalStorageDirectory();
                dirName = root.toString() + File.separator + "Android" + File.separator + "obb" + File.separator + pName;
            } catch (PackageManager.NameNotFoundException e)
            {
                e.printStackTrace();
            }
            String strName = "main";
            int version = 8;
            String exFilePath = String.format("%s/%s.%d.%s.obb",dirName, strName,  version,  pName);
            Log.v("AA", "exFilePath:" + exFilePath);
            return exFilePath;                
    }
    
    public static void LOGE(String msg){
		Log.e(TAG, msg);
	}
	
	public static void LOGD(String msg){
		Log.d(TAG, msg);
	}
    
    
	/**
	 * Computes the diagonal in inches from pixels over dpi on each axis; the int-over-float
	 * division keeps fractions. For example, 1080/480 = 2.25 and 1920/480 = 4, giving sqrt(2.25² +
	 * 4²) ≈ 4.59.
	 */
	public double getScreenInches(Context act)
	{
		WindowManager wm = (WindowManager) act.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		double x = Math.pow(dm.widthPixels/dm.xdpi,2);
		double y = Math.pow(dm.heightPixels/dm.ydpi,2);
		return Math.sqrt(x+y);
	}
}
