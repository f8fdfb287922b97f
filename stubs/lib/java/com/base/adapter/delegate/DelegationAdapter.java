package com.base.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the list adapter delegates library's RecyclerView adapter: holds the delegates in
 * {@code delegatesManager} and the items in {@code items}; each row is made and bound by the first
 * delegate that takes its position.
 *
 * @param <T> the list of items
 */
public class DelegationAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected DelegatesManager<T> delegatesManager = new DelegatesManager<>();
    protected T items;

    /**
     * Adds a delegate.
     */
    public void addDelegate(ListItemDelegate<T> delegate) {
        delegatesManager.addDelegate(delegate);
    }

    public T getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void addItems(T items) {
        ((List<Object>) this.items).addAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
