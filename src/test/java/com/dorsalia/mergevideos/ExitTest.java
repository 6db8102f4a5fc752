/*
 * Checks what leaving the main screen sets off. Back finishes ActivityMainOptions and leaves
 * CheckRecentRun running. After each full day without a launch, that service raises the day count
 * in Settings and posts a notification that leads back to the main screen. A new launch resets the
 * count, and the service is then gone. When the exit-ad flag is on and both static ad fields of
 * ActivityMainOptions are set, Back first shows ActivityExitApp, whose Cancel keeps the main
 * screen and whose Exit finishes it.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.facebook.ads.NativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Job 5: leaving the main screen, the exit screen and the reminder service. */
@RunWith(DeviceRunner.class)
public class ExitTest {

	/**
	 * Fetched again before each test; the tests read the day count and set the exit-ad flag
	 * through it.
	 */
	Settings settings;

	@Before
	public void setUp() {
		settings = Settings.getSettings(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		// Both ad fields are static, so values left here would carry into the next test's launch.
		ActivityMainOptions.ad = null;
		ActivityMainOptions.adViewExitLayout = null;
	}

	private List<Notification> notifications() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Robolectric's shadow of the notification manager returns every notification posted so
		// far, which lets the tests count reminders.
		return shadowOf(nm).getAllNotifications();
	}

	private static void passTime(Duration d) {
		// Advances the main looper's clock by d and runs the tasks that fall due within it, so a
		// delay of one day fires only once the time passed adds up to a day.
		shadowOf(Looper.getMainLooper()).idleFor(d);
		Device.idle();
	}

	@Test
	public void backLeavesAndADayWithoutALaunchBringsAReminder() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		main.onBackPressed();
		Device.idle();

		assertTrue(main.isFinishing() || main.isDestroyed());
		assertNotNull(Device.service(CheckRecentRun.class));
		// 23 hours is just short of a day, so neither a count nor a notification may appear yet;
		// the next hour completes the day and brings both.
		passTime(Duration.ofHours(23));
		assertEquals(0, settings.getDayCount());
		assertTrue(notifications().isEmpty());

		passTime(Duration.ofHours(1));
		assertEquals(1, settings.getDayCount());
		assertEquals(1, notifications().size());
		Notification reminder = notifications().get(0);
		// The reminder's pending intent must lead back to the main screen, checked through the
		// class name of the intent saved inside it.
		assertEquals(ActivityMainOptions.class.getName(),
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

		// A second full day raises the count to 2 with no launch in between.
		passTime(Duration.ofDays(1));
		assertEquals(2, settings.getDayCount());
	}

	@Test
	public void aLaunchStopsTheReminders() {
		Device.launch(ActivityMainOptions.class).onBackPressed();
		Device.idle();
		passTime(Duration.ofDays(1));
		assertEquals(1, settings.getDayCount());

		Device.launch(ActivityMainOptions.class);
		// The launch alone sets the count back to 0, before any time passes.
		assertEquals(0, settings.getDayCount());
		passTime(Duration.ofDays(1));
		assertEquals(0, settings.getDayCount());
		// After the reset no CheckRecentRun service is found any more.
		assertNull(Device.service(CheckRecentRun.class));
	}

	/** A native ad with the texts the exit screen needs. */
	static class ReadyAd extends NativeAd {
		@Override
		public String getAdTitle() {
			return "Ad";
		}

		@Override
		public String getAdCallToAction() {
			return "Install";
		}
	}

	@Test
	public void withAnExitAdTheExitScreenAsksFirst() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		// Turns on the exit ad and supplies both an ad and a prepared view for it; with these set,
		// Back is expected to open ActivityExitApp instead of finishing.
		settings.set_dialog_exitApp_native_ads(true);
		ActivityMainOptions.ad = new ReadyAd();
		View exitAd = new LinearLayout(main);
		ActivityMainOptions.adViewExitLayout = exitAd;

		main.onBackPressed();
		Device.idle();
		ActivityExitApp exit = Device.top(ActivityExitApp.class);
		// The prepared ad view must be moved into the exit screen's container, checked by the
		// identity of its new parent.
		assertSame(exit.findViewById(R.id.exitAdContainer), exitAd.getParent());
		exit.findViewById(R.id.btnCancelExit).performClick();
		Device.idle();
		// Cancel returns to the main screen without finishing it, so Back can be pressed a second
		// time.
		assertFalse(main.isFinishing());

		main.onBackPressed();
		Device.idle();
		Device.top(ActivityExitApp.class).findViewById(R.id.btnExitApp).performClick();
		Device.idle();
		assertTrue(main.isFinishing() || main.isDestroyed());
	}
}
