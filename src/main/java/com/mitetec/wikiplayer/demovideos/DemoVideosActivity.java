/*
 * Shows the demo videos for one class and subject taken from the launching intent. onCreate reads
 * the extras, builds the views and calls getVideos, which shows a blocking loading dialog and asks
 * the DemoVideosModel singleton for the video list, passing itself as the listener. onSuccess
 * filters the response down to the ids matching the class and subject and hands them to a
 * VideoFragment. Failures and empty results switch to an error layout whose retry text calls
 * getVideos again. onDestroy detaches from the model so the model stops calling back into a
 * finished screen.
 */
package com.mitetec.wikiplayer.demovideos;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.common.SubjectColor;
import com.mitetec.wikiplayer.demovideos.bo.DemoVideosResponseProcessor;
import com.mitetec.wikiplayer.demovideos.bo.VideoClass;
import com.mitetec.wikiplayer.demovideos.bo.VideoContent;
import com.mitetec.wikiplayer.demovideos.bo.VideoSubject;
import com.mitetec.wikiplayer.fragments.VideoFragment;

import java.util.ArrayList;
import java.util.List;

import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class DemoVideosActivity extends BaseActivity implements WebServiceResponseListener<DemoVideosResponseProcessor> {

    private String mClassNumber;
    private String mSubjectName;

    private Toolbar mToolbar;
    private FrameLayout mFragmentContainer;
    private LinearLayout mErrorLayout;
    private TextView mErrMsgText,mRetryText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_videos);
        // Assumes extras are present; a null bundle throws. getInt returns 0 for a missing key, so
        // mClassNumber becomes "0" rather than null or empty.
        Bundle bundle= getIntent().getExtras();
        mClassNumber = Integer.toString(bundle.getInt(ModuleConstants.SELECTED_CLASS_NUMBER));
        mSubjectName = bundle.getString(ModuleConstants.SELECTED_SUBJECT);
        initView();
        // The views must exist first: the model can call onSuccess synchronously from a cached
        // response inside this call, and that path touches the views.
        getVideos();
    }

    private void initView() {
        mToolbar =  findViewById(R.id.toolbar);
        mFragmentContainer = findViewById(R.id.fragment_container);
        mErrorLayout = findViewById(R.id.error_layout);
        mErrMsgText = findViewById(R.id.err_msg_text);
        mRetryText =findViewById(R.id.retry_text);

        // Hidden until ids arrive. onSuccess and showError toggle this container against the error
        // layout.
        mFragmentContainer.setVisibility(View.GONE);
        // setStatusBarColor and setNavigationBarColor exist from API 21. The transparent status
        // bar lets the subject gradient set as the window background show through.
        if(Build.VERSION.SDK_INT >=21){
            Window window = getWindow();
            // An unknown subject name yields the first gradient in SubjectColor; a null name
            // throws there.
            Drawable background = getResources().getDrawable(new SubjectColor().getColorGradient(mSubjectName));
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(mSubjectName);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        mToolbar.setBackgroundResource(new SubjectColor().getColorGradient(mSubjectName));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRetryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVideos();
            }
        });
    }

    private void getVideos() {
        // Returning true consumes every key while the dialog is up. Back dismisses the dialog and
        // closes the screen.
        DialogUtils.showLoadingDialog(this, "Loading videos...", new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                }
                return true;
            }
        });
        DemoVideosModel.getInstance().fetchDemoVideosList(this);
    }

    @Override
    public void onSuccess(DemoVideosResponseProcessor response) {
        // Skips UI work once the activity is closing, such as after back was pressed on the
        // loading dialog.
        if(isFinishing())
            return;

        DialogUtils.dismissLoadingDialog();
        List<String> ids = getVideoIds(response);
        // This also covers missing extras or no matching class or subject, since getVideoIds
        // returns an empty list for those.
        if(ids.isEmpty()) {
            showError(getString(R.string.err_no_videos));
            return;
        }
        mFragmentContainer.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        VideoFragment fragment = new VideoFragment();
        fragment.setVideoIdList(ids);
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        // The response can arrive after onSaveInstanceState. This commit avoids the
        // IllegalStateException that commit() would throw in that state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onFailure(Object... objects) {
        if(isFinishing())
            return;

        DialogUtils.dismissLoadingDialog();
        showError("Server error, try again.");
    }

    @Override
    public void onNoConnection() {
        DialogUtils.dismissLoadingDialog();
        showError(getString(R.string.err_network_connection));
    }

    @Override
    protected void onDestroy() {
        // Clears the model's listener only if it is still this activity, so a newer screen's
        // listener stays registered.
        DemoVideosModel.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void showError(String err) {
        mErrMsgText.setText(err);
        mFragmentContainer.setVisibility(View.GONE);
        mErrorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Collects ids from three nested levels. For example, with mClassNumber "7" and mSubjectName
     * "maths", it takes classes whose number equals "7" ignoring case, then subjects named "Maths"
     * in any case, and gathers their non-empty ids in response order. Duplicates are kept.
     */
    private List<String> getVideoIds(DemoVideosResponseProcessor result) {
        List<VideoClass> classList = result.getResponse().getClassList();
        List<String> ids = new ArrayList<>();

        if(classList == null || mSubjectName == null || mSubjectName.isEmpty() || mClassNumber == null || mClassNumber.isEmpty())
            return ids;

        for(VideoClass vc: classList) {
            String clsNum = vc.getClassNumber();
            // An exact match ignoring case, so "07" does not match "7".
            if (clsNum == null || mClassNumber.compareToIgnoreCase(clsNum) != 0)
                continue;

            List<VideoSubject> subjects = vc.getVideos();
            if(subjects == null)
                continue;

            for (VideoSubject relevantSubject : subjects) {
                String subName = relevantSubject.getName();
                if (subName == null || mSubjectName.compareToIgnoreCase(subName) != 0)
                    continue;

                List<VideoContent> videos = relevantSubject.getContent();
                if(videos == null)
                    continue;

                for (VideoContent video : videos) {
                    if(video.getId() == null || video.getId().isEmpty() )
                        continue;

                    ids.add(video.getId());
                }
            }
        }

        return ids;
    }

}
