/*
 * Static helpers that read localized strings from the app's resources through the given Context.
 * The tell-a-friend subject and text also format the game name into their templates.
 */
package tools.util;

import android.content.Context;

import com.telvator.dpsnowqueengoogfree.R;

public class GameGetText {

    public static String get_app_wallpaper_set_ok(Context ctx) {
    	return ctx.getString(R.string.app_wallpaper_set_ok);
    }

    public static String get_app_wallpaper_no_wallpaper_setting(Context ctx) {
    	return ctx.getString(R.string.app_wallpaper_no_wallpaper_setting);
    }
    
    public static String get_bfg_tell_friend_subject(Context ctx) {
    	
    	String gName = ctx.getString(R.string.bfg_game_name);
    	// The game name fills the format argument of the subject template.
    	return ctx.getString(R.string.bfg_tell_friend_subject, gName);
    }
    
    public static String get_bfg_tell_friend_text(Context ctx) {
    	String gName = ctx.getString(R.string.bfg_game_name);
    	String gBody1 = ctx.getString(R.string.bfg_tell_friend_body_1);
    	String gBody2 = ctx.getString(R.string.bfg_tell_friend_body_2, gName);
    	// Wraps the two paragraphs in HTML, each followed by an empty <p/> as a gap; only the
    	// second paragraph carries the game name.
    	return "<!DOCTYPE html><html><p>"+gBody1+"</p><p/><p>"+gBody2+"</p><p/>";
    }
    
    public static String get_gamecircle_alert_title(Context ctx) {
    	return ctx.getString(R.string.gamecircle_alert_title);
    }
    
    public static String get_gamecircle_alert_message(Context ctx) {
    	return ctx.getString(R.string.gamecircle_alert_message);
    }
    
    public static String get_gamecircle_alert_ok(Context ctx) {
    	return ctx.getString(R.string.gamecircle_alert_ok);
    }
    
    public static String get_gamecircle_alert_cancel(Context ctx) {
    	return ctx.getString(R.string.gamecircle_alert_cancel);
    }
}
