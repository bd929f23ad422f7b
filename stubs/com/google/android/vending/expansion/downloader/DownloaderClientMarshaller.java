/*
 * Replacement for the expansion downloader's client entry (served by no registry): starts the
 * download service unless the expansion file of the app's version is in place.
 */
package com.google.android.vending.expansion.downloader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import java.io.File;

public class DownloaderClientMarshaller {

	private static final int NO_DOWNLOAD_REQUIRED = 0;
	private static final int DOWNLOAD_REQUIRED = 2;

	/** The file is main.<version>.<package>.obb under Android/obb/<package> of external storage. */
	public static int startDownloadServiceIfRequired(Context context, Intent intent,
			Class<?> serviceClass) throws NameNotFoundException {
		// Returns only 0 or 2, and ignores the intent; the library can also ask for a licence
		// check.
		String packageName = context.getPackageName();
		int version = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		File obbDir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + packageName);
		if (new File(obbDir, "main." + version + "." + packageName + ".obb").isFile()) {
			return NO_DOWNLOAD_REQUIRED;
		}
		context.startService(new Intent(context, serviceClass));
		return DOWNLOAD_REQUIRED;
	}
}
