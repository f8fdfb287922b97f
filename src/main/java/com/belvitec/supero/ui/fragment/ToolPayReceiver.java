/*
 * Reacts to the tool-paid broadcast. It finds the tool in the cached list by the key name in the
 * intent, sets its ispay flag in place, and updates whichever pages exist. The hot and all pages
 * are only redrawn, while the paid page gets a freshly filtered list, since the tool now belongs
 * in it.
 */
package com.belvitec.supero.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvitec.supero.model.Tool;
import com.belvitec.supero.util.Logger;

class ToolPayReceiver extends BroadcastReceiver {
    final ToolsFragment toolsFragment;

    ToolPayReceiver(ToolsFragment toolsFragment) {
        this.toolsFragment = toolsFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.belvitec.supero.pay.tool")) {
            Logger.log("支付工具完成");
            String keyName = intent.getStringExtra("arg_tool_key_name");
            // findTool gives null for a missing or empty key name, an empty cache or no match. In
            // that case no page is touched.
            Tool tool = ToolsFragment.findTool(toolsFragment.toolDataManager.getCachedTools(), keyName);
            if (tool != null) {
                tool.ispay = true;
                if (toolsFragment.hotToolListFragment != null) {
                    toolsFragment.hotToolListFragment.refreshAdapter();
                }
                if (toolsFragment.allToolListFragment != null) {
                    toolsFragment.allToolListFragment.refreshAdapter();
                }
                if (toolsFragment.paidToolListFragment != null) {
                    toolsFragment.paidToolListFragment.setTools(toolsFragment.filterPaidTools(toolsFragment.toolDataManager.getCachedTools()));
                }
            }
        }
    }
}
