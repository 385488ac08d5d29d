/*
 * Looks up the three views of ResourcesFragment in the source view and stores them on the
 * fragment. unbind later clears those fields and drops the reference to the fragment.
 */
package com.mitetec.wikiplayer.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitetec.wikiplayer.R;

/**
 * Binds the tab bar, toolbar and pager of ResourcesFragment by id. unbind may run only once.
 */
public class ResourcesFragment_ViewBinding implements Unbinder {
  private ResourcesFragment target;

  @UiThread
  public ResourcesFragment_ViewBinding(ResourcesFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is absent from source or the view
    // has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id._tab_toolbar, "field 'mTabLayout'", TabLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id._view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourcesFragment target = this.target;
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mToolbar = null;
    target.mViewPager = null;
  }
}
