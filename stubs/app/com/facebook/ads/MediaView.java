/*
 * Stands in for com.facebook.ads.MediaView of the Audience Network ad SDK: the view that shows a
 * native ad's cover image or video. Here an empty view, inflatable from XML.
 */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to show: the stand-in's ads have no media. */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
