/*
 * Shows a list of tools, supplied from outside, in a pull-to-refresh recycler view. A
 * ToolListProvider and a ToolRefreshListener come in through setters. onCreateView sets up the
 * pull-down header and the list, then posts ToolListLoadRunnable to run after it returns. Pulling
 * down asks the refresh callback for tools and ends the refresh at once. Tools arrive through
 * setTools, which replaces the adapter's items once an adapter exists.
 */
package com.belvitec.supero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvitec.supero.R;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.ui.adapter.list.ToolListAdapter;
import com.belvitec.supero.ui.widget.PullDownRefreshListener;
import com.belvitec.supero.ui.widget.PullToRefreshHeader;
import com.belvitec.supero.ui.widget.PullToRefreshLayout;
import com.belvitec.supero.util.Logger;

import java.util.List;

public class ToolListFragment extends Fragment implements PullDownRefreshListener {

  @Bind(R.id.ptr_tool) PullToRefreshLayout pullToRefreshLayout;
  @Bind(R.id.toolRecyclerView) RecyclerView toolsRecyclerView;

  /**
   * Recreated on each view creation, so the list starts empty until setTools or
   * ToolListLoadRunnable fills it again.
   */
  private ToolListAdapter toolAdapter;

  ToolListProvider toolProvider;
  private ToolRefreshListener refreshCallback;

  /**
   * Latest list passed to setTools, kept even while no adapter exists yet.
   */
  List<Tool> tools;

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_tool_list, container, false);
    ButterKnife.bind(this, view);

    initPullToRefresh();
    initRecyclerView();

    Logger.log("Tool List Fragment : onCreate" + this.hashCode());
    // Runs after onCreateView returns, once the adapter built by initRecyclerView is in place.
    view.post(new ToolListLoadRunnable(this));
    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  private void initPullToRefresh() {
    PullToRefreshHeader header = new PullToRefreshHeader(getActivity());
    header.attachTo(pullToRefreshLayout);
    pullToRefreshLayout.setOnPullDownRefreshListener(this);
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    toolsRecyclerView.setLayoutManager(layoutManager);
    toolsRecyclerView.setHasFixedSize(true);

    toolAdapter = new ToolListAdapter(getActivity(), null);
    toolsRecyclerView.setAdapter(toolAdapter);
  }

  /**
   * Valid only after onCreateView has assigned toolAdapter.
   */
  public void refreshAdapter() {
    toolAdapter.notifyDataSetChanged();
  }

  public void setRefreshCallback(ToolRefreshListener refreshCallback) {
    this.refreshCallback = refreshCallback;
  }

  public void setToolProvider(ToolListProvider toolProvider) {
    this.toolProvider = toolProvider;
  }

  /**
   * Before the view exists only the list is kept: toolAdapter is first assigned in onCreateView,
   * and ToolListLoadRunnable then fills it from toolProvider.
   */
  public void setTools(List<Tool> tools) {
    Logger.log("set tool list ..." + this.hashCode());

    this.tools = tools;
    if (toolAdapter == null) {
      return;
    }
    toolAdapter.getItems().clear();
    toolAdapter.addItems(this.tools);

    toolAdapter.notifyDataSetChanged();
  }

  /**
   * The refresh indicator is closed right after the request is made and does not wait for the
   * tools to arrive.
   */
  @Override public void onRefresh() {
    if (refreshCallback != null) {
      refreshCallback.requestTools();
    }
    pullToRefreshLayout.finishRefresh();
  }

}
