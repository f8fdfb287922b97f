package com.belvitec.supero.ui.tool;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final BaseArticleAdapter outerAdapter;
    final int position;
    CopyClickListener(BaseArticleAdapter outerAdapter, int position) {
        this.outerAdapter = outerAdapter;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        // This reports the position captured when the dialog opened, not the current one.
        outerAdapter.actionListener.onCopyClick(position);
    }
}
