/*
 * Serves ToolDetailDialog's prebuilt page views to the ViewPager. A page is added to the container
 * when the pager needs it and removed when the pager drops it, and the view itself is the page
 * key. The count comes from tool.introduce_pic, so it lines up with pageViews only while that list
 * holds exactly one view per picture.
 */
package com.belvitec.supero.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ToolPagerAdapter extends PagerAdapter {

    final ToolDetailDialog dialog;

    ToolPagerAdapter(ToolDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(dialog.pageViews.get(position));
    }

    @Override
    public int getCount() {
        return dialog.tool.introduce_pic.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(dialog.pageViews.get(position));
        return dialog.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
