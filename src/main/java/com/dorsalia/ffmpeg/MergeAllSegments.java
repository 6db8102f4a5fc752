/*
 * Joins a list of video files into one output with ffmpeg, with an optional sliding or fading
 * transition between them. onStartCommand turns the intent's extras into static flags, then
 * mergeAllsegments opens each file with MediaMetadataRetriever to count frame sizes, extensions,
 * rotation tags, frame shapes and durations. From those counts it either writes a concat list file
 * for a plain stream copy, or lets one builder append per-segment filter chains to one of two
 * static strings, which it closes with a concat filter. The finished argument array runs through
 * Videokit on a new thread, and the outcome goes to SucessFlagGetService before the service stops
 * itself. The counts must be complete before a builder runs, because every builder branches on
 * them.
 */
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
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/*
 * Service that merges the selected video segments. The lifecycle callbacks read the intent
 * extras and set the transition flags before starting the merge.
 *
 * Holds the shared state fields and builds the ffmpeg filter-graph text for a list of video
 * segments, covering rotation, portrait and landscape layouts, and per-segment counters. All state
 * is static, so the strings and label counters are shared by every caller in the process and
 * persist between calls: mergeAllsegments clears them at the start of each merge.
 */
public class MergeAllSegments extends Service {

    /**
     * Output file taken from the "outputpath" extra. It is the last argument of both ffmpeg
     * commands and follows -y, so an existing file at that path is overwritten. mergeAllsegments
     * copies it into a final local before starting the worker thread, and the media scan uses that
     * copy.
     */
    public static String outputpath = "";
    static List<Integer> counter = new ArrayList<Integer>();
    /**
     * Set by onStartCommand. The builders take a parameter of the same name, which hides this
     * field inside them.
     */
    static List<String> list = new ArrayList<String>();
    static List<String> list_sameHieght_width = new ArrayList<String>();
    /**
     * Frame size of the first segment, stored by mergeAllsegments before any builder runs. It is
     * the reference that check_for_same_height_width counts against. Several builders declare
     * locals with these names or similar ones and measure the first segment again instead of
     * reading these fields, so a change here doesn't reach them.
     */
    static int height;
    static int width;
    /**
     * Text for ffmpeg's concat demuxer, one line per segment in list order, for example file
     * '/sdcard/a.mp4' followed by a newline. mergeAllsegments empties it and rebuilds it on each
     * merge. write_data_in_file_audio_file saves it to the Vidssmerged.txt path only when the
     * stream-copy path is chosen; on the filter path it is built but not written.
     */
    public static String finalaudiopath = "";
    /**
     * Shape code of the segment a builder is working on, from getRotationResponse: 1 for portrait
     * or square, 0 for landscape. Each builder overwrites it per segment in its mixed-orientation
     * branches, and after a call it keeps the value of the last segment measured there.
     */
    public static int rotation_response_of_selected_video = 0;
    static int flag = 0;
    static int flagForlandscape = 0;
    /**
     * Holds the chains for lists not fully counted as portrait. Every segment i ends in a pad
     * named [v i], such as [v0] or [v1]. The builders only append to it, so mergeAllsegments
     * clears it before building a new graph, or the old chains would stay in front of the new ones.
     */
    public static String landscapevideoandpotraitvideo = "";
    /**
     * Graph head used when potraitcheck equals the segment count. In that case the builders append
     * here instead of to landscapevideoandpotraitvideo, with the same [v i] ending for each
     * segment, and mergeAllsegments reads it back whole and appends the concat tail.
     */
    public static String PotraitVideo = "";
    /**
     * Number of segments with rotation code 1 from getRotationresposeCodeForList, which on API 17
     * and up means a 90, 180 or 270 tag. Every builder compares it with list.size() to choose the
     * all-portrait chains. onStartCommand, Stopservice1 and mergeAllsegments each set it back to
     * 0.
     */
    public static int potraitcheck = 0;
    /**
     * Number of segments whose decoded frame is wider than tall. It is counted separately from
     * potraitcheck: a file tagged 90 whose frame decodes as 1920x1080 adds to both counts, and a
     * square untagged file adds to neither. The builders test it against list.size() only in their
     * mixed-size branches.
     */
    public static int landscapecheck = 0;
    /**
     * Sum of the segments' durations in milliseconds; two clips of 4000 and 6500 ms give 10500.
     * mergeAllsegments sets it to 0 before adding, so it never carries a previous merge's total.
     */
    public static long totaltime = 0;
    /**
     * Decimal text of totaltime, the form progressService receives in its "totaltime" extra.
     */
    public static String Totaltime = "";
    /**
     * Count of segments sharing the first segment's extension. It reaches list.size() only when
     * every extension matches, which the stream-copy join requires. The declared 0 is replaced by
     * 1 at the start of each merge.
     */
    static int checkForSameExtension = 0;
    /**
     * Extension of the first path: the text after its last '.', so "/sdcard/clip.mp4" gives "mp4".
     * With no '.', lastIndexOf returns -1, the substring starts at 0, and the whole trimmed path
     * becomes the extension.
     */
    public static String extension = "";


    /**
     * Returning null refuses binding, so the service is driven only through startService, one
     * merge request per call.
     */
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    /**
     * Android calls this on the app's main thread for each startService call. It reads the "list"
     * extra as an ArrayList of paths and the "outputpath" extra; the transition extra is optional.
     * Everything up to building the ffmpeg arguments, including decoding a frame of each file
     * several times, happens here on the main thread; only ffmpeg itself runs elsewhere. Without a
     * "list" extra the merge throws and is reported as failure 3.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cleared here so that a count left by an earlier merge isn't visible before
        // mergeAllsegments recounts it for this list.
        potraitcheck = 0;
        // The order of these paths becomes the input order on the ffmpeg command line and
        // therefore the order of the joined output.
        list = intent.getStringArrayListExtra("list");
        outputpath = intent.getStringExtra("outputpath");

        // A value other than the six handled below matches no branch and leaves every flag false,
        // so the merge then runs as if no transition had been asked for.
        String transitionFlag = intent.getStringExtra("transitionflag");
        // The flags are static and outlive each start, so all six are cleared first. A missing
        // extra (the single-segment copy) leaves them cleared; a known value sets only its own.
        faidin_flag = false;
        Right_to_left_transtion_flag = false;
        Left_to_right_transtion_flag = false;
        Top_to_bottem_transtion_flag = false;
        Bottem_to_Top_transtion_flag = false;
        Diagonal_transition_flag = false;
        if (transitionFlag != null) {
            if (transitionFlag.equals("fade")) {

                faidin_flag = true;
            } else if (transitionFlag.equals("right")) {

                Right_to_left_transtion_flag = true;
            } else if (transitionFlag.equals("left")) {

                Left_to_right_transtion_flag = true;
            } else if (transitionFlag.equals("top")) {

                Top_to_bottem_transtion_flag = true;
            } else if (transitionFlag.equals("bottom")) {

                Bottem_to_Top_transtion_flag = true;
            } else if (transitionFlag.equals("diagonal")) {

                Diagonal_transition_flag = true;
            }
        }

        // A merge that throws, for example on a segment that can't be read, reports a failure.
        try {
            // The flags set above must already be in place, because mergeAllsegments reads them
            // both for the stream-copy test and to choose a builder.
            mergeAllsegments(list, this);
        } catch (Exception e) {
            // Covers failures before ffmpeg starts: an empty list fails at list.get(0), a file
            // with no duration fails in Long.parseLong, and a path the retriever can't open fails
            // in setDataSource. The worker thread sends the same value 3 when ffmpeg itself fails,
            // so the receiver can't tell the two apart.
            GiveFlagValueForCal(this, 3);
        }


        // With START_NOT_STICKY the system doesn't recreate the service to redo the merge if the
        // process is killed while it runs.
        return START_NOT_STICKY;
    }


    /**
     * Transition choice for one merge. onStartCommand clears all six and sets at most one.
     * mergeAllsegments tests them in the order declared here, fade first, so if several were set
     * from outside only the earliest in this order would take effect.
     */
    public static boolean faidin_flag = false;
    public static boolean Right_to_left_transtion_flag = false;
    public static boolean Left_to_right_transtion_flag = false;
    public static boolean Top_to_bottem_transtion_flag = false;
    public static boolean Bottem_to_Top_transtion_flag = false;
    public static boolean Diagonal_transition_flag = false;
    /**
     * These suffixes keep filter pad labels unique. outputflag, scaled_flag, fadeinflag,
     * counter_transpose_video and transition_scale all make labels with the same "v" prefix as the
     * per-clip results [v0], [v1] and so on, so their start values are spaced apart. The labels
     * stay distinct only while the counts fit in the gaps. For example, with 51 clips in one call,
     * clip 50's result [v50] has the same label as the first outputflag pad. The builders only
     * step them; mergeAllsegments sets them back to these start values before each merge.
     */
    public static int scaled_flag = 1000;
    public static int outputflag = 50;
    public static int fadeinflag = 200;
    /**
     * Suffixes for the [fg], [bg] and [out] pads of the slide builders. Their prefixes differ from
     * "v", so they can't meet the v-labels; after the reset, segment 3 gets [fg7003], [bg9003] and
     * [out11003].
     */
    public static int counter_forground_video = 7000;
    public static int counter_background_video = 9000;
    public static int counter_out_video = 11000;
    /**
     * counter_transpose_video and transition_scale name the two intermediate pads of the
     * mixed-size slide fragments, for example [v44001] and [v50001] for segment 1; the slide
     * builders step them on every segment, even on passes that don't use them.
     */
    public static int counter_transpose_video = 44000;
    public static int transition_scale = 50000;
    /**
     * Count of segments whose frame matches the first segment's width and height; list.size()
     * means one common size. The builders then size their chains from the first segment, while in
     * their mixed-size branches lists that aren't all-portrait are built on a 480x480 frame.
     */
    public static int check_for_same_height_width = 1;
    public static int same_Width_Height =1;

	/**
	 * Stops this service and clears potraitcheck. The worker thread calls it after sending either
	 * result, so the service ends once ffmpeg has returned.
	 */
	public static void Stopservice1(Context c)
	{
		
		potraitcheck=0;
		c.stopService(new Intent(c, MergeAllSegments.class));
	}


	/**
	 * Reports a merge result by starting SucessFlagGetService with an int "flag" extra and an
	 * "intent" extra of "video". This file sends 2 after ffmpeg succeeds and 3 after it fails or
	 * the merge throws. It is called from the worker thread and from the catch in onStartCommand
	 * on the main thread.
	 */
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
		// A new retriever on every call; nothing is cached, so each call opens and decodes the
		// file again.
		MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
		
