package com.http.request;

import com.http.request.params.RequestParams;

/**
 * Stand-in for the HTTP client library's request builder: collects the URL and the form
 * parameters of a POST request.
 */
public class RequestBuilder {
    private String url;
    private RequestParams params;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder params(RequestParams params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url, params);
    }
}
