/*
 * Callbacks for showing a fragment, with an optional back-stack flag and title, and for toggling
 * progress.
 */
package com.next.common.interfaces;

import android.app.Fragment;

public interface NavigationListener {
    void navigateTo(Fragment fragment);
    void navigateTo(Fragment fragment, boolean backStack, String title);
    void showProgress(boolean show);
}
