/*
 * Lets the user pick one board and one class from two lists and saves the picks to shared
 * preferences under assessment or wiki keys, chosen by isAssessmentType. At view creation it binds
 * the views, hides the bottom navigation, sets the toolbar and shows the board list. Tapping the
 * boards or grade header rebuilds the list through setAdapter. The adapter reports taps back
 * through onItemClick, which records the choice in selectedboard or selectedclass. Apply writes
 * only the choices that were made and goes back, while close goes back without saving.
 */
package com.mitetec.ngcommon.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.R2;
import com.next.globalutils.fragment.BaseFragment;
import com.mitetec.ngcommon.adapters.BoardClassListAdapter;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.BottomNavigationListener;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.model.ResponseModel;
import com.mitetec.ngcommon.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the raw RecyclerViewClickListener type, so onItemClick receives a plain Object and
 * must check its runtime type.
 */
public class FilterFragment extends BaseFragment implements RecyclerViewClickListener {
    @BindView(R2.id.toolbar)
    Toolbar mToolbar;
    @BindView(R2.id.close)
    TextView mClose;
    @BindView(R2.id.apply)
    TextView mApply;
    @BindView(R2.id.list)
    RecyclerView recyclerView;
    @BindView(R2.id.board)
    TextView board;
    @BindView(R2.id.grade)
    TextView grade;
    @BindView(R2.id.boards_image)
    ImageView boardImage;
    @BindView(R2.id.grade_image)
    ImageView gradeImage;
    @BindView(R2.id.boards_layout)
    LinearLayout boardLayout;
    @BindView(R2.id.grade_layout)
    LinearLayout gradeLayout;
    /**
     * Set by the caller before the view is created. It picks which preference keys apply writes to
     * and is passed to each adapter; left false, the wiki keys are used.
     */
    public boolean isAssessmentType;
    /**
     * Null until a board row is tapped. It survives tab switches, so setAdapter can pass its id to
     * the next adapter.
     */
    private BoardAttribute selectedboard;
    private ClassAttribute selectedclass;

