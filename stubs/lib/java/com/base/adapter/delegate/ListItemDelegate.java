package com.base.adapter.delegate;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


/**
 * Stand-in for the list adapter delegates library's item delegate: one row kind of a list (its
 * layout and view type), which says which positions it takes, makes their holders and binds them.
 *
 * @param <T> the list of items the adapter holds
 */
public abstract class ListItemDelegate<T> {
    private final LayoutInflater inflater;
    private final int layoutRes;
    private final int viewType;
    private OnItemClickListener itemClickListener;

    public ListItemDelegate(Activity activity, @LayoutRes int layoutRes, int viewType) {
        this.inflater = LayoutInflater.from(activity);
        this.layoutRes = layoutRes;
        this.viewType = viewType;
    }

    /**
     * Sets the listener told of taps on whole rows of this kind.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * Inflates this delegate's layout into a new holder, the row tap going to the listener.
     */
    public RecyclerView.ViewHolder inflateViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(layoutRes, parent, false);
        final RecyclerView.ViewHolder holder = createViewHolder(itemView);
        if (itemClickListener != null) {
            final OnItemClickListener listener = itemClickListener;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(view, holder.getAdapterPosition());
                }
            });
        }
        return holder;
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View itemView);

    public abstract void bindViewHolder(T items, int position, RecyclerView.ViewHolder holder);

    public abstract boolean isForViewType(T items, int position);
}
