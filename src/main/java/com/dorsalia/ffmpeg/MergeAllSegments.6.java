package com.dorsalia.ffmpeg;

import android.app.Service;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ffmpeg filter text and the label counters as static state shared by every call. The
 * method below only appends to the two filter strings and only increases the counters. Nothing
 * here resets them, so a second call continues both the text and the numbering from where the
 * first stopped.
 */
public class MergeAllSegments extends Service {
    /**
     * Overwritten with the getRotationResponse result for each clip that takes the mixed path.
     * Only a value of 1 selects the rotation-aware filter chains.
     */
    public static int counter_of_selected_video;
    static List<String> list = new ArrayList<>();
    /**
     * Receives the filter chains when the clips are not all portrait, that is, when potraitcheck
     * differs from the clip count.
     */
    public static String landscapevideoandpotraitvideo = "";
    /**
     * Receives the filter chains only when potraitcheck equals the clip count, so in one call
     * exactly one of the two strings grows.
     */
    public static String PotraitVideo = "";
    /**
     * Compared with list.size(); equality sends every clip of the call down the portrait path. For
     * a non-empty list the default of 0 never matches.
     */
    public static int potraitcheck = 0;
    /**
     * Compared with list.size() only on the fixed 480x480 canvas, for clips whose rotation
     * response is not 1.
     */
    public static int landscapecheck = 0;
    /**
     * These are numeric suffixes for intermediate filter labels. Each family starts at its own
     * base and is stepped once per clip, so the chain for clip i does not reuse a label from clip
     * i-1. Several families share the "v" prefix with the per-clip outputs [v0], [v1] and so on.
     * For example, outputflag yields [v50], [v51]..., which stays clear of [v0]..[v<n-1>] while
     * there are at most 50 clips.
     */
    public static int scaled_flag = 1000;
    public static int outputflag = 50;
    public static int fadeinflag = 200;
    public static int counter_forground_video = 7000;
    public static int counter_background_video = 9000;
    public static int counter_out_video = 11000;
    public static int counter_transpose_video = 44000;
    public static int transition_scale = 50000;
    /**
     * Compared with list.size(). When equal, the canvas is the first clip's own width and height;
     * otherwise segments are fitted to a fixed 480x480 square. With the initial value of 1, a
     * one-clip list takes the first clip's size.
     */
    public static int check_for_same_height_width = 1;


