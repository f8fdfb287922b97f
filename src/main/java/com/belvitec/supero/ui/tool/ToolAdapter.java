/*
 * A list item delegate that renders every Tool row in a RecyclerView: a thumbnail, the name, the
 * introduction and an operate button that shows either use or the price. Taps on that button reach
 * the OnToolOperateListener through ToolClickListener. That listener is attached only when a
 * holder is created, so setOperateListener must run before the list creates its rows.
 */
package com.belvitec.supero.ui.tool;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.adapter.delegate.DelegateViewHolder;
import com.base.adapter.delegate.ListItemDelegate;
import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.model.Tool;

import java.util.List;

public class ToolAdapter extends ListItemDelegate<List<Tool>> {

    private Activity activity;

    OnToolOperateListener operateListener;

    public ToolAdapter(Activity activity, int viewType) {
        super(activity, R.layout.item_tool, viewType);
        this.activity = activity;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View view) {
        DelegateViewHolder viewHolder = new DelegateViewHolder(view);
        // Holders created while no listener is set keep a button with no click handler, even if a
        // listener is set later.
        if (operateListener != null) {
            viewHolder.getView(R.id.tv_tool_operate)
                    .setOnClickListener(new ToolClickListener(this, viewHolder));
        }
        return viewHolder;
    }

    public void setOperateListener(OnToolOperateListener listener) {
        operateListener = listener;
    }

    @Override
    public void bindViewHolder(List<Tool> data, int position, RecyclerView.ViewHolder holder) {
        DelegateViewHolder viewHolder = ((DelegateViewHolder) holder);
        Tool tool = data.get(position);
        
        ImageView ivThumb = (ImageView) viewHolder.getView(R.id.iv_tool_thumb);
        TextView tvName = (TextView) viewHolder.getView(R.id.tv_tool_name);
        TextView tvDesc = (TextView) viewHolder.getView(R.id.tv_tool_desc);
        TextView tvOperate = (TextView) viewHolder.getView(R.id.tv_tool_operate);

        // The thumbnail URL is a fixed host, then the tool's picture path, then a fixed suffix.
        Glide.with(activity).load("http://res.app.example" + tool.picurl + "@!a_src").centerCrop().into(ivThumb);

        tvName.setText(tool.name);
        tvDesc.setText(tool.introduce);
        
        if (tool.ispay) {
            tvOperate.setText(R.string.use);
            tvOperate.setBackgroundResource(R.drawable.sel_accent_btn);
            tvOperate.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            // A price of exactly "0" is rewritten to "0.00" on the shared Tool, so the button
            // reads "￥0.00"; "0.0" or "0.00" pass through unchanged. Unlike ToolDetailDialog, this
            // row shows a price for a free tool that is not owned.
            if ("0".equals(tool.money)) {
                tool.money = "0.00";
            }
            tvOperate.setText(String.format("￥%s", tool.money));
            tvOperate.setBackgroundResource(R.drawable.sel_accent_border_btn);
            tvOperate.setTextColor(activity.getResources().getColorStateList(R.color.sel_accent_border_btn_text));
        }
    }

    @Override
    public boolean isForViewType(List<Tool> data, int position) {
        // Accepts every position, so this delegate claims all rows.
        return true;
    }
}
