/*
 * Keeps the app's persistent flags and counters in one private SharedPreferences file, reached
 * through a single instance tied to the application context. Screens and services share state only
 * through these keys. SucessFlagGetService writes the job status that the progress screen polls,
 * and InAppActivity writes the purchase flag that the progress screen checks. CheckRecentRun
 * counts idle days through Enable and DayCount. Each getter supplies its own default for a missing
 * key, mostly false or 0, with the exceptions noted below.
 */
package com.dorsalia.mergevideos;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one settings store: each getter or setter reads or writes one key of the app's
 * SharedPreferences. Writes go through commit(), so a value written on one thread is seen by a
 * read on any other (the services read flags from their worker threads).
 */
public class Settings {

	/**
	 * The file name selects the store on the device. Changing it would open an empty file, so
	 * every getter would fall back to its default as on a fresh install.
	 */
	private static final String PREFS_NAME = "MergeVideosSettings";
	/**
	 * The cached instance returned by getSettings; it is replaced only when a call arrives with a
	 * different application context object.
	 */
	private static Settings settings;

	/**
	 * Kept so getSettings can tell, by identity, whether the cached instance belongs to the
	 * context it is given.
	 */
	private final Context context;
	private final SharedPreferences prefs;

	/**
	 * Private so instances come only from getSettings, which hands in the application context when
	 * there is one, so the static cache does not hold a single activity.
	 */
	private Settings(Context context) {
		this.context = context;
		// MODE_PRIVATE limits the file to this app. The preferences object is fetched once here
		// and reused by every getter and setter.
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** The one store, over the preferences of the application that context belongs to. */
	public static synchronized Settings getSettings(Context context) {
		// Any activity or service reduces to the one Application object. If getApplicationContext
		// gives null, the passed context is used as it is and becomes the cache key.
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// This is a reference comparison, not equals. The first call, or a call whose context
		// reduces to another object, builds a new instance. Two activities of one process share
		// the same Application, so they get the same instance.
		if (settings == null || settings.context != app) {
			settings = new Settings(app);
		}
		return settings;
	}

	/**
	 * Reads 0 when the key is absent. getInt throws ClassCastException if the key was stored with
	 * another type, so Counter must stay an int.
	 */
	public int getCounter() {
		return prefs.getInt("Counter", 0);
	}

	/**
	 * commit finishes the disk write before returning, so each setter blocks the calling thread
	 * briefly, and a burst of setter calls on the main thread adds up.
	 */
	public void setCounter(int value) {
		prefs.edit().putInt("Counter", value).commit();
	}

	/**
	 * NeverFlag and RatingFlag are independent keys with no link kept between them here; each
	 * reads false until written.
	 */
	public boolean getNeverFlag() {
		return prefs.getBoolean("NeverFlag", false);
	}

	public boolean getRatingFlag() {
		return prefs.getBoolean("RatingFlag", false);
	}

	/**
	 * Writing false stores an explicit false, which reads the same as an absent key.
	 */
	public void setRatingFlag(boolean value) {
		prefs.edit().putBoolean("RatingFlag", value).commit();
	}

	/**
	 * False by default, so a fresh install shows ads. InAppActivity sets it only on a paid answer,
	 * and the progress screen checks it before placing the generation ad.
	 */
	public boolean getPurchaseFlag() {
		return prefs.getBoolean("PurchaseFlag", false);
	}

	/**
	 * Persists across launches in the preferences file. Only a later call with false clears it,
	 * and clearing the app's data removes it with the file.
	 */
	public void setPurchaseFlag(boolean value) {
		prefs.edit().putBoolean("PurchaseFlag", value).commit();
	}

	/**
	 * The default is 2, not 0, so a fresh install reads view type 2 until some value is written.
	 */
	public int getViewType() {
		return prefs.getInt("ViewType", 2);
	}

	/**
	 * Any int is stored as given, with no check against a set of allowed view types.
	 */
	public void setViewType(int value) {
		prefs.edit().putInt("ViewType", value).commit();
	}

	/**
	 * Stores the count as an int under VideoCount, replacing any earlier value rather than adding
	 * to it.
	 */
	public void setVideoCount(int value) {
		prefs.edit().putInt("VideoCount", value).commit();
	}

	/**
	 * CheckRecentRun reads this at each 24 hour check: true counts another day and posts a
	 * reminder, while false makes the service stop itself.
	 */
	public boolean getEnable() {
		return prefs.getBoolean("Enable", false);
	}

	/**
	 * Writing false does not cancel a check already waiting in CheckRecentRun. The service sees
	 * the change only when that check runs, up to 24 hours later.
	 */
	public void setEnable(boolean value) {
		prefs.edit().putBoolean("Enable", value).commit();
	}

	/**
	 * CheckRecentRun reads this, adds one, writes it back, then reads it again for the reminder
	 * text. From 2 it stores 3 and posts "No new video for 3 days"; at 1 the text says "a day".
	 */
	public int getDayCount() {
		return prefs.getInt("DayCount", 0);
	}

	/**
	 * Stores the value as given with no clamping, so 0 or a negative count is kept and shows in
	 * the reminder text.
	 */
	public void setDayCount(int value) {
		prefs.edit().putInt("DayCount", value).commit();
	}

	/**
	 * Both version codes are kept as strings, so reading one with getInt instead of getString
	 * would throw ClassCastException.
	 */
	public void setPrevVersionCode(String value) {
		prefs.edit().putString("PrevVersionCode", value).commit();
	}

	/**
	 * Held under a separate key from PrevVersionCode; writing one leaves the other as it was.
	 */
	public void setNewVersionCode(String value) {
		prefs.edit().putString("NewVersionCode", value).commit();
	}

	/**
	 * Unlike every other boolean here, this defaults to true, so a fresh install reads true until
	 * false is written.
	 */
	public boolean getVersionCodeSetUnset() {
		return prefs.getBoolean("VersionCodeSetUnset", true);
	}

	public void setVersionCodeSetUnset(boolean value) {
		prefs.edit().putBoolean("VersionCodeSetUnset", value).commit();
	}

	/**
	 * Defaults to 1, the same value SucessFlagGetService uses when the flag extra is missing, so 1
	 * reads as no outcome yet. The progress screen polls every 300 ms and stops polling once it
	 * reads 2.
	 */
	public int getSuccessFlagVideo() {
		return prefs.getInt("SuccessFlagVideo", 1);
	}

	/**
	 * Reports from the video and the audio worker land on this one key, so the latest write
	 * replaces any earlier status. A 3 written after a 2 is what the next poll sees.
	 */
	public void SetSuccessFlagVideo(int value) {
		prefs.edit().putInt("SuccessFlagVideo", value).commit();
	}

	/**
	 * The main_activity keys open a pattern repeated for several screen prefixes. Interstitial,
	 * banner and app_only_once are booleans that default to false, while the counters and init
	 * values are ints that default to 0.
	 */
	public boolean get_main_activity_interstitial() {
		return prefs.getBoolean("main_activity_interstitial", false);
	}

	public void set_main_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("main_activity_interstitial", value).commit();
	}

