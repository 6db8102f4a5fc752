/*
 * Cuts a span from a video with ffmpeg stream copy on a worker thread and reports the outcome to
 * SucessFlagGetService. Before cutting, it probes for an audio track. When there is none, it
 * writes an ffmpeg concat list of filler audio entries long enough to cover the span, names the
 * cut <pos>audio, hands it to MergeAudio and sends flag 67. Clips with audio are written as
 * videoseg/<pos>.<extension>, scanned and reported with flag 2, and failures report flag 3.
 * Counter, audionull, finalaudiopath, extension, min and mx are static, set by onStartCommand and
 * reset partly by Stopservice1, so a second request started before the first finishes overwrites
 * them.
 */
package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.dorsalia.mergevideos.ActivityMainOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TrimSegments extends Service
{	
	/**
	 * Start and end of the span as numeric strings, parsed in the worker thread. Their difference
	 * divided by 1000 decides how much filler audio is listed.
	 */
	public static String min, mx;
	long checkaudio,  start, end;
	static long maxtime;
	/**
	 * finalaudiopath accumulates the concat list lines for the current clip. extension is the
	 * input file's suffix and is used in every output name.
	 */
	public static String extension = "", finalaudiopath = "", audioname, max, startaudio; 
	
	public static String getvideopath, previousurl;
	/**
	 * Holds METADATA_KEY_HAS_AUDIO, where null means no audio track was reported and selects the
	 * filler path. Stopservice1 resets it to empty, so a probe that throws leaves it non-null and
	 * the clip is treated as having audio.
	 */
	static String audionull = ""; 
	/**
	 * Length of one filler entry, in the same units as checkaudio.
	 */
	public static long audiotime = 5;
	/**
	 * Loop counter for filler entries. It is seeded from the intent and reset to 0 by
	 * Stopservice1.
	 */
	static int counter = 0; 
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		final String path = intent.getStringExtra("videopath");
		final String startTime = intent.getStringExtra("mintime");
		final String endtime = intent.getStringExtra("maxtime");
		final String pos = intent.getStringExtra("pos");
		final String count = intent.getStringExtra("counter");
		
		// Throws NumberFormatException if "counter" is missing or not numeric. It seeds the loop
		// that decides how many filler entries are listed, and the list starts empty.
		counter = Integer.parseInt(count);
		finalaudiopath = "";

		min = intent.getStringExtra("sttime");
		mx = intent.getStringExtra("endt");
		
		// Takes the text after the last dot, so /x/clip.mp4 gives mp4. With no dot, lastIndexOf
		// returns -1 and the whole trimmed path is used.
		extension = path.trim().substring(path.trim().lastIndexOf(".")+1, path.trim().length());

		// Returns right away, because the cut runs on a thread started inside this call.
		CutVideoSegments(path, startTime, endtime, this, pos);
		
		return Service.START_NOT_STICKY;
	}
	
	public static void CutVideoSegments(final String path, final String start_time, final String end_time, final Context c, final String pos)
	{
		try{
		// The probe runs on the calling thread before the worker starts, so audionull is already
		// set when the thread reads it.
		MediaMetadataRetriever rtr = new MediaMetadataRetriever();
	    
	    rtr.setDataSource(path);

		// extractMetadata returns null when the key is absent, which is how a silent video is
		// detected here.
		audionull = rtr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
			        
	    rtr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
	    rtr.release();
	    
		}catch(Exception e){ }
		
		Thread th = new Thread(new Runnable() 
		{	
			@Override
			public void run()
			{
				long start = Long.parseLong(min);
				long end = Long.parseLong(mx);
				
				// Integer division, so min 0 and mx 12000 give 12.
				long checkaudio = (end - start)/1000;
				long maxtime = audiotime;
				
				// A zero start time leaves out -ss. Otherwise both branches do the same work.
				if(start_time.equals("00:00:00"))
				{
					if(audionull == null)
					{
						// The silent cut gets a separate name so that MergeAudio can write the
						// final <pos> file and then delete this one.
						getvideopath = getVideoPath(pos + "audio");
						
						if(maxtime < checkaudio)
						{
							// With checkaudio 12, maxtime 5 and counter 0, the loop adds entries
							// at 0, 5 and 10 and stops at 15, listing three entries. A counter
							// seeded at 1 lists two.
							while(counter*maxtime < checkaudio)
							{
								counter++;
								
								// Each line has the concat list form file '<path>'. finalaudiopath
								// holds this clip's entries: onStartCommand empties it.
								finalaudiopath +=  "file" + " " + "'" +  ActivityMainOptions.getaudiopath() + "'" + "\n";
								
								if(finalaudiopath != null)
								{
									// The whole accumulated list is rewritten on each pass, so
									// after the loop the file holds every entry.
									write_data_in_file_audio_file(finalaudiopath);
								}
							}
						}
						else
						{
							// A span no longer than one filler unit needs only a single entry.
							finalaudiopath += "file" + " " + "'" + ActivityMainOptions.getaudiopath() + "'" + "\n";
							
							write_data_in_file_audio_file(finalaudiopath);
						}
						try {
							// Asks the media scanner to index the list file at a fixed path.
							scanMediaCardClient(c, new File("/storage/emulated/0/" + "Audfile.txt"));
						} catch (Exception e) {}
					}
					else
					{
						getvideopath =  getVideoPath(pos);
					}
					
						// -t caps the output duration at end_time, and both streams are copied
						// without re-encoding.
						if(Videokit.getInstance().process(new String[]{"-i", path, "-t", end_time, "-c:v", "copy", "-c:a", "copy", "-y", getvideopath}))
						{
							if(audionull != null)
							{
								for(int i =0;i<3;i++){
								try{
									scanMediaCard(getvideopath);	
								} catch (Exception e) {
									break;
								}}
								
								// The clip has audio, so this file is final: report flag 2 and
								// stop.
								GiveFlagValueForCal(c, 2);
								Stopservice1(c);
							}
							else
							{
								// Hands the silent cut to MergeAudio, which joins the listed audio
								// and writes videoseg/<pos>.<extension>. Flag 67 reports the
								// handoff, and MergeAudio reports its own result later.
								Intent in = new Intent(c, MergeAudio.class);
								in.putExtra("extension", extension);
								in.putExtra("videopath", getvideopath);
								in.putExtra("songname", pos);
								c.startService(in);
								
								GiveFlagValueForCal(c,67);
								Stopservice1(c);
							}
						}
						else
						{
							// On failure the service keeps running and its statics are not reset.
							GiveFlagValueForCal(c, 3);
						}
				}
				else
				{
					if(audionull == null)
					{
						getvideopath = getVideoPath(pos + "audio");
						
						if(maxtime < checkaudio)
						{
							while(counter*maxtime < checkaudio)
							{
								counter++;
								
								finalaudiopath +=  "file" + " " + "'" +  ActivityMainOptions.getaudiopath() + "'" + "\n";
								
								if(finalaudiopath != null)
								{
									write_data_in_file_audio_file(finalaudiopath);
								}
							}
						}
						else
						{
							finalaudiopath += "file" + " " + "'" + ActivityMainOptions.getaudiopath() + "'" + "\n";
							
							write_data_in_file_audio_file(finalaudiopath);
						}
						try {
							scanMediaCardClient(c, new File("/storage/emulated/0/" + "Audfile.txt"));
						} catch (Exception e) {}
					}
					else
					{
						getvideopath =  getVideoPath(pos);
					}
					
						// With -ss before -i, ffmpeg seeks in the input and -t then counts from
						// start_time. end_time therefore acts as a length rather than an end
						// point.
						if(Videokit.getInstance().process(new String[]{"-i", path, "-ss",  start_time, "-t", end_time, "-c:v", "copy", "-c:a", "copy", "-y", getvideopath}))
						{
							if(audionull != null)
							{
								for(int i =0;i<3;i++){
								try{
									scanMediaCard(getvideopath);	
								} catch (Exception e) {
									break;
								}}
								
								GiveFlagValueForCal(c, 2);
								Stopservice1(c);
							}
							else
							{
								Intent in = new Intent(c, MergeAudio.class);
								in.putExtra("extension", extension);
								in.putExtra("videopath", getvideopath);
								in.putExtra("songname", pos);
								c.startService(in);
								
								GiveFlagValueForCal(c,67);
								Stopservice1(c);
							}
						}
						else
						{
							GiveFlagValueForCal(c, 3);
						}
				}
			} 
		});
		th.start();
	}
	
	public static String getVideoPath(String pos)
	{
		File dir = null;
		// Uses the same volume choice as MergeAudio.getaudioPath, but for the videoseg folder. The
		// name depends on the extension set in onStartCommand.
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
	
	public static void Stopservice1(Context c)
	{
		// Resets shared state so the next request starts with a zero filler count and the
		// audio-present default.
		counter = 0;
		audionull = "";
		c.stopService(new Intent(c, TrimSegments.class));
	}
	
	
	/**
	 * Decodes one frame and returns 1 when it is taller than wide, else 0, so square frames give
	 * 0.
	 */
	public static int getRotationResponse(String outputVideoFile)
	{
			MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
			mRetriever.setDataSource(outputVideoFile);
			
			Bitmap frame = mRetriever.getFrameAtTime();
			try { mRetriever.release(); } catch (Exception e) { }
			int w = frame.getWidth();
			int h = frame.getHeight();

			if (w < h) {
				return 1;

			} else {

				return 0;
			}
		}
	
	public static void scanMediaCardClient(Context context, File f)
	{
		try{
		// Works like scanMediaCard but with the caller's context. Errors and the callback are
		// ignored.
		MediaScannerConnection.scanFile(context, new String[] { f.getAbsolutePath()}, null,
			        new MediaScannerConnection.OnScanCompletedListener() {
			            @Override
			            public void onScanCompleted(String path, Uri uri) {
			            }
			        });}catch(Exception ex)
			        {
			        	
			        }
	}
	
	public static void GiveFlagValueForCal(Context c, int flag)
	{
		Intent in = new Intent(c, SucessFlagGetService.class);
		in.putExtra("flag", flag);
		// Tags the report with intent=video. MergeAudio sends the same flag values tagged audio.
		in.putExtra("intent", "video");
		c.startService(in);
	}
	
	public static void write_data_in_file_audio_file(String data)
	{
		FileOutputStream fos = null;
		try 
		{
			// FileOutputStream creates or truncates the file, so each call replaces the whole
			// content. createNewFile then finds the file already present.
			File file = new File(TrimSegments.set_flag_in_dir_audio());
			fos = new FileOutputStream(file);
			file.createNewFile();

			// getBytes uses the platform default charset. Write errors are dropped, which leaves
			// whatever the stream had already written.
			byte[] bytearr = data.getBytes();
			fos.write(bytearr);
			fos.flush();
		} 
		catch (Exception e) 
		{ 
			
		} 
		finally
		{
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void scanMediaCard(String outputVideoFile)
	{
		try{
		  MediaScannerConnection.scanFile(ActivityMainOptions.context,  new String[] { outputVideoFile }, null,new MediaScannerConnection.OnScanCompletedListener()
		  {
		      public void onScanCompleted(String path, Uri uri)
		      {
		         
		      }
		  });}catch(Exception ex)
		  {
		  }
	}
	
	public static String set_flag_in_dir_audio() 
	{
		// Both services build the list file path from this method, so the writer here and the
		// concat reader in MergeAudio use the same file.
		return Environment.getExternalStorageDirectory() + "/Audfile.txt";
	}
}
