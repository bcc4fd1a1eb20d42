/*
 * Every public request method builds an OkHttp request through serverUrl and hands it to send,
 * which enqueues it on one shared client. The answer body is read as a string and passed to
 * serviceListener. The listener is read only when the answer arrives, and if it is still null the
 * body is dropped. Failures are only logged, and the listener is not called for them.
 */
package com.obdadex.aryanmatka.webservice;

import android.content.Context;
import android.util.Log;

import com.obdadex.aryanmatka.fragments.PointsActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one request to the admin API and hands the answer body to serviceListener on OkHttp's
 * thread. The system property "admin.server" (a URL such as http://host:port/), when set, names
 * the server that every request goes to, with the path and query kept as written.
 */
public class WebServiceHandler {

    public static final OkHttpClient client = new OkHttpClient();
    public WebServiceListener serviceListener;

    /**
     * The context is not used.
     */
    public WebServiceHandler(Context context) {
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("admin.server", "");
        if (server.isEmpty()) {
            return url;
        }
        HttpUrl to = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build().toString();
    }

    public static FormBody.Builder createBuilder(String[] keys, String[] values) {
        FormBody.Builder builder = new FormBody.Builder();
        // values must be at least as long as keys; any extra values are ignored.
        for (int i = 0; i < keys.length; i++) {
            builder.add(keys[i], values[i]);
        }
        return builder;
    }

    public void postJSON(String url, String json) throws IOException {
        // The content type comes from PointsActivity.JSON.
        send(withHeader(url).post(RequestBody.create(json, PointsActivity.JSON)));
    }

    public void get(String url) throws IOException {
        send(withHeader(url));
    }

    public void getWithOutHeader(String url) throws IOException {
        send(new Request.Builder().url(serverUrl(url)));
    }

    public void postWithOutHeader(String url, FormBody.Builder builder) throws IOException {
        send(new Request.Builder().url(serverUrl(url)).post(builder.build()));
    }

    private Request.Builder withHeader(String url) {
        return new Request.Builder().url(serverUrl(url)).header("Accept", "application/json");
    }

    private void send(Request.Builder request) {
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("WebServiceHandler", call.request().url() + " failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read whatever the HTTP status is, so error pages reach the listener too;
                // string() also closes the body.
                String body = response.body().string();
                if (serviceListener != null) {
                    serviceListener.onResponse(body);
                }
            }
        });
    }
}
