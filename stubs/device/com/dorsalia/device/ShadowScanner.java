// Stands in for the device's media scanner (android.media.MediaScannerConnection.scanFile): the
// paths are recorded as Robolectric's shadow does, and the scanner calls back from its own thread
// with each file's MediaStore Uri, as a device's scanner does once it has looked at the files.
package com.dorsalia.device;

import android.content.Context;
import android.media.MediaScannerConnection;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@Implements(MediaScannerConnection.class)
public class ShadowScanner extends ShadowMediaScannerConnection {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        Device.scanned(paths, callback);
    }
}
