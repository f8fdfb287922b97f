/*
 * Forwards a dialog cancel, such as a back press on a cancelable progress dialog, to the
 * activity's onProgressCanceled hook.
 */
package com.belvitec.supero.ui.activity;

import android.content.DialogInterface;

/**
 * OnCancel listener.
 */
class BaseDialogCancelListener implements DialogInterface.OnCancelListener {
        final BaseActivity activity;

        BaseDialogCancelListener(BaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            activity.onProgressCanceled();
        }
    }
