package com.dorsalia.audiogallary;

/**
 * One row of the audio list: a song from the MediaStore, or the native ad row, which only
 * carries its view in obj.
 */
public class MediaItem {
	String title;
	String album;
	long duration;
	String path;
	Object obj;

	public MediaItem(String title, String album, long duration, String path) {
		this.title = title;
		this.album = album;
		this.duration = duration;
		this.path = path;
	}

	/**
	 * An ad row holding the ad's view.
	 */
	public MediaItem(Object obj) {
		this.obj = obj;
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

	public Object getObj() {
		return obj;
	}

	/**
	 * The title, which the list shows as the row's name.
	 */
	@Override
	public String toString() {
		return title;
	}
}
