/*
 * A borderless login prompt with a tappable terms link and a button that hands the login action to
 * a LoginListener. A tap passes ButterKnife's debouncing, then the shared ClickUtils 300 ms check,
 * then onClick. For login, onClick shows a non-cancelable progress dialog, notifies the listener
 * and dismisses the prompt. The progress dialog is built once per instance, and
 * ProgressDismissTask closes it three seconds after it is built.
 */
package com.belvitec.supero.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.ui.util.ClickUtils;

public class LoginDialog extends DialogFragment {

    @Bind(R.id.tv_protocol) TextView tvProtocol;

    /**
     * Plain field, not kept in the arguments, so a dialog recreated by the system has no listener
     * until setLoginListener is called again.
     */
    private LoginListener loginListener;

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    @OnClick({R.id.btn_login, R.id.iv_login_close})
    public void onClick(View v) {
        // Returns early for any tap within 300 ms of the last accepted tap anywhere in the app,
        // because ClickUtils keeps one static timestamp.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_login:
                showProgressDialog();
                if (loginListener != null) {
                    loginListener.onLoginClick();
                }
                dismiss();
                break;

            case R.id.iv_login_close:
                dismiss();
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

        View v = inflater.inflate(R.layout.dialog_login, container, false);
        ButterKnife.bind(this, v);

        // Html.fromHtml turns the appended anchor into a link span, and LinkMovementMethod makes
        // that span respond to taps.
        String html = getString(R.string.protocol_hint)
                + "<a href=\"http://api.app.example/Mobile/Info/terms\">用户协议</a> ";
        tvProtocol.setText(Html.fromHtml(html));
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Package-private so ProgressDismissTask can check and dismiss it; null until the first
     * accepted login tap.
     */
    AlertDialog progressDialog;

    private void showProgressDialog() {
        if (progressDialog == null) {
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_progress, null);
            // The timer is posted only when the dialog is built, so a second login tap on the same
            // instance shows it again without a new three-second timer.
            v.postDelayed(new ProgressDismissTask(this), 3000);

            TextView tvMessage = (TextView) v.findViewById(R.id.tv_progress_dialog_message);
            tvMessage.setText(R.string.during_auth);

            progressDialog = new AlertDialog.Builder(getActivity(), R.style.AppAlertDialogStyle)
                    .setView(v).setCancelable(false).create();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
}
