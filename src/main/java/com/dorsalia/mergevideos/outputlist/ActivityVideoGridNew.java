/*
 * Lists the device's videos whose MediaStore path contains "MergedVideos" and whose size is above
 * zero, newest first, in one GridView that shows either one column (list, viewType 1) or two
 * columns (grid, viewType 2). listOfVideos runs the query and sets the shared count.
 * init_phone_video_grid, the toggle button and dataSetChanged each build a fresh adapter from that
 * list and may append a preloaded native ad. Nearly all state lives in static fields that onCreate
 * fills, so every static method needs onCreate to have run first. A deletion removes the
 * MediaStore row, rescans the path on a worker thread and sends a message to the static handler,
 * which reruns dataSetChanged; onStart triggers the same refresh.
 */
package com.dorsalia.mergevideos.outputlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.MyResources;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;
import com.dorsalia.mergevideos.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ActivityVideoGridNew extends Activity {

    /**
     * Both adapters are replaced with new instances on every refresh, and only the one matching
     * viewType is attached to videolist.
     */
    public static VideoAdapterUsingArrayList videoAdapterList;
    public static VideoAdapterGridUsingArrayList videoAdapter;
    static GridView videolist;
    /**
     * Set in onCreate; listOfVideos, isOnline, deleteVideo, getDimension and convertToDp all read
     * it, so none of them work before onCreate has run.
     */
    public static ActivityVideoGridNew activityContext;
    /**
     * First visible position, saved by deleteVideo and restored by dataSetChanged through
     * setSelection, so the grid keeps its scroll place after being rebuilt; it stays 0 until a
     * delete happens.
     */
    public static int listFirstPos = 0;
    // 1 = list view, 2 = grid view
    static int viewType = 2;
    Button btnGrid_ListView, btnBackCreate;
    static LinearLayout emptyLayout;
    Dialog dialog;
    int currentListItemPosition = 0;
    private AdView adView;
    /**
     * Row count of the latest query, written by listOfVideos and again by its callers; it decides
     * whether the grid or emptyLayout is shown.
     */
    static int count;
    private static Cursor videocursor;
    Button btnAppDownload;
    static Settings setting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_grid);

        setting = Settings.getSettings(this);
        activityContext = this;

        // Each counter grows by one per visit until it passes its cap: 100000 becomes 100001,
        // after which the test fails and the value stays there.
        if (setting.get_outputlist_activity_interstitial_counter_app() <= 100000)
            setting.set_outputlist_activity_interstitial_counter_app(setting.get_outputlist_activity_interstitial_counter_app() + 1);
        if (setting.get_outputlist_activity_init_interstitial_app() <= 1000)
            setting.set_outputlist_activity_init_interstitial_app(setting.get_outputlist_activity_init_interstitial_app() + 1);
        if (setting.get_outputlist_activity_init_banner_app() <= 1000)
            setting.set_outputlist_activity_init_banner_app(setting.get_outputlist_activity_init_banner_app() + 1);

        if (!setting.getPurchaseFlag()) {
            // Whether an interstitial shows is left to MyResources, given the interstitial flag,
            // the app and remote counters and this activity.
            MyResources.adsDisplayFlag(setting.get_outputlist_activity_interstitial(),
                    setting.get_outputlist_activity_interstitial_counter_app(),
                    setting.get_outputlist_activity_interstitial_counter_parse(),
                    setting.get_outputlist_activity_init_interstitial_app(),
                    setting.get_outputlist_activity_init_interstitial_parse(),
                    setting.get_outputlist_activity_interstitial_app_only_once(), this, 108);
            // The banner loads only when its flag is on, the visit counter has reached the
            // threshold from the other getter, and a network connection is present; otherwise
            // adView stays null.
            if (setting.get_outputlist_activity_banner()
                    && setting.get_outputlist_activity_init_banner_app() >= setting.get_outputlist_activity_init_banner_parse()) {
                if (isOnline()) {
                    adView = (AdView) findViewById(R.id.mainadView);
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(new AdRequest.Builder().build());
                }
            }
        }
        btnBackCreate = (Button) findViewById(R.id.btnFinish);
        btnGrid_ListView = (Button) findViewById(R.id.btnView);

        // The stored view type picks the button icon; a value other than 1 or 2 keeps the layout's
        // icon and, with videos present, leads init_phone_video_grid to hide the grid.
        viewType = setting.getViewType();
        if (setting.getViewType() == 1) {
            btnGrid_ListView.setBackgroundResource(R.drawable.listviewicon);
        } else if (setting.getViewType() == 2) {
            btnGrid_ListView.setBackgroundResource(R.drawable.gridviewicon);
        }
        emptyLayout = (LinearLayout) findViewById(R.id.emptyView);

        // Must come after emptyLayout and setting are assigned, since it queries and sets count.
        init_phone_video_grid();
        // count was just set by listOfVideos inside init_phone_video_grid.
        if (count < 1)
            emptyLayout.setVisibility(View.VISIBLE);

        // Toggles between grid and list view.
        btnGrid_ListView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the stored type between 1 and 2 and swaps the icon, then requeries the
                // store instead of reusing the old adapter's list.
                if (setting.getViewType() == 1) {
                    setting.setViewType(2);
                    btnGrid_ListView
                            .setBackgroundResource(R.drawable.gridviewicon);
                } else if (setting.getViewType() == 2) {
                    setting.setViewType(1);
                    btnGrid_ListView
                            .setBackgroundResource(R.drawable.listviewicon);
                }
                viewType = setting.getViewType();
                ArrayList<OutputMediaModel> listOfVideos = listOfVideos();
                // With no videos only the icon and setting change; the grid keeps whatever it had.
                if (count > 0 && viewType == 2) {
                    videoAdapter = new VideoAdapterGridUsingArrayList(ActivityVideoGridNew.this,
                            R.layout.videolist_adaptor, listOfVideos);
                    videolist.setNumColumns(2);
                    videolist.setAdapter(videoAdapter);

                    // A native ad is appended only when nothing was purchased, the device is
                    // online, the placement is enabled and ActivityMainOptions already holds a
                    // loaded ad.
                    if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {  //------Native ads load code
                        if (listOfVideos.size() >= 1) {
                            videoAdapter.addNativeAd(ActivityMainOptions.ad);
                        }
                    }
                } else if (count > 0 && viewType == 1) {
                    videoAdapterList = new VideoAdapterUsingArrayList(ActivityVideoGridNew.this,
                            R.layout.videolist_adaptor, listOfVideos);
                    videolist.setNumColumns(1);
                    videolist.setAdapter(videoAdapterList);
                    if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {             //---- Native ad load code
                        if (listOfVideos.size() >= 1) {
                            videoAdapterList.addNativeAd(ActivityMainOptions.ad);
                        }
                    }
                }
            }
        });
    }

    /**
     * Every refresh request (onStart and scan completion) goes through sendEmptyMessage(0), so
     * dataSetChanged runs on this handler's looper thread instead of the sending thread; the
     * message contents are ignored.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dataSetChanged();
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // One-shot flag: the query time is recorded once and the flag cleared so later starts skip
        // it.
        if (MyResources.queryOnNextStart) {
            MyResources.setQueryFireTime(this);
            MyResources.queryOnNextStart = false;
        }

        // The worker thread only posts the message; the rebuild itself happens later, when the
        // handler processes it.
        Thread s = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        });
        s.start();
    }

    /**
     * Builds the first adapter for the stored viewType, or hides the grid when the query returns
     * nothing or the type is unknown.
     */
    private void init_phone_video_grid() {
        System.gc();
        ArrayList<OutputMediaModel> listOfVideos = listOfVideos();
        count = listOfVideos.size();
        videolist = (GridView) findViewById(R.id.simpleListview);
        videolist.setVisibility(View.VISIBLE);
        if (count > 0 && viewType == 2) {
            videoAdapter = new VideoAdapterGridUsingArrayList(ActivityVideoGridNew.this,
                    R.layout.videolist_adaptor, listOfVideos);
            videolist.setNumColumns(2);
            videolist.setAdapter(videoAdapter);
            if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {         //----- Native ad load code
                if (listOfVideos.size() >= 1) {
                    videoAdapter.addNativeAd(ActivityMainOptions.ad);
                }
            }
        } else if (count > 0 && viewType == 1) {
            videoAdapterList = new VideoAdapterUsingArrayList(ActivityVideoGridNew.this,
                    R.layout.videolist_adaptor, listOfVideos);
            videolist.setNumColumns(1);
            videolist.setAdapter(videoAdapterList);
            if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {              //------ Native Ads load code
                if (listOfVideos.size() >= 1) {
                    videoAdapterList.addNativeAd(ActivityMainOptions.ad);
                }
            }
        } else
            videolist.setVisibility(View.GONE);

        // Fast scroll is enabled in every branch, including when the grid is hidden.
        videolist.setFastScrollEnabled(true);
    }

    /**
     * Queries MediaStore videos whose DATA path matches LIKE "%MergedVideos%" and whose SIZE is
     * above "0", ordered by DATE_TAKEN descending, and wraps each path in an OutputMediaModel with
     * false. As a side effect it sets count and stores it in Settings.
     */
    public static ArrayList<OutputMediaModel> listOfVideos() {
        ArrayList<OutputMediaModel> listOfVideos = new ArrayList<OutputMediaModel>();
        Cursor videocursor = null;
        System.gc();
        String selection = MediaStore.Video.Media.DATA + " like ?" + " AND "
                + MediaStore.Video.Media.SIZE + " > ?";
        CursorLoader cursorLoader = new CursorLoader(activityContext,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
                selection, new String[]{"%MergedVideos%", "0"}, MediaStore.Images.Media.DATE_TAKEN
                + " DESC");
        // loadInBackground runs the query synchronously on whatever thread calls listOfVideos.
        videocursor = cursorLoader.loadInBackground();
        // check video files is presence in the list or not
        count = videocursor.getCount();
        setting.setVideoCount(count);
        // An empty cursor skips the loop, so the result is an empty list; the cursor is closed
        // either way.
        if (videocursor.getCount() > 0) {
            videocursor.moveToFirst();
            int dataColumnIndex;
            do {
                // The column index is looked up on each row, though it is the same for every row
                // of this cursor.
                dataColumnIndex = videocursor
                        .getColumnIndex(MediaStore.Video.Media.DATA);
                OutputMediaModel galleryModel = new OutputMediaModel(videocursor.getString(
                        dataColumnIndex).toString(), false);
                listOfVideos.add(galleryModel);
            } while (videocursor.moveToNext());
        }
        videocursor.close();
        return listOfVideos;
    }

    /**
     * Projection for the query; the Images.Media constants name the same columns as their
     * Video.Media counterparts, and DATA must be present because listOfVideos reads it.
     */
    static String[] proj = new String[]{MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_TAKEN,};

    /**
     * Saves the scroll position first, then asks for confirmation; only OK deletes and refreshes.
     */
    public static void deleteVideo(final String fileToDelete) {
        listFirstPos = videolist.getFirstVisiblePosition();
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);

        // Setting Dialog Title
        alertDialog.setTitle("Delete");

        // Setting Dialog Message
        alertDialog.setMessage("Do you really want to delete this video?");
        alertDialog.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Removes the MediaStore row, then scans the path on a worker thread; the
                        // scan callback, not the delete, is what triggers the list refresh.
                        deleteFileFromSDCard(fileToDelete);
                        Thread s = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                MediaScannerConnection.scanFile(activityContext
                                        .getApplicationContext(), new String[]{fileToDelete},

                                        null, new MediaScannerConnection.OnScanCompletedListener() {
                                            public void onScanCompleted(String path, Uri uri) {
                                                handler.sendEmptyMessage(0);
                                            }
                                        });
                            }
                        });
                        s.start();
                    }
                });
        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {

                    // Cancel does nothing beyond closing the dialog.
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });

        alertDialog.create().show();
    }

    /**
     * Requeries the store, syncs emptyLayout with the new count, rebuilds the adapter for the
     * current viewType and scrolls back to listFirstPos.
     */
    public static void dataSetChanged() {
        ArrayList<OutputMediaModel> listOfVideos = listOfVideos();
        count = listOfVideos.size();
        // video exits in the list or not
        if (emptyLayout.isShown() && count > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else if (!emptyLayout.isShown() && count < 1) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        videolist.setVisibility(View.VISIBLE);
        if (count > 0 && viewType == 2) {
            videoAdapter = new VideoAdapterGridUsingArrayList(activityContext,
                    R.layout.videolist_adaptor, listOfVideos);
            videolist.setNumColumns(2);
            videoAdapter.notifyDataSetChanged();
            videolist.setAdapter(videoAdapter);

            if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {           //--- Native Ad load code
                if (listOfVideos.size() >= 1) {
                    videoAdapter.addNativeAd(ActivityMainOptions.ad);
                }
            }
        } else if (count > 0 && viewType == 1) {
            videoAdapterList = new VideoAdapterUsingArrayList(activityContext,
                    R.layout.videolist_adaptor, listOfVideos);
            videolist.setNumColumns(1);
            videoAdapterList.notifyDataSetChanged();
            videolist.setAdapter(videoAdapterList);

            if (!setting.getPurchaseFlag() && isOnline() && setting.get_ActivityOutPutList_activity_native_ads_1() && ActivityMainOptions.ad != null) {       //------ Native Ad load code
                if (listOfVideos.size() >= 1) {
                    videoAdapterList.addNativeAd(ActivityMainOptions.ad);
                }
            }
        } else
            videolist.setVisibility(View.GONE);
        // Restores the position saved by deleteVideo so the user stays near the removed item.
        videolist.setSelection(listFirstPos);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private static boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) activityContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Removes the video's entry from the MediaStore.
     */
    static void deleteFileFromSDCard(String filePath) {
        // Deletes the rows whose DATA column equals the given path.
        activityContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.DATA + "=?", new String[]{String.valueOf(filePath)});
    }

    public void actFinish(View v) {
        finish();
    }

    /**
     * adView is null unless the banner conditions in onCreate held, hence the checks here and in
     * onResume and onDestroy.
     */
    @Override
    protected void onPause() {
        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Fills the grid ad cell and sizes it to half the shorter screen side, plus 42 dp of height;
     * for a 1080 px shorter side at density 3 that gives 540 px wide and 540 + 126 = 666 px high.
     */
    public static void inflateAdGrid(NativeAd nativeAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        LinearLayout adLayout = (LinearLayout) adView.findViewById(R.id.adUnitnew);
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());

        // Downloading and setting the ad icon.
        setBitmap(nativeAd, nativeAdIcon);

        adLayout.getLayoutParams().width = getDimension() / 2;
        adLayout.getLayoutParams().height = getDimension() / 2 + convertToDp(42);

        // Registering the view.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel: 42 at density 2.625 gives 110.25 + 0.5 = 110.75, so 110.
     */
    public static int convertToDp(int dpValue) {
        float scale = activityContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * List-row ad with body text; the icon is a square of one third of the shorter screen side
     * minus 5 px, e.g. 1080 / 3 - 5 = 355.
     */
    public static void inflateAd(NativeAd nativeAd, View adView, Context context) {
        // Create native UI using the ad metadata.
        ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.nativeAdCallToAction);

        // Setting the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());

        // Downloading and setting the ad icon.
        setBitmap(nativeAd, nativeAdIcon);

        nativeAdIcon.getLayoutParams().width = getDimension() / 3 - 5;
        nativeAdIcon.getLayoutParams().height = getDimension() / 3 - 5;

        // Registering the view.
        nativeAd.registerViewForInteraction(adView);
    }

    /**
     * Reads the ad icon on a background thread and displays it on completion; any exception leaves
     * the image null, and that null is still passed to downloadAndDisplayImage.
     */
    public static void setBitmap(final NativeAd ad, final ImageView iv) {
        // Setting the Add Icon.
        final AsyncTask<Void, Void, NativeAd.Image> adImage = new AsyncTask<Void, Void, NativeAd.Image>() {
            // Downloading and setting the ad icon.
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
            }

        };
        adImage.execute();
    }

    /**
     * Returns the shorter side of the default display in pixels, so 1080x1920 and 1920x1080 both
     * give 1080.
     */
    private static int getDimension() {
        Display display = activityContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        if (width > height)
            width = height;
        return width;
    }

    @Override
    public void onBackPressed() {
        // Before leaving, reloads the shared native ad manager when nothing was purchased, the
        // device is online, any native ad placement is enabled, the manager exists and its flag is
        // set; back handling always proceeds afterwards.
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
}
