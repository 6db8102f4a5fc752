/*
 * Adapter that shows the MediaItem rows of the list it shares with ActivityAudioGalleryNew, with
 * at most one Facebook native ad row spliced into that same list. The constructor picks AD_INDEX
 * at random; addNativeAd wraps an inflated ad view in a MediaItem and inserts it at that index,
 * replacing any earlier ad. getView returns the ad view unchanged at AD_INDEX when an ad is set.
 * Otherwise it builds or reuses a holder row and shades the row whose position equals the
 * activity's pos. Because the ad occupies a list slot, the songs after AD_INDEX sit one position
 * later than in the original list.
 */
package com.dorsalia.audiogallary;

import android.graphics.Color;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Random;

public class CustomAdapter extends ArrayAdapter<MediaItem> {
	/*
	 * Variables
	 */
	ArrayList<MediaItem> listOfSongs;
	ActivityAudioGalleryNew context;
	LayoutInflater inflator;
	String[] proj = new String[] { MediaStore.Files.FileColumns._ID,
			MediaStore.Files.FileColumns.DATA,
			MediaStore.Files.FileColumns.DISPLAY_NAME,
			MediaStore.Files.FileColumns.SIZE,
			MediaStore.Files.FileColumns.DATE_ADDED, };

	Settings settings;
	PopupWindow popupWindowCustom;
	/*
	 * Ad
	 */
	private AdChoicesView adChoicesView;
	private NativeAd ad;
	/**
	 * Static, so every adapter built with a non-empty list overwrites the index seen by all
	 * instances.
	 */
	public static int AD_INDEX = 2;
	String[] popUpContents;

	/*
	 * Constructor
	 */
	public CustomAdapter(ActivityAudioGalleryNew context, int resource,
			ArrayList<MediaItem> objects) {

		super(context, resource, objects);

		this.listOfSongs = objects;
		this.context = context;
		this.inflator = LayoutInflater.from(context);
		// setIndex keeps retrying until a draw fits the list size, so it is called only when at
		// least one song exists.
		if (objects.size() >= 1)
			AD_INDEX = this.setIndex();
	}

	/*
	 * Inner Helping Class
	 */

	private class ViewHolder {
		ImageView imageview;
		TextView textView;
		TextView texttype;
		TextView textsize;
		int id;
		LinearLayout linearv;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.ArrayAdapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// The ad row is returned as stored in its MediaItem, without a holder or any binding.
		if (position == AD_INDEX && ad != null) {
			convertView = (View) listOfSongs.get(position).getAdView();
		} else {

			// A recycled view is reused only if it is a LinearLayout carrying a holder tag; any
			// other view is replaced by a fresh row.
			if (convertView == null
					|| (convertView != null && !(convertView instanceof LinearLayout))) {
				convertView = inflator.inflate(R.layout.audio_list_adaptor_new,
						parent, false);
				holder = new ViewHolder();
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.icon);
				holder.textView = (TextView) convertView
						.findViewById(R.id.videoname);

				holder.texttype = (TextView) convertView
						.findViewById(R.id.videostype);

				holder.textsize = (TextView) convertView
						.findViewById(R.id.videosize);
				holder.imageview.setPadding(5, 5, 5, 5);
				holder.imageview.setImageResource(R.drawable.music50);
				convertView.setTag(holder);
				holder.linearv = ((LinearLayout) holder.imageview.getParent());

			} else {

				if (convertView.getTag() != null) {
					holder = (ViewHolder) convertView.getTag();

					holder.linearv = ((LinearLayout) holder.imageview
							.getParent());
				} else {
					convertView = inflator.inflate(R.layout.audio_list_adaptor_new,
							parent, false);
					holder = new ViewHolder();
					holder.imageview = (ImageView) convertView
							.findViewById(R.id.icon);
					holder.textView = (TextView) convertView
							.findViewById(R.id.videoname);

					holder.texttype = (TextView) convertView
							.findViewById(R.id.videostype);

					holder.textsize = (TextView) convertView
							.findViewById(R.id.videosize);
					holder.imageview.setPadding(5, 5, 5, 5);
					holder.imageview.setImageResource(R.drawable.music50);
					convertView.setTag(holder);
					holder.linearv = ((LinearLayout) holder.imageview
							.getParent());

				}

			}

			MediaItem detail = listOfSongs.get(position);
			holder.textView.setText(detail.toString());
			holder.texttype.setText(detail.getAlbum());

			holder.textsize.setText(UtilFunctions.getDuration(detail
					.getDuration()));

			// Only the row matching the activity's selection gets the grey background; every other
			// row is reset to white, which clears leftover shading from recycled views.
			if (context.pos == position) {
				holder.linearv.setBackgroundColor(Color.parseColor("#a9a9a9"));
			} else {

				holder.linearv.setBackgroundColor(Color.WHITE);
			}
			holder.id = position;
		}

		return convertView;
	}

	/*
	 * ADS Related
	 */
	/**
	 * add a ad to this adapter
	 * 
	 * @param nAd
	 *            the ad to add
	 */

	public synchronized void addNativeAd(NativeAd nAd) {
		// An ad that has neither a title nor a call to action is ignored.
		if (nAd == null
				|| (nAd.getAdTitle() == null && nAd.getAdCallToAction() == null)) {
			return;
		}

		// The old ad is unregistered and its row removed at AD_INDEX, so a repeated call replaces
		// the ad row instead of adding a second one while AD_INDEX is unchanged.
		if (ad != null) {

			ad.unregisterView();
			listOfSongs.remove(AD_INDEX);
			ad = null;
			this.notifyDataSetChanged();
		}

		this.ad = nAd;

		View adView = inflator.inflate(R.layout.ad_unit_list_new, null);

		RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.adUnitChoiceview);

		// The AdChoices view is created only on the first call; it is placed at the right edge
		// with a 2dp top margin and a left margin of the screen width minus 30dp.
		if (adChoicesView == null) {

			adChoicesView = new AdChoicesView(context, ad, true);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			lp.topMargin = convertToDp(2);
			lp.leftMargin = context.getResources().getDisplayMetrics().widthPixels
					- convertToDp(30);

			adChoicesContainer.addView(adChoicesView, lp);
		}

		ActivityAudioGalleryNew.inflateAd(nAd, adView, context);

		// Wrapping the view in a MediaItem lets it occupy a normal list slot; with one song
		// AD_INDEX is 1, so the ad is appended after it.
		listOfSongs.add(AD_INDEX, new MediaItem(adView));
		this.notifyDataSetChanged();
	}

	/**
	 * convert a dp value to pixels
	 * 
	 * @param input
	 *            value in dp
	 * @return value in pixels
	 */
	public int convertToDp(int input) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: at density 2.0, 30dp gives
		// 60.5 and then 60 pixels.
		return (int) ((input * scale) + 0.5f);
	}

	// Picks a random ad position from 1 to 3 that fits in the list.
	public int setIndex() {
		int amt = 0;
		while (true) {
			Random r = new Random();
			amt = r.nextInt(3) + 1;

			// A draw larger than the list size is rejected; with two songs, a draw of 3 is retried
			// and a draw of 1 or 2 is kept.
			if (listOfSongs.size() < amt) {
				continue;
			} else {
				break;
			}
		}
		return amt;
	}
}
