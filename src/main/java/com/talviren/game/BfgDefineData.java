/*
 * Collects the integer codes for menu, store, ad and purchase actions and for logging events,
 * along with share-mail text, per-store links and tracker action ids, all selected by store build.
 * getEmailBody gets localized share text for BfgCommon.act and appends the store link chosen by
 * PublishVersion. sendHasOfferEvent turns a build and event pair into at most one MobileAppTracker
 * action. buildLogReport wraps a logging code and an optional string in an Android Message.
 */
package com.talviren.game;

import android.os.Message;

import com.mobileapptracker.MobileAppTracker;

import tools.util.GameGetText;

public class BfgDefineData {
	
	
	/**
	 * Values 100 to 113 do not overlap the 200 to 215 logging codes, so the two sets stay
	 * distinguishable if they are carried in one integer field.
	 */
	public static final int BFG_SHOW_GAMES = 100;
	
	public static final int BFG_TELL_FRIENDS = 101;
	
	public static final int BFG_START_ISPLASH = 102;
	
	public static final int BFG_APP_RATE = 103;
	
	public static final int BFG_APP_PURCHASE = 104;
	
	public static final int BFG_MENU_TERMS = 105;
	
	public static final int BFG_MENU_SUPPORT = 106;
	
	public static final int BFG_MENU_PRIVACY = 107;
	
	public static final int BFG_IN_GAME_RATE = 108;
	
	public static final int BFG_ADS_SHOW = 109;
	
	public static final int BFG_ADS_HIDE = 110;
	
	public static final int BFG_MENU_RATE = 111;
	
	public static final int BFG_BUY_INIT = 112;
	
	public static final int BFG_BUY_END = 113;
	

	// Logging Event
	
	public static final int LOG_MAIN_MENU_SHOWN = 200; //Main Menu Shown
	
	/**
	 * The logging codes continue from 200 without gaps up to 215. buildLogReport places one of
	 * them in Message.what.
	 */
	public static final int LOG_RATE_MAIN_MENU_CANCELED = 201;
	
	public static final int LOG_OPTIONS_SHOWN = 202;
	
	public static final int LOG_PURCHASE_SUCCESSFUL_DEFAULT_ID = 203;
	
	public static final int LOG_PURCHASE_SUCCESSFUL_SEPCIFIC_ID = 204;
	
	public static final int LOG_PURCHASE_PAYWALL_SHOWN = 205; //Paywall Shown
	
	public static final int LOG_PURCHASE_MAIN_MENU_SHOWN = 206;
	
	public static final int LOG_LEVEL_START = 207;
	
	public static final int LOG_LEVEL_FINISH = 208;
	
	public static final int LOG_MINI_GAME_START = 209;
	
	public static final int LOG_MINI_GAME_SKIPPED = 210;
	
	public static final int LOG_MINI_GAME_FINISH = 211;
	
	public static final int LOG_ACHIEVEMENT_EARNED = 212;
	
	public static final int LOG_TELL_A_FRIEND_TAPPED = 213; // tell a friend
	
	public static final int LOG_IAP_BUTTON_TAPPED = 214; // buy
	
	public static final int LOG_GAME_COMPLETED = 215; // win game
	

	/**
	 * Creates a new Message rather than taking one from the pool, with what set to the code and
	 * obj set to the text. For example, buildLogReport(LOG_LEVEL_START, "3") gives what 207 and
	 * obj "3". It is a package-private instance method, so callers need a BfgDefineData object.
	 */
	Message buildLogReport(int type, String param) {
		Message msg = new Message();
		msg.what = type;
		msg.obj = param;
		return msg;
	}
	

	/**
	 * Names the store build. Both getEmailBody and sendHasOfferEvent branch on it.
	 */
	public enum PublishVersion {
		GOOGLEFULL,
		GOOGLEFREE,
		AMAZONFULL,
		AMAZONFREE
	}
			
	/**
	 * Subject line for the tell-a-friend mail. getEmailBody does not read it; its body starts from
	 * localized text instead.
	 */
	public static final String SUBJECT_TEXT = "Check out Dark Parables: Rise of the Snow Queen Collector's Edition for your Android Device.";
	
	/**
	 * Opens an HTML document without closing it. Each GAME_LINK_ string ends with the closing
	 * paragraph and html tag, so BODY_TEXT followed by one link forms a complete document.
	 */
	public static final String BODY_TEXT =  
			"<!DOCTYPE html><html><p>Hey!</p><p/><p>I just played Dark Parables: Rise of the Snow Queen Collector's Edition and thought you should check it out. It's a fantastic game from Big Fish!! Tap the link to get it for your Android Device.</p><p/>";
	
