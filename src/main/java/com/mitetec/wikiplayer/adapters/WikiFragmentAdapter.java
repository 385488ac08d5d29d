package com.mitetec.wikiplayer.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitetec.wikiplayer.fragments.WikiFragment;

import java.util.List;

/**
 * One pager page per WikiFragment, in list order. The tab labels are set by the player.
 */
public class WikiFragmentAdapter extends FragmentPagerAdapter {
    private final List<WikiFragment> wikiFragmentList;

    public WikiFragmentAdapter(FragmentManager fragmentManager, List<WikiFragment> wikiFragmentList) {
        super(fragmentManager);
        this.wikiFragmentList = wikiFragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return wikiFragmentList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return wikiFragmentList.size();
    }
}
