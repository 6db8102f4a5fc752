package com.dorsalia.ffmpeg;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

public class MergeAllSegments extends Service{

	public static int potraitcheck=0;

	public static void Stopservice1()
	{
		
		// Resets the shared flag before the stop is requested.
		potraitcheck=0;
		MergeAllSegments k=new MergeAllSegments();
		k.stop1();
	}
	public void stop1() 
	{
		stopSelf();
	} 


	public static void GiveFlagValueForCal(Context context, int sucessVideoExtractorServiceFlag) 
	{
		Intent intent = new Intent(context, SucessFlagGetService.class);
			intent.putExtra("flag", sucessVideoExtractorServiceFlag);
			intent.putExtra("intent", "video");
			context.startService(intent);

	}
	/*get the orientation of the video from its first frame
	 * Response codes :-
	 * 0 - landscape (width greater than height)
	 * 1 - portrait or square (width not greater than height)
	 */
	public static int getRotationResponse(String videoPath){
		
		int rotationResponse = 0;
		MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
		
		mRetriever.setDataSource(videoPath);
		Bitmap frame = mRetriever.getFrameAtTime();
		
		//set the value of width & height 
		int width=frame.getWidth();
		int height=frame.getHeight();
		
		// A square frame counts as portrait, so 720x720 returns 1.
		if(width<=height){
			rotationResponse = 1;
		}
		
		return rotationResponse;
	}
	
    public static int getwidth(String videoPath)
    {
	MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
	
	mRetriever.setDataSource(videoPath);
	Bitmap frame = mRetriever.getFrameAtTime();
	
	//set the value of width & height 
	int width=frame.getWidth();
	
    	return width;
    }
	
    public static int getheight(String videoPath)
    {
    	MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
    	
    	mRetriever.setDataSource(videoPath);
    	Bitmap frame = mRetriever.getFrameAtTime();
    	
    	//set the value of width & height 
    	int width=frame.getWidth();
    	int height=frame.getHeight();
		
		
		return height;

    }

	/*get the rotation of the videos
	 * Rotation codes :-
	 * 0 - no 90, 180 or 270 rotation (or landscape frame on older versions)
	 * 1 - 90, 180 or 270 rotation (or portrait frame on older versions)
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static int getRotationresposeCodeForList(String pathVideo) {
		int rotationResponse = 0;
		MediaMetadataRetriever rtriever = new MediaMetadataRetriever();
		rtriever.setDataSource(pathVideo);
		
		//set the rotation value here (check for other rotations if any)
		String rotationInMetaData = rtriever .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		
		// get the first frame of the video
		Bitmap frame = rtriever .getFrameAtTime();
		
		//set the value of width & height 
		int width=frame.getWidth();
		int height=frame.getHeight();
		
		//check for the rotationResponse
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// Only the strings "90", "180" and "270" give 1; "0" or any other value leaves the
			// response at 0.
			if(rotationInMetaData.equals("90") || rotationInMetaData.equals("180") || rotationInMetaData.equals("270")){
				rotationResponse = 1;
			}
		}
		else
		{
			// Below API 17 the frame shape stands in for rotation, as in getRotationResponse: a
			// 1280x720 frame gives 0, a 720x1280 or 720x720 frame gives 1.
			if(width>height)
			{
				rotationResponse=0;
				}
			else
			{
				rotationResponse=1;
			}
		}
		
		return rotationResponse;
	}
	
	/**
	 * used to scan files in the memory card
	 */
	private static void scanMediaCardClient(Context ctx, File file) {
		try
		{
			// The scan makes the file visible to media providers; its completion result is not
			// used.
			MediaScannerConnection.scanFile(ctx,
					new String[] { file.getAbsolutePath() }, null,
					new MediaScannerConnection.OnScanCompletedListener() {
				@Override
				public void onScanCompleted(String path, Uri uri) {
				}
			});
		}
		catch (Exception e) 
		{
			
		}
	}

	/**
	 * deletes a file, or a directory with all its contents
	 * @param fileOrDirectory file or directory to delete
	 */
	static void DeleteRecursive(File fileOrDirectory)
	{
		// Children go first because File.delete cannot remove a directory that still has contents.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		// The result of delete is ignored, so a failed removal passes silently.
		fileOrDirectory.delete();
	}

	public static void freeFile()
	{
		try
		{
			String SDCpath=ServiceCallFmmpeg.getVideoTextFilePath1();

			PrintWriter pw;
			// Opening a PrintWriter on a File truncates it to zero length, or creates it, so
			// printing "" leaves an empty file.
			pw = new PrintWriter(new File(SDCpath));
			pw.print("");
			pw.close();
		}
		catch (Exception e) 
		{

		}
	}

	public static void freeSameHieghtwidthVideofile()
	{
		try
		{
			PrintWriter pw;
			// Empties the same file that write_data_in_file_audio_file fills.
			pw = new PrintWriter(new File(MergeAllSegments.set_flag_in_dir_audio()));
			pw.print("");
			pw.close();
		}
		catch (Exception e) 
		{

		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static String returnRotatioOfVideo(String videoPath)
	{
		MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
		mRetriever.setDataSource(videoPath);
		
		//set the rotation value here (check for other rotations if any)
		String rotationInMetaData = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		// Returns the raw metadata string, such as "90", or null when the key is absent.
		return rotationInMetaData;
		
	}
	public static void write_data_in_file_audio_file(String str){
		FileOutputStream out1 = null; 		
	    try 
	    {
	       File file = new File(MergeAllSegments.set_flag_in_dir_audio());
	       out1 = new FileOutputStream(file);
	       file.createNewFile();
	       String s = str;
	       // getBytes uses the platform default charset.
	       byte[] abyte2 = s.getBytes();
	       out1.write(abyte2);
	       out1.flush();
	    } catch (Exception exception2) { }
	    finally
	       {
	           try
	           {
	               if (out1 != null)
	               {
	                   // Closing in finally releases the stream even when the write throws.
	                   out1.close();
	               }
	           }
	           catch(IOException l)
	           {
	              l.printStackTrace();
	           }

	      }
		
	}
	public static String set_flag_in_dir_audio()
	{
		String extStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
		// One fixed file at the external storage root is shared by the write and clear methods
		// above.
		String OutputVideoName = Environment.getExternalStorageDirectory() + "/Vidssmerged.txt";
		return OutputVideoName;
	}

}
