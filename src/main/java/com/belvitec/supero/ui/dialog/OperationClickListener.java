/*
 * Handles a tap on SingleOperationDialog's only text view: it runs the caller's listener if one is
 * set, then always dismisses the dialog, so the listener receives the view before dismissal.
 */
package com.belvitec.supero.ui.dialog;

import android.view.View;

class OperationClickListener implements View.OnClickListener {

    final SingleOperationDialog dialog;

    OperationClickListener(SingleOperationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.operateClickListener != null) {
            dialog.operateClickListener.onClick(view);
        }
        dialog.dismiss();
    }
}
