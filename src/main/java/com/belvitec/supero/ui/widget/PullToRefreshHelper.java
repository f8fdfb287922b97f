/*
 * The footer is a centred TextView that PullToRefreshLayout positions below its content. The
 * layout drives the text through setState as a pull moves through pulling, ready and busy.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-up footer of a PullToRefreshLayout, shown below the content while loading more.
 */
public class PullToRefreshHelper {

    final TextView view;

    public PullToRefreshHelper(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // The footer begins with the pulling prompt, which is also its idle text.
        setState(PullToRefreshLayout.STATE_PULLING);
    }

    /**
     * The view is added as a child of the layout, so attach the footer only once.
     */
    public void attachTo(PullToRefreshLayout layout) {
        layout.setFooter(this);
    }

    /**
     * Every state except busy and ready falls back to the pulling prompt.
     */
    void setState(int state) {
        if (state == PullToRefreshLayout.STATE_BUSY)
            view.setText("正在加载...");
        else if (state == PullToRefreshLayout.STATE_READY)
            view.setText("松开加载更多");
        else
            view.setText("上拉加载更多");
    }
}
