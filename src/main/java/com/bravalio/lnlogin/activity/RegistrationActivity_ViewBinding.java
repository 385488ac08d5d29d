/*
 * Looks up each view of the registration layout in a source view, casts it to the declared type
 * and stores it in the matching field of the activity. It then attaches click listeners to the
 * register button and the country code text. The two views with listeners are kept here so that
 * unbind can detach them again. unbind may run only once, after construction, and it nulls every
 * field the constructor set.
 */
package com.bravalio.lnlogin.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bravalio.lnlogin.R;

/**
 * Binds the registration screen's views by id onto the activity fields and wires the register
 * button and the country code. unbind releases them all.
 */
public class RegistrationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private RegistrationActivity target;

  /**
   * Kept untyped only so that unbind can remove the click listener set on it.
   */
  private View viewRegister;

  /**
   * Same role for the country code view.
   */
  private View viewCountryCode;

  @UiThread
  public RegistrationActivity_ViewBinding(RegistrationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationActivity_ViewBinding(final RegistrationActivity target, View source) {
    this.target = target;

    View view;
    target.mRegistrationContainer = Utils.findRequiredViewAsType(source, R.id.linear_layout_registration, "field 'mRegistrationContainer'", LinearLayout.class);
    target.mCountryCodeLayout = Utils.findRequiredViewAsType(source, R.id.ln_country_code_layout, "field 'mCountryCodeLayout'", LinearLayout.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_user_name, "field 'mUserNameEditText'", EditText.class);
    target.mMobileNumberEdiText = Utils.findRequiredViewAsType(source, R.id.edit_text_contact, "field 'mMobileNumberEdiText'", EditText.class);
    // Looked up as a plain View first, because the same object fills the field as a Button and
    // also receives the click listener.
    view = Utils.findRequiredView(source, R.id.textview_register, "field 'mRegisterButton' and method 'signInWithPermissionCheck'");
    target.mRegisterButton = Utils.castView(view, R.id.textview_register, "field 'mRegisterButton'", Button.class);
    viewRegister = view;
    // Debounced so that rapid repeated taps are not delivered more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInWithPermissionCheck();
      }
    });
    target.mTermsAndConditionsTextView = Utils.findRequiredViewAsType(source, R.id.textview_termsandconditions, "field 'mTermsAndConditionsTextView'", TextView.class);
    target.mFullAccessTextView = Utils.findRequiredViewAsType(source, R.id.textview_full_access, "field 'mFullAccessTextView'", TextView.class);
    target.mLoginTextView = Utils.findRequiredViewAsType(source, R.id.textview_login, "field 'mLoginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_view_contry_code, "field 'mCountryCode' and method 'showCountryCode'");
    target.mCountryCode = Utils.castView(view, R.id.text_view_contry_code, "field 'mCountryCode'", TextView.class);
    viewCountryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCountryCode();
      }
    });
    target.mBoardSpinner = Utils.findRequiredViewAsType(source, R.id.spin_board, "field 'mBoardSpinner'", Spinner.class);
    target.mClassSpinner = Utils.findRequiredViewAsType(source, R.id.spin_class, "field 'mClassSpinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistrationActivity target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail here, instead
    // of reaching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegistrationContainer = null;
    target.mCountryCodeLayout = null;
    target.mUserNameEditText = null;
    target.mMobileNumberEdiText = null;
    target.mRegisterButton = null;
    target.mTermsAndConditionsTextView = null;
    target.mFullAccessTextView = null;
    target.mLoginTextView = null;
    target.mCountryCode = null;
    target.mBoardSpinner = null;
    target.mClassSpinner = null;

    // Removing the listeners drops their references to the activity.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewCountryCode.setOnClickListener(null);
    viewCountryCode = null;
  }
}
