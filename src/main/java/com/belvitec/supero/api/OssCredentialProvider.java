package com.belvitec.supero.api;

import com.belvitec.supero.model.OssToken;

class OssCredentialProvider extends com.alibaba.sdk.android.oss.common.a.d {
    final OssManager owner;

    OssCredentialProvider(OssManager owner) {
        this.owner = owner;
    }

    @Override
    public com.alibaba.sdk.android.oss.common.a.e a() {
        OssToken ossToken = OssManager.fetchStsToken();
        com.alibaba.sdk.android.oss.common.a.e credential = null;
        if (ossToken != null) {
            credential = new com.alibaba.sdk.android.oss.common.a.e(ossToken.AccessKeyId, ossToken.AccessKeySecret,
                    ossToken.SecurityToken, ossToken.Expiration);
        }
        return credential;
    }
}
