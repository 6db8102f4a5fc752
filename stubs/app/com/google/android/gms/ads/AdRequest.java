/*
 * Stands in for com.google.android.gms.ads.AdRequest of the Google Mobile Ads SDK (outside code
 * that can't be had here): a request for an ad, made with its Builder. It carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
