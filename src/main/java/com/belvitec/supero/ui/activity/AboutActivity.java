/*
 * Lays out the about screen, binds its title with ButterKnife and closes on a back-icon tap.
 */
package com.belvitec.supero.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends BaseActivity {
    @Bind(R.id.tv_title) TextView tvTitle;

    /**
     * Only iv_back is wired; any other id falls to default and does nothing.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        getWindow().setBackgroundDrawable(null);
        // Binding must follow setContentView, because views are looked up in the inflated layout;
        // tvTitle stays null until then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.about);
    }
}
