/*
 * Checks how the ad settings are fetched, stored and used. Each test points the system property
 * parse.folder at a temporary folder and writes mergeVideos.json there as JSON rows of act_Id,
 * act_Name, act_Flag, act_Counter and act_Init. A query is started by launching the main screen or
 * by calling MyResources directly. The tests poll Settings until Query_Fire_Time becomes nonzero,
 * then read the stored values back through getters looked up by name. The interstitial test puts a
 * fake ad into ActivityMainOptions.interstitial and counts how often MyResources.adsDisplayFlag
 * shows it.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.content.Intent;

import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Jobs 14 and 15: the ad settings read from the Parse class mergeVideos, when an interstitial shows, and the home key. */
@RunWith(DeviceRunner.class)
public class AdSettingsTest {

	/**
	 * A screen's index i gives its banner row 101 + 2i and its interstitial row 102 + 2i; for
	 * example "setting" at index 7 gets 115 and 116.
	 */
	static final String[] ACTIVITIES = {"main", "navigation", "editsegment", "outputlist", "segmentcreater",
			"viewVideo", "selectaudio", "setting"};
	/** The native-ad switches the app reads (202, navigation_native_ads_Inside_Bucket, is only stored). */
	static final String[] NATIVE_ADS = {"navigation_activity_native_ads_1",
			"ActivityOutPutList_activity_native_ads_1", "ActivityFirstScreen_activity_native_ads",
			"dialog_exitApp_native_ads", "dialog_genration_video_native_ads",
			"ActivityEditScreenScreen_activity_native_ads", "ActivityAudioGallery_native_ads_1"};
	/**
	 * One hour in milliseconds, used to move the last query time back.
	 */
	static final long HOUR = 3600 * 1000L;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	Settings settings;

	@Before
	public void setUp() {
		settings = Settings.getSettings(RuntimeEnvironment.getApplication());
		// The property is cleared in tearDown, so it does not reach other tests.
		System.setProperty("parse.folder", tmp.getRoot().getAbsolutePath());
	}

	@After
	public void tearDown() {
		System.clearProperty("parse.folder");
	}

	private static JSONObject row(int id, boolean flag, int counter, int init) throws Exception {
		return new JSONObject().put("act_Id", id).put("act_Name", "row" + id).put("act_Flag", flag)
				.put("act_Counter", counter).put("act_Init", init);
	}

	/** One row for every act id the app maps: flags on, counter id + 1000, init id. */
	private void writeAllRows() throws Exception {
		JSONArray rows = new JSONArray();
		for (int i = 0; i < ACTIVITIES.length; i++) {
			// For "main" (i = 0) these rows are 101 (counter 1101, init 101) and 102 (counter
			// 1102, init 102).
			rows.put(row(101 + 2 * i, true, 1101 + 2 * i, 101 + 2 * i));
			rows.put(row(102 + 2 * i, true, 1102 + 2 * i, 102 + 2 * i));
		}
		// Rows 201 to 208 are native-ad switches, so only their flags matter.
		for (int id = 201; id <= 208; id++) {
			rows.put(row(id, true, 0, 0));
		}
		// Refresh row 1001: its flag becomes Query_flag and its counter 6 becomes Query_Time, as
		// the first test asserts.
		rows.put(row(1001, true, 6, 0));
		Files.write(new File(tmp.getRoot(), "mergeVideos.json").toPath(), rows.toString().getBytes(StandardCharsets.UTF_8));
	}

	private Object get(String name) throws Exception {
		// A getter missing under the built name throws NoSuchMethodException and fails the test.
		return Settings.class.getMethod("get_" + name).invoke(settings);
	}

	private boolean queried(long timeoutMs) {
		// A fire time of zero is treated as meaning no query has been stored yet.
		return Device.waitFor(() -> settings.get_Query_Fire_Time() != 0, timeoutMs);
	}

	@Test
	public void theMainScreenStoresEveryMappedRowAndStampsTheFireTime() throws Exception {
		writeAllRows();
		long before = System.currentTimeMillis();
		Device.launch(ActivityMainOptions.class);
		assertTrue(queried(10000));

		// The stamp must be no earlier than the launch.
		assertTrue(settings.get_Query_Fire_Time() >= before);
		// Checked where the app reads them back: no screen reads viewVideo's rows, nor the
		// editor's interstitial row.
		for (int i = 0; i < ACTIVITIES.length; i++) {
			String a = ACTIVITIES[i] + "_activity_";
			if (!ACTIVITIES[i].equals("viewVideo")) {
				assertEquals(a, true, get(a + "banner"));
				// A banner row's act_Init is stored as init_banner_parse; for "main" that is 101.
				assertEquals(a, 101 + 2 * i, get(a + "init_banner_parse"));
			}
			if (!ACTIVITIES[i].equals("viewVideo") && !ACTIVITIES[i].equals("editsegment")) {
				assertEquals(a, true, get(a + "interstitial"));
				// For an interstitial row, act_Counter becomes interstitial_counter_parse (1102
				// for "main") and act_Init becomes init_interstitial_parse (102).
				assertEquals(a, 1102 + 2 * i, get(a + "interstitial_counter_parse"));
				assertEquals(a, 102 + 2 * i, get(a + "init_interstitial_parse"));
			}
		}
		for (String n : NATIVE_ADS) {
			assertEquals(n, true, get(n));
		}
		assertTrue(settings.get_Query_flag());
		assertEquals(6, settings.get_Query_Time());
	}

