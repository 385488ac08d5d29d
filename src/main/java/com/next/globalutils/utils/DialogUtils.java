/*
 * Keeps one app-wide loading dialog and one progress dialog in static fields, so any screen can
 * show, update or dismiss them without holding a dialog reference. A show call made while that
 * dialog is visible only replaces its text, so repeated calls reuse the same window. The loading
 * dialog remembers its activity weakly, and dismissal checks that activity first. The clear method
 * drops every reference without dismissing anything. The class also builds a two-button alert and
 * can style text with a font loaded from assets.
 */
package com.next.globalutils.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.next.globalutils.R;
import com.next.globalutils.customviews.CustomTypefaceSpan;

import java.lang.ref.WeakReference;

public class DialogUtils {
    /**
     * Weak so this static field does not keep a closed activity alive; it is set only when a new
     * loading dialog is built.
     */
    private static WeakReference<Activity> activityWeakReference;
    private static Dialog loadingDialog;
    private static ProgressDialog progressDialog;

    public static void showLoadingDialog(Activity activity, String title, String text, DialogInterface.OnKeyListener onKeyListener) {

        // Reuse path: a visible dialog keeps its original activity and key listener, and only its
        // text changes.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            TextView tv = loadingDialog.findViewById(R.id.dialog_text);
            tv.setText(text);
            return;
        }
        activityWeakReference = new WeakReference<>(activity);
        loadingDialog = new Dialog(activity);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog_layout);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false); // Ensure it's not dismissed accidentally
        if (onKeyListener != null) {
            loadingDialog.setOnKeyListener(onKeyListener);
        }
        // The dialog is still built and stored when the activity is going away, just not shown, so
        // isShowing stays false and the next call builds a new one.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            loadingDialog.show();
        }
        TextView tv = loadingDialog.findViewById(R.id.dialog_text);
        tv.setText(text);

    }
    /**
     * Reports only the loading dialog; the progress dialog is not checked.
     */
    public static boolean isShowing(){
        if(loadingDialog!=null){
            return loadingDialog.isShowing();
        }
        return false;
    }
    public static void showLoadingProgressDialog(final Activity activity, String title, String text) {
        if (progressDialog != null && progressDialog.isShowing()) {
            TextView tv = progressDialog.findViewById(R.id.dialog_text);
            tv.setText(text);
            return;
        }
        // No activity reference is stored for this dialog. Calling show first runs its creation,
        // so the later setContentView puts the custom layout in place of the default view before
        // the text is set.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(R.layout.custom_dialog_layout);
        TextView tv = progressDialog.findViewById(R.id.dialog_text);
        tv.setText(text);
    }

    /**
     * These convenience overloads pass an empty title and no key listener to the full version.
     */
    public static void showLoadingDialog(Activity activity) {
        showLoadingDialog(activity, "", "Loading...", null);
    }

    public static void showLoadingDialog(Activity activity, String text) {
        showLoadingDialog(activity, "", text, null);
    }

    public static void showLoadingDialog(Activity activity, String text, DialogInterface.OnKeyListener onKeyListener) {
        showLoadingDialog(activity, "", text, onKeyListener);
    }

    public static void dismissLoadingDialog() {
        if (activityWeakReference != null) {
            Activity activity = activityWeakReference.get();
            // Dismissal happens only while the stored activity is not destroyed (finishing is fine)
            // and the dialog is showing; otherwise the dialog and activity reference are kept.
            if (activity != null && !activity.isDestroyed()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                    activityWeakReference = null; // Clear reference to the activity
                }
            }
        }
    }

    /**
     * Drops references without dismissing, so a visible dialog stays on screen but can no longer
     * be reached through these methods.
     */
    public static void clear(){
        activityWeakReference = null; // Clear reference to the activity
        loadingDialog  = null;
        progressDialog = null;
    }

    /**
     * Unlike the loading dialog, the field is kept after dismissal, so the next show sees
     * isShowing as false and creates a new dialog.
     */
    public static void dismissLoadingProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public static void setMessage(String msg) {
        // The custom layout replaced the default message view, so its own text view takes the message.
        if (progressDialog != null) ((TextView) progressDialog.findViewById(R.id.dialog_text)).setText(msg);
    }

    /**
     * Each call creates a fresh alert that is not kept in any field, so nothing here can dismiss
     * it later.
     */
    public static void showStoragePermissionAlert(Activity activity, String message, String positiveText, String negativeText, DialogInterface.OnClickListener grant, DialogInterface.OnClickListener deny) {
        AlertDialog alert = new AlertDialog.Builder(activity)
                .setMessage(message).setPositiveButton(positiveText, grant).setNegativeButton(negativeText, deny).create();

        alert.show();

    }

    /**
     * Wraps the view's whole current text in one span using the asset font, loading the typeface
     * again on every call. SPAN_INCLUSIVE_INCLUSIVE makes text inserted at either end take the
     * font as well.
     */
    private static void applyFontToMenuItem(TextView textView, Activity activity, String font) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);

        SpannableString mNewTitle = new SpannableString(textView.getText());
        mNewTitle.setSpan(new CustomTypefaceSpan("", typeface), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(mNewTitle);

    }

    /**
     * Applies the same styling to a plain string and returns the result instead of setting it on a
     * view.
     */
    private static SpannableString applyFontToMenuItem(String str, Activity activity, String font) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), font);

        SpannableString mNewTitle = new SpannableString(str);
        mNewTitle.setSpan(new CustomTypefaceSpan("", typeface), 0, mNewTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return mNewTitle;

    }

    /**
     * Acts only while the progress dialog is visible; setMessage on its own would also update a
     * hidden dialog.
     */
    public static void updateLoadingDialog(String text) {
        if (progressDialog != null && progressDialog.isShowing()) setMessage(text);
    }
}
