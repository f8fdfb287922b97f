/*
 * Supplies ViewPager pages for a list of image URLs. The page count comes from activity.imageUrls.
 * A position already covered by activity.pageViews reuses that stored view, and any later position
 * gets a freshly inflated ImageView that Glide loads from the URL at the same index.
 */
package com.belvitec.supero.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belvitec.supero.R;

/**
 * Image list page adapter.
 */
class ImageListPagerAdapter extends PagerAdapter {
        final ImageListPreviewActivity activity;

        ImageListPagerAdapter(ImageListPreviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; inflated views are not stored, so a page beyond pageViews is
            // inflated and loaded again each time it is instantiated.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView;
            String url;
            // Example: with 2 pageViews and 5 URLs, positions 0 and 1 reuse stored views while 2
            // to 4 are inflated and loaded.
            if (position >= activity.pageViews.size()) {
                // Inflated with a null parent; the addView call below attaches it to the pager.
                imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.item_match_parent_imageview, null);
                url = activity.imageUrls.get(position);
                // SOURCE keeps the downloaded original on disk, so reloading a page that was
                // instantiated again can be served from the disk cache.
                Glide.with(activity).load(url).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageView);
            } else {
                imageView = (ImageView) activity.pageViews.get(position);
            }
            container.addView(imageView);
            return imageView;
        }
    }
