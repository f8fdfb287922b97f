package com.belvitec.supero.api;

import android.support.annotation.Nullable;

import com.belvitec.supero.model.Message;

import java.util.List;

/**
 * 消息列表
 *
 */
public interface MessageListListener {
    /**
     * 加载完成后的回调
     *
     * @param messages list of messages
     */
    void onMessages(@Nullable List<Message> messages);
}
