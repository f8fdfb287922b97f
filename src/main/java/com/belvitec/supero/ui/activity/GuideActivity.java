/*
 * Shows three inflated guide pages in a ViewPager. The pages are kept in the pages field, and the
 * pager gets a GuidePagerAdapter built from this activity. Only the last page's enter button gets
 * a click handler, GuideEnterClickListener.
 */
package com.belvitec.supero.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.belvitec.supero.R;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {
    // 引导页列表
    ArrayList<View> pages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // 初始化引导页视图列表
        LayoutInflater inflater = LayoutInflater.from(this);
        View page1 = inflater.inflate(R.layout.guide_1, null);
        View page2 = inflater.inflate(R.layout.guide_2, null);
        View page3 = inflater.inflate(R.layout.guide_3, null);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        // 最后一页的进入按钮
        page3.findViewById(R.id.iv_guide_enter).setOnClickListener(new GuideEnterClickListener(this));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager_guide);
        viewPager.setAdapter(new GuidePagerAdapter(this));
    }
}
