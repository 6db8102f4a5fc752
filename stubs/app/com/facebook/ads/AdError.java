/*
 * Stands in for com.facebook.ads.AdError of the Audience Network ad SDK: why an ad request
 * failed. The stand-in's NativeAdsManager hands one out for every request.
 */
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
