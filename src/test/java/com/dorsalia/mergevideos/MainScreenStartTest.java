package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.InputStream;

/** Job 1: the main screen opens through the device parts and counts the outputs in MergedVideos,
 * clears videoseg and copies the silent track to blank.mp3. */
@RunWith(DeviceRunner.class)
public class MainScreenStartTest {

    @Test
    public void myStudioCountsTheTwoOutputs() throws Exception {
        Clips.video("MergedVideos/VidMerge1000.mp4", 1, 160, 120, true);
        Clips.video("MergedVideos/VidMerge2000.mp4", 1, 160, 120, false);
        // Neither an empty file in MergedVideos nor a video elsewhere is an output.
        new File(Environment.getExternalStorageDirectory(), "MergedVideos/VidMerge3000.mp4").createNewFile();
        Clips.video("DCIM/Camera/clip.mp4", 1, 160, 120, true);
        File seg = Clips.video("videoseg/seg1.mp4", 1, 160, 120, true);

        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);

        assertEquals("My Studio (2)", ((TextView) main.findViewById(R.id.myStudioText)).getText().toString());
        // Every launch clears videoseg and copies the silent track to MergedVideos/blank.mp3.
        assertFalse(seg.exists());
        File blank = new File(Environment.getExternalStorageDirectory(), "MergedVideos/blank.mp3");
        assertTrue(blank.exists());
        long rawLength = 0;
        try (InputStream in = main.getResources().openRawResource(R.raw.ffmpeg)) {
            while (in.read() != -1) {
                rawLength++;
            }
        }
        assertEquals(rawLength, blank.length());
    }
}
