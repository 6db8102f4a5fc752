/*
 * Exercises the gallery opened by the main screen's Gallery button. NavigationActivity first fills
 * its grid with one BucketEntry per folder holding videos. A click on one of these swaps the same
 * grid to that folder's video paths, and a click on a path either closes the gallery and starts
 * ActivityEditSegmentsNew with it, or starts no editor. Files are written under external storage
 * through Clips before the main screen is launched, and results are read from the intents Device
 * records and the latest toast.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.dorsalia.mergevideos.medialibraryvideo.BucketEntry;
import com.dorsalia.mergevideos.medialibraryvideo.NavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Job 2: the Gallery button, its albums, one album's videos, and the pick handed back. */
@RunWith(DeviceRunner.class)
public class GalleryPickTest {

    /**
     * Returns the gallery started by the Gallery click; both pick and the tests reuse it.
     */
    private static NavigationActivity openGallery(ActivityMainOptions main) {
        main.findViewById(R.id.btnGallery).performClick();
        Device.idle();
        return Device.top(NavigationActivity.class);
    }

    private static int albumIndex(GridView grid, String name) {
        // Looks albums up by bucket name rather than by position, so the tests don't depend on the
        // order albums are listed in; fails the test when no album has that name.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((BucketEntry) grid.getAdapter().getItem(i)).bucketName)) {
                return i;
            }
        }
        throw new AssertionError("no album " + name);
    }

    /** Opens the gallery from the main screen, the named album, and picks its first video. */
    private static NavigationActivity pick(ActivityMainOptions main, String album) {
        NavigationActivity gallery = openGallery(main);
        GridView grid = (GridView) gallery.findViewById(R.id.navigationGrid);
        // The first click swaps the grid to the album's videos, and the second picks the video at
        // position 0 of that list.
        grid.performItemClick(null, albumIndex(grid, album), 0);
        grid.performItemClick(null, 0, 0);
        Device.idle();
        return gallery;
    }

    private static Intent editorIntent() {
        // Scans every recorded start and returns the first one aimed at ActivityEditSegmentsNew,
        // or null when there is none.
        for (Intent intent : Device.started()) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ActivityEditSegmentsNew.class.getName())) {
                return intent;
            }
        }
        return null;
    }

    private static boolean hasThumbnail(View cell) {
        Drawable d = ((ImageView) cell.findViewById(R.id.navigationThumb)).getDrawable();
        // A cell counts as loaded only when its thumbnail view holds a BitmapDrawable that has a
        // bitmap; a drawable of any other type fails.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
    }

    @Test
    public void pickFromAnAlbumOpensTheEditorWithThatPath() {
        // trip and beach share the Holiday folder and dance sits alone in Party, so three videos
        // make two albums.
        File trip = Clips.video("Movies/Holiday/trip.mp4", 3, 320, 240, true);
        File beach = Clips.video("Movies/Holiday/beach.mp4", 2, 320, 240, true);
        Clips.video("DCIM/Party/dance.mp4", 3, 320, 240, false);
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);

        final NavigationActivity gallery = openGallery(main);
        final GridView grid = (GridView) gallery.findViewById(R.id.navigationGrid);
        assertEquals(2, grid.getAdapter().getCount());
        int holiday = albumIndex(grid, "Holiday");
        // Called only for its check: it fails the test if Party is missing.
        albumIndex(grid, "Party");
        // Album cells get their thumbnails through the background loader and the shared cache.
        assertTrue(Device.waitFor(() -> grid.getChildCount() == 2
                && hasThumbnail(grid.getChildAt(0)) && hasThumbnail(grid.getChildAt(1)), 30000));

        grid.performItemClick(null, holiday, 0);
        // The same grid now holds the two Holiday paths; their order isn't fixed, so both are
        // checked by membership.
        assertEquals(2, grid.getAdapter().getCount());
        List<Object> videos = Arrays.asList(grid.getAdapter().getItem(0), grid.getAdapter().getItem(1));
        assertTrue(videos.contains(trip.getAbsolutePath()) && videos.contains(beach.getAbsolutePath()));
        // Back from an album returns to the albums.
        gallery.onBackPressed();
        Device.idle();
        // Back inside an album must not close the gallery.
        assertFalse(gallery.isFinishing());
        assertEquals(2, grid.getAdapter().getCount());

        grid.performItemClick(null, holiday, 0);
        // Reuses trip's index from the list read earlier, which relies on the album listing its
        // videos in the same order when reopened.
        grid.performItemClick(null, videos.indexOf(trip.getAbsolutePath()), 0);
        Device.idle();
        // A valid pick closes the gallery and passes the absolute path under the videouripath
        // extra.
        assertTrue(gallery.isDestroyed());
        Intent editor = editorIntent();
        assertEquals(trip.getAbsolutePath(), editor.getStringExtra("videouripath"));
    }

    @Test
    public void shortOrUnreadablePicksOpenNoEditorAndBackFromAlbumsCancels() throws Exception {
        // A 1.4-second clip and a text file named .mp4 each sit in a folder of their own, giving
        // the albums Short and Broken.
        Clips.video("Movies/Short/short.mp4", 1.4, 320, 240, true);
        File broken = new File(Environment.getExternalStorageDirectory(), "Movies/Broken/broken.mp4");
        broken.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a video".getBytes());
        out.close();
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);

        pick(main, "Short");
        assertNull(editorIntent());
        // The short clip starts no editor and shows no unsupported message; that message is
        // expected only for the unreadable file below.
        assertNotEquals("Selected video not supported.", ShadowToast.getTextOfLatestToast());

        pick(main, "Broken");
        assertNull(editorIntent());
        assertEquals("Selected video not supported.", ShadowToast.getTextOfLatestToast());

        NavigationActivity gallery = openGallery(main);
        // Back at the album list, unlike Back inside an album, finishes the gallery with
        // RESULT_CANCELED.
        gallery.onBackPressed();
        Device.idle();
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gallery).getResultCode());
    }
}
