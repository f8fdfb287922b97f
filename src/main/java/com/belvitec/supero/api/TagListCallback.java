/*
 * Gives the tag list to TagListPuller's listener on an ok reply. It passes null when the reply is
 * not ok or the request fails.
 */
package com.belvitec.supero.api;

import com.http.request.callback.ResponseCallback;
import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.TagList;
import com.belvitec.supero.util.Logger;

import java.util.List;

class TagListCallback extends ResponseCallback {
    final TagListPuller owner;

    TagListCallback(TagListPuller owner) {
        this.owner = owner;
    }

    public void onTagListResult(HttpResult<List<TagList>> result) {
        if (result.ok) {
            // An ok reply passes data through unchanged, and that data may itself be null.
            owner.listener.onTagListLoaded(result.data);
        } else {
            owner.listener.onTagListLoaded(null);
        }
    }

    @Override
    public void onError(Exception exception) {
        owner.listener.onTagListLoaded(null);
        Logger.log("pullAllTags error = " + exception);
    }

    @Override
    public void onResponse(Object o) {
        onTagListResult((HttpResult< List< TagList> >) o);
    }
}
