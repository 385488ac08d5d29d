/*
 * Builds OkHttp requests from a URL, a method, headers and params, and enqueues them while
 * tracking one Call per URL in runningCalls. Each OkHttp callback first passes finished(), which
 * drops answers of cancelled or replaced calls. It then either turns a failure into onFailure or
 * runs the DataProcessListener on the callback thread. Every listener answer is posted to the main
 * thread through mainHandler. When there is no connection or the URL cannot be parsed, the method
 * returns before anything is added to runningCalls, so isRunning stays false for those URLs.
 */
package mitetec.networklibrary.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import mitetec.networklibrary.interfaces.DataProcessListener;
import mitetec.networklibrary.interfaces.OfflineCallbackListener;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;
import mitetec.networklibrary.utils.NetworkUtils;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's web requests, one running call per URL. The body of a successful response is
 * handed to the request's DataProcessListener on the network thread; the listener is answered on
 * the main thread with that processor (or the body when there is none).
 */
public class WebApiClient {

    /**
     * Created lazily in getInstance; the Context passed on later calls is ignored.
     */
    private static WebApiClient instance;

    /**
     * The application context is kept rather than the caller's, so a passed Activity is not held
     * by this long-lived singleton.
     */
    private final Context context;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the URL string as given. A second request for the same URL replaces the entry, and
     * the earlier call, still running, then fails remove(url, call) in finished() and is never
     * answered.
     */
    private final Map<String, Call> runningCalls = new ConcurrentHashMap<>();

    private WebApiClient(Context context) {
        this.context = context.getApplicationContext();
        // A connection may take up to 30 seconds and a read up to 60 before onFailure gets an
        // IOException.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized WebApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new WebApiClient(context);
        }
        return instance;
    }

    /**
     * @param method   "GET" puts the params into the query string, "POST" (any case) sends them as
     *                 a form, or sends postBody as JSON when it is given
     * @param postBody a JSON body for a POST, or null
     */
    public void sendWebRequest(final String url, String method, Map<String, String> headers,
                               Map<String, String> params, final DataProcessListener processor,
                               final WebServiceResponseListener listener, String postBody,
                               OfflineCallbackListener offlineCallbackListener) {
        // Offline is reported through onNoConnection alone, never through onFailure, and no call
        // is made.
        if (!NetworkUtils.isOnline(context)) {
            if (listener != null) {
                mainHandler.post(listener::onNoConnection);
            }
            return;
        }
        // HttpUrl.parse returns null for malformed or non-http(s) URLs. That case is answered as a
        // failure with a single message argument.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            answerFailure(listener, "Invalid url " + url);
            return;
        }
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header() replaces any earlier value with the same name, and entries with a
                    // null key or value are skipped.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        // Any method other than "post" in any case, null included, takes the query-string branch
        // below.
        if ("post".equalsIgnoreCase(method)) {
            RequestBody body;
            // With a JSON postBody, params are not sent at all; a POST with neither gives an empty
            // form.
            if (postBody != null) {
                body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        if (param.getKey() != null && param.getValue() != null) {
                            form.add(param.getKey(), param.getValue());
                        }
                    }
                }
                body = form.build();
            }
            builder.url(httpUrl).post(body);
        } else {
            // addQueryParameter encodes each pair and appends it after any query the URL already
            // carries. For example, url "…/list?a=1" with params {b: "x y"} becomes
            // "…/list?a=1&b=x%20y".
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> param : params.entrySet()) {
                    if (param.getKey() != null && param.getValue() != null) {
                        urlBuilder.addQueryParameter(param.getKey(), param.getValue());
                    }
                }
            }
            builder.url(urlBuilder.build());
        }

        final Call call = client.newCall(builder.build());
        // Put before enqueue, so the entry exists by the time any callback calls finished().
        runningCalls.put(url, call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call failedCall, IOException e) {
                if (finished(url, failedCall)) {
                    // The single argument is the exception message, which may be null.
                    answerFailure(listener, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call answeredCall, Response response) throws IOException {
                String body;
                try {
                    // The body is read and the response closed before the finished() check, so a
                    // cancelled or replaced call still releases its connection.
                    body = response.body() == null ? "" : response.body().string();
                } finally {
                    response.close();
                }
                // From here on, the URL is no longer in runningCalls, so isRunning is already
                // false while the processor parses.
                if (!finished(url, answeredCall)) {
                    return;
                }
                if (!response.isSuccessful()) {
                    // HTTP errors reach onFailure with two arguments: the status code (an Integer)
                    // and the body text, which may be "".
                    answerFailure(listener, response.code(), body);
                    return;
                }
                final Object result;
                try {
                    if (processor != null) {
                        // Runs on OkHttp's callback thread, not the main thread. Only a
                        // RuntimeException from it becomes onFailure; the processor itself is then
                        // the success result.
                        processor.parseResponse(body);
                        result = processor;
                    } else {
                        result = body;
                    }
                } catch (RuntimeException e) {
                    answerFailure(listener, e.getMessage());
                    return;
                }
                if (listener != null) {
                    mainHandler.post(() -> listener.onSuccess(result));
                }
            }
        });
    }

    /**
     * True while a request for this URL is running.
     */
    public boolean isRunning(String url) {
        return runningCalls.containsKey(url);
    }

    /**
     * Cancels the running request for this URL; its listener is not answered.
     */
    public void cancelRequest(String url) {
        // Removing before cancelling makes finished() false for this call on both counts, so
        // neither callback answers the listener.
        Call call = runningCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    public void cancelAllRequests() {
        // ConcurrentHashMap's key set tolerates cancelRequest removing entries during this loop.
        for (String url : runningCalls.keySet()) {
            cancelRequest(url);
        }
    }

    /**
     * Removes a finished call; false when it was cancelled or replaced, and so is not answered.
     */
    private boolean finished(String url, Call call) {
        // The two-argument remove only takes out the entry if it still maps to this very call.
        // That keeps a newer request for the same URL in the map.
        return !call.isCanceled() && runningCalls.remove(url, call);
    }

    private void answerFailure(final WebServiceResponseListener listener, final Object... error) {
        if (listener != null) {
            // The varargs array is captured as is and handed to onFailure on the main thread.
            mainHandler.post(() -> listener.onFailure(error));
        }
    }
}
