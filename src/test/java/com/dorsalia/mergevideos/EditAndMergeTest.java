/*
 * Drives the segment editor and its merge through the app's own screens and checks the merged
 * files by their length and the colour of chosen frames. Solid-colour clips are made with the
 * host's ffmpeg, so each frame shows which clip it came from. editorWith fills the editor's static
 * listinfo and DeletedOrSwipeList in step and builds the grid from them; merge presses Done, picks
 * a transition and Ok, and awaitOutput waits for a VidMerge file in MergedVideos, the service gone
 * and the progress screen closed. ServiceCallFmmpeg.listcounter is static and is reset before each
 * test, because the tests share one process.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.animoto.android.views.DraggableGridView;
import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.ffmpeg.progressShowActivity;
import com.dorsalia.mergevideos.medialibraryvideo.BucketEntry;
import com.dorsalia.mergevideos.medialibraryvideo.NavigationActivity;
import com.dorsalia.mergevideos.outputlist.ActivityVideoGridNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 5 and 6: the segment grid, and Done merging its segments with a transition. */
@RunWith(DeviceRunner.class)
public class EditAndMergeTest {

    /**
     * Upper bound for a merge or cut to end; the waits return as soon as their condition holds.
     */
    private static final long MERGE_MS = 120000;

    @Before
    public void setUp() {
        // Earlier tests ran in this process.
        ServiceCallFmmpeg.listcounter = 0;
    }

    /** A clip of one plain colour, with a tone: the merged frames show which clip they came from. */
    private static File colourClip(String path, String colour, int w, int h) throws Exception {
        // The path is taken under external storage, and its folder is made first so ffmpeg can
        // write there.
        File out = new File(Environment.getExternalStorageDirectory(), path);
        out.getParentFile().mkdirs();
        // Two seconds of one colour at 25 fps with a sine tone; -shortest stops at the shorter
        // input, and -y overwrites a clip left by an earlier test.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "color=c=" + colour + ":size=" + w + "x" + h + ":rate=25", "-f", "lavfi", "-i", "sine",
                "-t", "2", "-shortest", "-pix_fmt", "yuv420p", "-y", out.getAbsolutePath())
                .redirectErrorStream(true).start();
        // The output is drained before waitFor so the process cannot stall on a full pipe; exit
        // code 0 is required.
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** The clip tagged as turned half round, as a phone held upside down records. */
    private static File turned(File clip) throws Exception {
        File out = new File(clip.getParent(), "turned-" + clip.getName());
        // A stream copy leaves the frames as they are and only tags the first video stream as
        // rotated 180, written beside the source as turned-<name>.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", clip.getAbsolutePath(), "-c", "copy",
                "-metadata:s:v:0", "rotate=180", "-y", out.getAbsolutePath()).redirectErrorStream(true).start();
        p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    /** The editor holding these clips as its segments, as the cutter leaves them. */
    private static ActivityEditSegmentsNew editorWith(File... clips) {
        // Opening the editor also puts the cutter over it; that cutter is closed and idled away so
        // the grid can be set up directly.
        ActivityEditSegmentsNew editor = Device.launch(ActivityEditSegmentsNew.class,
                new Intent().putExtra("videouripath", clips[0].getAbsolutePath()));
        Device.top(ActivitySegmentCreaterNew.class).finish();
        Device.idle();
        for (File clip : clips) {
            // A blank 100x100 ARGB bitmap starts fully transparent, which the copy-label test
            // relies on.
            Bitmap thumb = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            ActivityEditSegmentsNew.listinfo.add(new CustomListCutInfo(0, 2000, thumb, clip.getAbsolutePath(), 2000, "Segment"));
            // Each clip goes into both static lists at the same position, so the grid and the
            // merge list agree before initGrid reads them.
            ActivityEditSegmentsNew.DeletedOrSwipeList.add(clip.getAbsolutePath());
        }
        editor.initGrid();
        Device.idle();
        return editor;
    }

    private static List<File> outputs() {
        List<File> found = new ArrayList<File>();
        // listFiles gives null while MergedVideos does not exist yet, which is read as no outputs.
        File[] files = new File(Environment.getExternalStorageDirectory(), "MergedVideos").listFiles();
        for (File f : files == null ? new File[0] : files) {
            // Only names such as VidMerge12.mp4 count; other files in the folder are ignored.
            if (f.getName().matches("VidMerge\\d+\\.\\w+")) {
                found.add(f);
            }
        }
        return found;
    }

