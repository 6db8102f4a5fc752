// Stands in for the device's android.media.MediaMetadataRetriever (in place of Robolectric's
// shadow, which knows only what a test registers): setDataSource on a path or a file Uri, the
// metadata from ffprobe and the real frames from ffmpeg. A file that can't be read fails in
// setDataSource as on a device.
package com.dorsalia.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Map;

/**
 * Calls to the metadata and frame methods read the file and probe result that open stores, so
 * before any successful setDataSource they return null.
 */
@Implements(MediaMetadataRetriever.class)
public class ShadowRetriever {

    private File file;
    private Media.Info info;

    @Implementation
    protected void setDataSource(String path) {
        if (path == null) {
            throw new IllegalArgumentException("null path");
        }
        Uri uri = Uri.parse(path);
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            path = uri.getPath();
        } else if (scheme != null) {
            setDataSource(path, (Map<String, String>) null);
            return;
        }
        File f = new File(path);
        if (!f.isFile() || !f.canRead()) {
            throw new IllegalArgumentException(path + " does not exist");
        }
        open(f);
    }

    @Implementation
    protected void setDataSource(String uri, Map<String, String> headers) {
        File f = Media.fileOf(uri);
        if (f == null || !f.isFile()) {
            throw new IllegalArgumentException("setDataSource failed: status = 0x80000000");
        }
        open(f);
    }

    @Implementation
    protected void setDataSource(Context context, Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("null uri");
        }
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            setDataSource(uri.getPath());
            return;
        }
        // Unlike Android, which first opens a content or other Uri through the context's
        // ContentResolver, this stub ignores the context and passes the Uri string to
        // Media.fileOf.
        setDataSource(uri.toString(), (Map<String, String>) null);
    }

    private void open(File f) {
        Media.Info probed = Media.probe(f);
        if (probed == null) {
            throw new RuntimeException("setDataSource failed: status = 0x80000000");
        }
        file = f;
        info = probed;
    }

    /** Backs extractMetadata(int), which keeps Android's own handling of the answer. */
    @Implementation
    protected String nativeExtractMetadata(int keyCode) {
        if (info == null) {
            return null;
        }
        switch (keyCode) {
            case MediaMetadataRetriever.METADATA_KEY_DURATION:
                return String.valueOf(info.durationMs);
            case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
                return info.hasAudio ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
                return info.hasVideo ? "yes" : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
                return info.hasVideo ? String.valueOf(info.width) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
                return info.hasVideo ? String.valueOf(info.height) : null;
            case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
                return info.hasVideo ? String.valueOf(info.rotation) : null;
            case MediaMetadataRetriever.METADATA_KEY_MIMETYPE:
                return info.mimeType;
            default:
                return null;
        }
    }

    /** Backs every getFrameAtTime and getScaledFrameAtTime, after Android's own checks. */
    @Implementation
    protected Bitmap _getFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight, MediaMetadataRetriever.BitmapParams params) {
        if (file == null) {
            return null;
        }
        return Media.frame(file, timeUs, option, dstWidth, dstHeight, params == null ? null : params.getPreferredConfig());
    }
}
