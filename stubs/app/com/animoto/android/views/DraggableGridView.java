/*
 * Stands in for com.animoto.android.views.DraggableGridView of the DraggableGridView library
 * (outside code that can't be had here), a small working replacement: a ViewGroup that lays its
 * children out in rows of square cells (as many columns of at least 100 dp as the width holds).
 * A tap on a child reports it to the item click listener (position = child index, no parent
 * AdapterView); a long press and a drag carries the child under the finger, and on release it
 * moves the child to the cell dropped on and tells the rearrange listener.
 */
package com.animoto.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class DraggableGridView extends ViewGroup {

    private final int minCell;
    private final int touchSlop;
    private int columns = 1;
    private int cell;

    private AdapterView.OnItemClickListener onItemClickListener;
    private OnRearrangeListener onRearrangeListener;

    /** The child under the finger when it went down, or -1. */
    private int downIndex = -1;
    private float downX, downY;
    /** The finger moved away before the long press: neither a tap nor a drag. */
    private boolean moved;
    private boolean dragging;

    public DraggableGridView(Context context) {
        this(context, null);
    }

    public DraggableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minCell = Math.round(100 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnRearrangeListener(OnRearrangeListener listener) {
        onRearrangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? 3 * minCell + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthMeasureSpec);
        int inner = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        columns = Math.max(1, inner / minCell);
        cell = inner / columns;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int rows = (getChildCount() + columns - 1) / columns;
        int height = rows * cell + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columns) * cell;
            int top = getPaddingTop() + (i / columns) * cell;
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    /** The grid takes every touch itself: its children are only shown. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downIndex = indexAt(x, y);
            downX = x;
            downY = y;
            moved = false;
            dragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            if (downIndex < 0 || moved) {
                break;
            }
            if (!dragging && Math.hypot(x - downX, y - downY) > touchSlop) {
                // Held still for a long press before moving: a drag; else a swipe, not ours.
                if (event.getEventTime() - event.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    moved = true;
                }
            }
            if (dragging) {
                View child = getChildAt(downIndex);
                child.setTranslationX(x - downX);
                child.setTranslationY(y - downY);
            }
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                drop(x, y);
            } else if (downIndex >= 0 && !moved && onItemClickListener != null) {
                onItemClickListener.onItemClick(null, getChildAt(downIndex), downIndex, downIndex);
            }
            downIndex = -1;
            break;
        case MotionEvent.ACTION_CANCEL:
            if (dragging) {
                getChildAt(downIndex).setTranslationX(0);
                getChildAt(downIndex).setTranslationY(0);
            }
            downIndex = -1;
            break;
        }
        return true;
    }

    /** Moves the dragged child to the cell under (x, y), the nearest one when outside. */
    private void drop(float x, float y) {
        View child = getChildAt(downIndex);
        child.setTranslationX(0);
        child.setTranslationY(0);
        int rows = (getChildCount() + columns - 1) / columns;
        int col = Math.min(columns - 1, Math.max(0, (int) ((x - getPaddingLeft()) / cell)));
        int row = Math.min(rows - 1, Math.max(0, (int) ((y - getPaddingTop()) / cell)));
        int newIndex = Math.min(getChildCount() - 1, row * columns + col);
        int oldIndex = downIndex;
        if (newIndex != oldIndex) {
            removeViewAt(oldIndex);
            addView(child, newIndex);
            if (onRearrangeListener != null) {
                onRearrangeListener.onRearrange(oldIndex, newIndex);
            }
        }
    }

    /** The index of the child whose cell holds (x, y), or -1. */
    private int indexAt(float x, float y) {
        if (cell <= 0 || x < getPaddingLeft() || y < getPaddingTop()) {
            return -1;
        }
        int col = (int) ((x - getPaddingLeft()) / cell);
        int index = (int) ((y - getPaddingTop()) / cell) * columns + col;
        return col < columns && index < getChildCount() ? index : -1;
    }
}
