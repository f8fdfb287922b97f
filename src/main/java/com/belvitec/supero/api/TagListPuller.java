/*
 * Requests the tag list in one call, without a token, and reports it through a listener that must
 * be set first.
 */
package com.belvitec.supero.api;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;

public class TagListPuller {
    TagListListener listener;

    public void pullAllTags() {
        if (listener == null) {
            throw new NullPointerException("The listener can't be null.");
        }

        RequestParams params = new RequestParams();
        // Only a page size is sent, with no page number.
        params.put("pageSize", String.valueOf(30));

        new RequestBuilder().url("http://server.example/Mobile/tag/getTagList").params(params).build().execute(new TagListCallback(this));
    }

    public void setListener(TagListListener listener) {
        this.listener = listener;
    }
}
