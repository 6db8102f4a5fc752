package com.dorsalia.audiogallary;

/**
 * One row of the audio list: a song from the MediaStore, or the native ad row, which only
 * carries its view in adView.
 */
public class MediaItem {
	String title;
	String album;
	long duration;
	String path;
	Object adView;

	public MediaItem(String title, String album, long duration, String path) {
		this.title = title;
		this.album = album;
		this.duration = duration;
		this.path = path;
	}

	/**
	 * An ad row holding the ad's view.
	 */
	public MediaItem(Object adView) {
		this.adView = adView;
	}

	public String getAlbum() {
		return album;
	}

	/**
	 * Length in milliseconds.
	 */
	public long getDuration() {
		return duration;
	}

	public String getPath() {
		return path;
	}

	public Object getAdView() {
		return adView;
	}

	/**
	 * The title, which the list shows as the row's name.
	 */
	@Override
	public String toString() {
		return title;
	}
}