	/**
	 * One anchor per store build, each ending in the closing html tag. getEmailBody appends the
	 * same text as literals rather than reading these constants.
	 */
	public static final String GAME_LINK_GOOGLE_FULL = "<a href=\"https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfull\">https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfull</a><p/></html>";
	public static final String GAME_LINK_GOOGLE_FREE = "<a href=\"https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfree\">https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfree</a><p/></html>";
	public static final String GAME_LINK_AMAZON_FULL = "<a href=\"http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfull\">http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfull</a><p/></html>";
	public static final String GAME_LINK_AMAZON_FREE = "<a href=\"http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfree\">http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfree</a><p/></html>";
	
	
	public static final String DEVICE = "Android Device";
	public static final String GAME_NAME = "Dark Parables: Rise of the Snow Queen Collector's Edition";
	
	 /**
	  * Tracker action ids keyed by build and event. EVENT_INSTALL and EVENT_UNLOCK are the two
	  * event codes that sendHasOfferEvent tests for.
	  */
	 class BFG_HOFFERS_FR1_EVENT{
		  public static final int EVENT_INSTALL = 1;
		  public static final int EVENT_UNLOCK = 2;

		  public static final String GOOGLEFREE_INSTALL = "276455280";
		  public static final String GOOGLEFREE_UNLOCK = "276456070";
		  public static final String GOOGLEFULL_INSTALL = "276460402";
		  public static final String AMAZONFREE_UNLOCK = "276442584";
		  public static final String AMAZONFREE_INSTALL = "276421800";
		  public static final String AMZZONFULL_INSTALL = "276449074";
	  }

	  class BFG_HOFFERS_DP1_EVENT
	  {

	  }

	/**
	 * Starts from the localized share text and appends the anchor for the given build, which
	 * closes the HTML. An enum constant outside the four cases only logs an error and returns the
	 * text with no link and no closing tag.
	 */
	public static String getEmailBody(PublishVersion version) {
	    String emailBody = GameGetText.get_bfg_tell_friend_text(BfgCommon.act);
	    switch (version) {
	      case GOOGLEFREE:
	        emailBody
	            +=  "<a href=\"https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfree\">https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfree</a><p/></html>";
	        break;
	      case GOOGLEFULL:
	        emailBody += "<a href=\"https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfull\">https://play.google.com/store/apps/details?id=com.telvator.dpsnowqueengoogfull</a><p/></html>";
	        break;
	      case AMAZONFULL:
	        emailBody += "<a href=\"http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfull\">http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfull</a><p/></html>";
	        break;
	      case AMAZONFREE:
	        emailBody += "<a href=\"http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfree\">http://www.amazon.com/gp/mas/dl/android?p=com.telvator.dpsnowqueenamznfree</a><p/></html>";
	        break;
	      default:
	      {
	        Utils.LOGE("Wrong PublishVersion!");
	        break;
	      }
	    }
	    return emailBody;
	  }
	  

	  /**
	   * The six tests are independent, but no two can match the same pair, so one call sends zero
	   * or one trackAction. GOOGLEFULL or AMAZONFULL with EVENT_UNLOCK, and any other event code,
	   * send nothing. For example, (AMAZONFREE, EVENT_UNLOCK) passes only the fifth test and
	   * tracks AMAZONFREE_UNLOCK.
	   */
	  public static void sendHasOfferEvent(MobileAppTracker mobileAppTracker, PublishVersion version,
	                                        int event) {
	    if (version == BfgDefineData.PublishVersion.GOOGLEFREE && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_INSTALL) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.GOOGLEFREE_INSTALL);
	    }
	    if (version == BfgDefineData.PublishVersion.GOOGLEFREE && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_UNLOCK) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.GOOGLEFREE_UNLOCK);
	    }
	    if (version == BfgDefineData.PublishVersion.GOOGLEFULL && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_INSTALL) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.GOOGLEFULL_INSTALL);
	    }
	    if (version == BfgDefineData.PublishVersion.AMAZONFREE && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_INSTALL) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.AMAZONFREE_INSTALL);
	    }
	    if (version == BfgDefineData.PublishVersion.AMAZONFREE && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_UNLOCK) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.AMAZONFREE_UNLOCK);
	    }
	    if (version == BfgDefineData.PublishVersion.AMAZONFULL && event == BfgDefineData.BFG_HOFFERS_FR1_EVENT.EVENT_INSTALL) {
	      mobileAppTracker.trackAction(BfgDefineData.BFG_HOFFERS_FR1_EVENT.AMZZONFULL_INSTALL);
	    }
	  }
	
	
}
