package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;
import com.dorsalia.ffmpeg.ServiceCallFmmpeg;
import com.dorsalia.mergevideos.ui.RangeSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/**
 * Job 4, cutting a segment: the editor opened on a clip, the range dragged on the bar, Trim, and
 * the segment made by ServiceCallFmmpeg, TrimSegments, MergeAudio and SucessFlagGetService.
 */
@RunWith(DeviceRunner.class)
public class CutSegmentTest {

	private static final long WAIT = 60000;

	@Before
	public void setUp() {
		// A process starts with no trims counted; earlier tests ran in this one.
		ServiceCallFmmpeg.listcounter = 0;
	}

	@Test
	public void trimsTheDraggedRangeIntoNumberedSegments() {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/clip.mp4", 6, 320, 240, true));
		drag(seg.rb, xAt(seg, 0), xAt(seg, 1050));
		drag(seg.rb, xAt(seg, 6000), xAt(seg, 4050));
		assertNear(1050, seg.rb.getSelectedMinValue(), 100);
		assertNear(4050, seg.rb.getSelectedMaxValue(), 100);

		trim(seg, 1);
		String seg1 = segPath("seg1.mp4");
		assertEquals(Arrays.asList(seg1), ActivityEditSegmentsNew.DeletedOrSwipeList);
		assertNear(3000, duration(seg1), 400);
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		r.setDataSource(seg1);
		assertEquals("yes", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
		assertEquals("Add (1)", addButton(seg).getText().toString());

		trim(seg, 2);
		assertEquals(Arrays.asList(seg1, segPath("seg2.mp4")), ActivityEditSegmentsNew.DeletedOrSwipeList);
		assertEquals("Add (2)", addButton(seg).getText().toString());
	}

	@Test
	public void aClipWithoutAudioGetsTheSilentTrack() {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/mute.mp4", 4, 320, 240, false));
		drag(seg.rb, xAt(seg, 4000), xAt(seg, 3000));

		trim(seg, 1);
		String seg1 = segPath("seg1.mp4");
		assertEquals(Arrays.asList(seg1), ActivityEditSegmentsNew.DeletedOrSwipeList);
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		r.setDataSource(seg1);
		assertEquals("yes", r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
		assertFalse(new File(segPath("seg1audio.mp4")).exists());
	}

	@Test
	public void theTenthSegmentIsTakenAfterTheNinth() throws Exception {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/clip.mp4", 3, 320, 240, true));
		// Eight segments made earlier in this session, already handed on.
		new File(segPath("")).mkdirs();
		for (int i = 1; i <= 8; i++) {
			new File(segPath("seg" + i + ".mp4")).createNewFile();
		}
		ServiceCallFmmpeg.listcounter = 8;
		ActivityEditSegmentsNew.segNum = 9;

		trim(seg, 1);
		trim(seg, 2);
		assertEquals(Arrays.asList(segPath("seg9.mp4"), segPath("seg10.mp4")), ActivityEditSegmentsNew.DeletedOrSwipeList);
	}

	@Test
	public void aRangeUnderOneSecondIsRefused() {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/clip.mp4", 6, 320, 240, true));
		drag(seg.rb, xAt(seg, 6000), xAt(seg, 700));

		seg.dialogBtnTrim.performClick();
		Device.idle();
		assertEquals("Video segment is less than 1 seconds., Pl. reselect.", ShadowToast.getTextOfLatestToast());
		assertTrue(ActivityEditSegmentsNew.listinfo.isEmpty());
		assertNull(Device.service(ServiceCallFmmpeg.class));
		assertFalse(new File(segPath("")).exists());
	}

	@Test
	public void cancelTakesTheSegmentOffTheList() {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/clip.mp4", 6, 320, 240, true));
		seg.dialogBtnTrim.performClick();
		assertEquals(1, ActivityEditSegmentsNew.listinfo.size());

		ActivitySegmentCreaterNew.progressdialog.findViewById(R.id.btnCancel).performClick();
		Device.idle();
		// No cut process was found yet, so none is killed (pid 0 would be the app's own group).
		assertFalse(ShadowProcess.wasKilled(0));
		assertTrue(ActivityEditSegmentsNew.listinfo.isEmpty());
		assertFalse(ActivitySegmentCreaterNew.progressdialog.isShowing());
		// The services had been started; their threads run on here, as there are no worker
		// processes to kill. Let them end before the next test.
		assertTrue(Device.waitFor(() -> ActivityEditSegmentsNew.DeletedOrSwipeList.size() == 1, WAIT));
	}

	@Test
	public void aCutThatFailsEndsItsWatcherAndTheNextCutCountsOnce() throws Exception {
		ActivitySegmentCreaterNew seg = open(Clips.video("DCIM/clip.mp4", 3, 320, 240, true));
		// A file where the segment folder goes: ffmpeg can't write the segment.
		assertTrue(new File(segPath("")).createNewFile());
		seg.dialogBtnTrim.performClick();
		assertTrue(Device.waitFor(() -> !ActivitySegmentCreaterNew.progressdialog.isShowing(), WAIT));
		assertTrue("the watcher ends", Device.waitFor(() -> !watching(), 5000));
		assertTrue(ActivityEditSegmentsNew.DeletedOrSwipeList.isEmpty());

		assertTrue(new File(segPath("")).delete());
		seg.dialogBtnTrim.performClick();
		assertTrue(Device.waitFor(() -> !ActivityEditSegmentsNew.DeletedOrSwipeList.isEmpty(), WAIT));
		Thread.sleep(1000);
		assertEquals(1, ActivityEditSegmentsNew.DeletedOrSwipeList.size());
		assertTrue(new File(ActivityEditSegmentsNew.DeletedOrSwipeList.get(0)).exists());
	}

	/** Whether a ServiceCallFmmpeg thread still runs. */
	private static boolean watching() {
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith(ServiceCallFmmpeg.class.getName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The main screen first (it readies blank.mp3), then the editor on the clip as the gallery
	 * and camera open it; the editor opens the segment creator over itself.
	 */
	private static ActivitySegmentCreaterNew open(File clip) {
		Device.launch(ActivityMainOptions.class);
		Device.launch(ActivityEditSegmentsNew.class, new Intent().putExtra("videouripath", clip.getPath()));
		ActivitySegmentCreaterNew seg = Device.top(ActivitySegmentCreaterNew.class);
		assertTrue(Device.waitFor(() -> seg.rb != null && seg.rb.getWidth() > 0, WAIT));
		return seg;
	}

	/** Presses Trim and waits for the segment to join the list. */
	private static void trim(ActivitySegmentCreaterNew seg, int count) {
		seg.dialogBtnTrim.performClick();
		assertTrue(Device.waitFor(() -> ActivityEditSegmentsNew.DeletedOrSwipeList.size() == count
				&& addButton(seg).getText().toString().equals("Add (" + count + ")"), WAIT));
	}

	/** Where the bar draws the value ms: its thumbs sit one radius (12 dp) in from either end. */
	private static float xAt(ActivitySegmentCreaterNew seg, int ms) {
		float r = 12 * seg.getResources().getDisplayMetrics().density;
		return r + (seg.rb.getWidth() - 2 * r) * ms / (float) ActivitySegmentCreaterNew.MP_DURATION;
	}

	private static void drag(RangeSeekBar<?> bar, float fromX, float toX) {
		float y = bar.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, y, 0));
	}

	private static Button addButton(ActivitySegmentCreaterNew seg) {
		return (Button) seg.findViewById(R.id.btnCount);
	}

	private static String segPath(String name) {
		return new File(Environment.getExternalStorageDirectory(), "videoseg/" + name).getPath();
	}

	private static int duration(String path) {
		MediaMetadataRetriever r = new MediaMetadataRetriever();
		r.setDataSource(path);
		return Integer.parseInt(r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
	}

	private static void assertNear(int expected, int actual, int tolerance) {
		assertTrue("expected about " + expected + " but was " + actual, Math.abs(expected - actual) <= tolerance);
	}
}
