// Stand-in for OkGo (not served): the base of a request, holding its tag, headers and parameters
// and running it on OkHttp; the results come back on the Android main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, File> fileParams = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.put(headers);
        }
        return (R) this;
    }

    /** Adds the form parameters; a null map adds none, a null value is sent empty. */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                params(entry.getKey(), entry.getValue());
            }
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null) {
            params.put(key, value == null ? "" : value);
        }
        return (R) this;
    }

    /** Adds a file part: the request body then becomes multipart/form-data. */
    @SuppressWarnings("unchecked")
    public R params(String key, File file) {
        if (key != null && file != null) {
            fileParams.put(key, file);
        }
        return (R) this;
    }

    protected abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder requestBuilder() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (String name : headers.getNames()) {
            builder.header(name, headers.get(name));
        }
        return builder;
    }

    /** Runs the request asynchronously; a non-2xx status or a failure goes to onError. */
    public void execute(final Callback<T> callback) {
        // Unlike OkGo, which calls the callback's onStart before a request and onFinish after it,
        // this stub only ever calls onSuccess or onError.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Call call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(mainHandler, callback, new IOException("request to " + url + " failed: " + e, e));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                try {
                    if (!rawResponse.isSuccessful()) {
                        deliverError(mainHandler, callback, new IOException("HTTP " + rawResponse.code() + " "
                                + rawResponse.message() + " from " + url));
                        return;
                    }
                    final T body = callback.convertResponse(rawResponse);
                    mainHandler.post(() -> callback.onSuccess(new Response<>(body, null)));
                } catch (Throwable t) {
                    if (!call.isCanceled()) {
                        deliverError(mainHandler, callback, t);
                    }
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private static <T> void deliverError(Handler mainHandler, final Callback<T> callback, final Throwable exception) {
        mainHandler.post(() -> callback.onError(new Response<>(null, exception)));
    }
}
