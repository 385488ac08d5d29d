package com.sytaria.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.ToastUtils;
import com.sytaria.R;
import com.sytaria.interfaces.StoreAndroidJSInterface;
import com.sytaria.interfaces.StoreResponseListener;

/**
 * Shows the store page given in the "url" extra; the page talks back through
 * StoreAndroidJSInterface, named "Android" in its scripts.
 */
public class StoreActivity extends BaseActivity implements StoreResponseListener {

    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        WebView webView = findViewById(R.id.store_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new StoreAndroidJSInterface(this, webView, this), "Android");
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void purchaseCompleted(final String validity) {
        runOnUiThread(() -> ToastUtils.showToast(this, getString(R.string.purchase_completed, validity)));
    }

    @Override
    public void dismissWebView() {
        runOnUiThread(this::finish);
    }
}
