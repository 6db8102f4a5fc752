/*
 * Merges the video stream of one file with the audio stream of another through Videokit, using
 * ffmpeg-style arguments, as a started service. onStartCommand reads the paths and container
 * extension from the intent, checks whether the video has audio, stores these in static fields and
 * calls Addaudio. Addaudio picks one of five argument sets from those two values and runs it on a
 * new thread, which reports the result to SucessFlagGetService. The threads read outputpath only
 * when they run, so a later start can change it under an earlier job.
 */
package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.IBinder;

import java.io.File;

public class AddAudioToVideo extends Service{
	/**
	 * "mp4" selects video stream copy, and "3gp" does too when the video has audio; any other
	 * value re-encodes. A null value makes the equals calls in Addaudio throw.
	 */
	public static String extension="";
	/**
	 * Holds the METADATA_KEY_HAS_AUDIO result; null selects the first group of argument sets.
	 */
	public static String flag_check_video_mute_or_not;
	public static String outputpath ;

	@Override
	public IBinder onBind(Intent Intent) {
		return null;
	}
	public int onStartCommand(Intent intent, int flags, int startId) {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever(); 
		// Extras are read under the keys exactly as spelled here, such as "viddouri" and
		// "ouputpath", so senders must use the same strings.
		final String videouri = intent.getStringExtra("viddouri");
		final String audiouri = intent.getStringExtra("audiouri");
		outputpath = intent.getStringExtra("ouputpath");
		extension = intent.getStringExtra("extension");
		retriever.setDataSource(videouri);
		// extractMetadata returns null when the key is absent, so a video without an audio track
		// leaves the flag null.
		flag_check_video_mute_or_not = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
		try { retriever.release(); } catch (Exception e) { }
		 
		Addaudio(videouri,audiouri, AddAudioToVideo.this);
		// START_NOT_STICKY keeps a killed service from being recreated with a null intent, which
		// the getStringExtra calls above could not take.
		return START_NOT_STICKY;
	}
	
	/**
	 * Returns as soon as the worker thread starts. Reads the static extension and audio flag, so
	 * onStartCommand must set them first.
	 */
	public static void Addaudio(final String videouri, final String audiouri, final Context c)
	{
		
		// File named to -progress, where the encoder writes key=value progress lines while it
		// runs.
		final String Progpath = ServiceCallFmmpeg.getVideoTextFilePath1();
		for (int j = 0; j < 3; j++) {
			scanMediaCardClient(c,new File(ServiceCallFmmpeg
					.getVideoTextFilePath1()));
		}
		if(flag_check_video_mute_or_not==null)
		{
			if(extension.equals("mp4"))
			{
		// -c:v copy keeps the video as is; the maps take input 0's first video stream and input
		// 1's first audio stream, and -shortest stops at the shorter of the two.
		Thread thread=new Thread(new Runnable() {
			public void run() {
				String output_path = outputpath;
				boolean flag;
			    flag= Videokit.getInstance().process(new String[]{"-progress",Progpath,"-y", "-i", videouri, "-i", audiouri, "-strict","experimental", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-shortest", "-qscale:v", "5", "-y", output_path});
		    // Success sends flag 2 and stops the service; failure sends flag 3 only.
		    if(flag==true){
		    	GiveFlagValueForCal(c, 2);
				stopservice_self(c);
		    }
		    else
		    {
				GiveFlagValueForCal(c, 3);
		    }
			}});
		thread.start();
			}
			else
			{
				// Without -c:v copy the video is re-encoded at -qscale:v 5, with audio at 32k.
				Thread thread=new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
					  flag=  Videokit.getInstance().process(new String[]{"-progress",Progpath,"-y", "-i", videouri, "-i", audiouri, "-strict","experimental","-map", "0:v:0", "-map", "1:a:0", "-b:a","32k","-qscale:v","5", "-shortest", "-y", output_path});
						if(flag==true){
					    	GiveFlagValueForCal(c, 2);
							stopservice_self(c);
						}
					    else
					    {
							GiveFlagValueForCal(c, 3);
					    }
					}});
				thread.start();
				
			}
		}
		else
		{
			if(extension.equals("mp4"))
			{
				// Same options as the silent mp4 case in another order; only input 1's audio is
				// mapped, so the video's own audio is dropped.
				Thread thread=new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
					    flag= Videokit.getInstance().process(new String[]{"-progress",Progpath,"-y", "-i", videouri, "-i", audiouri, "-strict","experimental", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0", "-qscale:v", "5", "-shortest",  "-y", output_path});
					    if(flag==true){
					    	GiveFlagValueForCal(c, 2);
							stopservice_self(c);
					    }
					    else
					    {
							GiveFlagValueForCal(c, 3);
					    }
					}});
				thread.start();
			}
			else if(extension.equals("3gp"))
			{
				// Keeps the video stream and sets no quality or bitrate option.
				Thread thread=new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
					    flag= Videokit.getInstance().process(new String[]{"-progress",Progpath,"-y", "-i", videouri, "-i", audiouri, "-strict","experimental", "-c:v", "copy", "-map", "0:v:0", "-map", "1:a:0",  "-shortest", "-y", output_path});
					    if(flag==true){
					    	GiveFlagValueForCal(c, 2);
							stopservice_self(c);
					    }
					    else
					    {
							GiveFlagValueForCal(c, 3);
					    }
					    
					}});
				thread.start();	
			}
			else
			{
				
				Thread thread=new Thread(new Runnable() {
					public void run() {
						String output_path = outputpath;
						boolean flag;
					  flag=  Videokit.getInstance().process(new String[]{"-progress",Progpath,"-y", "-i", videouri, "-i", audiouri, "-strict","experimental","-map", "0:v:0", "-map", "1:a:0", "-b:a","32k","-qscale:v","5", "-shortest", "-y", output_path});
						if(flag==true)
						{
					    	GiveFlagValueForCal(c, 2);
							stopservice_self(c);
						}
					    else
					    {
							GiveFlagValueForCal(c, 3);
					    }
					}});
				thread.start();
				
			}
			
		}
	}
	public static void stopservice_self(Context c) {
		c.stopService(new Intent(c, AddAudioToVideo.class));
	}
	/**
	 * Reports through SucessFlagGetService: "flag" is 2 for success or 3 for failure, and "intent"
	 * is "audio".
	 */
	public static void GiveFlagValueForCal(Context c,int flag_value)
	{
		Intent in=new Intent(c,SucessFlagGetService.class).putExtra("flag", flag_value).putExtra("intent", "audio");
		c.startService(in);
	}
	/**
	 * Scans one path with null MIME types; any exception is swallowed.
	 */
	private static void scanMediaCardClient(Context context,File f) {
	    try {

	        String paths[] = new String[1];
	        paths[0] =f.getAbsolutePath()  ;

	        MediaScannerConnection.scanFile(
	                context,
	                paths,
	                null,
	                new MediaScannerConnection.OnScanCompletedListener() {
	                    @Override
	                    public void onScanCompleted(String path, Uri uri) {
	                    }
	                }
	            );
	    }catch (Exception e)
	    {

	    }

	}

}