    /** Waits until the job has ended: its output written, the services stopped, the progress screen closed. */
    private static File awaitOutput(final int count) {
        // All three must hold at once: a file can appear before the services stop or the progress
        // screen closes.
        assertTrue("merge did not end", Device.waitFor(() -> outputs().size() == count
                && Device.service(ServiceCallFmmpeg.class) == null
                && Device.top(progressShowActivity.class) == null, MERGE_MS));
        File newest = null;
        for (File f : outputs()) {
            // With several outputs, the greatest name in plain string order is returned.
            if (newest == null || f.getName().compareTo(newest.getName()) > 0) {
                newest = f;
            }
        }
        return newest;
    }

    /** Done, the transition picked in the dialog, Ok; returns the output. */
    private static File merge(ActivityEditSegmentsNew editor, int transition, int count) {
        // The transition dialog is taken as the latest dialog; a transition id and Ok are clicked
        // on it, in that order.
        editor.findViewById(R.id.btnDone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(transition).performClick();
        dialog.findViewById(R.id.ok).performClick();
        Device.idle();
        return awaitOutput(count);
    }

    private static double seconds(File video) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        r.setDataSource(video.getAbsolutePath());
        // Duration comes back in milliseconds, e.g. "4020" gives 4.02 s.
        return Long.parseLong(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0;
    }

    private static Bitmap frame(File video, double at) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        r.setDataSource(video.getAbsolutePath());
        // Seconds are turned into microseconds, e.g. 3.5 gives 3,500,000; OPTION_CLOSEST asks for
        // the frame nearest that time, not the nearest sync frame.
        return r.getFrameAtTime((long) (at * 1000000), MediaMetadataRetriever.OPTION_CLOSEST);
    }

    /** The colour in the middle of the frame at that time: 'r', 'b' or '?'. */
    private static char colourAt(File video, double at) {
        return colourAt(video, at, 0.5, 0.5);
    }

    /** The colour at that fraction of the frame's width and height. */
    private static char colourAt(File video, double at, double x, double y) {
        Bitmap f = frame(video, at);
        int c = f.getPixel((int) (f.getWidth() * x), (int) (f.getHeight() * y));
        // Thresholds leave room for colour loss in encoding: a pure red pixel (255,0,0) gives 'r',
        // while black (0,0,0) or a blend such as (128,0,128) gives '?'.
        if (Color.red(c) > 150 && Color.blue(c) < 100) {
            return 'r';
        }
        if (Color.blue(c) > 150 && Color.red(c) < 100) {
            return 'b';
        }
        return '?';
    }

    private static boolean started(Class<?> cls) {
        for (Intent intent : Device.started()) {
            // Intents without a component, such as implicit ones, are skipped.
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    /** A long press on one cell, a drag and a drop on another. */
    private static void drag(DraggableGridView grid, int from, int to) {
        // A grid that was never laid out has zero-size cells; it is measured at 1080 px wide with
        // free height and laid out so cell centres are real.
        if (grid.getChildAt(0).getWidth() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        }
        View a = grid.getChildAt(from);
        View b = grid.getChildAt(to);
        float ax = a.getLeft() + a.getWidth() / 2f, ay = a.getTop() + a.getHeight() / 2f;
        float bx = b.getLeft() + b.getWidth() / 2f, by = b.getTop() + b.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The move is timed past the long-press timeout, so the press has been held long enough
        // before the drag starts.
        long held = down + ViewConfiguration.getLongPressTimeout() + 100;
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, ax, ay, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, held, MotionEvent.ACTION_MOVE, bx, by, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, held + 50, MotionEvent.ACTION_UP, bx, by, 0));
    }

