/*
 * Bridge object whose @JavascriptInterface methods can be called by script in a WebView page. It
 * forwards a completed purchase and a back request to a StoreResponseListener. The WebView and
 * listener are held weakly, so the bridge does not keep them alive.
 */
package com.sytaria.interfaces;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class StoreAndroidJSInterface {
    Context mContext = null;
    WeakReference<WebView> mWebViewReference = null;
    WeakReference<StoreResponseListener> storeResponseListenerReference;

    public StoreAndroidJSInterface(Context mContext, WebView webView, StoreResponseListener storeResponseListener) {
        this.mContext = mContext;
        mWebViewReference = new WeakReference<WebView>(webView);
        storeResponseListenerReference = new WeakReference<StoreResponseListener>(storeResponseListener);
    }

    /**
     * WebView runs these calls on a background thread, so the listener receives them off the main
     * thread.
     */
    @JavascriptInterface
    public void purchaseCompleted(String validity) {
        // If the listener has been garbage-collected, the call from the page is ignored.
        if (storeResponseListenerReference.get() == null)
            return;
        storeResponseListenerReference.get().purchaseCompleted(validity);
    }

    @JavascriptInterface
    public void goBack() {
        if (storeResponseListenerReference.get() == null)
            return;
        storeResponseListenerReference.get().dismissWebView();
    }
}
