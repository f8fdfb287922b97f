/*
 * Runs a search when the keyboard's Send or Done action is pressed in the search field, then hides
 * the keyboard.
 */
package com.belvitec.supero.ui.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belvitec.supero.util.KeyboardUtil;
import com.belvitec.supero.util.Logger;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
        final SearchResultActivity activity;

        SearchEditorActionListener(SearchResultActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Other action ids, such as Search or Go, match neither case and are ignored.
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                activity.doSearch();
                KeyboardUtil.hideKeyboard(activity.editSearch, activity);
                Logger.log("setOnEditorActionListener ... actionId + " + actionId);
            }
            // Returning false leaves the event unconsumed, so the default editor handling still
            // runs after the search.
            return false;
        }
    }
