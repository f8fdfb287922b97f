/*
 * Supplies the OSS client with temporary credentials whenever it asks, by fetching a fresh STS
 * token from the app server through OssManager.fetchStsToken. The call blocks on the network, and
 * a failed fetch gives the client null.
 */
package com.belvitec.supero.api;

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.belvitec.supero.model.OssToken;

class OssCredentialProvider extends OSSFederationCredentialProvider {
    final OssManager owner;

    OssCredentialProvider(OssManager owner) {
        this.owner = owner;
    }

    @Override
    public OSSFederationToken getFederationToken() {
        OssToken ossToken = OssManager.fetchStsToken();
        OSSFederationToken credential = null;
        if (ossToken != null) {
            credential = new OSSFederationToken(ossToken.AccessKeyId, ossToken.AccessKeySecret,
                    ossToken.SecurityToken, ossToken.Expiration);
        }
        return credential;
    }
}
