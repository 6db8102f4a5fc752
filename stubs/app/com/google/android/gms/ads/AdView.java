/*
 * Stands in for com.google.android.gms.ads.AdView of the Google Mobile Ads SDK: the banner view,
 * inflatable from XML. Nothing loads, so it stays empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing loads: no banner has a listener in the app, so nobody is told. */
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
