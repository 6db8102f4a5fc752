package com.dorsalia.mergevideos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Scales a bitmap into a new mutable bitmap of exactly the asked size.
 */
public class ScalingUtilities {

	/**
	 * CROP fills the target and cuts the source's centre to the target's aspect; FIT keeps the
	 * whole source, centred inside the target (the rest stays transparent).
	 */
	public enum ScalingLogic {
		CROP, FIT
	}

	public Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
		int srcWidth = unscaledBitmap.getWidth();
		int srcHeight = unscaledBitmap.getHeight();
		float srcAspect = (float) srcWidth / (float) srcHeight;
		float dstAspect = (float) dstWidth / (float) dstHeight;

		Rect srcRect = new Rect(0, 0, srcWidth, srcHeight);
		Rect dstRect = new Rect(0, 0, dstWidth, dstHeight);
		if (scalingLogic == ScalingLogic.CROP) {
			if (srcAspect > dstAspect) {
				int w = Math.round(srcHeight * dstAspect);
				int left = (srcWidth - w) / 2;
				srcRect = new Rect(left, 0, left + w, srcHeight);
			} else {
				int h = Math.round(srcWidth / dstAspect);
				int top = (srcHeight - h) / 2;
				srcRect = new Rect(0, top, srcWidth, top + h);
			}
		} else {
			if (srcAspect > dstAspect) {
				int h = Math.round(dstWidth / srcAspect);
				int top = (dstHeight - h) / 2;
				dstRect = new Rect(0, top, dstWidth, top + h);
			} else {
				int w = Math.round(dstHeight * srcAspect);
				int left = (dstWidth - w) / 2;
				dstRect = new Rect(left, 0, left + w, dstHeight);
			}
		}

		Bitmap scaledBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.drawBitmap(unscaledBitmap, srcRect, dstRect, new Paint(Paint.FILTER_BITMAP_FLAG));
		return scaledBitmap;
	}
}
