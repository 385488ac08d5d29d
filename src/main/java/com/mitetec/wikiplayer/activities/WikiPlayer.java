/*
 * Shows one wiki resource as a set of swipeable tabs. onCreate reads the resource id and lesson
 * name from the launching intent, and initView builds the toolbar and error views. getData then
 * shows a loading dialog and either starts RetriveWikiData at once, when NLPCookieHandler already
 * holds a cookie, or first asks it for a token and continues in setNewToken. The fetch reports
 * back through onRetrived, and displayContent turns the root section into a Summary tab plus
 * optional Videos, Activities and References tabs that feed a ViewPager mirrored by the TabLayout.
 * Every failure reuses the same error layout, whose Retry button runs getData again.
 */
package com.mitetec.wikiplayer.activities;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;
import com.mitetec.wikiplayer.CookieHandler.TokenInterceptor;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.WikiFragmentAdapter;
import com.mitetec.wikiplayer.bo.WikiLink;
import com.mitetec.wikiplayer.bo.WikiResource;
import com.mitetec.wikiplayer.bo.WikiSection;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.common.WikiResponseListener;
import com.mitetec.wikiplayer.fragments.ActivitiesFragment;
import com.mitetec.wikiplayer.fragments.ReferencesFragment;
import com.mitetec.wikiplayer.fragments.SummaryFragment;
import com.mitetec.wikiplayer.fragments.VideoFragment;
import com.mitetec.wikiplayer.fragments.WikiFragment;
import com.mitetec.ngcommon.service.HttpService;
import com.mitetec.wikiplayer.service.RetriveWikiData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements WikiResponseListener to receive the parsed page and TokenInterceptor to receive a
 * fresh token; both callbacks end in either the content tabs or the shared error layout.
 */
public class WikiPlayer extends BaseActivity implements WikiResponseListener, TokenInterceptor {
    /**
     * Id of the resource to load, read once from the intent and passed to each RetriveWikiData
     * started from getData or setNewToken.
     */
    String resourceId;
    public TabLayout mtabLayout;
    public CollapsingToolbarLayout collapsingToolbarLayout;
    public Toolbar mtoolbar;
    public RelativeLayout relativeLayout;
    ActionBar supportActionBar;
    private String subjectName;
    private String chapterName;
    private String lessonName;
    private Button mRetry;
    private TextView mTitle;
    private TextView noContentTxtView;
    private FrameLayout mErrLayout;
    private ImageView mErrImage;
    public ViewPager mviewPager;
    private WikiFragmentAdapter wikiFragmentAdapter;
    /**
     * Pages for the ViewPager, rebuilt on each successful load; its order must match tabs so that
     * tab i gets the title of page i.
     */
    private List<WikiFragment> wikiFragmentList;


    private SummaryFragment summaryFragment;
    private VideoFragment videoFragment;
    private ActivitiesFragment activitiesFragment;
    private ReferencesFragment referencesFragment;


