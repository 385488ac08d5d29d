/*
 * Shows the home screen after sign-in: a toolbar with a navigation drawer, the user's name, the
 * selected board and class, and tiles that open wiki content, subject videos, the store and a chat
 * window. On creation it rebuilds the board-and-class bundle from stored preferences. If that
 * yields nothing, it either sends the user to the selection screen or fetches boards and classes
 * from the server. It then matches the profile's names against those lists, stores the ids and
 * builds the view. The mBoardClassData bundle is the shared state that the tiles and the content
 * and video drawer items check before navigating, and logout calls the server and then clears
 * local data and returns to the splash screen whatever the request's outcome.
 */
package com.sytaria.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.bravalio.lnlogin.common.Constants;
import com.sytaria.R;
import com.sytaria.common.bo.UserProfile;
import com.sytaria.common.models.LogoutModel;
import com.sytaria.common.models.ResponseModel;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.next.common.constants.SharedPrefConstants;
import com.next.common.firebaselogging.AppLogger;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.common.utils.SharedPrefUtil;
import com.next.globalutils.utils.ToastUtils;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.BoardsProcessor;
import com.mitetec.ngcommon.jsonparsers.ClassesListProcessor;
import com.mitetec.ngcommon.service.MasterApiService;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.activities.BoardAndClassSelectionActivity;
import com.mitetec.wikiplayer.activities.SubjectListActivity;

import java.util.HashMap;
import java.util.List;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;
import mitetec.networklibrary.utils.NetworkUtils;

/**
 * Acts as its own drawer item listener and as the server event listener for the board and class
 * requests started in getBoardAndClassFromServer.
 */
public class DashBoardActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ServerEventListener {

    /**
     * The bound views here and below are filled only when initView calls ButterKnife.bind.
     */
    @BindView(R.id.username)
    TextView mUserName;

    @BindView(R.id.edit_layout)
    RelativeLayout mEditLayout;

    @BindView(R.id.edit_img)
    ImageView mEditImg;

    @BindView(R.id.buy_layout)
    LinearLayout mStoreLayout;

    @BindView(R.id.video_layout)
    LinearLayout mVideoLayout;

    @BindView(R.id.wiki_layout)
    LinearLayout mWikiLayout;

    @BindView(R.id.mainLayout)
    RelativeLayout mMainLayout;

    @BindView(R.id.board_class_text)
    TextView mSelectedBoardClassTxtView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    @BindView(R.id.nav_view)
    NavigationView mNavigationView;

    @BindView(R.id.live_chat_button)
    FloatingActionButton mLiveChatButton;

    /**
     * Set by the first back press and cleared 2000 ms later by a posted runnable; a second press
     * inside that window leaves the activity.
     */
    private Boolean mDoubleBackToExitPressedOnce = false;
    /**
     * Selection bundle; null means no board and class chosen yet, and the tiles then show a
     * snackbar. When built from preferences it holds boardId and classId as strings, boardName and
     * className, and an int classNumber; when it comes from the selection screen it holds whatever
     * extras that screen returned. Tile clicks add a selectedType entry to it.
     */
    private Bundle mBoardClassData;
    /**
     * Read by checkSharedPreferences and showWiki and written by fetchBoardAndClassId under the
     * keys boardId, boardName, classId, className and classNumber.
     */
    private SharedPrefUtil mPreferences;
    /**
     * Copied from the ResponseModel singleton; its board and class names drive the lookup in
     * fetchBoardAndClassId.
     */
    private UserProfile mUserProfile;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logged before the layout is set, on every creation of the activity, including
        // recreation.
        logDashBoardEvent();
        setContentView(R.layout.activity_main);

