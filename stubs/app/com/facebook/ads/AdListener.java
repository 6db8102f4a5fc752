/*
 * Stands in for com.facebook.ads.AdListener of the Audience Network ad SDK: the callbacks of a
 * single ad. The stand-in never calls them, since no ad ever loads.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
