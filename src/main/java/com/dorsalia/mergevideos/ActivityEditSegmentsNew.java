/*
 * Lets the user arrange trimmed video segments in a draggable thumbnail grid, then hands the list
 * to ServiceCallFmmpeg to copy or merge it. On create it starts ActivitySegmentCreaterNew with the
 * incoming path. Each return from that activity rebuilds the grid from the static listinfo through
 * initGrid, and clips added from the gallery or camera go through the same creator once they pass
 * a 1500 ms duration check. Reorder, copy and delete keep listinfo, the ImageView list and
 * DeletedOrSwipeList at matching indexes, and selectedSegId marks the highlighted entry. Done
 * checks free storage, then starts the service with "copy" for one entry or opens a transition
 * picker that starts it with "merge" for two or more. Banner and native ads appear only when no
 * purchase is recorded, the device is online and the Settings flags allow them.
 */
package com.dorsalia.mergevideos;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.animoto.android.views.DraggableGridView;
import com.animoto.android.views.OnRearrangeListener;
import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.ffmpeg.progressShowActivity;
import com.dorsalia.mergevideos.medialibraryvideo.NavigationActivity;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ActivityEditSegmentsNew extends Activity {
	/**
	 * Deletes children first because File.delete removes only empty directories. The boolean
	 * results are ignored, so a failed deletion goes unreported.
	 */
	static void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		fileOrDirectory.delete();
	}

	/**
	 * Opening a PrintWriter on a file truncates it, so this leaves the file at zero length. Any
	 * exception, such as a missing directory, is swallowed.
	 */
	public static void freeFile() {
		try {

			PrintWriter writer = new PrintWriter(new File(
					ServiceCallFmmpeg.getVideoTextFilePath1()));
			writer.print("");
			writer.close();
		} catch (Exception e) {

		}
	}

	/**
	 * Returns the text after the last dot, so "a/b.clip.mp4" gives "mp4". With no dot, lastIndexOf
	 * returns -1 and the whole string comes back.
	 */
	public static String getFileExt(String url) {
		return url.substring(url.lastIndexOf(".") + 1, url.length());
	}

	/**
	 * Set by preloadTopAds and attached by setBitmapTop's completion. It stays null when
	 * preloadTopAds' conditions fail, and the attach step then does not run.
	 */
	public static View adViewTopLayout = null;

	public static int FRAME_RATE_TIME = 1000 * 1000;
	int count;
	public static int NUMBER_OF_SEC = 1;
	static int segNum = 1;
	static LinearLayout nativeAdsCantainer;
	/**
	 * Request code for ActivitySegmentCreaterNew. Its result triggers initGrid whatever the result
	 * code.
	 */
	private static final int RESULT_ACTIVITY = 1111;
	String camVideoFile;
	private static final int CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE = 2;
	private static final int RESULT_LOAD_VIDEO = 12;
	File dir;
	private Uri videoUri;
	Button btnDone, btnCopy, btnDelete, btnAdd, btnhelp;
	/**
	 * The latest instance, set in onCreate. Static helpers such as isOnline and setBitmapTop use
	 * it to reach system services and views.
	 */
	public static ActivityEditSegmentsNew context;
	String videoPath;
	private DraggableGridView dgv;
	/**
	 * Segments in grid order. Index i matches thumbnail i in imgViewList and entry i in
	 * DeletedOrSwipeList, and reorder, copy and delete update all three together.
	 */
	public static List<CustomListCutInfo> listinfo;
	private ArrayList<ImageView> imgViewList = new ArrayList<ImageView>();
	/**
	 * The size of DeletedOrSwipeList, not of listinfo, decides what Done does.
	 */
	public static List<String> DeletedOrSwipeList, vidPathList;
	boolean flag = true;
	/**
	 * Index of the highlighted thumbnail, or -1 when none is highlighted. initGrid sets it to 0
	 * and deleteAlert moves it when items are removed.
	 */
	int selectedSegId = -1;
	Dialog dialog;
	Dialog settingsDialog;
	ViewGroup layout;
	LinearLayout ll;
	int videoViewPos;
	int orientation;
	private String viewSource;
	PowerManager.WakeLock wakeLock;
	public Dialog TransitionDialog;
	LinearLayout top, bottem, left, right, diagonal, fade, none;
	Button top_btn, bottem_btn, left_btn, right_btn, diagonal_btn, fade_btn,
			none_btn, dialogBtnAdd;
	/**
	 * Transition name sent with the merge request. It starts as "fade".
	 */
	String transion_flag = "fade";
	LinearLayout dialogBtnOk, dialogBtnCancel;
	Button dialogOk;
	/**
	 * Static so that the static setBitmapTop callback can read the ad flags.
	 */
	private static Settings setting;
	/**
	 * Written by checkMemory and read by the Done handler right after that call.
	 */
	private boolean isMemoryAvailable = false;
	Intent intent = null;
	public static int MP_DURATION = 0;
	int maxtime, mintime, seekMaxVal, seekMinVal;
	String[] proj = { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
			MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE,
			MediaStore.Images.Media.DATE_TAKEN };
	boolean isOriginal = false, sameSpeed = false;
	int disFrameval = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_segmentsnew);
		setting = Settings.getSettings(this);
		context = ActivityEditSegmentsNew.this;
		DeletedOrSwipeList = new ArrayList<String>();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is acquired here and again in onStart, and released in onStop and
		// onDestroy. It keeps the screen on while the user edits.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK,
				"VideoMerge");
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		segNum = 1;
		// Each launch counter is bumped only while it is at or below its cap, so it settles one
		// past the cap: 1000 becomes 1001 and then stays there.
		if (setting.get_editsegment_activity_interstitial_counter_app() <= 100000)
			setting.set_editsegment_activity_interstitial_counter_app(setting
					.get_editsegment_activity_interstitial_counter_app() + 1);

		if (setting.get_editsegment_activity_init_interstitial_app() <= 1000)
			setting.set_editsegment_activity_init_interstitial_app(setting
					.get_editsegment_activity_init_interstitial_app() + 1);

		if (setting.get_editsegment_activity_init_banner_app() <= 1000)
			setting.set_editsegment_activity_init_banner_app(setting
					.get_editsegment_activity_init_banner_app() + 1);

		// The banner needs no recorded purchase, the banner flag on, and at least as many launches
		// as the get_editsegment_activity_init_banner_parse threshold. With a threshold of 3, the
		// first two launches show no banner. A network check comes last.
		if (setting.getPurchaseFlag()==false
				&& setting.get_editsegment_activity_banner() == true
				&& setting.get_editsegment_activity_init_banner_app() >= setting
						.get_editsegment_activity_init_banner_parse()) {
			if (isOnline()) {
				// adView is assigned only here. When any check fails it stays null, and the null
				// checks in onPause, onResume and onDestroy then skip it.
				adView = (AdView) this.findViewById(R.id.mainadView);
				adView.setVisibility(View.VISIBLE);
				adView.loadAd(new AdRequest.Builder().build());
			}
		}
		
		// Both lists are replaced on every creation, so segments held in the static field by an
		// earlier instance are dropped.
		listinfo = new ArrayList<CustomListCutInfo>();
		vidPathList = new ArrayList<String>();
		viewSource = getIntent().getStringExtra("videouripath");
		videoPath = viewSource;
		// The segment creator opens at once with the incoming path. The grid stays empty until
		// that activity returns and onActivityResult calls initGrid.
		Intent mainIntent = new Intent(context,
				ActivitySegmentCreaterNew.class);
		mainIntent.putExtra("videouripath", videoPath);
		startActivityForResult(mainIntent, RESULT_ACTIVITY);
		btnDone = (Button) findViewById(R.id.btnDone);
		buttonEffect(btnDone);
		btnCopy = (Button) findViewById(R.id.copyBtn);
		btnDelete = (Button) findViewById(R.id.deletBtn);
		btnAdd = (Button) findViewById(R.id.addnewBitmap);
		btnhelp = (Button) findViewById(R.id.helpedit);
		buttonEffect(btnCopy);
		buttonEffect(btnDelete);
		buttonEffect(btnAdd);
		buttonEffect(btnhelp);
		btnDone.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// checkMemory runs synchronously and sets isMemoryAvailable. When space is short
				// it has already shown memoryAlert, so this handler goes on only when the check
				// succeeds.
				checkMemory();
				if (isMemoryAvailable) {
					// A single entry needs no transition and is sent as a copy. Two or more
					// entries go through the transition picker.
					if (DeletedOrSwipeList.size() == 1) {
						// progressShowActivity.flag is cleared before every service start in this
						// class, here and in the transition dialog's OK handler.
						progressShowActivity.flag = false;
						Intent in = new Intent(ActivityEditSegmentsNew.this,
								ServiceCallFmmpeg.class);
						in.putExtra("flag", "copy");
						startService(in);
						// RESULT_OK is set before finish, so the calling activity receives it as
						// this activity's result.
						setResult(RESULT_OK);
						finish();

					} else if (DeletedOrSwipeList.size() >= 2) {
						TransitionsDialog();
					} else {
						Toast.makeText(
								getApplicationContext(),
								"There are no videos for merging. Pl select some videos",
								Toast.LENGTH_LONG).show();
					}
				}
			}
		});

		// Both ad loaders run after setContentView, because setBitmapTop later looks up
		// nativeAdsContainer in this activity's layout.
		preloadTopAds();
		Preloadads();

	}

	/**
	 * Tints the button's background while it is pressed and clears the tint on release. Returning
	 * false leaves the event unconsumed, so the view's own click handling still runs.
	 */
	public static void buttonEffect(View button) {
		button.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					v.getBackground().setColorFilter(0xe0f47521,
							PorterDuff.Mode.SRC_ATOP);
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

	@SuppressWarnings("static-access")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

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
		// Restores the camera output Uri, so onActivityResult can find the recorded file even if
		// the activity was recreated during capture.
		videoUri = savedInstanceState.getParcelable("videoUri");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The three request checks are separate ifs, not else-if chains, and each request code
		// matches only its own branch.
		if (requestCode == CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE) {
			if (resultCode == RESULT_OK) {
				// videoUri was set just before the camera launched, in ContextMenuList or
				// alertDialogCamera, or it was restored from saved state. Its path is the file the
				// camera was told to write.
				String u = videoUri.getPath();
				videoPath = u.trim();
				try {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(videoPath);
					String time = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					retriever.release();
					// Clips must be longer than 1500 ms. A 2000 ms recording goes to the segment
					// creator, while a 1200 ms one opens alertDialogCamera to record again. A
					// missing duration makes parseLong throw, which lands in the catch and shows
					// its toast.
					long timeInmillisec = Long.parseLong(time);
					if (timeInmillisec > 1500) {
						Intent mainIntent = new Intent(context,
								ActivitySegmentCreaterNew.class);
						mainIntent.putExtra("videouripath", videoPath);
						startActivityForResult(mainIntent, RESULT_ACTIVITY);
					} else {
						alertDialogCamera();
					}
				} catch (Exception e) {
					Toast.makeText(this, "Failed to record video. Pl. try again.",
							Toast.LENGTH_LONG).show();
				}
			} else if (resultCode == RESULT_CANCELED) {
				Toast.makeText(this, "Video recording cancelled.",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "Failed to record video. Pl. try again.",
						Toast.LENGTH_LONG).show();
			}
		}
		if (requestCode == RESULT_LOAD_VIDEO) {
			if (resultCode == RESULT_OK) {
				// The chosen path is read from NavigationActivity's static videoUri, not from the
				// result Intent.
				videoPath = NavigationActivity.videoUri;
				try {
					MediaMetadataRetriever retriever = new MediaMetadataRetriever();
					retriever.setDataSource(videoPath);
					String time = retriever
							.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
					retriever.release();
					long timeInmillisec = Long.parseLong(time);
					// A gallery clip of 1500 ms or less is ignored with no message, unlike in the
					// camera branch.
					if (timeInmillisec > 1500) {
						Intent mainIntent = new Intent(context,
								ActivitySegmentCreaterNew.class);
						mainIntent.putExtra("videouripath", videoPath);
						startActivityForResult(mainIntent, RESULT_ACTIVITY);
					}
				} catch (Exception e) {
					Toast.makeText(this, "Selected video not supported.",
							Toast.LENGTH_LONG).show();
					return;
				}

			}
		}
		// initGrid runs whatever result code the segment creator returned, so a cancelled creator
		// still refreshes the grid from listinfo.
		if (requestCode == RESULT_ACTIVITY) {
			initGrid();
		}

	}

	/**
	 * Shown when a recording is too short. Yes starts a fresh capture into a new timestamped file
	 * in VidMerge_CamCapture on external storage and stores its Uri in videoUri for
	 * onActivityResult. The dialog cannot be closed with back.
	 */
	public void alertDialogCamera() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Info");

		// set dialog message
		alertDialogBuilder
				.setMessage("Pl.Record another video. Video should be more than 1 second.")
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						String file_path = Environment
								.getExternalStorageDirectory()
								.getAbsolutePath() + "/VidMerge_CamCapture";
						dir = new File(file_path);
						if (!dir.exists())
							dir.mkdirs();
						camVideoFile = dir.getAbsolutePath() + "/Vid_Cam"
								+ System.currentTimeMillis() + ".mp4";
						File mediaFile = new File(camVideoFile);
						Intent intent = new Intent(
								MediaStore.ACTION_VIDEO_CAPTURE);
						videoUri = Uri.fromFile(mediaFile);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
						startActivityForResult(intent,
								CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
						dialog.cancel();
					}
				})

				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.setIcon(R.drawable.info);
		// show it
		alertDialog.show();
	}

	/**
	 * Formats milliseconds as minutes:seconds and drops any remainder below a second. With
	 * two-digit minutes, 75000 gives "01:15", 605000 gives "10:05" and 999 gives "00:00". Minutes
	 * do not wrap into hours, so 3600000 gives "60:00".
	 */
	public static String getTimeForTrackFormat(int timeInMills,
			boolean display2DigitsInMinsSection) {
		int minutes = timeInMills / (1000 * 60);
		int seconds = (timeInMills - minutes * 60 * 1000) / 1000;
		String result = (display2DigitsInMinsSection && minutes < 10) ? "0" : "";
		result += minutes + ":";
		if (seconds < 10) {
			result += "0" + seconds;
		} else {
			result += seconds;
		}
		return result;
	}

	/**
	 * Multiplies a dp count by the display density and rounds to the nearest pixel. 20 at density
	 * 2.0 gives 40, and 35 at density 3.0 gives 105.
	 */
	private int convertToDp(int dpValue) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Static so that setBitmapTop's callback can use it. It relies on the static context set in
	 * onCreate and returns false when there is no active network.
	 */
	private static boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			return true;
		}
		return false;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-acquires the wake lock that onStop released, so the screen stays on again each time
		// the activity comes back to the foreground.
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
	}

	@Override
	protected void onStop() {
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onStop();
	}

	private void checkMemory() {
		isMemoryAvailable = false;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && System.getenv("SECONDARY_STORAGE") != null) {
			if (System.getenv("SECONDARY_STORAGE") != null) {
				String file_pathdubs = System.getenv("SECONDARY_STORAGE")
						+ "/MergedVideos";
				new File(file_pathdubs);
				// On this path the threshold is 150 * 1000000 bytes, which is decimal. The StatFs
				// fallback uses 150 MiB (1048576-byte units). When SECONDARY_STORAGE is unset,
				// the primary storage check of the else branch runs.
				if ((new File(System.getenv("SECONDARY_STORAGE")))
						.getFreeSpace() > 150 * 1000000) {
					isMemoryAvailable = true;
				} else {
					// If the secondary volume is short of space, the primary external storage
					// decides instead, so room on either volume is enough to pass.
					try {
						StatFs stat = new StatFs(Environment
								.getExternalStorageDirectory().getPath());
						// Both factors are cast to long before multiplying, so large volumes do
						// not overflow int. For example, 40000 free blocks of 4096 bytes give
						// 163840000 bytes, or 156 MiB, which passes the over-150 check.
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

		} else {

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
				// A StatFs failure leaves isMemoryAvailable false without showing an alert, so the
				// Done handler then does nothing visible.
				isMemoryAvailable = false;
			}
		}

	}

	/**
	 * Both buttons dismiss the dialog and finish the activity, and the dialog cannot be cancelled.
	 * A low-storage result therefore ends the editing screen.
	 */
	public void memoryAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Warning");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("Low Memory.\nPlease create more space in your device and retry.");
		builder.setPositiveButton("Exit App!",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

						finish();
					}
				});

		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

						finish();
					}
				});
		builder.create().show();

	}

	/**
	 * Rebuilds the grid from listinfo, one ImageView per segment, each tagged with its index. With
	 * an empty list it returns at once and leaves the grid as it was. Otherwise selection resets
	 * to the first item, and both grid listeners are set again on each call.
	 */
	public void initGrid() {

		if (listinfo.size() > 0) {

			selectedSegId = 0;
			imgViewList.clear();

			dgv = (DraggableGridView) findViewById(R.id.ThumbnailGrid);
			dgv.removeAllViews();
			for (int i = 0; i < listinfo.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setTag(i);
				iv.setPadding(8, 8, 8, 8);
				// The label is the upper-cased extension plus max minus min, formatted by
				// getTimeForTrackFormat. For .../clip.mp4 with min 2000 and max 9500, it reads
				// "MP4 | 00:07".
				String label = getFileExt(listinfo.get(i).getPathInfo())
						.toUpperCase()
						+ " | "
						+ getTimeForTrackFormat(listinfo.get(i).getMaxVal()
								- listinfo.get(i).getMinVal(), true);
				iv.setImageBitmap(writeTextOnDrawable(listinfo.get(i)
						.getThumb(), label));
				dgv.addView(iv);
				imgViewList.add(i, iv);

			}

			imgViewList.get(selectedSegId).setBackgroundColor(
					Color.BLUE);

			dgv.setOnRearrangeListener(new OnRearrangeListener() {
				public void onRearrange(int oldIndex, int newIndex) {
					try {

						imgViewList.get(selectedSegId).setBackgroundColor(Color.TRANSPARENT);
						// Each drag moves the entry in listinfo, imgViewList and DeletedOrSwipeList,
						// so positions keep matching the grid's order. Any exception during the
						// move is swallowed.
						CustomListCutInfo segment = listinfo.remove(oldIndex);
						ImageView iv = imgViewList.remove(oldIndex);
						iv.setBackgroundColor(Color.TRANSPARENT);
						// Removing first and then inserting at newIndex places the item at
						// newIndex whichever way it moves. Moving index 0 to 2 in [A,B,C,D] gives
						// [B,C,A,D], and moving 3 to 1 gives [A,D,B,C].
						if (oldIndex < newIndex) {
							listinfo.add(newIndex, segment);
							imgViewList.add(newIndex, iv);
						} else {
							listinfo.add(newIndex, segment);
							imgViewList.add(newIndex, iv);
						}
						DeletedOrSwipeList.add(newIndex, DeletedOrSwipeList.remove(oldIndex));

						// selectedSegId does not move with the dragged item, so the highlight
						// returns to the same grid position, which may now hold a different
						// segment.
						if (selectedSegId != -1) {
							imgViewList.get(selectedSegId).setBackgroundColor(
									Color.BLUE);
						}
					} catch (Exception e) {
					}
				}
			});
			dgv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View v,
						int position, long arg3) {
					// Clears the highlight at the old index, stores the clicked position, and
					// paints the clicked view blue. The grid position is used directly as the list
					// index.
					imgViewList.get(selectedSegId).setBackgroundColor(Color.TRANSPARENT);
					selectedSegId = position;
					imgViewList.get(selectedSegId).setBackgroundColor(Color.TRANSPARENT);
					v.setBackgroundColor(
							Color.BLUE);
				}

			});
		}
	}

	/**
	 * Duplicates the selected segment into the next slot of listinfo and DeletedOrSwipeList, then
	 * rebuilds every thumbnail. Selecting index 1 in [A,B,C] gives [A,B,B,C] with the highlight
	 * left on index 1, the original. Labels here show start and end, such as "00:02 - 00:09",
	 * until initGrid next rebuilds the grid with extension and length. Nothing happens when no
	 * segment is selected.
	 */
	public void copySelectedImage(View view) {
		if (selectedSegId != -1) {
			// The copy goes straight after the selected segment. It is the same CustomListCutInfo
			// reference, not a new object, so both entries share one stored thumbnail bitmap.
			int copyIndex = selectedSegId + 1;
			listinfo.add(copyIndex, listinfo.get(selectedSegId));

			DeletedOrSwipeList.add(copyIndex, DeletedOrSwipeList.get(selectedSegId));

			dgv.removeAllViews();
			imgViewList.clear();
			System.gc();
			for (int i = 0; i < listinfo.size(); i++) {
				ImageView iv = new ImageView(this);
				iv.setTag(i);
				iv.setPadding(8, 8, 8, 8);
				String label = getTimeForTrackFormat(listinfo.get(i).getMinVal(),
						true)
						+ " - "
						+ getTimeForTrackFormat(listinfo.get(i).getMaxVal(),
								true);
				iv.setImageBitmap(writeTextOnDrawable(listinfo.get(i)
						.getThumb(), label));
				dgv.addView(iv);
				imgViewList.add(i, iv);

			}

			dgv.invalidate();

			imgViewList.get(selectedSegId).setBackgroundColor(
					Color.BLUE);
		}
	}

	/**
	 * Asks for confirmation only when a segment exists and one is selected. The removal itself
	 * happens in deleteAlert's Yes handler.
	 */
	public void deleteSelected(View view) {

		if (listinfo.size() > 0) {
			if (selectedSegId >= 0) {
				deleteAlert();
			}
		}
	}

	private void deleteAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Warning!");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("Are you sure, you want to delete this Segment?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The view, thumbnail, segment and DeletedOrSwipeList entry at selectedSegId are
				// removed together, so indexes stay aligned. The selection then moves to the item
				// that slid into the same index, or back one if the last item went, or to -1 when
				// the list is empty. Deleting index 2 of three leaves two items and selects index
				// 1.
				dgv.removeViewAt(selectedSegId);
				imgViewList.remove(selectedSegId);
				listinfo.remove(selectedSegId);
				DeletedOrSwipeList.remove(selectedSegId);
				dgv.requestLayout();
				dgv.invalidate();
				if (selectedSegId < listinfo.size()) {
					imgViewList.get(selectedSegId).setBackgroundColor(
							Color.BLUE);
				} else if (selectedSegId > 0) {
					selectedSegId--;
					imgViewList.get(selectedSegId).setBackgroundColor(
							Color.BLUE);
				} else

				{
					selectedSegId = -1;
				}
			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	public void addNewBitmap(View view) {
		ContextMenuList();
	}

	/**
	 * Offers Gallery or Camera. Gallery opens NavigationActivity, and onActivityResult reads the
	 * chosen path from a static field. Camera creates VidMerge_CamCapture on external storage if
	 * needed and records into a new Vid_Cam file named with the current time in milliseconds.
	 */
	public void ContextMenuList() {
		final CharSequence[] items = { "Gallery", "Camera" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.ic_launcher);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				if (item == 0) {

					Intent intent = new Intent(ActivityEditSegmentsNew.this,
							NavigationActivity.class);
					startActivityForResult(intent, RESULT_LOAD_VIDEO);

				} else if (item == 1) {
					String file_path = Environment.getExternalStorageDirectory()
							.getAbsolutePath() + "/VidMerge_CamCapture";
					dir = new File(file_path);
					if (!dir.exists())
						dir.mkdirs();
					camVideoFile = dir.getAbsolutePath() + "/Vid_Cam"
							+ System.currentTimeMillis() + ".mp4";
					File mediaFile = new File(camVideoFile);
					Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
					videoUri = Uri.fromFile(mediaFile);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
					startActivityForResult(intent,
							CAPTURE_VIDEO_ACTIVITY_REQUEST_CODE);
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();

	}

	public void helpEdit(View view) {
		help_dialog();
	}

	/**
	 * The local settingsDialog hides the field of the same name, so this method never sets the
	 * field. Touching outside the dialog or pressing the btn_gotit button closes it.
	 */
	public void help_dialog() {
		final Dialog settingsDialog = new Dialog(this, R.style.PauseDialog);
		settingsDialog.setContentView(R.layout.edit_help);
		ViewGroup.LayoutParams lp = settingsDialog.getWindow().getAttributes();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		settingsDialog.setCanceledOnTouchOutside(true);
		settingsDialog.show();
		Button btnGotit = (Button) settingsDialog.findViewById(R.id.btn_gotit);
		btnGotit.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				settingsDialog.dismiss();
			}
		});
	}

	/**
	 * Scales by the horizontal physical dpi over the 160 dpi baseline rather than by the density
	 * value, so its result can differ from convertToPixels. With xdpi 320, 10 dp gives 20 px.
	 */
	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;
	}

	/**
	 * Removes every segment whose getSegName matches nm ignoring case, together with its
	 * DeletedOrSwipeList entry. The i-- after each removal rechecks the index the next element
	 * slid into, so with [x, X, y] and "x" both adjacent matches are removed. initGrid then
	 * rebuilds the thumbnails.
	 */
	public void deleteItem(String nm) {
		for (int i = 0; i < listinfo.size(); i++) {
			if (listinfo.get(i).getSegName().equalsIgnoreCase(nm)) {
				listinfo.remove(i);
				DeletedOrSwipeList.remove(i);
				i--;
			}
		}
		initGrid();

	}

	/**
	 * Returns a labelled copy of the thumbnail. It draws a translucent black band 20 dp high
	 * across the bottom, then the text in white bold with its baseline 10 px above the bottom
	 * edge.
	 */
	private Bitmap writeTextOnDrawable(Bitmap bmn, String text) {
		Bitmap bm = bmn.copy(Bitmap.Config.ARGB_8888, true);
		Typeface tf = Typeface.create("Helvetica", Typeface.BOLD);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.FILL);
		// This later color replaces the black set above, so the text is drawn in white.
		paint.setColor(Color.WHITE);
		paint.setTypeface(tf);
		paint.setTextAlign(Align.CENTER);
		paint.setTextSize(convertToPixels(this, 11));
		Rect textRect = new Rect();
		paint.getTextBounds(text, 0, text.length(), textRect);
		// Drawing goes onto a mutable copy, as Canvas needs, so the stored thumbnail stays bare
		// and each rebuild of the grid labels it once.
		Canvas canvas = new Canvas(bm);
		Paint myPaint = new Paint();
		myPaint.setColor(Color.parseColor("#80000000"));
		myPaint.setStrokeWidth(3);
		canvas.drawRect(0, canvas.getHeight() - convertToDp(20),
				canvas.getWidth(), canvas.getHeight(), myPaint);
		// The width test uses bounds measured at 11 dp, and text reaching within 4 px of the
		// bitmap width is drawn at 7 dp instead. Alignment is CENTER, so xPos is the text's
		// midpoint, 2 px left of the bitmap's centre.
		if (textRect.width() >= (canvas.getWidth() - 4))
			paint.setTextSize(convertToPixels(this, 7));
		int xPos = (canvas.getWidth() / 2) - 2;
		int yPos = (canvas.getHeight()) - 10;
		canvas.drawText(text, xPos, yPos, paint);
		return bm;
	}

	/**
	 * Static form of the same density conversion as convertToDp, for callers that hold only a
	 * Context. 11 dp at density 2.625 gives 29 px.
	 */
	public static int convertToPixels(Context context, int nDP) {
		final float conversionScale = context.getResources().getDisplayMetrics().density;

		return (int) ((nDP * conversionScale) + 0.5f);
	}

	/**
	 * The banner is paused, resumed and destroyed with the activity, but only when onCreate loaded
	 * one.
	 */
	@Override
	protected void onPause() {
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
		if (adView != null) {
			adView.destroy();
		}
		// Releases the wake lock if onStop has not already done so, so the lock does not outlive
		// the activity.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	private AdView adView;

	/**
	 * Prepares the native ad held in ActivityMainOptions.ad. It inflates ad_unit_mediaview into
	 * the shared ActivityMainOptions.adViewLayout, fills it through progressShowActivity.inflateAd
	 * and adds an AdChoices icon. This class does not attach that layout to its own views. Nothing
	 * happens without a network, with a recorded purchase, with the setting off, or without an ad,
	 * title or call to action.
	 */
	public void Preloadads() {
		if (setting.getPurchaseFlag()==false && isOnline()
				&& setting.get_dialog_genration_video_native_ads()
				&& ActivityMainOptions.ad != null) {
			boolean isFb = true;
			ActivityMainOptions.adViewLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ad_unit_mediaview, null);

			RelativeLayout adChoiceContainer = (RelativeLayout) ActivityMainOptions.adViewLayout
					.findViewById(R.id.adchoiceContainer);
			RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			prm.topMargin = 3;
			int mWidth = getResources().getDisplayMetrics().widthPixels;
			// The icon's left margin is the screen width minus 35 dp, which pushes it to the right
			// edge. A 1080 px screen at density 3.0 gives 1080 - 105 = 975 px.
			prm.leftMargin = (mWidth)-convertToDp(35);
			if (ActivityMainOptions.ad == null
					|| ActivityMainOptions.ad.getAdTitle() == null
					|| ActivityMainOptions.ad.getAdCallToAction() == null) {

			} else {
				progressShowActivity.inflateAd(ActivityMainOptions.ad,
						ActivityMainOptions.adViewLayout, this);
				if (isFb == false) {

				} else {
					AdChoicesView adChoicesView = new AdChoicesView(this,
							ActivityMainOptions.ad, true);
					// Add the AdChoices icon to the container
					adChoiceContainer.addView(adChoicesView, prm);
				}
			}
		}
	}

	/**
	 * Does the same preparation for the top slot and keeps the result in the static
	 * adViewTopLayout. The field is assigned before inflateAdTopPopup runs, because the icon task
	 * started there attaches this layout when it finishes and skips the attach while the field is
	 * null.
	 */
	public void preloadTopAds() {
		if (setting.getPurchaseFlag()==false && isOnline()
				&& setting.get_ActivityEditScreenScreen_activity_native_ads()
				&& ActivityMainOptions.ad != null) {
			boolean isFb = true;

			adViewTopLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ad_unit_mediaview_top, null);

			RelativeLayout adChoiceContainer = (RelativeLayout) adViewTopLayout
					.findViewById(R.id.adchoiceContainer);
			RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			prm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			int mWidth = getResources().getDisplayMetrics().widthPixels;
			// Here the margin leaves 40 dp at the right rather than 35.
			prm.leftMargin = (mWidth)-convertToDp(40);
			if (ActivityMainOptions.ad == null
					|| ActivityMainOptions.ad.getAdTitle() == null
					|| ActivityMainOptions.ad.getAdCallToAction() == null) {
			} else {
				inflateAdTopPopup(ActivityMainOptions.ad, adViewTopLayout, this);
				if (isFb == false) {

				} else {
					AdChoicesView adChoicesView = new AdChoicesView(this,
							ActivityMainOptions.ad, true);
					// Add the AdChoices icon to the container
					adChoiceContainer.addView(adChoicesView, prm);
				}
			}
		}
	}

	/**
	 * Binds the title, body, call to action and media to the views in adView, then starts the icon
	 * load with setBitmapTop. It then registers the whole layout with the NativeAd, so interaction
	 * with any part of it counts for the ad. The icon is taken from ActivityMainOptions.ad rather
	 * than the nativeAd parameter, and the only call in this class passes that same object.
	 */
	public static void inflateAdTopPopup(NativeAd nativeAd, View adView,
			Context context) {

		ImageView nativeAdIcon = (ImageView) adView.findViewById(R.id.nativeAdIcon);
		// Setting the Text
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.nativeAdTitle);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.nativeAdBody);
		MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.nativeAdMedia);
		Button nativeAdCallToAction = (Button) adView
				.findViewById(R.id.nativeAdCallToAction);
		nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
		nativeAdCallToAction.setVisibility(View.VISIBLE);
		nativeAdTitle.setText(nativeAd.getAdTitle());
		nativeAdBody.setText(nativeAd.getAdBody());

		// Downloading and setting the ad icon.
		setBitmapTop(ActivityMainOptions.ad, nativeAdIcon);

		NativeAd.Image adCoverImage = nativeAd.getAdCoverImage();

		int imageWidth = adCoverImage.getWidth();
		int imageHeight = adCoverImage.getHeight();

		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;

		nativeAdMedia.setNativeAd(nativeAd);

		nativeAd.registerViewForInteraction(adView);

	}

	/**
	 * Loads the ad icon. getAdIcon runs in doInBackground, where any exception gives null.
	 * onPostExecute runs on the UI thread, hands the result to NativeAd.downloadAndDisplayImage,
	 * and then attaches the top ad.
	 */
	public static void setBitmapTop(NativeAd ad, ImageView iv) {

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

				// The purchase, network, setting and ad checks run again because they may have
				// changed while the task ran. adViewTopLayout then replaces whatever
				// nativeAdsContainer held, and the container is found through the static context.
				if (setting.getPurchaseFlag()==false && isOnline()
						&& setting.get_ActivityEditScreenScreen_activity_native_ads()
						&& ActivityMainOptions.ad != null
						&& adViewTopLayout != null
						&& ActivityMainOptions.ad.getAdTitle() != null
						&& ActivityMainOptions.ad.getAdCallToAction() != null) {
					nativeAdsCantainer = (LinearLayout) context
							.findViewById(R.id.nativeAdsContainer);
					nativeAdsCantainer.setVisibility(View.VISIBLE);
					nativeAdsCantainer.removeAllViews();
					nativeAdsCantainer.addView(adViewTopLayout);
					nativeAdsCantainer.invalidate();
				}

			}

		}.execute();
	}

	/**
	 * When segments are on the list, back asks before discarding them. With none, it closes as
	 * usual.
	 */
	@Override
	public void onBackPressed() {
		if (listinfo.size() > 0) {
			exitAlert();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Yes clears MyResources.Myoutputpath, DeletedOrSwipeList and ServiceCallFmmpeg.listcounter,
	 * empties the freeFile text file and deletes the videoseg folder before finishing. No only
	 * closes the dialog.
	 */
	private void exitAlert() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setTitle("Info!");
		builder.setIcon(R.drawable.ic_launcher);
		builder.setCancelable(false);
		builder.setMessage("All Segments will be discarded. Are you Sure you want to Restart?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				MyResources.Myoutputpath = "";
				DeletedOrSwipeList = null;
				ServiceCallFmmpeg.listcounter = 0;
				try {
					String file_path = Environment
							.getExternalStorageDirectory().getAbsolutePath()
							+ "/videoseg";
					File dleteDir = new File(file_path);
					freeFile();
					DeleteRecursive(dleteDir);
				} catch (Exception e) {
				}
				// The secondary-storage cleanup has its own try, so a failure on the primary
				// folder does not skip it. It runs only below KitKat, as checkMemory's
				// SECONDARY_STORAGE branch does.
				try {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						String file_path = System.getenv("SECONDARY_STORAGE")
								+ "/videoseg";
						File dleteDir = new File(file_path);
						freeFile();
						DeleteRecursive(dleteDir);

					}
				} catch (Exception e) {
				}

				finish();

			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	/**
	 * Asks the media scanner to index a finished output file. The completion callback can arrive
	 * off the UI thread, so the count update is posted with runOnUiThread. Exceptions on either
	 * side are ignored.
	 */
	private void scanMediaCard(String outputVideoFile) {
		try {
			MediaScannerConnection.scanFile(this,
					new String[] { outputVideoFile }, null,
					new MediaScannerConnection.OnScanCompletedListener() {

						public void onScanCompleted(String path, Uri uri) {
							ActivityEditSegmentsNew.this.runOnUiThread(new Runnable() {
								public void run() {
									try {

										ActivityMainOptions.genratedVidCount();

									} catch (Exception e) {

									}
								}
							});
						}
					});

		} catch (Exception ex) {

		}

	}

	// Transitions effects code start

	public void TransitionsDialog() {
		// Builds a new transition picker each time Done finds two or more entries. Each of the
		// seven rows stores its name in transion_flag and fills its own radio button while
		// outlining the other six. transion_flag is not reset here, so it keeps its value between
		// openings.
		TransitionDialog = new Dialog(context);
		TransitionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		TransitionDialog.setContentView(R.layout.transitio_layout);

		top = (LinearLayout) TransitionDialog.findViewById(R.id.top);
		bottem = (LinearLayout) TransitionDialog.findViewById(R.id.bottem);
		right = (LinearLayout) TransitionDialog.findViewById(R.id.right);
		left = (LinearLayout) TransitionDialog.findViewById(R.id.left);
		diagonal = (LinearLayout) TransitionDialog.findViewById(R.id.diagonal);
		fade = (LinearLayout) TransitionDialog.findViewById(R.id.fade);
		none = (LinearLayout) TransitionDialog.findViewById(R.id.none);
		top_btn = (Button) TransitionDialog.findViewById(R.id.top_t);
		bottem_btn = (Button) TransitionDialog.findViewById(R.id.bottom_t);
		left_btn = (Button) TransitionDialog.findViewById(R.id.left_t);
		right_btn = (Button) TransitionDialog.findViewById(R.id.right_t);
		diagonal_btn = (Button) TransitionDialog.findViewById(R.id.diagonal_t);
		fade_btn = (Button) TransitionDialog.findViewById(R.id.fade_t);
		none_btn = (Button) TransitionDialog.findViewById(R.id.none_t);
		Button cancel = (Button) TransitionDialog.findViewById(R.id.cancel);
		Button ok = (Button) TransitionDialog.findViewById(R.id.ok);
		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// OK starts the merge with the chosen transition name, then sets RESULT_OK and
				// closes the editor, as the single-entry copy path does.
				progressShowActivity.flag = false;
				Intent in = new Intent(ActivityEditSegmentsNew.this,
						ServiceCallFmmpeg.class);
				in.putExtra("flag", "merge");
				in.putExtra("transitionflag", transion_flag);
				startService(in);
				TransitionDialog.dismiss();
				setResult(RESULT_OK);
				finish();
			}
		});
		cancel.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View v) {
				TransitionDialog.dismiss();

			}
		});
		// Listeners sit on the row layouts, so a tap anywhere on a row selects it. The buttons
		// inside get no listener here and only show the current choice.
		fade.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "fade";

				fade_btn.setBackgroundResource(R.drawable.radio_button);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		top.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "top";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		bottem.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "bottom";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn.setBackgroundResource(R.drawable.radio_button);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "right";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn.setBackgroundResource(R.drawable.radio_button);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "left";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		diagonal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "diagonal";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn.setBackgroundResource(R.drawable.radio_button);
				none_btn.setBackgroundResource(R.drawable.radio_button_outline);
			}
		});
		none.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				transion_flag = "none";
				fade_btn.setBackgroundResource(R.drawable.radio_button_outline);
				top_btn.setBackgroundResource(R.drawable.radio_button_outline);
				bottem_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				right_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				left_btn.setBackgroundResource(R.drawable.radio_button_outline);
				diagonal_btn
						.setBackgroundResource(R.drawable.radio_button_outline);
				none_btn.setBackgroundResource(R.drawable.radio_button);
			}
		});
		// The dialog cannot be cancelled, so back does nothing and only Cancel or OK close it.
		TransitionDialog.setCancelable(false);
		TransitionDialog.show();

	}
}
