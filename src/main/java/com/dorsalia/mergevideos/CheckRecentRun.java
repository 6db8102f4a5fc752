package com.dorsalia.mergevideos;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Started when the user leaves the main screen, with the enable flag set true. Every 24 hours,
 * while the flag stays true (a launch sets it false), it counts one more day without a launch
 * and posts a reminder that opens the main screen. Once the flag is false it stops itself.
 */
public class CheckRecentRun extends Service {

	public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;
	private static final int NOTIFICATION_ID = 3232;

	private Settings settings;
	private final Handler handler = new Handler(Looper.getMainLooper());

	private final Runnable check = new Runnable() {
		@Override
		public void run() {
			if (settings.getEnable()) {
				settings.setDayCount(settings.getDayCount() + 1);
				sendReminder(settings.getDayCount());
				handler.postDelayed(this, DAY_MILLIS);
			} else {
				stopSelf();
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		settings = Settings.getSettings(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A later start restarts the 24 hour wait instead of adding a second one.
		handler.removeCallbacks(check);
		handler.postDelayed(check, DAY_MILLIS);
		return START_STICKY;
	}

	private void sendReminder(int days) {
		Intent notificationIntent = new Intent(this, ActivityMainOptions.class);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		Notification.Builder builder = new Notification.Builder(this)
				.setContentIntent(pendingIntent)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle("Merge Videos Editor")
				.setContentText(days == 1 ? "No new video for a day. Merge your latest clips!"
						: "No new video for " + days + " days. Merge your latest clips!")
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(NOTIFICATION_ID, builder.build());
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
