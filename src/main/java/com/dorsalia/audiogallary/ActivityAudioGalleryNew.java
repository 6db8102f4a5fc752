/*
 * Lets the user pick an audio track from the device, previews it with a MediaPlayer, and on Done
 * starts ServiceCallFmmpeg with the chosen audio and the incoming "videouri" extra so the audio is
 * added to that video. onCreate updates the ad counters in Settings, may show an interstitial and
 * a banner, then builds the list through AudioView. The field pos holds the selected row and is
 * read by CustomAdapter to shade it. The flag playflag marks that mediaPlayer holds a started
 * player, and the lifecycle methods pause, resume or release the player based on it. The static
 * methods inflateAd and setBitmap fill in the native ad row that CustomAdapter.addNativeAd inserts
 * into the list.
 */
package com.dorsalia.audiogallary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.MyResources;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ActivityAudioGalleryNew extends Activity {

	/**
	 * Static and loaded in onCreate before AudioView runs, because AudioView reads the purchase
	 * flag and the native ad switch from it.
	 */
	static Settings setting;
	Cursor audioCursor;

	Uri audioUri;
	public ListView audioList;

	AdView adView;

	CustomAdapter audioAdapter;
	Button btnCancel, btnOk;
	/**
	 * Every stop, release, pause and start of mediaPlayer is guarded by this flag, so the player
	 * is never touched before a row has been tapped.
	 */
	boolean playflag = false;
	private MediaPlayer mediaPlayer;
	String videouri;
	int firstindex, lastindex;
	/**
	 * Index of the tapped row, or -1 when nothing is selected; it decides whether Done is shown
	 * and which row the adapter shades.
	 */
	int pos = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_audio_list);
		setting = Settings.getSettings(this);

		// Each counter grows by one per open only while it is at or below its cap, so a counter at
		// 100000 becomes 100001 and then stays there.
		if (setting.get_selectaudio_activity_interstitial_counter_app() <= 100000) {
			setting.set_selectaudio_activity_interstitial_counter_app(setting
					.get_selectaudio_activity_interstitial_counter_app() + 1);
		}

		if (setting.get_selectaudio_activity_init_interstitial_app() <= 1000) {
			setting.set_selectaudio_activity_init_interstitial_app(setting
					.get_selectaudio_activity_init_interstitial_app() + 1);
		}

		if (setting.get_selectaudio_activity_init_banner_app() <= 1000) {
			setting.set_selectaudio_activity_init_banner_app(setting
					.get_selectaudio_activity_init_banner_app() + 1);
		}

		// No ads are requested once the purchase flag is set.
		if (!setting.getPurchaseFlag()) {
			MyResources.adsDisplayFlag(setting
					.get_selectaudio_activity_interstitial(), setting
					.get_selectaudio_activity_interstitial_counter_app(),
					setting.get_selectaudio_activity_interstitial_counter_parse(),
					setting
							.get_selectaudio_activity_init_interstitial_app(), setting
							.get_selectaudio_activity_init_interstitial_parse(), setting
							.get_selectaudio_activity_interstitial_app_only_once(),
					this, 114);

			if (setting.get_selectaudio_activity_banner()) {
				// The banner loads only when the open count has reached the threshold stored in
				// Settings and a network is connected.
				if (setting.get_selectaudio_activity_init_banner_app() >= setting
						.get_selectaudio_activity_init_banner_parse()
						&& isOnline()) {
					adView = (AdView) findViewById(R.id.mainadView);
					adView.setVisibility(View.VISIBLE);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
				}
			}
		}

		audioList = (ListView) findViewById(R.id.galleryListview);
		AudioView();

		// If the extra is missing, videouri stays null, and the string concatenation in the Done
		// handler then sends the text "null".
		try {
			videouri = getIntent().getStringExtra("videouri");
		} catch (Exception e) {
		}

		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnOk = (Button) findViewById(R.id.btnDone);
		buttonEffect(btnOk);
		buttonEffect(btnCancel);

		// pos still holds its initial -1 here, so Done starts hidden until a row is tapped.
		if (pos == -1)
			btnOk.setVisibility(View.GONE);
		else
			btnOk.setVisibility(View.VISIBLE);

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				pos = -1;
				if (playflag) {
					mediaPlayer.stop();
					mediaPlayer.release();
					playflag = false;
				}
				finish();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (playflag) {
					mediaPlayer.stop();
					mediaPlayer.release();
					playflag = false;
				}

				// The service receives the last tapped track, the target video and the
				// "addaudioTovideo" flag, and this screen closes without waiting for the result.
				Intent intent = new Intent(ActivityAudioGalleryNew.this,
						ServiceCallFmmpeg.class);

				intent.putExtra("audiouri", audioUri.toString());
				intent.putExtra("videouri", videouri + "");
				intent.putExtra("flag", "addaudioTovideo");
				startService(intent);
				finish();
			}
		});
	}

	@Override
	protected void onStart() {

		super.onStart();

		// A one-shot flag in MyResources: the query time is recorded on the next start only, and
		// then the flag is cleared.
		if (MyResources.queryOnNextStart) {
			MyResources.setQueryFireTime(this);
			MyResources.queryOnNextStart = false;
		}

	}

	/**
	 * Tints the background while the button is pressed and clears the tint on release; returning
	 * false lets the click listener still fire.
	 */
	private void buttonEffect(View button) {
		button.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.getBackground().setColorFilter(0xe0f47521,
							PorterDuff.Mode.SRC_ATOP);
					v.invalidate();
					break;
				}
				case MotionEvent.ACTION_UP: {
					v.getBackground().clearColorFilter();
					v.invalidate();
					break;
				}
				}
				return false;
			}
		});
	}

	public void AudioView() {
		// The list is stored in the shared static SONGS_LIST and handed to the adapter as its
		// backing list, so a native ad row inserted by the adapter also shifts the positions read
		// back from SONGS_LIST.
		UtilFunctions.SONGS_LIST = UtilFunctions
				.listOfSongs(ActivityAudioGalleryNew.this);
		audioAdapter = new CustomAdapter(this, R.layout.audio_list_adaptor_new,
				UtilFunctions.SONGS_LIST);
		audioList.setAdapter(audioAdapter);

		if (!setting.getPurchaseFlag()) {
			// The native ad needs at least one song, which matches the non-empty list that
			// CustomAdapter needs before it picks AD_INDEX.
			if (setting.get_ActivityAudioGallery_native_ads_1()
					&& isOnline()
					&& ActivityMainOptions.ad != null
					&& UtilFunctions.SONGS_LIST.size() >= 1) {
				audioAdapter.addNativeAd(ActivityMainOptions.ad);
			}
		}

		audioList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The previous player is stopped and released first, so only one track plays at a
				// time.
				if (playflag) {
					mediaPlayer.stop();
					mediaPlayer.release();
				}
				pos = position;
				audioUri = Uri.parse(UtilFunctions.SONGS_LIST.get(position)
						.getPath());
				// Redraws the rows so the shading moves to the newly tapped position.
				audioAdapter.notifyDataSetChanged();
				try {
					// MediaPlayer.create returns null when the source cannot be opened, so the
					// start call then throws and control reaches the catch block below.
					mediaPlayer = MediaPlayer.create(
							ActivityAudioGalleryNew.this, audioUri);

					mediaPlayer.start();

					if (pos == -1)
						btnOk.setVisibility(View.GONE);
					else
						btnOk.setVisibility(View.VISIBLE);
					playflag = true;
				} catch (Exception e) {
					// On failure the selection is cleared and Done is hidden, so a broken track
					// cannot be sent to the service.
					Toast.makeText(
							ActivityAudioGalleryNew.this,
							"This Audio seems to be corrupted. Pl. select another Audio.",
							Toast.LENGTH_LONG).show();
					playflag = false;
					pos = -1;

					if (pos == -1)
						btnOk.setVisibility(View.GONE);
					else
						btnOk.setVisibility(View.VISIBLE);
					audioAdapter.notifyDataSetChanged();
				}

			}
		});

	}

	@Override
	protected void onPause() {
		// Playback is paused with the screen and restarted in onResume, and only when a player
		// exists.
		if (playflag) {
			mediaPlayer.pause();
		}
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (playflag) {
			mediaPlayer.start();
		}

		if (adView != null) {
			adView.resume();
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}

		if (playflag) {
			mediaPlayer.stop();
			mediaPlayer.release();
			playflag = false;
		}

		super.onDestroy();
	}

	/**
	 * Returns true only when there is an active network that reports itself connected.
	 */
	private boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	/**
	 * Fills the title, body and call-to-action views of an inflated ad layout, starts the icon
	 * download and registers the whole view for ad clicks.
	 */
	public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
		ImageView nativeAdIcon = (ImageView) adView
				.findViewById(R.id.nativeAdIcon);
		TextView nativeAdTitle = (TextView) adView
				.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = (TextView) adView
				.findViewById(R.id.nativeAdBody);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.nativeAdCallToAction);

		// Set the Text.
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		setBitmap(nativeAd, nativeAdIcon);

		// Register the whole ad view to listen for clicks.
		nativeAd.registerViewForInteraction(adView);
	}

	public static void setBitmap(final NativeAd ad, final ImageView iv) {
		// Fetches the icon on a background thread, where any exception leaves it null, then
		// displays it on the main thread in onPostExecute.
		new AsyncTask<Void, Void, NativeAd.Image>() {
			@Override
			protected NativeAd.Image doInBackground(Void... params) {
				NativeAd.Image image = null;
				try {
					image = ad.getAdIcon();
				} catch (Exception e) {
				}
				return image;
			}

			@Override
			protected void onPostExecute(NativeAd.Image result) {
				super.onPostExecute(result);
				NativeAd.downloadAndDisplayImage(result, iv);
			}
		}.execute();
	}
}
