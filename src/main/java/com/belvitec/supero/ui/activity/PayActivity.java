/*
 * Lets the user pay for a tool by Alipay or WeChat. start passes the tool's key name and price.
 * onCreate shows the price and asks PayBiz for the available pay modes, and onPayModesLoaded shows
 * only the supported buttons and unlocks clicks. A click starts the chosen payment through PayBiz,
 * and the outcome comes back to onPaySucceeded or onFailure. On success the activity broadcasts
 * the tool's key name and closes. The WeChat path also registers a receiver once, which onDestroy
 * removes.
 */
package com.belvitec.supero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvitec.supero.R;
import com.belvitec.supero.api.PayBiz;
import com.belvitec.supero.api.PayModeListener;
import com.belvitec.supero.model.PayMode;
import com.belvitec.supero.model.Tool;
import com.belvitec.supero.ui.util.ClickUtils;

import java.util.List;

public class PayActivity extends BaseActivity implements PayModeListener {

    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;

    @Bind(R.id.tv_zhifubao_pay)
    TextView tvAlipay;

    @Bind(R.id.tv_weixin_pay)
    TextView tvWeixinPay;

    String toolKeyName;

    boolean payInProgress = true;

    private String money;

    PayBiz payPresenter;

    private PayWeixinReceiver payResultReceiver;//微信支付结果监听

    private List<PayMode> payModes;//支持支付的支付方式

    /**
     * Stays false until onPayModesLoaded finds at least one supported mode; until then onClick
     * ignores every tap.
     */
    private boolean payModeAvailable;//支持的

    /**
     * 打开支付窗口
     */
    public static void start(Activity activity, @NonNull Tool tool) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("arg_tool_key_name", tool.keyname);
        intent.putExtra("arg_tool_money", tool.money);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        toolKeyName = intent.getStringExtra("arg_tool_key_name");
        money = intent.getStringExtra("arg_tool_money");
        // For example, a money extra of "9.9" is shown as "￥9.9", and a missing extra would show
        // "￥null".
        tvPayMoney.setText(String.format("￥%s", money));//设置支付金额

        //获取可用的支付方式
        payPresenter = new PayBiz();
        payPresenter.setPayListener(this);
        payPresenter.fetchPayTypes();
    }

    @OnClick({R.id.tv_zhifubao_pay, R.id.tv_weixin_pay})
    public void onClick(View view) {
        // Taps that ClickUtils reports as a fast double click are dropped, as is any tap before a
        // pay mode is known.
        if (ClickUtils.isFastDoubleClick() || !payModeAvailable) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_zhifubao_pay:
                payPresenter.fetchAlipayUrl(PayActivity.this, toolKeyName, new PayResultHandler(PayActivity.this));
                break;

           case R.id.tv_weixin_pay:
                // The receiver is registered only on the first WeChat tap and kept for later taps,
                // so repeated taps never register it twice.
                if (payResultReceiver == null) {
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("com.belvitec.supero.weixin.pay");
                    payResultReceiver = new PayWeixinReceiver(this);
                    registerReceiver(payResultReceiver, intentFilter);
                }
                payPresenter.fetchWeixinUrl(PayActivity.this, toolKeyName);

                // The user can cancel this progress; onPaySucceeded and onFailure both dismiss it.
                showCancelableProgress(getString(R.string.paying));
                break;

            default:
                break;
        }
    }

    /**
     * 支付成功后需要发送广播
     */
    final void sendPayBroadcast() {
        // The broadcast carries the paid tool's key name under the same extra name that start
        // uses.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.belvitec.supero.pay.tool");
        broadcastIntent.putExtra("arg_tool_key_name", toolKeyName);
        sendBroadcast(broadcastIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (payResultReceiver != null) {
            // Exceptions from unregistering are swallowed, so teardown continues even if the
            // receiver is no longer registered.
            try {
                unregisterReceiver(payResultReceiver);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onFailure() {
        payInProgress = true;
        dismissProgress();
        showToast("支付失败");
    }

    @Override
    public void onPayModesLoaded(List<PayMode> modes) {
        boolean alipaySupported = false;
        // For example, modes [weixin] hide the Alipay button, show the WeChat one and unlock
        // clicks. An empty list hides both and returns before payModeAvailable is set, so taps
        // stay ignored.
        for (PayMode mode : modes) {
            if ("alipay".equals(mode.keyname)) {
                alipaySupported = true;
                break;
            }
        }
        if (!alipaySupported) {
            tvAlipay.setVisibility(View.GONE);
        } else {
            tvAlipay.setVisibility(View.VISIBLE);
        }

        boolean weixinSupported = false;
        for (PayMode mode : modes) {
            if ("weixin".equals(mode.keyname)) {
                weixinSupported = true;
            }
        }
        if (!weixinSupported) {
            tvWeixinPay.setVisibility(View.GONE);
        } else {
            tvWeixinPay.setVisibility(View.VISIBLE);
        }

        if (!alipaySupported && !weixinSupported) {
            return;
        }
        payModeAvailable = true;
        payModes = modes;
    }

    @Override
    public void onPaySucceeded() {
        payInProgress = true;
        dismissProgress();
        showToast("支付成功");

        //一旦成功，发送一个广播
        sendPayBroadcast();

        finish();
    }
}
