package com.dorsalia.ffmpeg;

import android.app.Service;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the shared state fields and builds the ffmpeg filter-graph text for a list of video
 * segments, covering rotation, portrait and landscape layouts, and per-segment counters.
 */
public class MergeAllSegments extends Service{
	/**
	 * DiagonalTransition takes its own list parameter, which hides this field, so the method never
	 * reads this field.
	 */
	static List<String> list = new ArrayList<String>();
	
	/**
	 * Overwritten on each non-portrait segment with the result of getRotationResponse. Only the
	 * value 1 selects the rotation branches.
	 */
	public static int counter_of_selected_video;
	
	/**
	 * Filter-graph text accumulates here across calls and is never cleared in this class, so the
	 * caller must reset it before building a new graph.
	 */
	public static String landscapevideoandpotraitvideo="";
	public static String PotraitVideo= "";
	/**
	 * Compared against list.size(): when it equals the segment count, every segment goes through
	 * the PotraitVideo branches.
	 */
	public static int potraitcheck =0;
	public static int landscapecheck =0;
	/**
	 * Each counter starts at its own base so the intermediate labels it produces ([v1000],
	 * [bg9000], [out11000], ...) stay apart from the final [v0]..[vN-1] labels. They are static
	 * and never reset here, so a second call continues numbering where the last one stopped.
	 */
	public static int scaled_flag =1000;
	
	
	/**
	 * outputflag yields [v50], [v51], ... per segment. These stay distinct from the final [vi]
	 * labels only while there are fewer than 50 segments.
	 */
	public static int outputflag = 50;
	public static int fadeinflag = 200;
	
	public static int counter_forground_video = 7000;
	public static int counter_background_video = 9000;
	public static int counter_out_video = 11000;
	public static int counter_transpose_video = 44000;
	public static int transition_scale = 50000;
	public static int check_for_same_height_width=1;
	
