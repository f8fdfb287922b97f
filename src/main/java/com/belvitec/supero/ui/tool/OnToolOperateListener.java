/*
 * Callback that ToolClickListener invokes with the adapter position of the row whose operate
 * button was tapped.
 */
package com.belvitec.supero.ui.tool;

public interface OnToolOperateListener {

    void onOperate(int position);
}
