package com.mitetec.wikiplayer.fragments;

import androidx.fragment.app.Fragment;

/**
 * A page of the wiki player's tabs (WikiFragmentAdapter): the fragment it shows.
 */
public class WikiFragment {
    private final Fragment fragment;

    public WikiFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
