package com.dorsalia.mergevideos.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

/**
 * The range bar for display only: it shows the part of the selected range played so far, from
 * the min value (the range start) to the max value (the play position), with a play head at the
 * max. Touches are ignored, and the two values are kept apart from each other: each is only held
 * to the bar's ends.
 */
public class RangePlaySeekBar<T extends Number> extends RangeSeekBar<T> {

	static final int COLOR_PLAYED = 0xff1e88e5;

	public RangePlaySeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(absoluteMinValue, absoluteMaxValue, context);
		setFocusable(false);
	}

	@Override
	public void setSelectedMinValue(T value) {
		normalizedMinValue = valueToNormalized(value);
		invalidate();
	}

	@Override
	public void setSelectedMaxValue(T value) {
		normalizedMaxValue = valueToNormalized(value);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cy = getHeight() / 2f;
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(Math.max(normalizedMinValue, normalizedMaxValue));

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(COLOR_LINE);
		canvas.drawRect(new RectF(thumbRadius, cy - lineHeight / 2, getWidth() - thumbRadius, cy + lineHeight / 2), paint);
		// Twice the line's height, so it still shows around the range bar when drawn beneath it.
		paint.setColor(COLOR_PLAYED);
		canvas.drawRect(new RectF(minX, cy - lineHeight, maxX, cy + lineHeight), paint);
		canvas.drawRect(new RectF(maxX - lineHeight / 2, cy - thumbRadius, maxX + lineHeight / 2, cy + thumbRadius), paint);
	}
}
