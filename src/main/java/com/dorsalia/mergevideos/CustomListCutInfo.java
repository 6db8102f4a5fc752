package com.dorsalia.mergevideos;

import android.graphics.Bitmap;

/**
 * One segment cut in ActivitySegmentCreaterNew: its range in ms within the source clip, the
 * thumbnail shown in the edit grid, the source path and the clip length, and its name
 * ("Segment N").
 */
public class CustomListCutInfo {
	private int minVal, maxVal;
	private Bitmap thumb;
	private String pathInfo;
	private int duration;
	private String segName;

	public CustomListCutInfo(int minVal, int maxVal, Bitmap thumb, String pathInfo, int duration, String segName) {
		this.minVal = minVal;
		this.maxVal = maxVal;
		this.thumb = thumb;
		this.pathInfo = pathInfo;
		this.duration = duration;
		this.segName = segName;
	}

	public int getMinVal() {
		return minVal;
	}

	public int getMaxVal() {
		return maxVal;
	}

	public Bitmap getThumb() {
		return thumb;
	}

	public String getPathInfo() {
		return pathInfo;
	}

	public String getSegName() {
		return segName;
	}
}