        // A stored selection needs a non-empty board name, a non-empty class name and a non-zero
        // class number; only then is the bundle built and the view set up straight away.
        checkSharedPreferences();
        if(mBoardClassData != null){
            initView();
        }else {
            // Without a stored selection the view is built later, from onActivityResult or from
            // onResponseReceived.
            checkUserProfile();
        }

    }

    /**
     * Decides where the selection comes from when preferences hold none. A null singleton, a null
     * profile, or a profile whose board name or class name is null or empty sends the user to the
     * selection screen. With both names present, the board and class lists are requested so the
     * names can be turned into ids.
     */
    private void checkUserProfile() {

    if(ResponseModel.getInstance() != null){
        mUserProfile = ResponseModel.getInstance().getUserProfile();
    }
    if (mUserProfile != null) {
        if (mUserProfile.getBoardName() == null || mUserProfile.getBoardName().isEmpty() || mUserProfile.getStudyClassName() == null || mUserProfile.getStudyClassName().isEmpty()) {
            moveToBoardAndClassSelection();
        } else {
            getBoardAndClassFromServer();
        }
    } else {
        moveToBoardAndClassSelection();
    }

}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10009 must match the request code used in moveToBoardAndClassSelection. RESULT_OK and
        // RESULT_CANCELED are handled the same way: use any returned
        // extras, fall back to stored preferences, then build the dashboard. After a cancel,
        // mBoardClassData may still be null, and the tiles then only show a snackbar.
        if (requestCode == 10009) {
            if (resultCode == RESULT_OK) {
                if(data != null) {
                    mBoardClassData = data.getExtras();
                }
                if(mBoardClassData == null){
                    checkSharedPreferences();
                }
                initView();
            }
            if (resultCode == RESULT_CANCELED) {
                if(data != null) {
                    mBoardClassData = data.getExtras();
                }
                if(mBoardClassData == null){
                    checkSharedPreferences();
                }
                initView();
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Second press within the window: normal back handling runs.
        if (mDoubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.mDoubleBackToExitPressedOnce = true;
        ToastUtils.showSnackBar(mMainLayout, "Please click BACK again to exit");
        // A Handler built with no argument uses the current thread's looper, here the main thread,
        // so the flag is reset on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mDoubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * Binds the views, sets up toolbar, drawer and status bar, fills in the name and selection
     * label, and attaches click listeners. It can run more than once, from onCreate,
     * onActivityResult and onResponseReceived; each call sets the listeners again, replacing
     * earlier ones. The listeners read the mBoardClassData field at click time, so they see the
     * latest selection.
     */
    private void initView() {
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The toolbar was just installed as the action bar, so this returns it rather than null.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setNavigationDrawer();
        setStatusBar();
        if (ResponseModel.getInstance() != null) {
            if (ResponseModel.getInstance().getUserProfile() != null) {
                mUserProfile = ResponseModel.getInstance().getUserProfile();
                // The first name wins; the last name is shown only when the first name is null or
                // empty, and an empty label when both are. Comparing with the empty string here is
                // only an emptiness check.
                if (mUserProfile.getFirstName() != null && !mUserProfile.getFirstName().equalsIgnoreCase("")) {
                    mUserName.setText(ResponseModel.getInstance().getUserProfile().getFirstName());
                } else if (mUserProfile.getLastName() != null && !mUserProfile.getLastName().equalsIgnoreCase("")) {
                    mUserName.setText(ResponseModel.getInstance().getUserProfile().getLastName());
                } else {
                    mUserName.setText("");
                }
            }
        }

        if(mBoardClassData != null) {
            // Example: className 8 and boardName State give the label Class 8 - State. A missing
            // key yields null from getString, which is then printed as the text null.
            mSelectedBoardClassTxtView.setText("Class " + mBoardClassData.getString("className") + " - " + mBoardClassData.getString("boardName"));
        }

        mWikiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBoardClassData == null){
                    ToastUtils.showSnackBar(mMainLayout,getString(R.string.select_board_class));
                }else {
                    // selectedType is written into the shared bundle itself, so it stays set until
                    // another tile overwrites it, and drawer items reuse whatever value was last
                    // written.
                    mBoardClassData.putString("selectedType", "ContentSelected");
                    showWiki(mBoardClassData);
                }

            }
        });
        mEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopens selection; the answer comes back through onActivityResult under request
                // code 10009.
                moveToBoardAndClassSelection();
            }
        });
        mVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBoardClassData == null) {
                    ToastUtils.showSnackBar(mMainLayout,getString(R.string.select_board_class));
                }else {
                    mBoardClassData.putString("selectedType", "VideoSelected");
                    // Opens the subject list with the demo-videos flag true and the bundle's
                    // extras copied in.
                    startSubjectListActivity(true);
                }
            }
        });
        mStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        });
        mLiveChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToLiveChatActivity();
            }
        });

    }


    /**
     * Copies the stored selection into the wiki module's own preferences and sets that module's
     * NLP host before opening WikiActivity. The board and class values are read from mPreferences,
     * so the wiki gets the last ids stored by fetchBoardAndClassId.
     */
    private void showWiki(Bundle mBoardClassData) {

        // Copy the selected board and class into the wiki player's preferences
        com.mitetec.ngcommon.utils.SharedPrefUtil.storeString(AppContstants.SELECTED_BOARD_NAME_WIKI, mPreferences.getString("boardName"));
        com.mitetec.ngcommon.utils.SharedPrefUtil.storeLong(AppContstants.SELECTED_BOARD_ID_WIKI, mPreferences.getLong("boardId"));
        com.mitetec.ngcommon.utils.SharedPrefUtil.storeString(AppContstants.SELECTED_CLASS_NAME_WIKI, mPreferences.getString("className"));
        com.mitetec.ngcommon.utils.SharedPrefUtil.storeInt(AppContstants.SELECTED_CLASS_NUMBER_WIKI, mPreferences.getInt("classNumber"));
        com.mitetec.ngcommon.utils.SharedPrefUtil.storeLong(AppContstants.SELECTED_CLASS_ID_WIKI, mPreferences.getLong("classId"));

        // The wiki module's shared host field is overwritten with this app's NLP host before the
        // launch.
        AppContstants.APPHOST_NLP = com.next.common.constants.AppContstants.APPHOST_NLP;
        Intent intent = new Intent(this, WikiActivity.class);
        startActivity(intent);


    }

    /**
     * Content and video items apply the same null check as the tiles. Logout asks for confirmation
     * first, while profile opens ProfileActivity directly. The drawer is closed for every item,
     * and returning true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.content:
                if(mBoardClassData == null){
                    ToastUtils.showSnackBar(mMainLayout,getString(R.string.select_board_class));
                }else {
                    showWiki(mBoardClassData);
                }

                break;
            case R.id.video:
                if(mBoardClassData == null){
                    ToastUtils.showSnackBar(mMainLayout,getString(R.string.select_board_class));
                }else {
                    startSubjectListActivity(true);
                }

                break;
            case R.id.logout:
                // The button labelled with the Logout string starts signingOff; the other button
                // only dismisses the dialog.
                DialogUtils.showStoragePermissionAlert(DashBoardActivity.this, getString(R.string.logoutConfirm), getString(R.string.Logout), getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                signingOff();
                            }
                        },
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.profile:
                startActivity(new Intent(getBaseContext(), ProfileActivity.class));
                break;
            default:
                break;
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerLayout.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Every caller checks that mBoardClassData is non-null first, since its extras are copied into
     * the intent. The Boolean is unboxed into a boolean extra under the key isForDemoVidoes, and a
     * reader must use that exact key.
     */
    private void startSubjectListActivity(Boolean isForDemoVideos) {
        Intent mSubjectListIntent = new Intent(getBaseContext(), SubjectListActivity.class);
        mSubjectListIntent.putExtras(mBoardClassData);
        mSubjectListIntent.putExtra("isForDemoVidoes", isForDemoVideos);
        startActivity(mSubjectListIntent);
    }


    /**
     * Started for a result with request code 10009, which onActivityResult matches, and with
     * shouldGoToSubjectListActivity set to false.
     */
    private void moveToBoardAndClassSelection() {
        Intent boardAndClassSelectIntent = new Intent(getApplicationContext(), BoardAndClassSelectionActivity.class);
        boardAndClassSelectIntent.putExtra("shouldGoToSubjectListActivity", false);
        startActivityForResult(boardAndClassSelectIntent, 10009);
    }


    /**
     * Offline, only a snackbar is shown. The visitor name is first set from the mobile number and
     * then overwritten by the email when one is present, so the email takes precedence for the
     * name.
     */
    private void moveToLiveChatActivity() {
        if (!NetworkUtils.isOnline(ApplicationCommon.getContext())) {
            ToastUtils.showSnackBar(mMainLayout, getString(R.string.err_network_connection));
        }else {
            Intent intent = new Intent(this, ChatWindowActivity.class);
            intent.putExtra("KEY_LICENCE_NUMBER", "YOUR_LIVECHAT_LICENCE_NUMBER");
            if(ResponseModel.getInstance().getUserProfile() != null && ResponseModel.getInstance().getUserProfile().getMobile() != null && !ResponseModel.getInstance().getUserProfile().getMobile().isEmpty()){
                intent.putExtra("KEY_VISITOR_NAME",ResponseModel.getInstance().getUserProfile().getMobile());
            }
            if(ResponseModel.getInstance().getUserProfile() != null && ResponseModel.getInstance().getUserProfile().getEmailId() != null && !ResponseModel.getInstance().getUserProfile().getEmailId().isEmpty()){
                intent.putExtra("KEY_VISITOR_EMAIL", ResponseModel.getInstance().getUserProfile().getEmailId());
                intent.putExtra("KEY_VISITOR_NAME",ResponseModel.getInstance().getUserProfile().getEmailId());
            }
            startActivity(intent);
        }
    }


    /**
     * Opens the store page in StoreActivity with the session id added as the ICONCEPTSESSIONID
     * query parameter. Example: host H and session abc give H/user/buy.htm?ICONCEPTSESSIONID=abc.
     * Offline, or with no stored session id, a snackbar is shown on the store tile instead.
     */
    private void openStore() {
        boolean isNetworkConnected = NetworkUtils.isOnline(ApplicationCommon.getContext());
        if (isNetworkConnected) {
            String sessionId = SharedPrefUtil.getString(SharedPrefConstants.ICONCEPT_SESSION_ID);
            if (sessionId != null) {
                String launcPath = com.next.common.constants.AppContstants.APPHOST + "/user/buy.htm?ICONCEPTSESSIONID=" + SharedPrefUtil.getString(SharedPrefConstants.ICONCEPT_SESSION_ID);
                Intent storeIntent = new Intent(this.getBaseContext(), StoreActivity.class);
                storeIntent.putExtra(StoreActivity.EXTRA_URL, launcPath);
                startActivity(storeIntent);
            } else {
                ToastUtils.showSnackBar(mStoreLayout, getString(R.string.server_error));
            }
        } else {
            ToastUtils.showSnackBar(mStoreLayout, getString(R.string.err_network_connection));
        }
    }

    /**
     * serverType is set to CommonModel.NLP before either call. Both requests are started together
     * and can answer through onResponseReceived or onResponseFailed in any order. The loading
     * dialog stays up until both lists are present or one request fails.
     */
    private void getBoardAndClassFromServer() {
        DialogUtils.showLoadingDialog(this, "Loading...");
        MasterApiService service = new MasterApiService(this);
        service.serverType = CommonModel.NLP;
        service.getBoards();
        service.getClasses();
    }

    /**
     * Each response stores its list in the shared ResponseModel. Completion runs only when the
     * other list is already stored there, normally on the second arrival: it closes the dialog,
     * resolves ids, and rebuilds the bundle from preferences. It then builds the view, or opens
     * selection when preferences still hold no complete selection. A null response body stores
     * nothing, and responses that arrive while the activity is finishing are ignored.
     */
    @Override
    public void onResponseReceived(Object object) {
        if (isFinishing()) {
            return;
        }
        if (object instanceof BoardsProcessor) {
            BoardsProcessor boardsProcessor = (BoardsProcessor) object;
            if (boardsProcessor.getResponse() != null) {
                com.mitetec.ngcommon.model.ResponseModel.getInstance().setBoardsList(boardsProcessor.getResponse());
                if (com.mitetec.ngcommon.model.ResponseModel.getInstance().getClasses() != null) {
                    DialogUtils.dismissLoadingDialog();
                    fetchBoardAndClassId();
                    checkSharedPreferences();
                    if(mBoardClassData != null){
                        initView();
                    }else {
                        moveToBoardAndClassSelection();
                    }
                }

            }
        }
        if (object instanceof ClassesListProcessor) {
            ClassesListProcessor classesListProcessor = (ClassesListProcessor) object;
            if (classesListProcessor.getResponse() != null) {
                com.mitetec.ngcommon.model.ResponseModel.getInstance().setClassesList(classesListProcessor.getResponse());
                if (com.mitetec.ngcommon.model.ResponseModel.getInstance().getBoards() != null) {
                    DialogUtils.dismissLoadingDialog();
                    fetchBoardAndClassId();
                    checkSharedPreferences();
                    if(mBoardClassData != null){
                        initView();
                    }else {
                        moveToBoardAndClassSelection();
                    }
                }
            }
        }

    }

    /**
     * Matches the profile's class and board names, ignoring case, against the server lists; a
     * later match overwrites an earlier one, so the last matching entry wins. Values are stored
     * only when both a class and a board match; otherwise preferences keep what they had. Example:
     * a profile class name viii matches a class named VIII, and the server's spelling VIII, its id
     * and its number are stored.
     */
    private void fetchBoardAndClassId(){
        List<ClassAttribute> classes = com.mitetec.ngcommon.model.ResponseModel.getInstance().getClasses();
        List<BoardAttribute> boards =  com.mitetec.ngcommon.model.ResponseModel.getInstance().getBoards();
        ClassAttribute selectedClass = null;
        BoardAttribute selectedBoard = null;
        for (int classPos = 0; classPos < classes.size(); classPos++) {
            if (classes.get(classPos).getName().equalsIgnoreCase(mUserProfile.getStudyClassName())) {
                selectedClass = classes.get(classPos);
            }
        }
        for (int boardPos = 0; boardPos < boards.size(); boardPos++) {
            if (boards.get(boardPos).getName().equalsIgnoreCase(mUserProfile.getBoardName())) {
                selectedBoard = boards.get(boardPos);
            }
        }
        if(selectedClass != null && selectedBoard != null) {
            mPreferences.storeLong("boardId", selectedBoard.getId());
            mPreferences.storeString("boardName", selectedBoard.getName());
            mPreferences.storeLong("classId", selectedClass.getId());
            mPreferences.storeString("className", selectedClass.getName());
            mPreferences.storeInt("classNumber", selectedClass.getClassNumber());
        }
    }

    /**
     * Builds the bundle only when the board name and class name are non-empty and the class number
     * is non-zero; otherwise the field keeps its previous value, possibly null. The ids are stored
     * as strings, so readers must use getString for boardId and classId; for example, a stored
     * boardId of 3 becomes the string 3.
     */
    private void checkSharedPreferences() {
        if (!mPreferences.getString("boardName").equalsIgnoreCase("") && !mPreferences.getString("className").equalsIgnoreCase("") && mPreferences.getInt("classNumber") != 0) {
            mBoardClassData = new Bundle();
            mBoardClassData.putString("boardId", String.valueOf(mPreferences.getLong("boardId")));
            mBoardClassData.putString("classId", String.valueOf(mPreferences.getLong("classId")));
            mBoardClassData.putString("boardName", mPreferences.getString("boardName"));
            mBoardClassData.putString("className", mPreferences.getString("className"));
            mBoardClassData.putInt("classNumber", mPreferences.getInt("classNumber"));
        }
    }

    @Override
    public void onResponseFailed(String errorString) {
        // Only the first failure of the two requests moves on; it has closed the loading dialog.
        if (!DialogUtils.isShowing()) {
            return;
        }
        // Selection opens so the user can pick a board and class by hand.
        DialogUtils.dismissLoadingDialog();
        moveToBoardAndClassSelection();

    }


    // Dash Board Event to Fire base
    private void logDashBoardEvent() {

        // The map is passed empty; the event goes out with its name and the user id, and only when
        // the login response carries a user id.
        HashMap<String, String> mDataHashMap = new HashMap<>();
        // The logger is initialized with the application context before any event is added.
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        if (ResponseModel.getInstance() != null) {
            if (ResponseModel.getInstance().getLoginResponse() != null) {
                if (ResponseModel.getInstance().getLoginResponse().getUserId() != null) {
                    AppLogger.getInstance().addEvents(mDataHashMap, this.getResources().getString(R.string.DashBoardEvent), ResponseModel.getInstance().getLoginResponse().getUserId());
                }
            }
        }

    }


    /**
     * The server's answer is not inspected: success, failure and no connection all lead to
     * doLogOut, so local sign-out happens even offline.
     */
    private void signingOff() {
        DialogUtils.showLoadingDialog(this, getString(R.string.signingout));
        String logoutUrl = com.next.common.constants.AppContstants.APPHOST + "/user/logout.htm";
        WebApiClient.getInstance(ApplicationCommon.getContext())
                .sendWebRequest(logoutUrl, "GET", null, null, null,
                        new WebServiceResponseListener() {
                            @Override
                            public void onSuccess(Object response) {
                                doLogOut();
                            }

                            @Override
                            public void onFailure(Object... error) {
                                doLogOut();
                            }

                            @Override
                            public void onNoConnection() {
                                doLogOut();
                            }

                        }, null, null);
    }

    /**
     * Clears stored data through LogoutModel and closes the dialog. It then starts SplashActivity
     * with the IS_LOG_OUT flag set to true. finish removes this dashboard from the back stack.
     */
    private void doLogOut() {

            LogoutModel logoutModel = new LogoutModel();
            logoutModel.clearAllData();
            DialogUtils.dismissLoadingDialog();
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra(Constants.IS_LOG_OUT, true);
            startActivity(intent);
            finish();


    }

    /**
     * Fills the drawer header. The name is the first name plus a space, then the last name, so a
     * first name alone keeps a trailing space, and the label is left unchanged when both are
     * empty. The class label needs both names non-null; unlike initView, empty strings pass.
     * Female gender, ignoring case, switches the placeholder avatar.
     */
    private void setNavigationViewHeader(View headerView) {

        TextView mNameTxtView = headerView.findViewById(R.id.name);
        TextView mBoardClassTxtView = headerView.findViewById(R.id.board_class);
        ImageView mProfileImag = headerView.findViewById(R.id.profile);


        if (ResponseModel.getInstance() != null) {
            if (ResponseModel.getInstance().getUserProfile() != null) {
                String mFullName = "";
                int placeHolder = R.drawable.avatar_boy_small;
                mUserProfile = ResponseModel.getInstance().getUserProfile();

                if (mUserProfile.getFirstName() != null && !mUserProfile.getFirstName().equalsIgnoreCase("")) {
                    mFullName += mUserProfile.getFirstName() + " ";
                }
                if (mUserProfile.getLastName() != null && !mUserProfile.getLastName().equalsIgnoreCase("")) {
                    mFullName += mUserProfile.getLastName();
                }
                if (!mFullName.equalsIgnoreCase("")) {
                    mNameTxtView.setText("" + mFullName);
                }
                if (mUserProfile.getStudyClassName() != null && mUserProfile.getBoardName() != null) {
                    mBoardClassTxtView.setText("Class " + mUserProfile.getStudyClassName() + " - " + mUserProfile.getBoardName());
                }

                if (mUserProfile.getGender() != null && mUserProfile.getGender().equalsIgnoreCase("female")) {
                    placeHolder = R.drawable.avatar_girl_small;
                }
                // The avatar path is appended to the app host and loaded with Glide into the
                // header image using RoundedCorners(300); without a path, the placeholder resource
                // is set directly.
                if (mUserProfile.getAvatarURL() != null) {
                    RequestOptions requestOptions = new RequestOptions();
                    requestOptions.placeholder(placeHolder);
                    RequestOptions.circleCropTransform();
                    requestOptions.transforms(new RoundedCorners(300));
                    Glide.with(this).load(com.next.common.constants.AppContstants.APPHOST + mUserProfile.getAvatarURL()).apply(requestOptions).into(mProfileImag);
                } else {
                    mProfileImag.setImageResource(placeHolder);
                }
            }
        }

    }


    /**
     * Pointer capture changes need no handling on this screen.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * Connects the toolbar's toggle button to the drawer and syncs its icon with the drawer's
     * current open state. Passing null to setItemIconTintList shows menu icons in their own colors
     * rather than tinted.
     */
    private void setNavigationDrawer() {

        mDrawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.navigation_drawer_open, R.string.
                navigation_drawer_close);
        mDrawerLayout.setDrawerListener(toggle);
        toggle.syncState();

        mNavigationView = findViewById(R.id.nav_view);
        mNavigationView.setItemIconTintList(null);
        mNavigationView.setNavigationItemSelectedListener(this);
        // The first header view of the navigation view is filled with profile data.
        View headerView = mNavigationView.getHeaderView(0);
        setNavigationViewHeader(headerView);

    }

    /**
     * From API 21 on, the window draws the system bar backgrounds, so the status bar can be
     * transparent over the header drawable set as the window background, with a black navigation
     * bar. Older versions keep the theme's bars.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Drawable background = getResources().getDrawable(R.drawable.header_main_bg);
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
    }

}
