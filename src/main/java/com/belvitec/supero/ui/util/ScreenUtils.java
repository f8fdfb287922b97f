/*
 * Returns the default display's width in pixels, read from its DisplayMetrics through the given
 * context's window service; ToolDetailDialog uses it to pick picture sizes.
 */
package com.belvitec.supero.ui.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
