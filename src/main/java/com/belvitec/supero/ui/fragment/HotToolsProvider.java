/*
 * Feeds a tool list page with only the cached tools whose hot field is "1", filtering the cache
 * again on every call.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.model.Tool;

import java.util.List;

class HotToolsProvider implements ToolListProvider {
    final ToolsPagerAdapter adapter;

    HotToolsProvider(ToolsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<Tool> getTools() {
        // A null or empty cache gives null here, not an empty list.
        return ToolsFragment.filterHotTools(adapter.toolsFragment.toolDataManager.getCachedTools());
    }
}
