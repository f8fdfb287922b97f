/*
 * Unlike the library's TagAdapter, this stub has no array constructor, preselected list or
 * selection callbacks.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Stand-in for the flow layout library's TagAdapter: makes the tag views of a
 * {@link TagFlowLayout} from a list it keeps (not a copy); notifyDataChanged rebuilds the layout.
 *
 * @param <T> the tag item
 */
public abstract class TagAdapter<T> {
    private final List<T> items;
    private TagFlowLayout layout;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public T getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.rebuildTags();
        }
    }

    void setLayout(TagFlowLayout layout) {
        this.layout = layout;
    }
}
