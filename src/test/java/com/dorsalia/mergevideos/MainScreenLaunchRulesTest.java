/*
 * Checks the launch counter kept in Settings. Each launch of ActivityMainOptions adds one. The
 * launch that brings the count to 10 opens InAppActivity, and the one that brings it to 15 shows
 * the rate dialog and stores 0, so the next launch counts 1. The purchase and rating flags stop
 * the matching offer but not the counting or the reset. The rate dialog's Feedback and Like
 * buttons are checked through the intents they start and the rating flag.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launch counter's upgrade offer and rate dialog. */
@RunWith(DeviceRunner.class)
public class MainScreenLaunchRulesTest {

	Settings settings;

	@Before
	public void setUp() {
		settings = Settings.getSettings(RuntimeEnvironment.getApplication());
	}

	/**
	 * True when any intent recorded so far targets cls, so starts from earlier launches in the
	 * same test count too.
	 */
	private boolean started(Class<?> cls) {
		for (Intent i : Device.started()) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void tenthLaunchOffersTheUpgradeAndFifteenthAsksForARatingThenTheCountStartsOver() {
		Device.launch(ActivityMainOptions.class).finish();
		// The first launch in a test leaves the count at 1.
		assertEquals(1, settings.getCounter());
		settings.setCounter(8);
		// 8 plus this launch gives 9, one short of the offer; the next launch reaches 10 and opens
		// InAppActivity.
		Device.launch(ActivityMainOptions.class).finish();
		assertFalse(started(InAppActivity.class));
		Device.launch(ActivityMainOptions.class);
		assertNotNull(Device.top(InAppActivity.class));

		settings.setCounter(14);
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertNotNull(rate.findViewById(R.id.like));
		// 14 plus one reaches 15, which shows the dialog and stores 0 instead of 15.
		assertEquals(0, settings.getCounter());

		// No thanks only closes the dialog; the next launch counts 1 again.
		rate.findViewById(R.id.nothanks).performClick();
		assertFalse(rate.isShowing());
		main.finish();
		Device.launch(ActivityMainOptions.class);
		assertEquals(1, settings.getCounter());
	}

	@Test
	public void purchasedOrRatedAppsAreNotAskedAgainButTheCountStillStartsOver() {
		settings.setPurchaseFlag(true);
		settings.setCounter(9);
		Device.launch(ActivityMainOptions.class);
		assertFalse(started(InAppActivity.class));
		// 9 plus one still reaches 10, but with the purchase flag set no upgrade screen starts.
		assertEquals(10, settings.getCounter());

		settings.setRatingFlag(true);
		settings.setCounter(14);
		Device.launch(ActivityMainOptions.class);
		assertNull(ShadowDialog.getLatestDialog());
		// With the rating flag set no dialog shows, yet the count is still reset to 0.
		assertEquals(0, settings.getCounter());
	}

	@Test
	public void feedbackWritesAMailAndLikeSetsTheRatingFlagAndOpensTheStorePage() {
		settings.setCounter(14);
		Device.launch(ActivityMainOptions.class);
		Dialog rate = ShadowDialog.getLatestDialog();

		rate.findViewById(R.id.feedback).performClick();
		Intent mail = Device.lastStarted();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		// Feedback starts a mailto intent and leaves the rating flag unset; only Like sets it.
		assertFalse(settings.getRatingFlag());

		rate.findViewById(R.id.like).performClick();
		assertTrue(settings.getRatingFlag());
		Intent store = Device.lastStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.dorsalia.mergevideos", store.getDataString());
	}
}
