package com.dorsalia.mergevideos.outputlist.medialibraryvideo.mediachooser;

/**
 * One output video of My Studio: the path of its file.
 */
public class OutputMediaModel {

    public String url = null;

    /**
     * @param url    the video's file path.
     * @param status the chooser's selection flag; the output lists select nothing, so it is not
     *               kept.
     */
    public OutputMediaModel(String url, boolean status) {
        this.url = url;
    }
}
