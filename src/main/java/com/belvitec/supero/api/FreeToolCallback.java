/*
 * On a code 0 reply to a free tool activation, asks the ToolActivator to broadcast the tool's key
 * name. Other codes and errors are only logged.
 */
package com.belvitec.supero.api;

import android.content.Context;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.util.Logger;

class FreeToolCallback extends ResponseCallback {
    final ToolActivator owner;
    /**
     * Holds the application context from activateFreeTool, so the broadcast does not depend on the
     * calling component still being alive.
     */
    final Context context;
    final String toolName;

    FreeToolCallback(ToolActivator owner, Context context, String toolName) {
        this.owner = owner;
        this.context = context;
        this.toolName = toolName;
    }

    public void onActivateResult(HttpResult<String> result) {
        if (result.code == 0) {
            owner.sendToolBroadcast(context, toolName);

            Logger.log("免费激活工具");
        }
    }

    @Override
    public void onError(Exception exception) {
        Logger.log("activateFreeTool error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onActivateResult((HttpResult<String>) o);
    }
}
