package com.dorsalia.ffmpeg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.MyResources;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;
import com.dorsalia.mergevideos.outputlist.ActivityVideoGridNew;
import com.facebook.ads.NativeAd;

/**
 * The progress screen that ServiceCallFmmpeg opens for a merge, copy or add-music job. It shows
 * the input's thumbnail, the percentage that progresscal reads from ffmpeg's progress file, and
 * the generation ad when one is ready. When the job reports 2 it opens My Studio once and closes;
 * on an error ServiceCallFmmpeg closes it through context.
 */
public class progressShowActivity extends Activity {

	/**
	 * The percentage shown. ServiceCallFmmpeg sets it back to 0 when a job starts and ends.
	 */
	public static int mProgressStatus = 0;
	/**
	 * True once My Studio has been opened for the job; the editor clears it before starting one.
	 */
	public static boolean flag = false;
	/**
	 * The screen last created, which ServiceCallFmmpeg finishes on an error.
	 */
	public static Context context;

	ImageView imgThumb;
	ProgressBar progressBar;
	TextView txtPercent;
	Settings settings;
	Handler handler = new Handler();
	boolean running;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_show);
		context = this;
		settings = Settings.getSettings(this);
		imgThumb = (ImageView) findViewById(R.id.progressThumb);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		txtPercent = (TextView) findViewById(R.id.progressPercent);

		// The thumbnail is the first frame of the job's input. A file that can't be read leaves
		// the plain background.
		try {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			retriever.setDataSource(MyResources.strVidPath);
			imgThumb.setImageBitmap(retriever.getFrameAtTime());
			retriever.release();
		} catch (Exception e) {
		}

		// The editor prepares the generation ad (Preloadads) only without a purchase; it is
		// checked again here because the view stays in the static field.
		if (!settings.getPurchaseFlag() && ActivityMainOptions.adViewLayout != null) {
			LinearLayout adContainer = (LinearLayout) findViewById(R.id.progressAdContainer);
			if (ActivityMainOptions.adViewLayout.getParent() != null) {
				((ViewGroup) ActivityMainOptions.adViewLayout.getParent()).removeView(ActivityMainOptions.adViewLayout);
			}
			adContainer.addView(ActivityMainOptions.adViewLayout);
			adContainer.setVisibility(View.VISIBLE);
		}

		running = true;
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				while (running) {
					final int status = settings.getSuccessFlagVideo();
					// progresscal can pass 100 a little, as the output runs slightly longer than
					// the measured total.
					mProgressStatus = Math.min(100, (int) ServiceCallFmmpeg.progresscal());
					handler.post(new Runnable() {
						@Override
						public void run() {
							showProgress(status);
						}
					});
					if (status == 2) {
						break;
					}
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						break;
					}
				}
			}
		});
		th.start();
	}

	/**
	 * Shows mProgressStatus. Status 2 ends the job: My Studio opens, once per job, and this screen
	 * closes.
	 */
	void showProgress(int status) {
		if (isFinishing()) {
			return;
		}
		progressBar.setProgress(mProgressStatus);
		txtPercent.setText(mProgressStatus + "%");
		if (status == 2) {
			if (!flag) {
				flag = true;
				Intent intent = new Intent(this, ActivityVideoGridNew.class);
				startActivity(intent);
			}
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		running = false;
		super.onDestroy();
	}

	/**
	 * Fills the generation ad's view (ad_unit_mediaview): it has the exit ad's views, so the exit
	 * ad's filler serves it.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
		ActivityMainOptions.inflateAdExitPopup(nativeAd, adView, context);
	}
}
