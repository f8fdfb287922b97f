/*
 * Receives the tool list whenever a load returns data.
 */
package com.belvitec.supero.api;

import android.support.annotation.NonNull;

import com.belvitec.supero.model.Tool;

import java.util.List;

public interface ToolListListener {
    void onToolsLoaded(@NonNull List<Tool> list);
}
