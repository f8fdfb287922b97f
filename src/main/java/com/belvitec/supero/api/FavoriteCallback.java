/*
 * Receives the reply to an add-favorite request. Only for code 0 and a set listener does it report
 * the position and aid as favorited. A failed code or a network error is just logged, so the
 * listener gets no call.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class FavoriteCallback extends ResponseCallback {
    final int position;
    final String aid;
    final FavoriteBiz owner;

    FavoriteCallback(FavoriteBiz owner, int position, String aid) {
        this.owner = owner;
        this.position = position;
        this.aid = aid;
    }

    public void onFavoriteResult(HttpResult<String> result) {
        if (result.code == 0) {
            Logger.log("Favorite = ");
            if (owner.listener != null) {
                owner.listener.onFavorited(position, aid);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.log("favorite error = " + e);
    }

    @Override
    public void onResponse(Object o) {
        onFavoriteResult((HttpResult<String>) o);
    }
}
