package com.belvitec.supero.api;

import android.support.annotation.Nullable;

import com.belvitec.supero.model.FeedbackInfo;

import java.util.List;

/**
 * 留言列表
 *
 */
public interface FeedbackListListener {
    /**
     * 加载完成后的回调
     *
     * @param feedbacks list of feedbacks
     */
    void onFeedbacks(@Nullable List<FeedbackInfo> feedbacks);
}
