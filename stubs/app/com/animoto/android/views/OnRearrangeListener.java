/*
 * Stands in for com.animoto.android.views.OnRearrangeListener of the DraggableGridView library
 * (outside code that can't be had here): told when a drag has moved a child of the grid.
 */
package com.animoto.android.views;

public interface OnRearrangeListener {

    /** The child at oldIndex now stands at newIndex; the ones between have shifted by one. */
    void onRearrange(int oldIndex, int newIndex);
}
