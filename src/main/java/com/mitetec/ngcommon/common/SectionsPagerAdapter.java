/*
 * Supplies a ViewPager with fragments and tab titles from a list of PagerAdapterDAO entries, one
 * page per entry, in list order. getItem, getCount and getPageTitle all index the same list, so a
 * position outside it throws IndexOutOfBoundsException.
 */
package com.mitetec.ngcommon.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private List<PagerAdapterDAO> sectionsPagerAdapterList = new ArrayList<>();

    public SectionsPagerAdapter(FragmentManager fragmentManager, List<PagerAdapterDAO> sectionsPagerAdapterList) {
        super(fragmentManager);
        // Before the list is stored, clear and then removeAll run on the list returned by
        // fragmentManager.getFragments().
        if (fragmentManager.getFragments() != null) {
            fragmentManager.getFragments().clear();
            if (fragmentManager.getFragments() != null) {
                fragmentManager.getFragments().removeAll(fragmentManager.getFragments());
            }

        }
        // The caller's list is kept by reference, so later changes to it appear after
        // notifyDataSetChanged.
        this.sectionsPagerAdapterList = sectionsPagerAdapterList;
    }

    @Override
    public Fragment getItem(int position) {
        // getItem is called to instantiate the fragment for the given page.
        return sectionsPagerAdapterList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return sectionsPagerAdapterList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return sectionsPagerAdapterList.get(position).getName();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // NullPointerException and IllegalStateException thrown while the pending fragment
        // transaction finishes are caught and printed to standard output instead of crashing.
        // Other exceptions still propagate.
        try {
            super.finishUpdate(container);
        } catch (
                NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        } catch (
                IllegalStateException illegalStateException) {
            System.out.println("Catch the IllegalStateException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager treat every existing page as removed on
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }
}
