package com.dorsalia.ffmpeg;

import android.app.Service;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds ffmpeg filtergraph text in static fields. Nothing here resets them, so each call appends
 * to what earlier calls left, and the label counters keep rising from where they stopped.
 */
public class MergeAllSegments extends Service {

	/**
	 * LeftToRightTransition never reads this field, because its parameter of the same name hides
	 * it.
	 */
	static List<String> list = new ArrayList<String>();

	/**
	 * Holds the chains for lists not fully counted as portrait. Every segment i ends in a pad
	 * named [v i], such as [v0] or [v1].
	 */
	public static String landscapevideoandpotraitvideo = "";
	/**
	 * Holds the chains used when potraitcheck equals the list size. It is only appended to here.
	 */
	public static String PotraitVideo = "";

	/**
	 * Compared with the list size; only an exact match selects the portrait branches, or the
	 * landscape branch at segment 0.
	 */
	public static int potraitcheck = 0;
	public static int landscapecheck = 0;
	public static int counter_of_selected_video;
	/**
	 * Label counters each start in their own range. All but fadeinflag rise by one per segment, so
	 * intermediate pads of different segments get distinct names. "v"+outputflag starts at v50, so
	 * it stays apart from the segment outputs v0..vN-1 only while N is at most 50.
	 */
	public static int scaled_flag = 1000;
	public static int outputflag = 50;
	/**
	 * Never advanced. Only the i == 0 branches use it, and they run once per call.
	 */
	public static int fadeinflag = 200;
	public static int counter_forground_video = 7000;
	public static int counter_background_video = 9000;
	public static int counter_out_video = 11000;
	public static int counter_transpose_video = 44000;
	public static int transition_scale = 50000;
	/**
	 * When this equals the list size, the canvas takes the first clip's width and height.
	 * Otherwise every segment is fitted into a 480x480 square.
	 */
	public static int check_for_same_height_width = 1;

