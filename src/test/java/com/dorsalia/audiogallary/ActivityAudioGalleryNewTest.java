package com.dorsalia.audiogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.dorsalia.ffmpeg.AddVideoToAudioWithRepeatingmode;
import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.outputlist.ActivityVideoGridNew;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Job 8, add music: from an output in My Studio to a new output with the song under it. */
@RunWith(DeviceRunner.class)
public class ActivityAudioGalleryNewTest {

    /** Main screen, My Studio, then the add-music button of its first output. */
    static ActivityAudioGalleryNew openAddMusic() {
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
        main.findViewById(R.id.btnStudio).performClick();
        Device.idle();
        ActivityVideoGridNew studio = Device.top(ActivityVideoGridNew.class);
        GridView grid = (GridView) studio.findViewById(R.id.simpleListview);
        grid.getChildAt(0).findViewById(R.id.btnAddMusic).performClick();
        Device.idle();
        return Device.top(ActivityAudioGalleryNew.class);
    }

    /** The mp4 files in MergedVideos other than the given input. */
    static List<File> newOutputs(File input) {
        List<File> outputs = new ArrayList<File>();
        for (File f : input.getParentFile().listFiles()) {
            if (f.getName().endsWith(".mp4") && !f.equals(input))
                outputs.add(f);
        }
        return outputs;
    }

    /** Waits for the job's services to end, then gives the one new output. */
    static File awaitOutput(final File input) {
        assertTrue(Device.waitFor(() -> newOutputs(input).size() == 1
                && Device.service(ServiceCallFmmpeg.class) == null
                && Device.service(AddVideoToAudioWithRepeatingmode.class) == null, 90000));
        return newOutputs(input).get(0);
    }

    /** The list position of the song with this title (the main screen's blank.mp3 is listed too). */
    static int song(String title) {
        for (int i = 0; i < UtilFunctions.SONGS_LIST.size(); i++) {
            if (title.equals(UtilFunctions.SONGS_LIST.get(i).toString()))
                return i;
        }
        throw new AssertionError(title + " is not listed");
    }

    static String meta(File f, int key) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        r.setDataSource(f.getAbsolutePath());
        return r.extractMetadata(key);
    }

    @Test
    public void aShortSongIsRepeatedUnderTheWholeVideo() {
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 5, 160, 120, true);
        Clips.audio("Music/tune.mp3", 2);
        ActivityAudioGalleryNew gallery = openAddMusic();

        ListView songs = gallery.videoList;
        int tune = song("tune");
        View row = songs.getChildAt(tune);
        assertEquals("tune", ((TextView) row.findViewById(R.id.videoname)).getText().toString());
        assertEquals("0:02", ((TextView) row.findViewById(R.id.videosize)).getText().toString());
        View ok = gallery.findViewById(R.id.btnDone);
        assertEquals(View.GONE, ok.getVisibility());

        shadowOf(songs).performItemClick(tune);
        assertTrue(gallery.playflag);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();

        File out = awaitOutput(video);
        assertEquals(5000, Long.parseLong(meta(out, MediaMetadataRetriever.METADATA_KEY_DURATION)), 300);
        assertEquals("yes", meta(out, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
    }

    @Test
    public void aSongLongerThanTheVideoIsCut() {
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 3, 160, 120, false);
        Clips.audio("Music/long.mp3", 8);
        ActivityAudioGalleryNew gallery = openAddMusic();

        shadowOf(gallery.videoList).performItemClick(song("long"));
        gallery.findViewById(R.id.btnDone).performClick();

        File out = awaitOutput(video);
        assertEquals(3000, Long.parseLong(meta(out, MediaMetadataRetriever.METADATA_KEY_DURATION)), 300);
        assertEquals("yes", meta(out, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
    }

    @Test
    public void cancelStartsNothing() {
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 1, 160, 120, true);
        Clips.audio("Music/tune.mp3", 2);
        ActivityAudioGalleryNew gallery = openAddMusic();

        shadowOf(gallery.videoList).performItemClick(song("tune"));
        gallery.findViewById(R.id.btnCancel).performClick();
        Device.idle();

        assertTrue(gallery.isFinishing());
        assertNull(Device.service(ServiceCallFmmpeg.class));
        assertEquals(0, newOutputs(video).size());
    }
}
