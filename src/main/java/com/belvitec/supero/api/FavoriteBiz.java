/*
 * Adds or removes a favorite for the logged-in user. Each call sends the user's token and the aid.
 * It hands the position and aid to its callback, so the listener can update the right row when the
 * reply arrives.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

public class FavoriteBiz {
    FavoriteListener listener;

    public void addFavorite(int position, @NonNull String aid) {
        UserManager user = UserManager.getInstance();

        // When not logged in, only the login alert is shown: no request is made and the listener
        // is never called.
        if (user.isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("token", user.getToken());
            params.put("aid", aid);

            new RequestBuilder().url("http://api.service.example/Mobile/Article/setCollectArticle").params(params).build().execute(new FavoriteCallback(this, position, aid));
        }else user.showLoginAlert();
    }

    public void setListener(FavoriteListener listener) {
        this.listener = listener;
    }

    public void removeFavorite(int position, @NonNull String aid) {
        UserManager user = UserManager.getInstance();

        if (user.isLoggedIn()) {
            RequestParams params = new RequestParams();
            params.put("token", user.getToken());
            params.put("aid", aid);

            new RequestBuilder().url("http://api.service.example/Mobile/Article/delCollectArticle").params(params).build().execute(new CancelFavoriteCallback(this, position, aid));
        }else user.showLoginAlert();
    }
}
