/*
 * Checks two main-screen buttons through the intents they start. Share wraps a plain-text
 * ACTION_SEND in a chooser whose text ends with the app's store web address. More apps opens a
 * market: search address. When the package manager resolves only the http form of that search,
 * More apps opens the web address instead.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Job 4: Share and More apps on the main screen. */
@RunWith(DeviceRunner.class)
public class ShareAndMoreAppsTest {

	@Test
	public void shareOpensTheChooserAndMoreAppsTheStore() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);

		main.findViewById(R.id.btnShare).performClick();
		Intent chooser = Device.lastStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Merge Videos Editor with your friends!", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The send intent itself travels inside the chooser under EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the end of the text is fixed, so the wording before the link may change.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.dorsalia.mergevideos"));

		main.findViewById(R.id.btnMoreApps).performClick();
		Intent store = Device.lastStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=pub:Sample+Studio", store.getDataString());
	}

	@Test
	public void moreAppsOpensTheWebAddressWhenNoStoreAnswers() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		// A device with a browser but no store app.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "org.example.browser";
		browser.activityInfo.name = "org.example.browser.Browser";
		// Registers a browser for the http address only, so nothing resolves the market: address.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		// With activity checks on, starting an intent that no activity resolves throws, and the
		// button must then fall back to the web address.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		main.findViewById(R.id.btnMoreApps).performClick();
		assertEquals(web.getDataString(), Device.lastStarted().getDataString());
	}
}
