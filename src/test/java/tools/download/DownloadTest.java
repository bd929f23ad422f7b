package tools.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.talviren.game.Utils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	@Test
	public void alarmStartsDownloadWhileFileIsMissingAndLicenceRefuses() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With no expansion file, the receiver must start the downloader service; that intent
		// drives the next step.
		new SampleAlarmReceiver().onReceive(app, new Intent());
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SampleDownloaderService.class.getName(), started.getComponent().getClassName());

		// startCommand runs the licence check, which the downloader stub always refuses.
		SampleDownloaderService service = Robolectric.buildService(SampleDownloaderService.class, started)
				.create().startCommand(0, 1).get();
		assertEquals("YOUR_BASE64_PUBLIC_KEY_FREE", service.getPublicKey());
		// The refusal must be the first line logged under this tag.
		assertTrue(ShadowLog.getLogsForTag("DownloaderService").get(0).msg.startsWith("The licence server refused"));
		// The refusal leaves a retry alarm aimed back at the same receiver, so the check repeats.
		ShadowAlarmManager.ScheduledAlarm retry = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE))
				.getNextScheduledAlarm();
		assertEquals(SampleAlarmReceiver.class.getName(),
				shadowOf(retry.operation).getSavedIntent().getComponent().getClassName());
		assertTrue(shadowOf(service).isStoppedBySelf());

		File expansion = new File(Utils.getExpansionFilePath(app));
		// createNewFile throws when the parent folder is missing.
		expansion.getParentFile().mkdirs();
		expansion.createNewFile();
		new SampleAlarmReceiver().onReceive(app, new Intent());
		// The intent read above was consumed, so null means this second broadcast started nothing.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
