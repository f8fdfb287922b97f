package com.base.adapter.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the list adapter delegates library's delegate manager: the delegates of one
 * adapter; per position the first delegate that takes it decides the view type.
 *
 * @param <T> the list of items the adapter holds
 */
public class DelegatesManager<T> {
    private final List<ListItemDelegate<T>> delegates = new ArrayList<>();

    /**
     * Adds a delegate.
     */
    public void addDelegate(ListItemDelegate<T> delegate) {
        delegates.add(delegate);
    }

    int getItemViewType(T items, int position) {
        for (ListItemDelegate<T> delegate : delegates) {
            if (delegate.isForViewType(items, position)) {
                return delegate.getViewType();
            }
        }
        throw new IllegalStateException("No delegate takes the item at position " + position);
    }

    private ListItemDelegate<T> delegateFor(int viewType) {
        for (ListItemDelegate<T> delegate : delegates) {
            if (delegate.getViewType() == viewType) {
                return delegate;
            }
        }
        throw new IllegalStateException("No delegate for view type " + viewType);
    }

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegateFor(viewType).inflateViewHolder(parent);
    }

    void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder) {
        delegateFor(holder.getItemViewType()).bindViewHolder(items, position, holder);
    }
}
