/*
 * Drives a ViewPager of four article list pages. Each page is built by
 * ArticleListFragment.newInstance from the category id at its index, and its tab title comes from
 * the matching entry in titles.
 */
package com.belvitec.supero.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ArticleListPagerAdapter extends FragmentPagerAdapter {
    /**
     * titles and categoryIds are parallel arrays: index i pairs a tab title with its category id.
     * Both must keep the same length, because getCount follows titles alone.
     */
    private String[] titles = {"精选", "文字", "配图", "封面"};
    private String[] categoryIds = {"0", "1", "2", "3"};

    public ArticleListPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        return ArticleListFragment.newInstance(categoryIds[position]);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
