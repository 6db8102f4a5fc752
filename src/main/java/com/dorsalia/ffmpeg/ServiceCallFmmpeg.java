/*
 * Runs video jobs as a foreground service: onStartCommand reads the "flag" extra ("trim", "merge",
 * "addaudioTovideo" or "copy"), starts the worker service that does the work (TrimSegments,
 * MergeAllSegments or AddVideoToAudioWithRepeatingmode) and then starts a background thread that
 * polls the shared success flag in Settings about every 200 ms. The worker and this service talk
 * through that flag and through the text file VidMerge.txt, whose last out_time_ms value readFile
 * keeps in outTimeMs for progresscal. A flag of 2 ends a poll loop and leads to media scanning,
 * resets of static state and stopping; a flag of 3 is handled as a processing error. Static fields
 * such as listcounter, copyFlag, extension and the success flag outlive a job, so each job resets
 * the ones it relies on before it starts.
 */
package com.dorsalia.ffmpeg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.Toast;

import com.dorsalia.mergevideos.ActivityEditSegmentsNew;
import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.ActivitySegmentCreaterNew;
import com.dorsalia.mergevideos.MyResources;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.Settings;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class ServiceCallFmmpeg extends Service  {
	/**
	 * Set to true by readFile when the last line it read contains "progress=end";
	 * CalculateProgress sets it back to false on its next pass.
	 */
	public static boolean flag_complete;	
	/**
	 * Text after "=" on the last out_time_ms line of the progress file; starts as "00" and keeps
	 * its old value when a read finds no such line.
	 */
	static String outTimeMs="00";
	Notification notification;
	/**
	 * Length of the trimmed range in milliseconds, maxTimeMs - minTimeMs, set on every "trim"
	 * request.
	 */
	static public long totalTimeSegVise = 0;
	/**
	 * id holds the pid of the worker process found by name in the poll loops; it is killed when a
	 * job ends or fails, and a value of 0 means no process was matched.
	 */
	int id, id1;
	PowerManager.WakeLock wakeLock;
	/**
	 * Counts poll passes; the running-service lookup is skipped on the first pass because it only
	 * runs once counter is above 1. Each job end or failure sets it back to 0.
	 */
	int counter = 0;
	/**
	 * Index into the sorted segment listing for the next finished trim; it goes up by one per trim
	 * and is reset to 0 after a copy, merge or audio job.
	 */
	public static int listcounter = 0;
	/**
	 * Start and end of the trim range in milliseconds, parsed from the "mintime" and "maxtime"
	 * extras.
	 */
	long minTimeMs;
	long maxTimeMs;
	Settings settings;
	/**
	 * Used only by the no-audio trim path: once true, the first worker has been stopped and the
	 * loop moves to its second phase.
	 */
	public boolean stopservice = false;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	/**
	 * Extension used by getVideoPath for the output name when copyFlag is true; copyolyOneSegments
	 * sets it from the single segment's path.
	 */
	public static String extension="mp4";
	@SuppressLint("NewApi")
	public void onCreate() {
		settings = Settings.getSettings(this);
		Intent notificationIntent = new Intent(this, progressShowActivity.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
		Notification.Builder builder = new Notification.Builder(ActivityMainOptions.context).setContentIntent(pendingIntent).setSmallIcon(R.drawable.ic_launcher).setContentTitle("Video generation in Progress...");
		notification = builder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// Foreground id 200; the notification stays while the service is alive.
		startForeground(200, notification);
		try {
			// An IOException here is only printed, so the service keeps running without a progress
			// file.
			createfile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		super.onCreate();
	}
	public static   boolean copyFlag=false;
	@SuppressLint({ "InlinedApi", "NewApi" })
	public int onStartCommand(Intent intent, int flags, int startId) { 
		// copyFlag is reset so that only the "copy" job makes getVideoPath keep the segment's own
		// extension.
		copyFlag=false;
		// Resets the shared flag so that a 2 or 3 left by the previous job does not end or fail
		// the new poll loop on its first pass.
		settings.SetSuccessFlagVideo(1);
		progressShowActivity.mProgressStatus=0;
		String flag =intent.getStringExtra("flag");
		//check for video trimming or extracting fun
		if(flag.equals("trim")){
			String mintime=intent.getStringExtra("mintime");
			String maxtime=intent.getStringExtra("maxtime");
			String Totaltime=intent.getStringExtra("totalduration");
			// Both extras must be decimal millisecond values; anything else throws
			// NumberFormatException, which is not caught here.
			minTimeMs=Long.parseLong(mintime);
			maxTimeMs=Long.parseLong(maxtime);
			//check for max time and min time trim fun for calculating progress of all segments
			ServiceCallFmmpeg.totalTimeSegVise =maxTimeMs-minTimeMs;
			// segmintime is the start and segmaxtime the length, not the end: min 65000 and max
			// 125000 give "00:01:05" and "00:01:00".
			String segmintime = getTimeForTrackFormat(minTimeMs);
			String segmaxtime = getTimeForTrackFormat(maxTimeMs-minTimeMs);		
			String path =intent.getStringExtra("videopath");
			String pos = intent.getStringExtra("pos");
			startTriming(segmintime, segmaxtime,Totaltime,path,pos);
		}
		//check for video merging fun
		else if(flag.equals("merge") ){
			String transtionflag =intent.getStringExtra("transitionflag");
			startMerging(transtionflag);
		}
		//check for video audio merging fun
		else if(flag.equals("addaudioTovideo") ){
			 String audiouri =intent.getStringExtra("audiouri");
		 	 String videouri =intent.getStringExtra("videouri");
		 	 // Takes the text after the last '.', so "/a/clip.3gp" gives "3gp"; with no dot,
		 	 // lastIndexOf returns -1 and the whole trimmed path is used. This local hides the
		 	 // static field of the same name.
		 	 String	extension = videouri.trim().substring(videouri.trim().lastIndexOf(".")+1,videouri.trim().length());
		     // Empties the progress file so that readFile does not pick up an out_time_ms left by
		     // an earlier job.
		     ServiceCallFmmpeg.freeFile();
		 	 startAddAudioToVideo(videouri,audiouri,extension);
		}
		//check for copying only one segment
		else if(flag.equals("copy") ){
			String transtionflag =intent.getStringExtra("transitionflag");
			copyolyOneSegments(transtionflag);
		}
		// START_NOT_STICKY keeps the system from recreating the service with a null intent, which
		// the flag lookup above could not handle.
		return Service.START_NOT_STICKY;
	}
//copy only one segment to the output file
	public void copyolyOneSegments(String transitionFlag) {
		settings.SetSuccessFlagVideo(110);
		String videouri =ActivityEditSegmentsNew.DeletedOrSwipeList.get(0);
		// copyFlag and extension have to be set before getVideoPath below, or the output name
		// would end in ".mp4" instead of the segment's extension.
		copyFlag=true;extension=videouri.trim().substring(videouri.trim().lastIndexOf(".")+1,videouri.trim().length());
		MyResources.Myoutputpath = getVideoPath();
		Intent in = new Intent(this, MergeAllSegments.class);
		in.putExtra("outputpath", MyResources.Myoutputpath);
		// The cast needs DeletedOrSwipeList to be an ArrayList; any other List type throws
		// ClassCastException here.
		in.putStringArrayListExtra("list", (ArrayList<String>) ActivityEditSegmentsNew.DeletedOrSwipeList);
		in.putExtra("transitionflag", transitionFlag);
		startService(in);
		Intent progressIntent = new Intent(this, progressShowActivity.class);
		progressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(progressIntent);
		MyResources.strVidPath = ActivityEditSegmentsNew.DeletedOrSwipeList.get(0);
		MyResources.strname = MyResources.Myoutputpath;		
		
		// Poll loop: each pass reads the progress file, leaves on flag 2, otherwise looks up the
		// worker pid, sleeps 200 ms and checks for the error flag 3.
		Thread th = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) { 
					try {						
						// Failures are ignored so the loop keeps going while the progress file is
						// missing or not yet written.
						readFile(getVideoTextFilePath1());
					} catch (Exception e) {
					}					
					if (settings.getSuccessFlagVideo() == 2) {						
						break;
					}
					try {	
						counter++;
						// From the second pass on, each pass scans up to 1000 running services and
						// keeps the pid of the last one whose process name contains "service2".
						if (counter > 1) {
							ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
							for (int i = 0; i < services.size(); i++) {
								if (services.get(i).process.contains("service2")) {
									id = services.get(i).pid;
								}
							}
						}
						Thread.sleep(200);		 
					if (settings.getSuccessFlagVideo() == 3) {
							// The loop condition i == 0 makes the body run exactly once.
							for (int i = 0; i == 0; i++) {							
								// Setting 2 makes the next pass leave the loop, so the cleanup
								// below also runs after an error.
								settings.SetSuccessFlagVideo(2);
								ActivityEditSegmentsNew.context.runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(ActivityEditSegmentsNew.context,"Processing Error. Pl. Retry", Toast.LENGTH_SHORT).show();
									}
								});
								((Activity) progressShowActivity.context).finish();
								counter = 0;
								if (id != 0) android.os.Process.killProcess(id);
								ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,MergeAllSegments.class));
								stopSelf();
							}
						}
					} catch (Exception e) {
					}
				}
				
				try {
					if (id != 0) android.os.Process.killProcess(id);
					counter = 0;
					// The list is cleared after use, so a later copy or merge needs a new list
					// assigned first.
					ActivityEditSegmentsNew.DeletedOrSwipeList=null;
				} catch (Exception e) {
					
					}	
				// scanMediaCard catches its own exceptions, so the break is not reached by them
				// and the scan is usually requested three times.
				for (int i = 0; i < 3; i++) {
					try {
						scanMediaCard(MyResources.Myoutputpath);
					} catch (Exception e) {
						break;}
				}	
				// genratedVidCount belongs to an activity, so it is posted to that activity's UI
				// thread instead of running on this worker thread.
				ActivityMainOptions.context.runOnUiThread(new Runnable()
				{						   
				    public void run() 
				    {
				       try {						   							    
				   		   ActivityMainOptions.genratedVidCount();
						} catch (Exception e) {
							e.printStackTrace();
						}						   
				    }	
				});
				
						
				MyResources.Myoutputpath = "";
				progressShowActivity.mProgressStatus = 0;
				try {
					listcounter = 0;
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,ServiceCallFmmpeg.class));
					stopSelf();
				} catch (Exception e) {
				}
				try {
					// Deletes the videoseg folder on primary storage after emptying the progress
					// file.
					String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
					File dleteDir = new File(file_path);
			        freeFile();			
					DeleteRecursive(dleteDir);
				} catch (Exception e) {
				}
				try {
					// Below KitKat the folder may also sit on SECONDARY_STORAGE; if that variable
					// is unset, the path becomes "null/videoseg".
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "videoseg" + "";
						File dleteDir = new File(file_path);
				        freeFile();			
						DeleteRecursive(dleteDir);
					}
				} catch (Exception e) {
				}
				try {
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,MergeAllSegments.class));
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,ServiceCallFmmpeg.class));
				} catch (Exception e) {

				}
				ServiceCallFmmpeg.freeFile();
				stopSelf();
			}
		});
		th.start();
	}
	
	
	
