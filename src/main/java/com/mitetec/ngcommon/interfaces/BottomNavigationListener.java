package com.mitetec.ngcommon.interfaces;

import androidx.fragment.app.Fragment;

/**
 * Implemented by the activity that hosts the content fragments and their bottom navigation.
 */
public interface BottomNavigationListener {
    void showBottomNavigation(boolean show);

    /**
     * Called while the content scrolls; false when scrolling down, true when scrolling up.
     */
    void bottomNavigationOnScroll(boolean show);

    /**
     * Shows the fragment in the host's content area.
     */
    void handleNavigation(Fragment fragment, boolean addToBackStack, boolean clearBackStack);
}
