package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's pay response: errCode 0 paid, -2 cancelled by the user.
 */
public class PayResp extends BaseResp {
}
