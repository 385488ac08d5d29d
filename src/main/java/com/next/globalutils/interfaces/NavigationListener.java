/*
 * Callbacks for moving to another fragment, optionally onto a tagged back stack, and for toggling
 * progress.
 */
package com.next.globalutils.interfaces;

import androidx.fragment.app.Fragment;

public interface NavigationListener {
    void navigateTo(Fragment fragment);

    void navigateTo(Fragment fragment, boolean addToBackStack, String backStackTag);

    void showProgress(boolean show);
}
