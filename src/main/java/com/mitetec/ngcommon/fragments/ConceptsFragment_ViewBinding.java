/*
 * Connects ConceptsFragment to its layout. The constructor looks up each required view by id,
 * stores it in the matching fragment field, and routes retry clicks to the fragment's retry
 * method. unbind reverses this by clearing the fields and the click listener, and it may run only
 * once per binding.
 */
package com.mitetec.ngcommon.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetec.ngcommon.R;

public class ConceptsFragment_ViewBinding implements Unbinder {
  private ConceptsFragment target;

  private View retryView;

  @UiThread
  public ConceptsFragment_ViewBinding(final ConceptsFragment target, View source) {
    this.target = target;

    View view;
    // Each view is required; the string names the field for the error raised when the id is not
    // found or has the wrong type.
    target.subjectListRecyclerView = Utils.findRequiredViewAsType(source, R.id.subjectsList_recycler_view, "field 'subjectListRecyclerView'", RecyclerView.class);
    target.errorMsgView = Utils.findRequiredViewAsType(source, R.id.errMsg, "field 'errorMsgView'", TextView.class);
    target.errorMsgLayout = Utils.findRequiredViewAsType(source, R.id.err_msg_layout, "field 'errorMsgLayout'", FrameLayout.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.error_image, "field 'errorImage'", ImageView.class);
    // The retry view is both the retryButton field and the click source. It is kept in
    // retryView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.retry, "field 'retryButton' and method 'retry'");
    target.retryButton = Utils.castView(view, R.id.retry, "field 'retryButton'", Button.class);
    retryView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConceptsFragment target = this.target;
    // Clearing target first makes a second unbind find null and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectListRecyclerView = null;
    target.errorMsgView = null;
    target.errorMsgLayout = null;
    target.errorImage = null;
    target.retryButton = null;

    // Removing the listener drops its reference to the fragment along with the view.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
