/*
 * Connects OtpActivity's bound fields and its resend click to views looked up by id in the layout,
 * and clears those links again on unbind. The constructor finds each required view, cast to the
 * field's type, and fails when one is missing. The click on the resend view calls resendOTP. That
 * view is kept in a field so unbind can remove its listener. unbind nulls every bound field and
 * may only be called once.
 */
package com.bravalio.lnlogin.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravalio.lnlogin.R;

public class OtpActivity_ViewBinding implements Unbinder {
  private OtpActivity target;

  private View viewResendOTP;

  @UiThread
  public OtpActivity_ViewBinding(OtpActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtpActivity_ViewBinding(final OtpActivity target, View source) {
    this.target = target;

    View view;
    target.mEt1 = Utils.findRequiredViewAsType(source, R.id.et1, "field 'mEt1'", EditText.class);
    target.mEt2 = Utils.findRequiredViewAsType(source, R.id.et2, "field 'mEt2'", EditText.class);
    target.mEt3 = Utils.findRequiredViewAsType(source, R.id.et3, "field 'mEt3'", EditText.class);
    target.mEt4 = Utils.findRequiredViewAsType(source, R.id.et4, "field 'mEt4'", EditText.class);
    target.mEt5 = Utils.findRequiredViewAsType(source, R.id.et5, "field 'mEt5'", EditText.class);
    target.mEt6 = Utils.findRequiredViewAsType(source, R.id.et6, "field 'mEt6'", EditText.class);
    target.mMobileText = Utils.findRequiredViewAsType(source, R.id.text_mobileNumberText, "field 'mMobileText'", TextView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layoutContent, "field 'mLayoutContent'", LinearLayout.class);
    target.mResendOTPlayout = Utils.findRequiredViewAsType(source, R.id.otpresend_id, "field 'mResendOTPlayout'", RelativeLayout.class);
    target.mDailogText = Utils.findRequiredViewAsType(source, R.id.otp_dialog_text, "field 'mDailogText'", TextView.class);
    target.mErrorlayout = Utils.findRequiredViewAsType(source, R.id.error, "field 'mErrorlayout'", TextView.class);
    // The resend view is kept in a field so unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.resendOTP, "method 'resendOTP'");
    viewResendOTP = view;
    // The debouncing listener drops rapid repeat clicks, so quick taps do not start several
    // resends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resendOTP();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtpActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks these bindings as used up before the fields are nulled.
    this.target = null;

    target.mEt1 = null;
    target.mEt2 = null;
    target.mEt3 = null;
    target.mEt4 = null;
    target.mEt5 = null;
    target.mEt6 = null;
    target.mMobileText = null;
    target.mLayoutContent = null;
    target.mResendOTPlayout = null;
    target.mDailogText = null;
    target.mErrorlayout = null;

    viewResendOTP.setOnClickListener(null);
    viewResendOTP = null;
  }
}
