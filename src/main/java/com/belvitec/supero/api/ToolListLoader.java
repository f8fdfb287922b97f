/*
 * Loads the Android tool list for the current token and keeps it in a static cache shared by all
 * loaders. ToolListCallback fills the cache and notifies the listener, which is optional.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;
import com.belvitec.supero.model.Tool;

import java.util.List;

public class ToolListLoader {
    static List<Tool> cachedTools;

    ToolListListener listener;

    public void pullAllTools() {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("type", "android");

        new RequestBuilder().url("http://server.example/Mobile/tool/getToolList").params(params).build().execute(new ToolListCallback(this));
    }

    public void setListener(ToolListListener listener) {
        this.listener = listener;
    }

    public void clearCache() {
        if (cachedTools != null) {
            // Empties the list itself too, so anyone still holding the reference from
            // getCachedTools sees it empty.
            cachedTools.clear();
            cachedTools = null;
        }
    }

    public List<Tool> getCachedTools() {
        return cachedTools;
    }
}
