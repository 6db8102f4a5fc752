/*
 * Stands in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK: the
 * callbacks of a banner or interstitial; each does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
