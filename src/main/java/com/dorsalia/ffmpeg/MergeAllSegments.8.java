package com.dorsalia.ffmpeg;
import android.app.Service;
import android.os.Build;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds static state for building ffmpeg filter_complex text that merges clips. The two result
 * strings and the label counters are static, so they carry over from one call to the next.
 */
public class MergeAllSegments extends Service {
	public static int counter_of_selected_video;
	/**
	 * The method's parameter has the same name and hides this field inside it.
	 */
	static List<String> list=new ArrayList<String>();
	public static String landscapevideoandpotraitvideo="";
	public static String PotraitVideo="";
	public static int potraitcheck=0;
	public static int landscapecheck=0;
	public static boolean faidin_flag=false;
	/**
	 * Counters for intermediate filter labels. Each chain ends in [v0], [v1], and so on, so these
	 * start higher to stay apart from those labels. They stay distinct only while the input index
	 * is below the current outputflag value. They are only incremented here, never reset.
	 */
	public static int scaled_flag=1000;
	public static int outputflag=50;
	public static int fadeinflag=200;
	/**
	 * Compared with list.size(). When equal, every clip shares the first clip's size and that size
	 * is the target frame. Otherwise most chains are forced into a fixed 480x480 frame.
	 */
	public static int check_for_same_height_width=1;
// Appends one ffmpeg filter_complex chain per input video, sized to the first video (or 480x480 when sizes differ).
public static  void FadeInFadeoutTranstion(final List<String> list) {
					// Most branches append one chain ending in [v<i>] for input i. An empty list
					// runs no iterations, so list.get(0) is never reached.
					for(int i=0;i<list.size();i++)
						{
								// The target size always comes from the first entry, and it is
								// read again on every pass.
								String firstVideoPath= list.get(0);
			                    int widthOfFirstVideo=getwidth(firstVideoPath);
			                    int HeightOfFistVideo=getheight(firstVideoPath);
	                       // Both result strings are only appended to here. A second call extends
	                       // the earlier graph unless the caller clears them first.
	                       if(check_for_same_height_width==list.size()){
	                    // faidin_flag picks the fade length. Without it, the blurred-background
	                    // chains use fade=in:0:1, a one-frame fade from frame 0. With it, every
	                    // chain uses fade=in:0:10, ten frames.
	                    if(!faidin_flag){
	                       // When every clip is portrait, each is turned upright and scaled
	                       // straight to the target size, with no blurred background.
	                       if(potraitcheck==list.size())
	                      {
	                    	   // Below API 17 the rotation is not read, and every clip here gets
	                    	   // transpose=1 as if rotated 90°.
	                    	   if (Build.VERSION.SDK_INT >= 17) {
	                    		   String rotation=returnRotatioOfVideo(list.get(i));
	                    		   // transpose=1 turns 90° clockwise. Two transpose=2 passes (90°
	                    		   // counter-clockwise each) give 180°. transpose=3 turns
	                    		   // clockwise with a vertical flip. Any other rotation string
	                    		   // appends nothing for this input.
	                    		   if(rotation.equals("90")){
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("180")){
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("270")){
	                    			   	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    	   }
	                    	   else{
	                    	     	PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    	    }             
	                       }
	                       else
	                       {
	                    	          // The result is kept in the static field. A value of 1 takes
	                    	          // the rotate-over-blurred-background path; anything else
	                    	          // scales the clip directly.
	                    	          counter_of_selected_video=getRotationResponse(list.get(i));
	                               	if(counter_of_selected_video==1)
	        						{
	        							if (Build.VERSION.SDK_INT >= 17) {
	        								String rotation=returnRotatioOfVideo(list.get(i));
			                    		   if(rotation.equals("90")){
			                    		   	    // The foreground is the turned clip scaled to the
			                    		   	    // target height, with width from its aspect ratio
			                    		   	    // (-1). The background is the untransposed input,
			                    		   	    // faded, stretched to W:H with square pixels and
			                    		   	    // boxblur. The overlay then centres the foreground.
			                    		   	    // Example: target 1280x720 and a turned clip of
			                    		   	    // 720x1280 give scale=-1:720, so 405x720, placed at
			                    		   	    // x=(1280-405)/2=437, y=0.
			                    		   	    landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("180")){
			                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("270")){
			                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
			                    		   }
			                    		   else if(rotation.equals("0")){
			                    			    // At rotation 0 the layout is the same but has no
			                    			    // transpose and no fade. Here [v<outputflag>]
			                    			    // carries the foreground that [v<scaled_flag>]
			                    			    // carries in the other branches.
			                    			    landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";                                            
			                    		   }  				
	        							}
	        							else{
	        								// The pre-17 fallback assumes 90° and uses the same
	        								// foreground-over-blur layout.
	        								landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	        							}
	        							
	        						}
	                            	else
	                            	{
	                            	// In this branch every clip already has the first clip's size,
	                            	// so this scale keeps its shape. setsar=1:1 gives every chain
	                            	// the same sample aspect ratio.
	                            	landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+i+"]"+";";
	                            	}
	                       
	                       }
	                    }
	                    else
	                    {
	                        if(potraitcheck==list.size())
	                        {
	                     	   if (Build.VERSION.SDK_INT >= 17) {
	                     		   String rotation=returnRotatioOfVideo(list.get(i));
	                     		   if(rotation.equals("90")){
	                    			   // The rotation is the same as in the no-fade branch,
	                    			   // followed by a ten-frame fade-in from frame 0 before the
	                    			   // final scale.
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("180")){
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                    		   else if(rotation.equals("270")){
	                    			   PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                    		   }
	                     	   }
	                     	   else{
	                     		  PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";	 
	                     	   }
	                     	                      
	                        }
	                        else
	                        {
	                           counter_of_selected_video=getRotationResponse(list.get(i));
	                   	 	if(counter_of_selected_video==1)
								{
									if (Build.VERSION.SDK_INT >= 17) {
										String rotation=returnRotatioOfVideo(list.get(i));
		                    		   if(rotation.equals("90")){
		                    		   	  // Same layout as the no-fade mixed branch, except the
		                    		   	  // background's fade lasts ten frames. The foreground
		                    		   	  // still gets no fade.
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("180")){
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("270")){
		                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                    		   }
		                    		   else if(rotation.equals("0")){
		                    			  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";                                            
		                    		   }  				
									}
									else{
										landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+HeightOfFistVideo+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
									}
									
								}
								else{
									// An unrotated clip is faded over ten frames and then scaled
									// to the target with square pixels. Unlike the no-fade branch,
									// the whole frame fades.
									landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+":"+HeightOfFistVideo+","+"setsar=1:1"+"["+"v"+i+"]"+";";
								}
	                       
	                        }
	                    }
	                       }
	                       else{
	                           
	                           // Sizes differ here. The mixed chains below draw into a fixed
	                           // 480x480 frame, but the all-portrait branch still scales to the
	                           // first clip's size.
	                           if(!faidin_flag){
	                                    if(potraitcheck==list.size()){
	                                    	if (Build.VERSION.SDK_INT >= 17) {
	                                    		 String rotation=returnRotatioOfVideo(list.get(i));
	   		                    		   	if(rotation.equals("90")){
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}
	   		                    		   	else if(rotation.equals("180")){
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}
	   		                    		   	else if(rotation.equals("270")){
	   		                    		   		PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
	   		                    		   	}	
	                                    	}
	                                    	
	                                    	else{
	                                    		 PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";
	                                    	}
	                                         
	                                    }
	                                    else{
	                                    		counter_of_selected_video=getRotationResponse(list.get(i));
	                                    		if(counter_of_selected_video==1)
	                                    		{
	                                    			if (Build.VERSION.SDK_INT >= 17) {
	                                    				 String rotation=returnRotatioOfVideo(list.get(i));
	            		                    		   	if(rotation.equals("90")){
	            		                    		   		// The turned clip is scaled to height 480 and
	            		                    		   		// centred over a blurred 480x480 background.
	            		                    		   		// Example: 720x1280 after transpose becomes 270x480
	            		                    		   		// at x=(480-270)/2=105.
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("180")){
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("270")){
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";   
	            		                    		   	}
	            		                    		   	else if(rotation.equals("0")){
	            		                    		   		// At rotation 0 there is no transpose and no fade.
	            		                    		   		// The clip is fitted to height 480 and centred over
	            		                    		   		// its own blurred 480x480 copy.
	            		                    		   		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+"480"+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";        
	            		                    		   	}	
	                                    				
	                                    			}
	                                    			else{
	                                    				landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";      
	                                    			}
	                                    			
	            	                         
	                                    		}
	                                    		else if(landscapecheck==list.size()){
	                                    			// A clip that is not turned is fitted to width 480,
	                                    			// with height from its aspect ratio, and centred
	                                    			// vertically over a blurred 480x480 background.
	                                    			// Example: 1280x720 becomes 480x270 at
	                                    			// y=(480-270)/2=105. This branch and the next append
	                                    			// the same chain.
	                                    			landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	                                    		}
	                                    		else{
	                                    			landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:1"+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
	                                    		}
	                                    }
	                            }
	                            else
	                            {
	                            		if(potraitcheck==list.size())
	                            		{
		                            			if (Build.VERSION.SDK_INT >= 17) {
		                            				 String rotation=returnRotatioOfVideo(list.get(i));
				                   					if(rotation.equals("90")){
				                   						// Same portrait chain as in the equal-size case,
				                   						// with a ten-frame fade, still scaled to the first
				                   						// clip's size rather than 480x480.
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
				                   					else if(rotation.equals("180")){
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
				                   					else if(rotation.equals("270")){
				                   						PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
				                   					}
		                            			}
		                            			else{
		                            				PotraitVideo=PotraitVideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+widthOfFirstVideo+"x"+HeightOfFistVideo+"["+"v"+i+"];";   
		                            			}
		   	                                
		                            		
		                           }
		                            else
		                            {
		                            		
		                            	counter_of_selected_video=getRotationResponse(list.get(i));
		                            	if(counter_of_selected_video==1)
		                            	{
		                            		if (Build.VERSION.SDK_INT >= 17) {
												String rotation=returnRotatioOfVideo(list.get(i));
				                    		   if(rotation.equals("90")){
				                    		   	  // Same 480x480 layout as the no-fade branch, except
				                    		   	  // the background fade lasts ten frames.
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("180")){
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=2,transpose=2"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("270")){
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=3"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }
				                    		   else if(rotation.equals("0")){
				                    		   	  landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"-1:"+"480"+","+"setsar=1:1"+"["+"v"+outputflag+"]"+";"+"["+i+":"+"v"+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+outputflag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
				                    		   }   				
											}
		            						else{
		            							 
		            							landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"transpose=1"+"["+"v"+outputflag+"]"+";"+"["+"v"+outputflag+"]"+"scale="+"-1:"+"480"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		            						}
		            						
		            						
		                            	}
		                            	else if(landscapecheck==list.size()){
		                            		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";";
		                            	}		
		                            	else
		                            	{
		                            		landscapevideoandpotraitvideo=landscapevideoandpotraitvideo+""+"["+i+":"+"v"+"]"+"scale="+"480:-1"+"["+"v"+scaled_flag+"]"+";"+"["+i+":"+"v"+"]"+"fade=in:0:"+10+"["+"v"+fadeinflag+"]"+";"+"["+"v"+fadeinflag+"]"+"scale="+"480:480"+","+"setsar=1:1,boxblur=16[blur_image];[blur_image]"+"["+"v"+scaled_flag+"]"+"overlay=(W-w)/2:(H-h)/2"+"["+"v"+i+"]"+";"; 
		                            	}
		                            }
	                            }
	                        }
	               // All three counters advance once per input, even when nothing was appended.
	               // This gives each input its own intermediate labels within one graph.
	               outputflag++;
	               fadeinflag++;
	   			scaled_flag++;
					
						}
}
}
