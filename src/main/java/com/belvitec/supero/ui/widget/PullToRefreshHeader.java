/*
 * The header is a centred TextView that PullToRefreshLayout positions above its content. The
 * layout drives the text through setState as a pull goes from pulling to ready to busy.
 */
package com.belvitec.supero.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The pull-down header of a PullToRefreshLayout, telling the user what a release will do.
 */
public class PullToRefreshHeader {

    final TextView view;

    public PullToRefreshHeader(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // It starts with the pulling prompt, which is the idle text.
        setState(PullToRefreshLayout.STATE_PULLING);
    }

    /**
     * The view is added as a child of the layout, so attach the header only once.
     */
    public void attachTo(PullToRefreshLayout layout) {
        layout.setHeader(this);
    }

    /**
     * Any state other than busy or ready shows the pulling prompt.
     */
    void setState(int state) {
        if (state == PullToRefreshLayout.STATE_BUSY)
            view.setText("正在刷新...");
        else if (state == PullToRefreshLayout.STATE_READY)
            view.setText("松开刷新");
        else
            view.setText("下拉刷新");
    }
}
