package com.belvitec.supero.ui.tool;

import android.view.View;

import com.base.adapter.delegate.DelegateViewHolder;

class FavoriteClickListener implements View.OnClickListener {
    final BaseArticleAdapter outerAdapter;
    final DelegateViewHolder holder;
    FavoriteClickListener(BaseArticleAdapter outerAdapter, DelegateViewHolder holder) {
        this.outerAdapter = outerAdapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // If the row is being removed this is RecyclerView.NO_POSITION (-1), and that value is
        // passed on as it is.
        int position = holder.getAdapterPosition();
        outerAdapter.actionListener.onFavoriteClick(position);
    }
}
