package com.b.a.a;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.base.adapter.delegate.ListItemDelegate;

import java.util.List;

/**
 * Stand-in for the list adapter delegates library's RecyclerView adapter (its name as the app
 * calls it): holds the delegates in {@code a} and the items in {@code b}; each row is made and
 * bound by the first delegate that takes its position.
 *
 * @param <T> the list of items
 */
public class i<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected DelegatesManager<T> a = new DelegatesManager<>();
    protected T b;

    /**
     * Adds a delegate.
     */
    public void a(ListItemDelegate<T> delegate) {
        a.a(delegate);
    }

    public T getItems() {
        return b;
    }

    @SuppressWarnings("unchecked")
    public void addItems(T items) {
        ((List<Object>) b).addAll(items);
    }

    @Override
    public int getItemViewType(int position) {
        return a.getItemViewType(b, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return a.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        a.onBindViewHolder(b, position, holder);
    }

    @Override
    public int getItemCount() {
        return b == null ? 0 : b.size();
    }
}
