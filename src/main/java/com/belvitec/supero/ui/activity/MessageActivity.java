/*
 * Shows the user's messages as a paged list. onCreate sets up the list and a pull-to-refresh
 * layout, then creates a MessagePager that reports back to this activity and asks it for the first
 * page. Pulling up calls loadMore for the next page. Every page arrives in onMessages, which
 * appends it to the adapter's items.
 */
package com.belvitec.supero.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.MessageListListener;
import com.belvitec.supero.api.MessagePager;
import com.belvitec.supero.model.Message;
import com.belvitec.supero.ui.adapter.list.MessageAdapter;
import com.belvitec.supero.ui.widget.OnPullUpLoadingListener;
import com.belvitec.supero.ui.widget.PullToRefreshHelper;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageListListener, OnPullUpLoadingListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.messageRecyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.messagePtrLayout)
    PullToRefreshLayout pullToRefreshLayout;

    private MessageAdapter adapter;

    private MessagePager presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.my_message);
        new PullToRefreshHelper(this).attachTo(pullToRefreshLayout);
        pullToRefreshLayout.setOnPullUpLoadingListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // Starts with no items; pages are only ever appended through getItems, never replaced or
        // cleared.
        adapter = new MessageAdapter(this, null);
        recyclerView.setAdapter(adapter);

        if (presenter == null) {
            presenter = new MessagePager();
            presenter.setListener(this);
            presenter.loadNextPage();
        }
    }

    @Override
    public void loadMore() {
        if (presenter != null) {
            presenter.loadNextPage();
        } else {
            // With no pager there is nothing to load, so the loading indicator is ended at once.
            pullToRefreshLayout.finishLoading();
        }
    }

    @Override
    public void onMessages(@Nullable List<Message> messages) {
        // Loading is ended first, so a null or empty page still stops the indicator while leaving
        // the list as it was.
        pullToRefreshLayout.finishLoading();

        if (messages != null && messages.size() > 0) {
            adapter.getItems().addAll(messages);
            adapter.notifyDataSetChanged();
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
}