	// Builds ffmpeg filter chains in which each segment slides in from the left over the previous one.
	public static void LeftToRightTransition(List<String> list) {
		// An empty list appends nothing. Segment 0 is only rotated, scaled or padded into [v0].
		// Each later segment i also reads input i-1, so [i:v] has to be the clip at list index i
		// in ffmpeg's input order.
		for (int i = 0; i < list.size(); i++) {
			if (check_for_same_height_width == list.size()) {
				// The size is read from the first clip on every pass, so all segments share its
				// dimensions.
				String str = list.get(0);
				int Width = getwidth(str);
				int Height = getheight(str);
				if (i == 0) {
					// When all clips are counted as portrait, each clip is only rotated and then
					// stretched to Width x Height, with no blurred padding.
					if (potraitcheck == list.size()) {

						// Below API 17 no rotation is queried, and transpose=1 is applied
						// regardless of the clip.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String check = returnRotatioOfVideo(list.get(i));
							// transpose=1 turns the frame 90 degrees clockwise, and two
							// transpose=2 passes add up to 180 degrees. Any value other than those
							// checked appends nothing, so this segment gets no [v i] pad.
							if (check.equals("90")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (check.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (check.equals("270")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							}
						} else {
							PotraitVideo = PotraitVideo +

							"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";
						}
					} else {
						// Only a result of 1 takes the rotate-and-pad path. Any other value scales
						// the clip straight to the canvas.
						counter_of_selected_video = getRotationResponse(list.get(i));
						if (counter_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

								String check = returnRotatioOfVideo(list.get(i));
								if (check.equals("90")) {
									// The backdrop is the clip faded in (fade=in:0:1 fades from
									// frame 0 over one frame), stretched to Width:Height and
									// blurred with boxblur=16. The foreground is the rotated clip
									// scaled to the canvas height with its width kept in
									// proportion, then centred by (W-w)/2:(H-h)/2.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("180")) {
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("0")) {
									// For an unrotated clip there is no transpose and no fade, and
									// outputflag labels the scaled foreground directly.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "scale=-1:" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							// setsar=1:1 marks the stretched pixels as square, so every segment
							// pad carries the same sample aspect.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

							"[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1" + "[" + "v" + i + "]" + ";";
						}
					}
				} else {
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							String check = returnRotatioOfVideo(list.get(i));
							if (check.equals("90")) {

								// The background is the previous input, rotated and stretched.
								// setpts=PTS-STARTPTS starts both streams at t=0, so the overlay x
								// expression counts from the segment start. In overlay the first
								// label is the main frame and the second is drawn at x,y. Here x =
								// -60+400*t, for example -60 at t=0, 0 at t=0.15 and 340 at t=1,
								// and y centres it vertically. NAN is returned only for t below 0.
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
							} else if (check.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} else if (check.equals("270")) {
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=3" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} 
						}else{
							PotraitVideo = PotraitVideo +

							"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
						}
					}else {
						counter_of_selected_video = getRotationResponse(list.get(i));
						if (counter_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String check = returnRotatioOfVideo(list.get(i));
								if (check.equals("90")) {
									// The slide result [out] is centred again on the blurred
									// current clip, so [v i] has the full canvas size.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=1," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								} else if (check.equals("180")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "transpose=3," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("0")) {
									// Rotation "0" uses the same slide and blur layering without a
									// transpose on either input.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v" + "]" + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=-1:" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:" + Height + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							// When no rotation handling is needed, both inputs are stretched to
							// Width x Height and the slide result becomes [v i] itself, with no
							// blur.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

							"[" + (i - 1) + ":v" + "]" + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "scale=" + Width + ":" + Height + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[v" + i + "]" + ";";
						}
					}
				}
			} else {
				// With clips of differing size, the branches below fit each clip into a fixed
				// 480x480 square.
				String str = list.get(0);
				int Width = getwidth(str);
				int Height = getheight(str);
				if (i == 0) {
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

							String check = returnRotatioOfVideo(list.get(i));
							if (check.equals("90")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (check.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							} else if (check.equals("270")) {

								PotraitVideo = PotraitVideo +

								"[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";

							}
						} else {
							PotraitVideo = PotraitVideo +

							"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "];";
						}
					} else {
						counter_of_selected_video = getRotationResponse(list.get(i));
						if (counter_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

								String check = returnRotatioOfVideo(list.get(i));
								if (check.equals("90")) {
									// Example: a frame that is 1080x1920 after turning scales to
									// 270x480 and sits at x=(480-270)/2=105 on the blurred 480:480
									// backdrop.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("180")) {
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

								} else if (check.equals("0")) {
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + i + ":v" + "]" + "scale=-1:480,setsar=1:1" + "[" + "v" + outputflag + "]" + ";" + "[" + i + ":v" + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + outputflag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
								}
							} else {

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}
						} else {
							if (landscapecheck == list.size()) {
								// scale=480:-1 keeps the proportions at full width. A 1920x1080
								// clip becomes 480x270, centred at y=(480-270)/2=105.
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
							} else {
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

								"[" + i + ":v" + "]" + "scale=480:-1" + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]" + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

							}

						}
					}
				} else {
					if (potraitcheck == list.size()) {

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
							String check = returnRotatioOfVideo(list.get(i));
							if (check.equals("90")) {

								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
							} else if (check.equals("180")) {

								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} else if (check.equals("270")) {
								PotraitVideo = PotraitVideo +

								"[" + (i - 1) + ":v" + "]" + "transpose=3" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";

							} 
						}else{

							PotraitVideo = PotraitVideo +

							"[" + (i - 1) + ":v" + "]" + "transpose=1" + "," + "scale=" + Width + "x" + Height + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";" + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=x='if(gte(t,0), -60+(t-0)*400, NAN)':y=main_h/2-overlay_h/2" + "[out" + counter_out_video + "]" + ";" + "[out" + counter_out_video + "]" + "scale=" + Width + "x" + Height + "[" + "v" + i + "]" + ";";
						}
					} else {
						counter_of_selected_video = getRotationResponse(list.get(i));
						if (counter_of_selected_video == 1) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								String check = returnRotatioOfVideo(list.get(i));
								if (check.equals("90")) {
									// The previous clip is first padded onto the blurred current
									// clip as [v transition_scale], so the slide background
									// already has the 480x480 canvas size. The names blur_images
									// and blur_image differ because both backdrops live in the
									// same segment's chain.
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

									// current input as sliding foreground
									"[" + i + ":v]" +

									"transpose=1" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// foreground slides in from the left over the background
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

								} else if (check.equals("180")) {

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

									// current input as sliding foreground
									"[" + i + ":v]" +

									"transpose=2,transpose=2" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// foreground slides in from the left over the background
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

								} else if (check.equals("270")) {

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo +

									"[" + (i - 1) + ":v]" +

									"transpose=3,scale=-1:480" +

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

									// current input as sliding foreground
									"[" + i + ":v]" +

									"transpose=3" +

									"[v" + outputflag + "]" + ";" +

									"[v" + outputflag + "]" +

									"scale=-1:480" +

									"[v" + scaled_flag + "]" + ";" +

									"[v" + scaled_flag + "]" +

									"setpts=PTS-STARTPTS" +

									"[fg" + counter_forground_video + "]" + ";" +

									// foreground slides in from the left over the background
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

								} else if (check.equals("0")) {
									// Rotation "0" uses the same layering without a transpose. The
									// foreground gets setsar=1:1 in its place.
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
								// Below API 17 this repeats the "90" layering.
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

								// current input as sliding foreground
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

								// The previous clip stretched to 480x480 is the background. The
								// current clip, at 480 wide, is layered with it through the slide
								// overlay, and the result is centred on the blurred current clip.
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

								// foreground slides in from the left over the background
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
								// Same chain as the branch above.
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

								// foreground slides in from the left over the background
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
			// Advancing every counter after each segment keeps the pad names of consecutive
			// segments apart. Leaving one out would give two segments the same pad name in one
			// graph.
			counter_background_video = counter_background_video + 1;
			counter_forground_video = counter_forground_video + 1;
			counter_out_video = counter_out_video + 1;
			outputflag = outputflag + 1;
			counter_transpose_video = counter_transpose_video + 1;
			transition_scale = transition_scale + 1;
			scaled_flag = scaled_flag + 1;
		}
	}

}
