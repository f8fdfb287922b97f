/*
 * Activates a free tool on the server. Once the reply has code 0, it broadcasts the tool's key
 * name under the extra arg_tool_key_name.
 */
package com.belvitec.supero.api;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

public class ToolActivator {

    /**
     * FreeToolCallback calls this after a successful reply, and receivers must filter on this
     * action string.
     */
    final void sendToolBroadcast(Context context, @NonNull String keyName) {
        Intent intent = new Intent();
        intent.setAction("com.belvitec.supero.pay.tool");
        intent.putExtra("arg_tool_key_name", keyName);
        context.sendBroadcast(intent);
    }

    public void activateFreeTool(Context context, @NonNull String keyName) {
        // Switches to the application context, which the callback holds until the reply arrives.
        context = context.getApplicationContext();

        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("keyname", keyName);

        new RequestBuilder().url("http://server.example/Mobile/tool/freeCallBack").params(params).build().execute(new FreeToolCallback(this, context, keyName));
    }
}
