package com.dorsalia.mergevideos.medialibraryvideo.mediachooser.async;

import android.content.Context;
import android.widget.ImageView;

import com.dorsalia.mergevideos.medialibraryvideo.BucketGridAdapterVideo;
import com.dorsalia.mergevideos.medialibraryvideo.mediachooser.GalleryCache;
import com.dorsalia.mergevideos.medialibraryvideo.mediachooser.GalleryRetainCache;

/**
 * Background sub-class to load a video thumbnail through the shared cache.
 */
public class VideoLoadAsync extends MediaAsync<String, String, String> {

    private ImageView mImageView;
    private boolean mIsScrolling;
    private BucketGridAdapterVideo bucketVideo;


    private int mWidth;

    private static GalleryCache mCache;
    public Context context;

    /**
     * Constructor to set params and call cache.
     *
     * @param context      Application context.
     * @param imageView    The imageview to load image.
     * @param isScrolling  To check scrolling is performed or not.
     * @param width        The view width.
     * @param bucketvideo  The bucket adapter.
     */
    public VideoLoadAsync(Context context, ImageView imageView, boolean isScrolling, int width, BucketGridAdapterVideo bucketvideo) {
        mImageView = imageView;
        this.context = context;
        mWidth = width;
        mIsScrolling = isScrolling;
        bucketVideo = bucketvideo;

        final GalleryRetainCache retainCache = GalleryRetainCache.getOrCreateRetainableCache();
        // The cache is static and kept in the retain holder, so every instance shares one. Only
        // the first construction creates it, with that call's width; widths passed to later
        // instances do not change it.
        mCache = retainCache.mRetainedCache;

        if (mCache == null) {
            // Size limit is 10 * 1024 * 1024 = 10,485,760.
            mCache = new GalleryCache(10 * 1024 * 1024, mWidth, mWidth, context, bucketVideo);
            retainCache.mRetainedCache = mCache;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        String pathMedia = params[0].toString();
        // The path is returned unchanged. The bitmap load happens in onPostExecute on the UI
        // thread.
        return pathMedia;
    }

    @Override
    protected void onPostExecute(String result) {
        mCache.loadBitmap(context, result, mImageView, mIsScrolling);
    }
}
