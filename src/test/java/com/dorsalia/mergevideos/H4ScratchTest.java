package com.dorsalia.mergevideos;

import android.content.Intent;
import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import java.io.File;

@RunWith(DeviceRunner.class)
public class H4ScratchTest {
    @Test
    public void scratch() {
        File clip = Clips.video("Movies/walk.mp4", 2, 320, 240, true);
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
        ActivityEditSegmentsNew editor = Device.launch(ActivityEditSegmentsNew.class,
                new Intent().putExtra("videouripath", clip.getAbsolutePath()));
        System.out.println("H4 started=" + Device.started());
        System.out.println("H4 cutter=" + Device.top(ActivitySegmentCreaterNew.class) + " editor finishing=" + editor.isFinishing());
        ActivitySegmentCreaterNew c = ActivitySegmentCreaterNew.context;
        c.findViewById(R.id.btnOk).performClick();
        for (int i = 0; i < 30; i++) {
            Device.waitFor(() -> false, 1000);
            System.out.println("H4 t=" + i + " list=" + ActivityEditSegmentsNew.DeletedOrSwipeList + " svc=" + Device.service(com.dorsalia.ffmpeg.ServiceCallFmmpeg.class) + " flag=" + Settings.getSettings(main).getSuccessFlagVideo() + " seg=" + java.util.Arrays.toString(new File(android.os.Environment.getExternalStorageDirectory(), "videoseg").list()));
        }
        System.out.println("H4 ctx=" + c + " fin=" + (c == null ? null : c.isFinishing()) + " max=" + (c == null ? 0 : c.maxtime));
    }
}
