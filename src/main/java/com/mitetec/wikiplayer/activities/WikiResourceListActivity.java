/*
 * Lists the wiki resources of one chapter and opens the chosen one in WikiPlayer. onCreate reads
 * the book, chapter and subject extras, and initView sets up the toolbar, shows a loading dialog
 * and calls fetchResources, which asks WikiApiService for wiki resources from the NLP server.
 * Replies come back through ServerEventListener: onResponseReceived stores the parsed list and
 * displayWikiList shows it or an empty-list message, while onResponseFailed shows the message with
 * a Retry button that calls fetchResources again. Tapping a row reaches onItemClick through
 * RecyclerViewClickListener and launches the player.
 */
package com.mitetec.wikiplayer.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.wikiplayer.common.SubjectColor;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.firebaselogging.AppLogger;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.LessonListAdapter;
import com.mitetec.wikiplayer.bo.Resource;
import com.mitetec.wikiplayer.jsonparsers.ResourceListParser;
import com.mitetec.wikiplayer.service.WikiApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WikiResourceListActivity extends BaseActivity implements RecyclerViewClickListener<Resource>, ServerEventListener {
    /**
     * Replaced by a new instance on each fetch, with this activity as its listener.
     */
    private WikiApiService apiService;
    private String bookId;
    private String chapterId;
    ActionBar supportActionBar;
    private String subjectName;
    private String chapterName;
    private RecyclerView lessonListRecyclerView;
    private FrameLayout mErrLayout;
    private ImageView mErrImage;
    private TextView errorTxtView;
    private Button mRetry;
    private Toolbar toolbar;
    private TextView mTitle;
    /**
     * Set only from a ResourceListParser response; null and empty both lead to the empty-list
     * message.
     */
    private List<Resource> wikiResourceList;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private TextView resourcesTxt;
    private SubjectColor mSubjectColor = new SubjectColor();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The list is not restored from saved state; initView fetches it again on every create.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        chapterId = intent.getStringExtra(ModuleConstants.SELECTED_CHAPTER_ID);
        subjectName = intent.getStringExtra(ModuleConstants.SELECTED_SUBJECT);
        // Read under the literal key "chapterName", the same key that onItemClick puts for
        // WikiPlayer to read, so the two must stay in step.
        chapterName = intent.getStringExtra("chapterName");
        bookId = intent.getStringExtra(ModuleConstants.SELECTED_BOOK_ID);
        setContentView(R.layout.wikiresource_list);
        initView();
    }

    /**
     * Method used to initialize views in list activity
     */
    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        errorTxtView = findViewById(R.id.errMsg);
        mErrImage = findViewById(R.id.error_image);
        mErrLayout = findViewById(R.id.err_msg_layout);
        mRetry = findViewById(R.id.retry);
        // Retry repeats the request with the same book and chapter ids.
        mRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchResources();
            }
        });
        resourcesTxt = findViewById(R.id.resourcesTxt);
        setSupportActionBar(toolbar);
        mTitle = findViewById(R.id.title);
        supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
            mTitle.setText(chapterName);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.darkGreenStatus));
        }
        // The dialog is shown before the fetch so that either response handler can close it. Every
        // key is consumed, and Back closes it and finishes the activity.
        DialogUtils.showLoadingDialog(this, "Loading Resources...", new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    WikiResourceListActivity.this.finish();
                }
                return true;
            }
        });
        lessonListRecyclerView = findViewById(R.id.resource_list_recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        lessonListRecyclerView.setLayoutManager(linearLayoutManager);
        // Runs last, after the RecyclerView has its layout manager, so displayWikiList can attach
        // an adapter directly.
        fetchResources();
    }

    /**
     * Method used to fetch the resources from server based on bookId and chapterId
     */
    private void fetchResources() {
        // serverType must be set before the request, since it picks which server the call is sent
        // to.
        apiService = new WikiApiService(this);
        apiService.serverType = CommonModel.NLP;
        // The filters select wiki resources under this book and chapter node for the homework
        // location.
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put(AppContstants.SYLLABUS_NODE_ID, chapterId);
        params.put(AppContstants.LOCATION, AppContstants.LOCATION_HOMEWORK);
        params.put(AppContstants.SECTION_TYPE, AppContstants.SECTION_TYPE_WIKI);
        params.put(AppContstants.RESOURCE_TYPE, AppContstants.RESOURCE_TYPE_WIKI_ID);
        apiService.getResourcesByType(params);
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
    protected void onResume() {
        super.onResume();
        // The logger is set up before it records the screen name, and this repeats each time the
        // screen returns to the front.
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addScreenName("wiki_resources", getClass().getSimpleName(), this);
    }

    /**
     * Method to log wiki list viewed event
     */
    private void logWikiListViewedEvent() {
        // Sets up the logger first, then records the wiki-resource-viewed event with no extra
        // values.
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addEvents(null, getString(R.string.wiki_resource_viewed), null);
    }

    /**
     * Method to dismiss the loading dialog and display the wikilist
     */
    private void displayWikiList() {
        // The dialog is closed in both branches. A non-empty list hides the error layout and gets
        // an adapter that reports clicks to this activity; an empty or null list shows the message
        // with Retry hidden, so Back is the only way out.
        DialogUtils.dismissLoadingDialog();
        if (wikiResourceList != null && wikiResourceList.size() > 0) {
            mErrLayout.setVisibility(View.GONE);
            LessonListAdapter lessonListAdapter = new LessonListAdapter(this.wikiResourceList, this, R.color.darkGreen);
            lessonListRecyclerView.setAdapter(lessonListAdapter);
        } else {
            errorTxtView.setText("There are no wiki resources for selected chapter");
            mErrLayout.setVisibility(View.VISIBLE);
            mRetry.setVisibility(View.GONE);
            mErrImage.setImageResource(R.drawable.something_went_wrong);
        }
    }

    /**
     * Method to launch the wiki player on selecting the wiki resources
     *
     * @param wikiResource selected resource
     */
    @Override
    public void onItemClick(Resource wikiResource) {
        Intent intent;
        intent = new Intent(this, WikiPlayer.class);
        // The id is turned into a string because WikiPlayer reads it with getStringExtra; the keys
        // must match the ones WikiPlayer.onCreate reads.
        intent.putExtra(ModuleConstants.SELECTED_RESOURCE_ID, String.valueOf(wikiResource.getResourceId()));
        intent.putExtra(ModuleConstants.SELECTED_RESOURCE_NAME, wikiResource.getResourceName());
        intent.putExtra(ModuleConstants.SELECTED_SUBJECT, subjectName);
        intent.putExtra("chapterName", chapterName);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Method to receive the response from common response listener.
     *
     * @param responseData parsed server response
     */
    @Override
    public void onResponseReceived(Object responseData) {
        // A reply can arrive after Back on the loading dialog has finished the activity, and it is
        // then dropped without touching the views.
        if (isFinishing()) {
            return;
        }
        // Only ResourceListParser replies are handled; any other type is ignored.
        if (responseData instanceof ResourceListParser) {
            wikiResourceList = ((ResourceListParser) responseData).getResponse();
            displayWikiList();
        }
    }


    @Override
    public void onResponseFailed(String msg) {
        if (isFinishing()) {
            return;
        }
        DialogUtils.dismissLoadingDialog();
        errorTxtView.setText(msg);
        mErrLayout.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.VISIBLE);
        // The image depends on the message containing lowercase "internet": "No internet
        // connection" shows the no-network image, while "Internet down" does not match and shows
        // the generic one.
        if (msg.contains("internet")) {
            mErrImage.setImageResource(R.drawable.no_network);
        } else {
            mErrImage.setImageResource(R.drawable.something_went_wrong);
        }
        // Hides the resources heading so that only the error layout shows.
        resourcesTxt.setVisibility(View.GONE);
    }
}
