package com.dorsalia.mergevideos.medialibraryvideo.mediachooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.dorsalia.mergevideos.medialibraryvideo.BucketGridAdapterVideo;

/**
 * Memory cache of video thumbnails keyed by file path. Each thumbnail is a frame taken with
 * MediaMetadataRetriever, scaled and centre-cropped to the cell size given at construction; the
 * cache holds at most maxBytes of bitmap data and drops the least recently used entries beyond
 * that.
 */
public class GalleryCache {

    private LruCache<String, Bitmap> mBitmapCache;
    private int mMaxWidth;
    private int mMaxHeight;

    /**
     * @param maxBytes Upper bound on the bytes of all cached bitmaps.
     * @param maxWidth Thumbnail width in pixels.
     * @param maxHeight Thumbnail height in pixels.
     * @param context Context of the first caller.
     * @param bucketVideo Adapter of the first caller; thumbnails are set on the views directly,
     *                    so the cache does not call it.
     */
    public GalleryCache(int maxBytes, int maxWidth, int maxHeight, Context context, BucketGridAdapterVideo bucketVideo) {
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mBitmapCache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows the thumbnail of the video at path in imageView. A cached thumbnail is set at once.
     * Otherwise, unless the grid is scrolling, the frame is read, scaled, cached and set; while
     * scrolling the view is cleared and the frame is read on a later, non-scrolling call. A file
     * that gives no frame leaves the view empty. A view whose String tag names another path
     * (a recycled cell) is not touched.
     */
    public void loadBitmap(Context context, String path, ImageView imageView, boolean isScrolling) {
        // A grid cell recycled for another video since the load was asked for is left alone.
        if (imageView.getTag() instanceof String && !path.equals(imageView.getTag())) {
            return;
        }
        Bitmap bitmap = mBitmapCache.get(path);
        if (bitmap == null && !isScrolling) {
            bitmap = readThumbnail(path);
            if (bitmap != null) {
                mBitmapCache.put(path, bitmap);
            }
        }
        imageView.setImageBitmap(bitmap);
    }

    private Bitmap readThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            return ThumbnailUtils.extractThumbnail(frame, mMaxWidth, mMaxHeight,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }
}
