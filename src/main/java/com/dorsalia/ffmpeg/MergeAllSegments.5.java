package com.dorsalia.ffmpeg;
import android.app.Service;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds ffmpeg filter-graph text for merging clips. All state is static, so the strings and label
 * counters are shared by every caller in the process and persist between calls.
 */
public class MergeAllSegments extends Service {

    /**
     * This is overwritten with getRotationResponse for each clip in a list that is not all
     * portrait. After the loop, it holds the value for the last such clip.
     */
    public static int counter_of_selected_video;
    static List<String> list = new ArrayList<String>();
    /**
     * This holds the filter text for lists that are not all portrait. The method only appends to
     * it, so it must be cleared before building a new graph, or the old chains stay in front of
     * the new ones.
     */
    public static String landscapevideoandpotraitvideo = "";
    /**
     * This holds the filter text used when every clip counts as portrait. It is appended to in the
     * same way and is never cleared here.
     */
    public static String PotraitVideo = "";
    /**
     * These are compared with the clip count. potraitcheck equal to the list size selects the
     * portrait-only chains, and landscapecheck equal to it marks the all-landscape case. Neither
     * is changed in this method.
     */
    public static int potraitcheck = 0, landscapecheck = 0;
    /**
     * These suffixes keep filter pad labels unique. outputflag, scaled_flag, fadeinflag,
     * counter_transpose_video and transition_scale all make labels with the same "v" prefix as the
     * per-clip results [v0], [v1] and so on, so their start values are spaced apart. The labels
     * stay distinct only while the counts fit in the gaps. For example, with 51 clips in one call,
     * clip 50's result [v50] has the same label as the first outputflag pad. The counters are
     * never reset here, so a second call continues from where the first one stopped.
     * check_for_same_height_width is compared with the clip count to pick the sizing mode.
     */
    public static int scaled_flag = 1000, outputflag = 50, fadeinflag = 200, counter_forground_video = 7000,
            counter_background_video = 9000, counter_out_video = 11000, counter_transpose_video = 44000,
            transition_scale = 50000, check_for_same_height_width = 1;

