/*
 * Shows the user's favorite articles in a list that grows one page at a time. onCreate sets up the
 * pull-to-refresh layout and the recycler view and asks a FavoritesPuller for the first page. Each
 * pull-up asks for the next page, and onFavoritesLoaded appends what arrives. When the list holds
 * nothing, the recycler view is hidden and an empty-state view inflated from a stub is shown
 * instead.
 */
package com.belvitec.supero.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.FavoritesListener;
import com.belvitec.supero.api.FavoritesPuller;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.adapter.list.ArticleRemoveAdapter;
import com.belvitec.supero.ui.widget.OnPullUpLoadingListener;
import com.belvitec.supero.ui.widget.PullToRefreshHelper;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FavoritesActivity extends BaseActivity implements FavoritesListener, OnPullUpLoadingListener {
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.favoritesRecyclerView) RecyclerView recyclerView;
    @Bind(R.id.favoritesPtrLayout) PullToRefreshLayout pullToRefreshLayout;
    private ArticleRemoveAdapter articleAdapter;
    private FavoritesPuller presenter;
    private View emptyView;

    /**
     * A ViewStub can be inflated only once, so the inflated view is kept and later calls return
     * early.
     */
    private void showEmptyView() {
        if (emptyView != null) {
            return;
        }
        ViewStub vsEmpty = (ViewStub) findViewById(R.id.stub_no_favorites);
        emptyView = vsEmpty.inflate();
    }

    @Override
    public void loadMore() {
        // A pull-up requests the next page. Loading is ended here only when no presenter exists.
        if (presenter != null)
            presenter.pullNextPage();
        else
            pullToRefreshLayout.finishLoading();
    }

    @Override
    public void onFavoritesLoaded(@Nullable List<Article> favoritesList) {
        // Loading is ended first, so a null or empty page still stops the pull-up indicator.
        pullToRefreshLayout.finishLoading();
        if (favoritesList != null && favoritesList.size() > 0) {
            articleAdapter.getItems().addAll(favoritesList);
            articleAdapter.notifyDataSetChanged();
        }
        // The choice rests on the total item count, not on this page. An empty later page keeps a
        // non-empty list visible, while an empty first page shows the empty view.
        if (articleAdapter.getItemCount() == 0) {
            showEmptyView();
            recyclerView.setVisibility(View.GONE);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_collection);
        // Pull-ups on the layout reach loadMore through the listener set just after the helper is
        // attached.
        final PullToRefreshHelper helper = new PullToRefreshHelper(this);
        helper.attachTo(pullToRefreshLayout);
        pullToRefreshLayout.setOnPullUpLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter and presenter are created only when absent, and the first page is pulled
        // only together with a new presenter.
        if (articleAdapter == null) {
            final List<Article> list = new ArrayList<>();
            articleAdapter = new ArticleRemoveAdapter(this, list);
        }
        recyclerView.setAdapter(articleAdapter);
        if (presenter == null) {
            presenter = new FavoritesPuller();
            presenter.setListener(this);
            presenter.pullNextPage();
        }
    }
}
