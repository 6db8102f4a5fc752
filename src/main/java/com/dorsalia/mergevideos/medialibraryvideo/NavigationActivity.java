package com.dorsalia.mergevideos.medialibraryvideo;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.MyResources;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Gallery picker: shows the device's video albums, one per MediaStore bucket, then the videos of
 * the album tapped. Tapping a video stores its path in the static videoUri and finishes with
 * RESULT_OK; the callers read the pick from there. Back from an album returns to the albums, back
 * from the albums cancels.
 */
public class NavigationActivity extends Activity {

    /** Path of the video picked last. */
    public static String videoUri;

    static Settings setting;
    AdView adView;
    GridView mGridView;
    TextView mTitle;
    BucketGridAdapterVideo mBucketAdapter;
    ArrayList<String> mVideoPaths = new ArrayList<String>();
    /** True while one album's videos are shown, false while the albums are shown. */
    boolean mIsAlbumOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        setting = Settings.getSettings(this);

        // Each counter only goes up while at or below its limit, so it stops at limit + 1.
        if (setting.get_navigation_activity_interstitial_counter_app() <= 100000)
            setting.set_navigation_activity_interstitial_counter_app(setting.get_navigation_activity_interstitial_counter_app() + 1);
        if (setting.get_navigation_activity_init_interstitial_app() <= 1000)
            setting.set_navigation_activity_init_interstitial_app(setting.get_navigation_activity_init_interstitial_app() + 1);
        if (setting.get_navigation_activity_init_banner_app() <= 1000)
            setting.set_navigation_activity_init_banner_app(setting.get_navigation_activity_init_banner_app() + 1);

        if (!setting.getPurchaseFlag()) {
            MyResources.adsDisplayFlag(setting.get_navigation_activity_interstitial(),
                    setting.get_navigation_activity_interstitial_counter_app(),
                    setting.get_navigation_activity_interstitial_counter_parse(),
                    setting.get_navigation_activity_init_interstitial_app(),
                    setting.get_navigation_activity_init_interstitial_parse(),
                    setting.get_navigation_activity_interstitial_app_only_once(), this, 104);
            // The banner loads only once this screen's open count reaches the threshold from
            // settings, and only when a network is connected.
            if (setting.get_navigation_activity_banner()
                    && setting.get_navigation_activity_init_banner_app() >= setting.get_navigation_activity_init_banner_parse()
                    && isOnline()) {
                adView = (AdView) findViewById(R.id.mainadView);
                adView.setVisibility(View.VISIBLE);
                adView.loadAd(new AdRequest.Builder().build());
            }
        }

        mTitle = (TextView) findViewById(R.id.navigationTitle);
        mGridView = (GridView) findViewById(R.id.navigationGrid);
        mBucketAdapter = new BucketGridAdapterVideo(this, 0, loadBuckets(), true);
        showBuckets();

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!mIsAlbumOpen) {
                    showVideos(mBucketAdapter.getItem(position));
                } else {
                    videoUri = mVideoPaths.get(position);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (MyResources.queryOnNextStart) {
            MyResources.setQueryFireTime(this);
            MyResources.queryOnNextStart = false;
        }
    }

    /**
     * One entry per bucket holding videos, newest first by DATE_TAKEN; each entry keeps the path
     * of the bucket's newest video for its thumbnail.
     */
    private ArrayList<BucketEntry> loadBuckets() {
        final String[] projection = {MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        ArrayList<BucketEntry> buckets = new ArrayList<BucketEntry>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                BucketEntry entry = new BucketEntry(cursor.getInt(0), cursor.getString(1), cursor.getString(2), false);
                if (!buckets.contains(entry)) {
                    buckets.add(entry);
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return buckets;
    }

    private void showBuckets() {
        mIsAlbumOpen = false;
        mTitle.setText(R.string.navigation_title);
        mGridView.setAdapter(mBucketAdapter);
    }

    /** Shows the videos of one bucket, newest first by DATE_TAKEN. */
    private void showVideos(BucketEntry bucket) {
        final String[] projection = {MediaStore.Video.Media.DATA};
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Video.Media.BUCKET_ID + " = ?",
                new String[]{String.valueOf(bucket.bucketId)}, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        mVideoPaths = new ArrayList<String>();
        try {
            while (cursor != null && cursor.moveToNext()) {
                mVideoPaths.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        mIsAlbumOpen = true;
        mTitle.setText(bucket.bucketName);
        mGridView.setAdapter(new GridViewAdapterVideo(this, mVideoPaths));
    }

    @Override
    public void onBackPressed() {
        if (mIsAlbumOpen) {
            showBuckets();
            return;
        }
        // As on the other screens, native ads are requested again before leaving when any native
        // placement is on, not purchased, online, and the main screen's manager is ready.
        if (!setting.getPurchaseFlag() && isOnline() &&
                (setting.get_navigation_activity_native_ads_1()
                        || setting.get_ActivityFirstScreen_activity_native_ads()
                        || setting.get_dialog_exitApp_native_ads()
                        || setting.get_ActivityOutPutList_activity_native_ads_1()
                        || setting.get_ActivityEditScreenScreen_activity_native_ads()
                        || setting.get_ActivityAudioGallery_native_ads_1()
                        || setting.get_dialog_genration_video_native_ads())
                && ActivityMainOptions.listNativeAdsManager != null && ActivityMainOptions.facebookAdsFlag) {
            ActivityMainOptions.listNativeAdsManager.loadAds();
        }
        super.onBackPressed();
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