    @Test
    public void twoSegmentsCutAndMergedWithNoTransitionMakeOneOutputOfTheirSum() {
        File clip = Clips.video("Movies/walk.mp4", 2, 320, 240, true);
        ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
        ActivityEditSegmentsNew editor = Device.launch(ActivityEditSegmentsNew.class,
                new Intent().putExtra("videouripath", clip.getAbsolutePath()));
        final ActivitySegmentCreaterNew cutter = Device.top(ActivitySegmentCreaterNew.class);
        for (int n = 1; n <= 2; n++) {
            final int size = n;
            // Each cut waits for the cutter to have a duration, then Ok cuts its default range of
            // the 2 s clip.
            assertTrue("prepared", Device.waitFor(() -> cutter.maxtime > 0, 60000));
            cutter.findViewById(R.id.btnOk).performClick();
            // A cut is done only when the list has grown to n and the service has stopped, so the
            // next Ok does not overlap it.
            assertTrue("cut " + n, Device.waitFor(() -> ActivityEditSegmentsNew.DeletedOrSwipeList.size() == size
                    && Device.service(ServiceCallFmmpeg.class) == null, MERGE_MS));
        }
        cutter.findViewById(R.id.btnDone).performClick();
        Device.idle();
        assertEquals(2, ((DraggableGridView) editor.findViewById(R.id.ThumbnailGrid)).getChildCount());

        File out = merge(editor, R.id.none, 1);
        Device.idle();

        assertTrue(out.getName().matches("VidMerge\\d+\\.mp4"));
        // Two 2 s segments joined with no transition should give about 4 s.
        assertEquals(4.0, seconds(out), 0.3);
        assertTrue(started(progressShowActivity.class));
        assertTrue(started(ActivityVideoGridNew.class));
        assertNull(Device.top(progressShowActivity.class));
        // The main screen's count shows the single merged output.
        assertEquals("My Studio (1)", ((TextView) main.findViewById(R.id.myStudioText)).getText().toString());
    }

    @Test
    public void fadeThenASlideEachGiveTheSumWithBothClipsInOrder() throws Exception {
        File red = colourClip("Movies/red.mp4", "red", 320, 240);
        File blue = colourClip("Movies/blue.mp4", "blue", 320, 240);
        Device.launch(ActivityMainOptions.class);

        // Two merges in one process: the second must not carry the first one's graph or transition.
        File faded = merge(editorWith(red, blue), R.id.fade, 1);
        // A new editor for the second merge; the first output stays, so two outputs are now
        // awaited.
        File slid = merge(editorWith(red, blue), R.id.left, 2);

        for (File out : Arrays.asList(faded, slid)) {
            assertEquals(out.getName(), 4.0, seconds(out), 0.3);
            assertEquals(320, frame(out, 0.5).getWidth());
            // Half a second in is still wholly the first clip, and 3.5 s wholly the second,
            // whatever the transition.
            assertEquals(out.getName(), 'r', colourAt(out, 0.5));
            assertEquals(out.getName(), 'b', colourAt(out, 3.5));
        }
        // Each its own transition: the second clip fades in from black; the first still shows
        // while the second slides in.
        assertEquals('?', colourAt(faded, 2.1));
        assertEquals('r', colourAt(slid, 2.2));
    }

    @Test
    public void turnedClipsOfTwoSizesSlideTheFirstOffTheSecond() throws Exception {
        File red = turned(colourClip("Movies/red.mp4", "red", 320, 180));
        File blue = turned(colourClip("Movies/blue.mp4", "blue", 640, 360));
        Device.launch(ActivityMainOptions.class);

        // Half a second into the second clip the first still covers the lower left quarter.
        File out = merge(editorWith(red, blue), R.id.right, 1);
        // The point at a quarter of the width and three quarters of the height lies in the part of
        // the frame the first clip still covers half a second in.
        assertEquals('r', colourAt(out, 2.5, 0.25, 0.75));
        assertEquals('b', colourAt(out, 3.5, 0.25, 0.75));
    }

    @Test
    public void segmentsOfTwoSizesMergeIntoTheSquareFrame() throws Exception {
        File small = colourClip("Movies/small.mp4", "red", 320, 240);
        File wide = colourClip("Movies/wide.mp4", "blue", 640, 360);
        Device.launch(ActivityMainOptions.class);

        File out = merge(editorWith(small, wide), R.id.none, 1);

        Bitmap f = frame(out, 3.5);
        // A 320x240 and a 640x360 clip both come out in a 480x480 frame, checked in the second
        // clip.
        assertEquals(480, f.getWidth());
        assertEquals(480, f.getHeight());
        assertEquals(4.0, seconds(out), 0.3);
        assertEquals('r', colourAt(out, 0.5));
        assertEquals('b', colourAt(out, 3.5));
    }

