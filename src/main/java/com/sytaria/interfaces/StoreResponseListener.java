/*
 * Callbacks that a store page triggers through StoreAndroidJSInterface: a completed purchase with
 * its validity string, and a request to close the WebView.
 */
package com.sytaria.interfaces;

public interface StoreResponseListener {

    public void purchaseCompleted(String string);

    public void dismissWebView();
}
