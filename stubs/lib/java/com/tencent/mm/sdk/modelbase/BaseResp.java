package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's response base class: WeChat's answer to a request; errCode 0 is
 * success, -2 the user cancelled.
 */
public abstract class BaseResp {
    public int errCode;
}
