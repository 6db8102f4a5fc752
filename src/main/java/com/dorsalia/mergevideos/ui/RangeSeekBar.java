package com.dorsalia.mergevideos.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal bar between two fixed values with two thumbs that pick a range inside them. The
 * selected range is highlighted. Dragging a thumb moves that value (never past the other thumb)
 * and tells the listener on every step of the drag.
 */
public class RangeSeekBar<T extends Number> extends View {

	/**
	 * Told whenever the user moves a thumb.
	 */
	public interface OnRangeSeekBarChangeListener<T> {
		public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
	}

	static final int COLOR_LINE = 0xff9e9e9e;
	static final int COLOR_RANGE = 0xfff47521;
	static final int COLOR_THUMB = 0xffffffff;

	private static final int NONE = 0, MIN = 1, MAX = 2;

	final T absoluteMinValue, absoluteMaxValue;
	final double absoluteMin, absoluteMax;
	/** The selected values as fractions of the bar, 0 to 1. */
	double normalizedMinValue = 0d, normalizedMaxValue = 1d;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final float thumbRadius, lineHeight;
	private int pressedThumb = NONE;
	private OnRangeSeekBarChangeListener<T> listener;

	public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context) {
		super(context);
		this.absoluteMinValue = absoluteMinValue;
		this.absoluteMaxValue = absoluteMaxValue;
		absoluteMin = absoluteMinValue.doubleValue();
		absoluteMax = absoluteMaxValue.doubleValue();
		float density = context.getResources().getDisplayMetrics().density;
		thumbRadius = 12 * density;
		lineHeight = 4 * density;
		setFocusable(true);
	}

	public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
		this.listener = listener;
	}

	public T getSelectedMinValue() {
		return normalizedToValue(normalizedMinValue);
	}

	public T getSelectedMaxValue() {
		return normalizedToValue(normalizedMaxValue);
	}

	/**
	 * Moves the min thumb; it stops at the max thumb. A bar whose two ends are equal stays at 0.
	 */
	public void setSelectedMinValue(T value) {
		normalizedMinValue = Math.min(valueToNormalized(value), normalizedMaxValue);
		invalidate();
	}

	/**
	 * Moves the max thumb; it stops at the min thumb.
	 */
	public void setSelectedMaxValue(T value) {
		normalizedMaxValue = Math.max(valueToNormalized(value), normalizedMinValue);
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressedThumb = evalPressedThumb(event.getX());
				if (pressedThumb == NONE) {
					return super.onTouchEvent(event);
				}
				setPressed(true);
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				trackTouchEvent(event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (pressedThumb != NONE) {
					trackTouchEvent(event);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pressedThumb != NONE) {
					trackTouchEvent(event);
				}
				pressedThumb = NONE;
				setPressed(false);
				break;
			case MotionEvent.ACTION_CANCEL:
				pressedThumb = NONE;
				setPressed(false);
				break;
		}
		return true;
	}

	/**
	 * Moves the pressed thumb to the touch and tells the listener.
	 */
	private void trackTouchEvent(MotionEvent event) {
		double n = screenToNormalized(event.getX());
		if (pressedThumb == MIN) {
			normalizedMinValue = Math.min(n, normalizedMaxValue);
		} else {
			normalizedMaxValue = Math.max(n, normalizedMinValue);
		}
		invalidate();
		if (listener != null) {
			listener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue());
		}
	}

	/**
	 * The thumb under x, the nearer one when both are in reach. When the two sit together, the
	 * min thumb is taken on the right half of the bar (where only it can move) and the max thumb
	 * on the left half.
	 */
	private int evalPressedThumb(float x) {
		float dMin = Math.abs(x - normalizedToScreen(normalizedMinValue));
		float dMax = Math.abs(x - normalizedToScreen(normalizedMaxValue));
		float reach = thumbRadius * 1.5f;
		if (dMin > reach && dMax > reach) {
			return NONE;
		}
		if (dMin == dMax) {
			return x > getWidth() / 2f ? MIN : MAX;
		}
		return dMin < dMax ? MIN : MAX;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) (200 * getResources().getDisplayMetrics().density);
		if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			width = MeasureSpec.getSize(widthMeasureSpec);
		}
		int height = (int) (2 * thumbRadius + lineHeight) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cy = getHeight() / 2f;
		float minX = normalizedToScreen(normalizedMinValue);
		float maxX = normalizedToScreen(normalizedMaxValue);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(COLOR_LINE);
		canvas.drawRect(new RectF(thumbRadius, cy - lineHeight / 2, getWidth() - thumbRadius, cy + lineHeight / 2), paint);
		paint.setColor(COLOR_RANGE);
		canvas.drawRect(new RectF(minX, cy - lineHeight / 2, maxX, cy + lineHeight / 2), paint);

		drawThumb(canvas, minX, cy, pressedThumb == MIN);
		drawThumb(canvas, maxX, cy, pressedThumb == MAX);
	}

	private void drawThumb(Canvas canvas, float x, float cy, boolean pressed) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(pressed ? COLOR_RANGE : COLOR_THUMB);
		canvas.drawCircle(x, cy, thumbRadius * 0.8f, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(lineHeight / 2);
		paint.setColor(COLOR_RANGE);
		canvas.drawCircle(x, cy, thumbRadius * 0.8f, paint);
	}

	/**
	 * The value for a fraction of the bar, in the type of the bar's ends (rounded for whole
	 * numbers).
	 */
	@SuppressWarnings("unchecked")
	T normalizedToValue(double normalized) {
		double v = absoluteMin + normalized * (absoluteMax - absoluteMin);
		if (absoluteMinValue instanceof Integer) {
			return (T) Integer.valueOf((int) Math.round(v));
		} else if (absoluteMinValue instanceof Long) {
			return (T) Long.valueOf(Math.round(v));
		} else if (absoluteMinValue instanceof Float) {
			return (T) Float.valueOf((float) v);
		} else if (absoluteMinValue instanceof Short) {
			return (T) Short.valueOf((short) Math.round(v));
		} else if (absoluteMinValue instanceof Byte) {
			return (T) Byte.valueOf((byte) Math.round(v));
		}
		return (T) Double.valueOf(v);
	}

	/**
	 * The fraction of the bar for a value, held to 0..1.
	 */
	double valueToNormalized(T value) {
		if (absoluteMax == absoluteMin) {
			return 0d;
		}
		double n = (value.doubleValue() - absoluteMin) / (absoluteMax - absoluteMin);
		return Math.max(0d, Math.min(1d, n));
	}

	/**
	 * The bar runs from one thumb radius in from the left edge to one in from the right, so a
	 * thumb at either end is drawn whole.
	 */
	float normalizedToScreen(double normalized) {
		return (float) (thumbRadius + normalized * (getWidth() - 2 * thumbRadius));
	}

	double screenToNormalized(float x) {
		float length = getWidth() - 2 * thumbRadius;
		if (length <= 0) {
			return 0d;
		}
		return Math.max(0d, Math.min(1d, (x - thumbRadius) / length));
	}
}
