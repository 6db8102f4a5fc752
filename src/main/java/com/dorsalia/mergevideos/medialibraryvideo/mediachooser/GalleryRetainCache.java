package com.dorsalia.mergevideos.medialibraryvideo.mediachooser;

/**
 * Process-wide holder that keeps the thumbnail cache alive across adapters and screens.
 */
public class GalleryRetainCache {

    private static GalleryRetainCache sRetainCache;

    /** The shared cache, or null until the first loader creates it. */
    public GalleryCache mRetainedCache;

    public static GalleryRetainCache getOrCreateRetainableCache() {
        if (sRetainCache == null) {
            sRetainCache = new GalleryRetainCache();
        }
        return sRetainCache;
    }
}
