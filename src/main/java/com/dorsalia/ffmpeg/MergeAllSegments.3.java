package com.dorsalia.ffmpeg;

import android.app.Service;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared, static state for building ffmpeg filter-graph text. Every field is static, so all
 * callers share the same counters and output strings.
 */
public class MergeAllSegments extends Service {

    /**
     * Overwritten with getRotationResponse for each non-portrait segment in turn. After the loop
     * it holds the value for the last such segment.
     */
    public static int counter_of_selected_video;
    static List<String> list = new ArrayList<>();
    /**
     * Filter-graph text for the mixed path. RightToLeftTransition only appends to it and never
     * clears it, so a second call extends the earlier graph.
     */
    public static String landscapevideoandpotraitvideo = "";
    /**
     * Filter-graph text for the path taken when potraitcheck equals the segment count. Like the
     * mixed string, it is only ever appended to here.
     */
    public static String PotraitVideo = "";
    public static int potraitcheck = 0;
    public static int landscapecheck = 0;
    /**
     * Numeric suffixes for link labels. Several share the "v" prefix with the per-segment outputs
     * [v0], [v1], ..., so their ranges must stay apart from each other and from the segment
     * indices. For example, with three segments outputflag yields [v50], [v51], [v52] while the
     * outputs are [v0], [v1], [v2].
     */
    public static int scaled_flag=1000;
    public static int outputflag=50;
    public static int fadeinflag=200;
    public static int counter_forground_video=7000;
    public static int counter_background_video=9000;
    public static int counter_out_video=11000;
    public static int counter_transpose_video=44000;
    public static int transition_scale=50000;
    /**
     * Compared with the segment count. When equal, the size comes from the first segment's
     * getwidth/getheight. Otherwise the mixed path renders into a fixed 480x480 frame.
     */
    public static int check_for_same_height_width=1;

