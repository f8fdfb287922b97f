/*
 * Shows messages through a text delegate and an image delegate, created with 0 and 1. A tap on any
 * message opens its link in WebViewActivity, titled with the "my message" string resource.
 */
package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.base.adapter.delegate.DelegationAdapter;
import com.base.adapter.delegate.OnItemClickListener;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Message;
import com.belvitec.supero.ui.activity.WebViewActivity;
import com.belvitec.supero.ui.tool.MessageImageAdapter;
import com.belvitec.supero.ui.tool.MessageTextAdapter;
import com.belvitec.supero.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends DelegationAdapter<List<Message>>
        implements OnItemClickListener {

    private Activity activity;

    public MessageAdapter(Activity activity, @Nullable List<Message> messages) {
        this.activity = activity;
        // A null list becomes an empty list, so getting the count does not fail before any data
        // arrives.
        this.items = messages == null ? new ArrayList<Message>() : messages;

        MessageTextAdapter textAdapter = new MessageTextAdapter(activity, 0);
        MessageImageAdapter imageAdapter = new MessageImageAdapter(activity, 1);

        // Both row adapters send clicks to onItemClick(View, int) here.
        textAdapter.setOnItemClickListener(this);
        imageAdapter.setOnItemClickListener(this);

        delegatesManager.addDelegate(textAdapter);
        delegatesManager.addDelegate(imageAdapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        Logger.log("message position = " + position);

        Message message = items.get(position);

        // The URL is the fixed server prefix followed directly by message.link, with no separator
        // added. A link of "/m/5" is therefore appended as is, so each link must carry its own
        // leading slash.
        WebViewActivity.start(activity, activity.getString(R.string.my_message),
                "http://server.host.example" + message.link);
    }
}
