/*
 * Checks that a recording started from the main screen or the editor ends with the recorded file's
 * path handed on. Each test keeps one order: capture clicks the button and reads back the request,
 * output finds the one file waiting in VidMerge_CamCapture, record fills it as the camera would,
 * and only then is a result delivered. Two tests recreate the activity between request and result,
 * so the path must outlive the first instance.
 */
package com.dorsalia.mergevideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import com.dorsalia.device.Clips;
import com.dorsalia.device.Device;
import com.dorsalia.device.DeviceRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 3: recording with the camera from the main screen. */
@RunWith(DeviceRunner.class)
public class CameraTest {

	/** Clicks Camera and returns the capture request sent. */
	private Intent capture(ActivityMainOptions main) {
		// The intent the click started is read back; an action other than video capture fails here
		// rather than in the later file lookup.
		main.findViewById(R.id.btnCam).performClick();
		Intent capture = Device.lastStarted();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
		return capture;
	}

	/**
	 * The camera's output file in folder: the one file there. (For a file:// output the
	 * framework makes the file and hands the camera its MediaStore Uri instead.)
	 */
	private static File output(Intent capture, String folder) {
		assertNotNull(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// The folder must hold exactly one file, so this is called once per test, before a second
		// request adds a file beside it.
		File[] files = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
		assertEquals(1, files.length);
		return files[0];
	}

	/** The camera records a clip of that length into its output file. */
	private static File record(File out, double seconds) {
		// The clip is named as folder/name, the form the other tests give Clips.video, so the
		// recording lands on the very file the request named.
		return Clips.video(out.getParentFile().getName() + "/" + out.getName(), seconds, 320, 240, true);
	}

	@Test
	public void aRecordedClipOpensTheEditor() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		Intent capture = capture(main);
		File clip = record(output(capture, "VidMerge_CamCapture"), 3);
		// The editor's own run is not looked at here: the device is not idled.
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());

		// The clip is in the file before the result arrives, so the started intent must be the
		// editor, carrying that file's absolute path.
		Intent edit = Device.lastStarted();
		assertEquals(ActivityEditSegmentsNew.class.getName(), edit.getComponent().getClassName());
		assertEquals(clip.getAbsolutePath(), edit.getStringExtra("videouripath"));
	}

	@Test
	public void aRecordingStillOpensTheEditorAfterTheMainScreenIsRecreated() {
		// Built through a controller rather than Device.launch, so the test can recreate the
		// activity.
		ActivityController<ActivityMainOptions> main = Robolectric.buildActivity(ActivityMainOptions.class).setup();
		Intent capture = capture(main.get());
		File clip = record(output(capture, "VidMerge_CamCapture"), 3);
		// Recreated after the request and before the result: the new instance has to know the
		// output file.
		main.recreate();
		shadowOf(main.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());

		assertEquals(clip.getAbsolutePath(), Device.lastStarted().getStringExtra("videouripath"));
	}

	@Test
	public void aRecordingAddedInTheEditorStillOpensTheCutterAfterTheEditorIsRecreated() {
		File first = Clips.video("Movies/first.mp4", 2, 320, 240, true);
		ActivityController<ActivityEditSegmentsNew> editor = Robolectric.buildActivity(ActivityEditSegmentsNew.class,
				new Intent().putExtra("videouripath", first.getAbsolutePath())).setup();
		// Add opens a choice list; item 1 is the one that sends the capture request read back
		// below.
		editor.get().findViewById(R.id.addnewBitmap).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent capture = Device.lastStarted();
		File clip = record(output(capture, "VidMerge_CamCapture"), 3);
		editor.recreate();
		shadowOf(editor.get()).receiveResult(capture, Activity.RESULT_OK, new Intent());

		assertEquals(clip.getAbsolutePath(), Device.lastStarted().getStringExtra("videouripath"));
	}

	@Test
	public void aClipOfASecondOffersARecordAgainAndACancelSaysSo() {
		ActivityMainOptions main = Device.launch(ActivityMainOptions.class);
		Intent capture = capture(main);
		// A 1.4 s clip counts as a clip of a second here and draws the record-again dialog.
		File first = record(output(capture, "VidMerge_CamCapture"), 1.4);
		shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
		Device.idle();

		AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again.isShowing());
		assertEquals("Pl.Record another video. Video should be more than 1 second.", shadowOf(again).getMessage().toString());
		// Yes sends a fresh capture request instead of opening the editor.
		again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Device.idle();
		Intent second = Device.lastStarted();
		assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, second.getAction());
		// The new request names a new file beside the first clip.
		assertEquals(2, first.getParentFile().listFiles().length);

		// A cancel comes back with no data intent; only a toast follows.
		shadowOf(main).receiveResult(second, Activity.RESULT_CANCELED, null);
		assertEquals("Video recording cancelled.", ShadowToast.getTextOfLatestToast());
	}
}
