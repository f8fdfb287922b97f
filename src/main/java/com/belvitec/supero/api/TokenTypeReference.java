/*
 * Gives Gson the full type HttpResult<OssToken>, which erasure would hide from a plain class.
 */
package com.belvitec.supero.api;

import com.belvitec.supero.model.HttpResult;
import com.belvitec.supero.model.OssToken;
import com.google.gson.reflect.TypeToken;

final class TokenTypeReference extends TypeToken<HttpResult<OssToken>> {
    TokenTypeReference() {
    }
}
