/*
 * Stands in for com.dorsalia.ffmpeg.Videokit, the wrapper of the native ffmpeg library that the
 * app shipped (outside code that can't be had here). It runs the machine's ffmpeg program
 * instead: its path comes from the system property videokit.ffmpeg, "ffmpeg" by default.
 */
package com.dorsalia.ffmpeg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Videokit {

    private static Videokit instance;

    private Videokit() {
    }

    public static synchronized Videokit getInstance() {
        if (instance == null) {
            instance = new Videokit();
        }
        return instance;
    }

    /**
     * Runs ffmpeg with exactly these arguments (the callers leave out the program name) and
     * waits for it, with its input closed and its output thrown away.
     *
     * @return true when ffmpeg exits with 0
     */
    public boolean process(String[] args) {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("videokit.ffmpeg", "ffmpeg"));
        command.addAll(Arrays.asList(args));
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(true);
        builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
        Process process = null;
        try {
            process = builder.start();
            process.getOutputStream().close();
            return process.waitFor() == 0;
        } catch (IOException e) {
            return false;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
