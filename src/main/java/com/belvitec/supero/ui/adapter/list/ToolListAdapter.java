/*
 * Shows tools through a single ToolAdapter delegate, created with 0. A row click always opens the
 * tool's detail dialog. The row's operate action opens either a paid feature or the same detail
 * dialog, depending on the tool.
 */
package com.belvitec.supero.ui.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.base.adapter.delegate.DelegationAdapter;
import com.base.adapter.delegate.OnItemClickListener;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.app.lingqian.LingQianMainActivity;
import com.belvitec.supero.app.paypart.PayPartMainActivity;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.ui.tool.OnToolOperateListener;
import com.belvitec.supero.ui.tool.ToolAdapter;
import com.belvitec.supero.ui.dialog.ToolDetailDialog;

import java.util.ArrayList;
import java.util.List;

public class ToolListAdapter extends DelegationAdapter<List<Tool>>
        implements OnItemClickListener, OnToolOperateListener {

    private Activity activity;

    public ToolListAdapter(Activity activity, List<Tool> tools) {
        this.activity = activity;
        items = tools == null ? new ArrayList<Tool>() : tools;

        ToolAdapter toolTypeAdapter = new ToolAdapter(activity, 0);
        toolTypeAdapter.setOnItemClickListener(this);
        // This adapter receives both the row click and the separate operate action.
        toolTypeAdapter.setOperateListener(this);

        delegatesManager.addDelegate(toolTypeAdapter);
    }

    private void showToolDetail(Tool tool) {
        ToolDetailDialog.newInstance(tool).show(activity.getFragmentManager(), "ToolDetailDialog");
    }

    @Override
    public void onOperate(int position) {
        Tool tool = items.get(position);

        if (tool.ispay) {
            // Paid tools need a logged-in user; otherwise a login dialog is shown. That path casts
            // the activity to AppCompatActivity, and a ClassCastException follows if it is not
            // one.
            if (!UserManager.getInstance().isLoggedIn()) {
                UserManager.getInstance().showLoginDialog(((AppCompatActivity) activity).getSupportFragmentManager());
            } else {
                // Only the keynames "smallchange" and "transferaccounts" start an activity; any
                // other keyname on a paid tool does nothing.
                if ("smallchange".equals(tool.keyname)) {
                    Intent intent = new Intent(activity, LingQianMainActivity.class);
                    activity.startActivity(intent);
                } else if ("transferaccounts".equals(tool.keyname)) {
                    Intent intent = new Intent(activity, PayPartMainActivity.class);
                    activity.startActivity(intent);
                }
            }
        } else {
            // Free tools only show their detail dialog.
            showToolDetail(tool);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        showToolDetail(items.get(position));
    }
}
