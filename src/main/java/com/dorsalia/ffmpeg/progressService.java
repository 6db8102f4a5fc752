package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Holds the total length of the job under way, in ms, for ServiceCallFmmpeg.progresscal, which
 * divides ffmpeg's out_time_ms by it. Merges and add-music jobs start it with the "totaltime"
 * extra.
 */
public class progressService extends Service {

	/**
	 * The "totaltime" extra of the last start, as given: a text of ms.
	 */
	public static String TotalTime = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		TotalTime = intent.getStringExtra("totaltime");
		stopSelf();
		return START_NOT_STICKY;
	}
}