    private SharedPrefUtil sharedPrefUtil;
    /**
     * Tab titles, added in step with wikiFragmentList; its size also decides whether the tab strip
     * is fixed or scrollable.
     */
    private List<String> tabs;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The tab fragments hold their sections in memory only and getData below fetches the page
        // again, so the fragments saved before a rotation or process death are not restored.
        super.onCreate(null);
        // Extras are put by the launching activity, as WikiResourceListActivity.onItemClick does;
        // a missing extra leaves its field null.
        Intent intent = getIntent();
        subjectName = intent.getStringExtra(ModuleConstants.SELECTED_SUBJECT);
        chapterName = intent.getStringExtra("chapterName");
        lessonName = intent.getStringExtra(ModuleConstants.SELECTED_RESOURCE_NAME);
        resourceId = intent.getStringExtra(ModuleConstants.SELECTED_RESOURCE_ID);
        // The layout must be set before initView and getData, because both look up views in it.
        setContentView(R.layout.wikiplayer_main);
        //Enable Debug Breakpoint in WebView, in debuggable builds only
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        initView();
        // Runs after initView, since getData hides mErrLayout and the result callbacks write to
        // the views initView found.
        getData();
    }

    /**
     * Retrieves wikidata using parser
     */
    private void getData() {
        // Hides any earlier error so that a retry starts from a clear screen.
        mErrLayout.setVisibility(View.GONE);
        if (HttpService.isOnline(this)) {
            // The key listener consumes every key while loading; Back also closes the dialog and
            // finishes the activity, which abandons the load.
            DialogUtils.showLoadingDialog(WikiPlayer.this, "Loading content...", new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        WikiPlayer.this.finish();
                    }
                    return true;
                }
            });
            // With a cookie already held, the page is fetched directly; otherwise this activity is
            // passed as the TokenInterceptor, and the fetch starts later in setNewToken once a
            // token arrives.
            if (NLPCookieHandler.getInstance().getCookie() != null) {
                new RetriveWikiData(this, resourceId).execute();
            } else {
                NLPCookieHandler.getInstance().getNewToken(NLPCookieHandler.getInstance().getCookie(), this);
            }
        } else {
            // Offline, no request is made: any open loading dialog is closed and the error layout
            // shows the network message and image, leaving Retry for the user.
            DialogUtils.dismissLoadingDialog();
            noContentTxtView = findViewById(R.id.errMsg);
            noContentTxtView.setText(R.string.err_network_connection);
            noContentTxtView.setVisibility(View.VISIBLE);
            mErrLayout.setVisibility(View.VISIBLE);
            mErrImage.setImageResource(R.drawable.no_network);
        }
    }

    /**
     * Implements the interface method,
     * will be called when the parser is executed successfully.
     * Displays the retrieved content in the app.
     *
     * @param wikiResource retrieved wiki data, or null on failure
     */
    @Override
    public void onRetrived(WikiResource wikiResource) {
        // Both the success and the failure result go through displayContent.
        displayContent(wikiResource);
    }

    /**
     * Method used to dismiss the loading dialog and display contents of wiki page.
     *
     * @param wikiResource model object for wiki data injected from parser.
     */
    private void displayContent(WikiResource wikiResource) {
        // The dialog is closed first, so it goes away whatever the outcome.
        DialogUtils.dismissLoadingDialog();
        // A null resource means the fetch failed; the method returns before building any tabs.
        if (wikiResource == null) {
            mErrLayout.setVisibility(View.VISIBLE);
            mErrImage.setImageResource(R.drawable.something_went_wrong);
            noContentTxtView.setText("Something went wrong, please try again");
            noContentTxtView.setVisibility(View.VISIBLE);
            return;
        }
        mtabLayout = findViewById(R.id.tabLayout);
        mviewPager = findViewById(R.id.viewPager);

        // Fresh lists on each call, so a retry after a failure does not add tabs to ones left from
        // an earlier attempt.
        tabs = new ArrayList<>();

        wikiFragmentList = new ArrayList<>();
        //If root section is not null display wiki section else display no content
        if (wikiResource.rootWikiSection != null) {
            getSupportActionBar().setTitle(wikiResource.title);
            tabs.add("Summary");
            summaryFragment = new SummaryFragment(wikiResource.rootWikiSection);
            wikiFragmentList.add(new WikiFragment(summaryFragment));
            if (wikiResource.rootWikiSection.childSections != null) {
                // Child sections are matched on their heading, ignoring case; a heading matching
                // none of the three is skipped. Tabs follow section order after Summary, so
                // sections "References" then "Videos" give Summary, References, Videos.
                for (WikiSection childSection : wikiResource.rootWikiSection.childSections) {
                    if (childSection.heading.equalsIgnoreCase("videos")) {
                        tabs.add("Videos");
                        // The video tab gets only the video ids taken from the section's links,
                        // not the section itself.
                        videoFragment = new VideoFragment(getVideoIdsForYoutubePlayer(childSection));
                        wikiFragmentList.add(new WikiFragment(videoFragment));
                    }
                    if (childSection.heading.equalsIgnoreCase("activities & simulations")) {
                        tabs.add("Activities");
                        activitiesFragment = new ActivitiesFragment(childSection);
                        wikiFragmentList.add(new WikiFragment(activitiesFragment));
                    }
                    if (childSection.heading.equalsIgnoreCase("references")) {
                        tabs.add("References");
                        referencesFragment = new ReferencesFragment(childSection);
                        wikiFragmentList.add(new WikiFragment(referencesFragment));
                    }
                }
            }
        } else noContentTxtView.setVisibility(View.VISIBLE);
        // The adapter is built even when the list is empty, so the no-content case shows an empty
        // pager under the message.
        wikiFragmentAdapter = new WikiFragmentAdapter(getSupportFragmentManager(), wikiFragmentList);
        mviewPager.setAdapter(wikiFragmentAdapter);
        // setupWithViewPager creates one tab per adapter page; the loop then sets each title from
        // tabs, which relies on both lists having the same length.
        mtabLayout.setupWithViewPager(mviewPager);
        for (int i = 0; i < tabs.size(); i++) {
            mtabLayout.getTabAt(i).setText(tabs.get(i));
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Up to three tabs, or any count in landscape, use fixed mode. In portrait each further
        // tab is allowed 360 pixels: 4 tabs need 1440, so a 1080-pixel-wide screen scrolls and a
        // 1600-pixel one stays fixed.
        if (tabs.size() <= 3) {
            mtabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            mtabLayout.setTabMode(TabLayout.MODE_FIXED);
        else {
            if (tabs.size() * 360 < displayMetrics.widthPixels)
                mtabLayout.setTabMode(TabLayout.MODE_FIXED);
            else mtabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // Moves the pager to the page of the selected tab; unselecting and reselecting a tab do
        // nothing.
        mtabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mviewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Method used to initialize views in wiki player activity
     */
    @SuppressLint("ResourceAsColor")
    private void initView() {
        // Status bar colour can only be set from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.darkGreenStatus));
        }
        collapsingToolbarLayout = findViewById(R.id.collapsing_bar);
        // The collapsing layout's own title is turned off and the action bar title blanked, so the
        // lesson name shows only in the separate mTitle view.
        collapsingToolbarLayout.setTitleEnabled(false);
        mTitle = findViewById(R.id.title);
        noContentTxtView = findViewById(R.id.errMsg);
        mtoolbar = findViewById(R.id.toolbar);
        mtabLayout = findViewById(R.id.tabLayout);
        setSupportActionBar(mtoolbar);
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle("");
            mTitle.setText(lessonName);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        mErrImage = findViewById(R.id.error_image);
        mErrLayout = findViewById(R.id.err_msg_layout);
        mRetry = findViewById(R.id.retry);
        // Retry reruns the whole getData flow, including the connectivity check and the token
        // step.
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
    }

    /**
     * Makes the status bar transparent and the navigation bar black, and draws the given drawable
     * as the window background behind them; does nothing below API 21.
     */
    private void setStatusBar(int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Drawable background = getResources().getDrawable(id);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts the same as Back.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method to get the last part of the video links,
     * to be set to YoutubeVideoPlayer
     *
     * @param videoSection model
     * @return List of video ids
     */
    private List<String> getVideoIdsForYoutubePlayer(WikiSection videoSection) {
        // Keeps the text after the last slash of each link, so a link ending in "/abc123" gives
        // "abc123". A link with no slash is kept whole, because lastIndexOf returns -1 and the cut
        // starts at 0, and a trailing slash gives an empty id. Null or empty links are skipped,
        // and the result is an empty list when there are no links.
        List<String> videoIds = new ArrayList<>();
        if (videoSection.wikiLinks != null && !videoSection.wikiLinks.isEmpty()) {
            for (WikiLink wikiLink : videoSection.wikiLinks) {
                String url = wikiLink.link;
                if (url != null && !url.isEmpty()) {
                    url = "" + url.substring(url.lastIndexOf("/") + 1, url.length());
                    videoIds.add(url);
                }
            }
        }
        return videoIds;
    }

    @Override
    public void setNewToken(String token) {
        // A null token means none could be obtained, so the cookie error is shown and no fetch
        // starts; otherwise the page is fetched, and the token value itself is not kept here.
        if (token == null) {
            DialogUtils.dismissLoadingDialog();
            noContentTxtView.setText(R.string.err_cookie_not_found);
            mErrImage.setImageResource(R.drawable.something_went_wrong);
            mErrLayout.setVisibility(View.VISIBLE);
            noContentTxtView.setVisibility(View.VISIBLE);
        } else {
            new RetriveWikiData(this, resourceId).execute();
        }
    }

    @Override
    public void getNewToken(String nonce) {

    }
}
