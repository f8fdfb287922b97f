/*
 * Feeds a ViewPager the guide activity's prebuilt page views. Pages are never created or recycled
 * here; they are only attached to and detached from the container, using the shared activity.pages
 * list for both count and content.
 */
package com.belvitec.supero.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Guide page adapter.
 */
class GuidePagerAdapter extends PagerAdapter {
        final GuideActivity activity;

        GuidePagerAdapter(GuideActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from the list rather than using the passed object; both refer to
            // the same view.
            container.removeView(activity.pages.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(activity.pages.get(position));
            return activity.pages.get(position);
        }
    }
