/*
 * Fills the search fragment's text, image and video tag lists from the first three groups of a
 * loaded tag list, then notifies the current adapter once. Groups after the third are ignored, and
 * a null or empty result changes nothing.
 */
package com.belvitec.supero.ui.fragment;

import android.support.annotation.Nullable;

import com.belvitec.supero.api.TagListListener;
import com.belvitec.supero.model.TagList;

import java.util.List;

class SearchTagListListener implements TagListListener {
    final SearchFragment fragment;

    SearchTagListListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTagListLoaded(@Nullable List<TagList> tagList) {
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i == 0) {
                    // addAll appends to whatever the lists already hold, so every load adds to the
                    // earlier ones.
                    fragment.textTags.addAll(tagList.get(0).values);
                } else if (i == 1) {
                    fragment.imageTags.addAll(tagList.get(1).values);
                } else if (i == 2) {
                    fragment.videoTags.addAll(tagList.get(2).values);
                }
            }
            fragment.currentAdapter.notifyDataChanged();
        }
    }
}
