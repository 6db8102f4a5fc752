/*
 * Reads every adapter item of the list on the opened transitionsClass screen into one
 * space-separated string and compares it with the expected order. It then requires that screen's
 * own Back button, not the system Back, to leave no transitionsClass on top.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ListView;

import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Job 9: the Settings button opens the screen that lists the merge's transitions; Back closes it. */
@RunWith(DeviceRunner.class)
public class SettingsScreenTest {

	@Test
	public void settingsListsTheTransitionsAndBackCloses() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);

		main.findViewById(R.id.btnSettings).performClick();
		Device.idle();
		transitionsClass screen = Device.top(transitionsClass.class);
		assertNotNull(screen);
		ListView list = (ListView) screen.findViewById(R.id.transitionsList);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each name is followed by a space, so the expected string ends in a space as well.
			names.append(list.getAdapter().getItem(i)).append(' ');
		}
		assertEquals("Fade Top Bottom Left Right Diagonal None ", names.toString());

		screen.findViewById(R.id.btnBack).performClick();
		Device.idle();
		assertNull(Device.top(transitionsClass.class));
	}
}
