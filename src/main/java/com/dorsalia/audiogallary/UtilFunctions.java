/*
 * Loads the device's audio files from the MediaStore into MediaItems and formats their lengths for
 * display. The static SONGS_LIST holds the list the audio screen takes its rows from by position.
 */
package com.dorsalia.audiogallary;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;

public class UtilFunctions {

	/**
	 * The songs the audio list shows; rows are taken from it by position.
	 */
	public static ArrayList<MediaItem> SONGS_LIST = new ArrayList<MediaItem>();

	/**
	 * Every audio file of the device's MediaStore, by title.
	 */
	public static ArrayList<MediaItem> listOfSongs(Context context) {
		Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		String[] proj = new String[] { MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.DATA };
		// No selection means every row of the external audio table, and the sort clause returns
		// them ordered by title, ascending.
		Cursor c = context.getContentResolver().query(uri, proj, null, null,
				MediaStore.Audio.Media.TITLE + " ASC");
		ArrayList<MediaItem> listOfSongs = new ArrayList<MediaItem>();
		// The cursor starts before the first row, so the loop visits each row once, and an empty
		// result gives an empty list.
		while (c.moveToNext()) {
			String title = c.getString(c.getColumnIndex(MediaStore.Audio.Media.TITLE));
			String album = c.getString(c.getColumnIndex(MediaStore.Audio.Media.ALBUM));
			long duration = c.getLong(c.getColumnIndex(MediaStore.Audio.Media.DURATION));
			String data = c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA));
			listOfSongs.add(new MediaItem(title, album, duration, data));
		}
		c.close();
		return listOfSongs;
	}

	/**
	 * Milliseconds as m:ss, e.g. 125000 gives "2:05".
	 */
	public static String getDuration(long milliseconds) {
		// Whole minutes are kept without a cap, so 3725000 ms gives 62:05 rather than hours.
		long min = milliseconds / (60 * 1000);
		long sec = (milliseconds / 1000) % 60;
		return min + ":" + (sec < 10 ? "0" + sec : "" + sec);
	}
}
