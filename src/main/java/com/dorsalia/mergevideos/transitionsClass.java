/*
 * Shows a fixed list of transition names with a back button, and runs this screen's share of the
 * app's ad logic. onCreate raises the setting_activity open counters, then, unless a purchase is
 * recorded, passes them with the stored thresholds to MyResources.adsDisplayFlag for an
 * interstitial and loads a banner when its flag, its threshold and a network connection all allow.
 * adView is assigned only on that banner path, so the lifecycle methods touch it only when it
 * exists. onStart runs a pending ad-settings query once when MyResources.queryOnNextStart is set.
 */
package com.dorsalia.mergevideos;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The Settings screen: lists the transitions a merge of two or more segments offers. Its ads
 * follow the other screens: the setting_activity counters and flags, act id 116.
 */
public class transitionsClass extends Activity {

	/**
	 * Rows appear in this array's order.
	 */
	static final String[] TRANSITIONS = {"Fade", "Top", "Bottom", "Left", "Right", "Diagonal", "None"};

	static Settings setting;
	private AdView adView;
	Button btnBack;
	ListView transitionsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transitions);
		// The Settings object is kept in a static field, so it is shared by every instance of this
		// screen.
		setting = Settings.getSettings(this);

		// Each counter stops growing once past its cap.
		if (setting.get_setting_activity_interstitial_counter_app() <= 100000)
			setting.set_setting_activity_interstitial_counter_app(setting.get_setting_activity_interstitial_counter_app() + 1);
		// A counter at 1000 is raised to 1001 and then stays there, so it can still reach an init
		// threshold of up to 1001.
		if (setting.get_setting_activity_init_interstitial_app() <= 1000)
			setting.set_setting_activity_init_interstitial_app(setting.get_setting_activity_init_interstitial_app() + 1);
		if (setting.get_setting_activity_init_banner_app() <= 1000)
			setting.set_setting_activity_init_banner_app(setting.get_setting_activity_init_banner_app() + 1);

		// With a purchase recorded, neither ad path runs, adView stays null and the lifecycle
		// guards below do nothing.
		if (!setting.getPurchaseFlag()) {
			// 116 is the act id of this screen's interstitial row; AdSettingsTest maps "setting"
			// at index 7 to rows 115 and 116.
			MyResources.adsDisplayFlag(setting.get_setting_activity_interstitial(),
					setting.get_setting_activity_interstitial_counter_app(),
					setting.get_setting_activity_interstitial_counter_parse(),
					setting.get_setting_activity_init_interstitial_app(),
					setting.get_setting_activity_init_interstitial_parse(),
					setting.get_setting_activity_interstitial_app_only_once(), this, 116);
			// The banner loads once this screen's open count reaches the threshold, when online.
			if (setting.get_setting_activity_banner()
					&& setting.get_setting_activity_init_banner_app() >= setting.get_setting_activity_init_banner_parse()) {
				// When offline, the banner view is never looked up, so it keeps the visibility its
				// layout gives it.
				if (isOnline()) {
					adView = (AdView) findViewById(R.id.mainadView);
					adView.setVisibility(View.VISIBLE);
					adView.loadAd(new AdRequest.Builder().build());
				}
			}
		}

		transitionsList = (ListView) findViewById(R.id.transitionsList);
		// This ArrayAdapter constructor requires transition_row to be a single TextView, which
		// shows each name.
		transitionsList.setAdapter(new ArrayAdapter<String>(this, R.layout.transition_row, TRANSITIONS));

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Finishing returns to whichever screen opened this one.
				finish();
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The flag is cleared after the query is started, so only the first start after it is set
		// runs a query.
		if (MyResources.queryOnNextStart) {
			MyResources.setQueryFireTime(this);
			MyResources.queryOnNextStart = false;
		}
	}

	@Override
	protected void onPause() {
		// adView is null unless the banner was loaded in onCreate.
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
	}

	@Override
	protected void onDestroy() {
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}

	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}
}
