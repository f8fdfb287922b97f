/*
 * Shows short toasts through one lazily created Toast held in a static field, so a new message
 * replaces the text of the shared toast instead of queuing another. The Toast is built on the
 * application context, so the static field holds no Activity. The private constructor throws, so
 * the class cannot be instantiated.
 */
package com.belvitec.supero.ui.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException();
    }

    private static Toast toast;

    private static Toast getToast(Context context) {
        context = context.getApplicationContext();
        if (toast == null) {
            synchronized (ToastUtils.class) {
                if (toast == null) {
                    toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    public static void showToast(Context context, @StringRes int resId) {
        final Toast toast = getToast(context);
        toast.setText(resId);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

}
