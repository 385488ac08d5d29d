/*
 * Renders a wiki section's HTML in a JavaScript-enabled WebView and lets page script open an image
 * screen. The page is loaded with an asset file as its base URL. A WebAppInterface named Android
 * is exposed, so script can call moveToNextScreen with a URL, which starts ImageLoaderActivity
 * carrying that URL.
 */
package com.mitetec.wikiplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.activities.ImageLoaderActivity;
import com.mitetec.wikiplayer.bo.WikiResource;
import com.mitetec.wikiplayer.bo.WikiSection;
import com.mitetec.wikiplayer.common.util;

/**
 * Implements the summary fragment.
 */

public class SummaryFragment extends Fragment {
    private WikiResource wikiResource;

    private WebView summary;
    private TextView noContentTxtView;
    private util util;
    private WikiSection wikiSection;

    public SummaryFragment(WikiSection wikiSection) {
        this.wikiSection = wikiSection;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.summary_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        this.summary = view.findViewById(R.id.summary);
        noContentTxtView = view.findViewById(R.id.no_content);
        noContentTxtView.setVisibility(View.GONE);
        // Script must be enabled for the page to call the Android interface added below.
        summary.getSettings().setJavaScriptEnabled(true);
        util = new util();
        if (wikiSection.sectionText == null) {
            noContentTxtView.setVisibility(View.VISIBLE);
            return;
        }

        String sectionHtml = wikiSection.sectionText.text;

        // Unlike the null-section case, empty text only shows the label and does not return, so
        // getHTML still receives the text and the WebView still loads.
        if (sectionHtml == null || sectionHtml.equalsIgnoreCase("")) {
            noContentTxtView.setVisibility(View.VISIBLE);
        }
        // With an android_asset base URL, relative references in the generated HTML resolve
        // against the app's assets folder.
        summary.loadDataWithBaseURL("file:///android_asset/ImageLoader.js", util.getHTML(sectionHtml), "text/html; charset=utf-8", "UTF-8", null);
        // Page script reaches this object under the name Android.
        summary.addJavascriptInterface(new WebAppInterface(getContext()), "Android");
    }

    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void moveToNextScreen(String url) {
            System.out.println("URL" + url);
            Intent intent = new Intent(getActivity(), ImageLoaderActivity.class);
            intent.putExtra("url", url);
            getActivity().startActivity(intent);
        }
    }
}
