/*
 * Shows feedback entries through two row delegates, one for replies and one for submissions,
 * created with 0 and 1.
 */
package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.base.adapter.delegate.DelegationAdapter;
import com.belvitec.supero.model.FeedbackInfo;
import com.belvitec.supero.ui.tool.FeedbackReplyAdapter;
import com.belvitec.supero.ui.tool.FeedbackSubmitAdapter;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAdapter extends DelegationAdapter<List<FeedbackInfo>> {

    public FeedbackAdapter(Activity activity, @Nullable List<FeedbackInfo> infos) {
        FeedbackReplyAdapter replyAdapter = new FeedbackReplyAdapter(activity, 0);
        // Delegates are registered first and the list is set afterwards; a null list becomes an
        // empty list.
        addDelegate(replyAdapter);
        FeedbackSubmitAdapter submitAdapter = new FeedbackSubmitAdapter(activity, 1);
        addDelegate(submitAdapter);

        items = infos == null ? new ArrayList<FeedbackInfo>() : infos;
    }
}
