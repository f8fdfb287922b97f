/*
 * Holds the ImageView of one feedback image row so recycled rows can reuse it.
 */
package com.belvitec.supero.ui.adapter.dialog;

import android.widget.ImageView;

class ImageHolder {
    ImageView imageView;
}