	/**
	 * Appends one filter-graph chain per segment to PotraitVideo or landscapevideoandpotraitvideo.
	 * Every rotation value handled ends the chain with label [vi] for segment i. A rotation other
	 * than "0", "90", "180" or "270" appends nothing for that segment, so no [vi] is produced for
	 * it. An empty list appends nothing and leaves the counters untouched.
	 */
	public static void DiagonalTransition(List<String> list){

		for(int i = 0; i<list.size();i++){

			// When this equals the segment count, every segment is scaled to the first clip's
			// width and height. Otherwise the non-portrait chains use a fixed 480x480 canvas.
			if(check_for_same_height_width==list.size()){

			
				// Size always comes from the first segment, so all segments are fitted to that one
				// frame size.
				String p = list.get(0);

				int w = getwidth(p);
				int h =getheight(p);

				if(i==0){
					
					if(potraitcheck==list.size()){

						// Rotation is only read on API 17 and above. Older devices always get
						// transpose=1 whatever the clip's real orientation.
						if (Build.VERSION.SDK_INT >= 17) {

							String paths = returnRotatioOfVideo(list.get(i));
							if(paths.equals("90")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("180")){

								// transpose=2 applied twice turns the frame 180 degrees.
								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("270")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{

						// Only a result of exactly 1 selects the rotation branches. Any other
						// value scales the segment straight to w:h.
						counter_of_selected_video= getRotationResponse(list.get(i));

						if(counter_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= 17) {
								String check = returnRotatioOfVideo(list.get(i));

								if(check.equals("90")){

									// Rotated frame scaled to height h with width derived (-1)
									// keeps its aspect ratio. It is then centred on a blurred,
									// full-size copy of the same input. Example: 1080x1920 rotated
									// content with h=720 becomes 405x720, placed at x=(W-405)/2.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									
								


								}else if(check.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									


								}else if(check.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(check.equals("0")){
									// With rotation "0" no transpose or fade step is added, so
									// only outputflag is used as the intermediate label.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale=-1:"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
										

								} 
							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								

							}


						}else{
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1"+"["+"v"+i+"]"+";";
							
						}

					}

				}else{ 

					if(potraitcheck==list.size()){

						if (Build.VERSION.SDK_INT >= 17) {

							String paths = returnRotatioOfVideo(list.get(i));

							if(paths.equals("90")){

								// For i>0 the previous input (i-1) becomes the background and the
								// current input slides over it. overlay=t*(500):t*(500) moves the
								// foreground 500 px right and down per second: at t=0.4 s its
								// corner sits at (200,200).
								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}else if(paths.equals("180")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}  else if(paths.equals("270")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=3,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

							}

						}else{

							PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];";

						}


					}else{

						counter_of_selected_video= getRotationResponse(list.get(i));
						if(counter_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= 17) {
								String check = returnRotatioOfVideo(list.get(i));

								if(check.equals("90")){

									// The sliding composite [out...] is itself centred over a
									// blurred copy of the current input, so the transition keeps
									// the blurred-fill look of the first segment.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";



								}else if(check.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(check.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=3,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(check.equals("0")){
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								} 

							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+h+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

							}

						}else{

							// Unrotated mixed case: the overlay writes [vi] directly, with no
							// blurred backdrop.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+w+":"+h+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[v"+i+"]"+";";
	
							
						}
					}

				}


			}else{

				// w and h are computed here as well, but only the PotraitVideo chains use them.
				// The other chains in this branch use the fixed 480 canvas.
				String p = list.get(0);

				int w = getwidth(p);
				int h =getheight(p);

				if(i==0){
					
					if(potraitcheck==list.size()){
					
						if (Build.VERSION.SDK_INT >= 17) {

							String paths = returnRotatioOfVideo(list.get(i));
							
							if(paths.equals("90")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("180")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("270")){

								PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							PotraitVideo = PotraitVideo+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{
						counter_of_selected_video= getRotationResponse(list.get(i));
						if(counter_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= 17) {
								String check = returnRotatioOfVideo(list.get(i));

								if(check.equals("90")){

									// Fixed 480 canvas: the rotated frame is scaled to height 480.
									// Example: 1080x1920 becomes 270x480 and is centred at
									// x=(480-270)/2=105 over a 480x480 blurred backdrop.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									
								
								

								}else if(check.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
											


								}else if(check.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(check.equals("0")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale=-1:"+480+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
										
									

								} 
							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								
							}


						}else{
							
							if(landscapecheck==list.size()){
							
							// Landscape frames are fitted by width instead. Example: 1920x1080
							// becomes 480x270 and is centred at y=(480-270)/2=105.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							}else{
								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								
							}
						}
						
					}

				}else{

					if(potraitcheck==list.size()){

						if (Build.VERSION.SDK_INT >= 17) {

							String paths = returnRotatioOfVideo(list.get(i));

							if(paths.equals("90")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("180")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}else if(paths.equals("270")){

								PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=3,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 

							}
						}else{

							PotraitVideo = PotraitVideo+"["+(i-1)+":v]"+"transpose=1,scale="+w+"x"+h+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"[out"+counter_out_video+"]"+"scale="+w+"x"+h+"["+"v"+i+"];"; 
						}

					}else{
						counter_of_selected_video= getRotationResponse(list.get(i));
						if(counter_of_selected_video ==1){

							if (Build.VERSION.SDK_INT >= 17) {
								String check = returnRotatioOfVideo(list.get(i));

								if(check.equals("90")){

									// The background here is built first: the previous segment,
									// rotated and scaled to height 480, is centred over a blurred
									// copy of the current input. It uses its own labels
									// (counter_transpose_video, transition_scale, blur_images) so
									// it cannot clash with the foreground chain's blur_image and
									// scaled_flag labels.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(check.equals("180")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=2,transpose=2,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=2,transpose=2"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";

								}else if(check.equals("270")){

									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=3,scale=-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=3"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale=480:480,setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								}else if(check.equals("0")){
									// With rotation "0" the previous segment is stretched to
									// 480x480 as the background, with no blur step.
									landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale=-1:"+480+",setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									

								} 

							}else{

								landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"transpose=1,scale="+"-1:"+480+"[v"+counter_transpose_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_images];[blur_images]"+"[v"+counter_transpose_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"[v"+transition_scale+"]"+";"+"[v"+transition_scale+"]"+"setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"transpose=1"+"[v"+outputflag+"]"+";"+"[v"+outputflag+"]"+"scale=-1:"+480+"["+"v"+scaled_flag+"]"+";"+"["+"v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
								

							}

						}else{
							
							if(landscapecheck==list.size()){
							
							// Landscape foreground is scaled by width (480:-1) before sliding over
							// the 480x480 previous segment.
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"[v"+scaled_flag+"]"+";"+"[v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							
							}else{
							
							landscapevideoandpotraitvideo = landscapevideoandpotraitvideo+"["+(i-1)+":v]"+"scale="+480+":"+480+",setpts=PTS-STARTPTS"+"[bg"+counter_background_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+"-1"+"[v"+scaled_flag+"]"+";"+"[v"+scaled_flag+"]"+"setpts=PTS-STARTPTS[fg"+counter_forground_video+"]"+";"+"[fg"+counter_forground_video+"]"+"[bg"+counter_background_video+"]"+"overlay=t*(500):t*(500)"+"[out"+counter_out_video+"]"+";"+"["+i+":v"+"]"+"scale="+480+":"+480+",setsar=1:1,boxblur=16[blur_image];[blur_image]"+"[out"+counter_out_video+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
							}
						}
					} 
				}

			}
			// All counters advance once per segment regardless of the branch taken, so every
			// intermediate label in this call is used by only one segment. Skipping an increment
			// would let two segments' chains share a label.
			counter_background_video = counter_background_video+1;
			counter_forground_video = counter_forground_video +1;
			counter_out_video = counter_out_video +1;
			
			outputflag = outputflag+1;

			counter_transpose_video = counter_transpose_video+ 1;
			transition_scale = transition_scale+1 ;
			
			scaled_flag = scaled_flag +1;

		}


	}
	
}
