package com.dorsalia.device;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Test media made with Debian's ffmpeg, under external storage. */
public final class Clips {

    private Clips() {
    }

    /**
     * A video (ffmpeg's test pattern, 25 fps, h264 with a key frame every second, as a camera
     * records) of that length and size, with a sine tone when withAudio.
     */
    public static File video(String pathUnderExternalStorage, double seconds, int w, int h, boolean withAudio) {
        String t = String.format(Locale.ROOT, "%.3f", seconds);
        List<String> cmd = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=25:duration=" + t));
        if (withAudio) {
            cmd.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:sample_rate=44100:duration=" + t, "-c:a", "aac", "-shortest"));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-preset", "ultrafast", "-g", "25", "-pix_fmt", "yuv420p"));
        return make(pathUnderExternalStorage, cmd);
    }

    /** An mp3 sine tone of that length. */
    public static File audio(String pathUnderExternalStorage, double seconds) {
        String t = String.format(Locale.ROOT, "%.3f", seconds);
        return make(pathUnderExternalStorage, Arrays.asList("-f", "lavfi", "-i",
                "sine=frequency=440:sample_rate=44100:duration=" + t, "-c:a", "libmp3lame", "-b:a", "64k"));
    }

    private static File make(String path, List<String> args) {
        File out = new File(Environment.getExternalStorageDirectory(), path);
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(args);
        cmd.add(out.getAbsolutePath());
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes(), "UTF-8");
            if (p.waitFor() != 0 || !out.isFile()) {
                throw new IllegalStateException("ffmpeg failed for " + path + ": " + log);
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException("ffmpeg failed for " + path, e);
        }
    }
}
