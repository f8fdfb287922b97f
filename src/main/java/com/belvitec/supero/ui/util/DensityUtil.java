/*
 * Converts dp sizes to pixels using the screen density.
 */
package com.belvitec.supero.ui.util;

import android.content.Context;

public final class DensityUtil {

    /**
     * Density-independent pixels to pixels, rounded; 64dp at density 2.0 gives 128.
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values.
        return (int) (dipValue * scale + 0.5f);
    }
}
