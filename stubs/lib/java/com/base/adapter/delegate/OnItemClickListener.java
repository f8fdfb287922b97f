package com.base.adapter.delegate;

import android.view.View;

/**
 * Stand-in for the list adapter delegates library's row tap listener.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
