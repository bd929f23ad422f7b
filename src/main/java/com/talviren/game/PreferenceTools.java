/*
 * Persists purchase, rating, splash, verification, version, install and purchase-log values in one
 * private SharedPreferences file. The constructor fills the static settings and editor fields, so
 * an instance must be built before any getter or setter runs. Building another instance replaces
 * those fields for every instance. Each setter writes one key and commits at once, and each getter
 * returns false or 0 when its key is absent.
 */
package com.talviren.game;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceTools {
    
    private static final String PREFS_NAME = "com.telvator.frmayanprincess";
    private static final String IS_BUY = "isBuy";
    private static final String IS_RATE = "isRate";
    private static final String External_File_Verified = "isVerified";
    private static final String IS_Send_SPLASH = "isSendSplash";
    private static final String BFG_VERSION = "bfgVersion";
    private static final String APP_INSTALL = "install";
    private static final String APP_NEED_SEND_LOG_PUR = "sendPur"; 
    static SharedPreferences settings;
    static SharedPreferences.Editor editor;
    
    public PreferenceTools(Context context)
    {
        settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    
    void setIsBuy(boolean value)
    {
        editor.putBoolean(IS_BUY, value);
        // commit() writes synchronously before returning, unlike apply(); the other setters follow
        // the same pattern.
        editor.commit();
    }
    void setIsRate(boolean value)
    {
        editor.putBoolean(IS_RATE, value);
        editor.commit();
    }
    void setIsSendSplash(boolean value)
    {
        editor.putBoolean(IS_Send_SPLASH, value);
        editor.commit();
    }

    public void setIsVerfied(boolean value){
    	editor.putBoolean(External_File_Verified, value);
    	editor.commit();
    }
    void setBfgVersion(int value){
    	editor.putInt(BFG_VERSION, value);
    	editor.commit();
    }
    void setBfgInstall(int value){
    	editor.putInt(APP_INSTALL, value);
    	editor.commit();
    }
    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    void setBfgNeedSendPur(Boolean value){
    	editor.putBoolean(APP_NEED_SEND_LOG_PUR, value);
    	editor.commit();
    }
    
    boolean getIsBuy(){
        return settings.getBoolean(IS_BUY, false);
    }
    
    boolean getIsRate(){
        return settings.getBoolean(IS_RATE, false);
    }
    
    boolean getIsSendSplash(){
        return settings.getBoolean(IS_Send_SPLASH, false);
    }
    
    public boolean getIsVerified(){
    	return settings.getBoolean(External_File_Verified, false);
    }
    
    int getBfgVersion(){
    	return settings.getInt(BFG_VERSION, 0);
    }
    
    int getBfgInstall(){
    	return settings.getInt(APP_INSTALL, 0);
    }
    
    boolean getBfgNeedSendPur(){
    	return settings.getBoolean(APP_NEED_SEND_LOG_PUR, false);
    }
}
