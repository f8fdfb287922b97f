/*
 * A dialog that shows one Tool: its title, its introduction, a swipeable gallery of its
 * introduction pictures and an action button that either uses or buys it. onCreateView reads the
 * Tool from the fragment arguments after ButterKnife has bound the views. updateView then fills
 * the texts, picks operateMode and builds one image view per picture into pageViews, which
 * ToolPagerAdapter serves to the pager. A tap on the button checks login and calls handleOperate,
 * which acts on the mode updateView chose.
 */
package com.belvitec.supero.ui.dialog;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belvitec.supero.R;
import com.belvitec.supero.api.ToolActivator;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.app.lingqian.LingQianMainActivity;
import com.belvitec.supero.app.paypart.PayPartMainActivity;
import com.belvitec.supero.util.ImageSizeSuffix;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.ui.activity.PayActivity;
import com.belvitec.supero.ui.util.ScreenUtils;
import com.belvitec.supero.ui.util.ToastUtils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ToolDetailDialog extends DialogFragment {

    private static final String ARGS_TOOL = "args_tool";

    /**
     * Filled in updateView in the same order as tool.introduce_pic, so index i holds the image for
     * picture i; ToolPagerAdapter relies on that alignment.
     */
    ArrayList<View> pageViews = new ArrayList<>();
    Tool tool;

    @Bind(R.id.circleIndicator) CircleIndicator circleIndicator;
    @Bind(R.id.viewpager_tool_detail) ViewPager viewpager;
    @Bind(R.id.tv_tool_detail_title) TextView tvTitle;
    @Bind(R.id.tv_tool_detail_content) TextView tvContent;
    @Bind(R.id.tv_tool_detail_use) TextView tvOperate;

    /**
     * Parcels the Tool into the arguments so it survives recreation; onCreateView reads it back
     * under the same key.
     */
    public static ToolDetailDialog newInstance(@NonNull Tool tool) {
        ToolDetailDialog dialog = new ToolDetailDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_TOOL, tool);
        dialog.setArguments(args);
        return dialog;
    }

    private void updateView() {
        tvTitle.setText(tool.name);
        tvContent.setText(tool.introduce);

        // Owned tools and free ones both get the use button; only a tool that is neither shows its
        // price and is bought. Example: ispay false with money "9.9" gives "￥9.9" and the buy
        // mode, while money "0" gives the use mode.
        if (tool.ispay) {
            operateMode = TOOL_DETAIL_OPERATE_USE;
            tvOperate.setText(R.string.use);
            tvOperate.setBackgroundResource(R.drawable.sel_accent_btn);
            tvOperate.setTextColor(getResources().getColor(R.color.white));
        } else if (isFree(tool)) {
            operateMode = TOOL_DETAIL_OPERATE_USE;
            tvOperate.setText(R.string.use);
            tvOperate.setBackgroundResource(R.drawable.sel_accent_btn);
            tvOperate.setTextColor(getResources().getColor(R.color.white));
        } else {
            operateMode = TOOL_DETAIL_OPERATE_BUY;
            tvOperate.setText(String.format("￥%s", tool.money));
            tvOperate.setBackgroundResource(R.drawable.sel_accent_border_btn);
            ColorStateList csl = getResources().getColorStateList(R.color.sel_accent_border_btn_text);
            tvOperate.setTextColor(csl);
        }

        ImageView ivPage;
        String url;
        int size = tool.introduce_pic.size();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());

        for (int i = 0; i < size; i++) {
            ivPage = ((ImageView)inflater.inflate(R.layout.item_match_parent_imageview, null));
            pageViews.add(ivPage);
            // The picture URL is a fixed host, then the stored path, then a size suffix that
            // ImageSizeSuffix picks from the screen width.
            url = "http://res.app.example" + tool.introduce_pic.get(i) + ImageSizeSuffix.getImageSuffix(screenWidth);
            Glide.with(getActivity()).load(url).centerCrop().into(ivPage);
        }

        // The adapter is set after the loop so every page view exists before the pager asks for
        // one; the indicator then reads the adapter's count.
        viewpager.setAdapter(new ToolPagerAdapter(this));
        circleIndicator.setViewPager(viewpager);
    }

    private static final int TOOL_DETAIL_OPERATE_USE = 0;
    private static final int TOOL_DETAIL_OPERATE_BUY = 1;
    /**
     * Set only by updateView; it stays 0, the use mode, if updateView never ran.
     */
    private int operateMode;

    private void handleOperate() {
        switch (operateMode) {
            case TOOL_DETAIL_OPERATE_USE: {
                // Free tools are activated before launching, and an owned tool priced above zero
                // skips activation. Example: money "0" parses to 0.0, which is <= 0, so activation
                // runs.
                if (isFree(tool)) {
                    ToolActivator activator = new ToolActivator();
                    activator.activateFreeTool(getActivity(), tool.keyname);
                }
                // Only these two keynames open a screen; any other keyname just dismisses after
                // any activation.
                if ("smallchange".equals(tool.keyname)) {
                    startActivity(new Intent(getActivity(), LingQianMainActivity.class));
                } else if ("transferaccounts".equals(tool.keyname)) {
                    startActivity(new Intent(getActivity(), PayPartMainActivity.class));
                }
                dismiss();
                break;
            }

            case TOOL_DETAIL_OPERATE_BUY: {
                // The dialog is dismissed first, then PayActivity starts with the full Tool.
                dismiss();
                PayActivity.start(getActivity(), tool);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Treats a price at or below zero as free. A money string that is not a number makes
     * Float.parseFloat throw NumberFormatException, and a null one throws NullPointerException.
     */
    private static boolean isFree(Tool tool) {
        return Float.parseFloat(tool.money) <= 0;
    }

    @OnClick({R.id.tv_tool_detail_use, R.id.iv_tool_detail_close})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_tool_detail_close:
                dismiss();
                break;

            case R.id.tv_tool_detail_use:
                // A logged-out user only gets a toast; no action runs and the dialog stays open.
                if (!UserManager.getInstance().isLoggedIn()) {
                    ToastUtils.showToast(getActivity(), R.string.login_alert);
                } else {
                    handleOperate();
                }
                break;

            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View v = inflater.inflate(R.layout.dialog_tool_detail, container, false);
        ButterKnife.bind(this, v);

        // Read after binding so updateView can fill the bound views; with no Tool the dialog is
        // dismissed and the empty layout is returned.
        tool = getArguments().getParcelable(ARGS_TOOL);
        if (tool != null) {
            updateView();
        } else {
            dismiss();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
