/*
 * Shows one wiki section's HTML text in a WebView, or a no-content label when the section has no
 * text. The section comes in through the constructor and is read once, when the view is built.
 */
package com.mitetec.wikiplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.bo.WikiSection;
import com.mitetec.wikiplayer.common.util;

/**
 * Implements the activities fragment.
 */

public class ActivitiesFragment extends Fragment {
    private WebView summary;
    private TextView noContentTxtView;
    private util util;
    private WikiSection wikiSection;

    /**
     * The section given here is read in initView, so it must not be null.
     */
    public ActivitiesFragment(WikiSection wikiSection) {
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
        this.util = new util();
        summary = view.findViewById(R.id.summary);
        noContentTxtView = view.findViewById(R.id.no_content);
        // The label is hidden by default; each early return below makes it visible instead of
        // loading the WebView.
        noContentTxtView.setVisibility(View.GONE);
        if (wikiSection.sectionText == null) {
            noContentTxtView.setVisibility(View.VISIBLE);
            return;
        }

        String sectionHtml = wikiSection.sectionText.text;
        if(sectionHtml == null || sectionHtml.equalsIgnoreCase("")) {
            noContentTxtView.setVisibility(View.VISIBLE);
            return;
        }

        // Reached only when text is present; the text goes through util.getHTML and is loaded as
        // UTF-8 HTML with no base URL.
        summary.loadData(util.getHTML(sectionHtml), "text/html; charset=utf-8", "UTF-8");
    }
}
