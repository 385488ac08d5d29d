/*
 * Shows a terms page bundled in the app's assets inside a WebView, under a toolbar with an up
 * arrow. onCreate inflates the layout, then initView styles the toolbar and status bar and calls
 * initwebView. initwebView attaches MyBrowser as the page client, loads the asset page and shows a
 * loading dialog. MyBrowser sends every link the page tries to follow to openInBrowser, which
 * opens it in another app, and it dismisses the loading dialog when a page finishes. A
 * configuration change reruns initwebView, so the page is reloaded.
 */
package com.next.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.next.common.R;
import com.next.common.constants.AppContstants;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.globalutils.utils.Utils;

public class TermsofUseActivity extends BaseActivity {

    private WebView mWebView;
    private Toolbar mToolbar;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_termsofuse);
        initView();
    }

    private void initView() {
        mWebView = findViewById(R.id.terms_of_use_webview);

        mToolbar = findViewById(R.id.terms_toolbar);
        setSupportActionBar(mToolbar);
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep the
        // theme's status bar color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.darkOrage));
        }
        // getSupportActionBar is non-null here only because setSupportActionBar was called with
        // the toolbar just above.
        getSupportActionBar().setTitle("Terms of Use");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The Utils helper returns the toolbar's title TextView, so its color can be set directly
        // after the title text is assigned.
        TextView toolbarText = new Utils().getTitleTextViewOfDefaultToolbar(mToolbar);
        toolbarText.setTextColor(getResources().getColor(R.color.light_gray));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);

        initwebView();
    }

    /**
     * The client is attached before loadUrl so that its onPageStarted and onPageFinished callbacks
     * fire for this load; onPageFinished dismisses the loading dialog shown at the end of this
     * method.
     */
    public void initwebView() {
        mWebView.setWebViewClient(new MyBrowser("file:///android_asset/terms-of-use.html"));
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.loadUrl("file:///android_asset/terms-of-use.html");
        // A dialog needs a live activity window, so none is shown while the activity is finishing
        // or already destroyed.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils.showLoadingDialog(this);
        }

    }

    /**
     * Android calls this only for changes the activity declares it handles itself. Rerunning
     * initwebView reloads the asset page and shows the loading dialog again.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initwebView();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id of the up arrow enabled by setDisplayHomeAsUpEnabled in
        // initView.
        if (item.getItemId() == android.R.id.home) {
            TermsofUseActivity.this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private class MyBrowser extends WebViewClient {
        String loadUrl = null;

        public MyBrowser(String url) {
            loadUrl = url;
        }

        /**
         * Returning true cancels the navigation inside this WebView, so a link tapped in the terms
         * page opens outside the app instead of replacing the page.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openInBrowser(url);
            return true;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinishing() && !isDestroyed()) {
                DialogUtils.showLoadingDialog(TermsofUseActivity.this);
            }

            view.getSettings().setLoadsImagesAutomatically(true);
            // Zoom controls are turned on once a page starts, which overrides the false set in
            // initwebView.
            view.getSettings().setBuiltInZoomControls(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            DialogUtils.dismissLoadingDialog();
        }

    }

    /**
     * Wrapping the intent in a chooser titled with APPNAME makes the user pick the app to open the
     * link each time, even when a default browser is set.
     */
    private void openInBrowser(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        Intent chooser = Intent.createChooser(intent, AppContstants.APPNAME);
        startActivity(chooser);
    }

}
