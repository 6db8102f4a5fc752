package com.dorsalia.mergevideos.outputlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorsalia.audiogallary.ActivityAudioGalleryNew;
import com.dorsalia.mergevideos.R;
import com.dorsalia.mergevideos.outputlist.medialibraryvideo.mediachooser.OutputMediaModel;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * My Studio's list (one column): each output shows its thumbnail and name, with play, share,
 * delete and add music, in the layout the callers pass. It can hold one native ad row, stored in
 * the list as a placeholder model at adIndex, as the audio list's CustomAdapter does.
 */
public class VideoAdapterUsingArrayList extends ArrayAdapter<OutputMediaModel> {

    ArrayList<OutputMediaModel> listOfVideos;
    Context context;
    LayoutInflater inflator;
    /**
     * Thumbnails already made, by path, so a redrawn row does not run the decoder again.
     */
    HashMap<String, Bitmap> thumbs = new HashMap<String, Bitmap>();
    private NativeAd ad;
    private View adView;
    int adIndex;
    int resource;
    int adLayout = R.layout.ad_unit_row;

    public VideoAdapterUsingArrayList(Context context, int resource,
                                      ArrayList<OutputMediaModel> objects) {
        super(context, resource, objects);
        this.resource = resource;
        this.listOfVideos = objects;
        this.context = context;
        this.inflator = LayoutInflater.from(context);
    }

    private class ViewHolder {
        ImageView thumbnail;
        TextView name;
        ImageButton play, share, delete, addMusic;
    }

    /**
     * The ad row is never handed back for reuse as a video row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == adIndex && ad != null)
            return IGNORE_ITEM_VIEW_TYPE;
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == adIndex && ad != null)
            return adView;

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflator.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.videoname);
            holder.play = (ImageButton) convertView.findViewById(R.id.btnPlayVideo);
            holder.share = (ImageButton) convertView.findViewById(R.id.btnShareVideo);
            holder.delete = (ImageButton) convertView.findViewById(R.id.btnDeleteVideo);
            holder.addMusic = (ImageButton) convertView.findViewById(R.id.btnAddMusic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = listOfVideos.get(position).url;
        holder.name.setText(new File(path).getName());
        setThumbnail(path, holder.thumbnail);

        holder.play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
                context.startActivity(intent);
            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                context.startActivity(Intent.createChooser(share, "Share video"));
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks first; on OK the file goes and the list is rebuilt.
                ActivityVideoGridNew.deleteVideo(path);
            }
        });
        holder.addMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityAudioGalleryNew.class);
                intent.putExtra("videouri", path);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Shows the cached thumbnail, or makes it off the UI thread. The path is kept as the view's
     * tag so a row reused for another video meanwhile is not given this one's picture.
     */
    private void setThumbnail(final String path, final ImageView iv) {
        iv.setTag(path);
        Bitmap bitmap = thumbs.get(path);
        if (bitmap != null) {
            iv.setImageBitmap(bitmap);
            return;
        }
        iv.setImageDrawable(null);
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                return ThumbnailUtils.createVideoThumbnail(path,
                        MediaStore.Video.Thumbnails.MINI_KIND);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                if (result == null)
                    return;
                thumbs.put(path, result);
                if (path.equals(iv.getTag()))
                    iv.setImageBitmap(result);
            }
        }.execute();
    }

    /**
     * Adds the native ad as one row at a random position from 1 to 3 that fits the list, in place
     * of any ad shown before. An ad with neither a title nor a call to action is ignored.
     */
    public synchronized void addNativeAd(NativeAd nAd) {
        if (nAd == null || (nAd.getAdTitle() == null && nAd.getAdCallToAction() == null)) {
            return;
        }
        if (ad != null) {
            ad.unregisterView();
            listOfVideos.remove(adIndex);
            ad = null;
            this.notifyDataSetChanged();
        }
        adIndex = new Random().nextInt(Math.min(3, listOfVideos.size())) + 1;
        this.ad = nAd;

        adView = inflator.inflate(adLayout, null);
        RelativeLayout adChoicesContainer = (RelativeLayout) adView.findViewById(R.id.adUnitChoiceview);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adChoicesContainer.addView(new AdChoicesView(context, nAd, true), lp);
        fillAd(nAd, adView);

        listOfVideos.add(adIndex, new OutputMediaModel(null, false));
        this.notifyDataSetChanged();
    }

    /** Fills the ad row's views from the ad. */
    void fillAd(NativeAd nAd, View adView) {
        ActivityVideoGridNew.inflateAd(nAd, adView, context);
    }
}
