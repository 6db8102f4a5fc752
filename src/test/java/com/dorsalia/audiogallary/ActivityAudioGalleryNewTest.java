/*
 * Drives the add-music flow end to end on real media made with ffmpeg. Each test builds a clip
 * under MergedVideos and a song under Music, goes from the main screen to My Studio, presses the
 * add-music button on the cell whose name matches the clip, picks a song in the gallery, then
 * presses Done or Cancel. Success is judged by polling that folder for new mp4 files while the
 * ffmpeg services are still running, then reading each output's duration and audio flag with
 * MediaMetadataRetriever. addMusic also serves a second job, because after a job the studio grid
 * is expected to be on top again.
 */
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 8, add music: from an output in My Studio to a new output with the song under it. */
@RunWith(DeviceRunner.class)
public class ActivityAudioGalleryNewTest {

    /** Main screen, My Studio, then the add-music button of the video's cell. */
    static ActivityAudioGalleryNew openAddMusic(File video) {
        // Idling lets the studio screen finish starting before its grid is read.
        Device.launch(ActivityMainOptions.class).findViewById(R.id.btnStudio).performClick();
        Device.idle();
        return addMusic(video);
    }

    static ActivityAudioGalleryNew addMusic(File video) {
        // Only the grid's current children are searched, so the clip's cell must already be laid
        // out.
        GridView grid = (GridView) Device.top(ActivityVideoGridNew.class).findViewById(R.id.simpleListview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The cell's name text is compared with the full file name, for example
            // "VidMerge1000.mp4".
            if (video.getName().equals(((TextView) cell.findViewById(R.id.videoname)).getText().toString()))
                cell.findViewById(R.id.btnAddMusic).performClick();
        }
        Device.idle();
        return Device.top(ActivityAudioGalleryNew.class);
    }

    /** The mp4 files in MergedVideos other than the given input. */
    static List<File> newOutputs(File input) {
        List<File> outputs = new ArrayList<File>();
        for (File f : input.getParentFile().listFiles()) {
            // Excluding the input means the count equals the number of outputs the jobs have made.
            if (f.getName().endsWith(".mp4") && !f.equals(input))
                outputs.add(f);
        }
        return outputs;
    }

    /** Waits for the job's services to end with n new outputs, then gives the newest. */
    static File awaitOutput(final File input, final int n) {
        // The count must be exactly n and both services must have stopped, so an output still
        // being written is not taken; the wait gives up after 90 seconds.
        assertTrue(Device.waitFor(() -> newOutputs(input).size() == n
                && Device.service(ServiceCallFmmpeg.class) == null
                && Device.service(AddVideoToAudioWithRepeatingmode.class) == null, 90000));
        List<File> outputs = newOutputs(input);
        // Sorting compares path names, and the last entry is taken as the n-th output.
        Collections.sort(outputs);
        return outputs.get(n - 1);
    }

    static long duration(File f) {
        // The duration comes back as milliseconds in a string.
        return Long.parseLong(meta(f, MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    /** The list position of the song with this title (the main screen's blank.mp3 is listed too). */
    static int song(String title) {
        // The index found here serves both as the row's child index and as the click position.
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
    public void aShortSongIsRepeatedUnderTheWholeVideoJobAfterJob() {
        // The clip has no sound track, so a "yes" for audio later can only come from the added
        // song.
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 5, 160, 120, false);
        // A 2-second song under a 5-second video has to play 2.5 times.
        Clips.audio("Music/tune.mp3", 2);
        ActivityAudioGalleryNew gallery = openAddMusic(video);

        ListView songs = gallery.audioList;
        int tune = song("tune");
        // Taking the child by list position assumes every row from the first one up to this row is
        // on screen.
        View row = songs.getChildAt(tune);
        assertEquals("tune", ((TextView) row.findViewById(R.id.videoname)).getText().toString());
        // The song's 2-second length shows as m:ss.
        assertEquals("0:02", ((TextView) row.findViewById(R.id.videosize)).getText().toString());
        View ok = gallery.findViewById(R.id.btnDone);
        // Done stays hidden until a song is picked.
        assertEquals(View.GONE, ok.getVisibility());

        shadowOf(songs).performItemClick(tune);
        assertTrue(gallery.playflag);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();

        File out = awaitOutput(video, 1);
        // Allowing 300 ms either way, the output must last as long as the video, not the 2-second
        // song.
        assertEquals(5000, duration(out), 300);
        assertEquals("yes", meta(out, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));

        // A second job in the same session repeats the song afresh.
        ActivityAudioGalleryNew again = addMusic(video);
        shadowOf(again.audioList).performItemClick(song("tune"));
        again.findViewById(R.id.btnDone).performClick();
        // The second job's output is the second new file, so n is 2.
        assertEquals(5000, duration(awaitOutput(video, 2)), 300);
    }

    @Test
    public void aSongLongerThanTheVideoIsCut() {
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 3, 160, 120, false);
        Clips.audio("Music/long.mp3", 8);
        ActivityAudioGalleryNew gallery = openAddMusic(video);

        shadowOf(gallery.audioList).performItemClick(song("long"));
        gallery.findViewById(R.id.btnDone).performClick();

        File out = awaitOutput(video, 1);
        // The 8-second song is cut to the 3-second video.
        assertEquals(3000, duration(out), 300);
        assertEquals("yes", meta(out, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
    }

    @Test
    public void aSongThePlayerCantOpenEndsTheJobWithAnError() throws Exception {
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 3, 160, 120, false);
        // Two levels up from the clip is the external storage root, so the song lands in Music
        // next to MergedVideos.
        File broken = new File(video.getParentFile().getParentFile(), "Music/broken.mp3");
        broken.getParentFile().mkdirs();
        // Three bytes are not a playable mp3.
        java.nio.file.Files.write(broken.toPath(), new byte[] {1, 2, 3});
        ActivityAudioGalleryNew gallery = openAddMusic(video);

        shadowOf(gallery.audioList).performItemClick(song("broken"));
        gallery.findViewById(R.id.btnDone).performClick();

        // Only the ffmpeg service is awaited here, for up to 20 seconds.
        assertTrue(Device.waitFor(() -> Device.service(ServiceCallFmmpeg.class) == null, 20000));
        assertEquals("Processing Error. Pl. Retry", ShadowToast.getTextOfLatestToast());
        assertEquals(0, newOutputs(video).size());
    }

    @Test
    public void cancelStartsNothing() {
        // This clip has its own sound track and lasts 1 second.
        File video = Clips.video("MergedVideos/VidMerge1000.mp4", 1, 160, 120, true);
        Clips.audio("Music/tune.mp3", 2);
        ActivityAudioGalleryNew gallery = openAddMusic(video);

        shadowOf(gallery.audioList).performItemClick(song("tune"));
        gallery.findViewById(R.id.btnCancel).performClick();
        Device.idle();

        // Cancel must close the gallery without starting a job or writing a file.
        assertTrue(gallery.isFinishing());
        assertNull(Device.service(ServiceCallFmmpeg.class));
        assertEquals(0, newOutputs(video).size());
    }
}
