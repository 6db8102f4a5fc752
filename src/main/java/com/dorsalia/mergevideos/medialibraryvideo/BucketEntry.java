package com.dorsalia.mergevideos.medialibraryvideo;

/**
 * One video album (MediaStore bucket): its id, its display name and the path of a video in it,
 * used as the album's thumbnail. Two entries are equal when their bucket ids are equal.
 */
public class BucketEntry {

    public int bucketId;
    public String bucketName;
    public String bucketUrl;
    public boolean isSelected;

    public BucketEntry(int bucketId, String bucketName, String bucketUrl, boolean isSelected) {
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        this.bucketUrl = bucketUrl;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object o) {
        return (o instanceof BucketEntry) && bucketId == ((BucketEntry) o).bucketId;
    }

    @Override
    public int hashCode() {
        return bucketId;
    }
}
