/*
 * Shows an amount that starts as "￥100.00" and can be replaced from LingQianEditActivity. Tapping
 * settings launches that screen with request code 256, and onActivityResult prefixes the returned
 * "arg_money" string with "￥". Tapping the main container flips operateVisible and shows or hides
 * the FrameLayout panel; back finishes. onCreate sets every field, so it has to run before clicks
 * or results reach the other methods.
 */
package com.belvitec.supero.app.lingqian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvitec.supero.R;

public class LingQianMainActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView moneyText;
    private FrameLayout operateParent;
    /**
     * Starts false as a field default, so the first tap on the container sets the panel VISIBLE
     * and the second sets it GONE.
     */
    private boolean operateVisible;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. Backing out of the edit screen finishes without setResult, which
        // arrives as RESULT_CANCELED and leaves the shown amount unchanged.
        if (resultCode == RESULT_OK && requestCode == 256) {
            String money = data.getStringExtra("arg_money");
            // The edit screen can send an empty string when only spaces were typed; this maps it
            // to "0.00", so "   " displays as "￥0.00".
            if (TextUtils.isEmpty(money)) {
                money = "0.00";
            }
            // The string is shown as typed and is not parsed as a number, so "12" displays as
            // "￥12", not "￥12.00".
            moneyText.setText(String.format("￥%s", money));
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == LingQianIds.iv_back) {
            finish();
        } else if (id == LingQianIds.iv_settings) {
            startActivityForResult(new Intent(this, LingQianEditActivity.class), 256);
        } else if (id == LingQianIds.ll_main_container) {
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
        setContentView(R.layout.activity_lingqian_main);
        // Removes the window's background drawable, leaving the inflated layout to paint the whole
        // window.
        getWindow().setBackgroundDrawable(null);
        findViewById(LingQianIds.ll_main_container).setOnClickListener(this);
        operateParent = (FrameLayout) findViewById(LingQianIds.fl_operate_parent);
        findViewById(LingQianIds.iv_back).setOnClickListener(this);
        findViewById(LingQianIds.iv_settings).setOnClickListener(this);
        moneyText = (TextView) findViewById(LingQianIds.tv_pocket_money);
        moneyText.setText("￥100.00");
    }
}
