package com.dorsalia.mergevideos.outputlist;

import android.content.Context;
import android.view.View;

import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;

/**
 * My Studio's grid (two columns): the same cells as the list, with a native ad cell laid out for
 * the grid.
 */
public class VideoAdapterGridUsingArrayList extends VideoAdapterUsingArrayList {

    public VideoAdapterGridUsingArrayList(Context context, int resource,
                                          ArrayList<OutputMediaModel> objects) {
        super(context, resource, objects);
        adLayout = R.layout.ad_unit_grid;
    }

    @Override
    void fillAd(NativeAd nAd, View adView) {
        ActivityVideoGridNew.inflateAdGrid(nAd, adView, context);
    }
}
