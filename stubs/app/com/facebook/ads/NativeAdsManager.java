/*
 * Stands in for com.facebook.ads.NativeAdsManager of the Audience Network ad SDK, an ad
 * service: here nothing is ever filled. loadAds() reports an AdError to the listener on the main
 * thread, as the service does when it has no ad; isLoaded() stays false, nextNativeAd() null.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAdsManager {

    /** Told when a request has filled its ads or failed. */
    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Fills nothing: the listener set when the answer arrives gets onAdError. */
    public void loadAds() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onAdError(new AdError("No fill"));
                }
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
