/*
 * Loads the subjects for the board and class passed in the intent and shows them in a grid.
 * onCreate binds views, reads the extras (which also applies any theme to the header and toolbar),
 * sets up the action bar and API service, and then getSubjects shows a loading dialog and requests
 * the list. The answer arrives in onResponseReceived or onResponseFailed. An empty result or a
 * failure shows the error layout, whose retry text calls getSubjects again. Subject taps act only
 * in demo-video mode, where they open DemoVideosActivity.
 */
package com.mitetec.wikiplayer.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.ngcommon.adapters.MyListAdapter;
import com.mitetec.ngcommon.bo.SubjectListResponse;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.SubjectListParser;
import com.mitetec.ngcommon.service.MasterApiService;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;
import com.mitetec.wikiplayer.demovideos.DemoVideosActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectListActivity extends BaseActivity implements RecyclerViewClickListener<SubjectListResponse>, ServerEventListener {

    private GridView subjectListGridView;
    private List<SubjectListResponse> mSubjectList;
    private LinearLayout mLayoutMain;
    private Toolbar toolbar;
    /**
     * The class and board ids arrive as strings and are sent unchanged as query parameters.
     */
    private String mClassid;
    private String mBoardId;
    private LinearLayout mErrorLayout;
    private TextView mErrorText;
    private TextView mRetryText;
    private ImageView mGurukulLogo;
    private ImageView mHeader;
    /**
     * Only forwarded to DemoVideosActivity.
     */
    private int mClassNumber;

    private MasterApiService mMasterApiService;
    /**
     * Changes the title, hides the logo and enables subject taps.
     */
    private Boolean mIsForDemoVideos = false;
    /**
     * A resource id for the toolbar and window background; 0 keeps the default header.
     */
    private int mThemeColor;
    private boolean mIsLightTitleTheme;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_list_layout);
        toolbar = findViewById(R.id.toolbar);
        mLayoutMain = findViewById(R.id.mainLayout);
        mErrorLayout = findViewById(R.id.error_layout);
        mErrorText = findViewById(R.id.error_text);
        mRetryText = findViewById(R.id.retry_text);
        mGurukulLogo = findViewById(R.id.gurukul_logo);
        mHeader = findViewById(R.id.header);

        // Must come before initView so that getSupportActionBar returns this toolbar.
        setSupportActionBar(toolbar);
        // Extras are read before initView because it branches on them. initView creates
        // mMasterApiService, which getSubjects needs.
        setDataFromPreviousActivity();
        initView();
        getSubjects();
    }

    private void setDataFromPreviousActivity() {
        // The intent must carry extras; a null bundle throws on the next line.
        Bundle bundle = getIntent().getExtras();
        mClassid = bundle.getString(ModuleConstants.SELECTED_CLASS_ID);
        mBoardId = bundle.getString(ModuleConstants.SELECTED_BOARD_ID);
        mClassNumber = bundle.getInt(ModuleConstants.SELECTED_CLASS_NUMBER);
        mIsForDemoVideos = bundle.getBoolean(ModuleConstants.IS_FOR_DEMO_VIDEOS);
        // A missing theme colour reads as 0 and the default is used. A missing light-title flag
        // reads as true, so the default up arrow stays unless the caller sends false.
        mThemeColor = bundle.getInt(ModuleConstants.THEME_COLOR,0);
        mIsLightTitleTheme = bundle.getBoolean(ModuleConstants.IS_LIGHT_TITLE_THEME,true);

        if(mThemeColor!=0){
            mHeader.setVisibility(View.GONE);
            toolbar.setBackgroundResource(mThemeColor);
            mGurukulLogo.setVisibility(View.GONE);
        }
        toolbar.setTitleTextColor(getResources().getColor(R.color.black_87opacity));
        if(mIsForDemoVideos){
            mGurukulLogo.setVisibility(View.GONE);
        }

    }

    private void initView() {
        if(mThemeColor!=0){
            setStatusBarGradient(mThemeColor);
        }else {
            setStatusBarGradient(R.drawable.subjects_header_bg);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if(mIsForDemoVideos) {
                actionBar.setTitle("Watch Video");
            }else{
                actionBar.setTitle(WikiPlayerConstant.SUBJECT_LIST_TITLE);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            // back_req replaces the default up arrow only for a dark title theme.
            if(!mIsLightTitleTheme){
                actionBar.setHomeAsUpIndicator(R.drawable.back_req);
            }
        }
        // Retry reruns the full request, including the loading dialog.
        mRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubjects();
            }
        });
        mMasterApiService = new MasterApiService(this);
        mMasterApiService.serverType = CommonModel.NLP;
    }

    /**
     * Draws the bgId drawable as the window background behind a transparent status bar and a black
     * navigation bar.
     */
    public void setStatusBarGradient(int bgId) {
        Window window = this.getWindow();
        Drawable background = getResources().getDrawable(bgId);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(this.getResources().getColor(android.R.color.black));
        window.setBackgroundDrawable(background);

    }

    public void getSubjects() {
        // Back dismisses the dialog and closes the screen. Every key is consumed.
        DialogUtils.showLoadingDialog(this, "Loading subjects...", new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                return true;
            }
        });
        // The grid stays invisible and the error layout is hidden until a result arrives, so a
        // retry starts from a clean screen.
        subjectListGridView = findViewById(R.id.subject_grid_view);
        hideView(mErrorLayout);
        subjectListGridView.setVisibility(View.INVISIBLE);
        Map<String, String> queryParams = new HashMap<>();
        queryParams.put("boardId", mBoardId);
        queryParams.put("classId",mClassid);
        // The server receives all three parameters as strings, including "true".
        queryParams.put("isMaster","true");
        mMasterApiService.getSubjects(queryParams);
    }

    @Override
    public void onItemClick(SubjectListResponse data) {
        // Outside demo-video mode, subject taps do nothing.
        if(mIsForDemoVideos){
            Intent intent = new Intent(this,DemoVideosActivity.class);
            // The name comes from the first entry's V2 subject. It is an empty string when the
            // list is empty or the V2 part is null.
            intent.putExtra(ModuleConstants.SELECTED_SUBJECT,data.getSubjectResponse().size()>0 && data.getSubjectResponse().get(0).getSubjectV2Response()!=null ? data.getSubjectResponse().get(0).getSubjectV2Response().getName() : "");
            intent.putExtra(ModuleConstants.SELECTED_CLASS_ID,mClassid);
            intent.putExtra(ModuleConstants.SELECTED_CLASS_NUMBER,mClassNumber);
            startActivity(intent);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onResponseReceived(Object data) {
        // Responses that arrive after the screen has begun closing are ignored.
        if(isFinishing())
            return;
        if (data instanceof SubjectListParser) {
            mSubjectList = ((SubjectListParser) data).getResponse();
            displaySubjectList();
        }
    }

    /**
     * The grid is shown before the check. A null or empty list puts a fixed message in the error
     * layout. Otherwise a new adapter is bound, with this activity as its click listener.
     */
    private void displaySubjectList() {
        subjectListGridView.setVisibility(View.VISIBLE);
        DialogUtils.dismissLoadingDialog();
        if(mSubjectList ==null || mSubjectList.size()==0){
            mErrorText.setText("subjects are not found.");
            showView(mErrorLayout);
        }else {
            MyListAdapter adapter = new MyListAdapter(mSubjectList, this);
            subjectListGridView.setAdapter(adapter);
        }
    }

    @Override
    public void onResponseFailed(String error) {
        if(isFinishing())
            return;
        DialogUtils.dismissLoadingDialog();
        mErrorText.setText(error);
        showView(mErrorLayout);
    }
}
