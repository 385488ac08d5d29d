/*
 * Holds a tab title together with its fragment; both fields are final, set only by the
 * constructor, with getters and no setters.
 */
package com.mitetec.ngcommon.common;

import androidx.fragment.app.Fragment;

/**
 * A page of SectionsPagerAdapter: its tab title and fragment.
 */
public class PagerAdapterDAO {
    private final String name;
    private final Fragment fragment;

    public PagerAdapterDAO(String name, Fragment fragment) {
        this.name = name;
        this.fragment = fragment;
    }

    public String getName() {
        return name;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
