package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorsalia.mergevideos.Settings;

/**
 * Receives the outcome of an ffmpeg worker and stores it, where ServiceCallFmmpeg's watching
 * loops read it. The "flag" extra is the status (2 done, 3 failed, 67 cut made and sent on to
 * MergeAudio); the "intent" extra names the reporter ("video" or "audio"), and both are stored
 * the same way.
 */
public class SucessFlagGetService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Settings.getSettings(this).SetSuccessFlagVideo(intent.getIntExtra("flag", 1));
		stopSelf();
		return Service.START_NOT_STICKY;
	}
}
