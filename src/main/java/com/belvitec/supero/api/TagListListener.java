/*
 * Receives all tag groups at once, where null reports a failed load.
 */
package com.belvitec.supero.api;

import android.support.annotation.Nullable;

import com.belvitec.supero.model.TagList;

import java.util.List;

public interface TagListListener {
    void onTagListLoaded(@Nullable List<TagList> list);
}
