/*
 * Part of the OkGo stand-in (see OkGo): hands the request on to OkHttp and calls onSuccess on the
 * main thread with the body, or onError when the call fails or the status is not a success. The
 * system property okgo.server (say http://127.0.0.1:8123) replaces the scheme, host and port of
 * every address; unset, the address is used as written.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder builder = new Request.Builder();

    public GetRequest(String url) {
        HttpUrl address = HttpUrl.get(url);
        String server = System.getProperty("okgo.server");
        if (server != null) {
            HttpUrl local = HttpUrl.get(server);
            address = address.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
        }
        builder.url(address);
    }

    public GetRequest<T> tag(Object tag) {
        builder.tag(tag);
        return this;
    }

    public void execute(final StringCallback callback) {
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                String body = response.body().string();
                new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new Response<>(body)));
            }

            @Override
            public void onFailure(Call call, IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onError(new Response<>(null)));
            }
        });
    }
}
