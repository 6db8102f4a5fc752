/*
 * Home screen of a video-merging app. onCreate empties a temporary segment folder, writes a
 * bundled raw resource into the MergedVideos folder and bumps launch counters in Settings that
 * drive the upgrade and rating prompts. For users without a purchase it also loads interstitial,
 * banner and native ads. Its buttons open camera capture, a gallery picker, the output studio
 * list, a store search, a share chooser, a settings screen and an upgrade screen. Captured or
 * picked clips come back through onActivityResult, which reads their duration and sends clips over
 * 1500 ms to the segment editor. Many members are static and read the static context and settings
 * set in onCreate, so the static helpers work only after this activity has been created.
 */
package com.dorsalia.mergevideos;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.mergevideos.medialibraryvideo.BucketEntry;
import com.dorsalia.mergevideos.medialibraryvideo.BucketGridAdapterVideo;
import com.dorsalia.mergevideos.medialibraryvideo.GridViewAdapterVideo;
import com.dorsalia.mergevideos.medialibraryvideo.NavigationActivity;
import com.dorsalia.mergevideos.outputlist.ActivityVideoGridNew;
import com.dorsalia.mergevideos.outputlist.VideoAdapterGridUsingArrayList;
import com.dorsalia.mergevideos.outputlist.VideoAdapterUsingArrayList;
import com.dorsalia.mergevideos.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the listener for both the native ads manager (onAdsLoaded, onAdError) and each native
 * ad (onAdClicked, onAdLoaded, onError); of these callbacks, only onAdsLoaded has a body that does
 * work.
 */
public class ActivityMainOptions extends Activity implements NativeAdsManager.Listener, AdListener {

    /**
     * Holds the top native ad. setBitmapTop assigns it once the ad view is attached, and onResume
     * hides it after a purchase.
     */
    private static LinearLayout nativeAdContainer;
    AdView adView;
    ImageView  imgtop,  imgAppTitle;
    Button btnBack,btnUpgrade;
    LinearLayout btnCam, btnGallery, btnStudio, btnMoreapps, btnShare, btnSettings;
    public GridViewAdapterVideo mGridAdapterVideo;
    public BucketGridAdapterVideo mBucketAdaptervideo;
    public View dialogView;
    /**
     * Cleared in onPause, so an interstitial that finishes loading after the activity has left the
     * foreground never reaches MyResources.adsDisplayFlag.
     */
    public boolean adflag = true;
    public GridView imagegrid;
    /**
     * initVideo sets this to 1 after it fills the bucket grid.
     */
    public int flag_isshowallbucekets = 1;
    public List<Integer> videoBucketList = new ArrayList<Integer>();
    public List<String> videouri = new ArrayList<String>();
    public int flag_isshowallbuceketsOutput = 1;
    public static VideoAdapterGridUsingArrayList videoAdapter;
    public static VideoAdapterUsingArrayList videoAdapterList;
    public TextView pText;
    public TextView pTextMsg;
    /**
     * The one native ad taken from listNativeAdsManager in onAdsLoaded. The top and exit ad views
     * share it, and onBackPressed reads it.
     */
    public static com.facebook.ads.NativeAd ad = null;
    /**
     * Top ad view inflated by preloadTopAds and placed into nativeAdContainer by setBitmapTop.
     */
    public static View adViewTopLayout = null;
    /**
     * Exit ad view built by preloadExitAds. onBackPressed opens the exit screen only while this is
     * non-null.
     */
    public static View adViewExitLayout = null;
    public static View adViewLayout = null;
    public static ActivityMainOptions navigation = null;
    /**
     * Kept static so the listener's onAdClosed can reload this same instance after each display.
     */
    public static InterstitialAd interstitial;

    public RelativeLayout primaryLayout;
    public Cursor videoCursor;

