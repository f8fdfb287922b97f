/*
 * Runnable that LoginDialog posts with a three-second delay to close its progress dialog; it does
 * nothing if that dialog was never built or is already hidden.
 */
package com.belvitec.supero.ui.dialog;

class ProgressDismissTask implements Runnable {

    final LoginDialog dialog;

    ProgressDismissTask(LoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.progressDialog != null) {
            if (dialog.progressDialog.isShowing()) {
                dialog.progressDialog.dismiss();
            }
        }
    }
}
