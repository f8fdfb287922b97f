/*
 * Closes a favorite-success popup when posted after a delay, doing nothing if it is already gone.
 */
package com.belvitec.supero.ui.adapter.list;

import android.widget.PopupWindow;

class DismissPopupTask implements Runnable {

    final ArticleListAdapter adapter;
    final PopupWindow window;

    DismissPopupTask(ArticleListAdapter adapter, PopupWindow window) {
        this.adapter = adapter;
        this.window = window;
    }

    @Override
    public void run() {
        // The check makes the task harmless if the popup was closed earlier, for example by touch.
        if (window.isShowing()) {
            window.dismiss();
        }
    }
}
