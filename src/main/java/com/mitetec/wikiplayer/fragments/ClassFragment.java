/*
 * Displays a grid of classes to pick from, under a toolbar titled "Select Class", in the same way
 * as the board picker. Class data, a click listener, a theme colour resource and a light-title
 * flag arrive through the constructor. initView styles the toolbar during onCreateView, and
 * onActivityCreated attaches a ClassListGridAdapter. The home button pops the fragment back stack.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.next.globalutils.fragment.BaseFragment;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.ClassListGridAdapter;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

/**
 * Class Fragment which shows the given classes in a grid
 */

public class ClassFragment extends BaseFragment {

    private GridView classList;
    private RecyclerViewClickListener<Object> recyclerViewClickListener = null;
    private List<ClassAttribute> classAttributeList = null;
    private Toolbar toolbar;
    private ImageView header;
    /**
     * Toolbar background colour resource; zero keeps the default header.
     */
    private int themeColor;
    private boolean lightTitleTheme;

    /**
     * The empty constructor leaves the data, listener and theme unset.
     */
    public ClassFragment(){}

    @SuppressLint("ValidFragment")
    public ClassFragment(List<ClassAttribute> classAttributeList, RecyclerViewClickListener<Object> recyclerViewClickListener, int themeColor, boolean lightTitleTheme) {
        this.classAttributeList = classAttributeList;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.themeColor = themeColor;
        this.lightTitleTheme = lightTitleTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the board layout and its board_grid_view grid. The container must not be null
        // because its context supplies the inflater.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.board_layout, container, false);
        initView(view);
        return view;
    }

    /**
     * Only defers to the superclass; all view setup has already happened in onCreateView.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initView(View view) {
        toolbar = view.findViewById(R.id.toolbar);
        header = view.findViewById(R.id.header);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Select Class");
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        classList = view.findViewById(R.id.board_grid_view);
        // A non-zero colour hides the header image and colours the toolbar instead.
        if(themeColor != 0){
            header.setVisibility(View.GONE);
            toolbar.setBackgroundResource(themeColor);
        }
        // Light title mode sets white title text and the arrow_back icon.
        if(lightTitleTheme) {
            toolbar.setTitleTextColor(getResources().getColor(R.color.white));
            toolbar.setNavigationIcon(R.drawable.arrow_back);
        }
        // Lets the home button press reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, after initView has found the grid; the adapter also receives themeColor.
        ClassListGridAdapter classListGridAdapter = new ClassListGridAdapter(recyclerViewClickListener, classAttributeList, themeColor);
        classList.setAdapter(classListGridAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home pops the back stack directly, rather than calling onBackPressed as the board screen
        // does.
        if (item.getItemId() == android.R.id.home) {
            getActivity().getSupportFragmentManager().popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
