/*
 * Lets the user mark time ranges of one video as segments and queues each range to be trimmed by a
 * background service. The video path comes in through the "videouripath" extra. A VideoView loads
 * it, and onPrepared then builds a pair of range seek bars plus a strip of thumbnail frames
 * through seekLayout. The Trim and Done buttons append a CustomListCutInfo to the static list
 * ActivityEditSegmentsNew.listinfo, add to the static running total totalVideoDuration, and start
 * ServiceCallFmmpeg with the range as string extras. StateObserver polls playback every 50 ms so
 * that preview playback stops at the selected maximum.
 */
package com.dorsalia.mergevideos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.dorsalia.ffmpeg.MergeAudio;
import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.ffmpeg.TrimSegments;
import com.dorsalia.mergevideos.ScalingUtilities.ScalingLogic;
import com.dorsalia.mergevideos.ui.RangePlaySeekBar;
import com.dorsalia.mergevideos.ui.RangeSeekBar;
import com.dorsalia.mergevideos.ui.RangeSeekBar.OnRangeSeekBarChangeListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

/**
 * Doubles as the MediaPlayer prepared listener, so onPrepared is the first point at which the clip
 * duration, and with it the seek bars, exist.
 */
public class ActivitySegmentCreaterNew extends Activity implements MediaPlayer.OnPreparedListener {
    /**
     * Clip length in milliseconds, set in onPrepared; it is static, so it holds the last value set
     * by any instance.
     */
    public static int MP_DURATION;
    /**
     * Static handle to the latest created instance, assigned in onCreate.
     */
    public static ActivitySegmentCreaterNew context;

    /**
     * Set only by the Done path when it queues a segment; reset to false on each onCreate.
     */
    public static boolean trimWithoutCutVideo = false;
    /**
     * Sum in milliseconds of every range queued from this screen; reset in onCreate and onDestroy
     * and sent to the service as "totalduration".
     */
    public static int totalVideoDuration = 0;
    /**
     * Static because AddTextOnButton is static and writes its label.
     */
    static Button dialogBtnAdd;
    /**
     * Progress dialog for the running trim service; static, and dismissed from Done, from its own
     * cancel button and from onStop.
     */
    public static Dialog progressdialog;
    /**
     * Result of the last checkMemory call, which every trim path reads right after calling it.
     */
    private boolean isMemoryAvailable = false;
    /**
     * Recomputed in onCreate as the shorter screen side in pixels divided by 100.
     */
    int LIST_COLUMN_SIZE = 4;
    Dialog dialog;
    /**
     * Becomes true after Trim queues a segment, which turns Done into a plain finish.
     */
    boolean Check_flag_for_Video_Already_trim_or_not = false;
    int orientation;
    Intent intent = null;
    /**
     * mintime and maxtime mirror the selected range of rb in milliseconds; the two pids are filled
     * only while the cancel handlers search running services.
     */
    int maxtime, mintime, service1Pid, service3Pid;
    RangeSeekBar<Integer> rb;
    /**
     * Display-only bar whose maximum follows the playback position; it is disabled and shown only
     * while preview plays.
     */
    RangePlaySeekBar<Integer> rbs;
    String videoPath;
    boolean flag = true;
    int count;
    ViewGroup layout;
    TextView txtStartTime, txtMidTime, txtEndTime;
    LinearLayout ll;
    PowerManager.WakeLock wl;
    String camVideoFile;
    File dir;
    private Settings setting;
    private AdView adView;
    boolean setCountFrameStatus = true;
    private String viewSource;
    private VideoView videoViewDialog;
    /**
     * One observer per activity; it drives the preview loop started from performVideoViewClick.
     */
    private StateObserver videoStateObserver = new StateObserver();
    public Button videoPlayBtn;
    Button dialogBtnTrim, dialogBtnDone;

