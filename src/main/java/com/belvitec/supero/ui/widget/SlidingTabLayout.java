/*
 * The tabs are built from the pager's adapter into one LinearLayout inside the scroll view, and
 * the strip registers itself as the pager's page listener. Selection flows one way: a tap calls
 * setCurrentItem, the pager reports onPageSelected, and selectTab recolours the tabs, records
 * currentTab, scrolls the strip and requests a redraw. onDraw then paints the underline under the
 * child at currentTab. The tab listener hears only taps, not swipes.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvitec.supero.R;

/**
 * A horizontal strip with one tab per page of a ViewPager, titled by the adapter's getPageTitle.
 * A tap switches the page, and a swipe moves the selection. The selected tab is drawn in the
 * accent color and underlined.
 */
public class SlidingTabLayout extends HorizontalScrollView implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private LinearLayout tabsContainer;
    private ViewPager viewPager;
    private TabSelectListener tabSelectListener;
    /**
     * Index of the underlined tab, kept in step with the pager by selectTab.
     */
    private int currentTab;
    /**
     * Both colours are read once from resources, and selectedColor also paints the underline.
     */
    private int selectedColor, normalColor;
    private Paint indicatorPaint;
    private float density;

    public SlidingTabLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context ct, AttributeSet attrs) {
        // Tabs share the width equally while they fit, and scroll once they don't.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(ct);
        // The container is the scroll view's single child and holds only tab TextViews, so a
        // child's index is its page position.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        selectedColor = ct.getResources().getColor(R.color.color_accent);
        normalColor = ct.getResources().getColor(R.color.secondary_text);
        indicatorPaint = new Paint();
        indicatorPaint.setColor(selectedColor);
        density = ct.getResources().getDisplayMetrics().density;
    }

    /**
     * The pager must already have its adapter; one tab is made per page.
     */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Clears the tabs of an earlier pager before building the new set.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 16dp of side padding, 32 px at density 2.0, which sets each tab's minimum width.
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(this);
            // Weight 1 spreads spare width evenly when the strip is wider than the tab texts.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the pager's current page at once, because no onPageSelected arrives for it.
        selectTab(viewPager.getCurrentItem());
    }

    public void setOnTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    private void selectTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // The selected state lets tab backgrounds or colour lists react, alongside the text
            // colour set next.
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? selectedColor : normalColor);
        }
        // Example: a 100 px tab at left 300 in a 400 px strip scrolls to 150. The scroll view
        // clamps targets beyond either end, so the end tabs stay at the edges.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Keeps the selected tab in the middle of the strip where it can.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // The redraw lets onDraw move the underline to the new tab.
        invalidate();
    }

    @Override
    public void onClick(View v) {
        // Tabs are the container's only children, so the index is the page.
        int position = tabsContainer.indexOfChild(v);
        if (position == viewPager.getCurrentItem()) {
            // A tap on the page already shown does not move the pager; it only reports a reselect.
            if (tabSelectListener != null)
                tabSelectListener.onTabReselect(position);
        } else {
            // The pager calls onPageSelected, which updates the tabs. onTabSelect fires only for
            // taps.
            viewPager.setCurrentItem(position);
            if (tabSelectListener != null)
                tabSelectListener.onTabSelect(position);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Draws a 2dp bar along the bottom edge under the tab, in coordinates that scroll with
            // the tabs.
            canvas.drawRect(tab.getLeft(), getHeight() - 2 * density, tab.getRight(), getHeight(),
                    indicatorPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
