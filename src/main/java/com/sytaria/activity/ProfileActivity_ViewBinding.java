/*
 * Connects a ProfileActivity's widget fields to the views of its layout, and later clears them.
 * The constructor looks up each widget by its resource id under a root view and stores it in the
 * matching activity field. unbind sets the same fields back to null. One binding serves one
 * activity, and unbind can succeed only once after construction, because it uses the cleared
 * target to detect a repeat call.
 */
package com.sytaria.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sytaria.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind sets it to null; a null
   * value here marks the binding as already released.
   */
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set as its
    // content before this runs, or the required lookups cannot find their ids.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any given root view; the window-based constructor delegates here.
   */
  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call fails if the id is absent under source or the view is not
    // of the stated class, and the quoted field name identifies the field in that error. The
    // assignments run in sequence, so a failure partway leaves the earlier fields set and the
    // later ones untouched.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProfilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'mProfilePhoto'", ImageView.class);
    target.mBasicDetails = Utils.findRequiredViewAsType(source, R.id.basic_details, "field 'mBasicDetails'", TextView.class);
    target.mContactDetails = Utils.findRequiredViewAsType(source, R.id.contact_details, "field 'mContactDetails'", TextView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floating_action_button, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.mBasicDetailsLayout = Utils.findRequiredViewAsType(source, R.id.basic_details_scroll, "field 'mBasicDetailsLayout'", ScrollView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.username_text, "field 'mUserNameTextView'", TextView.class);
    target.mClassNameTextView = Utils.findRequiredViewAsType(source, R.id.className_text, "field 'mClassNameTextView'", TextView.class);
    target.mBoardNameTextView = Utils.findRequiredViewAsType(source, R.id.boardName_text, "field 'mBoardNameTextView'", TextView.class);
    target.mDateOfBirthTextView = Utils.findRequiredViewAsType(source, R.id.date_of_birth_text, "field 'mDateOfBirthTextView'", TextView.class);
    target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.gender_text, "field 'mGenderTextView'", TextView.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.email_text, "field 'mEmailText'", TextView.class);
    target.mMobileText = Utils.findRequiredViewAsType(source, R.id.mobile_text, "field 'mMobileText'", TextView.class);
    // A second FloatingActionButton bound under its own id, separate from the one stored in
    // mFloatingActionButton.
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera, "field 'mCameraButton'", FloatingActionButton.class);
    target.mContactDetailsLayout = Utils.findRequiredViewAsType(source, R.id.contact_details_layout, "field 'mContactDetailsLayout'", LinearLayout.class);
    target.mUserNameEditText = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'mUserNameEditText'", EditText.class);
    target.mClassLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'mClassLayout'", RelativeLayout.class);
    target.mClassForwardImage = Utils.findRequiredViewAsType(source, R.id.e_class_forward_image, "field 'mClassForwardImage'", ImageView.class);
    target.mBoardLayout = Utils.findRequiredViewAsType(source, R.id.board_layout, "field 'mBoardLayout'", RelativeLayout.class);
    target.mBoardForwardImage = Utils.findRequiredViewAsType(source, R.id.e_board_forward_image, "field 'mBoardForwardImage'", ImageView.class);
    target.mDateOfBirthLayout = Utils.findRequiredViewAsType(source, R.id.date_of_birth_layout, "field 'mDateOfBirthLayout'", RelativeLayout.class);
    target.mCalenderImage = Utils.findRequiredViewAsType(source, R.id.e_dateofbirth_image, "field 'mCalenderImage'", ImageView.class);
    // Bound as a Spinner, so the layout's gender_spinner view must be a Spinner or a subclass of
    // it.
    target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'mGenderSpinner'", Spinner.class);
    target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_id_layout, "field 'mEmailLayout'", RelativeLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_id_edit, "field 'mEmailEditText'", EditText.class);
    target.mSaveEmailText = Utils.findRequiredViewAsType(source, R.id.save_email_text, "field 'mSaveEmailText'", TextView.class);
    target.mMobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mMobileLayout'", RelativeLayout.class);
    target.mMobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edit, "field 'mMobileEditText'", EditText.class);
    // This is the last lookup; unbind clears every field assigned here.
    target.mSaveMobileText = Utils.findRequiredViewAsType(source, R.id.save_mobile_text, "field 'mSaveMobileText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the widget fields can still be
    // reached through it below.
    ProfileActivity target = this.target;
    // A second call finds the null left by the first and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the widgets; code that reads these
    // fields after unbind gets null.
    target.mToolbar = null;
    target.mProfilePhoto = null;
    target.mBasicDetails = null;
    target.mContactDetails = null;
    target.mFloatingActionButton = null;
    target.mBasicDetailsLayout = null;
    target.mUserNameTextView = null;
    target.mClassNameTextView = null;
    target.mBoardNameTextView = null;
    target.mDateOfBirthTextView = null;
    target.mGenderTextView = null;
    target.mEmailText = null;
    target.mMobileText = null;
    target.mCameraButton = null;
    target.mContactDetailsLayout = null;
    target.mUserNameEditText = null;
    target.mClassLayout = null;
    target.mClassForwardImage = null;
    target.mBoardLayout = null;
    target.mBoardForwardImage = null;
    target.mDateOfBirthLayout = null;
    target.mCalenderImage = null;
    target.mGenderSpinner = null;
    target.mEmailLayout = null;
    target.mEmailEditText = null;
    target.mSaveEmailText = null;
    target.mMobileLayout = null;
    target.mMobileEditText = null;
    target.mSaveMobileText = null;
  }
}
