// Stands in for the device's media framework (the part that reads media files): what a file holds
// (duration, audio and video tracks, size, rotation, container) from Debian's ffprobe, and a
// decoded frame from Debian's ffmpeg. Used by the MediaStore provider, the MediaMetadataRetriever
// shadow, MediaPlayer and VideoView.
package com.dorsalia.device;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

final class Media {

    /** What ffprobe found in a file. */
    static final class Info {
        long durationMs;
        boolean hasAudio;
        boolean hasVideo;
        int width;
        int height;
        /** Clockwise degrees, as Android reads the track matrix. */
        int rotation;
        String mimeType;
        String album;
    }

    /** Probes by path, size and modification time, so a rewritten file is probed again. */
    private static final Map<String, Info> probed = new ConcurrentHashMap<>();
    private static final Info NOT_MEDIA = new Info();

    private Media() {
    }

    static void forget() {
        probed.clear();
    }

    /** The file a data source names: a path, a file:// Uri or a content://media Uri; else null. */
    static File fileOf(String source) {
        if (source == null) {
            return null;
        }
        Uri uri = Uri.parse(source);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new File(source);
        }
        if ("file".equals(scheme)) {
            return new File(uri.getPath());
        }
        if ("content".equals(scheme)) {
            ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
            Cursor c = resolver.query(uri, new String[]{"_data"}, null, null, null);
            if (c == null) {
                return null;
            }
            try {
                return c.moveToFirst() && c.getString(0) != null ? new File(c.getString(0)) : null;
            } finally {
                c.close();
            }
        }
        return null;
    }

    /** The file's facts, or null when it is missing or holds no audio or video stream. */
    static Info probe(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        String key = file.getAbsolutePath() + "|" + file.length() + "|" + file.lastModified();
        Info info = probed.get(key);
        if (info == null) {
            info = runProbe(file);
            probed.put(key, info == null ? NOT_MEDIA : info);
        }
        return info == NOT_MEDIA ? null : info;
    }

    private static Info runProbe(File file) {
        String out = run(Arrays.asList("ffprobe", "-v", "error", "-show_entries",
                "format=duration,format_name:format_tags=major_brand,album"
                        + ":stream=codec_type,width,height:stream_tags=rotate:stream_side_data=rotation",
                "-of", "json", file.getAbsolutePath()), null);
        if (out == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(out);
            JSONObject format = json.optJSONObject("format");
            JSONArray streams = json.optJSONArray("streams");
            if (format == null || streams == null) {
                return null;
            }
            Info info = new Info();
            for (int i = 0; i < streams.length(); i++) {
                JSONObject s = streams.getJSONObject(i);
                String type = s.optString("codec_type");
                if ("audio".equals(type)) {
                    info.hasAudio = true;
                } else if ("video".equals(type) && !info.hasVideo) {
                    info.hasVideo = true;
                    info.width = s.optInt("width");
                    info.height = s.optInt("height");
                    info.rotation = rotation(s);
                }
            }
            if (!info.hasAudio && !info.hasVideo) {
                return null;
            }
            // A still image (png, jpeg) is a single video frame with no duration: not a video.
            String formatName = format.optString("format_name");
            if (formatName.endsWith("_pipe") || formatName.startsWith("image2")) {
                return null;
            }
            info.durationMs = Math.round(format.optDouble("duration", 0) * 1000);
            JSONObject tags = format.optJSONObject("tags");
            String brand = tags == null ? "" : tags.optString("major_brand").trim();
            info.album = tags == null || tags.optString("album").isEmpty() ? null : tags.optString("album");
            info.mimeType = mimeType(formatName, brand, info.hasVideo, file.getName());
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /** ffprobe gives the display matrix's counter-clockwise angle; Android reads it clockwise. */
    private static int rotation(JSONObject stream) {
        JSONArray side = stream.optJSONArray("side_data_list");
        if (side != null) {
            for (int i = 0; i < side.length(); i++) {
                JSONObject d = side.optJSONObject(i);
                if (d != null && d.has("rotation")) {
                    return ((-d.optInt("rotation")) % 360 + 360) % 360;
                }
            }
        }
        JSONObject tags = stream.optJSONObject("tags");
        if (tags != null && tags.has("rotate")) {
            return (tags.optInt("rotate") % 360 + 360) % 360;
        }
        return 0;
    }

    private static String mimeType(String format, String brand, boolean video, String name) {
        String ext = extension(name);
        if (format.startsWith("mov,mp4")) {
            if (brand.startsWith("3g")) {
                return "video/3gpp";
            }
            if (brand.equals("qt")) {
                return "video/quicktime";
            }
            return video ? "video/mp4" : "audio/mp4";
        }
        if (format.startsWith("matroska")) {
            return ext.equals("webm") ? (video ? "video/webm" : "audio/webm") : (video ? "video/x-matroska" : "audio/x-matroska");
        }
        switch (format) {
            case "mp3": return "audio/mpeg";
            case "avi": return "video/avi";
            case "mpegts": return "video/mp2ts";
            case "mpeg": return "video/mpeg";
            case "flv": return "video/x-flv";
            case "asf": return video ? "video/x-ms-wmv" : "audio/x-ms-wma";
            case "wav": return "audio/x-wav";
            case "ogg": return video ? "video/ogg" : "audio/ogg";
            case "flac": return "audio/flac";
            case "aac": return "audio/aac";
            case "amr": return "audio/amr";
            default: return MediaStoreProvider.mimeTypeOf(name);
        }
    }

    static String extension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The frame at timeUs (negative: the first), decoded; scaled to fit dstWidth x dstHeight when
     * those are positive. OPTION_CLOSEST gives the exact frame, the sync options the key frame
     * before it. Null when the file has no video or ffmpeg gives no frame.
     */
    static Bitmap frame(File file, long timeUs, int option, int dstWidth, int dstHeight, Bitmap.Config config) {
        Info info = probe(file);
        if (info == null || !info.hasVideo) {
            return null;
        }
        double seconds = Math.max(0, timeUs) / 1e6;
        // Past the end a device gives the last frame.
        if (info.durationMs > 0 && seconds * 1000 >= info.durationMs) {
            seconds = Math.max(0, info.durationMs / 1000.0 - 0.1);
        }
        File png = null;
        try {
            png = File.createTempFile("frame", ".png");
            List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
            if (option != MediaMetadataRetriever.OPTION_CLOSEST) {
                cmd.add("-noaccurate_seek");
            }
            cmd.addAll(Arrays.asList("-ss", String.format(Locale.ROOT, "%.3f", seconds),
                    "-i", file.getAbsolutePath(), "-frames:v", "1", "-f", "image2", "-c:v", "png",
                    png.getAbsolutePath()));
            if (run(cmd, null) == null || png.length() == 0) {
                return null;
            }
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inPreferredConfig = config == null ? Bitmap.Config.ARGB_8888 : config;
            Bitmap bm = BitmapFactory.decodeFile(png.getAbsolutePath(), opts);
            if (bm != null && dstWidth > 0 && dstHeight > 0) {
                double scale = Math.min((double) dstWidth / bm.getWidth(), (double) dstHeight / bm.getHeight());
                bm = Bitmap.createScaledBitmap(bm, Math.max(1, (int) Math.round(bm.getWidth() * scale)),
                        Math.max(1, (int) Math.round(bm.getHeight() * scale)), true);
            }
            return bm;
        } catch (Exception e) {
            return null;
        } finally {
            if (png != null) {
                png.delete();
            }
        }
    }

    /** Runs a tool; its output, or null when it fails or takes over a minute. */
    static String run(List<String> cmd, File dir) {
        try {
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(false);
            pb.redirectError(ProcessBuilder.Redirect.DISCARD);
            if (dir != null) {
                pb.directory(dir);
            }
            Process p = pb.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            if (!p.waitFor(60, TimeUnit.SECONDS)) {
                p.destroyForcibly();
                return null;
            }
            return p.exitValue() == 0 ? out.toString("UTF-8") : null;
        } catch (Exception e) {
            return null;
        }
    }
}
