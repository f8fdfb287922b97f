/*
 * Feeds a tool list page with the cached tools whose ispay flag is set, filtering through the
 * owning ToolsFragment each time it is asked.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.model.Tool;

import java.util.List;

class PaidToolsProvider implements ToolListProvider {
    final ToolsPagerAdapter adapter;

    PaidToolsProvider(ToolsPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public List<Tool> getTools() {
        // A null or empty cache yields null, not an empty list.
        return adapter.toolsFragment.filterPaidTools(adapter.toolsFragment.toolDataManager.getCachedTools());
    }
}
