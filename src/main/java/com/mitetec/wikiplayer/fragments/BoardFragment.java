/*
 * Displays a grid of boards to pick from, under a toolbar titled "Select Board". Board data, a
 * click listener, a theme colour resource and a light-title flag arrive through the constructor.
 * initView styles the toolbar while the view is created, and onActivityCreated later attaches a
 * BoardListGridAdapter built from the same values. The home button sends the activity back.
 */
package com.mitetec.wikiplayer.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.next.globalutils.fragment.BaseFragment;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.BoardListGridAdapter;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

/**
 * Board Fragment which shows the given boards in a grid
 */

public class BoardFragment extends BaseFragment {

    private GridView boardList;
    private RecyclerViewClickListener<Object> recyclerViewClickListener = null;
    private List<BoardAttribute> boardAttributes = null;
    private Toolbar toolbar;
    private ImageView header;
    /**
     * Colour resource id for the toolbar background; zero means none was given and the default
     * header stays visible.
     */
    private int themeColor;
    private boolean lightTitleTheme;

    /**
     * The empty constructor leaves the list, listener and theme unset, so the adapter is built
     * from nulls and zero.
     */
    public BoardFragment(){}

    @SuppressLint("ValidFragment")
    public BoardFragment(List<BoardAttribute> boardAttributeList, RecyclerViewClickListener<Object> recyclerViewClickListener, int themeColor, boolean lightTitleTheme) {
        this.boardAttributes = boardAttributeList;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.themeColor = themeColor;
        this.lightTitleTheme = lightTitleTheme;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater comes from the container's context, so container must not be null here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.board_layout, container, false);
        initView(view);
        return view;
    }


    @SuppressLint("ResourceType")
    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        header = view.findViewById(R.id.header);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Board");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        boardList = view.findViewById(R.id.board_grid_view);
        // A non-zero theme colour hides the header image and colours the toolbar instead.
        if(themeColor != 0){
            header.setVisibility(View.GONE);
            toolbar.setBackgroundResource(themeColor);
        }
        // Light title mode sets white title text and the arrow_back navigation icon.
        if(lightTitleTheme) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.arrow_back);
        }
        // Needed so that onOptionsItemSelected receives the home button press.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after initView, so boardList has already been found; the adapter also receives
        // themeColor.
        BoardListGridAdapter boardListGridAdapter = new BoardListGridAdapter(recyclerViewClickListener, boardAttributes, themeColor);
        boardList.setAdapter(boardListGridAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home hands off to the activity's own back handling.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
