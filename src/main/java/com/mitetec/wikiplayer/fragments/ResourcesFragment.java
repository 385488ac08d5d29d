/*
 * Hosts the wiki resources screen: a toolbar whose subtitle is the board and class names stored in
 * shared preferences, and a view pager with a single CONCEPTS page backed by ConceptsFragment. The
 * fragment registers itself as that page's click listener, so onItemClick routes the taps. A map
 * of subject to books opens WikiChaptersFragment through the bottom-navigation host, and a
 * ChapterResponse starts WikiResourceListActivity. Host listeners are captured in onAttach, before
 * initView runs in onCreateView. The filter menu item opens a FilterFragment through the same
 * host.
 */
package com.mitetec.wikiplayer.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.next.globalutils.fragment.BaseFragment;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.common.PagerAdapterDAO;
import com.mitetec.ngcommon.common.SectionsPagerAdapter;
import com.mitetec.ngcommon.fragments.ConceptsFragment;
import com.mitetec.ngcommon.fragments.FilterFragment;
import com.mitetec.ngcommon.interfaces.BottomNavigationListener;
import com.mitetec.ngcommon.interfaces.NavigationDrawerListener;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.activities.WikiResourceListActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ResourcesFragment extends BaseFragment implements RecyclerViewClickListener {
    private SectionsPagerAdapter fragmentAdapter;
    private List<PagerAdapterDAO> fragmentList = new ArrayList<>();
    /**
     * Bound by ButterKnife in initView and null until then.
     */
    @BindView(R.id._tab_toolbar)
    TabLayout mTabLayout;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id._view_pager)
    ViewPager mViewPager;

    /**
     * Held weakly, and set only when the activity implements the interface.
     */
    private WeakReference<NavigationDrawerListener> mNavigationDraweListener;
    private BottomNavigationListener mBottomNavigationListener;
    private ConceptsFragment conceptsFragment;

    public ResourcesFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_resources, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationDrawerListener) {
            mNavigationDraweListener = new WeakReference<>((NavigationDrawerListener) activity);
        }
        if (activity instanceof BottomNavigationListener) {
            try {
                mBottomNavigationListener = (BottomNavigationListener) activity;
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void initView(View v) {
        ButterKnife.bind(this, v);

        // Turns bottom navigation on each time the view is built; the filter and chapter paths
        // turn it off.
        if (mBottomNavigationListener != null) {
            mBottomNavigationListener.showBottomNavigation(true);
        }
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setTitle("Wiki");
        // The subtitle joins the stored board and class names; for example, board "B" and class
        // "7" give "B - 7".
        mToolbar.setSubtitle(SharedPrefUtil.getString("wikiBoardName") + " - " + SharedPrefUtil.getString("wikiClassName"));

        ((AppCompatActivity) _activity).setSupportActionBar(mToolbar);
        ((AppCompatActivity) _activity).getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The drawer toggle is added only when the screen was not opened from another app and the
        // drawer host still exists.
        if (!CommonModel.FROM_OTHER_APPS) {
            if (mNavigationDraweListener != null && mNavigationDraweListener.get() != null) {
                mNavigationDraweListener.get().addNavigationDrawerToToolBar(mToolbar);
            }
        }
        // The list is rebuilt each time the view is created, so the pager always starts with just
        // the CONCEPTS page.
        fragmentList = new ArrayList<>();
        conceptsFragment = new ConceptsFragment();
        conceptsFragment.setRecyclerViewClickListener(this);
        fragmentList.add(new PagerAdapterDAO("CONCEPTS", conceptsFragment));
        fragmentAdapter = new SectionsPagerAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentAdapter);

        mTabLayout.setupWithViewPager(mViewPager);
        // The tab strip stays linked to the pager but is hidden, leaving only the single page in
        // view.
        mTabLayout.setVisibility(View.GONE);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the shared toolbar menu from the common module's resources.
        inflater.inflate(com.mitetec.ngcommon.R.menu.toolbar_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Filter opens FilterFragment in non-assessment mode after hiding bottom navigation. The
        // item counts as handled even when no navigation host exists.
        if (item.getItemId() == R.id.filter) {
            if (mBottomNavigationListener != null) {
                mBottomNavigationListener.showBottomNavigation(false);
            }
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.isAssessmentType = false;
            if (mBottomNavigationListener != null) {
                mBottomNavigationListener.handleNavigation(filterFragment, true, false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(Object item) {
        // A Map item carries subject-to-books entries and leads to the chapter list for that
        // subject.
        if (item instanceof Map) {
            Map map = (Map) item;
            WikiChaptersFragment fragment = new WikiChaptersFragment();
            Bundle args = new Bundle();
            // Each entry maps a subject name to its books; the first book is passed on
            for (String key : (Set<String>) map.keySet()) {
                // With several keys, each pass overwrites both arguments, so only the last key in
                // the map's iteration order survives. get(0) needs that subject's book list to be
                // non-empty.
                args.putString("bookSelected", new Gson().toJson(((List) map.get(key)).get(0)));
                args.putString(ModuleConstants.SELECTED_SUBJECT, key);
            }
            fragment.setArguments(args);
            // Without a bottom-navigation host, the prepared fragment is never shown.
            if (mBottomNavigationListener != null) {
                mBottomNavigationListener.showBottomNavigation(false);
                mBottomNavigationListener.handleNavigation(fragment, true, false);
            }

        } else if (item instanceof ChapterResponse) {
            // The chapter and book ids are sent as strings through String.valueOf, together with
            // the chapter and subject names, to open the resource list.
            Intent intent = new Intent(_activity, WikiResourceListActivity.class);
            ChapterResponse chapterResponse = (ChapterResponse) item;
            intent.putExtra(ModuleConstants.SELECTED_CHAPTER_ID, String.valueOf(chapterResponse.getId()));
            intent.putExtra("chapterName", chapterResponse.getName());
            intent.putExtra(ModuleConstants.SELECTED_SUBJECT, chapterResponse.getSubjectName());
            intent.putExtra(ModuleConstants.SELECTED_BOOK_ID, String.valueOf(chapterResponse.getBookId()));
            startActivity(intent);
        }
    }

}