    /**
     * Set in onAttach only when the host activity implements the interface.
     */
    private BottomNavigationListener mBottomNavigationListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.fragment_filter_boards, container, false);

        initView(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The instanceof check guards the cast; a host that does not implement the interface
            // leaves the listener null.
            if (activity instanceof BottomNavigationListener) {
                mBottomNavigationListener = (BottomNavigationListener) activity;
                mBottomNavigationListener.showBottomNavigation(false);

            }
        } catch (ClassCastException c) {
            c.printStackTrace();
        }
    }

    private void initView(View rootView) {
        // Must run first: it fills the @BindView fields and wires the @OnClick handlers that the
        // rest of this method and the header taps use.
        ButterKnife.bind(this, rootView);
        // Relies on onAttach having set the listener, since there is no null check here.
        mBottomNavigationListener.showBottomNavigation(false);
        ((AppCompatActivity) _activity).setSupportActionBar(mToolbar);


        List<BoardAttribute> boardAttributes = new ArrayList<>();
        // AppContstants.boards holds ids as strings, so each board id is turned into a string
        // before the lookup. A board with id 3 is kept only if "3" is in that array, and the order
        // follows ResponseModel.
        List<String> boardList = Arrays.asList(AppContstants.boards);
        for (BoardAttribute boardAttribute : ResponseModel.getInstance().getBoards()) {
            if (boardList.contains(String.valueOf(boardAttribute.getId()))) {
                boardAttributes.add(boardAttribute);
            }
        }
        // Starts on the board list, with no selection yet, so both ids passed to the adapter are
        // 0.
        setAdapter(boardAttributes);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _activity.onBackPressed();
            }
        });
        mApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is written only if the user tapped one, so a list left untouched
                // keeps whatever was stored earlier under its keys.
                if (selectedboard != null) {
                    // Assessment and wiki keep separate key sets, so a choice made in one mode
                    // does not change the other.
                    if (isAssessmentType) {
                        SharedPrefUtil.storeLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT, selectedboard.getId());
                        SharedPrefUtil.storeString(AppContstants.SELECTED_BOARD_NAME_ASSESSMENT, selectedboard.getName());
                    } else {
                        SharedPrefUtil.storeLong(AppContstants.SELECTED_BOARD_ID_WIKI, selectedboard.getId());
                        SharedPrefUtil.storeString(AppContstants.SELECTED_BOARD_NAME_WIKI, selectedboard.getName());
                    }
                }
                if (selectedclass != null) {
                    if (isAssessmentType) {
                        SharedPrefUtil.storeLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT, selectedclass.getId());
                        // The class number is stored as an int next to the id and name.
                        SharedPrefUtil.storeInt(AppContstants.SELECTED_CLASS_NUMBER_ASSESSMENT, selectedclass.getClassNumber());
                        SharedPrefUtil.storeString(AppContstants.SELECTED_CLASS_NAME_ASSESSMENT, selectedclass.getName());
                    } else {
                        SharedPrefUtil.storeLong(AppContstants.SELECTED_CLASS_ID_WIKI, selectedclass.getId());
                        SharedPrefUtil.storeInt(AppContstants.SELECTED_CLASS_NUMBER_WIKI, selectedclass.getClassNumber());
                        SharedPrefUtil.storeString(AppContstants.SELECTED_CLASS_NAME_WIKI, selectedclass.getName());
                    }
                }
                // Leaves the screen only after every preference write has been made.
                _activity.onBackPressed();
            }
        });


    }

    @OnClick(R2.id.boards_layout)
    public void showBoards() {

        // Rebuilds the same filtered board list as initView on every tap, reading ResponseModel
        // afresh.
        List<BoardAttribute> boardAttributes = new ArrayList<>();
        List<String> boardList = Arrays.asList(AppContstants.boards);
        for (BoardAttribute boardAttribute : ResponseModel.getInstance().getBoards()) {
            if (boardList.contains(String.valueOf(boardAttribute.getId()))) {
                boardAttributes.add(boardAttribute);
            }
        }
        setAdapter(boardAttributes);

        // Marks the boards tab as active (green text, indicator shown, white background) and dims
        // the grade tab to grey.
        board.setTextColor(_activity.getResources().getColor(R.color.darkGreen));
        boardImage.setVisibility(View.VISIBLE);
        boardLayout.setBackgroundColor(_activity.getResources().getColor(R.color.white));

        grade.setTextColor(_activity.getResources().getColor(R.color.black_87opacity));
        gradeImage.setVisibility(View.INVISIBLE);
        gradeLayout.setBackgroundColor(_activity.getResources().getColor(R.color.grey));
    }

    @OnClick(R2.id.grade_layout)
    public void showgrades() {
        // Only classes with a number above 0 are listed, so an entry with class number 0 is
        // dropped.
        List<ClassAttribute> classAttributes = new ArrayList<>();
        for (ClassAttribute classAttribute : ResponseModel.getInstance().getClasses()) {
            if (classAttribute.getClassNumber() > 0) {
                classAttributes.add(classAttribute);
            }
        }
        setAdapter(classAttributes);

        // This is the mirror of the tab styling in showBoards: grade becomes active and boards is
        // dimmed.
        grade.setTextColor(_activity.getResources().getColor(R.color.darkGreen));
        gradeImage.setVisibility(View.VISIBLE);
        gradeLayout.setBackgroundColor(_activity.getResources().getColor(R.color.white));

        board.setTextColor(_activity.getResources().getColor(R.color.black_87opacity));
        boardImage.setVisibility(View.INVISIBLE);
        boardLayout.setBackgroundColor(_activity.getResources().getColor(R.color.grey));
    }

    /**
     * Takes a raw List because it serves both the board and the class list. A new adapter and
     * layout manager are built on every switch.
     */
    private void setAdapter(List items) {
        // 0 stands for nothing selected. The current ids go to the adapter so it can mark the
        // previous choice after a tab switch.
        long boardId = 0;
        long classId = 0;

        if (selectedboard != null) {
            boardId = selectedboard.getId();
        }
        if (selectedclass != null) {
            classId = selectedclass.getId();
        }

        BoardClassListAdapter boardListAdapter = new BoardClassListAdapter(this, items, isAssessmentType, boardId,
                classId);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // One divider only: the one added on the previous switch goes first.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(boardListAdapter);
    }

    @Override
    public void onItemClick(Object object) {
        // The runtime type tells which list the tap came from, and any other object is ignored.
        // Nothing is saved until apply is pressed.
        if (object instanceof BoardAttribute) {
            selectedboard = (BoardAttribute) object;
        } else if (object instanceof ClassAttribute) {
            selectedclass = ((ClassAttribute) object);
        }
    }
}
