/*
 * Shows one type of article in a pull-to-refresh list that pages through an ArticlePager.
 * onCreateView connects the pull-down header and pull-up helper to this fragment, then attaches
 * the adapter and scroll listener. On the first view creation it builds the loader from the type
 * argument and requests the first page. Results arrive in onArticles, which replaces the list
 * after a refresh and appends otherwise; the refreshing flag set by onRefresh links the two.
 * Adapter and loader outlive the view, so a recreated view reuses the items already loaded.
 */
package com.belvitec.supero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvitec.supero.R;
import com.belvitec.supero.api.ArticleListListener;
import com.belvitec.supero.api.ArticlePager;
import com.belvitec.supero.model.Article;
import com.belvitec.supero.ui.adapter.list.ArticleListAdapter;
import com.belvitec.supero.ui.util.ToastUtils;
import com.belvitec.supero.ui.widget.OnPullUpLoadingListener;
import com.belvitec.supero.ui.widget.PullDownRefreshListener;
import com.belvitec.supero.ui.widget.PullToRefreshHeader;
import com.belvitec.supero.ui.widget.PullToRefreshHelper;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;

import java.util.List;

public class ArticleListFragment extends Fragment implements ArticleListListener,
    PullDownRefreshListener, OnPullUpLoadingListener {

  /**
   * Key under which newInstance stores the type and onCreateView reads it back.
   */
  private static final String ARGS_ARTICLE_TYPE = "args_article_type";
  private ArticlePager loader;
  @Bind(R.id.articlePtrLayout) PullToRefreshLayout pullToRefreshLayout;
  @Bind(R.id.articleRecyclerView) RecyclerView recyclerView;
  private ArticleListAdapter adapter;
  /**
   * True from an onRefresh call until the next onArticles call, which it switches from appending
   * to replacing.
   */
  private boolean refreshing;

  /**
   * The type travels in the arguments Bundle, so the framework restores it when it recreates the
   * fragment.
   */
  public static ArticleListFragment newInstance(String type) {
    ArticleListFragment fragment = new ArticleListFragment();

    Bundle bundle = new Bundle();
    bundle.putString(ARGS_ARTICLE_TYPE, type);

    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Pull-up loading callback; it does nothing until onCreateView has created the loader.
   */
  @Override public void loadMore() {
    if (loader != null) {
      loader.loadNextPage();
    }
  }

  @Override public void onArticles(@Nullable List<Article> articles) {
    if (articles != null && articles.size() > 0) {
      // This is set by onRefresh, and only the first result after it replaces the list instead of
      // appending.
      if (refreshing) {
        refreshing = false;

        adapter.getItems().clear();
        adapter.getItems().addAll(articles);
        adapter.notifyDataSetChanged();

      } else {
        // With 20 items shown and 10 arriving, the inserted range starts at 20 with a count of 10.
        int position = adapter.getItemCount();
        adapter.getItems().addAll(articles);
        adapter.notifyItemRangeInserted(position, articles.size());
      }
    } else {
      // A null or empty result is treated as the end of the data, and ends a refresh too.
      refreshing = false;
      ToastUtils.showToast(getActivity(), R.string.no_more_data);
    }

    // Results can arrive after onDestroyView has unbound this field to null, hence the checks; the
    // adapter is still updated because it outlives the view.
    if (pullToRefreshLayout != null) {
      pullToRefreshLayout.finishLoading();
    }

    if (pullToRefreshLayout != null) {
      pullToRefreshLayout.finishRefresh();
    }
  }

  @Override public void onRefresh() {
    if (loader != null) {
      refreshing = true;
      loader.refresh();
    }
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_article_list, container, false);
    ButterKnife.bind(this, view);

    PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
    header.attachTo(pullToRefreshLayout);
    pullToRefreshLayout.setOnPullDownRefreshListener(this);

    PullToRefreshHelper helper = new PullToRefreshHelper(getActivity());
    helper.attachTo(pullToRefreshLayout);
    pullToRefreshLayout.setOnPullUpLoadingListener(this);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);

    // Kept across view recreation, so items already loaded reappear without a new request.
    if (adapter == null) {
      adapter = new ArticleListAdapter(getActivity(), null);
    }

    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new ArticleListScrollListener(this));

    // The loader is created and the first page requested only once per fragment instance.
    if (loader == null) {
      String type = getArguments().getString(ARGS_ARTICLE_TYPE);
      loader = new ArticlePager(type);
      loader.setListener(this);
      loader.loadNextPage();
    }

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound views; onArticles depends on this null to skip finishing the layout's
    // loading and refresh states.
    ButterKnife.unbind(this);
  }

}