    /**
     * Fallback timer that dismisses the startup progress dialog after 4000 ms if onAdsLoaded has
     * not already done so.
     */
    Timer dialogTimer;
    public static int isBucketload = 2;
    /**
     * Created with a request for one ad. The gallery and studio buttons recreate it when it has
     * not loaded yet.
     */
    public static NativeAdsManager listNativeAdsManager;
    /**
     * Result of the last ping in createHandler. Ads are requested only when it is true.
     */
    public static boolean facebookAdsFlag = false;
    Dialog dialog;
    /**
     * Non-cancelable progress dialog shown while native ads load at startup.
     */
    Dialog dialogFirst;
    public static int listFirstPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_screen_new);
        // Set to true here and consumed at the MyResources.queryOnNextStart check below. onStart, which
        // follows onCreate, then sees false, so setQueryFireTime runs once per creation.
        MyResources.queryOnNextStart = true;
        // Static helpers such as convertToDp, isOnline, genratedVidCount and listOfVideos read this
        // static context, so it must be assigned before any of them run.
        context = this;
        navigation = this;
        // Settings is static so that static helpers such as listOfVideos, genratedVidCount and
        // setBitmapTop can reach it. It must be set before any of them run.
        settings = Settings.getSettings(this);
        // Writes the raw resource to getaudiopath() on every creation, which also creates the
        // MergedVideos folder as a side effect. The boolean result is ignored here.
        saveAs();
        MyResources.Myoutputpath = "";
        try {
            // The videoseg folder is deleted on each creation, right after freeFile empties the
            // text file at ServiceCallFmmpeg.getVideoTextFilePath1(). Any exception, such as a
            // missing folder, is ignored.
            String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoseg";
            File dleteDir = new File(file_path);

            freeFile();
            DeleteRecursive(dleteDir);

        } catch (Exception e) {
        }

        try {
            // Before KitKat, a secondary card named by the SECONDARY_STORAGE variable may hold its
            // own videoseg folder, so that one is cleared as well inside its own try.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                String file_path = System.getenv("SECONDARY_STORAGE") + "/videoseg";
                File dleteDir = new File(file_path);

                freeFile();
                DeleteRecursive(dleteDir);
            }


        } catch (Exception e) {
        }
        // Runs before any ad setup, so the upgrade screen or the rating dialog can open on this
        // launch. See setRateInappPlan for the counter cycle.
        setRateInappPlan();
        // Turned off while this screen is in use. onBackPressed turns it on again before starting
        // CheckRecentRun.
        settings.setEnable(false);
        settings.setDayCount(0);

        // getVersionCodeSetUnset stays true until the first successful read. The previous version
        // name is therefore stored once and then left alone, while the block below overwrites the
        // new version name on every creation.
        if (settings.getVersionCodeSetUnset()) {
            PackageManager manager = this.getPackageManager();
            PackageInfo info = null;
            try {
                info = manager.getPackageInfo(this.getPackageName(), 0);
                String versionName = info.versionName;
                settings.setPrevVersionCode(versionName);
                settings.setVersionCodeSetUnset(false);
            } catch (PackageManager.NameNotFoundException e) {

            }
        }


        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            String versionName = info.versionName;
            settings.setNewVersionCode(versionName);
        } catch (PackageManager.NameNotFoundException e) {

        }


        // Native-ad setup runs only for unpurchased, connected users with at least one screen's
        // native-ad switch on. The bucket grid and output list are built inside this block, so
        // without these conditions they are not built on this screen.
        if (!settings.getPurchaseFlag() && isOnline() && (settings.get_navigation_activity_native_ads_1() || settings.get_ActivityFirstScreen_activity_native_ads() || settings.get_dialog_exitApp_native_ads() || settings.get_ActivityOutPutList_activity_native_ads_1() || settings.get_ActivityEditScreenScreen_activity_native_ads() || settings.get_ActivityAudioGallery_native_ads_1() || settings.get_dialog_genration_video_native_ads())) {
            imagegrid = (GridView) findViewById(R.id.gridview12);
            initVideo();
            init_phone_video_grid();
            // Requests one ad. loadAds itself is called from the background thread in
            // createHandler, and the result arrives in onAdsLoaded.
            listNativeAdsManager = new NativeAdsManager(this, getString(R.string.fbNative), 1);
            listNativeAdsManager.setListener(this);
            createHandler();
            // The progress dialog is shown first, and the timer makes sure it closes after 4
            // seconds. onAdsLoaded can close it sooner and cancel the timer.
            openDialog();
            dialogTimer = new Timer();
            dialogTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    if (dialogFirst != null) {
                        dialogFirst.dismiss();
                        dialogTimer.cancel();
                    }

                }
            }, 4000);
        }

        ((MyTracker) getApplication()).getTracker(MyTracker.TrackerName.APP_TRACKER);


        if (MyResources.queryOnNextStart) {
            MyResources.setQueryFireTime(this);
            MyResources.queryOnNextStart = false;
        }
        // Each launch counter grows by one per creation while it is at most its limit, so it stops
        // at 100001 or 1001. MyResources.adsDisplayFlag and the banner check below compare these
        // counters with the matching _parse values.
        if (settings.get_main_activity_interstitial_counter_app() <= 100000) {
            settings.set_main_activity_interstitial_counter_app(settings.get_main_activity_interstitial_counter_app() + 1);
        }


        if (settings.get_main_activity_init_interstitial_app() <= 1000) {
            settings.set_main_activity_init_interstitial_app(settings.get_main_activity_init_interstitial_app() + 1);
        }
        if (settings.get_main_activity_init_banner_app() <= 1000) {
            settings.set_main_activity_init_banner_app(settings.get_main_activity_init_banner_app() + 1);
        }


        // Ads are set up only when no purchase is recorded. Any exception during setup leaves the
        // screen without ads instead of failing onCreate.
        try {
            if (!settings.getPurchaseFlag()) {
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(getString(R.string.adMobint));


                try {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitial.loadAd(adRequest);
                } catch (Exception e) {

                }


                interstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // When an interstitial arrives while the activity is still in front,
                        // MyResources.adsDisplayFlag uses the switch, the app and _parse counters
                        // and the only-once setting to decide whether to show it.
                        if (adflag) {
                            MyResources.adsDisplayFlag(settings.get_main_activity_interstitial(), settings.get_main_activity_interstitial_counter_app(), settings.get_main_activity_interstitial_counter_parse(), settings.get_main_activity_init_interstitial_app(), settings.get_main_activity_init_interstitial_parse(), settings.get_main_activity_interstitial_app_only_once(), ActivityMainOptions.this, 102);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorcode) {

                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        // Reloads after each close, so the same static interstitial has a fresh ad
                        // ready for the next trigger.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        interstitial.loadAd(adRequest);
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }
                });

                // The banner loads only when its switch is on and this screen's init counter has
                // reached the _parse threshold. For example, if the counter starts at 0 and the
                // threshold is 3, the third creation is the first that can load it. Offline, the
                // banner view is hidden instead.
                if (settings.get_main_activity_banner() && settings.get_main_activity_init_banner_app() >= settings.get_main_activity_init_banner_parse()) {
                    adView = (AdView) findViewById(R.id.mainadView);
                    if (isOnline()) {
                        adView.setVisibility(View.VISIBLE);
                        AdRequest adRequest2 = new AdRequest.Builder().build();
                        adView.loadAd(adRequest2);
                    } else {
                        adView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {

        }


        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/FVGranada-regular.ttf");
        TextView appTitle = (TextView) findViewById(R.id.appTitle);
        appTitle.setTypeface(tf);


        imgtop = (ImageView) findViewById(R.id.imgtop);
        imgAppTitle = (ImageView) findViewById(R.id.appTitletxt);

        int mWidth = getResources().getDisplayMetrics().widthPixels;
        int heightPixels = getResources().getDisplayMetrics().heightPixels;


        // Decodes and crops the title background off the UI thread; see setNameBitmap.
        setNameBitmap(imgAppTitle, mWidth);

        btnCam = (LinearLayout) findViewById(R.id.btnCam);
        btnGallery = (LinearLayout) findViewById(R.id.btnGallery);
        btnStudio = (LinearLayout) findViewById(R.id.btnStudio);
        btnMoreapps = (LinearLayout) findViewById(R.id.btnMoreApps);
        btnShare = (LinearLayout) findViewById(R.id.btnShare);
        btnSettings = (LinearLayout) findViewById(R.id.btnSettings);

        btnUpgrade = (Button) findViewById(R.id.UpgradeButton);


        // Each button gets a press tint. The touch listener returns false, so the click listeners
        // set below still fire.
        buttonEffect(btnCam);
        buttonEffect(btnGallery);
        buttonEffect(btnStudio);
        buttonEffect(btnMoreapps);
        buttonEffect(btnShare);
        buttonEffect(btnSettings);
        buttonEffect(btnUpgrade);



        myStudioText = (TextView) findViewById(R.id.myStudioText);
        // Needs myStudioText assigned just above, because genratedVidCount writes the count into
        // it.
        genratedVidCount();

        btnCam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {


                // Each capture goes to a new timestamped file in VidMerge_CamCapture, with the
                // folder created on demand, so earlier recordings are never overwritten.
                String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VidMerge_CamCapture";
                dir = new File(file_path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                camVideoFile = dir.getAbsolutePath() + "/Vid_Cam" + System.currentTimeMillis() + ".mp4";
                File mediaFile = new File(camVideoFile);


                // The capture intent is first limited to the package found by getCamPackage. If
                // launching it throws, for example when no activity in that package handles it,
                // the same intent is sent without a package so any camera app can answer.
                try {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // videoUri is kept in a field because the camera writes to this file and
                    // onActivityResult reads its path back.
                    videoUri = Uri.fromFile(mediaFile);
                    intent.setPackage(getCamPackage());
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                } catch (Exception e) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    videoUri = Uri.fromFile(mediaFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                    startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);

                }

            }

        });


        btnGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // If the native ads manager has not loaded by the time the user leaves for the
                // gallery, it is replaced with a fresh one bound to this activity. loadAds is not
                // called on the new manager here.
                if (!settings.getPurchaseFlag() && isOnline() && (settings.get_navigation_activity_native_ads_1() || settings.get_ActivityFirstScreen_activity_native_ads() || settings.get_dialog_exitApp_native_ads() || settings.get_ActivityOutPutList_activity_native_ads_1() || settings.get_ActivityEditScreenScreen_activity_native_ads() || settings.get_ActivityAudioGallery_native_ads_1() || settings.get_dialog_genration_video_native_ads()) && listNativeAdsManager != null) {
                    if (!listNativeAdsManager.isLoaded()) {
                        listNativeAdsManager.setListener(null);
                        listNativeAdsManager = null;
                        System.gc();
                        listNativeAdsManager = new NativeAdsManager(ActivityMainOptions.this, getString(R.string.fbNative), 1);
                        listNativeAdsManager.setListener(ActivityMainOptions.this);
                    }
                }

                Intent intent = new Intent(ActivityMainOptions.this, NavigationActivity.class);
                // NavigationActivity returns the chosen file through its static videoUri, which
                // onActivityResult reads under RESULT_LOAD_VIDEO.
                startActivityForResult(intent, RESULT_LOAD_VIDEO);

            }

        });

        btnStudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Same replacement of an unloaded native ads manager as the gallery button, done
                // before the studio list opens.
                if (!settings.getPurchaseFlag() && isOnline() && (settings.get_navigation_activity_native_ads_1() || settings.get_ActivityFirstScreen_activity_native_ads() || settings.get_dialog_exitApp_native_ads() || settings.get_ActivityOutPutList_activity_native_ads_1() || settings.get_ActivityEditScreenScreen_activity_native_ads() || settings.get_ActivityAudioGallery_native_ads_1() || settings.get_dialog_genration_video_native_ads()) && listNativeAdsManager != null) {
                    if (!listNativeAdsManager.isLoaded()) {
                        listNativeAdsManager.setListener(null);
                        listNativeAdsManager = null;
                        System.gc();
                        listNativeAdsManager = new NativeAdsManager(ActivityMainOptions.this, getString(R.string.fbNative), 1);
                        listNativeAdsManager.setListener(ActivityMainOptions.this);
                    }
                }

                Intent mainIntent = new Intent(ActivityMainOptions.this, ActivityVideoGridNew.class);
                startActivity(mainIntent);

            }
        });

        btnMoreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // Opens the store app's publisher search. If no activity handles the market
                    // scheme, the same search opens as a web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Studio")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:Sample+Studio")));
                }

            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("text/plain");
                // Shares a fixed promotional text plus the app's store link through the system
                // chooser.
                share.putExtra(android.content.Intent.EXTRA_TEXT, "Start Creating Trending Videos With Merge Videos Editor!" + "\n\n" + "https://play.google.com/store/apps/details?id=com.dorsalia.mergevideos");
                startActivity(Intent.createChooser(share, "Share Merge Videos Editor with your friends!"));
            }
        });

        btnSettings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                Intent intent = new Intent(ActivityMainOptions.this, transitionsClass.class);
                startActivity(intent);


            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                startActivity(new Intent(ActivityMainOptions.this,InAppActivity.class));


            }
        });


        // Only unpurchased users get the home-key watcher. A home press sets queryOnNextStart, so
        // the next onStart calls MyResources.setQueryFireTime.
        if (!settings.getPurchaseFlag()) {

            HomeWatcher mHomeWatcher = new HomeWatcher(this);
            mHomeWatcher.setOnHomePressedListener(new OnHomePressedListener() {

                @Override
                public void onHomePressed() {
                    MyResources.queryOnNextStart = true;
                }

                @Override
                public void onHomeLongPressed() {
                }
            });
            mHomeWatcher.startWatch();
        }
    }

    /**
     * Request codes for camera capture, the gallery pick and the segment editor. The exit screen
     * separately uses the literal 3231.
     */
    private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 2;
    private static final int RESULT_LOAD_VIDEO = 12;
    private static final int RESULT_ACTIVITY = 1111;
    private Uri videoUri;
    private String videoPath;
    String camVideoFile;
    File dir;
    /**
     * Static reference to this activity, used by every static helper. It is replaced on each
     * creation.
     */
    public static ActivityMainOptions context;
    static Settings settings;
    public static ProgressBar pbarH;
    private static Cursor videocursor;
    static ListView imagegridOutput;
    static GridView videolist;
    static TextView emptyMsgText,myStudioText;
    /**
     * Shared count of output videos, written by both listOfVideos and init_phone_video_grid.
     */
    static int count;

    // The camera's output file is kept in the saved state, as the process may be killed while
    // the camera app records.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("videoUri", videoUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the pending capture path after a process restart, so onActivityResult can still
        // read the recorded file.
        videoUri = savedInstanceState.getParcelable("videoUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // videoUri was set just before launching the capture intent and holds a file path, not a
        // content URI. The duration metadata is in milliseconds. Clips over 1500 ms go to the
        // editor, and shorter clips trigger the re-record prompt. A missing or unparsable duration
        // shows the failed-recording toast.
        if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                String u = videoUri.getPath();
                videoPath = u.trim();

                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    String time = retriever
                            .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    retriever.release();
                    // For example, a 1200 ms clip gets the re-record dialog, while a 4000 ms clip
                    // opens ActivityEditSegmentsNew with its path.
                    if (Long.parseLong(time) > 1500) {
                        Intent mainIntent = new Intent(ActivityMainOptions.this,
                                ActivityEditSegmentsNew.class);
                        mainIntent.putExtra("videouripath", videoPath);
                        startActivityForResult(mainIntent, RESULT_ACTIVITY);
                    } else {
                        alertDialogCamera();

                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Failed to record video. Pl. try again.", Toast.LENGTH_LONG).show();
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Video recording cancelled.", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed to record video. Pl. try again.", Toast.LENGTH_LONG)
                        .show();
            }
        }


        if (requestCode == RESULT_LOAD_VIDEO && resultCode == RESULT_OK) {

            // The picker returns its path through a static field rather than the result Intent, so
            // data is not read.
            videoPath = NavigationActivity.videoUri;

            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);
                String time = retriever
                        .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                retriever.release();
                // A gallery clip of 1500 ms or less is ignored with no message, unlike the camera
                // branch. A null or unreadable duration makes parseLong throw, which leads to the
                // unsupported-video toast.
                if (Long.parseLong(time) > 1500) {
                    Intent mainIntent = new Intent(ActivityMainOptions.this,
                            ActivityEditSegmentsNew.class);
                    mainIntent.putExtra("videouripath", videoPath);
                    startActivityForResult(mainIntent, RESULT_ACTIVITY);
                }
            } catch (Exception e) {

                Toast.makeText(ActivityMainOptions.this,
                        "Selected video not supported.",
                        Toast.LENGTH_LONG).show();
                return;
            }

        }

        // Result of the ActivityExitApp launched from onBackPressed. RESULT_OK from that screen
        // finishes this one too.
        if (requestCode == 3231 && resultCode == RESULT_OK) {
            finish();
        }


    }

    /**
     * Adds a pressed look to any view by tinting its background. The view must have a background
     * drawable, since getBackground is used directly.
     */
    private void buttonEffect(View button) {
        button.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // SRC_ATOP tints only the background's opaque pixels. The tint stays until
                        // ACTION_UP clears it.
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
                return false;
            }
        });
    }

    /**
     * Scans installed apps for the first system app whose label equals "Camera", ignoring case,
     * and returns its package name, or an empty string if none matches. FLAG_SYSTEM has bit value
     * 1, so the masked value equals 1 exactly when the flag is set.
     */
    public String getCamPackage() {
        PackageManager packageManager = getPackageManager();
        String camPack = "";
        List<ApplicationInfo> packages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int n = 0; n < packages.size(); n++) {
            if ((((packages.get(n).flags) & ApplicationInfo.FLAG_SYSTEM) == 1) && ((packages.get(n).loadLabel(packageManager).toString()).equalsIgnoreCase("Camera"))) {
                camPack = packages.get(n).packageName;
                break;
            }
        }
        return camPack;
    }

    /**
     * Counts the same MediaStore rows as listOfVideos (paths containing MergedVideos with size
     * above 0) without loading them. With 0 rows the label has no number; with 3 rows it reads "My
     * Studio (3)". Runs on the calling thread in onCreate and on every onResume.
     */
    public static void genratedVidCount() {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor c = context.getContentResolver().query(uri, null, MediaStore.Video.Media.DATA + " like ? AND " + MediaStore.Video.Media.SIZE + " > ?",
                new String[]{"%MergedVideos%", "0"}, MediaStore.Video.Media.DATE_ADDED + " DESC");

        int count = c.getCount();

        c.close();

        if (count > 0) {
            myStudioText.setText("My Studio (" + count + ")");
        } else {
            myStudioText.setText("My Studio");
        }
    }

    /**
     * Shown when a camera clip is 1500 ms or shorter. Yes starts a new capture into a fresh file,
     * without the package restriction used by the camera button; No only closes the dialog.
     */
    public void alertDialogCamera() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Info");
        alertDialogBuilder
                .setMessage(
                        "Pl.Record another video. Video should be more than 1 second.")
                .setCancelable(false)
                .setPositiveButton("Yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VidMerge_CamCapture";
                                dir = new File(file_path);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                camVideoFile = dir.getAbsolutePath() + "/Vid_Cam" + System.currentTimeMillis() + ".mp4";
                                File mediaFile = new File(camVideoFile);
                                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                videoUri = Uri.fromFile(mediaFile);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
                                startActivityForResult(intent, CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
                                dialog.cancel();
                            }
                        })
                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();

                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();

        alertDialog.setIcon(R.drawable.info);
        alertDialog.show();

    }


    /**
     * Scales the banner resource on a background thread to width w and height h/2 minus 100 dp.
     * For example, h = 1920 at density 3 gives 960 - 300 = 660 px. A decode or scale failure
     * yields null, which clears the background.
     */
    public void setBitmapOnTop(final ImageView iv, final int w, final int h) {
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... params) {
                BitmapDrawable drawable = null;
                try {

                    Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.adzbanner2);
                    Bitmap bm = new ScalingUtilities().createScaledBitmap(image, w, h / 2 - convertToDp(100), ScalingUtilities.ScalingLogic.CROP);
                    drawable = new BitmapDrawable(getResources(), bm);
                } catch (Exception e) {

                }
                return drawable;
            }

            @Override
            protected void onPostExecute(Drawable result) {
                super.onPostExecute(result);
                iv.setBackgroundDrawable(result);
            }
        }.execute();
    }

    /**
     * Crops the title background to width w and a fixed height of 100 dp off the UI thread, then
     * sets it as the view background on the UI thread in onPostExecute.
     */
    public void setNameBitmap(final ImageView iv, final int w) {
        final int h = convertToDp(100);
        new AsyncTask<Void, Void, Drawable>() {
            @Override
            protected Drawable doInBackground(Void... params) {
                BitmapDrawable drawable = null;
                try {

                    Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.text_backgroundimage);
                    Bitmap bm = new ScalingUtilities().createScaledBitmap(image, w, h, ScalingUtilities.ScalingLogic.CROP);
                    drawable = new BitmapDrawable(getResources(), bm);
                } catch (Exception e) {

                }
                return drawable;
            }

            @Override
            protected void onPostExecute(Drawable result) {
                super.onPostExecute(result);
                iv.setBackgroundDrawable(result);
            }
        }.execute();
    }

    /**
     * Multiplies the value by the screen density and rounds to the nearest pixel by adding 0.5
     * before truncating. For example, 100 at density 1.5 gives 150, and 40 at density 2.75 gives
     * 110.
     */
    public static int convertToDp(int input) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (input * scale + 0.5f);
    }


    /**
     * Builds the album grid from every video row, newest first. A BucketEntry is added only if the
     * list does not already hold an equal entry. The adapter is attached only when the cursor had
     * rows, and the cursor is closed in finally in every case.
     */
    private void initVideo() {

        final String[] PROJECTION_BUCKET = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        Cursor videoCursor = this.videoCursor = getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION_BUCKET, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        ArrayList<BucketEntry> buffer = new ArrayList<BucketEntry>();

        try {
            while (videoCursor != null && videoCursor.moveToNext()) {
                BucketEntry entry = new BucketEntry(videoCursor.getInt(0), videoCursor.getString(1), videoCursor.getString(2), false);
                if (!buffer.contains(entry)) {
                    buffer.add(entry);
                }
            }
            flag_isshowallbucekets = 1;
            GridView mGridView = (GridView) findViewById(R.id.gridview12);
            if (videoCursor != null && videoCursor.getCount() > 0) {
                mBucketAdaptervideo = new BucketGridAdapterVideo(this, 0, buffer, true);
                mGridView.setAdapter(mBucketAdaptervideo);
            }
        } finally {
            if (videoCursor != null) {
                videoCursor.close();
            }
        }
    }


    /**
     * Loads the merged outputs and picks an adapter from the saved view type: 2 gives a two-column
     * grid and 1 a single-column list. With no videos or any other type, no adapter is set. The
     * grid is made invisible before either branch runs.
     */
    private void init_phone_video_grid() {

        System.gc();
        ArrayList<OutputMediaModel> listOfVideos = listOfVideos();
        count = listOfVideos.size();

        videolist = (GridView) findViewById(R.id.simpleListview);
        videolist.setVisibility(View.INVISIBLE);
        if (count > 0 && settings.getViewType() == 2) {
            videoAdapter = new VideoAdapterGridUsingArrayList(this, R.layout.videolist_adaptor, listOfVideos);

            videolist.setNumColumns(2);
            videolist.setAdapter(videoAdapter);
        } else if (count > 0 && settings.getViewType() == 1) {

            videoAdapterList = new VideoAdapterUsingArrayList(this, R.layout.videolist_adaptor, listOfVideos);

            videolist.setNumColumns(1);
            videolist.setAdapter(videoAdapterList);
        } else {
            videolist.setVisibility(View.INVISIBLE);
        }

        videolist.setFastScrollEnabled(true);

    }

    /**
     * Loads synchronously on the calling thread through loadInBackground(). It keeps paths
     * containing "MergedVideos" with size above 0 and stores the row count in settings. An empty
     * result gives an empty list.
     */
    public static ArrayList<OutputMediaModel> listOfVideos() {
        System.gc();
        String[] proj = {MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_TAKEN};
        CursorLoader cursorLoader = new CursorLoader(
                context,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                proj,
                MediaStore.Video.Media.DATA + " like ? AND " + MediaStore.Video.Media.SIZE + " > ?",
                new String[]{"%MergedVideos%", "0"},
                MediaStore.Video.Media.DATE_TAKEN + " DESC");

        Cursor videocursor = cursorLoader.loadInBackground();

        count = videocursor.getCount();
        settings.setVideoCount(count);
        ArrayList<OutputMediaModel> listOfVideos = new ArrayList<OutputMediaModel>();


        if (videocursor.getCount() > 0) {
            videocursor.moveToFirst();

            do {
                int dataColumnIndex = videocursor
                        .getColumnIndex(MediaStore.Video.Media.DATA);


                OutputMediaModel galleryModel = new OutputMediaModel(videocursor.getString(dataColumnIndex).toString(), false);

                listOfVideos.add(galleryModel);
            } while (videocursor.moveToNext());
        }

        videocursor.close();
        return listOfVideos;
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }


    /**
     * Called when the manager's ads arrive. It takes the one ad, routes that ad's clicks and
     * errors to this activity, closes the startup progress dialog and its fallback timer, and then
     * builds the top and exit ad views while ad is set.
     */
    @Override
    public void onAdsLoaded() {

        ad = listNativeAdsManager.nextNativeAd();
        ad.setAdListener(this);
        if (dialogFirst != null) {
            dialogFirst.dismiss();
            if (dialogTimer != null) {
                dialogTimer.cancel();
            }

        }


        preloadTopAds();

        preloadExitAds();
    }

    @Override
    public void onAdError(AdError adError) {

    }

    @Override
    public void onError(Ad ad, AdError error) {
    }


    /**
     * Runs the ad request on a new thread with its own Looper. A Handler posts the work 100 ms
     * later, so the blocking ping in isAvailable stalls this thread rather than the UI. Quitting
     * the Looper afterwards ends Looper.loop, and the thread finishes.
     */
    private void createHandler() {
        Thread t = new Thread() {
            public void run() {
                Looper.prepare();

                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
                        if (!settings.getPurchaseFlag()) {
                            // loadAds runs only when the user is unpurchased and online, at least
                            // one of the output-list or navigation native switches is on, and the
                            // ping succeeded.
                            if (isOnline() && (settings.get_ActivityOutPutList_activity_native_ads_1() || settings.get_navigation_activity_native_ads_1())) {

                                facebookAdsFlag = isAvailable();

                                if (listNativeAdsManager != null && facebookAdsFlag) {
                                    listNativeAdsManager.loadAds();
                                }
                            }
                        }

                        handler.removeCallbacks(this);
                        Looper.myLooper().quit();
                    }
                }, 100);

                Looper.loop();
            }
        };

        t.start();
    }

    // Checks reachability with a single ping
    public Boolean isAvailable() {
        // Runs the system ping once and waits for it. Exit code 0 means a reply came back; any
        // other code, or an exception from exec or waitFor, gives false.
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec("ping -c 1    www.google.com");
            int returnVal = process.waitFor();
            process.destroy();
            boolean reachable = (returnVal == 0);
            if (reachable) {
                return reachable;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }


    /**
     * Untitled, non-cancelable dialog using the show_progress layout. It is kept in dialogFirst so
     * the timer or onAdsLoaded can dismiss it.
     */
    public void openDialog() {

        dialogFirst = new Dialog(this);
        dialogFirst.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogFirst.setContentView(R.layout.show_progress);
        dialogFirst.setCancelable(false);
        dialogFirst.show();

    }


    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        adflag = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // The purchase flag can change while another screen such as InAppActivity is in front, so
        // on return both ad containers are hidden once it is set.
        if(adView != null && settings.getPurchaseFlag()){
            adView.setVisibility(View.GONE);
        }
        if(nativeAdContainer != null && settings.getPurchaseFlag()){
            nativeAdContainer.setVisibility(View.GONE);
        }

        // Refreshes the studio count each time this screen comes back to the front.
        genratedVidCount();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network counts as offline. It reads the static context, so onCreate must have run first.
     */
    private static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();

        if (ni != null)
            if (ni.isConnected()) {
                return true;
            } else {
                return false;
            }
        else {
            return false;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Consumes the flag set in onCreate or by the home watcher. Clearing it stops the query
        // time from being reset on every start.
        if (MyResources.queryOnNextStart) {
            MyResources.setQueryFireTime(this);
            MyResources.queryOnNextStart = false;
        }
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
        super.onStop();
    }


    /**
     * Builds the top native ad view into adViewTopLayout. AdChoices is pinned right by a left
     * margin of screen width minus 40 dp; for example, 1080 px at density 3 gives 960. The view is
     * only built here, and setBitmapTop attaches it later.
     */
    public void preloadTopAds() {
        if (!settings.getPurchaseFlag()) {

            if (isOnline() && settings.get_ActivityFirstScreen_activity_native_ads()) {
                if (ad != null) {
                    boolean addChoicesFlag=false;

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adViewTopLayout = inflater.inflate(R.layout.ad_unit_mediaview_top, null);
                    RelativeLayout adChoiceContainer = (RelativeLayout) adViewTopLayout.findViewById(R.id.adchoiceContainer);
                    RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    prm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    int mWidth = getResources().getDisplayMetrics().widthPixels;
                    prm.leftMargin = mWidth - convertToDp(40);


                        if (ad != null) {

                            // An ad lacking a title or a call-to-action text is not rendered. The
                            // same two fields are checked again before the view is attached or the
                            // exit screen opens.
                            if (ad.getAdTitle() != null && ad.getAdCallToAction() != null) {
                                inflateAdTopPopup(ad, adViewTopLayout, this);
                                // addChoicesFlag is never set to true in this method, so the
                                // AdChoices view is added whenever the ad has both texts.
                                if(!addChoicesFlag){
                                    AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
                                    adChoiceContainer.addView(adChoicesView,prm);
                                }
                            }
                        }

                    }
                }
            }
        }

    /**
     * Fills the top layout's icon, title, body, call-to-action and media view from the ad, and
     * starts the icon request through setBitmapTop, which also attaches the layout.
     */
    public static void inflateAdTopPopup(NativeAd nativeAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.nativeAdMedia);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        // Downloading and setting the ad icon.
        setBitmapTop(ad, nativeAdIcon);

        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int bannerWidth = adCoverImage.getWidth();
        int bannerHeight = adCoverImage.getHeight();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        nativeAdMedia.setNativeAd(nativeAd);
        // Wire up the View with the native ad, the whole ad view will be clickable.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Fetches the icon descriptor in the background and hands it to
     * NativeAd.downloadAndDisplayImage on the UI thread. If the top ad is still wanted and
     * complete, it then moves adViewTopLayout into the nativeAdContainer of the static context.
     * The conditions are rechecked because the purchase flag or connectivity may have changed
     * since preloadTopAds ran.
     */
    public static   void setBitmapTop(final NativeAd ad, final ImageView iv) {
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

                if (!settings.getPurchaseFlag()) {
                    if (isOnline() && settings.get_ActivityFirstScreen_activity_native_ads()) {
                        if (ActivityMainOptions.ad != null && adViewTopLayout!=null) {
                            if (ActivityMainOptions.ad.getAdTitle() != null && ActivityMainOptions.ad.getAdCallToAction() != null) {

                                nativeAdContainer = (LinearLayout) context.findViewById(R.id.nativeAdContainer);
                                nativeAdContainer.setVisibility(View.VISIBLE);
                                // Existing children are removed first, so a repeated attach does
                                // not stack a second copy of the ad view.
                                nativeAdContainer.removeAllViews();
                                nativeAdContainer.addView(adViewTopLayout);

                                nativeAdContainer.invalidate();

                            }
                        }
                    }
                }

            }
        }.execute();
    }


    /**
     * Fills the exit layout the same way as inflateAdTopPopup and also sizes it. The media view
     * spans the screen width minus 20 dp, with a height from the cover's aspect ratio capped at a
     * third of the screen height.
     */
    public static void inflateAdExitPopup(NativeAd nativeAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.nativeAdMedia);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        // Downloading and setting the ad icon.
        setBitmap(ad, nativeAdIcon);

        // Sizing the media view from the cover image.
        NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();
        int bannerWidth = adCoverImage.getWidth();
        int bannerHeight = adCoverImage.getHeight();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        // For example, a width of 1080 px at density 3 leaves 1020 px. A 1200 x 628 cover then
        // gives 1020 / 1200 * 628 = 533 px, below the 1920 / 3 = 640 cap, so the media view is
        // 1020 x 533.
        nativeAdMedia.setLayoutParams(new RelativeLayout.LayoutParams(widthPixels - convertToDp(20), Math.min((int) ((double) (widthPixels - convertToDp(20)) / bannerWidth * bannerHeight), heightPixels / 3)));
        TextView sponsertext = (TextView) adView.findViewById(R.id.sponserText);
        RelativeLayout.LayoutParams prm = (RelativeLayout.LayoutParams) sponsertext.getLayoutParams();

        // The sponsored label sits 20 dp above the media view's bottom edge. With the numbers
        // above, its top margin is 533 - 60 = 473 px.
        prm.topMargin = Math.min((int) ((double) (widthPixels - convertToDp(20)) / bannerWidth * bannerHeight), heightPixels / 3) - convertToDp(20);
        sponsertext.setLayoutParams(prm);
        nativeAdMedia.setNativeAd(nativeAd);
        // Wire up the View with the native ad, the whole ad view will be clickable.
        nativeAd.registerViewForInteraction(adView);
    }


    /**
     * Builds the exit-screen ad view into adViewExitLayout from the same ad, only when online and
     * the exit-dialog native switch is on. AdChoices is positioned as in preloadTopAds.
     */
    public void preloadExitAds() {
        if (!settings.getPurchaseFlag()) {

            if (isOnline() && settings.get_dialog_exitApp_native_ads()) {
                if (ad != null) {
                    boolean addChoicesFlag=false;

                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    adViewExitLayout = inflater.inflate(R.layout.ad_unit_mediaview_new, null);
                    RelativeLayout adChoiceContainer = (RelativeLayout) adViewExitLayout.findViewById(R.id.adchoiceContainer);
                    RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    prm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    int mWidth = getResources().getDisplayMetrics().widthPixels;
                    prm.leftMargin = mWidth - convertToDp(40);
                    if (ad != null) {

                        if (ad.getAdTitle() != null && ad.getAdCallToAction() != null) {
                            inflateAdExitPopup(ad, adViewExitLayout, this);
                            if(!addChoicesFlag){
                                AdChoicesView adChoicesView = new AdChoicesView(this, ad, true);
                                adChoiceContainer.addView(adChoicesView,prm);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Same background icon fetch as setBitmapTop, but it attaches no layout; used for the exit ad.
     */
    public static void setBitmap(final NativeAd ad, final ImageView iv) {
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
            protected void onPostExecute(final NativeAd.Image result) {
                super.onPostExecute(result);
                NativeAd.downloadAndDisplayImage(result, iv);
            }
        }.execute();
    }

    /**
     * Unpurchased, online users with a complete exit ad get ActivityExitApp instead of the normal
     * back action, and this activity waits on request 3231. Every other case runs the normal back
     * action at once. In all three branches, on Honeycomb or later, the enable flag is set and
     * CheckRecentRun is started unless it is already running.
     */
    @Override
    public void onBackPressed() {

        if (!settings.getPurchaseFlag()) {
            if (isOnline() && settings.get_dialog_exitApp_native_ads() && (ad != null && (adViewExitLayout != null && (ad.getAdTitle() != null && ad.getAdCallToAction() != null)))) {
                startActivityForResult(new Intent(this, ActivityExitApp.class), 3231);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    settings.setEnable(true);
                    if (!isMyServiceRunning(CheckRecentRun.class, ActivityMainOptions.this)) {
                        startService(new Intent(this, CheckRecentRun.class));
                    }
                }
            }else{
                super.onBackPressed();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    settings.setEnable(true);
                    if (!isMyServiceRunning(CheckRecentRun.class, ActivityMainOptions.this)) {
                        startService(new Intent(this, CheckRecentRun.class));
                    }
                }

            }
        } else {
            super.onBackPressed();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                settings.setEnable(true);
                if (!isMyServiceRunning(CheckRecentRun.class, ActivityMainOptions.this)) {
                    startService(new Intent(this, CheckRecentRun.class));
                }
            }
        }

    }


    /**
     * Scans the running services for one whose class name matches. Passing Integer.MAX_VALUE asks
     * for the whole list.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass, Context con) {
        ActivityManager manager = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Children are deleted first because File.delete removes a directory only once it is empty.
     * The delete results are not checked.
     */
    static void DeleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                DeleteRecursive(child);

        fileOrDirectory.delete();

    }

    /**
     * A PrintWriter opened on a file creates it if absent or truncates it to zero length, so the
     * file ends up empty. Any error, such as a missing folder, is ignored.
     */
    public static void freeFile() {
        try {
            PrintWriter writer = new PrintWriter(new File(ServiceCallFmmpeg.getVideoTextFilePath1()));
            writer.print("");
            writer.close();

        } catch (Exception e) {
        }
    }

    /**
     * Reads the raw resource into a buffer sized by available() and writes it to getaudiopath().
     * It returns true only after the write completes, and false if reading or writing throws an
     * IOException.
     */
    public boolean saveAs() {
        boolean saved = false;
        byte[] buffer = null;
        InputStream fIn = getBaseContext().getResources().openRawResource(
                R.raw.ffmpeg);

        try {
            int size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
            fIn.close();
        } catch (IOException e) {
            return saved;
        }

        try (FileOutputStream save = new FileOutputStream(getaudiopath())) {
            save.write(buffer);
            save.flush();
            save.close();
            saved = true;
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }

        return saved;
    }

    /**
     * Picks the MergedVideos folder, creates it if needed, and returns the blank.mp3 path inside
     * it. Before KitKat, the secondary card named by SECONDARY_STORAGE is used when it has at
     * least 150,000,000 bytes free and its folder exists or can be made. Otherwise, and on KitKat
     * and later, primary external storage is used.
     */
    public static String getaudiopath() {
        File dir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (null != System.getenv("SECONDARY_STORAGE")) {
                String file_path = System.getenv("SECONDARY_STORAGE") + "/MergedVideos";
                dir = new File(file_path);
                File sdCardDirectory = new File(System.getenv("SECONDARY_STORAGE"));
                long sdCardFreeSpace = sdCardDirectory.getFreeSpace();

                // For example, 100,000,000 bytes free on the card is under the limit, so the
                // folder goes on primary storage instead.
                if (sdCardFreeSpace < 150000000L) {
                    file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos";
                    dir = new File(file_path);

                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                } else {
                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos";
                            dir = new File(file_path);
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                        }
                    }
                }

            } else {
                String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos";
                dir = new File(file_path);


                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
        } else {
            String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos";
            dir = new File(file_path);

            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        String outputVideoFile = dir.getAbsolutePath() + "/" + "blank.mp3";
        return outputVideoFile;
    }

    /**
     * Each creation adds one to the launch counter. At exactly 10, an unpurchased user sees
     * InAppActivity. From 15, a user who has neither declined nor rated gets the rating dialog,
     * and the counter returns to 0 so the cycle repeats; for example, 14 becomes 15, the dialog
     * opens and the counter resets.
     */
    public void setRateInappPlan() {
        // Rate the App code
        settings.setCounter(settings.getCounter() + 1);
        if (settings.getCounter() == 10 && !settings.getPurchaseFlag()) {
            Intent intent = new Intent(ActivityMainOptions.this, InAppActivity.class);
            startActivity(intent);
        } else if (settings.getCounter() >= 15 && !settings.getNeverFlag() && !settings.getRatingFlag()) {
            openDialogRate();

        }
        if (settings.getCounter() >= 15) {
            settings.setCounter(0);
        }
        // End of Rate the App
    }

    /**
     * Non-cancelable rating dialog with three buttons: feedback opens a mail composer, like
     * records the rating and opens the store page, and no-thanks closes the dialog.
     */
    public void openDialogRate() {

        Dialog dialog = new Dialog(ActivityMainOptions.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);

        dialog.setCancelable(false);
        dialog.show();

        Button btnSupport = (Button) dialog.findViewById(R.id.feedback);
        btnSupport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(
                        android.content.Intent.ACTION_SENDTO);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT,
                        "Feedback For  Merge Videos Editor! - Android");
                // ACTION_SENDTO with a mailto data URI limits the choice to mail apps, addressed
                // to the support address with a fixed subject.
                intent.setData(Uri.parse("mailto:support@videoeditor.example"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        Button btnlike = (Button) dialog.findViewById(R.id.like);
        btnlike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The rating flag is set before the store opens, so later calls to
                // setRateInappPlan skip the dialog.
                settings.setRatingFlag(true);

                try {
                    // Opens the app's store page, falling back to the web page when no activity
                    // handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorsalia.mergevideos")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.dorsalia.mergevideos")));
                }
            }
        });

        Button btnnothanks = (Button) dialog.findViewById(R.id.nothanks);
        btnnothanks.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

    }


}
