/*
 * Cuts nothing itself: it takes a clip that TrimSegments cut without audio, joins the audio files
 * in the shared concat list file into one track with ffmpeg, and then muxes that track onto the
 * clip. onStartCommand stores the extension, song name and video path in static fields, which the
 * worker threads of finalaudiopath and AddAudio and getVideoPath read later. These fields must be
 * set before those threads run. A successful mux deletes the silent input clip and the Audio
 * folders, reports flag 2 to SucessFlagGetService and stops the service. Any ffmpeg failure
 * reports flag 3 instead.
 */
package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.dorsalia.mergevideos.ActivityMainOptions;

import java.io.File;
import java.io.PrintWriter;

public class MergeAudio extends Service
{
	/**
	 * Set from the start intent and read later by the worker threads. Being static, they are
	 * shared by every run, so a new start replaces values that an earlier run's threads may still
	 * be reading.
	 */
	public static String videopath = "";
	public static String songneme = "", extension = ""; 
	public static String audiopath; 
	
	/**
	 * Returns null, so the service can only be started, not bound.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, int startId) 
	{
		extension = intent.getStringExtra("extension");
		songneme = intent.getStringExtra("songname");
		videopath = intent.getStringExtra("videopath");
		
		// Returns at once because the concat and the mux run on threads. The service stops itself
		// only after a successful mux in AddAudio.
		finalaudiopath(this);
		
		// The system does not recreate the service after killing it unless start intents are still
		// pending.
		return Service.START_NOT_STICKY;
	}
	
	public static void finalaudiopath(final Context c)
	{
		Thread tf = new Thread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				// The name is fixed as Aud.mp3, so -y overwrites the previous run's track.
				String audiopath = getaudioPath();
				// -f concat reads the list file that TrimSegments wrote, and -safe 0 lets it
				// accept absolute paths. -codec copy joins the files without re-encoding, so the
				// listed files must share codec parameters.
				if(Videokit.getInstance().process(new String[]{"-f","concat","-safe","0","-i", TrimSegments.set_flag_in_dir_audio(),"-codec","copy", "-y", audiopath}))
				{
					// Starts the mux on its own thread and returns. The list file can then be
					// emptied and deleted, because concat has already produced audiopath.
					AddAudio(videopath, songneme, c, audiopath);	 	
					try {
						PrintWriter writer = new PrintWriter(new File(TrimSegments.set_flag_in_dir_audio()));
			            writer.print("");
			            writer.close();
					} catch (Exception e) {}
					
					try {
						File vidf = new File(TrimSegments.set_flag_in_dir_audio());
						if (vidf.exists()) {
							vidf.delete();
						}
					} catch (Exception e) { }
				}
				else
				{
					// Flag 3 reports the ffmpeg failure, and the service is left running on this
					// path.
					GiveFlagValueForCal(c,3);
				}
			} 
		});
		tf.start();
	}
	
	public static void stop(Context c)
	{
		c.stopService(new Intent(c, MergeAudio.class));
	}
	
	public static void GiveFlagValueForCal(Context c, int flag)
	{
		// Tags the report with intent=audio. TrimSegments sends the same flag values tagged video.
		Intent in = new Intent(c, SucessFlagGetService.class);
		in.putExtra("flag", flag);
		in.putExtra("intent", "audio");
		c.startService(in);
	}
	
	/**
	 * Writes videoseg/<pos>.<extension> on its own thread. -map takes the first video stream of
	 * path and the first audio stream of audiopath. -shortest ends the output with the shorter
	 * input, so a longer track never extends the video.
	 */
	public static void AddAudio(final String path, final String pos, final Context c, final String audiopath)
	{
		Thread th = new Thread(new Runnable() 
		{	
			@Override
			public void run() 
			{
				final String getvideopath = getVideoPath(pos);

				if(Videokit.getInstance().process(new String[]{"-i", path, "-i", audiopath, "-strict", "experimental", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", "-y",getvideopath}))
				{
					try {
						// Removes the silent input clip, which TrimSegments named <pos>audio, once
						// the muxed copy exists.
						File vidf = new File(path);
						if (vidf.exists()) {
							vidf.delete();
						}
					} catch (Exception e) { }
					
					// Requests a media scan of the new file three times.
					for(int i =0;i<3;i++){
					try{
						scanMediaCard(getvideopath);	
					} catch (Exception e) {
						break;
					}}
					
					// Reports success and stops the service, while this thread keeps running to
					// finish the cleanup below.
					GiveFlagValueForCal(c, 2);
					stop(c);
					
					try{
						// Deletes the whole Audio folder, including Aud.mp3 and anything else
						// stored in it.
						String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Audio";
						File dleteDir = new File(file_path);
						DeleteRecursive(dleteDir);
					}catch(Exception e){}
					
					try{
						// Before KitKat, getaudioPath may have placed the track on the secondary
						// volume, so that folder is removed too.
						if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
							String file_path = System.getenv("SECONDARY_STORAGE") + "/Audio";
							File dleteDir = new File(file_path);
							DeleteRecursive(dleteDir);
						}
					}catch(Exception e){}
				}
				else
				{
					GiveFlagValueForCal(c, 3);
				}
			} 
		});
		th.start();
	}
	
	public static String getaudioPath()
	{
		File dir = null;
		// Before KitKat, the volume named by SECONDARY_STORAGE is preferred unless it has fewer
		// than 150,000,000 bytes free or its Audio folder cannot be created. Every other case uses
		// primary external storage. For example, 200,000,000 bytes free and an existing folder
		// keep the secondary volume.
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
			if(System.getenv("SECONDARY_STORAGE") != null){
				String file_path = System.getenv("SECONDARY_STORAGE") + "/Audio";
				dir = new File(file_path);
				if(new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000){
					
					file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Audio";
					dir = new File(file_path);
					if (!dir.exists())
				        dir.mkdirs();
					}else if(!dir.exists()){
					 if (!dir.mkdirs()){ 
						 file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Audio";
						 dir = new File(file_path);
						 if (!dir.exists())
						        dir.mkdirs();}
				 }
			}
			else{
				 	String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Audio";
					dir = new File(file_path);
					if (!dir.exists())
				        dir.mkdirs();			
			}
		}
		else{
			 	String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Audio";
				dir = new File(file_path);
				if (!dir.exists())
			        dir.mkdirs();			
		}
	    return dir.getAbsolutePath() + "/Aud" + "." + "mp3";

	}
	
	static void DeleteRecursive(File fileOrDirectory) {
		// Children are deleted first because File.delete cannot remove a non-empty directory.
		// Failed deletes are ignored.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		fileOrDirectory.delete();
	}
	
	private static void scanMediaCard(String outputVideoFile)
	{
		try{
		  // Uses the context held by ActivityMainOptions rather than one passed in. The completion
		  // callback does nothing.
		  MediaScannerConnection.scanFile(ActivityMainOptions.context,  new String[] { outputVideoFile }, null,new MediaScannerConnection.OnScanCompletedListener()
		  {
		      public void onScanCompleted(String path, Uri uri)
		      {
		         
		      }
		  });}catch(Exception ex)
		  {
		  }
	}
	
	/**
	 * Same volume choice as getaudioPath, in videoseg. The name uses extension, so onStartCommand
	 * must have set it.
	 */
	public static String getVideoPath(final String pos)
	{
		File dir = null;
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT){
			if(System.getenv("SECONDARY_STORAGE") != null){
				String file_path = System.getenv("SECONDARY_STORAGE") + "/videoseg";
				dir = new File(file_path);
				if(new File(System.getenv("SECONDARY_STORAGE")).getFreeSpace() < 150000000){
					
					 file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoseg";
					 dir = new File(file_path);
					if (!dir.exists())
				        dir.mkdirs();
					}else if(!dir.exists()){
					 if (!dir.mkdirs()){ 
						 file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoseg";
						 dir = new File(file_path);
							if (!dir.exists())
						        dir.mkdirs();}
				 }
			}
			else{
				 	String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoseg";
					dir = new File(file_path);
					if (!dir.exists())
				        dir.mkdirs();			
			}
		}
		else{
			 	String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/videoseg";
				dir = new File(file_path);
				if (!dir.exists())
			        dir.mkdirs();			
		}
		return dir.getAbsolutePath() + "/" + pos + "." + extension; 
	}
}
