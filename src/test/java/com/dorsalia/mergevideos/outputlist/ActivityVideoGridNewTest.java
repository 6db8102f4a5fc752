/*
 * Tests My Studio, the grid of merged outputs that ActivityVideoGridNew shows, through its own
 * buttons. output writes a real clip to MergedVideos and fixes its modification time, openStudio
 * reaches the screen from the main screen, and names reads the video names from the cells laid out
 * at that moment. The tests check newest-first order, the switch from two columns to one and that
 * the choice survives leaving and reopening, deletion behind a confirmation dialog, the empty
 * view, and the intents that play and share send.
 */
package com.dorsalia.mergevideos.outputlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.dorsalia.mergevideos.ActivityMainOptions;
import com.dorsalia.mergevideos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 7, My Studio: ActivityVideoGridNew reached from the main screen's My Studio button. */
@RunWith(DeviceRunner.class)
public class ActivityVideoGridNewTest {

    /** An output in MergedVideos, its time set so the order is known. */
    static File output(String name, double seconds, long modified) {
        File f = Clips.video("MergedVideos/" + name, seconds, 160, 120, true);
        // setLastModified reports failure by returning false, so it is asserted; without the
        // backdated time the expected order would not hold.
        assertTrue(f.setLastModified(modified));
        return f;
    }

    /** The main screen, then its My Studio button, as a user goes. */
    static ActivityVideoGridNew openStudio() {
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
        main.findViewById(R.id.btnStudio).performClick();
        Device.idle();
        return Device.top(ActivityVideoGridNew.class);
    }

    static GridView grid(ActivityVideoGridNew studio) {
        return (GridView) studio.findViewById(R.id.simpleListview);
    }

    /** The names the shown rows or cells carry, top to bottom. */
    static List<String> names(GridView grid) {
        List<String> names = new ArrayList<String>();
        // Only child views that exist are read, so names covers the cells laid out, not every
        // adapter item.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.videoname)).getText().toString());
        }
        return names;
    }

    @Test
    public void listsOutputsNewestFirstAndTheViewButtonSwitchesAndKeepsTheChoice() {
        long now = System.currentTimeMillis();
        // This output is a minute older than the other, so VidMerge2000 must come first.
        output("VidMerge1000.mp4", 1, now - 60000);
        output("VidMerge2000.mp4", 1, now);
        ActivityVideoGridNew studio = openStudio();

        GridView grid = grid(studio);
        // The screen starts with two columns; btnView switches it to one.
        assertEquals(2, grid.getNumColumns());
        assertEquals(Arrays.asList("VidMerge2000.mp4", "VidMerge1000.mp4"), names(grid));

        studio.findViewById(R.id.btnView).performClick();
        Device.idle();
        assertEquals(1, grid.getNumColumns());
        assertEquals(Arrays.asList("VidMerge2000.mp4", "VidMerge1000.mp4"), names(grid));

        // Leave My Studio and open it again: the list stays.
        studio.findViewById(R.id.btnFinish).performClick();
        Device.idle();
        Device.top(ActivityMainOptions.class).findViewById(R.id.btnStudio).performClick();
        Device.idle();
        ActivityVideoGridNew again = Device.top(ActivityVideoGridNew.class);
        // A new activity instance opens, so the one-column choice has to be kept outside the old
        // instance.
        assertTrue(again != studio);
        assertEquals(1, grid(again).getNumColumns());
    }

    @Test
    public void deleteAsksFirstAndOnOkTheVideoLeavesStorageAndList() {
        long now = System.currentTimeMillis();
        File older = output("VidMerge1000.mp4", 1, now - 60000);
        File newer = output("VidMerge2000.mp4", 1, now);
        final ActivityVideoGridNew studio = openStudio();
        // Cell 0 is the newest output, VidMerge2000.
        View newest = grid(studio).getChildAt(0);

        newest.findViewById(R.id.btnDeleteVideo).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to delete this video?", shadowOf(ask).getMessage().toString());
        // The negative button cancels: the file and both rows stay.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertTrue(newer.exists());
        assertEquals(2, names(grid(studio)).size());

        newest.findViewById(R.id.btnDeleteVideo).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the list to shrink to the older output rather than checking at once, then
        // verifies the files on storage.
        assertTrue(Device.waitFor(() -> names(grid(studio)).equals(Arrays.asList("VidMerge1000.mp4")), 20000));
        assertFalse(newer.exists());
        assertTrue(older.exists());
    }

    @Test
    public void withNoOutputTheEmptyViewShows() throws Exception {
        // Videos elsewhere and an empty file in MergedVideos are not outputs.
        Clips.video("DCIM/Camera/clip.mp4", 1, 160, 120, true);
        File merged = new File(Environment.getExternalStorageDirectory(), "MergedVideos");
        merged.mkdirs();
        // An empty file with an output's name does not count as an output.
        assertTrue(new File(merged, "VidMerge5.mp4").createNewFile());
        ActivityVideoGridNew studio = openStudio();

        assertEquals(View.VISIBLE, studio.findViewById(R.id.emptyView).getVisibility());
        // With no outputs the grid is hidden and the empty view is shown instead.
        assertEquals(View.GONE, grid(studio).getVisibility());
    }

    @Test
    public void playAndShareSendTheirIntents() {
        File video = output("VidMerge1000.mp4", 1, System.currentTimeMillis());
        ActivityVideoGridNew studio = openStudio();
        View cell = grid(studio).getChildAt(0);

        cell.findViewById(R.id.btnPlayVideo).performClick();
        Intent play = Device.lastStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(video), play.getData());
        assertEquals("video/*", play.getType());

        cell.findViewById(R.id.btnShareVideo).performClick();
        Intent chooser = Device.lastStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