    @Test
    public void doneWithNoSegmentSaysSoAndOneSegmentIsCopiedWithItsExtension() throws Exception {
        File clip = colourClip("Movies/one.mov", "red", 320, 240);
        Device.launch(ActivityMainOptions.class);
        ActivityEditSegmentsNew empty = editorWith(clip);
        // Both lists are emptied after setup, so Done finds no segment.
        ActivityEditSegmentsNew.listinfo.clear();
        ActivityEditSegmentsNew.DeletedOrSwipeList.clear();
        empty.findViewById(R.id.btnDone).performClick();
        assertEquals("There are no videos for merging. Pl select some videos", ShadowToast.getTextOfLatestToast());
        assertTrue(outputs().isEmpty());

        ActivityEditSegmentsNew editor = editorWith(clip);
        // With one segment, Done is pressed alone and no transition dialog is used before the
        // output is awaited.
        editor.findViewById(R.id.btnDone).performClick();
        Device.idle();
        File out = awaitOutput(1);

        // The single segment keeps its .mov extension and its 2 s length.
        assertTrue(out.getName(), out.getName().matches("VidMerge\\d+\\.mov"));
        assertEquals(2.0, seconds(out), 0.2);
        assertTrue(started(ActivityVideoGridNew.class));
    }

    @Test
    public void copyDeleteAndDragKeepTheMergeListWithTheGridAndSetTheMergedOrder() throws Exception {
        File red = colourClip("Movies/red.mp4", "red", 320, 240);
        File blue = colourClip("Movies/blue.mp4", "blue", 320, 240);
        Device.launch(ActivityMainOptions.class);
        ActivityEditSegmentsNew editor = editorWith(red, blue);
        DraggableGridView grid = (DraggableGridView) editor.findViewById(R.id.ThumbnailGrid);
        List<String> merged = ActivityEditSegmentsNew.DeletedOrSwipeList;

        editor.findViewById(R.id.copyBtn).performClick();
        // Copy puts a duplicate of the red segment right after it, in the list and in the grid.
        assertEquals(Arrays.asList(red.getAbsolutePath(), red.getAbsolutePath(), blue.getAbsolutePath()), merged);
        assertEquals(3, grid.getChildCount());

        // Delete asks first: No keeps the segment, Yes removes it from the grid and the list.
        editor.findViewById(R.id.deletBtn).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure, you want to delete this Segment?", shadowOf(ask).getMessage().toString());
        // No leaves all three entries in place.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertEquals(3, merged.size());
        editor.findViewById(R.id.deletBtn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertEquals(Arrays.asList(red.getAbsolutePath(), blue.getAbsolutePath()), merged);
        assertEquals(2, grid.getChildCount());

        Device.idle();
        // Dragging cell 0 onto cell 1 swaps them in the merge list and in listinfo alike.
        drag(grid, 0, 1);
        assertEquals(Arrays.asList(blue.getAbsolutePath(), red.getAbsolutePath()), merged);
        assertEquals(blue.getAbsolutePath(), ActivityEditSegmentsNew.listinfo.get(0).getPathInfo());

        File out = merge(editor, R.id.none, 1);
        // The merge follows the dragged order: blue first, then red.
        assertEquals('b', colourAt(out, 0.5));
        assertEquals('r', colourAt(out, 3.5));
    }

    @Test
    public void aMergeThatFailsSaysSoAndTheNextUsesOnlyItsOwnTransition() throws Exception {
        File red = colourClip("Movies/red.mp4", "red", 320, 240);
        File blue = colourClip("Movies/blue.mp4", "blue", 320, 240);
        File broken = new File(red.getParentFile(), "broken.mp4");
        // Three bytes that are no video, so the merge cannot read the second segment.
        java.nio.file.Files.write(broken.toPath(), new byte[] {1, 2, 3});
        Device.launch(ActivityMainOptions.class);

        ActivityEditSegmentsNew editor = editorWith(red, broken);
        editor.findViewById(R.id.btnDone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.fade).performClick();
        dialog.findViewById(R.id.ok).performClick();
        // No output is expected, so only the stopped service and the closed progress screen are
        // waited for.
        assertTrue("merge did not end", Device.waitFor(() -> Device.service(ServiceCallFmmpeg.class) == null
                && Device.top(progressShowActivity.class) == null, 20000));
        assertEquals("Processing Error. Pl. Retry", ShadowToast.getTextOfLatestToast());
        assertTrue(outputs().isEmpty());

        // The failed merge's fade is not carried into this slide.
        assertEquals('r', colourAt(merge(editorWith(red, blue), R.id.left, 1), 2.2));
    }

    @Test
    public void copyBeforeAnySegmentDoesNothing() {
        File clip = Clips.video("Movies/walk.mp4", 2, 320, 240, true);
        ActivityEditSegmentsNew editor = Device.launch(ActivityEditSegmentsNew.class,
                new Intent().putExtra("videouripath", clip.getAbsolutePath()));
        // The cutter is closed before any cut, so the lists hold nothing when Copy is pressed.
        Device.top(ActivitySegmentCreaterNew.class).finish();
        Device.idle();
        editor.findViewById(R.id.copyBtn).performClick();
        assertTrue(ActivityEditSegmentsNew.listinfo.isEmpty());
    }

    /**
     * Native graphics mode gives real pixels, so drawn labels can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aCopyLabelsEachCellOnceAndLeavesTheThumbnailBare() throws Exception {
        File red = colourClip("Movies/red.mp4", "red", 320, 240);
        ActivityEditSegmentsNew editor = editorWith(red);
        DraggableGridView grid = (DraggableGridView) editor.findViewById(R.id.ThumbnailGrid);
        // The pixel near the bottom-left corner of the first cell's image is read before the copy
        // and must not be transparent.
        int band = ((BitmapDrawable) ((ImageView) grid.getChildAt(0)).getDrawable()).getBitmap().getPixel(1, 99);
        editor.findViewById(R.id.copyBtn).performClick();
        assertTrue(Color.alpha(band) > 0);
        // The copied cell shows the same pixel there, drawn once and not twice over.
        assertEquals(band, ((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap().getPixel(1, 99));
        // The stored thumbnail stays transparent at that point: the label is on the cell's image
        // only.
        assertEquals(0, ActivityEditSegmentsNew.listinfo.get(0).getThumb().getPixel(1, 99));
    }

    @Test
    public void backWithSegmentsAsksThenDiscardsThem() throws Exception {
        Device.launch(ActivityMainOptions.class);
        // The segment lives in videoseg, the folder a confirmed back is expected to remove.
        File seg = colourClip("videoseg/seg1.mp4", "red", 320, 240);
        ActivityEditSegmentsNew editor = editorWith(seg);

        editor.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("All Segments will be discarded. Are you Sure you want to Restart?", shadowOf(ask).getMessage().toString());
        // Back only asks; the editor is not finishing until Yes.
        assertFalse(editor.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();

        assertTrue(editor.isFinishing());
        // After Yes the segment folder is gone and the merge list is set to null.
        assertFalse(seg.getParentFile().exists());
        assertNull(ActivityEditSegmentsNew.DeletedOrSwipeList);
    }

    @Test
    public void addFromTheGalleryOpensTheCutterWithThePickAndHelpShowsItsDialog() {
        File first = Clips.video("Movies/first.mp4", 2, 320, 240, true);
        File more = Clips.video("Movies/More/more.mp4", 2, 320, 240, true);
        Device.launch(ActivityMainOptions.class);
        ActivityEditSegmentsNew editor = editorWith(first);

        editor.findViewById(R.id.addnewBitmap).performClick();
        // Item 0 of the Add list opens the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Device.idle();
        NavigationActivity gallery = Device.top(NavigationActivity.class);
        GridView grid = (GridView) gallery.findViewById(R.id.navigationGrid);
        int album = 0;
        // Albums are searched by bucket name, since their order in the grid is not fixed.
        while (!"More".equals(((BucketEntry) grid.getAdapter().getItem(album)).bucketName)) {
            album++;
        }
        // The first click opens the album, the second picks its first video, which the cutter must
        // receive as videouripath.
        grid.performItemClick(null, album, 0);
        grid.performItemClick(null, 0, 0);
        Device.idle();
        assertEquals(more.getAbsolutePath(),
                Device.top(ActivitySegmentCreaterNew.class).getIntent().getStringExtra("videouripath"));

        editor.findViewById(R.id.helpedit).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // Got it closes the help dialog.
        help.findViewById(R.id.btn_gotit).performClick();
        assertFalse(help.isShowing());
    }
}
