/*
 * Shows a loading dialog over a bare activity and checks that both updateLoadingDialog and
 * setMessage rewrite its text. No dialog is passed to either call, so DialogUtils keeps the shown
 * dialog between calls.
 */
package com.next.globalutils.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.next.globalutils.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void progressDialogShowsEachNewMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogUtils.showLoadingProgressDialog(activity, "", "Downloading");
        // The text view is fetched once, so the updates must change this same view in place.
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text);

        DialogUtils.updateLoadingDialog("Downloading 50%");
        assertEquals("Downloading 50%", text.getText().toString());
        DialogUtils.setMessage("Unpacking");
        assertEquals("Unpacking", text.getText().toString());

        // The dialog is dismissed at the end so it does not stay shown after the test.
        DialogUtils.dismissLoadingProgressDialog();
    }
}
