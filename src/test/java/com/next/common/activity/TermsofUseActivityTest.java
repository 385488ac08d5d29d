/*
 * Starts the terms-of-use screen through its full Robolectric lifecycle and checks three results:
 * the toolbar title, the bundled asset page given to the web view, and a loading dialog that is
 * still showing.
 */
package com.next.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.next.common.R;
import com.next.globalutils.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TermsofUseActivityTest {

    @Test
    public void showsTitleLoadsTermsPageAndShowsLoadingDialog() {
        TermsofUseActivity activity = Robolectric.buildActivity(TermsofUseActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.terms_toolbar);
        // Utils finds the title text view inside the toolbar, so the test reads whatever title the
        // activity set.
        TextView title = new Utils().getTitleTextViewOfDefaultToolbar(toolbar);
        assertEquals("Terms of Use", title.getText().toString());

        WebView webView = activity.findViewById(R.id.terms_of_use_webview);
        // getLastLoadedUrl keeps only the most recent load, so a later second load would change
        // what this compares.
        assertEquals("file:///android_asset/terms-of-use.html", shadowOf(webView).getLastLoadedUrl());

        // getLatestDialog is the most recently created dialog. It must still be showing, with the
        // loading text in its dialog_text view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Loading...", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
    }
}
