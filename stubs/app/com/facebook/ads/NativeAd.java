/*
 * Stands in for com.facebook.ads.NativeAd of the Audience Network ad SDK: one native ad and its
 * texts and images. The stand-in's NativeAdsManager never hands one out; an ad has no texts and
 * no images, so the app's "title and call to action present" checks turn it away.
 */
package com.facebook.ads;

import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {

    /** An ad image, of which the app reads the size. */
    public static class Image {

        private final int width;
        private final int height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** There is nothing to download: the view is left as it is. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public void setAdListener(AdListener listener) {
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }
}
