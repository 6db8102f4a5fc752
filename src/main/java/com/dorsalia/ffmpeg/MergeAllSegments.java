package com.dorsalia.ffmpeg;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;

/*
 * Service that merges the selected video segments. The lifecycle callbacks read the intent
 * extras and set the transition flags before starting the merge.
 */
public class MergeAllSegments extends Service {

    public static String outputpath = "";
    static List<Integer> counter = new ArrayList<Integer>();
    static List<String> list = new ArrayList<String>();
    static List<String> list_sameHieght_width = new ArrayList<String>();
    static int height;
    static int width;
    public static String finalaudiopath = "";
    public static int counter_of_selected_video = 0;
    static int flag = 0;
    static int flagForlandscape = 0;
    public static String landscapevideoandpotraitvideo = "";
    public static String PotraitVideo = "";
    public static int potraitcheck = 0;
    public static int landscapecheck = 0;
    public static long totaltime = 0;
    public static String Totaltime = "";
    static int checkForSameExtension = 0;
    public static String extension = "";


    /**
     * Binding is not supported, so this service is only ever started.
     */
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Fields are static and outlive each start, so this count is reset before every merge.
        potraitcheck = 0;
        list = intent.getStringArrayListExtra("list");
        outputpath = intent.getStringExtra("outputpath");

        String transitionFlag = intent.getStringExtra("transitionflag");
        // A missing extra leaves all six transition flags as the previous start left them.
        if (transitionFlag != null) {
            // A known value sets only its own flag and never clears the others, so earlier flags
            // can stay true.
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
            } else {
                faidin_flag = false;
                Right_to_left_transtion_flag = false;
                Left_to_right_transtion_flag = false;
                Top_to_bottem_transtion_flag = false;
                Bottem_to_Top_transtion_flag = false;
                Diagonal_transition_flag = false;


            }
        }

        // Any exception from the merge is discarded and the start still completes normally.
        try {
            mergeAllsegments(list, this);
        } catch (Exception e) {
        }


        // If the process is killed, the system will not recreate this service unless start intents
        // are pending.
        return START_NOT_STICKY;
    }


    /**
     * These flags are shared by every instance and every start within the process.
     */
    public static boolean faidin_flag = false;
    public static boolean Right_to_left_transtion_flag = false;
    public static boolean Left_to_right_transtion_flag = false;
    public static boolean Top_to_bottem_transtion_flag = false;
    public static boolean Bottem_to_Top_transtion_flag = false;
    public static boolean Diagonal_transition_flag = false;
    public static int scaled_flag = 1000;
    public static int outputflag = 50;
    public static int fadeinflag = 200;
    public static int counter_forground_video = 7000;
    public static int counter_background_video = 9000;
    public static int counter_out_video = 11000;
    public static int counter_transpose_video = 44000;
    public static int transition_scale = 50000;
    public static int check_for_same_height_width = 1;
    public static int same_Width_Height =1;
}
