/*
 * List delegate for messages of type "1": it inflates the text message layout and binds the time,
 * title and summary, with no image. All three fields are set on every bind, so a recycled row
 * keeps no earlier message's text.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.base.adapter.delegate.ListItemDelegate;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Message;

import java.util.List;

public class MessageTextAdapter extends ListItemDelegate<List<Message>> {
    /**
     * The activity is passed only to the base constructor; this delegate stores no reference to
     * it.
     */
    public MessageTextAdapter(Activity activity, int viewType) {
        super(activity, R.layout.item_message_text, viewType);
    }

    @Override
    public boolean isForViewType(List<Message> list, int position) {
        // Written as "1".equals so a null type fails the check instead of throwing.
        return "1".equals(list.get(position).type);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new DelegateViewHolder(itemView);
    }

    @Override
    public void bindViewHolder(List<Message> list, int position, RecyclerView.ViewHolder holder) {
        DelegateViewHolder baseHolder = (DelegateViewHolder) holder;
        Message message = list.get(position);

        TextView time = (TextView) baseHolder.getView(R.id.tv_message_time);
        time.setText(message.create_time);

        TextView title = (TextView) baseHolder.getView(R.id.tv_message_title);
        title.setText(message.title);

        TextView content = (TextView) baseHolder.getView(R.id.tv_message_content);
        content.setText(message.summary);
    }
}
