package com.dorsalia.mergevideos.medialibraryvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.medialibraryvideo.mediachooser.async.VideoLoadAsync;

import java.util.ArrayList;

/**
 * Album cells: the album's name over the thumbnail of its newest video. Cells are square, half
 * the screen width wide; the thumbnail comes through VideoLoadAsync and the shared cache.
 */
public class BucketGridAdapterVideo extends ArrayAdapter<BucketEntry> {

    public Context mContext;
    public boolean mIsFromVideo;
    private int mWidth;

    /**
     * @param resource    Passed on to ArrayAdapter; the cells use R.layout.navigation_grid_item.
     * @param isFromVideo True for video albums.
     */
    public BucketGridAdapterVideo(Context context, int resource, ArrayList<BucketEntry> categories, boolean isFromVideo) {
        super(context, resource, categories);
        mContext = context;
        mIsFromVideo = isFromVideo;
        mWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.navigation_grid_item, parent, false);
        }
        BucketEntry entry = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.navigationThumb);
        TextView nameView = (TextView) convertView.findViewById(R.id.navigationName);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mWidth));
        nameView.setText(entry.bucketName);

        // A recycled cell drops the old album's picture until its own thumbnail arrives.
        if (!entry.bucketUrl.equals(imageView.getTag())) {
            imageView.setImageBitmap(null);
            imageView.setTag(entry.bucketUrl);
        }
        new VideoLoadAsync(mContext, imageView, false, mWidth, this).execute(entry.bucketUrl);
        return convertView;
    }
}
