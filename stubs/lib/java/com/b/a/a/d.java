package com.b.a.a;

import android.view.View;

/**
 * Stand-in for the list adapter delegates library's row tap listener (its name as the app calls it).
 */
public interface d {
    void a(View view, int position);
}