		// setDataSource throws for a path it can't open. Nothing here catches it, so the exception
		// reaches the caller; in a merge started by onStartCommand it ends as failure 3.
		mRetriever.setDataSource(videoPath);
		// getFrameAtTime() with no argument returns one representative frame as a Bitmap; only its
		// pixel dimensions are used below.
		Bitmap frame = mRetriever.getFrameAtTime();
		// The retriever is released before the Bitmap is measured, and any exception from release
		// is dropped.
		try { mRetriever.release(); } catch (Exception e) { }
		
		//set the value of width & height 
		int width=frame.getWidth();
		int height=frame.getHeight();
		
		// Equal sides give 1, so a square 480x480 clip counts as portrait-shaped and takes the
		// centre-on-blur chains in the builders rather than the plain stretch.
		if(width<=height){
			rotationResponse = 1;
		}
		
		return rotationResponse;
	}
	
    public static int getwidth(String videoPath)
    {
	// Opens the file and decodes a frame only to return its width. mergeAllsegments calls it once
	// per segment, and each builder calls it on the first segment on every pass, so a ten-segment
	// merge decodes the first file more than ten times.
	MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
	
	mRetriever.setDataSource(videoPath);
	Bitmap frame = mRetriever.getFrameAtTime();
	try { mRetriever.release(); } catch (Exception e) { }
	
	//set the value of width & height 
    	return frame.getWidth();
    }
	
    public static int getheight(String videoPath)
    {
    	// Same steps as getwidth, returning the frame's height; the two calls each open and decode
    	// the file on their own.
    	MediaMetadataRetriever mRetriever = new MediaMetadataRetriever();
    	
    	mRetriever.setDataSource(videoPath);
    	Bitmap frame = mRetriever.getFrameAtTime();
    	try { mRetriever.release(); } catch (Exception e) { }
    	
    	//set the value of width & height 
		return frame.getHeight();

    }

	/*get the rotation of the videos
	 * Rotation codes :-
	 * 0 - no 90, 180 or 270 rotation (or landscape frame on older versions)
	 * 1 - 90, 180 or 270 rotation (or portrait frame on older versions)
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public static int getRotationresposeCodeForList(String pathVideo) {
		// Rotation code used for potraitcheck. On API 17 and up it depends only on the tag, so a
		// tagged file counts as portrait whatever shape its decoded frame has.
		int rotationResponse = 0;
		MediaMetadataRetriever rtriever = new MediaMetadataRetriever();
		// One retriever serves both the tag and the frame; it is released only after both have
		// been read.
		rtriever.setDataSource(pathVideo);
		
		//set the rotation value here (check for other rotations if any)
		String rotationInMetaData = rtriever .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		
		// get the first frame of the video
		Bitmap frame = rtriever .getFrameAtTime();
		// After release only the tag String and the Bitmap are used; release failures are ignored.
		try { rtriever.release(); } catch (Exception e) { }
		
		//set the value of width & height 
		int width=frame.getWidth();
		int height=frame.getHeight();
		
		//check for the rotationResponse
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			// Only the strings "90", "180" and "270" give 1; "0", no value or any other value
			// leaves the response at 0.
			if("90".equals(rotationInMetaData) || "180".equals(rotationInMetaData) || "270".equals(rotationInMetaData)){
				rotationResponse = 1;
			}
		}
		else
		{
			// Before API 17 the tag read above plays no part and the frame's shape decides, the
			// same way getRotationResponse does, so a square frame gives 1 here too.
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
			// Asks the media scanner to add the finished file to the media store. The completion
			// callback is empty, so nothing waits for the scan, and an exception from scanFile is
			// ignored.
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
		// Children go first because File.delete removes a directory only when it is empty; plain
		// files skip the loop and are deleted directly.
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				DeleteRecursive(child);

		// The boolean from delete isn't checked, so an entry that can't be removed stays in place
		// without any signal to the caller.
		fileOrDirectory.delete();
	}

	public static void freeFile()
	{
		try
		{
			PrintWriter pw;
			// Constructing a PrintWriter on a File creates it or truncates it to zero length, so
			// printing "" and closing leaves the ffmpeg -progress file empty. Any failure, such as
			// a missing directory, is ignored.
			pw = new PrintWriter(new File(ServiceCallFmmpeg.getVideoTextFilePath1()));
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
			// Same truncation applied to the concat list at set_flag_in_dir_audio(); the worker
			// thread calls this only after a successful run.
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
		// Opens the file only for its rotation tag. The builders call this once per segment, and
		// only in their API-17-and-up branches.
		mRetriever.setDataSource(videoPath);
		
		//set the rotation value here (check for other rotations if any)
		String rotationInMetaData = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
		try { mRetriever.release(); } catch (Exception e) { }
		// Returns the raw tag text such as "90", or null when the file has no such key, since
		// extractMetadata returns null for a missing key.
		return rotationInMetaData;
		
	}
	public static void write_data_in_file_audio_file(String data){
		FileOutputStream out = null; 		
	    try 
	    {
	       File file = new File(MergeAllSegments.set_flag_in_dir_audio());
	       // FileOutputStream creates the file or truncates an existing one, so the list of an
	       // earlier merge is replaced rather than extended. createNewFile then finds the file
	       // already present and returns false without changing it.
	       out = new FileOutputStream(file);
	       file.createNewFile();
	       // getBytes() with no argument encodes with the default charset, which is UTF-8 on
	       // Android, so non-ASCII characters in paths are written as UTF-8.
	       out.write(data.getBytes());
	       out.flush();
	    } catch (Exception e) { }
	    finally
	       {
	           try
	           {
	               if (out != null)
	               {
	                   // Closing sits in finally so the stream is closed even when write throws;
	                   // exceptions from opening or writing are swallowed by the empty catch
	                   // above.
	                   out.close();
	               }
	           }
	           catch(IOException e)
	           {
	              e.printStackTrace();
	           }

	      }
		
	}
	public static String set_flag_in_dir_audio()
	{
		// A fixed name in the root of external storage with three users:
		// write_data_in_file_audio_file writes the list here, mergeAllsegments passes this path to
		// ffmpeg after -i, and freeSameHieghtwidthVideofile empties it after success.
		return Environment.getExternalStorageDirectory() + "/Vidssmerged.txt";
	}

    /**
     * The merge itself. It clears what the last merge left in the graph strings and counters,
     * measures the segments and starts progressService with their total length in ms. Segments of
     * one size and one extension with no transition are joined by the concat demuxer with stream
     * copy. Otherwise the builder of the chosen transition writes the filter graph, which a concat
     * of every segment's [v<i>] and audio closes. ffmpeg runs on its own thread and reports 2 on
     * success or 3 on failure.
     */
    public static void mergeAllsegments(final List<String> list, final Context c) {
        landscapevideoandpotraitvideo = "";
        PotraitVideo = "";
        finalaudiopath = "";
        // potraitcheck, landscapecheck and totaltime only grow in the loop below, so they have to
        // start from 0 for the later comparisons with list.size() to mean every segment.
        potraitcheck = 0;
        landscapecheck = 0;
        check_for_same_height_width = 1;
        checkForSameExtension = 1;
        totaltime = 0;
        // The label counters return to their declared start values. Each builder adds exactly 1
        // per segment, so after this reset segment i's labels are start plus i, for example [v52]
        // and [v1002] for segment 2.
        scaled_flag = 1000;
        outputflag = 50;
        fadeinflag = 200;
        counter_forground_video = 7000;
        counter_background_video = 9000;
        counter_out_video = 11000;
        counter_transpose_video = 44000;
        transition_scale = 50000;

        // The first segment's frame is the reference for the size test, and its path gives the
        // reference extension on the next line.
        width = getwidth(list.get(0));
        height = getheight(list.get(0));
        extension = list.get(0).trim().substring(list.get(0).trim().lastIndexOf(".") + 1);
        // Each path is opened up to five times in one pass: for width, for height when the width
        // matched, for the rotation code, for the frame shape and for the duration. The first
        // segment skips only the size and extension comparisons.
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i);
            // The first segment is counted by the start values of 1.
            if (i > 0) {
                // && short-circuits, so getheight isn't called when the width already differs.
                // Both must match: a 1280x720 segment after a 1280x960 first segment doesn't
                // count.
                if (getwidth(path) == width && getheight(path) == height) {
                    check_for_same_height_width++;
                }
                // Both paths are trimmed before the '.' is searched for, and the comparison uses
                // equals, so case matters: "MP4" doesn't match "mp4".
                if (path.trim().substring(path.trim().lastIndexOf(".") + 1).equals(extension)) {
                    checkForSameExtension++;
                }
            }
            // Two separate counts: potraitcheck follows the rotation code and landscapecheck the
            // frame shape, so one segment may add to both, to one, or to neither.
            if (getRotationresposeCodeForList(path) == 1) {
                potraitcheck++;
            }
            if (getRotationResponse(path) == 0) {
                landscapecheck++;
            }
            // A separate retriever just for the duration, released right after the value is read.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // METADATA_KEY_DURATION is in milliseconds. A file without it yields null, and
            // Long.parseLong(null) throws NumberFormatException, which ends the merge before
            // progressService starts or ffmpeg runs.
            totaltime += Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            try { retriever.release(); } catch (Exception e) { }
            // One concat-list line per segment, for the stream-copy join.
            finalaudiopath += "file" + " " + "'" + path + "'" + "\n";
        }
        // Durations of 4000 and 6500 ms give the text "10500".
        Totaltime = String.valueOf(totaltime);
        Intent in = new Intent(c, progressService.class);
        in.putExtra("totaltime", Totaltime);
        // progressService is started before the command is built, on both the copy path and the
        // filter path, and before ffmpeg runs.
        c.startService(in);

        final String[] command;
        // Copy needs all three: no transition, one frame size and one extension. Two 1280x720 .mp4
        // clips with no transition are joined by -c copy without re-encoding; the same two with
        // "fade", or with one of them a .mov, go through a filter graph instead.
        if (!faidin_flag && !Right_to_left_transtion_flag && !Left_to_right_transtion_flag
                && !Top_to_bottem_transtion_flag && !Bottem_to_Top_transtion_flag && !Diagonal_transition_flag
                && check_for_same_height_width == list.size() && checkForSameExtension == list.size()) {
            // The list file has to exist before ffmpeg starts, because the command reads it as its
            // only input.
            write_data_in_file_audio_file(finalaudiopath);
            // -safe 0 lets the list name absolute paths.
            command = new String[]{"-f", "concat", "-safe", "0", "-i", set_flag_in_dir_audio(), "-c", "copy",
                    "-progress", ServiceCallFmmpeg.getVideoTextFilePath1(), "-y", outputpath};
        } else {
            // Only one builder runs per merge, so the label counters reset above advance through
            // one sequence. Each builder reads potraitcheck, landscapecheck and
            // check_for_same_height_width, which the loop above has already finished counting.
            if (faidin_flag) {
                FadeInFadeoutTranstion(list);
            } else if (Right_to_left_transtion_flag) {
                RightToLeftTransition(list);
            } else if (Left_to_right_transtion_flag) {
                LeftToRightTransition(list);
            } else if (Top_to_bottem_transtion_flag) {
                TopToBottemTransition(list);
            } else if (Bottem_to_Top_transtion_flag) {
                BottemToTopTransition(list);
            } else if (Diagonal_transition_flag) {
                DiagonalTransition(list);
            } else {
                // No transition, but sizes or extensions differ: the plain chains of the fade
                // builder bring every segment to one frame.
                FadeInFadeoutTranstion(list);
            }
            // Mirrors the builders' own test on the same list: when potraitcheck equals the count
            // every chain went to PotraitVideo, otherwise to landscapevideoandpotraitvideo, and
            // the string not chosen is still empty from the reset.
            String graph = (potraitcheck == list.size()) ? PotraitVideo : landscapevideoandpotraitvideo;
            for (int i = 0; i < list.size(); i++) {
                // Pairs each segment's processed video [v i] with an audio stream of input i, in
                // list order. With a=1 the concat filter takes one audio pad per segment, so every
                // input needs an audio stream. Two segments end as
                // [v0][0:a][v1][1:a]concat=n=2:v=1:a=1[v][a].
                graph += "[v" + i + "][" + i + ":a]";
            }
            // n must equal the number of pairs appended above, which is list.size(); the outputs
            // [v] and [a] are the names the two -map options select.
            graph += "concat=n=" + list.size() + ":v=1:a=1[v][a]";
            List<String> args = new ArrayList<String>();
            // Inputs are added in list order, so stream i:v in the graph comes from list.get(i),
            // the same index the builders used.
            for (int i = 0; i < list.size(); i++) {
                args.add("-i");
                args.add(list.get(i));
            }
            args.add("-filter_complex");
            args.add(graph);
            args.add("-map");
            args.add("[v]");
            args.add("-map");
            args.add("[a]");
            // -progress makes ffmpeg write key=value progress records to that file while it runs;
            // the copy command and the filter command point at the same file.
            args.add("-progress");
            args.add(ServiceCallFmmpeg.getVideoTextFilePath1());
            args.add("-y");
            args.add(outputpath);
            command = args.toArray(new String[args.size()]);
        }

        // A final local is needed for the Runnable to capture it, and it also keeps this run's
        // path if a later onStartCommand replaces the static outputpath before the scan.
        final String output = outputpath;
        // start() returns at once, so onStartCommand finishes while ffmpeg runs; command was fully
        // built before this point and isn't changed afterwards.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // process returns true for success; the whole ffmpeg job runs inside this call on
                // the worker thread.
                if (Videokit.getInstance().process(command)) {
                    // Only a successful run empties the list file; after a failure it keeps its
                    // last contents.
                    freeSameHieghtwidthVideofile();
                    // The scan is requested only after success, for the local copy of the output
                    // path.
                    scanMediaCardClient(c, new File(output));
                    GiveFlagValueForCal(c, 2);
                } else {
                    GiveFlagValueForCal(c, 3);
                }
                // Runs after either outcome, so the service stops once ffmpeg has returned and the
                // result has been sent.
                Stopservice1(c);
            }
        }).start();
    }

    /*
     * Builds the ffmpeg filter graph for a right-to-left slide transition between the given
     * video segments, rotating and scaling each one according to its orientation.
     */
    public static void  RightToLeftTransition(List<String> list){

        // Each pass appends one fragment for segment i ending in [v i], unless a rotation text
        // matches none of the branches. Passes after the first also read input i-1, the segment
        // being slid away.
        for(int i=0;i<list.size();i++){

            // The test gives the same answer on every pass. When true, all chains are sized to the
            // first segment. When false, the all-portrait chains still use that size, while the
            // others are built on a fixed 480x480 frame.
            if(check_for_same_height_width==list.size()){
                // These locals hide the static width and height and decode the first segment again
                // on each pass; the values are the same every time.
                int width=getwidth(list.get(0));
                int height=getheight(list.get(0));
                // Segment 0 has no predecessor, so its fragment only turns and fits it, with no
                // overlay.
                if(i==0){
                    // After mergeAllsegments counted this list, potraitcheck equal to the count
                    // means that on API 17 and up every segment's tag is 90, 180 or 270, so one of
                    // the three branches below always matches and every segment gets a [v i] pad.
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            String rotation = returnRotatioOfVideo(list.get(i));

                            // Rotation is compared as text. transpose=1 turns 90 degrees
                            // clockwise, transpose=2 applied twice turns 180, and transpose=2
                            // turns 90 counter-clockwise for 270. Any other value, including
                            // "0", appends nothing, so no [v i] label exists for this segment.
                            if (rotation.equals("90")){
                                // For segment 0 after the reset, with a first frame of 720 by
                                // 1280, this appends
                                // [0:v]transpose=1[v50];[v50]scale=720x1280[v0];
                                PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("180")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("270")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            // Before API 17 no tag is read, so every segment in this branch gets
                            // the 90-degree turn.
                            PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        // In a mixed list the segment's own frame shape picks its layout, and the
                        // code is kept in the static field until the next segment overwrites it.
                        rotation_response_of_selected_video= getRotationResponse(list.get(i));
                        if(rotation_response_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {
                                    // Two chains read input i. One is turned and scaled to the
                                    // frame height, with the width following the aspect ratio. The
                                    // other is faded in over one frame, stretched to the full
                                    // frame, given square pixels and blurred with radius 16. The
                                    // sharp copy is centred on the blur, and since overlay keeps
                                    // its first input's size, [v i] has the full frame size.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (rotation.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (rotation.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                }else if (rotation.equals("0")) {
                                    // Tag "0": no turn. The frame is scaled to the full height as
                                    // [v outputflag] and centred straight onto the blur; this
                                    // variant uses neither the scaled_flag nor the fadeinflag
                                    // label.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=-1:"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                // Before API 17 every portrait-shaped frame is turned 90 degrees.
                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{
                            // A landscape-shaped segment 0 is only stretched to width:height, with
                            // setsar=1:1 marking its pixels as square.
                            landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1"+"["+"v"+i+"]"+";";
                        }
                    }
                }else {
                    // From segment 1 on, input i-1 becomes [bg] and input i becomes [fg]. The
                    // overlay lists [fg] first, so the current segment is the main picture and the
                    // previous one is drawn over it while it moves.
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")){
                                // For t of 0 or more, x = -(-200 + 400t) = 200 - 400t: 200 px at
                                // the start, -200 at 1 s, -600 at 2 s, so the previous segment
                                // moves left at 400 px per second. y=main_h-overlay_h keeps its
                                // lower edge on the frame's lower edge.
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";

                            } else if (rotation.equals("180")){
                                // For segment 1 after the reset this fragment's labels are
                                // [bg9001], [v51], [fg7001] and [out11001], then [v1]; the closing
                                // scale brings [out] back to width x height.
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=2,transpose=2"+",scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";

                            } else if (rotation.equals("270")){
                                // Each setpts=PTS-STARTPTS restarts its stream's timestamps at 0,
                                // so the overlay's t counts from the first frame of segment i
                                // rather than from the stream's original start time.
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            // Pre-API-17 form of the 90-degree fragment, used for every later
                            // segment in this branch.
                            PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        // Later segments of a mixed list: a portrait-shaped frame gets the slide
                        // followed by a blur pass, a landscape-shaped one only the slide.
                        rotation_response_of_selected_video= getRotationResponse(list.get(i));
                        if(rotation_response_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {
                                    // Steps in order: the previous segment is turned and stretched
                                    // to width x height as [bg]; the current one is turned, scaled
                                    // to the frame height and retimed as [fg]; [bg] slides over
                                    // [fg] into [out]; then [out] is centred on a blurred
                                    // full-frame copy of input i, which makes [v i] width x
                                    // height.
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (rotation.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (rotation.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }else if (rotation.equals("0")) {
                                    // Tag "0": the previous segment is only stretched and the
                                    // current one scaled to the frame height without a turn; the
                                    // slide and blur steps are otherwise the same.
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                // Pre-API-17: both inputs are turned 90 degrees before the slide
                                // and blur steps.
                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{
                            // A landscape-shaped later segment: both inputs are stretched to
                            // width:height and the slide's output is [v i] directly. [fg] already
                            // has that size, so the overlay output has it too, and no blur pass
                            // follows.
                            landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[v"+i+"]"+";";
                        }
                    }
                }
            }else {
                // Sizes differ here. width and height are still measured, but only the
                // all-portrait chains use them; every other chain in this branch uses 480.
                int width=getwidth(list.get(0));
                int height=getheight(list.get(0));
                if(i==0){
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")){
                                // All-portrait lists are stretched to the first segment's size
                                // even when the segments differ in size.
                                PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("180")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("270")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        rotation_response_of_selected_video= getRotationResponse(list.get(i));
                        if(rotation_response_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {
                                    // Fixed 480 frame: the turned copy is scaled to 480 high and
                                    // centred on a 480x480 blur. An input that measures 1080 by
                                    // 1920 after the turn becomes 270x480, leaving 105 px of blur
                                    // on each side.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (rotation.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (rotation.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                }else if (rotation.equals("0")) {
                                    // Tag "0": scaled to 480 high without a turn and centred the
                                    // same way.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=-1:480,setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{

                            if(landscapecheck==list.size()){
                                // Landscape-shaped: scale=480:-1 fixes the width, so a 1280x720
                                // frame becomes 480x270 and is centred with 105 px of blur above
                                // and below.
                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                            }else{
                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                            }
                        }
                    }
                }else {
                    // Later segments when sizes differ: the all-portrait slide here is the same as
                    // in the same-size branch.
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){
                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")){
                                // Both inputs are stretched to width x height before and after the
                                // slide, which is how segments of different sizes reach one size
                                // in the all-portrait graph.
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("180")){
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (rotation.equals("270")){
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        rotation_response_of_selected_video= getRotationResponse(list.get(i));
                        if(rotation_response_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1){

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {
                                    // The outgoing picture is composed first: input i-1 turned and
                                    // scaled to 480 high as [v transpose], centred on a blurred
                                    // 480x480 copy of input i as [v transition_scale], then
                                    // retimed as [bg]. For segment 1 the labels run [v44001],
                                    // [blur_images], [v50001], [bg9001], [v51], [v1001], [fg7001],
                                    // [out11001], [blur_image], [v1].
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (rotation.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,transpose=2,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (rotation.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                }else if (rotation.equals("0")) {
                                    // Tag "0": the same steps without a turn on either input.
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:480"+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {
                                // Pre-API-17: both inputs get the 90-degree turn before the
                                // composed background and the slide.
                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                            }
                        } else {
                            if(landscapecheck==list.size()){
                                getwidth(list.get(i));
                                getheight(list.get(i));
                                // Landscape later segment with mixed sizes: input i-1 is stretched
                                // to 480x480 as [bg], input i is scaled to 480 wide as [fg], and
                                // after the slide [out] is centred on the blurred 480x480 copy of
                                // input i.
                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale=480:480"+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)"+"/2:"+"(H-h)"+"/2"+"["+"v"+i+"]"+";";
                            }else{
                                getwidth(list.get(i));
                                getheight(list.get(i));
                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale=480:480"+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)"+"/2:"+"(H-h)"+"/2"+"["+"v"+i+"]"+";";
                            }
                        }
                    }
                }
            }
            // Advancing the suffixes after each segment gives the next fragment fresh labels. They
            // are never reset here; mergeAllsegments resets them before each merge.
            counter_background_video=counter_background_video+1;
            counter_forground_video=counter_forground_video+1;
            counter_out_video=counter_out_video+1;
            outputflag=outputflag+1;
            transition_scale=transition_scale+1;
            counter_transpose_video=counter_transpose_video+1;
            scaled_flag=scaled_flag+1;
        }
    }

	// Builds ffmpeg filter chains in which each segment is uncovered as the previous one slides off to the right.
	public static void LeftToRightTransition(List<String> list) {
		// Same outline as RightToLeftTransition, with the same branches and labels. Only the slide
		// differs: x = -60 + 400t, with the previous segment centred vertically.
		for (int i = 0; i < list.size(); i++) {
			if (check_for_same_height_width == list.size()) {
				// Width and Height are measured from the first path on every pass and keep the
				// same values throughout the loop.
				String firstVideoPath = list.get(0);
				int Width = getwidth(firstVideoPath);
				int Height = getheight(firstVideoPath);
				// Segment 0 gets rotate-and-fit chains only; nothing slides in its fragment.
				if (i == 0) {
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));
							// On API 17 and up potraitcheck counted only 90, 180 and 270 tags, so
							// in this branch every segment matches one of these three tests.
							if (rotation.equals("90")) {

								// For a 1080x1920 first frame, segment 0 appends
								// [0:v]transpose=1[v50];[v50]scale=1080x1920[v0];
								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (rotation.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (rotation.equals("270")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							}
						} else {
							PotraitVideo = PotraitVideo +

							"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";
						}
					} else {
						// The mixed branch goes by this segment's decoded shape; the tag only
						// chooses which turn is applied.
						rotation_response_of_selected_video = getRotationResponse(list.get(i));
						if (rotation_response_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

								String rotation = returnRotatioOfVideo(list.get(i));
								if (rotation.equals("90")) {
									// fade=in:0:1 applies only to the copy that becomes the
									// blurred background; the sharp centred copy isn't faded.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("180")) {
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("0")) {
									// Tag "0" on a portrait-shaped frame: scaled to Height high
									// and centred on the blur with no turn.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "scale=-1:" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							// A landscape-shaped segment 0 is stretched to Width:Height and
							// labelled [v0] in one chain.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

							"[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1" + "[" + "v" + i + "]" + ";";
						}
					}
				} else {
					// From segment 1 on, the previous input slides rightward over the current one.
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							String rotation = returnRotatioOfVideo(list.get(i));
							if (rotation.equals("90")) {

								// x = -60 + 400t: -60 px at the start, 340 at 1 s, 740 at 2 s.
								// y=main_h/2-overlay_h/2 keeps the previous segment centred
								// vertically on the current one.
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
							} else if (rotation.equals("180")) {

								// For segment 2 after the reset: [bg9002], [v52], [fg7002],
								// [out11002] and finally [v2].
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} else if (rotation.equals("270")) {
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} 
						}else{
							// Pre-API-17 fragment: both inputs turned 90 degrees and [out]
							// stretched to Width x Height.
							PotraitVideo = PotraitVideo +

							"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
						}
					}else {
						rotation_response_of_selected_video = getRotationResponse(list.get(i));
						if (rotation_response_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));
								if (rotation.equals("90")) {
									// The label [blur_image] is the same in every fragment; each
									// fragment produces it and consumes it in its very next chain.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=1," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								} else if (rotation.equals("180")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("0")) {
									// Tag "0": the previous input is only stretched and the
									// current one scaled to Height high without a turn.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=-1:" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {
								// Pre-API-17 form of the blur-backed slide, turning both inputs 90
								// degrees.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							// Landscape later segment: both inputs stretched to Width:Height and
							// the slide written straight to [v i].
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

							"[" + (i - 1) + ":v" + "]" + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[v" + i + "]" + ";";
						}
					}
				}
			} else {
				// Sizes differ: all-portrait chains still use Width x Height, the mixed ones a
				// 480x480 frame.
				String firstVideoPath = list.get(0);
				int Width = getwidth(firstVideoPath);
				int Height = getheight(firstVideoPath);
				if (i == 0) {
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));
							if (rotation.equals("90")) {

								// Segment 0 in an all-portrait list with differing sizes is still
								// stretched to the first segment's size.
								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (rotation.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (rotation.equals("270")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							}
						} else {
							PotraitVideo = PotraitVideo +

							"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";
						}
					} else {
						rotation_response_of_selected_video = getRotationResponse(list.get(i));
						if (rotation_response_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

								String rotation = returnRotatioOfVideo(list.get(i));
								if (rotation.equals("90")) {
									// A turned frame measuring 720 by 1280 becomes 270x480 under
									// scale=-1:480 and is centred on the 480x480 blur.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("180")) {
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (rotation.equals("0")) {
									// Tag "0": no turn before the scale to 480 high.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "scale=-1:480,setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v" + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							if (landscapecheck == list.size()) {
								// Landscape-shaped segment 0: 480 wide, so 1920x1080 becomes
								// 480x270, centred on the 480x480 blur.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
							} else {
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}

						}
					}
				} else {
					// All-portrait later segments when sizes differ use the same slide as the
					// same-size branch.
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							String rotation = returnRotatioOfVideo(list.get(i));
							if (rotation.equals("90")) {

								// At t = 0.5 s the previous segment's left edge is at -60 + 200 =
								// 140 px.
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
							} else if (rotation.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} else if (rotation.equals("270")) {
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} 
						}else{

							PotraitVideo = PotraitVideo +

							"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
						}
					} else {
						rotation_response_of_selected_video = getRotationResponse(list.get(i));
						if (rotation_response_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));
								if (rotation.equals("90")) {
									// Every label in this fragment is different from the others in
									// it; for segment 3 after the reset they are [v44003],
									// [v50003], [bg9003], [v53], [v1003], [fg7003] and [out11003],
									// ending in [v3].
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									// previous input rotated and scaled
									"[" + (i - 1) + ":v]" +

									"transpose=1,scale=-1:480" +

									"[v" + counter_transpose_video + "]" + ";" +

									// current input scaled and blurred
									"[" + i + ":v]" +
									"scale=480:480" +
									",setsar=1:1,boxblur=16[blur_images];" +

									// previous input centred on the blurred current input
									"[blur_images][v" + counter_transpose_video + "]" +
									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + transition_scale + "]" + ";" +

									// background of the slide
									"[v" + transition_scale + "]" +
									"setpts=PTS-STARTPTS" +

									"[bg" + counter_background_video + "]" + ";" +

									// current input, uncovered underneath
									"[" + i + ":v]" +

									"transpose=1" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// overlay draws [bg] over [fg]: the previous clip slides off to the right
									"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +

									"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +

									"[out" + counter_out_video + "]" + ";" +

									// result centred on the blurred current input
									"[" + i + ":v]" +

									"scale=480:480" +

									",setsar=1:1,boxblur=16[blur_image];[blur_image]" +

									"[out" + counter_out_video + "]" +

									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + i + "]" + ";";

								} else if (rotation.equals("180")) {

									// Tag "180": the outgoing input gets both transpose=2 passes
									// before its scale to 480 high, and so does the current one.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v]" +

									"transpose=2,transpose=2,scale=-1:480" +

									"[v" + counter_transpose_video + "]" + ";" +

									"[" + i + ":v]" +

									"scale=480:480" +

									",setsar=1:1,boxblur=16[blur_images];[blur_images]" +

									"[v" + counter_transpose_video + "]" +

									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + transition_scale + "]" + ";" +

									// background of the slide
									"[v" + transition_scale + "]" +

									"setpts=PTS-STARTPTS" +

									"[bg" + counter_background_video + "]" + ";" +

									// current input, uncovered underneath
									"[" + i + ":v]" +

									"transpose=2,transpose=2" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// overlay draws [bg] over [fg]: the previous clip slides off to the right
									"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +

									"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +

									"[out" + counter_out_video + "]" + ";" +

									// result centred on the blurred current input
									"[" + i + ":v]" +

									"scale=480:480" +

									",setsar=1:1,boxblur=16[blur_image];[blur_image]" +

									"[out" + counter_out_video + "]" +

									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + i + "]" + ";";

								} else if (rotation.equals("270")) {

									// Tag "270": a single transpose=2 on each input, otherwise the
									// same steps.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v]" +

									"transpose=2,scale=-1:480" +

									"[v" + counter_transpose_video + "]" + ";" +

									"[" + i + ":v]" +

									"scale=480:480" +

									",setsar=1:1,boxblur=16[blur_images];[blur_images]" +

									"[v" + counter_transpose_video + "]" +

									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + transition_scale + "]" + ";" +

									// background of the slide
									"[v" + transition_scale + "]" +

									"setpts=PTS-STARTPTS" +

									"[bg" + counter_background_video + "]" + ";" +

									// current input, uncovered underneath
									"[" + i + ":v]" +

									"transpose=2" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// overlay draws [bg] over [fg]: the previous clip slides off to the right
									"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +

									"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +

									"[out" + counter_out_video + "]" + ";" +

									// result centred on the blurred current input
									"[" + i + ":v]" +

									"scale=480:480" +

									",setsar=1:1,boxblur=16[blur_image];[blur_image]" +

									"[out" + counter_out_video + "]" +

									"overlay=(W-w)/2:(H-h)/2" +

									"[v" + i + "]" + ";";

								} else if (rotation.equals("0")) {
									// Tag "0": the outgoing input is scaled to 480 high without a
									// turn before it is centred on the blur.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v]" +
									"scale=-1:480" +
									"[v" + counter_transpose_video + "]" + ";" + // previous input scaled

									// current input scaled and blurred
									"[" + i + ":v]" +
									"scale=480:480" +
									",setsar=1:1,boxblur=16[blur_images];" +

									// previous input centred on the blurred current input
									"[blur_images]" +
									"[v" + counter_transpose_video + "]" +
									"overlay=(W-w)/2:(H-h)/2" +
									"[v" + transition_scale + "];" +

									// background of the slide
									"[v" + transition_scale + "]" +
									"setpts=PTS-STARTPTS[bg" + counter_background_video + "];" +

									"[" + i + ":v]" +
									"scale=-1:480,setsar=1:1" +
									"[v" + outputflag + "];" +

									"[v" + outputflag + "]" +
									"setpts=PTS-STARTPTS[fg" + counter_forground_video + "];" +

									"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +
									"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +
									"[out" + counter_out_video + "];" +

									// result centred on the blurred current input
									"[" + i + ":v]" +
									"scale=480:480" +
									",setsar=1:1,boxblur=16[blur_image];" +

									"[blur_image]" +
									"[out" + counter_out_video + "]" +
									"overlay=(W-w)/2:(H-h)/2" +
									"[v" + i + "]" + ";";


								}
							} else {
								// Pre-API-17: both inputs turned with transpose=1, then the
								// composed background, the slide and the blur pass.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + (i - 1) + ":v]" +
								"transpose=1,scale=-1:480" +
								"[v" + counter_transpose_video + "]" + ";" +

								// current input scaled and blurred
								"[" + i + ":v]" +
								"scale=480:480" +
								",setsar=1:1,boxblur=16[blur_images];" +

								// previous input centred on the blurred current input
								"[blur_images]" +
								"[v" + counter_transpose_video + "]" +
								"overlay=(W-w)/2:(H-h)/2" +
								"[v" + transition_scale + "];" +

								// background of the slide
								"[v" + transition_scale + "]" +
								"setpts=PTS-STARTPTS[bg" + counter_background_video + "];" +

								// current input, uncovered underneath
								"[" + i + ":v]" +
								"transpose=1" +
								"[v" + outputflag + "];" +

								"[v" + outputflag + "]" +
								"scale=-1:480" +
								"[v" + scaled_flag + "];" +

								"[v" + scaled_flag + "]" +
								"setpts=PTS-STARTPTS[fg" + counter_forground_video + "];" +

								"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +
								"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +
								"[out" + counter_out_video + "];" +

								// result centred on the blurred current input
								"[" + i + ":v]" +
								"scale=480:480" +
								",setsar=1:1,boxblur=16[blur_image];" +

								"[blur_image]" +
								"[out" + counter_out_video + "]" +
								"overlay=(W-w)/2:(H-h)/2" +
								"[v" + i + "]" + ";";


							}
						} else {
							if (landscapecheck == list.size()) {

								// Here the outgoing segment is stretched to 480x480 directly, with
								// no blur composition, while the current one is scaled to 480 wide
								// as [fg].
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								// background comes from the previous input
								"[" + (i - 1) + ":v]" +
								"scale=480:480" +
								",setpts=PTS-STARTPTS[bg" + counter_background_video + "];" +

								// current input as foreground
								"[" + i + ":v]" +
								"scale=480:-1" +
								"[v" + scaled_flag + "];" +

								"[v" + scaled_flag + "]" +
								"setpts=PTS-STARTPTS[fg" + counter_forground_video + "];" +

								// overlay draws [bg] over [fg]: the previous clip slides off to the right
								"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +
								"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +
								"[out" + counter_out_video + "];" +

								// result centred on the blurred current input
								"[" + i + ":v]" +
								"scale=480:480" +
								",setsar=1:1,boxblur=16[blur_image];" +

								"[blur_image]" +
								"[out" + counter_out_video + "]" +
								"overlay=(W-w)/2:(H-h)/2" +
								"[v" + i + "]" + ";";

							} else {
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								// background comes from the previous input
								"[" + (i - 1) + ":v]" +
								"scale=480:480,setpts=PTS-STARTPTS[bg" + counter_background_video + "];" +

								// current input as foreground
								"[" + i + ":v]" +
								"scale=480:-1" +
								"[v" + scaled_flag + "];" +

								// reset timestamps of the foreground
								"[v" + scaled_flag + "]" +
								"setpts=PTS-STARTPTS[fg" + counter_forground_video + "];" +

								// overlay draws [bg] over [fg]: the previous clip slides off to the right
								"[fg" + counter_forground_video + "][bg" + counter_background_video + "]" +
								"overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" +
								"[out" + counter_out_video + "];" +

								// result centred on the blurred current input
								"[" + i + ":v]" +
								"scale=480:480" +
								",setsar=1:1,boxblur=16[blur_image];" +

								"[blur_image]" +
								"[out" + counter_out_video + "]" +
								"overlay=(W-w)/2:(H-h)/2" +
								"[v" + i + "]" + ";";


							}
						}
					}
				}
			}
			counter_background_video = counter_background_video + 1;
			counter_forground_video = counter_forground_video + 1;
			counter_out_video = counter_out_video + 1;
			outputflag = outputflag + 1;
			counter_transpose_video = counter_transpose_video + 1;
			transition_scale = transition_scale + 1;
			scaled_flag = scaled_flag + 1;
		}
	}

    /**
     * Builds the ffmpeg filter text for a top-to-bottom slide transition between consecutive clips,
     * appending it to PotraitVideo or landscapevideoandpotraitvideo depending on the clips' orientation.
     */
    public static void TopToBottemTransition(List<String> pathes) {
        // Same outline as the other slide builders; the previous segment stays at x=0 and moves
        // down as y = 100t.
        for (int i = 0; i < pathes.size(); i++) {
            if (check_for_same_height_width == pathes.size()) {
                // path is always the first segment; the segment of this pass is pathes.get(i).
                String path = pathes.get(0);
                int width = getwidth(path);
                int height = getheight(path);
                // Segment 0 only gets turned and fitted; the downward slide starts with segment 1.
                if (i == 0) {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                // Every all-portrait fragment ends in an explicit scale to width x
                                // height, so [v i] has the first segment's size whatever the
                                // input's own size.
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale="
                                        + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            }
                        } else {
                            // Pre-API-17: the 90-degree turn for every segment.
                            PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                    + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                    + "[" + "v" + i + "];";
                        }
                    } else {
                        // Mixed list: shape code 1 gives the centre-on-blur layout, 0 a plain
                        // stretch.
                        rotation_response_of_selected_video = getRotationResponse(pathes.get(i));
                        if (rotation_response_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                if (rotation.equals("90")) {
                                    // rotate 90 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=1" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + height
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {
                                    // rotate 180 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + height
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("270")) {
                                    // rotate 270 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + height
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("0")) {
                                    // no rotation
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "scale=-1:" + height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                }
                            } else {
                                // Pre-API-17: portrait-shaped segment 0 is turned 90 degrees,
                                // scaled to the frame height and centred on the blur.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                        + "transpose=1" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]" + "scale=-1:"
                                        + height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                        + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                        + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                        + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        } else {
                            // Landscape-shaped segment 0: one stretch to width:height, labelled
                            // [v0].
                            landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                    + "scale=" + width + ":" + height + ",setsar=1:1" + "[" + "v" + i + "]" + ";";
                        }
                    }
                } else {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                // y = 0 + (t-0)*100 = 100t: 0 at the start, 100 px at 1 s, 250 px
                                // at 2.5 s; x stays 0, so the previous segment moves straight down
                                // from the top-left corner.
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=1," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "["
                                        + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                // Segment 4 after the reset uses [bg9004], [v54], [fg7004] and
                                // [out11004] before [v4].
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=2,transpose=2,"
                                        + "scale=" + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=2," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "["
                                        + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";

                            }
                        } else {
                            // Pre-API-17 slide fragment with both inputs turned 90 degrees.
                            PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=1," + "scale="
                                    + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                    + counter_background_video + "]" + ";" + "[" + i
                                    + ":v]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "["
                                    + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                    + counter_forground_video
                                    + "]" + ";" + "[fg" + counter_forground_video + "]"
                                    + "[bg" + counter_background_video + "]"
                                    + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                    + counter_out_video + "]" + ";" + "[out"
                                    + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";
                        }
                    } else {
                        // Mixed list, later segments: the shape of segment i decides whether a
                        // blur pass follows the slide.
                        rotation_response_of_selected_video = getRotationResponse(pathes.get(i));
                        if (rotation_response_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                if (rotation.equals("90")) {
                                    // rotate 90 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=1,scale=" + width + "x" + height + ",setpts=PTS-STARTPTS[bg"
                                            + counter_background_video + "]" + ";" + "[" + i
                                            + ":v]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v"
                                            + outputflag + "]" + "scale=-1:" + height
                                            + "[" + "v" + scaled_flag + "]" + ";"
                                            + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video
                                            + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                            + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[out" + counter_out_video
                                            + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {
                                    // rotate 180 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=2,transpose=2,scale="
                                            + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                            + counter_background_video + "]" + ";"
                                            + "[" + i + ":v]" + "transpose=2,transpose=2" + "[" + "v"
                                            + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:"
                                            + height
                                            + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video
                                            + "]" + ";" + "[fg" + counter_forground_video
                                            + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video + "]" + ";" + "[" + i
                                            + ":v]" + "scale=" + width + ":" + height
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("270")) {
                                    // rotate 270 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=2,scale=" + width + "x" + height
                                            + ",setpts=PTS-STARTPTS" + "[bg"
                                            + counter_background_video + "]"
                                            + ";"
                                            + "[" + i + ":v]" + "transpose=2" + "[" + "v"
                                            + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:"
                                            + height
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v"
                                            + scaled_flag
                                            + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video + "]" + ";" + "[fg"
                                            + counter_forground_video
                                            + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video
                                            + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + width + ":" + height
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("0")) {
                                    // no rotation
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "scale=" + width + "x" + height
                                            + ",setpts=PTS-STARTPTS" + "[bg"
                                            + counter_background_video + "]"
                                            + ";"
                                            + "[" + i + ":v]" + "scale=-1:" + height
                                            + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "["
                                            + "v" + outputflag
                                            + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video + "]" + ";" + "[fg"
                                            + counter_forground_video
                                            + "]" + "[bg" + counter_background_video
                                            + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video
                                            + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + width + ":" + height
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                }
                            } else {
                                // Pre-API-17 form: transpose=1 on both inputs, then the slide and
                                // the blur pass.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                        + "transpose=1,scale=" + width + "x" + height + ",setpts=PTS-STARTPTS[bg"
                                        + counter_background_video + "]" + ";"
                                        + "[" + i + ":v]" + "transpose=1" + "[" + "v"
                                        + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:"
                                        + height
                                        + "[" + "v" + scaled_flag + "]" + ";"
                                        + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video + "]"
                                        + ";" + "[fg" + counter_forground_video
                                        + "]" + "[bg" + counter_background_video
                                        + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[" + i
                                        + ":v]" + "scale=" + width + ":" + height + ",setsar=1:1,"
                                        + "boxblur=16[blur_image];" + "[blur_image]" + "[out"
                                        + counter_out_video + "]"
                                        + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }
                        } else {
                            // Landscape later segment: stretched inputs and the slide written
                            // straight to [v i], with no blur pass.
                            landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                    + "scale=" + width + "x" + height + ",setpts=PTS-STARTPTS[bg"
                                    + counter_background_video + "]" + ";"
                                    + "[" + i + ":v]" + "scale=" + width + ":" + height
                                    + ",setsar=1:1" + "[" + "v"
                                    + outputflag + "]" + ";" + "["
                                    + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                    + counter_forground_video + "]" + ";"
                                    + "[fg" + counter_forground_video + "]" + "[bg"
                                    + counter_background_video + "]"
                                    + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[" + "v" + i + "]"
                                    + ";";
                        }
                    }
                }
            } else {
                // Sizes differ: the mixed chains are built on a 480x480 frame, while path and its
                // size serve the all-portrait chains.
                String path = pathes.get(0);
                int width = getwidth(path);
                int height = getheight(path);
                if (i == 0) {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                // All-portrait segment 0 is still stretched to the first segment's
                                // width x height.
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            } else if (rotation.equals("180")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale="
                                        + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            }
                        } else {
                            PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                    + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                    + "[" + "v" + i + "];";
                        }
                    } else {
                        rotation_response_of_selected_video = getRotationResponse(pathes.get(i));
                        if (rotation_response_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                if (rotation.equals("90")) {
                                    // rotate 90 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=1" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {
                                    // rotate 180 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("270")) {
                                    // rotate 270 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                            + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                            + "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("0")) {
                                    // no rotation
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                            + "scale=-1:" + 480 + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                }
                            } else {
                                // Pre-API-17: turned 90 degrees, scaled to 480 high and centred on
                                // the 480x480 blur.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                        + "transpose=1" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]" +
                                        "scale=-1:" + 480 + "" + "[v" + scaled_flag
                                        + "]" + ";" + "[" + i + ":v]" + "fade=in:0:1" + "[" + "v"
                                        + fadeinflag + "]" + ";" + "[v" + fadeinflag + "]" +
                                        "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                        + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        }
                        else {
                            // these video is landscape
                            if (landscapecheck == pathes.size()) {
                                // 480 + ":" + -1 joins as the text 480:-1, so the width is fixed
                                // at 480 and the height follows the aspect ratio: 1280x720 becomes
                                // 480x270.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]" +
                                        "scale=" + 480 + ":" + -1 + "" + "[v" + scaled_flag
                                        + "]" + ";" + "[" + i + ":v]" + "fade=in:0:1" + "[" + "v"
                                        + fadeinflag + "]" + ";" + "[v" + fadeinflag + "]" +
                                        "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                        + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            } else {
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]" +
                                        "scale=" + 480 + ":" + -1 + "" + "[v" + scaled_flag
                                        + "]" + ";" + "[" + i + ":v]" + "fade=in:0:1" + "[" + "v"
                                        + fadeinflag + "]" + ";" + "[v" + fadeinflag + "]" +
                                        "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                        + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        }

                    }
                } else {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                // Same downward slide as in the same-size branch; inputs are still
                                // stretched to the first segment's size.
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=1," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "["
                                        + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=2,transpose=2,"
                                        + "scale=" + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=2," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";" + "["
                                        + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video
                                        + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                        + counter_background_video + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[out"
                                        + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";

                            }
                        } else {
                            PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=1," + "scale="
                                    + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                    + counter_background_video + "]" + ";" + "[" + i
                                    + ":v]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "["
                                    + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg"
                                    + counter_forground_video
                                    + "]" + ";" + "[fg" + counter_forground_video + "]"
                                    + "[bg" + counter_background_video + "]"
                                    + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                    + counter_out_video + "]" + ";" + "[out"
                                    + counter_out_video + "]" + "scale=" + width + "x" + height + "" + "[" + "v" + i + "];";
                        }
                    } else {
                        // Mixed list with differing sizes, later segments: portrait-shaped ones
                        // get the composed 480x480 background before the slide.
                        rotation_response_of_selected_video = getRotationResponse(pathes.get(i));
                        if (rotation_response_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                if (rotation.equals("90")) {
                                    // rotate 90 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=1,scale=-1:" + 480 + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                            + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                            + "[v" + transition_scale + "]" + ";" + "[v" + transition_scale + "]"
                                            + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v]" + "transpose=1" + "[v" + outputflag + "]" + ";"
                                            + "[v" + outputflag + "]" + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]" + ";"
                                            + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video
                                            + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg"
                                            + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + 480 + ":" + 480 + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                            + "[out" + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {
                                    // rotate 180 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=2,transpose=2,scale=-1:" + 480
                                            + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                            + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                            + "[v" + transition_scale + "]" + ";" + "[v" + transition_scale + "]"
                                            + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v]" + "transpose=2,transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video
                                            + "]" + ";" + "[fg" + counter_forground_video
                                            + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video + "]" + ";" + "[" + i
                                            + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("270")) {
                                    // rotate 270 degree
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "transpose=2,scale=-1:" + 480 + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                            + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                            + "[v" + transition_scale + "]" + ";" + "[v" + transition_scale + "]"
                                            + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v]" + "transpose=2" + "[v" + outputflag + "]" + ";"
                                            + "[v" + outputflag + "]" + "scale=-1:" + 480
                                            + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video
                                            + "]" + ";" + "[fg" + counter_forground_video
                                            + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video
                                            + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("0")) {
                                    // no rotation
                                    landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                            + "scale=-1:" + 480 + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                            + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                            + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]"
                                            + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]"
                                            + ";" + "[" + i + ":v]" + "scale=-1:" + 480
                                            + ",setsar=1:1" + "[" + "v"
                                            + outputflag
                                            + "]" + ";" + "["
                                            + "v" + outputflag
                                            + "]" + "setpts=PTS-STARTPTS[fg"
                                            + counter_forground_video + "]" + ";" + "[fg"
                                            + counter_forground_video
                                            + "]" + "[bg" + counter_background_video
                                            + "]"
                                            + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                            + counter_out_video
                                            + "]" + ";" + "[" + i + ":v]"
                                            + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                            + counter_out_video + "]"
                                            + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                }
                            } else {
                                // Pre-API-17: the outgoing input is turned 90 degrees and scaled
                                // to 480 high, centred on a blurred 480x480 copy of input i, then
                                // slid down over the turned current input.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                        + "transpose=1,scale=-1:" + 480 + "[v" + counter_transpose_video + "]" + ";"
                                        + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                        + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                        + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                        + "[v" + transition_scale + "]" + ";" + "[v" + transition_scale + "]"
                                        + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v]" + "transpose=1" + "[v"
                                        + outputflag + "]" + ";" + "[v" + outputflag + "]" + "scale=-1:"
                                        + 480
                                        + "[" + "v" + scaled_flag + "]" + ";"
                                        + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg"
                                        + counter_forground_video + "]"
                                        + ";" + "[fg" + counter_forground_video
                                        + "]" + "[bg" + counter_background_video
                                        + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video + "]" + ";" + "[" + i
                                        + ":v]" + "scale=" + 480 + ":" + 480 + ",setsar=1:1,"
                                        + "boxblur=16[blur_image];" + "[blur_image]" + "[out"
                                        + counter_out_video + "]"
                                        + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }
                        } else {
                            if (landscapecheck == pathes.size()) {
                                // The outgoing segment is stretched to 480x480 as [bg] and slides
                                // down over the current one scaled to 480 wide; the result is
                                // centred on the 480x480 blur.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                        + "scale=" + 480 + ":" + 480 + ",setpts=PTS-STARTPTS[bg"
                                        + counter_background_video + "]" + ";"
                                        + "[" + i + ":v]" + "scale=" + 480 + ":" + -1
                                        + "" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" +
                                        "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg"
                                        + counter_forground_video + "]"
                                        + "[bg" + counter_background_video
                                        + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video
                                        + "]" + ";" + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                        + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                        + counter_out_video + "]"
                                        + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            } else {
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + (i - 1) + ":v]"
                                        + "scale=" + 480 + ":" + 480 + ",setpts=PTS-STARTPTS[bg"
                                        + counter_background_video + "]" + ";"
                                        + "[" + i + ":v]" + "scale=" + 480 + ":" + -1
                                        + "" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" +
                                        "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg"
                                        + counter_forground_video + "]"
                                        + "[bg" + counter_background_video
                                        + "]"
                                        + "overlay=x=0:y='if(gte(t,0),(0+(t-0)*100), NAN)'" + "[out"
                                        + counter_out_video
                                        + "]" + ";" + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                        + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out"
                                        + counter_out_video + "]"
                                        + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        }
                    }
                }
            }
            // Postfix ++ steps the same seven suffixes that the other slide builders step with +
            // 1.
            counter_background_video++;
            counter_forground_video++;
            counter_out_video++;
            outputflag++;
            transition_scale++;
            counter_transpose_video++;
            scaled_flag++;
        }
    }


    // Builds the ffmpeg filter strings for a bottom-to-top transition between the segments,
    // choosing the layout by each clip's orientation and rotation.
    public static void BottemToTopTransition(List<String> list) {
        // Same outline once more; here the previous segment stays at x=0 and moves up with y = 200
        // - 350t.
        for (int i = 0; i < list.size(); i++) {
            if (check_for_same_height_width == list.size()) {
                // The first path is measured on every pass into w and h, which keep the same
                // values.
                String firstVideoPath = list.get(0);
                int w = getwidth(firstVideoPath);
                int h = getheight(firstVideoPath);
                if (i == 0) {
                    if (potraitcheck == list.size()
                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")) {

                                // Segment 0, tag 90: the turn goes to [v50] and the scale to w x h
                                // gives [v0].
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("270")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video
                            PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }

                    } else {

                        // Mixed list: segment 0's decoded shape chooses between the blur layout
                        // and a plain stretch.
                        rotation_response_of_selected_video = getRotationResponse(list.get(i));

                        if (rotation_response_of_selected_video == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {

                                    // For segment 0 the scaled sharp copy is [v1000] and the faded
                                    // copy [v200]; the blur is w:h, so [v0] comes out w x h.
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                            + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (rotation.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "["
                                            + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";

                                } else if (rotation.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (rotation.equals("0")) {
                                    // here code for landscape video rotation 0
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=" + "-1:" + h + ",setsar=1:1"
                                            + "[" + "v" + outputflag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                }
                            } else {

                                landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                        + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "["
                                        + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                        ";" + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                            }

                        } else {

                            // Landscape-shaped segment 0: stretched to w:h with square pixels and
                            // labelled [v0].
                            landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1[v" + i + "];";
                        }
                    }

                } else {
                    if (potraitcheck ==
                            list.size()

                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")) {

                                // y = -(-200 + 350t) = 200 - 350t: 200 px at the start, -150 at 1
                                // s, -500 at 2 s, so the previous segment moves up at 350 px per
                                // second; x=0 keeps it at the left edge.
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "];"
                                        + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                // For segment 1: [bg9001], [v51], [fg7001], [out11001] and then
                                // [v1].
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "]" + ";" + "["
                                        + "fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("270")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]"
                                        + ";" + "[" + "v" + outputflag + "]"
                                        + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                        + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video

                            PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" +
                                    "[bg" + counter_background_video + "]" + ";"

                                    + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]"

                                    + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                    + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                    + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }
                    } else {

                        // Mixed list: the shape of segment i decides whether the slide gets a blur
                        // pass.
                        rotation_response_of_selected_video = getRotationResponse(list.get(i));

                        if (rotation_response_of_selected_video == 1) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                String rotation = returnRotatioOfVideo(list.get(i));
                                if (rotation.equals("90")) {
                                    // The previous input is turned and stretched to w x h as [bg];
                                    // the current one is turned and scaled to h high as [fg];
                                    // after the slide, [out] is centred on a blurred w x h copy of
                                    // input i.
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                            + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"

                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                            + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]"
                                            + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                            + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                                } else if (rotation.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" +
                                            "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS" + "[fg" +
                                            counter_forground_video + "];" + "[fg" + counter_forground_video + "]" + "[bg" +
                                            counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" +
                                            counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("0")) {
                                    // here code for landscape video rotation 0
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=" + "-1:" + h + ",setsar=1:1"
                                            + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]"
                                            + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out"
                                            + counter_out_video + "];" + "[" + i + ":v" + "]" + "scale=" + w + ":" + h
                                            + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video
                                            + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                                }
                            } else {

                                // Pre-API-17: the same steps with transpose=1 on both inputs.
                                landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"

                                        + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                        + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        } else {

                            // Landscape later segment: both inputs stretched to w:h and the rising
                            // slide written straight to [v i].
                            landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                    + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" +
                                    "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" +
                                    ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[v" + i + "]" + ";";
                        }
                    }
                }
            } else {
                // Sizes differ: w and h are kept for the all-portrait chains, and the mixed chains
                // use 480.
                String firstVideoPath = list.get(0);
                int w = getwidth(firstVideoPath);
                int h = getheight(firstVideoPath);
                if (i == 0) {
                    if (potraitcheck == list.size()
                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")) {

                                // Stretched to the first segment's w x h even though the segments
                                // differ in size.
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("270")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video
                            PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }

                    } else {

                        rotation_response_of_selected_video = getRotationResponse(list.get(i));

                        if (rotation_response_of_selected_video == 1) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                String rotation = returnRotatioOfVideo(list.get(i));

                                if (rotation.equals("90")) {

                                    // Portrait-shaped segment 0 on the 480 frame: an input of 720
                                    // by 960 after the turn becomes 360x480, centred with 60 px of
                                    // blur on each side.
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                            + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (rotation.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "["
                                            + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";

                                } else if (rotation.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (rotation.equals("0")) {
                                    // here code for landscape video rotation 0
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=-1:480" + ",setsar=1:1"
                                            + "[" + "v" + outputflag + "]"

                                            + ";" + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                }
                            } else {

                                landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                        + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "["
                                        + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                        ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                            }

                        } else {
                            if (landscapecheck ==
                                    list.size()


                                    ) {
                                // Landscape-shaped segment 0: a 640x480 frame becomes 480x360 and
                                // sits centred with 60 px of blur above and below.
                                landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]"
                                        + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                        + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";

                            } else {

                                landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]"
                                        + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                        + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                            }
                        }
                    }

                } else {
                    if (potraitcheck ==
                            list.size()

                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                            String rotation = returnRotatioOfVideo(list.get(i));

                            if (rotation.equals("90")) {

                                // Later all-portrait segments: the same rising slide, with inputs
                                // stretched to w x h.
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "];"
                                        + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "]" + ";" + "["
                                        + "fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (rotation.equals("270")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=2" + "[" + "v" + outputflag + "]"
                                        + ";" + "[" + "v" + outputflag + "]"
                                        + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                        + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video

                            PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" +
                                    "[bg" + counter_background_video + "]" + ";"

                                    + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]"

                                    + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                    + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                    + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }
                    }

                    else

                    {

                        rotation_response_of_selected_video = getRotationResponse(list.get(i));

                        if (rotation_response_of_selected_video == 1) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                                String rotation = returnRotatioOfVideo(list.get(i));
                                if (rotation.equals("90")) {
                                    // For segment 2 the labels are [v44002], [v50002], [bg9002],
                                    // [v52], [v1002], [fg7002] and [out11002], ending in [v2];
                                    // [blur_images] and [blur_image] are each produced and
                                    // consumed once in the fragment.
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (rotation.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";" + "[" + i + ":v" + "]"
                                            + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]"
                                            + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                            + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";


                                } else if (rotation.equals("270")) {

                                    // Tag "270": one transpose=2 on each input, otherwise the same
                                    // as the 90 case.
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" +
                                            "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS" + "[fg" +
                                            counter_forground_video + "];" + "[fg" + counter_forground_video + "]" + "[bg" +
                                            counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" +
                                            counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";


                                } else if (rotation.equals("0")) {
                                    // here code for landscape video rotation 0
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=-1:480" + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=-1:480" + ",setsar=1:1"
                                            + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]"
                                            + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]"
                                            + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out"
                                            + counter_out_video + "];" + "[" + i + ":v" + "]" + "scale=480:480"
                                            + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video
                                            + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                }
                            } else {

                                // Pre-API-17 fragment: transpose=1 on both inputs.
                                landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";" + "[" + i + ":v" + "]"
                                        + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                        + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"

                                        + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                        + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        } else {
                            if (landscapecheck == list.size()) {

                                // Landscape later segment with mixed sizes: input i-1 stretched to
                                // 480x480 as [bg], input i scaled to 480 wide as [fg], then the
                                // rise and the centring on the blur.
                                landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=480:480" +
                                        ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";"
                                        + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]"
                                        + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'"
                                        + "[out" + counter_out_video + "];"

                                        + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" +
                                        counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";


                            } else {

                                landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=480:480" + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]"
                                        + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";"
                                        + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";"
                                        + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" +
                                        "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1," +
                                        "boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                            }

                        }

                    }
                }
            }

