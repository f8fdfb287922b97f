/*
 * Told when a favorite is added or removed, with the request's position and aid.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

public interface FavoriteListener {
    void onFavorited(int position, @NonNull String aid);

    void onUnfavorited(int position, @NonNull String aid);
}
