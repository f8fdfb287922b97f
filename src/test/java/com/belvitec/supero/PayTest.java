/*
 * Runs purchases on PayActivity using the PayTask and WXAPIFactory test switches, against the
 * server from TestServer.start(). setUp resets the server. tearDown puts both static switches back
 * to their starting values and closes the tools screen, so no test inherits another's pay outcome.
 * openPay waits until the screen has loaded its pay modes. payWith taps one mode, and for WeChat
 * it also takes the Intent the pay call started. The test then feeds that Intent to
 * WXPayEntryActivity to deliver the payment answer.
 */
package com.belvitec.supero;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.belvitec.supero.ui.activity.MainActivity;
import com.belvitec.supero.ui.activity.PayActivity;
import com.belvitec.supero.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import standin.StandInServer;

import static com.belvitec.supero.TestServer.signIn;
import static com.belvitec.supero.TestServer.tap;
import static com.belvitec.supero.TestServer.text;
import static com.belvitec.supero.ToolsTest.ALL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Buying a tool on PayActivity through the Alipay and WeChat stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    @After
    public void tearDown() {
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPayResultForTest(-2);
        ToolsTest.closeTools();
    }

    @Test
    public void buyingAToolWithWeixinPayMakesItOwned() {
        // The ToolsTest helpers open the tools tab and the detail dialog of the tool to buy.
        String token = signIn("t3-user");
        MainActivity main = ToolsTest.openTools();
        Dialog detail = ToolsTest.openDetail("零钱");
        // Using a tool not yet owned starts PayActivity.
        detail.findViewById(R.id.tv_tool_detail_use).performClick();
        PayActivity pay = openPay(Robolectric.buildActivity(PayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get());
        // The screen shows the tool's price, and both pay modes are offered.
        assertEquals("￥6.00", text(pay.findViewById(R.id.tv_pay_money)));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.tv_zhifubao_pay).getVisibility());

        // The switch is set before tapping, so the pay call started by payWith answers with this
        // value.
        WXAPIFactory.setPayResultForTest(0);
        Intent weixin = payWith(pay, R.id.tv_weixin_pay);
        // The orders are marked paid, so the order check that follows WeChat's answer finds the
        // order paid. The next test shows the screen staying open without this step.
        server.markOrdersPaid();
        // Building WXPayEntryActivity from the captured Intent delivers the answer to PayActivity
        // through the receiver counted by weixinReceivers.
        Robolectric.buildActivity(WXPayEntryActivity.class, weixin).setup();
        TestServer.awaitTrue("pay screen closes", pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("smallchange"), server.ownedTools(token));
        // Once the tool is owned, its row's operate button reads 使用.
        TestServer.awaitTrue("owned in list", () -> "使用".equals(text(ToolsTest.operate(ALL, "零钱"))));
        ToolsTest.showTab(ToolsTest.MINE);
        TestServer.awaitTrue("mine list", () -> ToolsTest.list(ToolsTest.MINE).getChildCount() == 1);
    }

    @Test
    public void unpaidAnswersKeepThePayScreenOpen() {
        String token = signIn("t3-user");
        // PayActivity is started directly with the tool key and price extras, bypassing the tools
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class)
                .putExtra("arg_tool_key_name", "chatbubble").putExtra("arg_tool_money", "3.00");
        ActivityController<PayActivity> controller = Robolectric.buildActivity(PayActivity.class, intent).setup();
        PayActivity pay = openPay(controller.get());

        payWith(pay, R.id.tv_zhifubao_pay);
        // PayTask is not yet switched to paid, so the Alipay attempt fails.
        TestServer.awaitTrue("alipay answer", () -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));

        Robolectric.buildActivity(WXPayEntryActivity.class, payWith(pay, R.id.tv_weixin_pay)).setup();
        TestServer.awaitTrue("weixin answer", () -> "已取消支付".equals(ShadowToast.getTextOfLatestToast()));

        // WeChat says paid, but the server holds the order unpaid
        WXAPIFactory.setPayResultForTest(0);
        // Each tap on a pay mode creates an order, so three taps leave three orders, none paid and
        // no tool owned.
        Robolectric.buildActivity(WXPayEntryActivity.class, payWith(pay, R.id.tv_weixin_pay)).setup();
        TestServer.awaitTrue("order check", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(3, server.orders().size());
        assertEquals(Collections.emptyList(), server.ownedTools(token));
        // One result receiver however often WeChat pay was tapped, gone with the screen (below).
        assertEquals(1, weixinReceivers());

        PayTask.setPaidForTest(true);
        payWith(pay, R.id.tv_zhifubao_pay);
        TestServer.awaitTrue("alipay paid", pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        controller.destroy();
        // Destroying the screen unregisters its WeChat result receiver.
        assertEquals(0, weixinReceivers());
    }

    /**
     * This counts receivers registered on the application for the WeChat pay result action.
     */
    private static long weixinReceivers() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.belvitec.supero.weixin.pay")).count();
    }

    private static PayActivity openPay(PayActivity pay) {
        TestServer.awaitTrue("pay modes", () -> pay.findViewById(R.id.tv_weixin_pay).getVisibility() == View.VISIBLE);
        return pay;
    }

    /** Taps a pay mode (past the screen's 300 ms double-tap guard); returns the WeChat stand-in's answer. */
    private static Intent payWith(PayActivity pay, int mode) {
        tap(pay.findViewById(mode));
        // Only the WeChat mode starts an activity, so other modes return null.
        if (mode != R.id.tv_weixin_pay) {
            return null;
        }
        // The wait runs until the pay request has been started. peek leaves it in place, so the
        // next line can take it.
        TestServer.awaitTrue("weixin pay request", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