//background flag counter
            counter_background_video++;

//foreground flag counter
            counter_forground_video++;

            //out flag counter
            counter_out_video++;

            //output counter
            outputflag++;

            // These advance even on passes whose fragment doesn't use them, keeping each suffix
            // equal to its start value plus i.
            transition_scale++;

            counter_transpose_video++;

            scaled_flag++;
        }
    }

	/**
	 * Fourth slide variant: overlay=t*(500):t*(500) moves the previous segment's top-left corner
	 * along the diagonal at 500 px per second on each axis, reaching (250, 250) at 0.5 s and
	 * (1000, 1000) at 2 s.
	 */
	public static void DiagonalTransition(List<String> list){

		for(int i = 0; i<list.size();i++){

			// Same size test as the other builders; it gives the same answer on every pass.
			if(check_for_same_height_width==list.size()){

			
				String firstVideoPath = list.get(0);

				// w and h are the first segment's size, measured again on each pass.
				int w = getwidth(firstVideoPath);
				int h =getheight(firstVideoPath);

				// Segment 0: only the rotate-and-fit chain, with no overlay.
				if(i==0){
					
					if(potraitcheck==list.size()){

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));
							if(rotation.equals("90")){

								// With a 1280 by 720 first frame, segment 0 appends
								// [0:v]transpose=1[v50];[v50]scale=1280x720[v0];
								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("180")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("270")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							// Pre-API-17: the 90-degree turn for every segment in this branch.
							PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{

						// Mixed list: segment 0's decoded shape decides the layout.
						rotation_response_of_selected_video= getRotationResponse(list.get(i));

						if(rotation_response_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));

								if(rotation.equals("90")){

									// The turned copy is scaled to h high, the faded copy is
									// blurred at w:h, and the sharp copy is centred on the blur
									// into [v0].
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									
								


								}else if(rotation.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									


								}else if(rotation.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(rotation.equals("0")){
									// Tag "0": no turn; scaled to h high and centred on the blur.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale=-1:"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
										

								} 
							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								

							}


						}else{
							// Landscape segment 0: a single stretch to w:h.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1"+"["+"v"+i+"]"+";";
							
						}

					}

				}else{ 

					if(potraitcheck==list.size()){

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));

							if(rotation.equals("90")){

								// [bg] is the turned previous input stretched to w x h; [fg] is
								// the turned current input. The previous picture moves down and
								// right from (0, 0), and [out] is stretched back to w x h as [v
								// i].
								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}else if(rotation.equals("180")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}  else if(rotation.equals("270")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}

						}else{

							// Pre-API-17 form: transpose=1 on both inputs, then the diagonal
							// slide.
							PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

						}


					}else{

						// Mixed list: segment i's own shape decides the layout.
						rotation_response_of_selected_video= getRotationResponse(list.get(i));
						if(rotation_response_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));

								if(rotation.equals("90")){

									// After the diagonal slide, [out] is centred on a blurred w:h
									// copy of input i, so [v i] is w x h.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";



								}else if(rotation.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(rotation.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(rotation.equals("0")){
									// Tag "0": the previous input is only stretched and the
									// current one scaled to h high without a turn.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								} 

							}else{

								// Pre-API-17: both inputs turned with transpose=1 before the slide
								// and blur pass.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

							}

						}else{

							// Landscape later segment: stretched inputs and the diagonal slide
							// written straight to [v i].
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[v"+i+"]"+";";
	
							
						}
					}

				}


			}else{

				// Sizes differ: the mixed chains use 480, and w and h serve the all-portrait
				// chains.
				String firstVideoPath = list.get(0);

				int w = getwidth(firstVideoPath);
				int h =getheight(firstVideoPath);

				if(i==0){
					
					if(potraitcheck==list.size()){
					
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));
							
							if(rotation.equals("90")){

								// All-portrait segment 0 is stretched to w x h even when sizes
								// differ.
								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("180")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("270")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{
						rotation_response_of_selected_video= getRotationResponse(list.get(i));
						if(rotation_response_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));

								if(rotation.equals("90")){

									// The fixed 480 layout: scaled to 480 high and centred on the
									// 480x480 blur; the int 480 is joined as text, giving
									// scale=-1:480.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									
								
								

								}else if(rotation.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
											


								}else if(rotation.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(rotation.equals("0")){

									// Tag "0": scaled to 480 high with no turn.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale=-1:"+480+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
										
									

								} 
							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								
							}


						}else{
							
							if(landscapecheck==list.size()){
							
							// Landscape-shaped segment 0: width 480, height following the aspect
							// ratio, centred on the 480x480 blur.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							}else{
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								
							}
						}
						
					}

				}else{

					if(potraitcheck==list.size()){

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String rotation = returnRotatioOfVideo(list.get(i));

							if(rotation.equals("90")){

								// All-portrait later segments: the diagonal slide with inputs
								// stretched to w x h.
								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("180")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(rotation.equals("270")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{
						rotation_response_of_selected_video= getRotationResponse(list.get(i));
						if(rotation_response_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String rotation = returnRotatioOfVideo(list.get(i));

								if(rotation.equals("90")){

									// The outgoing picture is built as in the other mixed-size
									// slides: input i-1 turned, scaled to 480 high, centred on a
									// blurred 480x480 copy of input i, then retimed as [bg].
									// Segment 1 uses [v44001] and [v50001] for those two steps.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(rotation.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(rotation.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(rotation.equals("0")){
									// Tag "0": here the outgoing input is stretched to 480x480
									// directly as [bg], without the turn-and-blur composition used
									// for the other tags.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+480+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								} 

							}else{

								// Pre-API-17: the composed background with transpose=1, then the
								// diagonal slide and the blur pass.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+"-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								

							}

						}else{
							
							if(landscapecheck==list.size()){
							
							// Landscape later segment with mixed sizes: [bg] is input i-1
							// stretched to 480x480, [fg] is input i at 480 wide.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"[v"+scaled_flag+"]"+";"+"[v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							
							}else{
							
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"[v"+scaled_flag+"]"+";"+"[v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							}
						}
					} 
				}

			}
			// All seven suffixes advance by one per segment, as in the other slide builders.
			counter_background_video = counter_background_video+1;
			counter_forground_video = counter_forground_video +1;
			counter_out_video = counter_out_video +1;
			
			outputflag = outputflag+1;

			counter_transpose_video = counter_transpose_video+ 1;
			transition_scale = transition_scale+1 ;
			
			scaled_flag = scaled_flag +1;

		}


	}

// Appends one ffmpeg filter_complex chain per input video, sized to the first video (or 480x480 when sizes differ).
public static  void FadeInFadeoutTranstion(final List<String> list) {
					// One separate chain per segment: unlike the slide builders, no chain here
					// reads input i-1, so segments don't overlap on screen.
					for(int i=0;i<list.size();i++)
						{
								// The first segment is measured again on every pass.
								String firstVideoPath= list.get(0);
			                    int widthOfFirstVideo=getwidth(firstVideoPath);
			                    int HeightOfFistVideo=getheight(firstVideoPath);
	                       // The outer test is the size test and the inner one faidin_flag, which
	                       // is false when mergeAllsegments uses this builder as the no-transition
	                       // fallback.
	                       if(check_for_same_height_width==list.size()){
	                    if(!faidin_flag){
	                       // All-portrait lists: each segment is turned by its tag and stretched
	                       // to the first segment's size.
	                       if(potraitcheck==list.size())
	                      {
	                    	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                    		   String rotation=returnRotatioOfVideo(list.get(i));
	                    		   // transpose=1 turns 90° clockwise. Two transpose=2 passes (90°
	                    		   // counter-clockwise each) give 180°, and one gives the 270°
	                    		   // turn. Any other rotation string
	                    		   // appends nothing for this input.
	                    		   if(rotation.equals("90")){
	                    			   	// With a 1080 by 1920 first frame, segment 3 after the
	                    			   	// reset appends
	                    			   	// [3:v]transpose=1[v53];[v53]scale=1080x1920[v3];
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("180")){
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("270")){
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    	   }
	                    	   else{
	                    	     	// Pre-API-17: the 90-degree turn for every segment.
	                    	     	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    	    }             
	                       }
	                       else
	                       {
	                    	          // Mixed list: segment i's decoded shape picks the layout.
	                    	          rotation_response_of_selected_video=getRotationResponse(list.get(i));
	                               	if(rotation_response_of_selected_video==1)
	        						{
	        							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	        								String rotation=returnRotatioOfVideo(list.get(i));
			                    		   if(rotation.equals("90")){
			                    		   	    // The centre-on-blur layout that the slide builders
			                    		   	    // give segment 0 is given here to every
			                    		   	    // portrait-shaped segment; segment 2 uses [v52],
			                    		   	    // [v1002] and [v202].
			                    		   	    landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("180")){
			                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("270")){
			                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("0")){
			                    			    // Tag "0": no turn; scaled to the first segment's
			                    			    // height and centred on the blur.
			                    			    landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";                                            
			                    		   }  				
	        							}
	        							else{
	        								landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	        							}
	        							
	        						}
	                            	else
	                            	{
	                            	// Landscape-shaped segment without fade: one stretch to the
	                            	// first segment's size.
	                            	landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+i+"]"+";";
	                            	}
	                       
	                       }
	                    }
	                    else
	                    {
	                        // With faidin_flag set, the chains add fade=in:0:10, which fades in
	                        // over the first 10 frames; at 30 fps that is a third of a second.
	                        if(potraitcheck==list.size())
	                        {
	                     	   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                     		   String rotation=returnRotatioOfVideo(list.get(i));
	                     		   if(rotation.equals("90")){
	                    			   // The fade sits between the turn and the scale, so every
	                    			   // all-portrait segment starts from black.
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("180")){
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("270")){
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                     	   }
	                     	   else{
	                     		  // Pre-API-17: turn 90 degrees, fade over 10 frames, then
	                     		  // stretch.
	                     		  PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";	 
	                     	   }
	                     	                      
	                        }
	                        else
	                        {
	                           rotation_response_of_selected_video=getRotationResponse(list.get(i));
	                   	 	if(rotation_response_of_selected_video==1)
								{
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
										String rotation=returnRotatioOfVideo(list.get(i));
		                    		   if(rotation.equals("90")){
		                    		   	  // Here the 10-frame fade is on the blurred background
		                    		   	  // copy only; the sharp centred copy goes from turn to
		                    		   	  // scale without fading.
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("180")){
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("270")){
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("0")){
		                    			  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";                                            
		                    		   }  				
									}
									else{
										// Pre-API-17: the faded background with a copy turned 90
										// degrees centred on it.
										landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									}
									
								}
								else{
									// Landscape-shaped segment with fade: fade first, then stretch
									// to the first segment's size with square pixels.
									landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+i+"]"+";";
								}
	                       
	                        }
	                    }
	                       }
	                       else{
	                           
	                           // Sizes differ: faidin_flag picks between the plain 480 chains and
	                           // the faded ones.
	                           if(!faidin_flag){
	                                    if(potraitcheck==list.size()){
	                                    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                                    		 String rotation=returnRotatioOfVideo(list.get(i));
	   		                    		   	if(rotation.equals("90")){
	   		                    		   		// All-portrait segments are still stretched to the
	   		                    		   		// first segment's size.
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}
	   		                    		   	else if(rotation.equals("180")){
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}
	   		                    		   	else if(rotation.equals("270")){
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}	
	                                    	}
	                                    	
	                                    	else{
	                                    		 PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                                    	}
	                                         
	                                    }
	                                    else{
	                                    		// Mixed list with differing sizes: portrait-shaped
	                                    		// segments go on the 480 blur frame.
	                                    		rotation_response_of_selected_video=getRotationResponse(list.get(i));
	                                    		if(rotation_response_of_selected_video==1)
	                                    		{
	                                    			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
	                                    				 String rotation=returnRotatioOfVideo(list.get(i));
	            		                    		   	if(rotation.equals("90")){
	            		                    		   		// Turned, scaled to 480 high and centred on a
	            		                    		   		// 480x480 blur that is faded in over one frame.
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("180")){
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("270")){
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("0")){
	            		                    		   		// Tag "0": no turn before the scale to 480 high.
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+"480"+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";        
	            		                    		   	}	
	                                    				
	                                    			}
	                                    			else{
	                                    				landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";      
	                                    			}
	                                    			
	            	                         
	                                    		}
	                                    		else if(landscapecheck==list.size()){
	                                    			// Landscape-shaped segment: 480 wide and centred on
	                                    			// the 480x480 blur, so a 960x540 frame becomes
	                                    			// 480x270.
	                                    			landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	                                    		}
	                                    		else{
	                                    			landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	                                    		}
	                                    }
	                            }
	                            else
	                            {
	                            		// Faded chains, all-portrait: the fade sits between the
	                            		// turn and the stretch to the first segment's size.
	                            		if(potraitcheck==list.size())
	                            		{
		                            			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
		                            				 String rotation=returnRotatioOfVideo(list.get(i));
				                   					if(rotation.equals("90")){
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
				                   					else if(rotation.equals("180")){
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
				                   					else if(rotation.equals("270")){
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
		                            			}
		                            			else{
		                            				PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
		                            			}
		   	                                
		                            		
		                           }
		                            else
		                            {
		                            		
		                            	// Faded chains for a mixed list with differing sizes.
		                            	rotation_response_of_selected_video=getRotationResponse(list.get(i));
		                            	if(rotation_response_of_selected_video==1)
		                            	{
		                            		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
												String rotation=returnRotatioOfVideo(list.get(i));
				                    		   if(rotation.equals("90")){
				                    		   	  // The 10-frame fade applies to the background copy;
				                    		   	  // the foreground is turned and scaled to 480 high.
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("180")){
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("270")){
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("0")){
				                    		   	  // Tag "0": scaled to 480 high and centred on a
				                    		   	  // 480x480 blur.
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+"480"+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }   				
											}
		            						else{
		            							 
		            							// Pre-API-17: turned 90 degrees, 480 high, over the
		            							// faded blur.
		            							landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		            						}
		            						
		            						
		                            	}
		                            	else if(landscapecheck==list.size()){
		                            		// Landscape-shaped: 480 wide on the blur; the 10-frame
		                            		// fade covers only the background copy.
		                            		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                            	}		
		                            	else
		                            	{
		                            		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";"; 
		                            	}
		                            }
	                            }
	                        }
	               // Only the three suffixes this builder uses are stepped: outputflag, fadeinflag
	               // and scaled_flag. The slide labels keep their start values during this
	               // builder.
	               outputflag++;
	               fadeinflag++;
	   			scaled_flag++;
					
						}
}
}
