package com.belvitec.supero.api;

import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.OssToken;

final class TokenTypeReference extends com.google.gson.b.a_2<HttpResult<OssToken>> {
    TokenTypeReference() {
    }
}