	public boolean get_main_activity_banner() {
		return prefs.getBoolean("main_activity_banner", false);
	}

	public void set_main_activity_banner(boolean value) {
		prefs.edit().putBoolean("main_activity_banner", value).commit();
	}

	/**
	 * The app and parse counters are separate keys; a value written to one leaves the other
	 * unchanged, so each must be set on its own.
	 */
	public int get_main_activity_interstitial_counter_app() {
		return prefs.getInt("main_activity_interstitial_counter_app", 0);
	}

	public void set_main_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("main_activity_interstitial_counter_app", value).commit();
	}

	public int get_main_activity_interstitial_counter_parse() {
		return prefs.getInt("main_activity_interstitial_counter_parse", 0);
	}

	public void set_main_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("main_activity_interstitial_counter_parse", value).commit();
	}

	/**
	 * The init values are plain ints stored as given with no range check, so negative numbers are
	 * kept.
	 */
	public int get_main_activity_init_interstitial_app() {
		return prefs.getInt("main_activity_init_interstitial_app", 0);
	}

	public void set_main_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("main_activity_init_interstitial_app", value).commit();
	}

	public int get_main_activity_init_interstitial_parse() {
		return prefs.getInt("main_activity_init_interstitial_parse", 0);
	}

	public void set_main_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("main_activity_init_interstitial_parse", value).commit();
	}

	public int get_main_activity_init_banner_app() {
		return prefs.getInt("main_activity_init_banner_app", 0);
	}

	public void set_main_activity_init_banner_app(int value) {
		prefs.edit().putInt("main_activity_init_banner_app", value).commit();
	}

	public int get_main_activity_init_banner_parse() {
		return prefs.getInt("main_activity_init_banner_parse", 0);
	}

	public void set_main_activity_init_banner_parse(int value) {
		prefs.edit().putInt("main_activity_init_banner_parse", value).commit();
	}

	/**
	 * Stored apart from the counters; this class makes no link between them, so setting it changes
	 * no other key.
	 */
	public boolean get_main_activity_interstitial_app_only_once() {
		return prefs.getBoolean("main_activity_interstitial_app_only_once", false);
	}

	public void set_main_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("main_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The navigation_activity block repeats the main_activity keys under its own prefix. A key
	 * string that differs by one letter reads as absent and returns the default.
	 */
	public boolean get_navigation_activity_interstitial() {
		return prefs.getBoolean("navigation_activity_interstitial", false);
	}

	public void set_navigation_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("navigation_activity_interstitial", value).commit();
	}

	public boolean get_navigation_activity_banner() {
		return prefs.getBoolean("navigation_activity_banner", false);
	}

	public void set_navigation_activity_banner(boolean value) {
		prefs.edit().putBoolean("navigation_activity_banner", value).commit();
	}

	/**
	 * Counter writes replace the stored number. A caller that wants to count up must read, add one
	 * and write back, as CheckRecentRun does for DayCount.
	 */
	public int get_navigation_activity_interstitial_counter_app() {
		return prefs.getInt("navigation_activity_interstitial_counter_app", 0);
	}

	public void set_navigation_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("navigation_activity_interstitial_counter_app", value).commit();
	}

	public int get_navigation_activity_interstitial_counter_parse() {
		return prefs.getInt("navigation_activity_interstitial_counter_parse", 0);
	}

	public void set_navigation_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("navigation_activity_interstitial_counter_parse", value).commit();
	}

	public int get_navigation_activity_init_interstitial_app() {
		return prefs.getInt("navigation_activity_init_interstitial_app", 0);
	}

	public void set_navigation_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("navigation_activity_init_interstitial_app", value).commit();
	}

	public int get_navigation_activity_init_interstitial_parse() {
		return prefs.getInt("navigation_activity_init_interstitial_parse", 0);
	}

	public void set_navigation_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("navigation_activity_init_interstitial_parse", value).commit();
	}

	public int get_navigation_activity_init_banner_app() {
		return prefs.getInt("navigation_activity_init_banner_app", 0);
	}

	public void set_navigation_activity_init_banner_app(int value) {
		prefs.edit().putInt("navigation_activity_init_banner_app", value).commit();
	}

	public int get_navigation_activity_init_banner_parse() {
		return prefs.getInt("navigation_activity_init_banner_parse", 0);
	}

	public void set_navigation_activity_init_banner_parse(int value) {
		prefs.edit().putInt("navigation_activity_init_banner_parse", value).commit();
	}

	/**
	 * Once set, the navigation only_once flag stays true across app restarts until a call with
	 * false.
	 */
	public boolean get_navigation_activity_interstitial_app_only_once() {
		return prefs.getBoolean("navigation_activity_interstitial_app_only_once", false);
	}

	public void set_navigation_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("navigation_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The editsegment keys follow the same prefix pattern; writing one of them leaves the
	 * same-named key of every other screen untouched.
	 */
	public void set_editsegment_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("editsegment_activity_interstitial", value).commit();
	}

	public boolean get_editsegment_activity_banner() {
		return prefs.getBoolean("editsegment_activity_banner", false);
	}

	public void set_editsegment_activity_banner(boolean value) {
		prefs.edit().putBoolean("editsegment_activity_banner", value).commit();
	}

	public int get_editsegment_activity_interstitial_counter_app() {
		return prefs.getInt("editsegment_activity_interstitial_counter_app", 0);
	}

	public void set_editsegment_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("editsegment_activity_interstitial_counter_app", value).commit();
	}

	public void set_editsegment_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("editsegment_activity_interstitial_counter_parse", value).commit();
	}

	public int get_editsegment_activity_init_interstitial_app() {
		return prefs.getInt("editsegment_activity_init_interstitial_app", 0);
	}

	public void set_editsegment_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("editsegment_activity_init_interstitial_app", value).commit();
	}

	public void set_editsegment_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("editsegment_activity_init_interstitial_parse", value).commit();
	}

	public int get_editsegment_activity_init_banner_app() {
		return prefs.getInt("editsegment_activity_init_banner_app", 0);
	}

	public void set_editsegment_activity_init_banner_app(int value) {
		prefs.edit().putInt("editsegment_activity_init_banner_app", value).commit();
	}

	public int get_editsegment_activity_init_banner_parse() {
		return prefs.getInt("editsegment_activity_init_banner_parse", 0);
	}

	public void set_editsegment_activity_init_banner_parse(int value) {
		prefs.edit().putInt("editsegment_activity_init_banner_parse", value).commit();
	}

	public void set_editsegment_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("editsegment_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The outputlist_activity block has getter and setter pairs for each of its keys, with false
	 * and 0 as defaults.
	 */
	public boolean get_outputlist_activity_interstitial() {
		return prefs.getBoolean("outputlist_activity_interstitial", false);
	}

	public void set_outputlist_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("outputlist_activity_interstitial", value).commit();
	}

	public boolean get_outputlist_activity_banner() {
		return prefs.getBoolean("outputlist_activity_banner", false);
	}

	public void set_outputlist_activity_banner(boolean value) {
		prefs.edit().putBoolean("outputlist_activity_banner", value).commit();
	}

	public int get_outputlist_activity_interstitial_counter_app() {
		return prefs.getInt("outputlist_activity_interstitial_counter_app", 0);
	}

	/**
	 * Each outputlist setter commits at once, so setting several related keys makes several
	 * separate disk writes.
	 */
	public void set_outputlist_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("outputlist_activity_interstitial_counter_app", value).commit();
	}

	public int get_outputlist_activity_interstitial_counter_parse() {
		return prefs.getInt("outputlist_activity_interstitial_counter_parse", 0);
	}

	public void set_outputlist_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("outputlist_activity_interstitial_counter_parse", value).commit();
	}

	public int get_outputlist_activity_init_interstitial_app() {
		return prefs.getInt("outputlist_activity_init_interstitial_app", 0);
	}

	public void set_outputlist_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("outputlist_activity_init_interstitial_app", value).commit();
	}

	public int get_outputlist_activity_init_interstitial_parse() {
		return prefs.getInt("outputlist_activity_init_interstitial_parse", 0);
	}

	public void set_outputlist_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("outputlist_activity_init_interstitial_parse", value).commit();
	}

	public int get_outputlist_activity_init_banner_app() {
		return prefs.getInt("outputlist_activity_init_banner_app", 0);
	}

	public void set_outputlist_activity_init_banner_app(int value) {
		prefs.edit().putInt("outputlist_activity_init_banner_app", value).commit();
	}

	public int get_outputlist_activity_init_banner_parse() {
		return prefs.getInt("outputlist_activity_init_banner_parse", 0);
	}

	public void set_outputlist_activity_init_banner_parse(int value) {
		prefs.edit().putInt("outputlist_activity_init_banner_parse", value).commit();
	}

	public boolean get_outputlist_activity_interstitial_app_only_once() {
		return prefs.getBoolean("outputlist_activity_interstitial_app_only_once", false);
	}

	public void set_outputlist_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("outputlist_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The segmentcreater keys keep that spelling; renaming one would leave values already saved
	 * under the old key unread.
	 */
	public boolean get_segmentcreater_activity_interstitial() {
		return prefs.getBoolean("segmentcreater_activity_interstitial", false);
	}

	public void set_segmentcreater_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("segmentcreater_activity_interstitial", value).commit();
	}

	public boolean get_segmentcreater_activity_banner() {
		return prefs.getBoolean("segmentcreater_activity_banner", false);
	}

	public void set_segmentcreater_activity_banner(boolean value) {
		prefs.edit().putBoolean("segmentcreater_activity_banner", value).commit();
	}

	public int get_segmentcreater_activity_interstitial_counter_app() {
		return prefs.getInt("segmentcreater_activity_interstitial_counter_app", 0);
	}

	public void set_segmentcreater_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("segmentcreater_activity_interstitial_counter_app", value).commit();
	}

	public int get_segmentcreater_activity_interstitial_counter_parse() {
		return prefs.getInt("segmentcreater_activity_interstitial_counter_parse", 0);
	}

	public void set_segmentcreater_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("segmentcreater_activity_interstitial_counter_parse", value).commit();
	}

	/**
	 * Reads 0 when nothing was stored, which is also what an explicit write of 0 returns.
	 */
	public int get_segmentcreater_activity_init_interstitial_app() {
		return prefs.getInt("segmentcreater_activity_init_interstitial_app", 0);
	}

	public void set_segmentcreater_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("segmentcreater_activity_init_interstitial_app", value).commit();
	}

	public int get_segmentcreater_activity_init_interstitial_parse() {
		return prefs.getInt("segmentcreater_activity_init_interstitial_parse", 0);
	}

	public void set_segmentcreater_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("segmentcreater_activity_init_interstitial_parse", value).commit();
	}

	public int get_segmentcreater_activity_init_banner_app() {
		return prefs.getInt("segmentcreater_activity_init_banner_app", 0);
	}

	public void set_segmentcreater_activity_init_banner_app(int value) {
		prefs.edit().putInt("segmentcreater_activity_init_banner_app", value).commit();
	}

	public int get_segmentcreater_activity_init_banner_parse() {
		return prefs.getInt("segmentcreater_activity_init_banner_parse", 0);
	}

	public void set_segmentcreater_activity_init_banner_parse(int value) {
		prefs.edit().putInt("segmentcreater_activity_init_banner_parse", value).commit();
	}

	public boolean get_segmentcreater_activity_interstitial_app_only_once() {
		return prefs.getBoolean("segmentcreater_activity_interstitial_app_only_once", false);
	}

	public void set_segmentcreater_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("segmentcreater_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The viewVideo keys use mixed case. SharedPreferences keys are case-sensitive, so a
	 * lower-case spelling would name a different, empty key.
	 */
	public void set_viewVideo_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("viewVideo_activity_interstitial", value).commit();
	}

	public void set_viewVideo_activity_banner(boolean value) {
		prefs.edit().putBoolean("viewVideo_activity_banner", value).commit();
	}

	public void set_viewVideo_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("viewVideo_activity_interstitial_counter_app", value).commit();
	}

	public void set_viewVideo_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("viewVideo_activity_interstitial_counter_parse", value).commit();
	}

	public void set_viewVideo_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("viewVideo_activity_init_interstitial_parse", value).commit();
	}

	public void set_viewVideo_activity_init_banner_parse(int value) {
		prefs.edit().putInt("viewVideo_activity_init_banner_parse", value).commit();
	}

	public void set_viewVideo_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("viewVideo_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The selectaudio block follows the same layout and defaults as main_activity.
	 */
	public boolean get_selectaudio_activity_interstitial() {
		return prefs.getBoolean("selectaudio_activity_interstitial", false);
	}

	public void set_selectaudio_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("selectaudio_activity_interstitial", value).commit();
	}

	public boolean get_selectaudio_activity_banner() {
		return prefs.getBoolean("selectaudio_activity_banner", false);
	}

	public void set_selectaudio_activity_banner(boolean value) {
		prefs.edit().putBoolean("selectaudio_activity_banner", value).commit();
	}

	public int get_selectaudio_activity_interstitial_counter_app() {
		return prefs.getInt("selectaudio_activity_interstitial_counter_app", 0);
	}

	public void set_selectaudio_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("selectaudio_activity_interstitial_counter_app", value).commit();
	}

	public int get_selectaudio_activity_interstitial_counter_parse() {
		return prefs.getInt("selectaudio_activity_interstitial_counter_parse", 0);
	}

	public void set_selectaudio_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("selectaudio_activity_interstitial_counter_parse", value).commit();
	}

	public int get_selectaudio_activity_init_interstitial_app() {
		return prefs.getInt("selectaudio_activity_init_interstitial_app", 0);
	}

	public void set_selectaudio_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("selectaudio_activity_init_interstitial_app", value).commit();
	}

	public int get_selectaudio_activity_init_interstitial_parse() {
		return prefs.getInt("selectaudio_activity_init_interstitial_parse", 0);
	}

	public void set_selectaudio_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("selectaudio_activity_init_interstitial_parse", value).commit();
	}

	public int get_selectaudio_activity_init_banner_app() {
		return prefs.getInt("selectaudio_activity_init_banner_app", 0);
	}

	public void set_selectaudio_activity_init_banner_app(int value) {
		prefs.edit().putInt("selectaudio_activity_init_banner_app", value).commit();
	}

	public int get_selectaudio_activity_init_banner_parse() {
		return prefs.getInt("selectaudio_activity_init_banner_parse", 0);
	}

	public void set_selectaudio_activity_init_banner_parse(int value) {
		prefs.edit().putInt("selectaudio_activity_init_banner_parse", value).commit();
	}

	public boolean get_selectaudio_activity_interstitial_app_only_once() {
		return prefs.getBoolean("selectaudio_activity_interstitial_app_only_once", false);
	}

	/**
	 * Like every only_once key here, it defaults to false.
	 */
	public void set_selectaudio_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("selectaudio_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * The setting_activity block follows the same layout, again with false and 0 as defaults.
	 */
	public boolean get_setting_activity_interstitial() {
		return prefs.getBoolean("setting_activity_interstitial", false);
	}

	public void set_setting_activity_interstitial(boolean value) {
		prefs.edit().putBoolean("setting_activity_interstitial", value).commit();
	}

	public boolean get_setting_activity_banner() {
		return prefs.getBoolean("setting_activity_banner", false);
	}

	public void set_setting_activity_banner(boolean value) {
		prefs.edit().putBoolean("setting_activity_banner", value).commit();
	}

	public int get_setting_activity_interstitial_counter_app() {
		return prefs.getInt("setting_activity_interstitial_counter_app", 0);
	}

	public void set_setting_activity_interstitial_counter_app(int value) {
		prefs.edit().putInt("setting_activity_interstitial_counter_app", value).commit();
	}

	public int get_setting_activity_interstitial_counter_parse() {
		return prefs.getInt("setting_activity_interstitial_counter_parse", 0);
	}

	public void set_setting_activity_interstitial_counter_parse(int value) {
		prefs.edit().putInt("setting_activity_interstitial_counter_parse", value).commit();
	}

	public int get_setting_activity_init_interstitial_app() {
		return prefs.getInt("setting_activity_init_interstitial_app", 0);
	}

	public void set_setting_activity_init_interstitial_app(int value) {
		prefs.edit().putInt("setting_activity_init_interstitial_app", value).commit();
	}

	public int get_setting_activity_init_interstitial_parse() {
		return prefs.getInt("setting_activity_init_interstitial_parse", 0);
	}

	public void set_setting_activity_init_interstitial_parse(int value) {
		prefs.edit().putInt("setting_activity_init_interstitial_parse", value).commit();
	}

	public int get_setting_activity_init_banner_app() {
		return prefs.getInt("setting_activity_init_banner_app", 0);
	}

	public void set_setting_activity_init_banner_app(int value) {
		prefs.edit().putInt("setting_activity_init_banner_app", value).commit();
	}

	public int get_setting_activity_init_banner_parse() {
		return prefs.getInt("setting_activity_init_banner_parse", 0);
	}

	public void set_setting_activity_init_banner_parse(int value) {
		prefs.edit().putInt("setting_activity_init_banner_parse", value).commit();
	}

	public boolean get_setting_activity_interstitial_app_only_once() {
		return prefs.getBoolean("setting_activity_interstitial_app_only_once", false);
	}

	public void set_setting_activity_interstitial_app_only_once(boolean value) {
		prefs.edit().putBoolean("setting_activity_interstitial_app_only_once", value).commit();
	}

	/**
	 * Native-ad switches, one boolean per placement, each false until written; they are separate
	 * from the interstitial and banner keys above.
	 */
	public boolean get_navigation_activity_native_ads_1() {
		return prefs.getBoolean("navigation_activity_native_ads_1", false);
	}

	public void set_navigation_activity_native_ads_1(boolean value) {
		prefs.edit().putBoolean("navigation_activity_native_ads_1", value).commit();
	}

	/**
	 * Stored under a mixed-case key ending in Inside_Bucket, which reads back only with that exact
	 * spelling.
	 */
	public void set_navigation_native_ads_Inside_Bucket(boolean value) {
		prefs.edit().putBoolean("navigation_native_ads_Inside_Bucket", value).commit();
	}

	/**
	 * The ActivityOutPutList key is distinct from the outputlist_activity keys above despite the
	 * similar prefix; writing one does not change the other.
	 */
	public boolean get_ActivityOutPutList_activity_native_ads_1() {
		return prefs.getBoolean("ActivityOutPutList_activity_native_ads_1", false);
	}

	public void set_ActivityOutPutList_activity_native_ads_1(boolean value) {
		prefs.edit().putBoolean("ActivityOutPutList_activity_native_ads_1", value).commit();
	}

	public boolean get_ActivityFirstScreen_activity_native_ads() {
		return prefs.getBoolean("ActivityFirstScreen_activity_native_ads", false);
	}

	public void set_ActivityFirstScreen_activity_native_ads(boolean value) {
		prefs.edit().putBoolean("ActivityFirstScreen_activity_native_ads", value).commit();
	}

	public boolean get_dialog_exitApp_native_ads() {
		return prefs.getBoolean("dialog_exitApp_native_ads", false);
	}

	public void set_dialog_exitApp_native_ads(boolean value) {
		prefs.edit().putBoolean("dialog_exitApp_native_ads", value).commit();
	}

	/**
	 * The key keeps the spelling genration; changing it would leave any value already stored under
	 * it unread.
	 */
	public boolean get_dialog_genration_video_native_ads() {
		return prefs.getBoolean("dialog_genration_video_native_ads", false);
	}

	public void set_dialog_genration_video_native_ads(boolean value) {
		prefs.edit().putBoolean("dialog_genration_video_native_ads", value).commit();
	}

	public boolean get_ActivityEditScreenScreen_activity_native_ads() {
		return prefs.getBoolean("ActivityEditScreenScreen_activity_native_ads", false);
	}

	public void set_ActivityEditScreenScreen_activity_native_ads(boolean value) {
		prefs.edit().putBoolean("ActivityEditScreenScreen_activity_native_ads", value).commit();
	}

	public boolean get_ActivityAudioGallery_native_ads_1() {
		return prefs.getBoolean("ActivityAudioGallery_native_ads_1", false);
	}

	public void set_ActivityAudioGallery_native_ads_1(boolean value) {
		prefs.edit().putBoolean("ActivityAudioGallery_native_ads_1", value).commit();
	}

	/**
	 * Reads false until written, like every boolean here except VersionCodeSetUnset.
	 */
	public boolean get_Query_flag() {
		return prefs.getBoolean("Query_flag", false);
	}

	public void set_Query_flag(boolean value) {
		prefs.edit().putBoolean("Query_flag", value).commit();
	}

	/**
	 * An int with default 0, stored and returned without conversion.
	 */
	public int get_Query_Time() {
		return prefs.getInt("Query_Time", 0);
	}

	/**
	 * Stores any int, including negative values, without a range check.
	 */
	public void set_Query_Time(int value) {
		prefs.edit().putInt("Query_Time", value).commit();
	}

	/**
	 * Stored with putLong and read with getLong. An int stored under this key earlier would make
	 * getLong throw ClassCastException, so the two must stay paired.
	 */
	public long get_Query_Fire_Time() {
		return prefs.getLong("Query_Fire_Time", 0);
	}

	/**
	 * A long can hold values beyond the int limit of 2147483647, which Query_Time could not store.
	 */
	public void set_Query_Fire_Time(long value) {
		prefs.edit().putLong("Query_Fire_Time", value).commit();
	}

}
