/*
 * Stands in for com.facebook.ads.Ad of the Audience Network ad SDK (outside code that can't be
 * had here): the common type of an ad, passed to an AdListener.
 */
package com.facebook.ads;

public interface Ad {
}
