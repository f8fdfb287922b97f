/*
 * Shows a search entry and a flow of tags split into three groups (image, text, video), chosen
 * with three tab labels over an indicator. Each group has its own list and TagFlowAdapter.
 * currentAdapter names the group on screen, and a tab click swaps it into the TagFlowLayout and
 * moves the indicator to index 0, 1 or 2. Tags are requested once per fragment through
 * TagListPuller, with results handed to SearchTagListListener. Adapters, lists and the puller all
 * outlive the view.
 */
package com.belvitec.supero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.TagListPuller;
import com.belvitec.supero.model.Tag;
import com.belvitec.supero.ui.activity.SearchResultActivity;
import com.belvitec.supero.ui.article.TagFlowAdapter;
import com.belvitec.supero.ui.util.ClickUtils;
import com.belvitec.supero.ui.widget.IndicatorLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment {

  @Bind(R.id.tagFlowLayout) TagFlowLayout tagFlowLayout;
  @Bind(R.id.indicatorLayout) IndicatorLayout indicatorLayout;

  List<Tag> imageTags;
  List<Tag> textTags;
  List<Tag> videoTags;

  private TagFlowAdapter imageAdapter;
  private TagFlowAdapter textAdapter;
  private TagFlowAdapter videoAdapter;

  /**
   * The adapter now shown in tagFlowLayout; setupTagFlow resets it to the image group on every
   * view creation.
   */
  TagFlowAdapter currentAdapter;
  private TagListPuller tagLoader;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_search, container, false);
    ButterKnife.bind(this, view);

    // setupTagFlow runs before loadTags, so the lists and adapters exist by the time the tag
    // request is issued.
    setupTagFlow();
    setupIndicator();
    loadTags();

    return view;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
  }

  private void setupIndicator() {
    // Three tabs, in the order image, text and video, matching indices 0, 1 and 2 in onClick.
    indicatorLayout.setTabCount(3);
    // Posted to the view's message queue, so the runnable runs after onCreateView returns rather
    // than now.
    indicatorLayout.post(new IndicatorLayoutRunnable(this));
    indicatorLayout.setSelectedTab(0);
  }

  private void setupTagFlow() {
    LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
    // These null checks mean lists and adapters are built only on the first view creation and
    // reused afterwards.
    if (imageAdapter == null) {
      imageTags = new ArrayList<>();
      imageAdapter = new TagFlowAdapter(layoutInflater, imageTags);
    }

    if (textAdapter == null) {
      textTags = new ArrayList<>();
      textAdapter = new TagFlowAdapter(layoutInflater, textTags);
    }

    if (videoAdapter == null) {
      videoTags = new ArrayList<>();
      videoAdapter = new TagFlowAdapter(layoutInflater, videoTags);
    }

    currentAdapter = imageAdapter;
    tagFlowLayout.setAdapter(currentAdapter);
    tagFlowLayout.setOnTagClickListener(new SearchTagClickListener(this));
  }

  private void loadTags() {
    // Only one tag request is made per fragment instance; a recreated view shows the tags already
    // loaded.
    if (tagLoader == null) {
      tagLoader = new TagListPuller();

      tagLoader.setListener(new SearchTagListListener(this));
      tagLoader.pullAllTags();
    }
  }

  @OnClick({R.id.tv_search, R.id.tv_search_image, R.id.tv_search_text, R.id.tv_search_video})
  public void onClick(View view) {
    // Drops repeat clicks within ClickUtils' window, in addition to the debouncing listener.
    if (ClickUtils.isFastDoubleClick()) return;

    switch (view.getId()) {
      case R.id.tv_search_image: {
        // The adapter is swapped and redrawn only when the group changes; the indicator is set
        // either way.
        if (currentAdapter != imageAdapter) {
          currentAdapter = imageAdapter;
          tagFlowLayout.setAdapter(currentAdapter);
          currentAdapter.notifyDataChanged();
        }

        indicatorLayout.setSelectedTab(0);
        break;
      }
      case R.id.tv_search_text: {
        if (currentAdapter != textAdapter) {
          currentAdapter = textAdapter;
          tagFlowLayout.setAdapter(currentAdapter);
          currentAdapter.notifyDataChanged();
        }

        indicatorLayout.setSelectedTab(1);
        break;
      }
      case R.id.tv_search_video: {
        if (currentAdapter != videoAdapter) {
          currentAdapter = videoAdapter;
          tagFlowLayout.setAdapter(currentAdapter);
          currentAdapter.notifyDataChanged();
        }

        indicatorLayout.setSelectedTab(2);
        break;
      }
      case R.id.tv_search: {
        SearchResultActivity.start(getActivity(), null);
        break;
      }

      default:
        break;
    }
  }
}
