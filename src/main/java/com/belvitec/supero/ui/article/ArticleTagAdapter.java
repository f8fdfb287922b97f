/*
 * Shows article tags as clickable text views, each formatted as "#tag#". A click looks the tag up
 * by its stored position and opens SearchResultActivity for it.
 */
package com.belvitec.supero.ui.article;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvitec.supero.R;
import com.belvitec.supero.ui.activity.SearchResultActivity;
import com.belvitec.supero.ui.widget.LayoutAdapter;

import java.util.List;

public class ArticleTagAdapter extends LayoutAdapter<String>
        implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;

    public ArticleTagAdapter(Activity activity, List<String> tags) {
        super(tags);
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public View getView(ViewGroup parent, int position, String tag) {
        TextView tvTag = (TextView) inflater.inflate(R.layout.item_article_tag, parent, false);

        // For example, the tag "food" is shown as "#food#".
        tvTag.setText(String.format("#%s#", tag));
        // The position is stored as a keyed tag so the one shared click handler can tell which tag
        // was tapped.
        tvTag.setTag(R.id.tag_article_item_tag_position, position);
        tvTag.setOnClickListener(this);

        return tvTag;
    }

    @Override
    public void onClick(View v) {
        // The position stored by getView is read back and unboxed, then looked up in the current
        // data.
        int position = (int) v.getTag(R.id.tag_article_item_tag_position);
        String tag = getDatas().get(position);
        // A null or empty tag opens no search.
        if (!TextUtils.isEmpty(tag)) {
            SearchResultActivity.start(activity, tag);
        }
    }
}
