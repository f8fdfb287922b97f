/*
 * Shows a splash screen on launch after asking UserManager to test the stored token. On the first
 * run, per the is_first_enter preference, it goes straight to the guide and finishes. Otherwise it
 * reveals the content and posts SplashStartRunnable after 3000 ms.
 */
package com.belvitec.supero.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.belvitec.supero.R;
import com.belvitec.supero.api.UserManager;
import com.belvitec.supero.util.PreferenceUtil;

public class SplashActivity extends BaseActivity {

    private Handler handler;
    private SplashStartRunnable launchTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setBackgroundDrawable(null);

        UserManager.getInstance().testToken();

        View contentView = findViewById(R.id.contentView_splash);
        boolean isFirstEnter = PreferenceUtil.getBooleanPreference(this,
                "is_first_enter", true);
        if (isFirstEnter) {
            startActivity(new Intent(this, GuideActivity.class));
            finish();
        } else {
            contentView.setVisibility(View.VISIBLE);
            handler = new Handler();
            launchTask = new SplashStartRunnable(this);
            handler.postDelayed(launchTask, 3000);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left while the delayed task is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Handler is null on the first-run path; otherwise removing all its callbacks stops the
        // pending task from running after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
