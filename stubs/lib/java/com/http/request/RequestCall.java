/*
 * Sends the parameters as a form-encoded UTF-8 POST over HttpURLConnection with 15-second connect
 * and read timeouts, and throws IOException on any status outside 200–299. The callback form runs
 * this on a daemon thread pool and parses the body with Gson into the type reflected from the
 * callback's typed handler. It then posts onResponse or onError to the main thread, and a null
 * parse result counts as an error.
 */
package com.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.http.request.callback.ResponseCallback;
import com.http.request.params.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stand-in for the HTTP client library's built request: POSTs the parameters form-encoded to the
 * URL over HttpURLConnection, either on a background thread with the answer handed to a
 * {@link ResponseCallback} on the main thread, or synchronously returning the body text.
 */
public class RequestCall {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "http-request");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Gson GSON = new Gson();

    private final String url;
    private final RequestParams params;

    RequestCall(String url, RequestParams params) {
        this.url = url;
        this.params = params;
    }

    public void execute(final ResponseCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Object response = null;
                Exception error = null;
                try {
                    String body = execute();
                    Type type = responseType(callback);
                    response = type == null ? body : GSON.fromJson(body, type);
                    if (response == null) {
                        error = new IOException("Empty response from " + url);
                    }
                } catch (Exception e) {
                    error = e;
                }
                final Object result = response;
                final Exception failure = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            callback.onError(failure);
                        } else {
                            callback.onResponse(result);
                        }
                    }
                });
            }
        });
    }

    public String execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            byte[] form = (params == null ? "" : params.encode()).getBytes("UTF-8");
            connection.setFixedLengthStreamingMode(form.length);
            OutputStream out = connection.getOutputStream();
            try {
                out.write(form);
            } finally {
                out.close();
            }

            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    /**
     * The parameter type of the callback's own typed handler, e.g. HttpResult&lt;String&gt;, or
     * null when it has none (the body text is handed on as it is).
     */
    private static Type responseType(ResponseCallback callback) {
        for (Method method : callback.getClass().getDeclaredMethods()) {
            if (Modifier.isPublic(method.getModifiers()) && !method.isSynthetic()
                    && method.getParameterTypes().length == 1
                    && !"onResponse".equals(method.getName()) && !"onError".equals(method.getName())) {
                return method.getGenericParameterTypes()[0];
            }
        }
        return null;
    }
}
