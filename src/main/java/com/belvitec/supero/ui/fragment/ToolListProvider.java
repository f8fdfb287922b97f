/*
 * Supplies the tools that one tool list page should show.
 */
package com.belvitec.supero.ui.fragment;

import com.belvitec.supero.model.Tool;

import java.util.List;

public interface ToolListProvider {
    List<Tool> getTools();
}
