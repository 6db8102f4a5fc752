package com.dorsalia.mergevideos;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Asks before leaving, showing the exit ad the main screen prepared
 * (ActivityMainOptions.adViewExitLayout). Exit returns RESULT_OK, which makes the main screen
 * finish; Cancel (or back) returns RESULT_CANCELED.
 */
public class ActivityExitApp extends Activity {

	Button btnExit, btnCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exit_app);

		LinearLayout adContainer = (LinearLayout) findViewById(R.id.exitAdContainer);
		View adView = ActivityMainOptions.adViewExitLayout;
		if (adView != null) {
			// The same view may still sit in an earlier exit screen.
			if (adView.getParent() != null) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			adContainer.addView(adView);
		}

		btnExit = (Button) findViewById(R.id.btnExitApp);
		btnCancel = (Button) findViewById(R.id.btnCancelExit);

		btnExit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
