/*
 * Lists the user's feedback entries and opens AddFeedbackActivity to add one. A FeedbackPager
 * delivers pages to onFeedbacks, and a swipe-down is handled by FeedbackRefreshListener. An entry
 * returned from AddFeedbackActivity is appended at the bottom; when the list already holds twenty
 * or more items, the oldest is dropped first.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.FeedbackListListener;
import com.belvitec.supero.api.FeedbackPager;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.ui.adapter.list.FeedbackAdapter;

import java.util.List;

public class FeedbackActivity extends BaseActivity implements FeedbackListListener {
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.msgSwipeRefreshLayout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.feedbackRecyclerView) RecyclerView recyclerView;
    /**
     * Request code for AddFeedbackActivity, checked in onActivityResult.
     */
    private int addFeedbackRequest = 256;
    private FeedbackAdapter feedbackAdapter;
    FeedbackPager presenter;

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.color_accent);
        swipeRefreshLayout.setOnRefreshListener(new FeedbackRefreshListener(this));
    }

    private void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        feedbackAdapter = new FeedbackAdapter(this, null);
        recyclerView.setAdapter(feedbackAdapter);
    }

    @Override
    public void onFeedbacks(@Nullable List<FeedbackInfo> list) {
        // The refresh indicator is stopped even when the page is null or empty. Each delivered
        // page is inserted at the top, ahead of the items already shown.
        swipeRefreshLayout.setRefreshing(false);
        if (list != null && list.size() > 0) {
            feedbackAdapter.getItems().addAll(0, list);
            feedbackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK || requestCode != addFeedbackRequest) {
            return;
        }
        FeedbackInfo feedbackInfo = data.getParcelableExtra("feedback_info");
        // With 20 or more items the first one is removed before the new one is appended. For
        // example, 20 items become 19 and then 20 again, and the scroll goes to position 19, the
        // new entry.
        if (feedbackAdapter.getItemCount() >= 20) {
            feedbackAdapter.getItems().remove(0);
        }
        feedbackAdapter.getItems().add(feedbackInfo);
        feedbackAdapter.notifyDataSetChanged();
        recyclerView.getLayoutManager().scrollToPosition(feedbackAdapter.getItemCount() - 1);
    }

    @OnClick({R.id.iv_back, R.id.btn_add_feedback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_add_feedback:
                // 进入AddFeedbackActivity,处理回调
                startActivityForResult(new Intent(this, AddFeedbackActivity.class), addFeedbackRequest);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.my_feedback);
        initSwipeRefresh();
        initRecyclerView();
        // The presenter and its first page load are created once. The listener is set before
        // loadNextPage so the result reaches onFeedbacks.
        if (presenter == null) {
            presenter = new FeedbackPager();
            presenter.setListener(this);
            presenter.loadNextPage();
        }
    }
}
