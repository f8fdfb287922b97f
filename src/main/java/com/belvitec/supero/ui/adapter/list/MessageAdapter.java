package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;

import com.b.a.a.i;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Message;
import com.belvitec.supero.ui.activity.WebViewActivity;
import com.belvitec.supero.ui.tool.MessageImageAdapter;
import com.belvitec.supero.ui.tool.MessageTextAdapter;
import com.belvitec.supero.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list whose text and image rows open the message link on tap.
 */
public class MessageAdapter extends i<List<Message>>
        implements com.b.a.a.d {

    private Activity activity;

    public MessageAdapter(Activity activity, @Nullable List<Message> messages) {
        this.activity = activity;
        this.b = messages == null ? new ArrayList<Message>() : messages;

        MessageTextAdapter textAdapter = new MessageTextAdapter(activity, 0);
        MessageImageAdapter imageAdapter = new MessageImageAdapter(activity, 1);

        // Both row adapters send clicks to a(View, int) here.
        textAdapter.a(this);
        imageAdapter.a(this);

        a.a(textAdapter);
        a.a(imageAdapter);
    }

    @Override
    public void a(View view, int position) {
        Logger.log("message position = " + position);

        Message message = b.get(position);

        WebViewActivity.start(activity, activity.getString(R.string.my_message),
                "http://server.host.example" + message.link);
    }
}