//check for audio merging with video fun
	
	
	public void startAddAudioToVideo(String videouri,String audiouri, String extension) {


        // Same poll and cleanup pattern as the merge job, but it watches a process whose name
        // contains "service4", stops AddVideoToAudioWithRepeatingmode on error, and leaves the
        // segment list and the videoseg folder alone.
        settings.SetSuccessFlagVideo(120);
	    MyResources.Myoutputpath = getVideoPath();

		Intent intent=new Intent(this,AddVideoToAudioWithRepeatingmode.class );
		intent.putExtra("audiouri", audiouri);
		intent.putExtra("videouri",videouri);
		// The key is spelled "ouputpath"; extras are looked up by exact key, so the receiving
		// service must use this same spelling.
		intent.putExtra("ouputpath",MyResources.Myoutputpath);
		intent.putExtra("extension",extension);
		startService(intent);

		Intent progressIntent = new Intent(this, progressShowActivity.class);
		progressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(progressIntent);
		// The source video and the output path are stored in MyResources statics so other code can
		// read them after the job.
		MyResources.strVidPath= videouri;
		MyResources.strname = MyResources.Myoutputpath;		
		
		Thread th = new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				while (true) { 
					try {						
						readFile(getVideoTextFilePath1());
					} catch (Exception e) {
					}					
					if (settings.getSuccessFlagVideo() == 2) {						
						break;
					}
					try {
						
						counter++;
						if (counter > 1) {
							ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
							for (int i = 0; i < services.size(); i++) {
								if (services.get(i).process.contains("service4")) {
									id = services.get(i).pid;
								}
							}
						}

						Thread.sleep(200);
					if (settings.getSuccessFlagVideo() == 3) {
							for (int i = 0; i == 0; i++) {							
								settings.SetSuccessFlagVideo(2);
								ActivityMainOptions.context.runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(ActivityMainOptions.context,"Processing Error. Pl. Retry", Toast.LENGTH_SHORT).show();
									}
								});
								((Activity) progressShowActivity.context).finish();
								counter = 0;
								if (id != 0) android.os.Process.killProcess(id);
								ActivityMainOptions.context.stopService(new Intent(ActivityMainOptions.context,AddVideoToAudioWithRepeatingmode.class));
								stopSelf();
							}
						}														
					} catch (Exception e) {	
						
					}
				}
				
				try {
					if (id != 0) android.os.Process.killProcess(id);
					counter = 0;					
				} catch (Exception e) {
					
					}	
				for (int i = 0; i < 3; i++) {
					try {
						scanMediaCard(MyResources.Myoutputpath);
					} catch (Exception e) {
						break;
					}
				}	
				ActivityMainOptions.context.runOnUiThread(new Runnable() {						   
				    public void run() {
				       try {							   						   
				   		   ActivityMainOptions.genratedVidCount();				   		   
						} catch (Exception e) {
							e.printStackTrace();
						}						   
				    }	
				});
				
				
				MyResources.Myoutputpath = "";
				progressShowActivity.mProgressStatus = 0;
				// Empties the progress file before stopping so the next job starts from a blank
				// file.
				freeFile();
				stopSelf();
				try {
					listcounter = 0;		
					stopSelf();
				} catch (Exception e) {					
				}
				try {
					ActivityMainOptions.context.stopService(new Intent(ActivityMainOptions.context,ServiceCallFmmpeg.class));				
					stopSelf();
				} catch (Exception e) {
				}

				stopSelf();
			}
		});
		th.start();
	}
	
	
