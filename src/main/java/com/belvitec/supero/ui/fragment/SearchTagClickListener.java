/*
 * Opens the search result screen for a tapped tag. The tag is looked up by its position in
 * whichever adapter the search fragment currently shows, and its name is passed on.
 */
package com.belvitec.supero.ui.fragment;

import android.view.View;

import com.belvitec.supero.model.Tag;
import com.belvitec.supero.ui.activity.SearchResultActivity;
import com.belvitec.supero.util.Logger;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

class SearchTagClickListener implements TagFlowLayout.OnTagClickListener {
    final SearchFragment fragment;

    SearchTagClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // The position indexes currentAdapter, so it must be the same adapter the flow layout is
        // showing.
        Tag tag = fragment.currentAdapter.getItem(position);
        Logger.log("on tag click : position = " + position);
        SearchResultActivity.start(fragment.getActivity(), tag.name);
        // Returning true reports the click as handled.
        return true;
    }
}
