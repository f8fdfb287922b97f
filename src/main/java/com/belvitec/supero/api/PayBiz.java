/*
 * Talks to the app server about payments. It fetches the available pay types, the purchase data
 * for an order paid through Alipay or WeChat, and an order's state. Each time, it hands the reply
 * to a dedicated callback that is given this PayBiz. For WeChat, the static helpers turn the
 * returned pay info into a PayReq and send it to the WeChat app through its SDK.
 */
package com.belvitec.supero.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.http.request.RequestBuilder;
import com.http.request.params.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvitec.supero.model.WeixinPayInfo;
import com.belvitec.supero.util.Logger;

/**
 * 支付业务
 *
 */
public class PayBiz {
    /**
     * Must be set before fetchPayTypes, fetchWeixinUrl or checkOrderState, which throw
     * NullPointerException otherwise; fetchAlipayUrl does not check it.
     */
    PayModeListener payListener;

    /**
     * Copies the server's pay info field by field into a WeChat PayReq; pkg goes into
     * packageValue.
     */
    static PayReq buildPayReq(WeixinPayInfo payInfo) {
        PayReq req = new PayReq();
        req.appId = payInfo.appid;
        req.partnerId = payInfo.partnerid;
        req.prepayId = payInfo.prepayid;
        req.packageValue = payInfo.pkg;
        req.nonceStr = payInfo.noncestr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        Logger.log("PayBiz genPayReq = " + payInfo.toString());
        return req;
    }

    /**
     * The app id comes from the pay info, so the api is created without one and registered with
     * that id before the request is sent.
     */
    static void sendWeixinRequest(Context context, PayReq payreq) {
        //根据上下文创建IWXAPI实例
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        //注册app id
        api.registerApp(payreq.appId);
        //发送数据
        api.sendReq(payreq);
    }

    /**
     * 获取支付类型
     */
    public void fetchPayTypes() {
        if (payListener == null) {
            throw new NullPointerException();
        }
        RequestBuilder request = new RequestBuilder();
        request.url("http://api.service.example/Mobile/info/getPayTypes").build().execute(new PayModeCallback(PayBiz.this));
    }

    /**
     * 获取支付宝购买地址
     *
     * @param activity activity
     * @param orderId  订单id
     * @param handler  handler
     */
    public void fetchAlipayUrl(Activity activity, String orderId, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        // Both purchase calls use the same endpoint: paykeyname picks the channel and keyname
        // carries the order id.
        params.put("paykeyname", "alipay");
        params.put("keyname", orderId);

        RequestBuilder httpPost = new RequestBuilder();

        httpPost.url("http://api.service.example/Mobile/tool/getBuyUrl").params(params).build().execute(new AlipayCallback(PayBiz.this, activity, handler));
    }

    /**
     * 获取微信支付参数
     *
     * @param context  context
     * @param orderId  订单id
     */
    public void fetchWeixinUrl(Context context, String orderId) {
        if (payListener == null) {
            throw new NullPointerException();
        }

        // The callback keeps only the application context, so a pending request does not hold on
        // to the calling Activity.
        final Context appliedContext = context.getApplicationContext();

        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        params.put("paykeyname", "weixin");
        params.put("keyname", orderId);

        RequestBuilder httpPost = new RequestBuilder();

        httpPost.url("http://api.service.example/Mobile/tool/getBuyUrl").params(params).build().execute(new WeixinPayCallback(PayBiz.this, appliedContext));
    }

    public void setPayListener(PayModeListener payListener) {
        this.payListener = payListener;
    }


    /**
     * 查询订单状态
     *
     * @param orderNo 订单号
     */
    public void checkOrderState(String orderNo) {
        if (payListener == null) {
            throw new NullPointerException();
        }
        RequestParams params = new RequestParams();
        params.put("token", UserManager.getInstance().getToken());
        // The order number is sent as keyname, just as the order id is in the purchase calls.
        params.put("keyname", orderNo);

        RequestBuilder httpPost = new RequestBuilder();
        httpPost.url("http://api.service.example/Mobile/tool/checkOrderState").params(params).build().execute(new WeixinPayResultCallback(PayBiz.this));
    }
}
