package com.mitetec.ngcommon.interfaces;

import androidx.appcompat.widget.Toolbar;

/**
 * Implemented by the activity whose navigation drawer a fragment's toolbar opens.
 */
public interface NavigationDrawerListener {
    void addNavigationDrawerToToolBar(Toolbar toolbar);
}
