/*
 * Feeds a tool list page with every cached tool, unfiltered, by reaching through the adapter to
 * the owning ToolsFragment's loader.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.model.Tool;

import java.util.List;

class AllToolsProvider implements ToolListProvider {
    final ToolsPagerAdapter adapter;

    AllToolsProvider(ToolsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<Tool> getTools() {
        return adapter.toolsFragment.toolDataManager.getCachedTools();
    }
}
