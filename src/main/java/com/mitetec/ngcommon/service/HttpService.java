/*
 * Sends HTTP requests through one lazily built, shared OkHttp client and reports results to a
 * ServerEventListener. makeRequest and makeFileDownload both check connectivity first, add headers
 * and query parameters, switch to a JSON POST only when asked and given a body, then enqueue the
 * call. OkHttp runs its callbacks on its own threads, so outcomes are handed back through a
 * Handler. makeRequest returns the body text, while makeFileDownload streams the body to a file
 * named after the URL's last segment. A download's final result goes through the static handler
 * field, which maps a message code to fixed text.
 */
package com.mitetec.ngcommon.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.next.globalutils.ApplicationCommon;
import com.mitetec.ngcommon.interfaces.ServerEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mitetec.networklibrary.interfaces.ProgressListener;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpService {
    /**
     * Built by buildHttpClient on the first request and reused for every later call. The download
     * path derives its own client from it.
     */
    private static OkHttpClient okHttpClient;

    /**
     * It is created without a looper argument, so it binds to the looper of the thread that first
     * initializes this class, and its messages run there. It expects msg.obj to be the listener
     * and msg.arg1 to be 1 for success or -1 for failure. Any other code, or a null listener, is
     * dropped with no callback.
     */
    static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ServerEventListener listener = (ServerEventListener) msg.obj;
            System.out.println("Inside Handler");
            if (listener != null) {
                if (msg.arg1 == 1) {
                    listener.onResponseReceived("Success");
                } else if (msg.arg1 == -1) {
                    listener.onResponseFailed("Unable to download");
                }
            }
        }
    };

    /**
     * Returns true only when an active network exists and reports itself connected.
     * getActiveNetworkInfo returns null when there is no network, which gives false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Sets a 100 s connect timeout, 60 s read and write timeouts, and HTTP/1.1 as the only
     * protocol, so HTTP/2 is never negotiated.
     */
    private static void buildHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(100, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.protocols(Arrays.asList(Protocol.HTTP_1_1));
        okHttpClient = builder.build();
    }

    /**
     * serverEventListener and method must be non-null, because both are dereferenced before any
     * check. A non-2xx status and a null response both end in the same "Something went wrong"
     * text. extraInfo is not read.
     */
    public static void makeRequest(final ServerEventListener serverEventListener, final String url, final Map<String, String> params, Map<String, String> headers, String method, String postParms, final String extraInfo) {

        // When offline, the listener is told at once on the caller's thread and no request is
        // built.
        if (!isOnline(ApplicationCommon.getContext())) {
            serverEventListener.onResponseFailed("Please connect to internet");
            return;
        }
        if (okHttpClient == null) {
            buildHttpClient();
        }
        final Request.Builder builder = new Request.Builder();
        // Entries with a null name or value are skipped. header() replaces any earlier value
        // stored under the same name.
        if (headers != null) {
            for (String name : headers.keySet()) {
                if(name != null && headers.get(name) != null)
                    builder.header(name, headers.get(name));
            }
        }
        String httpUrl = url;
        if (params != null) {
            HttpUrl parsedUrl = HttpUrl.parse(url);
            if (parsedUrl != null) {
                HttpUrl.Builder httpBuilder = parsedUrl.newBuilder();
                for (String name : params.keySet()) {
                    httpBuilder.addQueryParameter(name, params.get(name));
                }
                httpUrl = httpBuilder.build().toString();
            }
        }
        builder.url(httpUrl);
        // The method match ignores case. Any other method, or a POST with a null body, leaves the
        // builder's default GET.
        if (method.equalsIgnoreCase("post") && postParms != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postParms);
            builder.post(body);
        }
        Call call = okHttpClient.newCall(builder.build());
        // Both callbacks arrive on an OkHttp thread, so each result is posted to a Handler on the
        // main looper before it reaches the listener.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (serverEventListener != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            serverEventListener.onResponseFailed(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (serverEventListener != null) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            // string() reads the whole body into memory and closes it. It runs
                            // here on the background thread so the main-thread runnable only
                            // receives plain text.
                            final String data = response.body().string();
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    serverEventListener.onResponseReceived(data);
                                }
                            });
                        } else {
                            response.close();
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    serverEventListener.onResponseFailed("Something went wrong");
                                }
                            });
                        }
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                serverEventListener.onResponseFailed("Something went wrong");
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Builds the request the same way as makeRequest, but writes the body to disk. When isPrivate
     * is false the file goes to the public Downloads directory, and when true to the app's files
     * directory. The name is everything after the last '/' of the full request URL, query
     * included: ".../docs/a.pdf?v=2" gives "a.pdf?v=2". A URL ending in '/' gives an empty name,
     * so the path is the directory itself.
     */
    public static void makeFileDownload(final ServerEventListener
                                                serverEventListener, final String url, final Map<String, String> params,
                                        Map<String, String> headers, String method, String postParm,
                                        final String extraInfo, final ProgressListener progressListener, final boolean isPrivate) {

        // Unlike makeRequest, a null listener is allowed here, and the offline case then stays
        // silent.
        if (!isOnline(ApplicationCommon.getContext())) {
            if (serverEventListener != null)
                serverEventListener.onResponseFailed("Please connect to internet");
            return;
        }
        if (okHttpClient == null) {
            buildHttpClient();
        }
        final Request.Builder builder = new Request.Builder();

        if (headers != null) {
            for (String name : headers.keySet()) {
                if(name != null && headers.get(name) != null)
                    builder.header(name, headers.get(name));
            }
        }
        String httpUrl = url;
        if (params != null) {
            HttpUrl parsedUrl = HttpUrl.parse(url);
            if (parsedUrl != null) {
                HttpUrl.Builder httpBuilder = parsedUrl.newBuilder();
                for (String name : params.keySet()) {
                    httpBuilder.addQueryParameter(name, params.get(name));
                }
                httpUrl = httpBuilder.build().toString();
            }
        }
        builder.url(httpUrl);
        if (method.equalsIgnoreCase("post") && postParm != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postParm);
            builder.post(body);
        }
        // newBuilder shares the base client's connection pool and thread pools but raises the read
        // timeout to 3000 s. A fresh derived client is built on every download.
        OkHttpClient downloadClient = okHttpClient.newBuilder()
                .readTimeout(3000, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response originalResponse = chain.proceed(chain.request());
                        return originalResponse.newBuilder()
                                .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                .build();
                    }
                })
                .build();
        Call call = downloadClient.newCall(builder.build());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                if (serverEventListener != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Removes any file already at the derived path before the error is
                            // reported. File.delete only returns false when nothing is there.
                            if (!isPrivate) {
                                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                                String fileName = String.valueOf(call.request().url());
                                int lastIndex = fileName.lastIndexOf("/");
                                fileName = fileName.substring(lastIndex + 1, fileName.length());
                                File file = new File(absolutePath + File.separator + fileName);
                                file.delete();
                            } else {
                                String absolutePath = String.valueOf(ApplicationCommon.getContext().getFilesDir());
                                String fileName = String.valueOf(call.request().url());
                                int lastIndex = fileName.lastIndexOf("/");
                                fileName = fileName.substring(lastIndex + 1, fileName.length());
                                File file = new File(absolutePath + "/" + fileName);
                                file.delete();
                            }
                            serverEventListener.onResponseFailed(e.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (serverEventListener != null) {
                    if (response != null) {
                        if (response.isSuccessful()) {
                            InputStream is = response.body().byteStream();
                            String filePath = "";
                            if (!isPrivate) {
                                String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                                String fileName = String.valueOf(call.request().url());
                                int lastIndex = fileName.lastIndexOf("/");
                                fileName = fileName.substring(lastIndex + 1, fileName.length());
                                filePath = absolutePath + File.separator + fileName;
                            } else {
                                String absolutePath = String.valueOf(ApplicationCommon.getContext().getFilesDir());
                                String fileName = String.valueOf(call.request().url());
                                int lastIndex = fileName.lastIndexOf("/");
                                fileName = fileName.substring(lastIndex + 1, fileName.length());
                                filePath =  absolutePath + "/" + fileName;
                            }
                            File file = new File(filePath);

                            // A failed createNewFile is only printed. The FileOutputStream below
                            // tries to create the file again, and if that fails the error lands in
                            // the catch.
                            if (!file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Create a buffer to read chunks from the input stream.
                            byte[] buf = new byte[1024];
                            int bytesRead = 0;
                            // Write the contents to the output stream until the bytes read is -1
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(file);
                                // read returns -1 at end of stream, which ends the loop. Each
                                // write copies only the bytesRead bytes actually filled in buf.
                                while ((bytesRead = is.read(buf)) >= 0) {
                                    fos.write(buf, 0, bytesRead);
                                }
                                // The listener hears of it on the static handler's looper.
                                Message message = Message.obtain();
                                message.arg1 = 1;
                                message.obj = serverEventListener;
                                // The listener gets the fixed text "Success", not the file path.
                                // The return still runs the finally block, which closes the
                                // response and the file stream.
                                handler.sendMessage(message);
                                return;
                            } catch (IOException e) {
                                System.out.print("Exception");
                                // Removes the partly written file so no truncated copy stays under
                                // the final name.
                                file.delete();
                                // check if internet connection is available or not
                                if (!isOnline(ApplicationCommon.getContext())) {
                                    Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            serverEventListener.onResponseFailed("Please connect to internet");
                                        }
                                    });
                                    return;
                                }

                                Message message = Message.obtain();
                                message.arg1 = -1;
                                message.obj = serverEventListener;
                                handler.sendMessage(message);
                            } finally {
                                // Runs on every path out of the try. If fos.close() fails, its
                                // exception leaves onResponse after the message to the listener
                                // has already been sent or posted.
                                response.close();
                                if (fos != null) {
                                    fos.close();
                                }
                            }
                        } else {
                            response.close();
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    serverEventListener.onResponseFailed("Something went wrong");
                                }
                            });
                        }
                    } else {
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                serverEventListener.onResponseFailed("Something went wrong");
                            }
                        });
                    }
                } else {
                    // Nobody to tell: the answer is let go unread.
                    response.close();
                }
            }
        });
    }
}
