/*
 * Stands in for com.facebook.ads.AdChoicesView of the Audience Network ad SDK: the AdChoices
 * icon placed beside a native ad. Here an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
