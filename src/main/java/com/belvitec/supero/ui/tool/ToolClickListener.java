/*
 * Turns a tap on a row's operate button into onOperate with the holder's adapter position. The
 * position is read at tap time, so a row moved since binding reports its new index.
 */
package com.belvitec.supero.ui.tool;

import android.view.View;

import com.base.adapter.delegate.DelegateViewHolder;

class ToolClickListener implements View.OnClickListener {

    final ToolAdapter adapter;
    final DelegateViewHolder holder;

    ToolClickListener(ToolAdapter adapter, DelegateViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        adapter.operateListener.onOperate(position);
    }
}