    // Builds the ffmpeg filter strings for a bottom-to-top transition between the segments,
    // choosing the layout by each clip's orientation and rotation.
    public static void BottemToTopTransition(List<String> list) {
        // Each pass appends the chain for clip i, which ends in the label [v<i>]. The first clip
        // is only normalized to the canvas, while every later clip also reads input i-1 as the
        // background of its slide-in. An empty list appends nothing and steps no counter.
        for (int i = 0; i < list.size(); i++) {
            // In the else branch below, landscape and mixed chains use 480, but the all-portrait
            // chains there still scale to the first clip's w x h.
            if (check_for_same_height_width == list.size()) {
                // The canvas size always comes from the first clip, re-read on every pass, so all
                // segments of this branch come out at that size.
                String p = list.get(0);
                int w = getwidth(p);
                int h = getheight(p);
                // Input i-1 exists only from the second clip on, so the first clip gets no
                // transition.
                if (i == 0) {
                    if (potraitcheck == list.size()
                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= 17) {

                            // Rotation metadata is read only on API 17 and above, and the else
                            // branch below assumes a 90 degree rotation for every clip. In this
                            // portrait path a rotation value other than "90", "180" or "270"
                            // appends nothing, which leaves no [v<i>] label for that clip.
                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")) {

                                // transpose=1 turns the frame a quarter turn clockwise. The result
                                // is then stretched to exactly w x h without keeping the aspect
                                // ratio.
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("180")) {
                                // Two transpose=2 steps, each a quarter turn counterclockwise, add
                                // up to a half turn, so width and height end up as they were.
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("270")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video
                            PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }

                    } else {

                        // A result of 1 takes the rotation-aware chains; any other value only
                        // stretches the clip to the canvas.
                        counter_of_selected_video = getRotationResponse(list.get(i));

                        if (counter_of_selected_video == 1) {
                            if (Build.VERSION.SDK_INT >= 17) {

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {

                                    // The turned clip is fitted to the canvas height, with its
                                    // width taken from the aspect ratio (-1). It is then centered
                                    // over a blurred copy of the same input stretched to the full
                                    // canvas, so the side bars are filled instead of left black.
                                    // That blurred copy first passes through a one-frame fade-in
                                    // starting at frame 0. Example with w=h=480: a frame that is
                                    // 1080x1920 after transposing scales to 270x480 and is placed
                                    // at x=(480-270)/2=105, y=0.
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                            + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (check.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "["
                                            + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";

                                } else if (check.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=3" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (check.equals("0")) {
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

                            // Clips with a response other than 1 are stretched straight to w:h.
                            // setsar=1:1 marks the pixels square, so every segment carries the
                            // same sample aspect ratio.
                            landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1[v" + i + "];";
                        }
                    }

                } else {
                    // From the second clip on in an all-portrait set, the current clip slides up
                    // over the previous one.
                    if (potraitcheck ==
                            list.size()

                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= 17) {

                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")) {

                                // This is the slide-in transition. The previous clip, turned like
                                // the current one and stretched to the canvas, is the background,
                                // and the current clip is the foreground. setpts=PTS-STARTPTS
                                // restarts both streams at t=0, so the t in the overlay expression
                                // counts from the start of this segment. y = -(-200 + t*350) = 200
                                // - 350t: the foreground starts 200 pixels down and rises 350
                                // pixels per second, giving y=200 at t=0, 25 at t=0.5 and -150 at
                                // t=1. x=0 keeps it on the left edge, and gte(t,0) holds for every
                                // t from 0 onward. The combined frame is then scaled back to w x
                                // h.
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "];"
                                        + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("180")) {
                                // Same slide as the 90 degree case, with both clips turned a half
                                // turn.
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "]" + ";" + "["
                                        + "fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("270")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=3,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]"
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

                        counter_of_selected_video = getRotationResponse(list.get(i));

                        if (counter_of_selected_video == 1) {

                            if (Build.VERSION.SDK_INT >= 17) {

                                String check = returnRotatioOfVideo(list.get(i));
                                if (check.equals("90")) {
                                    // This is the transition for a rotated clip in a mixed set.
                                    // The current clip is fitted to the canvas height before it
                                    // slides up over the previous clip. The slid result is then
                                    // centered on a blurred copy of the current input stretched to
                                    // w:h, which fills any side bars.
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                            + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"

                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (check.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                            + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]"
                                            + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                            + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                                } else if (check.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=3,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=3" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" +
                                            "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS" + "[fg" +
                                            counter_forground_video + "];" + "[fg" + counter_forground_video + "]" + "[bg" +
                                            counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" +
                                            counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (check.equals("0")) {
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

                                landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"

                                        + ";" + "[v" + outputflag + "]" + "scale=" + "-1:" + h + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                        + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        } else {

                            // For unrotated clips in a mixed set, both clips are stretched to the
                            // canvas and the slide result becomes the clip's output directly, with
                            // no blurred backdrop.
                            landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                    + "[" + i + ":v" + "]" + "scale=" + w + ":" + h + ",setsar=1:1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]" + ";" +
                                    "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" +
                                    ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[v" + i + "]" + ";";
                        }
                    }
                }
            } else {
                String p = list.get(0);
                int w = getwidth(p);
                int h = getheight(p);
                if (i == 0) {
                    if (potraitcheck == list.size()
                            ) {
                        //custom code to support android4.2 rotation version
                        if (Build.VERSION.SDK_INT >= 17) {

                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")) {

                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("180")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("270")) {
                                PotraitVideo += "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            }
                        } else {

                            // here code ....when any selected video is potrait video
                            PotraitVideo += "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                    + "[" + "v" + outputflag + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                        }

                    } else {

                        counter_of_selected_video = getRotationResponse(list.get(i));

                        if (counter_of_selected_video == 1) {
                            if (Build.VERSION.SDK_INT >= 17) {

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {

                                    // On the fixed 480x480 canvas, the same layout as the
                                    // first-clip case above is built with 480 in place of the
                                    // first clip's width and height.
                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";"
                                            + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (check.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "["
                                            + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";

                                } else if (check.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + i + ":v" + "]" + "transpose=3" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]"
                                            + ";" + "[" + i + ":v" + "]" + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" +
                                            ";" + "[" + "v" + fadeinflag + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2[v" + i + "];";
                                } else if (check.equals("0")) {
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
                                // The landscape clip is fitted to width 480, with height from the
                                // aspect ratio, and centered on a blurred 480x480 copy. Example:
                                // 1920x1080 becomes 480x270 and sits at y=(480-270)/2=105.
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
                        if (Build.VERSION.SDK_INT >= 17) {

                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")) {

                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=1" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "];"
                                        + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("180")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                        + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[" + "v" + outputflag + "]" + ";"
                                        + "[" + "v" + outputflag + "]" + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "]" + ";" + "["
                                        + "fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                        + "[out" + counter_out_video + "]" + "scale=" + w + "x" + h + "[" + "v" + i + "];";
                            } else if (paths.equals("270")) {
                                PotraitVideo += "[" + (i - 1) + ":v" + "]" + "transpose=3,scale=" + w + "x" + h + ",setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"

                                        + "[" + i + ":v" + "]" + "transpose=3" + "[" + "v" + outputflag + "]"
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

                        counter_of_selected_video = getRotationResponse(list.get(i));

                        if (counter_of_selected_video == 1) {

                            if (Build.VERSION.SDK_INT >= 17) {

                                String check = returnRotatioOfVideo(list.get(i));
                                if (check.equals("90")) {
                                    // Here the background is itself composed: the previous clip,
                                    // turned like the current one and fitted to height 480, is
                                    // centered on a blurred 480x480 copy of the current input. It
                                    // uses its own labels ([v counter_transpose_video], [v
                                    // transition_scale], [blur_images]) so they stay apart from
                                    // the foreground chain's labels in the same string.
                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=1,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=1" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS[fg" + counter_forground_video + "]"
                                            + ";" + "[fg" + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";

                                } else if (check.equals("180")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=2,transpose=2,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";" + "[" + i + ":v" + "]"
                                            + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=2,transpose=2" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
                                            + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" + "[" + "v" + scaled_flag + "]"
                                            + "setpts=PTS-STARTPTS" + "[fg" + counter_forground_video + "];" + "[fg"
                                            + counter_forground_video + "]" + "[bg" + counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" + counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";


                                } else if (check.equals("270")) {

                                    landscapevideoandpotraitvideo += "[" + (i - 1) + ":v" + "]" + "transpose=3,scale=" + "-1:480" + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_images];"+"[blur_images]"+"[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[v" + transition_scale + "]" + ";"
                                            + "[v" + transition_scale + "]" + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v" + "]" + "transpose=3" + "[v" + outputflag + "]"
                                            + ";" + "[v" + outputflag + "]" + "scale=" + "-1:480" + "[" + "v" + scaled_flag + "]" + ";" +
                                            "[" + "v" + scaled_flag + "]" + "setpts=PTS-STARTPTS" + "[fg" +
                                            counter_forground_video + "];" + "[fg" + counter_forground_video + "]" + "[bg" +
                                            counter_background_video + "]" + "overlay=" + "x=0" + ":y=" + "'if(gte(t,0),-(-200+(t-0)*350), NAN)'" + "[out" +
                                            counter_out_video + "];"
                                            + "[" + i + ":v" + "]" + "scale=480:480" + ",setsar=1:1,boxblur=16[blur_image];"+"[blur_image]"+"[out" + counter_out_video + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";


                                } else if (check.equals("0")) {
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

                                // This is the landscape transition on the 480 canvas. The previous
                                // clip is stretched to 480x480 as the background, and the current
                                // clip is fitted to width 480 and slides up over it. The result is
                                // centered on a blurred 480x480 copy of the current input.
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

            // transition_scale and counter_transpose_video are used only by the 480 canvas
            // transitions. They still step on every pass like the other counters, so their
            // numbering advances once per clip.
            transition_scale++;

            counter_transpose_video++;

            scaled_flag++;
        }
    }

}