	@Test
	public void anUnreachableServerStoresNothing() throws Exception {
		// No mergeVideos.json is written, so this query has nothing to read.
		MyResources.setAdsFlagsUsingParse(RuntimeEnvironment.getApplication());
		assertFalse(queried(1500));
		assertFalse(settings.get_main_activity_banner());
		assertFalse(settings.get_Query_flag());
	}

	@Test
	public void withTheQueryFlagOnNoQueryRunsBeforeQueryTimeHoursHavePassed() throws Exception {
		writeAllRows();
		settings.set_Query_flag(true);
		settings.set_Query_Time(6);
		// Five hours since the last query is below Query_Time's six, so no query is due.
		long lastQuery = System.currentTimeMillis() - 5 * HOUR;
		settings.set_Query_Fire_Time(lastQuery);

		MyResources.setQueryFireTime(RuntimeEnvironment.getApplication());
		// The wait only gives a query time to happen; the next line checks that the time did not
		// change.
		Device.waitFor(() -> settings.get_Query_Fire_Time() != lastQuery, 1500);
		assertEquals(lastQuery, settings.get_Query_Fire_Time());
		assertFalse(settings.get_main_activity_banner());

		// Six hours back meets Query_Time, so this query must run.
		settings.set_Query_Fire_Time(System.currentTimeMillis() - 6 * HOUR);
		MyResources.setQueryFireTime(RuntimeEnvironment.getApplication());
		assertTrue(Device.waitFor(() -> settings.get_main_activity_banner(), 10000));
	}

	@Test
	public void theHomeKeyMakesTheNextStartQueryTheAdSettings() throws Exception {
		// The launch's own query reads only the refresh row.
		Files.write(new File(tmp.getRoot(), "mergeVideos.json").toPath(),
				new JSONArray().put(row(1001, false, 0, 0)).toString().getBytes(StandardCharsets.UTF_8));
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		assertTrue(queried(10000));
		// Resetting the stamp to zero lets queried detect the next query.
		settings.set_Query_Fire_Time(0);
		writeAllRows();
		Instrumentation inst = new Instrumentation();

		// Without the home key, coming back queries nothing.
		inst.callActivityOnStop(main);
		inst.callActivityOnRestart(main);
		inst.callActivityOnStart(main);
		assertFalse(queried(1500));

		// The broadcast with reason "homekey" is what sets queryOnNextStart, and the onStart that
		// follows then runs the query.
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		Device.idle();
		assertTrue(MyResources.queryOnNextStart);
		inst.callActivityOnStop(main);
		inst.callActivityOnRestart(main);
		inst.callActivityOnStart(main);
		assertTrue(queried(10000));
		// This time the full rows are read, so main's banner flag comes on.
		assertTrue(settings.get_main_activity_banner());
	}

	/** A loaded interstitial that counts its shows. */
	static class LoadedAd extends InterstitialAd {
		int shown;

		LoadedAd() {
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public boolean isLoaded() {
			// Always reporting itself as loaded leaves the counters and the only-once flag as the
			// only things that decide a show.
			return true;
		}

		@Override
		public void show() {
			shown++;
		}
	}

	@Test
	public void theInterstitialShowsByTheCountersAndTheOnlyOnceMode() {
		LoadedAd ad = new LoadedAd();
		// The static field is restored in the finally block, so other tests do not get the fake
		// ad.
		ActivityMainOptions.interstitial = ad;
		try {
			android.content.Context c = RuntimeEnvironment.getApplication();
			// Under either threshold: nothing.
			MyResources.adsDisplayFlag(true, 3, 3, 4, 5, false, c, 102);
			MyResources.adsDisplayFlag(true, 2, 3, 5, 5, false, c, 102);
			assertEquals(0, ad.shown);

			// Normal mode: shows, resets the counter and sets only-once (act id 101).
			settings.set_main_activity_interstitial_counter_app(7);
			// The stored counter is set to 7 first, so reading -1 afterwards shows a reset rather
			// than a value taken from the 3 that was passed.
			MyResources.adsDisplayFlag(true, 3, 3, 5, 5, false, c, 102);
			assertEquals(1, ad.shown);
			assertEquals(-1, settings.get_main_activity_interstitial_counter_app());
			assertTrue(settings.get_main_activity_interstitial_app_only_once());

			// Mode 1000: shows once while only-once holds; setCounter(102) clears it.
			MyResources.adsDisplayFlag(true, 1000, 0, 5, 5, settings.get_main_activity_interstitial_app_only_once(), c, 102);
			assertEquals(2, ad.shown);
			assertFalse(settings.get_main_activity_interstitial_app_only_once());
			// With only-once now false the ad does not show, so the count stays at 2.
			MyResources.adsDisplayFlag(true, 1000, 0, 5, 5, settings.get_main_activity_interstitial_app_only_once(), c, 102);
			assertEquals(2, ad.shown);
		} finally {
			ActivityMainOptions.interstitial = null;
		}
	}
}
