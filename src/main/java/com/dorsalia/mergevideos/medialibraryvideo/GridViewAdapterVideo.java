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

import java.io.File;
import java.util.ArrayList;

/**
 * The video cells of one album: file name over the video's thumbnail, square cells half the
 * screen width wide, thumbnails through VideoLoadAsync and the shared cache.
 */
public class GridViewAdapterVideo extends ArrayAdapter<String> {

    public Context mContext;
    private int mWidth;

    public GridViewAdapterVideo(Context context, ArrayList<String> videoPaths) {
        super(context, 0, videoPaths);
        mContext = context;
        mWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.navigation_grid_item, parent, false);
        }
        String path = getItem(position);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.navigationThumb);
        TextView nameView = (TextView) convertView.findViewById(R.id.navigationName);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(mWidth, mWidth));
        nameView.setText(new File(path).getName());

        // A recycled cell drops the old video's picture until its own thumbnail arrives.
        if (!path.equals(imageView.getTag())) {
            imageView.setImageBitmap(null);
            imageView.setTag(path);
        }
        new VideoLoadAsync(mContext, imageView, false, mWidth, null).execute(path);
        return convertView;
    }
}
