/*
 * Configures the expansion-file download service with the licensing public key, salt and alarm
 * receiver class that the base DownloaderService asks for. The key depends on whether the running
 * package name contains "googfree" or "googfull", and the instance override and the static Context
 * helper apply the same rule.
 */
package tools.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class SampleDownloaderService extends DownloaderService {
    
    //当前应用的公钥
    private static final String BASE64_PUBLIC_KEY_FREE = "YOUR_BASE64_PUBLIC_KEY_FREE";
    //当前应用的公钥
    private static final String BASE64_PUBLIC_KEY_FULL = "YOUR_BASE64_PUBLIC_KEY_FULL";

    // 混淆用的盐
    private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    @Override
    public String getPublicKey() {        
    	String packageNmae = "";
    	try {
			PackageInfo pi=getPackageManager().getPackageInfo(getPackageName(), 0);
			packageNmae=pi.packageName;
			Log.v("BTG", "Get packageName: "+packageNmae);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	// indexOf must exceed 0, so a match at index 0 is ignored. For example,
    	// "com.x.appgoogfree" gives the free key, and a name holding both words also gets the free
    	// key because it is checked first.
    	if(packageNmae.indexOf("googfree")>0){
    		return BASE64_PUBLIC_KEY_FREE;
    	}else if(packageNmae.indexOf("googfull")>0){
    		return BASE64_PUBLIC_KEY_FULL;
    	}else{
    		// Also reached when the package lookup failed, since the name stays "" and indexOf
    		// then returns -1.
    		return "";
    	}
    }

    @Override
    public byte[] getSALT() {
        return SALT;
    }

    @Override
    public String getAlarmReceiverClassName() {
        return SampleAlarmReceiver.class.getName();
    }
    
    public static String getPublicKey(Context app){
    	String packageNmae = "";
    	try {
			PackageInfo pi=app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			packageNmae=pi.packageName;
			Log.v("BTG", "Get packageName: "+packageNmae);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	if(packageNmae.indexOf("googfree")>0){
    		return BASE64_PUBLIC_KEY_FREE;
    	}else if(packageNmae.indexOf("googfull")>0){
    		return BASE64_PUBLIC_KEY_FULL;
    	}else{
    		return "";
    	}    	
    }
}
