/*
 * Holds the TextView of one feedback type row so recycled rows can reuse it.
 */
package com.belvitec.supero.ui.adapter.dialog;

import android.widget.TextView;

class TextHolder {
    TextView textView;
}
