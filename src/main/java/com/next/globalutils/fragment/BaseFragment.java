package com.next.globalutils.fragment;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Keeps the host activity in _activity from onAttach until onDetach.
 */
public class BaseFragment extends Fragment {

    protected Activity _activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        _activity = null;
    }
}
