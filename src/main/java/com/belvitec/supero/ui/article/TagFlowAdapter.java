/*
 * Supplies TextView labels for a flow layout of tags, each inflated for its position and showing
 * the tag's name.
 */
package com.belvitec.supero.ui.article;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvitec.supero.R;
import com.belvitec.supero.model.Tag;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowAdapter extends TagAdapter<Tag> {

    private LayoutInflater inflater;

    public TagFlowAdapter(LayoutInflater inflater, List<Tag> tags) {
        super(tags);
        this.inflater = inflater;
    }

    @Override
    public View getView(FlowLayout parent, int position, Tag tag) {
        // Inflating with the parent but without attaching lets the flow layout apply the item's
        // layout parameters.
        TextView tv = (TextView) inflater.inflate(R.layout.item_search_label, parent, false);
        tv.setText(tag.name);
        return tv;
    }
}
