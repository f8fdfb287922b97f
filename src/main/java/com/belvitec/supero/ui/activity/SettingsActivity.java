/*
 * Shows the settings screen: app version, a push-message switch, cache cleaning, update check,
 * help and about. onCreate binds the views, reads the stored push preference into the checkbox's
 * selected state and registers an update listener. onClick routes each tap: it persists the
 * switch, opens pages, forces an update check or asks for confirmation before cleaning.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.update.UmengUpdateAgent;
import com.belvitec.supero.R;
import com.belvitec.supero.ui.util.ClickUtils;
import com.belvitec.supero.util.PreferenceUtil;

public class SettingsActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cb_settings_push_message)
    CheckBox cbPushMessage;
    @Bind(R.id.tv_settings_version)
    TextView tvVersion;
    @Bind(R.id.tv_settings_buffer)
    TextView tvBuffer;

    /**
     * Show the clean buffer alert dialog
     */
    private void showCleanBufferDialog() {
        // Confirm is handled by SettingsDialogClickListener with this activity; cancel has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(this, R.style.AppAlertDialogStyle)
                .setTitle(R.string.clean_buffer_alert_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new SettingsDialogClickListener(this))
                .create()
                .show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        //set the title bar label
        tvTitle.setText(R.string.settings);

        // Version label is the prefix string followed by a fixed version text, so a prefix P gives
        // P1.0.0.
        String version = String.format("%s%s", getString(R.string.current_version_v),
                "1.0.0");
        tvVersion.setText(version);

        // Defaults to true when nothing is stored, and drives setSelected rather than the checked
        // state, which onClick toggles the same way.
        boolean isPushMessage = PreferenceUtil.getBooleanPreference(this,
                "isPushMessage", true);
        cbPushMessage.setSelected(isPushMessage);

        //update control
        UmengUpdateAgent.setUpdateAutoPopup(false);
        // Registered in onCreate, before any click can call forceUpdate, so the result of that
        // check reaches SettingsUpdateListener.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateListener(new SettingsUpdateListener(this));
    }

    @OnClick({R.id.iv_back, R.id.fl_settings_update, R.id.fl_settings_clean,
            R.id.cb_settings_push_message, R.id.tv_settings_help, R.id.tv_settings_about})
    public void onClick(View v) {

        if (ClickUtils.isFastDoubleClick()) return;

        switch (v.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;
            case R.id.cb_settings_push_message: {
                boolean isSelected;
                // Flips the selected flag and stores the new value under the same key onCreate
                // reads, so the switch survives restarts.
                v.setSelected(isSelected = !v.isSelected());
                PreferenceUtil.putBooleanPreference(this, "isPushMessage", isSelected);
            }
            break;
            case R.id.tv_settings_about: {
                Intent intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.tv_settings_help: {
                WebViewActivity.start(this, getString(R.string.help), "http://api.app.example/Mobile/Info/help?type=android");
            }
            break;
            case R.id.fl_settings_update: {
                UmengUpdateAgent.forceUpdate(this);
            }
            break;
            case R.id.fl_settings_clean: {
                showCleanBufferDialog();
            }
            break;
        }
    }


}
