/*
 * Displays an amount and two date-time strings, each seeded with fixed text in onCreate, plus a
 * panel toggled by tapping the container. Settings starts PayPartEditActivity with request code
 * 256. On RESULT_OK, onActivityResult reads "arg_money", "arg_transform_time" and "arg_get_time",
 * falls back to the onCreate text for any that is null or empty, and rewrites all three views.
 * onCreate sets every field the other two methods use, so it has to run first.
 */
package com.belvitec.supero.app.paypart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitec.supero.R;

public class PayPartMainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView moneyText;
    private TextView transformTimeText;
    private TextView getTimeText;
    private FrameLayout operateParent;
    /**
     * Starts false as a field default, so the first container tap shows the panel and the next
     * hides it.
     */
    private boolean operateVisible;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code or request code leaves all three views exactly as they were.
        if (resultCode == RESULT_OK && requestCode == 256) {
            String money = data.getStringExtra("arg_money");
            if (TextUtils.isEmpty(money)) {
                // The fallback here is "100.00", the same as the starting text, so a missing
                // amount restores "￥100.00". LingQianMainActivity falls back to "0.00" instead.
                money = "100.00";
            }
            moneyText.setText(String.format("￥%s", money));
            // Each extra falls back on its own. For example, a result carrying only "arg_money" =
            // "5" shows "￥5" alongside both default times.
            String transformTime = data.getStringExtra("arg_transform_time");
            if (TextUtils.isEmpty(transformTime)) {
                transformTime = "2016-02-07 00:00";
            }
            transformTimeText.setText(transformTime);
            String getTime = data.getStringExtra("arg_get_time");
            if (TextUtils.isEmpty(getTime)) {
                getTime = "2016-02-07 00:27";
            }
            getTimeText.setText(getTime);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == PayPartIds.iv_back) {
            finish();
        } else if (id == PayPartIds.iv_settings) {
            startActivityForResult(new Intent(this, PayPartEditActivity.class), 256);
        } else if (id == PayPartIds.ll_transform_container) {
            operateVisible = !operateVisible;
            if (!operateVisible) {
                operateParent.setVisibility(View.GONE);
            } else {
                operateParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_main);
        // Removes the window's background drawable, leaving the inflated layout to paint the whole
        // window.
        getWindow().setBackgroundDrawable(null);
        findViewById(PayPartIds.ll_transform_container).setOnClickListener(this);
        operateParent = (FrameLayout) findViewById(PayPartIds.fl_transform_operate_parent);
        findViewById(PayPartIds.iv_back).setOnClickListener(this);
        findViewById(PayPartIds.iv_settings).setOnClickListener(this);
        moneyText = (TextView) findViewById(PayPartIds.tv_money);
        // These three starting strings are also the fallbacks in onActivityResult, so a result
        // missing every extra shows the same values as a fresh screen.
        moneyText.setText("￥100.00");
        transformTimeText = (TextView) findViewById(PayPartIds.tv_transform_time);
        transformTimeText.setText("2016-02-07 00:00");
        getTimeText = (TextView) findViewById(PayPartIds.tv_get_time);
        getTimeText.setText("2016-02-07 00:27");
    }
}