    /**
     * Called when the activity is first created.
     */
    @SuppressLint("Wakelock")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_segment_creater_new);
        // Settings supplies the ad counters and the purchase flag read below.
        setting = Settings.getSettings(ActivitySegmentCreaterNew.this);
        trimWithoutCutVideo = false;
        // intialise data
        LIST_COLUMN_SIZE = getDimension() / 100;
        // Static and per-instance state is reset here so nothing is carried over from an earlier
        // visit to this screen.
        setCountFrameStatus = true;
        totalVideoDuration = 0;
        Check_flag_for_Video_Already_trim_or_not = false;
        context = ActivitySegmentCreaterNew.this;
        // A screen-dim wake lock keeps the display on while the user edits; it is released in
        // onDestroy.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "VideoMerge");
        if (!wl.isHeld()) {
            wl.acquire();
        }
        // Counters are increased by one per launch and stop growing once they pass their caps
        // (100000 and 1000), so they cannot grow without bound.
        if (setting.get_segmentcreater_activity_interstitial_counter_app() <= 100000) {
            setting.set_segmentcreater_activity_interstitial_counter_app(setting.get_segmentcreater_activity_interstitial_counter_app() + 1);
        }

        if (setting.get_segmentcreater_activity_init_interstitial_app() <= 1000) {
            setting.set_segmentcreater_activity_init_interstitial_app(setting.get_segmentcreater_activity_init_interstitial_app() + 1);
        }
        if (setting.get_segmentcreater_activity_init_banner_app() <= 1000) {
            setting.set_segmentcreater_activity_init_banner_app(setting.get_segmentcreater_activity_init_banner_app() + 1);
        }
        // Ads run only when the purchase flag is false.
        if (!setting.getPurchaseFlag()) {

            // ////////////////////////// Full banner and ad integration
            // ////////////////////////////
            MyResources.adsDisplayFlag(setting.get_segmentcreater_activity_interstitial(), setting.get_segmentcreater_activity_interstitial_counter_app(),
                    setting.get_segmentcreater_activity_interstitial_counter_parse(), setting.get_segmentcreater_activity_init_interstitial_app(), setting.get_segmentcreater_activity_init_interstitial_parse(),
                    setting.get_segmentcreater_activity_interstitial_app_only_once(), ActivitySegmentCreaterNew.this, 110);
            // The banner needs three things: it is enabled, the launch counter has reached the
            // stored "parse" threshold, and a network is connected.
            if (setting.get_segmentcreater_activity_banner()) {
                if (setting.get_segmentcreater_activity_init_banner_app() >= setting.get_segmentcreater_activity_init_banner_parse()) {
                    if (isOnline()) {
                        adView = (AdView) findViewById(R.id.mainadView);
                        adView.setVisibility(View.VISIBLE);
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }
                }
            }


        }
        // ////////////////////////////////////////////////////////////////////

        viewSource = getIntent().getStringExtra("videouripath");
        // The same string is used as a file path for MediaMetadataRetriever and is parsed as a URI
        // for the VideoView.
        this.videoPath = viewSource;
        videoViewDialog = (VideoView) findViewById(R.id.addcutsvideoview);
        videoPlayBtn = (Button) findViewById(R.id.videoplaybtn);
        videoPlayBtn.setVisibility(View.GONE);

        dialogBtnTrim = (Button) findViewById(R.id.btnOk);
        dialogBtnDone = (Button) findViewById(R.id.btnDone);
        dialogBtnAdd = (Button) findViewById(R.id.btnCount);

        // Only these three buttons get the press tint; the Add button does not.
        buttonEffect(videoPlayBtn);
        buttonEffect(dialogBtnTrim);
        buttonEffect(dialogBtnDone);

        txtStartTime = (TextView) findViewById(R.id.left_pointer);
        txtMidTime = (TextView) findViewById(R.id.mid_pointer);
        txtEndTime = (TextView) findViewById(R.id.right_pointer);

        // The thumbnail strip stays hidden until seekLayout fills it.
        ll = (LinearLayout) findViewById(R.id.ImgLayout);
        ll.setVisibility(View.GONE);

        // The loading dialog is shown first and dismissed in onPrepared after the video is ready.
        help_dialog();
        // Only sets the video source and listeners; the seek bars are built later, in onPrepared.
        VideoSeekBar();

        // Trim queues the selected range as one more segment and stays on this screen so more
        // ranges can be added.
        dialogBtnTrim.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // A fresh retriever per tap; it is released at the end of the handler whatever
                // branch runs.
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(videoPath);

                // checkMemory may show the low-memory alert, and that alert finishes the activity.
                checkMemory();
                if (isMemoryAvailable == true) {
                    // Ranges shorter than 1000 ms are rejected. For example, 2500 to 3200 gives
                    // 700 and shows the toast.
                    if ((maxtime - mintime) >= 1000) {
                        Bitmap bm;
                        try {
                            // getFrameAtTime takes microseconds, so mintime is scaled by 1000L,
                            // and a long avoids int overflow. The frame is cropped to a 100 dp
                            // square.
                            bm = new ScalingUtilities().createScaledBitmap(mediaMetadataRetriever.getFrameAtTime((mintime * 1000L)), convertToDp(100), convertToDp(100), ScalingLogic.CROP);
                        } catch (Exception e) {
                            // If the frame grab or scaling throws, a MINI_KIND thumbnail of the
                            // whole video is center-cropped to the same 100 dp square.
                            bm = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                            bm = ThumbnailUtils.extractThumbnail(bm, convertToDp(100), convertToDp(100));

                        }

                        // segNum is post-incremented, so with segNum 3 this entry is named
                        // "Segment 3" and segNum becomes 4.
                        ActivityEditSegmentsNew.listinfo.add(new CustomListCutInfo(mintime, maxtime, bm, videoPath, MP_DURATION, "Segment " + (ActivityEditSegmentsNew.segNum++)));

                        // The total is updated before the intent is built, so the "totalduration"
                        // extra already includes this range.
                        totalVideoDuration += (maxtime - mintime);

                        Check_flag_for_Video_Already_trim_or_not = true;

                        // The three services are stopped before the new start, so only one trim
                        // request runs; failures here are ignored.
                        try {
                            stopService(new Intent(ActivitySegmentCreaterNew.this,
                                    ServiceCallFmmpeg.class));

                            stopService(new Intent(ActivitySegmentCreaterNew.this,
                                    MergeAudio.class));

                            stopService(new Intent(ActivitySegmentCreaterNew.this,
                                    TrimSegments.class));

                        } catch (Exception e) {
                        }
                        try {
                            Intent in = new Intent(ActivitySegmentCreaterNew.this,
                                    ServiceCallFmmpeg.class);

                            // Every extra is passed as a String, with ints turned into text by
                            // appending "".
                            in.putExtra("mintime", mintime + "");
                            in.putExtra("maxtime", maxtime + "");
                            in.putExtra("videopath", videoPath);
                            in.putExtra("totalduration", totalVideoDuration + "");
                            in.putExtra("flag",
                                    "trim");
                            // segNum - 1 is the number just used in the entry's name, so with
                            // segNum 4 this sends "seg3", which matches "Segment 3".
                            in.putExtra("pos", "seg" + (ActivityEditSegmentsNew.segNum - 1));
                            startService(in);

                            // //////////// Progress bar
                            progressdialog = new Dialog(ActivitySegmentCreaterNew.this);
                            progressdialog.setContentView(R.layout.custom_progress_dialog);
                            progressdialog
                                    .setTitle("Generating VideoSegments...               ");
                            // Not cancelable, so the only ways out are the cancel button, Done and
                            // onStop.
                            progressdialog.setCancelable(false);
                            progressdialog.show();

                            // The cancel button lives in the custom_progress_dialog layout, so it
                            // is looked up on the dialog and not on the activity.
                            Button cancel = (Button) progressdialog
                                    .findViewById(R.id.btnCancel);

                            cancel.setOnClickListener(new OnClickListener() {

                                @SuppressWarnings("deprecation")
                                @Override
                                public void onClick(View v) {

                                    // Services are matched by process name: "service1" fills
                                    // service1Pid and "service3" fills service3Pid. Both start at 0 on
                                    // each tap, and only a process that matched is killed.
                                    ActivityManager _activityManager = (ActivityManager) ActivitySegmentCreaterNew.this.getSystemService(ACTIVITY_SERVICE);

                                    // Up to 1000 running services are scanned.
                                    List<RunningServiceInfo> serviceList = _activityManager
                                            .getRunningServices(1000);
                                    service1Pid = service3Pid = 0;
                                    for (int i = 0; i < serviceList.size(); i++) {
                                        if ((serviceList.get(i).process)
                                                .contains("service1"))
                                            service1Pid = serviceList.get(i).pid;

                                        if ((serviceList.get(i).process)
                                                .contains("service3"))
                                            service3Pid = serviceList.get(i).pid;
                                    }

                                    try {
                                        if (service1Pid != 0)
                                            android.os.Process.killProcess(service1Pid);

                                        if (service3Pid != 0)
                                            android.os.Process.killProcess(service3Pid);

                                        stopService(new Intent(
                                                ActivitySegmentCreaterNew.this,
                                                ServiceCallFmmpeg.class));

                                        stopService(new Intent(
                                                ActivitySegmentCreaterNew.this,
                                                TrimSegments.class));

                                        stopService(new Intent(
                                                ActivitySegmentCreaterNew.this,
                                                MergeAudio.class));
                                        // Drops the last entry of the shared list, which this
                                        // handler appended before starting the service.
                                        // totalVideoDuration and segNum are left as they are.
                                        ActivityEditSegmentsNew.listinfo
                                                .remove(ActivityEditSegmentsNew.listinfo.size() - 1);
                                        progressdialog.dismiss();


                                    } catch (Exception e) {

                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    } else {

                        Toast.makeText(ActivitySegmentCreaterNew.this,
                                "Video segment is less than 1 seconds., Pl. reselect.",
                                Toast.LENGTH_LONG).show();
                    }

                }
                // Any exception from release is swallowed so the click handler finishes normally.
                try {
                    mediaMetadataRetriever.release();
                } catch (Exception e) {
                }
            }
        });

        // Done has two modes: once Trim has queued a segment it only closes the screen; otherwise
        // it queues the current range first, as Trim does.
        dialogBtnDone.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Dismissed first so that no open dialog remains when the activity finishes.
                if (progressdialog != null) {
                    progressdialog.dismiss();
                }
                if (Check_flag_for_Video_Already_trim_or_not == true) {
                    if (progressdialog != null) {
                        progressdialog.dismiss();
                    }
                    finish();
                } else {
                    // From here the steps match the Trim handler, except that trimWithoutCutVideo
                    // is set and Check_flag_for_Video_Already_trim_or_not is left false.
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    mediaMetadataRetriever.setDataSource(videoPath);
                    checkMemory();
                    if (isMemoryAvailable == true) {
                        if ((maxtime - mintime) >= 1000) {
                            Bitmap bm;
                            try {
                                bm = new ScalingUtilities().createScaledBitmap(mediaMetadataRetriever.getFrameAtTime((mintime * 1000L)), convertToDp(100), convertToDp(100), ScalingLogic.CROP);
                            } catch (Exception e) {
                                bm = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                                bm = ThumbnailUtils.extractThumbnail(bm, convertToDp(100), convertToDp(100));

                            }

                            ActivityEditSegmentsNew.listinfo.add(new CustomListCutInfo(mintime, maxtime, bm, videoPath, MP_DURATION, "Segment " + (ActivityEditSegmentsNew.segNum++)));
                            totalVideoDuration += (maxtime - mintime);

                            // Marks that this segment came from Done without an earlier Trim.
                            trimWithoutCutVideo = true;

                            // call service

                            try {
                                stopService(new Intent(ActivitySegmentCreaterNew.this,
                                        ServiceCallFmmpeg.class));

                                stopService(new Intent(ActivitySegmentCreaterNew.this,
                                        MergeAudio.class));

                                stopService(new Intent(ActivitySegmentCreaterNew.this,
                                        TrimSegments.class));

                            } catch (Exception e) {
                            }
                            try {
                                Intent in = new Intent(
                                        ActivitySegmentCreaterNew.this,
                                        ServiceCallFmmpeg.class);

                                in.putExtra("mintime", mintime + "");
                                in.putExtra("maxtime", maxtime + "");
                                in.putExtra("videopath", videoPath);
                                in.putExtra("totalduration", totalVideoDuration + "");
                                in.putExtra("flag",
                                        "trim");
                                // The same segNum - 1 pairing as in Trim, so the "pos" extra names
                                // the entry just added.
                                in.putExtra("pos",
                                        "seg"
                                                + (ActivityEditSegmentsNew.segNum - 1));
                                startService(in);

                                // //////////// Progress bar
                                progressdialog = new Dialog(ActivitySegmentCreaterNew.this);
                                progressdialog
                                        .setContentView(R.layout.custom_progress_dialog);
                                progressdialog
                                        .setTitle("Generating VideoSegments...               ");
                                progressdialog.setCancelable(false);
                                progressdialog.show();

                                Button cancel = (Button) progressdialog
                                        .findViewById(R.id.btnCancel);

                                // Cancel kills any process named like "service1" or "service3",
                                // stops the three services, drops the newest list entry and closes
                                // the dialog, all in one try block.
                                cancel.setOnClickListener(new OnClickListener() {

                                    @SuppressWarnings("deprecation")
                                    @Override
                                    public void onClick(View v) {

                                        ActivityManager _activityManager = (ActivityManager) ActivitySegmentCreaterNew.this
                                                .getSystemService(ACTIVITY_SERVICE);
                                        List<RunningServiceInfo> serviceList = _activityManager
                                                .getRunningServices(1000);
                                        service1Pid = service3Pid = 0;
                                        for (int i = 0; i < serviceList.size(); i++) {
                                            if ((serviceList.get(i).process)
                                                    .contains("service1"))
                                                service1Pid = serviceList.get(i).pid;

                                            if ((serviceList.get(i).process)
                                                    .contains("service3"))
                                                service3Pid = serviceList.get(i).pid;
                                        }

                                        try {
                                            if (service1Pid != 0)
                                                android.os.Process.killProcess(service1Pid);

                                            if (service3Pid != 0)
                                                android.os.Process.killProcess(service3Pid);

                                            stopService(new Intent(
                                                    ActivitySegmentCreaterNew.this,
                                                    ServiceCallFmmpeg.class));

                                            stopService(new Intent(
                                                    ActivitySegmentCreaterNew.this,
                                                    TrimSegments.class));

                                            stopService(new Intent(
                                                    ActivitySegmentCreaterNew.this,
                                                    MergeAudio.class));
                                            // Any exception in an earlier step skips this removal
                                            // and the dismiss, because everything shares one
                                            // catch.
                                            ActivityEditSegmentsNew.listinfo
                                                    .remove(ActivityEditSegmentsNew.listinfo.size() - 1);
                                            progressdialog.dismiss();

                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            } catch (Exception e) {
                            }
                        } else {
                            // This branch only shows a toast; the activity stays open so the range
                            // can be chosen again.
                            Toast.makeText(ActivitySegmentCreaterNew.this,
                                    "Segment is less then one sec.",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                    // Released whether or not a segment was queued.
                    try {
                        mediaMetadataRetriever.release();
                    } catch (Exception e) {
                    }
                }
            }
        });


        dialogBtnAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

            }
        });

    }

    /**
     * Gives a view a pressed tint: the background gets a color filter on ACTION_DOWN, and the
     * filter is cleared on ACTION_UP.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The view must have a background drawable, or getBackground returns null
                        // here.
                        v.getBackground().setColorFilter(0xe0f47521, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the button's click listener
                // still fires.
                return false;
            }
        });
    }

    // //////////////////////////Video view method ////////////////////////

    public void VideoSeekBar() {
        // Preparing the URI ends in onPrepared on this activity, and that is where the range and
        // the thumbnails are set up.
        videoViewDialog.setVideoURI(Uri.parse(videoPath));
        videoViewDialog.setOnPreparedListener(this);
        // Any playback error closes the screen.
        videoViewDialog.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                ActivitySegmentCreaterNew.this.finish();
                return false;
            }
        });

        // The play button stays hidden until seekLayout shows it.
        videoPlayBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                performVideoViewClick();
            }
        });

    }

    /**
     * Formats milliseconds as minutes and two-digit seconds, with leftover milliseconds dropped.
     * 125000 gives "02:05" when the flag is set and "2:05" when it is not; minutes are not wrapped
     * into hours, so 3723000 gives "62:03".
     */
    public static String getTimeForTrackFormat(int timeInMills, boolean display2DigitsInMinsSection) {
        int minutes = timeInMills / (1000 * 60);
        int seconds = (timeInMills - (minutes * 60 * 1000)) / 1000;

        String result = "";
        // With the flag set, a leading zero is added only below 10 minutes, so 600000 gives
        // "10:00".
        result += display2DigitsInMinsSection && minutes < 10 ? "0" : "";
        result += minutes + ":";
        if (seconds < 10) {
            result += "0" + seconds;
        } else {
            result += seconds;
        }

        return result;
    }

    /**
     * Toggles preview playback of the selected range; both branches rewind to the range start so
     * each play covers the whole range.
     */
    private void performVideoViewClick() {

        // Pausing also seeks back to the range start and hides the progress bar.
        if (this.videoViewDialog.isPlaying()) {
            this.videoViewDialog.pause();
            this.videoViewDialog.seekTo(this.rb.getSelectedMinValue());
            this.videoPlayBtn.setBackgroundResource(R.drawable.video_play);
            rbs.setVisibility(View.INVISIBLE);
        } else {
            // Playback starts at rb's minimum and the observer stops it at rb's maximum.
            this.videoViewDialog.seekTo(this.rb.getSelectedMinValue());
            this.videoViewDialog.start();
            // The progress bar's maximum is set to the current position at once, and the observer
            // keeps updating it.
            rbs.setSelectedMaxValue(videoViewDialog.getCurrentPosition());
            videoStateObserver.startVideoProgressObserving();
            videoPlayBtn.setBackgroundResource(R.drawable.video_pause);
            rbs.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns pixels for a dp value, rounded to nearest: 100 dp at density 2.0 gives 200.5, which
     * truncates to 200, and at density 1.5 gives 150.5, which becomes 150.
     */
    private int convertToDp(int dpValue) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The result goes into isMemoryAvailable, and nothing is returned; callers read the field
     * right after the call.
     */
    private void checkMemory() {
        /*
         * sets isMemoryAvailable to true when more than about 150 MB are free
		 */
        isMemoryAvailable = false;

        // The secondary volume is checked only below KitKat and only when SECONDARY_STORAGE is
        // set; otherwise only primary external storage is checked.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT && System.getenv("SECONDARY_STORAGE") != null) {
            if (System.getenv("SECONDARY_STORAGE") != null) {
                String file_path = new StringBuilder()
                        .append(System.getenv("SECONDARY_STORAGE"))
                        .append("/MergedVideos").toString();
                File dir = new File(file_path);

                File secondaryStorage = new File(System.getenv("SECONDARY_STORAGE"));

                // The secondary volume passes above 150000000 bytes; if it does not, primary
                // storage is tried before giving up.
                long freeSize = secondaryStorage.getFreeSpace();
                if (freeSize > 150000000l) {
                    isMemoryAvailable = true;
                } else {
                    try {
                        // The int block count and block size are cast to long before multiplying,
                        // so large volumes do not overflow.
                        StatFs stat = new StatFs(Environment
                                .getExternalStorageDirectory().getPath());
                        long bytesAvailable = (long) stat.getAvailableBlocks()
                                * (long) stat.getBlockSize();
                        // Bytes are divided by 1048576 to get MiB, so the primary check needs more
                        // than 150 MiB. For example, 100000 blocks of 4096 bytes give 409600000
                        // bytes, which is 390 MiB and passes.
                        long megAvailable = bytesAvailable / 1048576;
                        if (megAvailable > 150) {
                            isMemoryAvailable = true;
                        } else {
                            isMemoryAvailable = false;
                            memoryAlert();
                        }
                    } catch (Exception e) {
                        isMemoryAvailable = false;

                    }
                }
            }
        } else {
            // Same primary-storage check as the fallback above; a StatFs failure counts as no
            // space and shows no alert.
            try {
                StatFs stat = new StatFs(Environment
                        .getExternalStorageDirectory().getPath());
                long bytesAvailable = (long) stat.getAvailableBlocks()
                        * (long) stat.getBlockSize();
                long megAvailable = bytesAvailable / 1048576;
                if (megAvailable > 150) {
                    isMemoryAvailable = true;
                } else {
                    isMemoryAvailable = false;
                    memoryAlert();
                }
            } catch (Exception e) {
                isMemoryAvailable = false;

            }
        }
    }

    // ///////////////////////////////////////////////////////

    public void memoryAlert() {
        // Both buttons dismiss the dialog and finish this activity, so after a low-memory alert
        // the screen always closes.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ActivitySegmentCreaterNew.this);
        alertDialog.setTitle("Warning");
        alertDialog.setIcon(R.drawable.ic_launcher);
        // Not cancelable, so back cannot dismiss the alert and leave the screen open.
        alertDialog.setCancelable(false);
        alertDialog
                .setMessage("Low Memory.\nPlease create more space in your device and retry.");
        alertDialog.setPositiveButton("Exit App!",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();
                        ActivitySegmentCreaterNew.this.finish();
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        ActivitySegmentCreaterNew.this.finish();
                    }
                });
        alertDialog.create().show();
    }

    /**
     * Rebuilds the range controls for the current clip: any earlier bars are dropped, rb
     * (editable) and rbs (playback display) are created over 0 to MP_DURATION, and a strip of
     * frame thumbnails is filled in.
     */
    public void seekLayout(final int min, final int max) {
        // The labels start at 0, the full length and the full length, which matches a full range
        // of 0 to MP_DURATION.
        txtStartTime.setText("" + getTimeForTrackFormat(0, true));
        txtEndTime.setText("" + getTimeForTrackFormat(MP_DURATION, true));
        txtMidTime.setText("" + getTimeForTrackFormat(0 + MP_DURATION,
                true));
        // Clearing the old layout lets seekLayout run again without stacking a second pair of
        // bars.
        if (layout != null) {
            layout.removeAllViews();
            layout = null;
            rb = null;
            rbs = null;
        }
        layout = (ViewGroup) findViewById(R.id.seekLayout);

        // Standard minimum and maximum values
        rb = new RangeSeekBar<Integer>(0, MP_DURATION, this);
        // rbs shares rb's bounds so the playback position lines up with the selected range.
        rbs = new RangePlaySeekBar<Integer>(0, MP_DURATION, this);
        // On each range change, preview playback is paused, the labels show start, end and length,
        // and the video seeks to whichever thumb moved.
        rb.setOnRangeSeekBarChangeListener(new OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {

                if (videoViewDialog.isPlaying()) {
                    videoViewDialog.pause();
                    videoPlayBtn.setBackgroundResource(R.drawable.video_play);
                }

                txtStartTime.setText("" + getTimeForTrackFormat(minValue, true));
                txtEndTime.setText("" + getTimeForTrackFormat(maxValue, true));
                txtMidTime.setText("" + getTimeForTrackFormat(maxValue - minValue, true));
                // This test must run before mintime and maxtime are updated. If the max is
                // unchanged the min thumb moved, so the view shows minValue. Otherwise, if the min
                // is unchanged, it shows maxValue.
                if (maxtime == maxValue) {
                    videoViewDialog.seekTo(minValue);
                } else if (mintime == minValue) {
                    videoViewDialog.seekTo(maxValue);
                }
                // These fields are what the Trim and Done handlers read.
                mintime = minValue;
                maxtime = maxValue;
                rbs.setSelectedMinValue(minValue);
                rbs.setSelectedMaxValue(maxValue);

            }
        });

        // rbs is added before rb, so rb is the later child of the layout.
        layout.addView(rbs);
        layout.addView(rb);
        // Setting the values in code is not reported to the listener, so mintime and maxtime are
        // set by the caller, as onPrepared does.
        rb.setSelectedMinValue(min);
        rb.setSelectedMaxValue(max);
        rbs.setSelectedMinValue(min);
        rbs.setSelectedMaxValue(max);
        // rbs is for display only: it takes no touches and is shown only during preview.
        rbs.setEnabled(false);
        rbs.setVisibility(View.INVISIBLE);

        // Each thumbnail slot is 38 dp square with equal weight, so the strip shares its width
        // evenly.
        LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(convertToDp(38), convertToDp(38), 1.0f);
        vp.gravity = Gravity.CENTER;

        // If setDataSource fails, the loop below still runs with the same retriever.
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(this.videoPath);
        } catch (Exception e) {
            // Assume this is a corrupt video file.
        }

        // A shorter side of 720 px at density 2.0 makes one slot 76 px, so (720 - 40) / 76 = 8
        // slots. The 40 is subtracted in pixels, not dp.
        int slotCount = (getDimension() - 40) / convertToDp(38);

        ImageView[] imageView = new ImageView[slotCount];
        int k = 0;
        ll.setVisibility(View.VISIBLE);
        ll.removeAllViews();
        Bitmap bi;
        // Each frame is center-cropped to 50 by 50 pixels before it becomes the slot's background.
        for (int i = 0; i < slotCount; i++) {
            imageView[i] = new ImageView(this);
            imageView[i].setLayoutParams(vp);
            // getFrameAtTime takes microseconds while k is in milliseconds, hence k * 1000L, a long
            // so that clips past about 35 minutes do not overflow. With MP_DURATION 60000 and 8
            // slots, k steps by 7500 ms and frames are taken at 0, 7.5 s and so on up to 52.5 s,
            // so the last slot never shows the final frame.
            bi = ThumbnailUtils.extractThumbnail(mediaMetadataRetriever.getFrameAtTime((k * 1000L)), 50, 50);
            k = k + (MP_DURATION / slotCount);
            Drawable d = new BitmapDrawable(getResources(), bi);
            imageView[i].setBackgroundDrawable(d);
            ll.addView(imageView[i]);
        }
        // The retriever is released once all slots are filled.
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }

        // The play control appears only after the bars exist, since performVideoViewClick reads rb
        // and rbs.
        videoPlayBtn.setVisibility(View.VISIBLE);
    }

    // /////////////////////////////////////////////////////////////////////////////

    private int getDimension() {
        // Returns the shorter side of the display in pixels, so the value is the same in portrait
        // and landscape.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        if (width > height) {
            width = height;
        }
        return width;
    }

    /**
     * Scales by the horizontal physical dpi and not by the density bucket: with xdpi 320, 10 dp
     * gives 20 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * Removes every entry whose segment name matches nm, ignoring case.
     */
    public void deleteItem(String nm) {
        for (int i = 0; i < ActivityEditSegmentsNew.listinfo.size(); i++) {
            if (ActivityEditSegmentsNew.listinfo.get(i).getSegName()
                    .equalsIgnoreCase(nm)) {
                ActivityEditSegmentsNew.listinfo.remove(i);
                // Stepping back after a removal re-checks the element that moved into slot i, so
                // adjacent matches are all removed.
                i--;
            }
        }
    }

    /**
     * Get called when the video file is prepared for playing Set the max. minimum value for the seekbar.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        // The range starts as the whole clip, so the Trim button works without moving a thumb.
        mintime = 0;
        maxtime = mp.getDuration();
        MP_DURATION = mp.getDuration();
        // seekLayout reads MP_DURATION, so it must be assigned first.
        seekLayout(0, MP_DURATION);
        // The view is started and paused at once, then left paused 300 ms into the clip.
        videoViewDialog.start();
        videoViewDialog.pause();
        videoViewDialog.seekTo(300);
        try {
            videoPlayBtn.setVisibility(View.VISIBLE);
            // Any exception here is ignored, so a failed dismiss never breaks the prepare
            // callback.
            if (dialog.isShowing() || dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public void help_dialog() {
        // Built fresh on each call and stored in dialog so onPrepared can dismiss it.
        dialog = new Dialog(ActivitySegmentCreaterNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_progressdialog);
        // Not cancelable, so the user waits until preparation ends or an error closes the screen.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen dismisses the progress dialog; the trim service keeps running.
        if (progressdialog != null) {
            progressdialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // The ad view follows the activity's pause and resume, and it is destroyed in onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // intialise data
        totalVideoDuration = 0;
        // The running total is reset so a later visit starts from zero.
        if (adView != null) {
            adView.destroy();
        }
        // Releases the wake lock taken in onCreate, but only if it is still held.
        if (wl.isHeld()) {
            wl.release();
        }
        super.onDestroy();
    }


    /**
     * Sets the Add label to the number of list entries whose path equals videoPath, ignoring case:
     * two matching segments give "Add (2)". It is static and writes the static button, so it needs
     * an instance to have run onCreate first.
     */
    public static void AddTextOnButton(String videoPath) {
        int k = 0;
        // Counts across the whole shared list, so entries from other videos are skipped by the
        // path test.
        for (int i = 0; i < ActivityEditSegmentsNew.listinfo.size(); i++) {
            if (ActivityEditSegmentsNew.listinfo.get(i).getPathInfo()
                    .equalsIgnoreCase(videoPath)) {
                k++;
            }
        }
        dialogBtnAdd.setText("Add (" + k + ")");
    }

    /**
     * This is the key thing, an Handler with custom "message" handling which will start a new "observer" that will check every 50 ms if the time of the video file has reached the max. seekbar
     * position, if yes then it will pause the video file and set it to the min. seekbar position, so it seems it has been looped. Start observing the progress of the playing video, if its time position is
     * over the max. seekbar value Then it will pause the video and seek to the min. seekbar value
     *
     */
    @SuppressLint("HandlerLeak")
    private class StateObserver extends Handler {
        /**
         * True while a poll message is queued; it keeps a second start from queuing a second poll.
         */
        private boolean alreadyStarted = false;
        /**
         * Each 50 ms repost runs this, which goes back through the alreadyStarted guard.
         */
        private Runnable observerWork = new Runnable() {
            public void run() {
                startVideoProgressObserving();
            }
        };

        /**
         * Queues one message at once; handleMessage then reschedules itself for as long as
         * playback stays inside the range.
         */
        private void startVideoProgressObserving() {
            if (!alreadyStarted) {
                alreadyStarted = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Reset first so the delayed runnable can queue the next poll.
            alreadyStarted = false;

            // The progress bar's maximum follows the playback position on every poll.
            rbs.setSelectedMaxValue(videoViewDialog.getCurrentPosition());
            // Polling goes on only while the video plays and has not reached rb's selected
            // maximum. For a range of 2000 to 5000, a position of 4980 reposts, and 5030 stops.
            if (videoViewDialog.isPlaying()
                    && videoViewDialog.getCurrentPosition() < rb.getSelectedMaxValue()) {
                rbs.setVisibility(View.VISIBLE);
                this.postDelayed(observerWork, 50);
            } else {
                // Once the range end is reached the video is paused and rewound to the range
                // start, ready to play again.
                if (videoViewDialog.isPlaying()) {
                    videoViewDialog.pause();
                    videoPlayBtn.setBackgroundResource(R.drawable.video_play);
                    videoViewDialog.seekTo(rb.getSelectedMinValue());
                    rbs.setSelectedMinValue(rb.getSelectedMinValue());
                    rbs.setVisibility(View.INVISIBLE);
                }
                // This also covers playback that stopped on its own: the play icon is restored and
                // the progress bar hidden.
                if (!videoViewDialog.isPlaying()) {
                    videoPlayBtn.setBackgroundResource(R.drawable.video_play);

                    rbs.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
