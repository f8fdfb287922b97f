/*
 * Reads a tool list page's tools from its provider and hands them to the page. It stores the
 * result in fragment.tools even when it is null or empty, but calls setTools only for a non-empty
 * list. With no provider set, it does nothing.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.util.Logger;

class ToolListLoadRunnable implements Runnable {
    final ToolListFragment fragment;

    ToolListLoadRunnable(ToolListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.toolProvider != null) {
            Logger.log("request tool list ..." + fragment.hashCode());
            // read tool list
            fragment.tools = fragment.toolProvider.getTools();
            // set tool list
            if (fragment.tools != null && fragment.tools.size() > 0) {
                Logger.log("after request , set tool list ..." + fragment.hashCode());
                fragment.setTools(fragment.tools);
            }
        }
    }
}
