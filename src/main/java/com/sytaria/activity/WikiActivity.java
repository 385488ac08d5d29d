package com.sytaria.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mitetec.ngcommon.interfaces.BottomNavigationListener;
import com.mitetec.ngcommon.interfaces.NavigationDrawerListener;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.BoardsProcessor;
import com.mitetec.ngcommon.jsonparsers.ClassesListProcessor;
import com.mitetec.ngcommon.model.ResponseModel;
import com.mitetec.ngcommon.service.MasterApiService;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.fragments.ResourcesFragment;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.ToastUtils;
import com.sytaria.R;

/**
 * Hosts the wiki: ResourcesFragment (subjects with their chapters) and the fragments it opens,
 * such as FilterFragment and WikiChaptersFragment, with Back returning to the previous one.
 */
public class WikiActivity extends BaseActivity implements BottomNavigationListener, NavigationDrawerListener, ServerEventListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wiki);
        setFragmentContainerId(R.id.wiki_container);
        if (savedInstanceState == null) {
            ResourcesFragment resourcesFragment = new ResourcesFragment();
            // The filter item lives in the fragment's options menu.
            resourcesFragment.setHasOptionsMenu(true);
            navigateTo(resourcesFragment);
        }
        // FilterFragment lists the boards and classes held in ResponseModel; load them when the
        // dashboard has not.
        if (ResponseModel.getInstance().getBoards() == null || ResponseModel.getInstance().getClasses() == null) {
            MasterApiService service = new MasterApiService(this);
            service.serverType = CommonModel.NLP;
            service.getBoards();
            service.getClasses();
        }
    }

    /**
     * This screen has no bottom navigation bar, so there is nothing to show or hide.
     */
    @Override
    public void showBottomNavigation(boolean show) {
    }

    @Override
    public void bottomNavigationOnScroll(boolean show) {
    }

    @Override
    public void handleNavigation(Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        if (clearBackStack) {
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        navigateTo(fragment, addToBackStack, null);
    }

    /**
     * The wiki has no drawer of its own: the toolbar's navigation button leaves it.
     */
    @Override
    public void addNavigationDrawerToToolBar(Toolbar toolbar) {
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResponseReceived(Object response) {
        if (response instanceof BoardsProcessor) {
            ResponseModel.getInstance().setBoardsList(((BoardsProcessor) response).getResponse());
        } else if (response instanceof ClassesListProcessor) {
            ResponseModel.getInstance().setClassesList(((ClassesListProcessor) response).getResponse());
        }
    }

    @Override
    public void onResponseFailed(String message) {
        ToastUtils.showToast(this, message);
    }
}
