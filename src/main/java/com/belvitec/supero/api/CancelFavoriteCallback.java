/*
 * Receives the reply to a remove-favorite request from FavoriteBiz. Only when the code is 0 does
 * it tell the listener which position and aid were removed. Failures and network errors are only
 * logged, so the listener hears nothing and the shown state stays as it was.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class CancelFavoriteCallback extends ResponseCallback {
    final int position;
    final String aid;
    final FavoriteBiz owner;

    CancelFavoriteCallback(FavoriteBiz owner, int position, String aid) {
        this.owner = owner;
        this.position = position;
        this.aid = aid;
    }

    public void onCancelFavoriteResult(HttpResult<String> result) {
        if (result.code == 0) {
            Logger.log("cancel Favorite = ");
            if (owner.listener != null) {
                owner.listener.onUnfavorited(position, aid);
            }
        }
    }

    @Override
    public void onError(Exception e) {
        Logger.log("cancelFavorite error = " + e);
    }

    @Override
    public void onResponse(Object o) {
        onCancelFavoriteResult((HttpResult<String>) o);
    }
}
