/*
 * Lets the user pick a board and then a class, and hands the choice back to the caller as a result
 * Intent. onCreate reads optional extras, styles the window and toolbar, and then
 * fetchBoardsAndClasses either uses the board and class lists cached in the ResponseModel
 * singleton or asks MasterApiService for the missing ones, with this activity as listener.
 * onResponseReceived caches each list and shows the board fragment once both exist. A board click
 * either finishes with the board or swaps in the class fragment, and a class click finishes with
 * board and class extras. Failures and empty lists put text in the error view.
 */
package com.mitetec.wikiplayer.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.BoardsProcessor;
import com.mitetec.ngcommon.jsonparsers.ClassesListProcessor;
import com.mitetec.ngcommon.model.ResponseModel;
import com.mitetec.ngcommon.service.MasterApiService;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.fragments.BoardFragment;
import com.mitetec.wikiplayer.fragments.ClassFragment;

import java.util.List;

public class BoardAndClassSelectionActivity extends BaseActivity
        implements RecyclerViewClickListener<Object>, ServerEventListener {
    private List<BoardAttribute> mBoardAttributeList;
    private List<ClassAttribute> mClassAttributeList;
    private BoardFragment mBoardFragment;
    private Toolbar mToolbar;
    private TextView mErrorTxtView;
    /**
     * When true, a board click finishes right away with only board extras instead of showing
     * classes.
     */
    private Boolean mShouldShowBoardsOnly = false;
    /**
     * In the code shown, this only changes the loading dialog's text.
     */
    private Boolean mShouldShowClassOnly = false;
    private Boolean mShouldMoveToSubjectsActivity = true;
    /**
     * Set on a board click and copied into the class result later.
     */
    private long mSelectedBoardId;
    private String mSelectedBoardName;
    /**
     * A resource id used as the toolbar background and the window background; 0 means use the
     * default drawables.
     */
    private int mThemeColor = 0;
    private boolean mIsLightTitleTheme = false;
    /**
     * Records whether the light-title extra was present, so an explicit false can be forwarded
     * apart from an absent one.
     */
    private boolean mHasLightTitleExtra = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_board_class);
        // Each extra is read only when present, so absent keys keep the field defaults above.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(ModuleConstants.IS_BOARD_ONLY))
                mShouldShowBoardsOnly = getIntent().getExtras().getBoolean(ModuleConstants.IS_BOARD_ONLY);
            if (getIntent().hasExtra(ModuleConstants.IS_CLASS_ONLY))
                mShouldShowClassOnly = getIntent().getExtras().getBoolean(ModuleConstants.IS_CLASS_ONLY);
            if (getIntent().hasExtra(ModuleConstants.SHOULD_GO_TO_SUBJECT_LIST_ACTIVITY))
                mShouldMoveToSubjectsActivity = getIntent().getExtras().getBoolean(ModuleConstants.SHOULD_GO_TO_SUBJECT_LIST_ACTIVITY);
            if(getIntent().hasExtra(ModuleConstants.THEME_COLOR)){
                mThemeColor = getIntent().getExtras().getInt(ModuleConstants.THEME_COLOR);
            }
            if(getIntent().hasExtra(ModuleConstants.IS_LIGHT_TITLE_THEME)){
                mHasLightTitleExtra = true;
                mIsLightTitleTheme = getIntent().getExtras().getBoolean(ModuleConstants.IS_LIGHT_TITLE_THEME);
            }
        }
        // Extras must be read first, because initView and both fragments use the theme fields.
        initView();
        fetchBoardsAndClasses();
    }

    private void initView() {
        // setStatusBarGradient needs Lollipop for the status bar and navigation bar colour calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(mThemeColor!=0)
                setStatusBarGradient(mThemeColor);
            else
                setStatusBarGradient(R.drawable.header_main_bg_small);
        }
        mToolbar = findViewById(R.id.toolBar);
        setSupportActionBar(mToolbar);
        // Safe to dereference here because setSupportActionBar was just given the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        if(mThemeColor!=0){
            mToolbar.setBackgroundResource(mThemeColor);
        }
        if(mIsLightTitleTheme)
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.arrow_back);
        else
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_req);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarGradient(int bgId) {
        Window window = getWindow();
        Drawable background = getResources().getDrawable(bgId);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
        window.setNavigationBarColor(getResources().getColor(android.R.color.black));
        window.setBackgroundDrawable(background);

    }

    /**
     * With both lists cached, the boards show at once. Otherwise only the missing lists are
     * requested and the UI waits for onResponseReceived. Example: boards cached and classes null
     * means only getClasses runs, and the boards appear when the classes response arrives.
     */
    private void fetchBoardsAndClasses() {
        if (ResponseModel.getInstance().getClasses() != null && ResponseModel.getInstance().getBoards() != null) {
            setBoardsUI();
        } else {
            DialogUtils.showLoadingDialog(this, mShouldShowClassOnly ? "Loading classes ..." : "Loading boards ...", new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back on the loading dialog cancels the whole picker. Returning true consumes
                    // every key, including back.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }

                    return true;
                }
            });
            MasterApiService service = new MasterApiService(this);
            // Must be set before the requests below are issued.
            service.serverType = CommonModel.NLP;
            if (ResponseModel.getInstance().getBoards() == null)
                service.getBoards();
            if (ResponseModel.getInstance().getClasses() == null)
                service.getClasses();
        }
    }

    @Override
    public void onItemClick(Object data) {
        // Items are told apart by type: anything that is not a BoardAttribute is treated as a
        // ClassAttribute.
        if (data instanceof BoardAttribute) {
            BoardAttribute board = (BoardAttribute) data;
            mSelectedBoardId = board.getId();
            mSelectedBoardName = board.getName();
            if (mShouldShowBoardsOnly) {
                Intent intent = new Intent();
                // Ids go out as strings, the form SubjectListActivity reads with getString.
                intent.putExtra(ModuleConstants.SELECTED_BOARD_ID, String.valueOf(mSelectedBoardId));
                intent.putExtra(ModuleConstants.SELECTED_BOARD_NAME, mSelectedBoardName);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // Relies on mClassAttributeList, which setBoardsUI filled from ResponseModel.
                setClassesUI();
            }
        } else {
            ClassAttribute classAttribute = (ClassAttribute) data;
            long classId = classAttribute.getId();
            String className = classAttribute.getName();
            Intent intent = new Intent();
            intent.putExtra(ModuleConstants.SELECTED_BOARD_ID, String.valueOf(mSelectedBoardId));
            intent.putExtra(ModuleConstants.SELECTED_CLASS_ID, String.valueOf(classId));
            intent.putExtra(ModuleConstants.SELECTED_CLASS, className);
            intent.putExtra(ModuleConstants.SELECTED_CLASS_NUMBER, classAttribute.getClassNumber());
            intent.putExtra(ModuleConstants.SELECTED_BOARD_NAME, mSelectedBoardName);
            // Theme extras are forwarded only when a theme colour was given. The light-title flag
            // is added only when the caller explicitly passed false. Example: extra true or absent
            // sends nothing, and extra false sends false.
            if(mThemeColor!=0 ) {
                intent.putExtra(ModuleConstants.THEME_COLOR, mThemeColor);
                if(!mIsLightTitleTheme && mHasLightTitleExtra){
                    intent.putExtra(ModuleConstants.IS_LIGHT_TITLE_THEME, mIsLightTitleTheme);
                }
            }

            setResult(Activity.RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }else{
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void onResponseReceived(Object data) {
        // Responses that arrive after the picker was cancelled are ignored.
        if(isFinishing())
            return;
        // The two checks are independent. Whichever response comes second finds the other list
        // already in ResponseModel and shows the boards.
        if (data instanceof BoardsProcessor) {
            mBoardAttributeList = ((BoardsProcessor) data).getResponse();
            ResponseModel.getInstance().setBoardsList(mBoardAttributeList);
            if (mBoardAttributeList != null && ResponseModel.getInstance().getClasses() != null){
                DialogUtils.dismissLoadingDialog();
                setBoardsUI();
            }
        }
        if (data instanceof ClassesListProcessor) {
            mClassAttributeList = ((ClassesListProcessor) data).getResponse();
            ResponseModel.getInstance().setClassesList(mClassAttributeList);
            if (mClassAttributeList != null && ResponseModel.getInstance().getBoards() != null){
                DialogUtils.dismissLoadingDialog();
                setBoardsUI();
            }
        }
    }

    @Override
    public void onResponseFailed(String error) {
        // One failure shows the error even if the other request is still pending.
        if(isFinishing())
            return;
        setErrorUI(error);
    }

    /**
     * Both lists are reloaded from ResponseModel, so the cached path and the fetched path end in
     * the same state. A null or empty board list shows the no_boards message.
     * commitAllowingStateLoss lets a late response commit after state is saved, and
     * executePendingTransactions applies the swap at once.
     */
    private void setBoardsUI() {
        DialogUtils.dismissLoadingDialog();
        mBoardAttributeList = ResponseModel.getInstance().getBoards();
        mClassAttributeList = ResponseModel.getInstance().getClasses();
        if(mBoardAttributeList != null && mBoardAttributeList.size() >0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            mBoardFragment = new BoardFragment(mBoardAttributeList, this, mThemeColor, mIsLightTitleTheme);
            fragmentTransaction.replace(R.id.parent_layout, mBoardFragment, "board").addToBackStack("board");
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }else {
            setErrorUI(getString(R.string.no_boards));
        }
    }

    /**
     * Replaces the board fragment under the "class" back stack entry. A null or empty list shows
     * no_classes.
     */
    private void setClassesUI() {
        DialogUtils.dismissLoadingDialog();
        if(mClassAttributeList != null && mClassAttributeList.size() >0) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            ClassFragment classFragment = new ClassFragment(mClassAttributeList, this, mThemeColor, mIsLightTitleTheme);
            fragmentTransaction.replace(R.id.parent_layout, classFragment, "class");
            fragmentTransaction.addToBackStack("class");
            fragmentTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } else {
            setErrorUI(getString(R.string.no_classes));
        }
    }

    /**
     * Only the loading dialog and the error text are touched; any fragment already shown stays in
     * place.
     */
    private void setErrorUI(String message){
        DialogUtils.dismissLoadingDialog();
        mErrorTxtView = findViewById(R.id.error);
        mErrorTxtView.setText(message);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                onBackPressed();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
