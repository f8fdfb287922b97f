/*
 * Search screen built around one keyword and one SearchResultPuller per search. doSearch takes the
 * trimmed box text, empties the shared ArticleListAdapter and starts a fresh puller whose
 * SearchResultCallback gets the results. A pull-up calls loadMore, which asks that same puller
 * again for the same keyword. onCreate readies the list and the listeners before a keyword from
 * the intent starts the first search.
 */
package com.belvitec.supero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.SearchResultPuller;
import com.belvitec.supero.ui.adapter.list.ArticleListAdapter;
import com.belvitec.supero.ui.widget.OnPullUpLoadingListener;
import com.belvitec.supero.ui.widget.PullToRefreshHelper;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;
import com.belvitec.supero.util.KeyboardUtil;

/**
 * Lists the articles found for a keyword, typed in the box or handed over by the caller (a tag).
 * Pull-up loads the next page.
 */
public class SearchResultActivity extends BaseActivity implements OnPullUpLoadingListener {

    /**
     * Extra key written by start and read in onCreate; both sides must use this constant.
     */
    private static final String ARGUMENTS_KEY_KEYWORD = "arguments_keyword";

    @Bind(R.id.et_search) EditText editSearch;
    @Bind(R.id.searchRecyclerView) RecyclerView recyclerView;
    @Bind(R.id.searchPtrLayout) PullToRefreshLayout pullToRefreshLayout;
    /**
     * Made once in onCreate and kept; doSearch empties its items rather than replacing the
     * adapter.
     */
    ArticleListAdapter articleAdapter;
    private SearchResultPuller presenter;
    /**
     * Last accepted search text, trimmed. loadMore repeats this, not what the box holds now, so
     * edits made after a search don't change paging.
     */
    private String keyword;

    /**
     * A null or empty keyword opens the screen with an empty box and no search.
     */
    public static void start(Activity activity, @Nullable String keyword) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(ARGUMENTS_KEY_KEYWORD, keyword);
        activity.startActivity(intent);
    }

    /**
     * Searches the text of the box from its first page; an empty box is refused.
     */
    void doSearch() {
        // Trimming makes a box of only spaces count as empty: '  ' becomes '' and is refused,
        // which leaves keyword, presenter and the shown list untouched.
        String text = editSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToastRes(R.string.search_keyword_empty);
            return;
        }
        keyword = text;
        // Old results are removed and the list is redrawn before the request, so the list stays
        // empty while the new search runs.
        articleAdapter.getItems().clear();
        articleAdapter.notifyDataSetChanged();
        presenter = new SearchResultPuller();
        presenter.setListener(new SearchResultCallback(this));
        presenter.search(keyword);
    }

    @Override
    public void loadMore() {
        // A pull-up before any search has nothing to load, so the loading indicator is closed
        // right away.
        if (presenter != null) {
            presenter.search(keyword);
        } else {
            pullToRefreshLayout.finishLoading();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_search_clear, R.id.tv_search_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search_clear:
                // Only the box is emptied; keyword and presenter stay, so a pull-up still
                // continues the last search.
                editSearch.setText("");
                break;
            case R.id.tv_search_confirm:
                doSearch();
                KeyboardUtil.hideKeyboard(editSearch, this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        new PullToRefreshHelper(this).attachTo(pullToRefreshLayout);
        pullToRefreshLayout.setOnPullUpLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        articleAdapter = new ArticleListAdapter(this, null);
        recyclerView.setAdapter(articleAdapter);
        editSearch.setOnEditorActionListener(new SearchEditorActionListener(this));

        // A keyword from the caller fills the box with the cursor at its end, and the search runs
        // at once; doSearch trims it, so ' tag ' is searched as 'tag'.
        String argKeyword = getIntent().getStringExtra(ARGUMENTS_KEY_KEYWORD);
        if (!TextUtils.isEmpty(argKeyword)) {
            editSearch.setText(argKeyword);
            editSearch.setSelection(argKeyword.length());
            doSearch();
        }
    }
}
