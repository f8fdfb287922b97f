/*
 * Feeds a list of FeedbackType entries into an AdapterView, showing each entry's type name in one
 * text row. The constructor stores the list as given. getView inflates a row only when no recycled
 * view is offered. It keeps the TextView in a TextHolder set as the row's tag, so recycled rows
 * skip the findViewById lookup.
 */
package com.belvitec.supero.ui.adapter.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvitec.supero.R;
import com.belvitec.supero.model.FeedbackType;

import java.util.ArrayList;
import java.util.List;

public class FeedbackTypeAdapter extends BaseAdapter {

    private Activity activity;

    private List<FeedbackType> types;

    public FeedbackTypeAdapter(Activity activity, List<FeedbackType> types) {
        this.activity = activity;
        // A null list is replaced by an empty list, so getCount returns 0 instead of throwing; 10
        // is only the starting capacity.
        this.types = types == null ? new ArrayList<FeedbackType>(10) : types;
    }

    public FeedbackType getType(int position) {
        return types.get(position);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return getType(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id is not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_feedback_type, null);
            holder = new TextHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tv_feedback_type_name);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the TextHolder set when it was first inflated.
            holder = (TextHolder) convertView.getTag();
        }

        holder.textView.setText(types.get(position).typeName);

        return convertView;
    }
}
