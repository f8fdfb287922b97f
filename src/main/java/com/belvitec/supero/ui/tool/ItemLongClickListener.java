/*
 * Long-press handler for an article title: it reads the row's current adapter position and passes
 * it, with the pressed view, to the adapter's action listener. It returns true so no click follows
 * the press.
 */
package com.belvitec.supero.ui.tool;

import android.view.View;

import com.base.adapter.delegate.DelegateViewHolder;

class ItemLongClickListener implements View.OnLongClickListener {
    final BaseArticleAdapter outerAdapter;
    final DelegateViewHolder holder;
    ItemLongClickListener(BaseArticleAdapter outerAdapter, DelegateViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        int position = holder.getAdapterPosition();
        outerAdapter.actionListener.onItemLongClick(v, position);
        return true;
    }
}
