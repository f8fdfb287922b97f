/*
 * Feeds image paths into an AdapterView, loading each one with Glide into a single ImageView row.
 * Each row's click opens a preview of that image. The holder for each row is kept as a keyed tag
 * on the row view. getImages hands out the adapter's own list, so any changes a caller makes to it
 * are what the adapter shows after notifyDataSetChanged.
 */
package com.belvitec.supero.ui.adapter.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;

import java.util.ArrayList;
import java.util.List;

public class ImageFeedbackAdapter extends BaseAdapter {

    /**
     * Package-private so ImageClickListener can start the preview from this activity.
     */
    Activity activity;
    private List<String> images;

    public ImageFeedbackAdapter(Activity activity, List<String> images) {
        this.activity = activity;
        // A null list becomes an empty list; 3 is only the starting capacity, not a limit.
        this.images = images == null ? new ArrayList<String>(3) : images;
    }

    public String getImage(int position) {
        return images.get(position);
    }

    public List<String> getImages() {
        return images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_feedback_image, null);
            holder = new ImageHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_feedback_image);
            // The holder is stored under this keyed tag, and the recycled branch below must read
            // the same key back.
            convertView.setTag(R.id.tag_feedback_image_position, holder);
        } else {
            holder = (ImageHolder) convertView.getTag(R.id.tag_feedback_image_position);
        }

        //加载图片
        String imagePath = getImage(position);
        Glide.with(activity).load(imagePath).fitCenter().into(holder.imageView);

        // A new listener is set on every bind, so a recycled row opens the path it currently
        // shows, not the one it showed before.
        holder.imageView.setOnClickListener(new ImageClickListener(this, imagePath));

        return convertView;
    }

}
