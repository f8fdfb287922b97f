package com.http.request.callback;

/**
 * Stand-in for the HTTP client library's response callback. Both methods are called on the main
 * thread. The response is the JSON body parsed into the parameter type of the subclass's own
 * typed handler: its one public method that takes one parameter (besides onResponse/onError).
 */
public abstract class ResponseCallback {

    public abstract void onError(Exception e);

    public abstract void onResponse(Object response);
}
