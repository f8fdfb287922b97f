/*
 * Callback that LoginDialog invokes when its login button tap is accepted, just before the dialog
 * dismisses itself.
 */
package com.belvitec.supero.ui.dialog;

public interface LoginListener {
    void onLoginClick();
}
