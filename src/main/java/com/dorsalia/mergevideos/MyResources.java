/*
 * Holds app-wide static state and the logic that decides when to show interstitial ads from
 * per-screen values kept in Settings. setQueryFireTime checks how long ago the last remote fetch
 * ran and, when due, calls setAdsFlagsUsingParse. That method reads the "mergeVideos" rows from
 * Parse in the background and writes each row's flag, counter and init values into Settings, keyed
 * by the row's act_Id. adsDisplayFlag compares the stored values with the caller's counters to
 * show ActivityMainOptions.interstitial, then calls setCounter to reset that screen's app counter.
 * All of these share the static settings field.
 */
package com.dorsalia.mergevideos;

import android.content.Context;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class MyResources {

	public static String strname = "";
    /**
     * Shared by every method below and reassigned by adsDisplayFlag, setQueryFireTime and
     * setAdsFlagsUsingParse. setCounter uses it without loading it, so one of those three must
     * have run first or setCounter hits a null reference.
     */
    static Settings settings;
	public static String strVidPath = "";
	public static int progressVal = 0;
	public static String Myoutputpath = "";
	public static boolean queryOnNextStart = true;
	/**
	 * One shared list instance: listItems clears and refills it rather than building a new one, so
	 * every holder of this reference sees the refreshed contents.
	 */
	public static List<LeftMenuList> listLeftmenu = new ArrayList<LeftMenuList>();
	
	public MyResources() {
		super();
	}
	
	/**
	 * Rebuilds the left menu as 17 fixed icon and label pairs in display order and returns the
	 * shared static list itself, not a copy. Calling it again yields the same 17 entries rather
	 * than duplicates, because the list is cleared first.
	 */
	public static List<LeftMenuList> listItems()
	{
	
	listLeftmenu.clear();
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_picsvideo, "PicsVideo"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_vidspeed, "Video Speed"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_musicvideoeditor, "Music Video Editor"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_videotomp3converter, "Video MP3 Converter"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_videopopupplayer, "Video Popup Player"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_fileshare, "File Share"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_smsremote, "Sms Remote"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_remotetube, "Remote Tube"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_musicvideoplayer, "Music Video Player"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_colorsmsm, "Color SMS"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_photoeditor, "Photo Editor"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_vidpiccollage, "VidPic Collage"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_reversevideo, "Reverse Video"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_videotexteditor, "Video Text Editor"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_animatedfsci, "Animated FSCI"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_photovideoremote, "Photo Video Remote"));
	listLeftmenu.add(new LeftMenuList(
	R.drawable.ac_sharemaster, "Share Master"));
	return listLeftmenu;
	}
	
	
	/**
	 * adsflag, adscounter and adsInit are the values that setAdsFlagsUsingParse stored for the
	 * screen; counter and init are the caller's own running values. The ad is shown only if
	 * ActivityMainOptions.interstitial exists and has finished loading; otherwise nothing happens
	 * and no counter is reset.
	 */
	public static void adsDisplayFlag(boolean adsflag,int adscounter,int adsInit,int counter,int init,boolean appOnlyOnce,Context context,int act_id)
	{
		settings=Settings.getSettings(context);
		
		// An adscounter of exactly 1000 selects this branch, which also requires appOnlyOnce. With
		// any other adscounter, the else branch compares adscounter against adsInit instead.
		if(adsflag && adscounter==1000 && counter>=init ){
			if(appOnlyOnce){
				if(ActivityMainOptions.interstitial!=null){
					if(ActivityMainOptions.interstitial.isLoaded()){
						ActivityMainOptions.interstitial.show();
						// act_id is passed unchanged. For example, act_id 102 resets the main
						// screen's app counter to -1 and sets its app_only_once value to false, so
						// this branch cannot fire again until that value becomes true.
						setCounter(act_id);
						
					}
				}
			}
			
		}else{

			// Example: adscounter 3, adsInit 2 and counter 5 with init 4 satisfy both comparisons,
			// so the ad is shown when loaded.
			if(adsflag && adscounter>=adsInit && counter>=init ){
				
				if(ActivityMainOptions.interstitial!=null){
					if(ActivityMainOptions.interstitial.isLoaded()){
						ActivityMainOptions.interstitial.show();
						// act_id minus one maps an even interstitial id to the odd id before it.
						// For example, 102 becomes 101, which resets the same main-screen counter
						// but sets app_only_once to true, enabling the 1000 branch on later calls.
						setCounter(act_id-1);
						
					}
				}
		}
		
	}
	}
	
	/**
	 * Ids come in pairs per screen, from 101/102 for the main screen up to 115/116 for settings.
	 * Both ids of a pair reset that screen's app counter to -1; the odd id sets app_only_once to
	 * true and the even id sets it to false.
	 */
	public static  void setCounter(int id){
		
		switch (id) {
		case 101:
			settings.set_main_activity_interstitial_counter_app(-1);
			settings.set_main_activity_interstitial_app_only_once(true);
			break;
		case 102:
			settings.set_main_activity_interstitial_counter_app(-1);
			settings.set_main_activity_interstitial_app_only_once(false);
			break;

		case 103:
			settings.set_navigation_activity_interstitial_counter_app(-1);
			settings.set_navigation_activity_interstitial_app_only_once(true);
			break;
		case 104:
			settings.set_navigation_activity_interstitial_counter_app(-1);
			settings.set_navigation_activity_interstitial_app_only_once(false);
			break;

		case 105:
			settings.set_editsegment_activity_interstitial_counter_app(-1);
			settings.set_editsegment_activity_interstitial_app_only_once(true);
			break;
		case 106:
			settings.set_editsegment_activity_interstitial_counter_app(-1);
			settings.set_editsegment_activity_interstitial_app_only_once(false);
			break;
			
		case 107:
			settings.set_outputlist_activity_interstitial_counter_app(-1);
			settings.set_outputlist_activity_interstitial_app_only_once(true);
			break;
		case 108:
			settings.set_outputlist_activity_interstitial_counter_app(-1);
			settings.set_outputlist_activity_interstitial_app_only_once(false);
			break;
			
		case 109:
			settings.set_segmentcreater_activity_interstitial_counter_app(-1);
			settings.set_segmentcreater_activity_interstitial_app_only_once(true);
			break;
		case 110:
			settings.set_segmentcreater_activity_interstitial_counter_app(-1);
			settings.set_segmentcreater_activity_interstitial_app_only_once(false);
			break;
			
			
		case 111:
			settings.set_viewVideo_activity_interstitial_counter_app(-1);
			settings.set_viewVideo_activity_interstitial_app_only_once(true);
			break;
		case 112:
			settings.set_viewVideo_activity_interstitial_counter_app(-1);
			settings.set_viewVideo_activity_interstitial_app_only_once(false);
			break;

			
		case 113:
			settings.set_selectaudio_activity_interstitial_counter_app(-1);
			settings.set_selectaudio_activity_interstitial_app_only_once(true);
			break;
		case 114:
			settings.set_selectaudio_activity_interstitial_counter_app(-1);
			settings.set_selectaudio_activity_interstitial_app_only_once(false);
			break;

		
		case 115:
			settings.set_setting_activity_interstitial_counter_app(-1);
			settings.set_setting_activity_interstitial_app_only_once(true);
			break;
		case 116:
			settings.set_setting_activity_interstitial_counter_app(-1);
			settings.set_setting_activity_interstitial_app_only_once(false);
			break;
		

		// Ids outside 101 to 116 leave all settings untouched.
		default:
			break;
		}
		
	}
	
	/**
	 * If the stored query flag is false, this fetches on every call. If it is true, it fetches
	 * only after the stored number of hours has passed since the last successful fetch.
	 */
	public static void setQueryFireTime(Context context){
		
		settings=Settings.getSettings(context);
		
		
		long system_fire_time=settings.get_Query_Fire_Time();
		
		long system_current_time=System.currentTimeMillis();
		
		
		
		// Converts the stored hour count to milliseconds; for example, 6 hours gives 3,600,000
		// times 6, which is 21,600,000 ms.
		long fetchTimeout_milliSecond=(1000*3600)*(settings.get_Query_Time());
		
		long elapsedTime=(system_current_time-system_fire_time);
		
		// A negative gap means the stored fire time lies in the future, for example after the
		// device clock moved back. Taking the absolute value measures the distance either way
		// rather than waiting indefinitely.
		if(elapsedTime<0){
			
			elapsedTime=elapsedTime*-1;
		}
		
		if(settings.get_Query_flag()){
			
			if(elapsedTime>=fetchTimeout_milliSecond){
				
				setAdsFlagsUsingParse(context);
				
			}			
		}else{
			setAdsFlagsUsingParse(context);
		}
		

	}
	
	/**
	 * Returns immediately: the query runs in the background, and Settings changes only when the
	 * callback fires later. Callers must not expect updated flags right after this returns.
	 */
	public static void setAdsFlagsUsingParse(Context context)
	{
		
		settings=Settings.getSettings(context);
		
		ParseQuery<ParseObject> query = ParseQuery.getQuery("mergeVideos");
		query.findInBackground(new FindCallback<ParseObject>() {
			public void done(List<ParseObject> objects, ParseException e) {
		        // On error, nothing is written, including the fire time. The next setQueryFireTime
		        // call with an elapsed interval therefore retries.
		        if (e == null) {
		        	
		            //objects were found			
					for (int i = 0; i < objects.size(); i++) {
					
						
						int adsId = objects.get(i).getInt("act_Id");
					    objects.get(i).getString("act_Name");
					    boolean adsflag = objects.get(i).getBoolean("act_Flag");
						int adscounter = objects.get(i).getInt("act_Counter");
						int adsInit=objects.get(i).getInt("act_Init");
						
							// Rows are routed by act_Id. Even ids from 102 to 116 feed a screen's
							// interstitial flag, counter and init. Odd ids from 101 to 115 feed
							// that screen's banner flag and init and ignore act_Counter. Ids 201
							// to 208 set single native-ad flags. Any other id is skipped.
							if(adsId==102){								
								settings.set_main_activity_interstitial(adsflag);
								settings.set_main_activity_interstitial_counter_parse(adscounter);
								settings.set_main_activity_init_interstitial_parse(adsInit);
							}							
							else if( adsId==101){
								
								settings.set_main_activity_banner(adsflag);
								settings.set_main_activity_init_banner_parse(adsInit);
							}
							
							else if( adsId==104){
								
								settings.set_navigation_activity_interstitial(adsflag);
								settings.set_navigation_activity_interstitial_counter_parse(adscounter);
								settings.set_navigation_activity_init_interstitial_parse(adsInit);
							}
							
							else if( adsId==103){
								
								settings.set_navigation_activity_banner(adsflag);
								settings.set_navigation_activity_init_banner_parse(adsInit);
							}
							
							else if( adsId==106){
								
								settings.set_editsegment_activity_interstitial(adsflag);
								settings.set_editsegment_activity_interstitial_counter_parse(adscounter);
								settings.set_editsegment_activity_init_interstitial_parse(adsInit);
							}
							
							else if( adsId==105){
								
								settings.set_editsegment_activity_banner(adsflag);
								settings.set_editsegment_activity_init_banner_parse(adsInit);
							}
							else if( adsId==108){
								settings.set_outputlist_activity_interstitial(adsflag);
								settings.set_outputlist_activity_interstitial_counter_parse(adscounter);
								settings.set_outputlist_activity_init_interstitial_parse(adsInit);
							}
							
							else if( adsId==107){
								
								settings.set_outputlist_activity_banner(adsflag);
								settings.set_outputlist_activity_init_banner_parse(adsInit);
							}
							
							else if( adsId==110){
								settings.set_segmentcreater_activity_interstitial(adsflag);
								settings.set_segmentcreater_activity_interstitial_counter_parse(adscounter);
								settings.set_segmentcreater_activity_init_interstitial_parse(adsInit);
							}
							
							else if( adsId==109){
								
								settings.set_segmentcreater_activity_banner(adsflag);
								settings.set_segmentcreater_activity_init_banner_parse(adsInit);
							}
							
							else if( adsId==112){
								
								settings.set_viewVideo_activity_interstitial(adsflag);
								settings.set_viewVideo_activity_interstitial_counter_parse(adscounter);
								settings.set_viewVideo_activity_init_interstitial_parse(adsInit);
							}

							else if( adsId==111){
								
								settings.set_viewVideo_activity_banner(adsflag);
								settings.set_viewVideo_activity_init_banner_parse(adsInit);
							}

							else if( adsId==114){
								
								settings.set_selectaudio_activity_interstitial(adsflag);
								settings.set_selectaudio_activity_interstitial_counter_parse(adscounter);
								settings.set_selectaudio_activity_init_interstitial_parse(adsInit);
							}

							else if( adsId==113){
								
								settings.set_selectaudio_activity_banner(adsflag);
								settings.set_selectaudio_activity_init_banner_parse(adsInit);
							}
					  
							else if( adsId==116){
								
								settings.set_setting_activity_interstitial(adsflag);
								settings.set_setting_activity_interstitial_counter_parse(adscounter);
								settings.set_setting_activity_init_interstitial_parse(adsInit);
							}
							
							else if( adsId==115){
								
								settings.set_setting_activity_banner(adsflag);
								settings.set_setting_activity_init_banner_parse(adsInit);
							}
							
							else if( adsId==201){
								
								settings.set_navigation_activity_native_ads_1(adsflag);
							}
							
							else if( adsId==202){
								
								settings.set_navigation_native_ads_Inside_Bucket(adsflag);
							}
							
							else if( adsId==203){
								
								settings.set_ActivityOutPutList_activity_native_ads_1(adsflag);
							}
							
							else if( adsId==204){
								
								settings.set_ActivityFirstScreen_activity_native_ads(adsflag);
							}
							
							else if( adsId==205){
								
								settings.set_dialog_exitApp_native_ads(adsflag);
							}
							
							else if( adsId==206){
								
								settings.set_dialog_genration_video_native_ads(adsflag);
							}
							else if( adsId==207){
								
								settings.set_ActivityEditScreenScreen_activity_native_ads(adsflag);
							}
							
							else if(adsId==208){
								
								settings.set_ActivityAudioGallery_native_ads_1(adsflag);
							}
							
							else if(adsId==1001){
								
								// Row 1001 controls the refresh itself: its flag enables the time
								// check in setQueryFireTime, and its act_Counter becomes the
								// interval in hours.
								settings.set_Query_flag(adsflag);
								settings.set_Query_Time(adscounter);
							}
							
						
						}
					   // Recorded after all rows are applied and only on success, so elapsed time
					   // in setQueryFireTime is measured from the last completed fetch.
					   long curnt=System.currentTimeMillis();
					   settings.set_Query_Fire_Time(curnt);
		        	
		        	}
	       }
	   });

	}
	
}
