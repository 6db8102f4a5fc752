/*
 * Drives the Upgrade button's InAppActivity and its Buy button against InAppBillingService, whose
 * purchase answer the tests write by reflection into a static field. Unpaid, Buy shows a message
 * and leaves both the purchase flag and the screen as they were. With BILLING_RESPONSE_RESULT_OK
 * it sets the flag, closes the screen and hides the main screen's banner, and a later launch
 * leaves the interstitial unset. Because the interstitial and the answer are static and outlive a
 * test, setUp clears the one and tearDown restores the unavailable answer.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.vending.billing.InAppBillingService;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job 2: Buy on the Upgrade screen, unpaid and (stand-in set from here) paid. */
@RunWith(DeviceRunner.class)
public class UpgradeTest {

	Settings settings;

	@Before
	public void setUp() {
		settings = Settings.getSettings(RuntimeEnvironment.getApplication());
		// The interstitial is static, so an ad left by an earlier test could otherwise decide the
		// null check below.
		ActivityMainOptions.interstitial = null;
	}

	@After
	public void tearDown() throws Exception {
		setBillingAnswer(InAppBillingService.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE);
	}

	/** The billing stand-in offers no way to be paid: only a test sets its answer. */
	private static void setBillingAnswer(int answer) throws Exception {
		// Writes a private static int; null is passed as the target object because the field is
		// static.
		Field f = InAppBillingService.class.getDeclaredField("purchaseAnswer");
		f.setAccessible(true);
		f.setInt(null, answer);
	}

	private InAppActivity openUpgrade(ActivityMainOptions main) {
		main.findViewById(R.id.UpgradeButton).performClick();
		Device.idle();
		return Device.top(InAppActivity.class);
	}

	@Test
	public void buyLeavesTheAppUnpaidWithAMessage() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		InAppActivity upgrade = openUpgrade(main);

		upgrade.findViewById(R.id.btnBuy).performClick();
		Device.idle();

		assertEquals("The purchase did not go through. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.getPurchaseFlag());
		assertFalse(upgrade.isFinishing());
	}

	@Test
	public void aPaidAnswerSetsTheFlagAndTheMainScreensAdsStayOff() throws Exception {
		// The banner flag is switched on so the banner shows before the purchase and its hiding
		// can be observed.
		settings.set_main_activity_banner(true);
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		View banner = main.findViewById(R.id.mainadView);
		assertEquals(View.VISIBLE, banner.getVisibility());

		setBillingAnswer(InAppBillingService.BILLING_RESPONSE_RESULT_OK);
		InAppActivity upgrade = openUpgrade(main);
		upgrade.findViewById(R.id.btnBuy).performClick();
		Device.idle();

		assertTrue(settings.getPurchaseFlag());
		assertTrue(upgrade.isFinishing() || upgrade.isDestroyed());
		// The banner already on screen is hidden without a relaunch.
		assertEquals(View.GONE, banner.getVisibility());

		ActivityMainOptions.interstitial = null;
		ActivityMainOptions again = Device.launch(ActivityMainOptions.class);
		// Cleared just before, the interstitial stays null because the purchase flag is now set.
		assertNull(ActivityMainOptions.interstitial);
		assertEquals(View.GONE, again.findViewById(R.id.mainadView).getVisibility());
	}
}
