package com.belvitec.supero.ui.tool;

import android.view.View;

import com.base.adapter.delegate.DelegateViewHolder;

class ContentLongClickListener implements View.OnLongClickListener {
    final BaseArticleAdapter outerAdapter;
    final DelegateViewHolder holder;
    ContentLongClickListener(BaseArticleAdapter outerAdapter, DelegateViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }
    @Override
    public boolean onLongClick(View v) {
        // The position is read now and fixed for the dialog that opens next.
        int position = holder.getAdapterPosition();
        outerAdapter.showCopyDialog(position);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
