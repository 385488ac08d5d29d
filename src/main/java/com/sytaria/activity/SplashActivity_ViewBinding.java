/*
 * Binds SplashActivity's progress bar, logo image and root layout by id, from the activity's decor
 * view or from a given view, and sets those same fields back to null on unbind.
 */
package com.sytaria.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytaria.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised if the id is missing or the view has
    // another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mSplashImage = Utils.findRequiredViewAsType(source, R.id.splash_logo_image, "field 'mSplashImage'", ImageView.class);
    target.mLayoutMain = Utils.findRequiredViewAsType(source, R.id.layoutMain, "field 'mLayoutMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mSplashImage = null;
    target.mLayoutMain = null;
  }
}
