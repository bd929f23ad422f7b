/*
 * Receives an alarm broadcast and passes it to the expansion downloader library, which starts
 * SampleDownloaderService only if a download is still required.
 */
package tools.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;

public class SampleAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try
        {
        	Log.v("AA", "onReceive");
            // If the package name cannot be found, the exception is only printed, so the broadcast
            // ends without starting any service.
            DownloaderClientMarshaller.startDownloadServiceIfRequired(context, intent,
                    SampleDownloaderService.class);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