//merge all segments into one video

	public void startMerging(String transitionFlag) {
		// The output name ends in ".mp4" because onStartCommand reset copyFlag to false. On the
		// error flag 3 this job stops MergeAllSegments and kills the process matched by
		// "service2".
		settings.SetSuccessFlagVideo(90);
		MyResources.Myoutputpath = getVideoPath();
		Intent in = new Intent(this, MergeAllSegments.class);
		in.putExtra("outputpath", MyResources.Myoutputpath);
		in.putStringArrayListExtra("list", (ArrayList<String>) ActivityEditSegmentsNew.DeletedOrSwipeList);
		in.putExtra("transitionflag", transitionFlag);
		startService(in);
		Intent progressIntent = new Intent(this, progressShowActivity.class);
		progressIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(progressIntent);
		// get(0) needs a non-empty list; an empty one throws here, after the worker and the
		// progress screen have already been started.
		MyResources.strVidPath = ActivityEditSegmentsNew.DeletedOrSwipeList.get(0);
		MyResources.strname = MyResources.Myoutputpath;		
		
		
		
		
		Thread th = new Thread(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				while (true) { 
					try {						
						readFile(getVideoTextFilePath1());
					} catch (Exception e) {
					}					
					if (settings.getSuccessFlagVideo() == 2) {
						break;
					}
					try {

						counter++;
						if (counter > 1) {
							ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
							List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
							for (int i = 0; i < services.size(); i++) {
								if (services.get(i).process.contains("service2")) {
									id = services.get(i).pid;
								}
							}
						}

						Thread.sleep(200);
					if (settings.getSuccessFlagVideo() == 3) { 
							for (int i = 0; i == 0; i++) {							
								settings.SetSuccessFlagVideo(2);
								ActivityEditSegmentsNew.context.runOnUiThread(new Runnable() {
									public void run() {
										Toast.makeText(ActivityEditSegmentsNew.context,"Processing Error. Pl. Retry", Toast.LENGTH_SHORT).show();
									}
								});
								((Activity) progressShowActivity.context).finish();
								counter = 0;
								if (id != 0) android.os.Process.killProcess(id);
								ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,MergeAllSegments.class));
								stopSelf();
							}
						}

						

					} catch (Exception e) {

					}
				}
				
				// After success the worker process is killed, the list is cleared, the output is
				// scanned, and the videoseg folders are deleted as in the copy job.
				try {
					if (id != 0) android.os.Process.killProcess(id);
					counter = 0;
					ActivityEditSegmentsNew.DeletedOrSwipeList=null;
				} catch (Exception e) {
					
					}
				for (int i = 0; i < 3; i++) {
					try {
						scanMediaCard(MyResources.Myoutputpath);
					} catch (Exception e) {
						break;}
				}	
				ActivityMainOptions.context.runOnUiThread(new Runnable() {						   
				    public void run() {
				       try {							   							   
				   		   ActivityMainOptions.genratedVidCount();				   		   
						} catch (Exception e) {
							e.printStackTrace();
						}						   
				    }	
				});
				
				MyResources.Myoutputpath = "";
				progressShowActivity.mProgressStatus = 0;
				try {
					listcounter = 0;
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,ServiceCallFmmpeg.class));
					stopSelf();
				} catch (Exception e) {
				}
				try {
					String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
					File dleteDir = new File(file_path);
			        freeFile();			
					DeleteRecursive(dleteDir);
				} catch (Exception e) {
				}
				try {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "videoseg" + "";
						File dleteDir = new File(file_path);
				        freeFile();			
						DeleteRecursive(dleteDir);
					}
				} catch (Exception e) {
				}
				try {
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,MergeAllSegments.class));
					ActivityEditSegmentsNew.context.stopService(new Intent(ActivityEditSegmentsNew.context,ServiceCallFmmpeg.class));
				} catch (Exception e) {

				}
			}
		});
		th.start();
	}
	
	
	
