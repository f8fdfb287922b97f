/*
 * Stores a tool list reply that has data in ToolListLoader's static cache, then passes that cached
 * list to the loader's listener if one is set. Replies without data, and errors, leave the cache
 * unchanged.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.util.Logger;

import java.util.List;

class ToolListCallback extends ResponseCallback {
    final ToolListLoader owner;

    ToolListCallback(ToolListLoader owner) {
        this.owner = owner;
    }

    public void onToolsResult(HttpResult<List<Tool>> result) {
        if (result.data != null) {
            // The cache is static, so every ToolListLoader sees the latest list.
            ToolListLoader.cachedTools = result.data;
            if (owner.listener != null) {
                owner.listener.onToolsLoaded(ToolListLoader.cachedTools);
            }
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("pullAllTools error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onToolsResult((HttpResult<List<Tool>>) o);
    }
}
