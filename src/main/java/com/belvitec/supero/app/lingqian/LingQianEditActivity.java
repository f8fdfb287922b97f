/*
 * Lets the user type an amount and hands it back to the activity that started it. Save puts the
 * trimmed text under "arg_money" with RESULT_OK and closes; an empty field sends "0.00" instead.
 * Back closes without setting a result. onCreate must wire both listeners and look up the field
 * before any click reaches onClick.
 */
package com.belvitec.supero.app.lingqian;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.belvitec.supero.R;

public class LingQianEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate and read only when Save is tapped.
     */
    private EditText moneyEdit;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == LingQianIds.iv_back) {
            finish();
        } else if (id == LingQianIds.btn_save) {
            String money;
            // The emptiness check runs on the untrimmed text, so input of only spaces passes it
            // and is sent as an empty string after trim().
            if (!TextUtils.isEmpty(moneyEdit.getText())) {
                money = moneyEdit.getText().toString().trim();
            } else {
                money = "0.00";
            }
            Intent intent = new Intent();
            // LingQianMainActivity reads the amount under this same key, so the two must match.
            intent.putExtra("arg_money", money);
            // RESULT_OK is required because LingQianMainActivity ignores any other result code.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lingqian_edit);
        findViewById(LingQianIds.iv_back).setOnClickListener(this);
        findViewById(LingQianIds.btn_save).setOnClickListener(this);
        moneyEdit = (EditText) findViewById(LingQianIds.edit_money);
    }

}