//check for video trimming or extracting fun
	public void startTriming(String mintime, String maxtime,String totaldur,String path, String pos) {
		// check whether the video has an audio track
		MediaMetadataRetriever rtr = new MediaMetadataRetriever();
		rtr.setDataSource(path);		
		final String checkaudio = rtr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
		try { rtr.release(); } catch (Exception e) { }
		// mintime and maxtime are HH:MM:SS strings for the start and the length; sttime and endt
		// carry the raw millisecond values.
		Intent in = new Intent(this, TrimSegments.class);
		in.putExtra("mintime", mintime + "");
		in.putExtra("maxtime", maxtime + "");
		in.putExtra("sttime", minTimeMs + "");
		in.putExtra("endt", maxTimeMs + "");
		in.putExtra("counter", "0");
		in.putExtra("videopath", path);
		in.putExtra("totalduration", totaldur);
		in.putExtra("pos", pos);
		startService(in);
		Thread th = new Thread(new Runnable() {
			public void run() {
				while (true) {
 					// check Audio exist or not
					if (checkaudio == null) {
						if (settings.getSuccessFlagVideo() != 67 && !stopservice) {
							try {
								counter++;
								if (counter > 1) {
									ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
									List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
									for (int i = 0; i < services.size(); i++) {
										if (services.get(i).process.contains("service1")) {
											id = services.get(i).pid;
										}
									}
								}
								Thread.sleep(200);
								 
							if (settings.getSuccessFlagVideo() == 3) {
									ActivitySegmentCreaterNew.context.runOnUiThread(new Runnable() {
										public void run() {																				
											
										}
									});
									counter = 0;
									if (id != 0) android.os.Process.killProcess(id);
									ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,TrimSegments.class));							
									if (ActivitySegmentCreaterNew.progressdialog != null && ActivitySegmentCreaterNew.progressdialog.isShowing()) 
										ActivitySegmentCreaterNew.progressdialog.dismiss();
									stopSelf();
									return;
								}
								// continue starts a new pass; the loop only ends through the break
								// below or a return on error.
								continue;
							} catch (Exception e) {
								continue;
							}
						}
						if (settings.getSuccessFlagVideo() != 2) {
							// stopservice makes sure the first worker is stopped only on the first
							// pass of phase two.
							if (stopservice == false) {
								try {
									if (id != 0) android.os.Process.killProcess(id);
									counter = 0;
									stopservice = true;
									ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,TrimSegments.class));
								} catch (Exception e) {
								}
							}
							try {
								counter++;
								if (counter > 1) {
									ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
									List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
									for (int i = 0; i < services.size(); i++) {
										if (services.get(i).process.contains("service3")) {
											id = services.get(i).pid;
										}
									}
								}
								Thread.sleep(200);
							if (settings.getSuccessFlagVideo() == 3) {
									ActivitySegmentCreaterNew.context.runOnUiThread(new Runnable() {
										public void run() {																					
										}
									});
									counter = 0;
									if (id != 0) android.os.Process.killProcess(id);
									ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,TrimSegments.class));									
									if (ActivitySegmentCreaterNew.progressdialog != null && ActivitySegmentCreaterNew.progressdialog.isShowing()) 
										ActivitySegmentCreaterNew.progressdialog.dismiss();
									stopSelf();
									return;
								}
								continue;
							} catch (Exception e) {
								continue;
							}
						}
					} else if (!(settings.getSuccessFlagVideo() == 2)) {
						try {
							counter++;
							if (counter > 1) {
								ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
								List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(1000);
								for (int i = 0; i < services.size(); i++) {
									if (services.get(i).process.contains("service1")) {
										id = services.get(i).pid;
									}
								}
							}
							Thread.sleep(200);
						if (settings.getSuccessFlagVideo() == 3) {
							for (int i = 0; i == 0; i++) {
								ActivitySegmentCreaterNew.context.runOnUiThread(new Runnable() {
									public void run() {																		
									}
								});
								counter = 0;
								if (id != 0) android.os.Process.killProcess(id);
								ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,TrimSegments.class));								
								if (ActivitySegmentCreaterNew.progressdialog != null && ActivitySegmentCreaterNew.progressdialog.isShowing()) {
									ActivitySegmentCreaterNew.progressdialog.dismiss();
								}
								stopSelf();
								return;
							}
						}
							continue;
						} catch (Exception e) {
							continue;
						}
					}
					// Reached only when the success flag is 2, on both paths.
					break;
				}
				// check file is extracted or not
				File[] file = getsegmentpath();
				// listFiles gives no set order, so the listing is put in the order the names are
				// made: seg1, seg2, ... seg9, seg10 (a shorter number first).
				java.util.Arrays.sort(file, new java.util.Comparator<File>() {
					public int compare(File a, File b) {
						// The part of the name before the first '.' is compared; a name without a
						// dot is compared whole.
						String x = a.getName().split("\\.")[0], y = b.getName().split("\\.")[0];
						return x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
					}
				});
				// Takes the (listcounter+1)-th file in sorted order: with listcounter 2 and files
				// seg1 to seg3, it adds seg3, so each trim must leave exactly one new file.
				ActivityEditSegmentsNew.DeletedOrSwipeList.add(file[listcounter].getPath());
				listcounter++;
				if (id != 0) android.os.Process.killProcess(id);
				counter = 0;
				// Resets the flag to 1 so that the 2 used to end this loop does not end the next
				// trim's loop at once.
				settings.SetSuccessFlagVideo(1);
				// For a trim without cutting, the dialog is dismissed, the segment screen is
				// closed and the flag is cleared for the next use.
				if(ActivitySegmentCreaterNew.trimWithoutCutVideo){					
					if(ActivitySegmentCreaterNew.progressdialog!=null){						
						ActivitySegmentCreaterNew.progressdialog.dismiss();
					}
					ActivitySegmentCreaterNew.context.finish();	
					ActivitySegmentCreaterNew.trimWithoutCutVideo=false;
				}					
				try{			
					if(ActivitySegmentCreaterNew.progressdialog!=null && ActivitySegmentCreaterNew.progressdialog.isShowing()){
						ActivitySegmentCreaterNew.progressdialog.dismiss();
					}
					ActivityMainOptions.context.runOnUiThread(new Runnable()
					{						   
					    public void run() 
					    {					         
					    	ActivitySegmentCreaterNew.AddTextOnButton(path);
					    }	
					});					
				}catch (Exception e) {				
				 }try {
					 
				// The no-audio path stops MergeAudio, the audio path stops TrimSegments; both then
				// dismiss the dialog and update the button text.
				if (checkaudio == null) {
						ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,MergeAudio.class));
					if(ActivitySegmentCreaterNew.progressdialog!=null && ActivitySegmentCreaterNew.progressdialog.isShowing()){
						ActivitySegmentCreaterNew.progressdialog.dismiss();
					}
					ActivitySegmentCreaterNew.AddTextOnButton(path);
					stopSelf();
				} else {
					ActivitySegmentCreaterNew.context.stopService(new Intent(ActivitySegmentCreaterNew.context,TrimSegments.class));
					if(ActivitySegmentCreaterNew.progressdialog!=null && ActivitySegmentCreaterNew.progressdialog.isShowing()){
						ActivitySegmentCreaterNew.progressdialog.dismiss();
					}
					ActivitySegmentCreaterNew.AddTextOnButton(path);
					stopSelf();
				}
				} catch (Exception e) {}
				stopSelf();				
			}
		});
		th.start();

	}
	
	
	
	/**
	 * Hours are not wrapped, while minutes and seconds are taken modulo 60: 3723000 ms gives
	 * "01:02:03" and 90000000 ms gives "25:00:00".
	 */
	public static String getTimeForTrackFormat(long l) {
		return String.format("%02d:%02d:%02d",TimeUnit.MILLISECONDS.toHours(l),
			TimeUnit.MILLISECONDS.toMinutes(l)- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
			TimeUnit.MILLISECONDS.toSeconds(l)- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
	}
	/**
	 * Below KitKat it uses SECONDARY_STORAGE/videoseg when that variable is set and the volume
	 * reports more than 10 bytes free; otherwise it uses primary storage. listFiles returns null
	 * when the folder does not exist.
	 */
	public static File[] getsegmentpath() {
		File[] path;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (System.getenv("SECONDARY_STORAGE") != null && new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 10) {
				String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "videoseg" + "";
				File dir = new File(file_path);
				path = dir.listFiles();
			}else {
				String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
				File dir = new File(file_path);
				path = dir.listFiles();
			}

		} else {
			String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
			File dir = new File(file_path);
			path = dir.listFiles();

		}
		return path;

	}
	
	/**
	 * Scales outTimeMs against progressService.TotalTime as a percentage: "15000000" over "30000"
	 * gives 15000000 / 30000 * 100 / 1000 = 50. A parse failure or a null TotalTime returns 0.
	 */
	public static   double progresscal(){
		double progress=0;		
		try{
			String match=Progressing("return");			
			long total = Long.parseLong(progressService.TotalTime);			
			progress=(((Double.parseDouble(match))/total)*100)/1000;			
			}catch (Exception e) {			
			}
		return  progress;
	}
	
	
	/**
	 * After a 2 s delay the thread re-reads the progress file in a loop with no pause and no exit,
	 * so it runs as long as the process lives.
	 */
	public static void CalculateProgress(){
		Thread t= new Thread(new Runnable() {			
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
				}
				while(true){
					try {
						if(flag_complete==false){
							//read progress from the text file
							readFile(getVideoTextFilePath1());	
						}else{
							flag_complete=false;
						}
									
					} catch (Exception e) {						
					}	
				}				
			}
		});
		t.start();
	}
	
	
	/**
	 * Keeps only the last out_time_ms line of the file and stores the text after "=" in outTimeMs.
	 * If no such line exists, arr stays {""}, arr[1] throws and is swallowed, and outTimeMs keeps
	 * its previous value. The "progress=end" test only looks at the last line read.
	 */
	public static void readFile(String fileName) {
		try {		
			String match = "";
			File file = new File(fileName);
			Scanner scanner = new Scanner(file);						
			String []arr ={""};			
			while (scanner.hasNextLine()){
				match = scanner.nextLine();	
				if(match.contains("out_time_ms")){
					arr = match.split("=");
				}
			}				
			scanner.close();
			outTimeMs =arr[1];
			
			Progressing(outTimeMs);
			
			if(match.contains("progress=end")){
				flag_complete=true;				
			}
		}catch (Exception e) {
		}
	}
	/**
	 * Returns outTimeMs whatever the argument is.
	 */
	public static String Progressing(String val){		
		return outTimeMs;
	}
	/**
	 * Below KitKat it picks SECONDARY_STORAGE/MergedVideos when that variable is set, the volume
	 * has at least 150000000 bytes free, and the folder exists or can be created; every other case
	 * uses primary storage. The folder is created as a side effect, and the file name is always
	 * VidMerge.txt.
	 */
	public static String getVideoTextFilePath1() {
		File dir;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (System.getenv("SECONDARY_STORAGE") != null) {
				String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "MergedVideos" + "";
				dir = new File(file_path);
				if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000l) {
					 
					String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
					dir = new File(file_path1);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					if (!dir.exists()) {
						if (!dir.mkdirs()) {						 
							String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
							dir = new File(file_path1);
							if (!dir.exists()) {
								dir.mkdirs();
							}
						}
					}
				}
			} else {
				 
				String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
				dir = new File(file_path1);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
		} else {
			 
			String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
			dir = new File(file_path1);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		return dir.getAbsolutePath() + "/VidMerge.txt";
	}
 
	/**
	 * createNewFile does nothing if the file already exists and throws IOException if the folder
	 * is missing.
	 */
	public void createfile() throws IOException{
		//create a new file to store result
		File file = new File(getVideoTextFilePath1());
		file.createNewFile();		
	}
	/**
	 * Same folder choice and null case as getsegmentpath.
	 */
	public static File[] scanvideo() {
		File[] path;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (System.getenv("SECONDARY_STORAGE") != null && new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() > 10){
				String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "videoseg" + "";
				File dir = new File(file_path);
				path = dir.listFiles();
			}else {
				String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
				File dir = new File(file_path);
				path = dir.listFiles();
			}

		} else {
			String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "videoseg" + "";
			File dir = new File(file_path);
			path = dir.listFiles();
		}
		return path;
	}
	/**
	 * Asks the media scanner to index one file; the completion callback does nothing.
	 */
	public static  void scanMediaCardClient(Context context, File f) {
		try{
			MediaScannerConnection.scanFile(context,new String[] { f.getAbsolutePath() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {				
					}
				});
		}catch (Exception e) {			
		}
	}

	/**
	 * The completion callback refreshes the generated-video count on the UI thread, so repeated
	 * scans of one file can refresh it more than once.
	 */
	private void scanMediaCard(String outputVideoFile) {
		try{
		MediaScannerConnection.scanFile(ActivityMainOptions.context,new String[] { outputVideoFile }, null,
			new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {	
					ActivityMainOptions.context.runOnUiThread(new Runnable()
					{						   
					    public void run() 
					    {
					       try {
					    	   ActivityMainOptions.genratedVidCount();				    	  
							} catch (Exception e) {	}						   
					    }	
					});
				}
			});
		}catch (Exception e) {
		}
	}
	/**
	 * Uses the same folder choice as getVideoTextFilePath1, then names the file VidMerge plus
	 * System.currentTimeMillis() plus ".mp4", or plus the stored extension when copyFlag is set.
	 * Two calls in the same millisecond return the same name.
	 */
	public static String getVideoPath() {
		File dir;

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (System.getenv("SECONDARY_STORAGE") != null) {
				String file_path = System.getenv("SECONDARY_STORAGE") + "/" + "MergedVideos" + "";
				dir = new File(file_path);
				if (new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000l) {
					String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
					dir = new File(file_path1);
					if (!dir.exists()) {
						dir.mkdirs();
					}
				} else {
					if (!dir.exists()) {
						if (!dir.mkdirs()) {
							String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
							dir = new File(file_path1);
							if (!dir.exists()) {
								dir.mkdirs();
							}
						}
					}
				}
			} else {
				String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
				dir = new File(file_path1);
				if (!dir.exists()) {
					dir.mkdirs();
				}
			}
		} else {
			String file_path1 = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MergedVideos" + "";
			dir = new File(file_path1);
			if (!dir.exists()) {
				dir.mkdirs();
			}
		}
		String outputVideoFile="";
		if(copyFlag)
			 outputVideoFile = dir.getAbsolutePath() + "/VidMerge" + System.currentTimeMillis() + "."+extension;
		else
			outputVideoFile = dir.getAbsolutePath() + "/VidMerge" + System.currentTimeMillis() + ".mp4";
		return outputVideoFile;
	}
	
	/**
	 * Deletes depth-first so each folder is empty before its own delete; an unreadable folder
	 * makes listFiles return null and the loop throw, and failed deletes are ignored.
	 */
	static void DeleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);
		fileOrDirectory.delete();
	}
	
	
	/**
	 * Truncates the progress file to zero length, creating it if it is absent; any failure is
	 * ignored.
	 */
	public static void freeFile(){
		try{
			PrintWriter writer = new PrintWriter(new File(ServiceCallFmmpeg.getVideoTextFilePath1() )); 
			writer.print("");  
			writer.close();
		}catch (Exception e) {
		}
			
	}
}
