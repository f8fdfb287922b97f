/*
 * Pauses Glide image loading while an article list is flung and resumes it once scrolling stops,
 * so loads are not started for rows that only pass across the screen.
 */
package com.belvitec.supero.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

class ArticleListScrollListener extends RecyclerView.OnScrollListener {
    final ArticleListFragment fragment;

    ArticleListScrollListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Dragging matches neither branch, so requests keep whatever state the last fling or idle
        // left them in.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(fragment)
                    .resumeRequests();
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(fragment)
                    .pauseRequests();
        }
    }
}