    /**
     * Builds the ffmpeg filter text for a top-to-bottom slide transition between consecutive clips,
     * appending it to PotraitVideo or landscapevideoandpotraitvideo depending on the clips' orientation.
     */
    public static void TopToBottemTransition(List<String> pathes) {
        // An empty list appends nothing and leaves the counters unchanged. Every clip's chain must
        // finish in the label [v<i>], which is the only per-clip label without a counter suffix.
        for (int i = 0; i < pathes.size(); i++) {
            // When check_for_same_height_width equals the clip count, every chain is sized to the
            // first clip's width and height; otherwise the mixed and landscape chains use a fixed
            // 480x480 frame. While it is still at its initial value of 1, only a one-clip list
            // takes this branch.
            if (check_for_same_height_width == pathes.size()) {
                // All clips are sized to the first clip whatever i is, and this lookup is repeated
                // on every pass.
                String path = pathes.get(0);
                int width = getwidth(path);
                int height = getheight(path);
                // The first clip has no predecessor, so it gets no slide, only rotation and
                // scaling.
                if (i == 0) {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        // The rotation string is only looked up on API 17 and above. Below that,
                        // the clip is always treated as rotated by 90 degrees and gets
                        // transpose=1.
                        if (android.os.Build.VERSION.SDK_INT >= 17) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            // The portrait chains handle only "90", "180" and "270". Any other
                            // string appends nothing for this clip, so no [v0] label is produced.
                            if (rotation.equals("90")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";
                            } else if (rotation.equals("180")) {
                                // Two transpose=2 steps each turn the picture 90 degrees
                                // counter-clockwise, giving 180 degrees in total.
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale="
                                        + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=3" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            }
                        } else {
                            PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                    + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                    + "[" + "v" + i + "];";
                        }
                    } else {
                        // A response of 1 selects the chains that rotate the clip before placing
                        // it on a blurred backdrop; any other value only scales it.
                        counter_of_selected_video = getRotationResponse(pathes.get(i));
                        if (counter_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= 17) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                // This is the backdrop pattern. The rotated clip is scaled to the
                                // target height with scale=-1, which computes the width to keep
                                // its shape. A second copy of the raw input is stretched to the
                                // full frame, given square pixels with setsar and blurred, and the
                                // sharp copy is centred on it with overlay=(W-w)/2:(H-h)/2.
                                // fade=in:0:1 fades in over a single frame starting at frame 0.
                                // The backdrop copy comes from the raw input, so it is not
                                // rotated.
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
                                            + "transpose=3" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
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
                                // Below API 17, the first clip is treated as needing transpose=1
                                // before it goes on the backdrop.
                                landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                        + "transpose=1" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]" + "scale=-1:"
                                        + height + "[" + "v" + scaled_flag + "]" + ";" + "[" + i + ":v]"
                                        + "fade=in:0:1" + "[" + "v" + fadeinflag + "]" + ";" + "[" + "v" + fadeinflag + "]"
                                        + "scale=" + width + ":" + height + ",setsar=1:1,boxblur=16[blur_image];[blur_image]"
                                        + "[" + "v" + scaled_flag + "]" + "overlay=(W-w)/2:(H-h)/2" + "[" + "v" + i + "]" + ";";
                            }

                        } else {
                            // When no rotation is needed, the clip is stretched straight to the
                            // first clip's size with no backdrop.
                            landscapevideoandpotraitvideo = landscapevideoandpotraitvideo + "[" + i + ":v]"
                                    + "scale=" + width + ":" + height + ",setsar=1:1" + "[" + "v" + i + "]" + ";";
                        }
                    }
                } else {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        // From the second clip on, each chain pairs input i-1 with input i.
                        // overlay draws its second input over its first, so [bg], the previous
                        // clip, is the picture that moves. [fg], the current clip, stays
                        // underneath and is uncovered as the previous clip slides away.
                        if (android.os.Build.VERSION.SDK_INT >= 17) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                // y=100*t moves the previous clip down 100 pixels per second from
                                // the top edge, so in a 640-pixel-tall frame it has left after 6.4
                                // seconds. setpts=PTS-STARTPTS on both sides starts both clips at
                                // t=0, so the previous clip plays from its own first frame.
                                // gte(t,0) holds for every t from 0 on, so the NAN branch is not
                                // reached. The overlay output takes the size of its first input,
                                // so [out] is scaled again to the first clip's size.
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
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=3," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "["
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
                        // The rotation read for clip i is applied to both input i-1 and input i in
                        // this chain.
                        counter_of_selected_video = getRotationResponse(pathes.get(i));
                        if (counter_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= 17) {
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
                                            + "transpose=3,scale=" + width + "x" + height
                                            + ",setpts=PTS-STARTPTS" + "[bg"
                                            + counter_background_video + "]"
                                            + ";"
                                            + "[" + i + ":v]" + "transpose=3" + "[" + "v"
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
                                // Below API 17, both clips are treated as needing transpose=1.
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
                            // For clips that need no rotation, the slide result goes straight to
                            // [v<i>] with no backdrop and no final scale. Its size therefore comes
                            // from [fg], the current clip stretched to the first clip's size.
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
                // With differing sizes, portrait-only lists still use the first clip's size below,
                // while the other chains use a fixed 480x480 frame.
                String path = pathes.get(0);
                int width = getwidth(path);
                int height = getheight(path);
                // The first clip in 480 mode follows the same shapes as above, but the backdrop is
                // a 480x480 square and the sharp copy is 480 high or 480 wide.
                if (i == 0) {
                    // for potrait
                    if (potraitcheck == pathes.size()) {
                        if (android.os.Build.VERSION.SDK_INT >= 17) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            } else if (rotation.equals("180")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=2,transpose=2"
                                        + "[" + "v" + outputflag + "]" + ";" + "[" + "v" + outputflag + "]" + "scale="
                                        + width + "x" + height + "" + "[" + "v" + i + "];";

                            } else if (rotation.equals("270")) {
                                PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=3" + "[" + "v" + outputflag
                                        + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                        + "[" + "v" + i + "];";

                            }
                        } else {
                            PotraitVideo = PotraitVideo + "[" + i + ":v]" + "transpose=1" + "[" + "v" + outputflag
                                    + "]" + ";" + "[" + "v" + outputflag + "]" + "scale=" + width + "x" + height + ""
                                    + "[" + "v" + i + "];";
                        }
                    } else {
                        counter_of_selected_video = getRotationResponse(pathes.get(i));
                        if (counter_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= 17) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                // For example, a 640x360 clip turned to 360x640 scales to 270x480
                                // and is centred on the 480x480 blurred backdrop at
                                // x=(480-270)/2=105, y=0.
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
                                            + "transpose=3" + "[v" + outputflag + "]" + ";" + "[v" + outputflag + "]"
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
                                // Landscape clips keep their shape by fixing the width instead:
                                // 640x360 becomes 480x270 and is centred at y=(480-270)/2=105.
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
                        // Portrait-only lists build the same slide as in the equal-size case, at
                        // the first clip's size.
                        if (android.os.Build.VERSION.SDK_INT >= 17) {
                            String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                            if (rotation.equals("90")) {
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
                                PotraitVideo = PotraitVideo + "[" + (i - 1) + ":v]" + "transpose=3," + "scale="
                                        + width + "x" + height + ",setpts=PTS-STARTPTS" + "[bg"
                                        + counter_background_video + "]" + ";" + "[" + i
                                        + ":v]" + "transpose=3" + "[" + "v" + outputflag + "]" + ";" + "["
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
                        // In 480 mode, the rotation read for clip i is also applied to the
                        // previous clip i-1 in the same chain.
                        counter_of_selected_video = getRotationResponse(pathes.get(i));
                        if (counter_of_selected_video == 1) {
                            if (android.os.Build.VERSION.SDK_INT >= 17) {
                                String rotation = returnRotatioOfVideo(pathes.get(i));// orientation
                                // The previous clip is first rebuilt as its own composite: it is
                                // rotated, scaled to 480 high and centred on a 480x480 blur, and
                                // that square becomes [bg]. The label blur_images differs from
                                // blur_image so that the two blur stages in one chain get separate
                                // pads.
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
                                            + "transpose=3,scale=-1:" + 480 + "[v" + counter_transpose_video + "]" + ";"
                                            + "[" + i + ":v]" + "scale=" + 480 + ":" + 480
                                            + ",setsar=1:1,boxblur=16[blur_images];[blur_images]"
                                            + "[v" + counter_transpose_video + "]" + "overlay=(W-w)/2:(H-h)/2"
                                            + "[v" + transition_scale + "]" + ";" + "[v" + transition_scale + "]"
                                            + "setpts=PTS-STARTPTS" + "[bg" + counter_background_video + "]" + ";"
                                            + "[" + i + ":v]" + "transpose=3" + "[v" + outputflag + "]" + ";"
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
                                // Here the moving picture is the previous clip stretched to
                                // 480x480, and the picture underneath is the current clip at 480
                                // wide, for example 480x270. Because overlay keeps its first
                                // input's size, the slide is cropped to that 480x270 area, which
                                // is then centred on the blurred 480x480 frame.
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
            // Every suffix advances once per clip so the next chain's pads do not reuse these
            // labels. fadeinflag is not advanced because it appears only in first-clip chains,
            // which run once per call. blur_image and blur_images are fixed names, and each is
            // consumed within the same chain that creates it.
            counter_background_video++;
            counter_forground_video++;
            counter_out_video++;
            outputflag++;
            transition_scale++;
            counter_transpose_video++;
            scaled_flag++;
        }
    }

}
