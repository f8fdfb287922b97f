/*
 * Base for the app's activities. It provides a reused toast and a progress dialog built on first
 * use, starts the push agent in onCreate and makes analytics calls in onPause and onResume.
 * Subclasses show messages with showToast or showToastRes and pair showProgress with
 * dismissProgress.
 */
package com.belvitec.supero.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.belvitec.supero.R;

public class BaseActivity extends AppCompatActivity {
    private Toast mToast;
    private AlertDialog progressDialog;
    private TextView progressText;

    @SuppressLint("ShowToast")
    private Toast getToast() {
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        return mToast;
    }

    /**
     * Builds the dialog from a custom layout and keeps its message view, which showProgress writes
     * into.
     */
    private void createProgressDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_progress, null);
        progressText = (TextView) dialogView.findViewById(R.id.tv_progress_dialog_message);
        progressDialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .setOnCancelListener(new BaseDialogCancelListener(this))
                .create();
    }

    protected void showToastRes(@StringRes int stringRes) {
        showToast(getString(stringRes));
    }

    protected void showToast(String message) {
        Toast toast = getToast();
        toast.setText(message);
        toast.show();
    }

    // ProgressDialog
    protected void showProgress(String message, boolean cancelable) {
        if (progressDialog == null) {
            createProgressDialog();
        }
        // A null or empty message keeps the text left by the previous call, or the layout's own
        // text on the first call.
        if (!TextUtils.isEmpty(message)) {
            progressText.setText(message);
        }
        // Activity未结束时才显示
        if(!isFinishing()){
            // Cancelability is set on every show because the same dialog instance is shared by all
            // calls.
            progressDialog.setCancelable(cancelable);
            progressDialog.show();
        }
    }

    protected void showCancelableProgress(String message) {
        showProgress(message, true);
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    protected void onProgressCanceled(){

    }

    protected void dismissProgress() {
        progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports each activity creation to the push agent.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
