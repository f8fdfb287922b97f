/*
 * Lets a tool list page ask its owner to load the tools again.
 */
package com.belvitec.supero.ui.fragment;

public interface ToolRefreshListener {
    void requestTools();
}
