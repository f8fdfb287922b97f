package com.belvitec.supero.api;

import android.support.annotation.NonNull;

public class FavoriteBiz {
    FavoriteListener listener;

    public void addFavorite(int position, @NonNull String aid) {
        UserManager user = UserManager.getInstance();

        if (user.isLoggedIn()) {
            com.a.a.b.a_2 params = new com.a.a.b.a_2();
            params.a("token", user.getToken());
            params.a("aid", aid);

            com.a.a.d httpPost = new com.a.a.d();
            httpPost.a("http://api.service.example/Mobile/Article/setCollectArticle").a(params).a().a(new FavoriteCallback(this, position, aid));
        }else user.showLoginAlert();
    }

    public void setListener(FavoriteListener listener) {
        this.listener = listener;
    }

    public void removeFavorite(int position, @NonNull String aid) {
        UserManager user = UserManager.getInstance();

        if (user.isLoggedIn()) {
            com.a.a.b.a_2 params = new com.a.a.b.a_2();
            params.a("token", user.getToken());
            params.a("aid", aid);

            com.a.a.d httpPost = new com.a.a.d();
            httpPost.a("http://api.service.example/Mobile/Article/delCollectArticle").a(params).a().a(new CancelFavoriteCallback(this, position, aid));
        }else user.showLoginAlert();
    }
}
