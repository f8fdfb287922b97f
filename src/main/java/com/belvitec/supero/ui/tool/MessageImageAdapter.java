/*
 * List delegate for messages of type "2". It binds the time, title and summary text, and loads the
 * message picture as a center-cropped thumbnail. MessageTextAdapter handles type "1" with the same
 * text fields and no image.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.base.adapter.delegate.ListItemDelegate;
import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Message;

import java.util.List;

public class MessageImageAdapter extends ListItemDelegate<List<Message>> {
    private Activity activity;

    public MessageImageAdapter(Activity activity, int viewType) {
        super(activity, R.layout.item_message_image, viewType);
        this.activity = activity;
    }

    @Override
    public boolean isForViewType(List<Message> list, int position) {
        // The comparison is made on the literal, so a null type simply fails and does not throw.
        return "2".equals(list.get(position).type);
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

        // The picture path is appended to a fixed host prefix to form the thumbnail URL.
        String url = "http://api.app.example" + message.pic;
        ImageView thumb = (ImageView) baseHolder.getView(R.id.iv_message_thumb);
        // The Glide request is tied to the activity. Loading into the same view again replaces the
        // earlier request, so a reused row does not end up with an older thumbnail.
        Glide.with(activity).load(url).centerCrop().into(thumb);

        TextView content = (TextView) baseHolder.getView(R.id.tv_message_content);
        content.setText(message.summary);
    }
}