    /*
     * Builds the ffmpeg filter graph for a right-to-left slide transition between the given
     * video segments, rotating and scaling each one according to its orientation.
     */
    public static void  RightToLeftTransition(List<String> list){

        // On an empty list the body never runs and neither string changes. Segment i is referenced
        // as ffmpeg input [i:v], so list order must match the order of the inputs given to ffmpeg.
        for(int i=0;i<list.size();i++){

            if(check_for_same_height_width==list.size()){
                // The target size always comes from the first segment and is read again on every
                // iteration.
                int width=getwidth(list.get(0));
                int height=getheight(list.get(0));
                // The first segment has nothing before it to slide over, so it is only rotated and
                // brought to the target size.
                if(i==0){
                    if(potraitcheck==list.size()){
                        // Below API 17 the rotation is not read, and every clip gets transpose=1.
                        if (Build.VERSION.SDK_INT >= 17){
                            String paths = returnRotatioOfVideo(list.get(i));

                            // Rotation is compared as text. transpose=1 turns 90 degrees
                            // clockwise, transpose=2 applied twice turns 180, and transpose=3
                            // turns 90 clockwise with a vertical flip. Any other value, including
                            // "0", appends nothing, so no [v i] label exists for this segment.
                            if (paths.equals("90")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("180")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("270")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        // A result of 1 selects the rotate-and-letterbox path; any other value
                        // scales the clip straight to the target size.
                        counter_of_selected_video= getRotationResponse(list.get(i));
                        if(counter_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >=17){

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {
                                    // Letterbox: the rotated clip is scaled to full height with
                                    // its width taken from the aspect ratio (-1). It is then
                                    // centred over a blurred, stretched copy of the same input.
                                    // fade=in:0:1 applies only to that blurred background.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (check.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (check.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                }else if (check.equals("0")) {
                                    // An unrotated clip skips transpose, so its scaled frame goes
                                    // straight into the centring overlay through the outputflag
                                    // label.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=-1:"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{
                            // No rotation handling: the clip is stretched to exactly width:height
                            // with square pixels.
                            landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1"+"["+"v"+i+"]"+";";
                        }
                    }
                }else {
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= 17){
                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")){
                                // Slide step: the previous input [(i-1):v] becomes the background
                                // and the current input slides over it. setpts=PTS-STARTPTS
                                // restarts both clocks at zero, so t in the overlay expression
                                // counts from the start of this segment. The expression works out
                                // to x = -(-200 + t*400) = 200 - 400t. At t=0 x is 200, at t=0.5
                                // it is 0, and at t=1 it is -200, so the clip moves left at 400 px
                                // per second. gte(t,0) holds for every non-negative t, so NAN is
                                // chosen only for negative t. y=main_h-overlay_h bottom-aligns the
                                // sliding clip, and the final scale restores the target size.
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";

                            } else if (paths.equals("180")){
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=2,transpose=2"+",scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";

                            } else if (paths.equals("270")){
                                PotraitVideo+="["+(i-1)+":v]"+"transpose=3,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        counter_of_selected_video= getRotationResponse(list.get(i));
                        if(counter_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >= 17){

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {
                                    // As in the slide step, but the rotated current clip is first
                                    // fitted to full height. The slide result [out] is then
                                    // centred again over a blurred, stretched copy of the current
                                    // input.
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (check.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (check.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=3,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }else if (check.equals("0")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+height+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{
                            // Unrotated clip in a same-size set: the slide output is the segment
                            // output directly, with no blur layer.
                            landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+width+":"+height+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[v"+i+"]"+";";
                        }
                    }
                }
            }else {
                // Same structure as the branch above, but the mixed-path strings use a fixed
                // 480x480 frame. The portrait path still uses the first segment's size.
                int width=getwidth(list.get(0));
                int height=getheight(list.get(0));
                if(i==0){
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= 17){
                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("180")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("270")){
                                PotraitVideo+="["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        counter_of_selected_video= getRotationResponse(list.get(i));
                        if(counter_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >=17){

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {
                                    // Fitted to height 480, a rotated 1080x1920 frame becomes
                                    // 270x480. It is centred at x=(480-270)/2=105, y=0 on the
                                    // 480x480 blurred copy.
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (check.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                } else if (check.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                                }else if (check.equals("0")) {
                                    landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=-1:480,setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {

                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

                            }
                        }else{

                            if(landscapecheck==list.size()){
                                // scale=480:-1 fits the width to 480 with the height from the
                                // aspect ratio. A 1920x1080 frame becomes 480x270, centred at
                                // y=(480-270)/2=105.
                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                            }else{
                                landscapevideoandpotraitvideo+="["+i+":v"+"]"+"scale=480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
                            }
                        }
                    }
                }else {
                    if(potraitcheck==list.size()){
                        if (Build.VERSION.SDK_INT >= 17){
                            String paths = returnRotatioOfVideo(list.get(i));

                            if (paths.equals("90")){
                                PotraitVideo+="["+i+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("180")){
                                PotraitVideo+="["+i+":v]"+"transpose=2,transpose=2,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            } else if (paths.equals("270")){
                                PotraitVideo+="["+i+":v]"+"transpose=3,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                            }
                        }else {
                            PotraitVideo+="["+i+":v]"+"transpose=1,scale="+width+"x"+height+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+width+"x"+height+"["+"v"+i+"];";
                        }
                    }else {
                        counter_of_selected_video= getRotationResponse(list.get(i));
                        if(counter_of_selected_video==1){
                            if (Build.VERSION.SDK_INT >= 17){

                                String check = returnRotatioOfVideo(list.get(i));

                                if (check.equals("90")) {
                                    // The slide background is built as its own letterboxed frame.
                                    // The previous input is rotated and fitted to height 480, then
                                    // centred over a blurred 480x480 copy of the current input
                                    // under the transition_scale label. The current clip slides
                                    // over that frame, and the result is centred again over a
                                    // second blur. blur_images and blur_image are separate labels
                                    // so both blurs can coexist in one fragment.
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (check.equals("180")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=2,transpose=2,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                } else if (check.equals("270")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=3,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                }else if (check.equals("0")) {
                                    landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:480"+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                                }
                            }else {
                                landscapevideoandpotraitvideo+="["+(i-1)+":v]"+"transpose=1,scale=-1:480"+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay="+"(W-w)"+"/2:"+"(H-h)"+"/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:480"+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS"+"[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay="+"x="+"'"+"if(gte(t,"+0+"),"+"-("+-200+"+(t-"+0+")*"+(400)+")"+", NAN)"+"'"+":y=main_h-overlay_h"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480"+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W"+"-w)/2"+":"+"(H-h)/2"+"["+"v"+i+"]"+";";
                            }
                        } else {
                            if(landscapecheck==list.size()){
                                getwidth(list.get(i));
                                getheight(list.get(i));
                                // Landscape clip: the previous input is stretched to 480x480 as
                                // the background. The current input, scaled to width 480, slides
                                // over it, and the result is centred on the blurred copy.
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
            // are never reset here, so numbering continues across calls.
            counter_background_video=counter_background_video+1;
            counter_forground_video=counter_forground_video+1;
            counter_out_video=counter_out_video+1;
            outputflag=outputflag+1;
            transition_scale=transition_scale+1;
            counter_transpose_video=counter_transpose_video+1;
            scaled_flag=scaled_flag+1;
        }
    }
}
