/*
 * Looks up each view FilterFragment needs by its resource id and assigns it to the fragment's
 * fields. It also routes clicks on the boards and grade headers to showBoards and showgrades.
 * unbind undoes this by clearing the fields and detaching both click listeners, and a second call
 * throws.
 */
package com.mitetec.ngcommon.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitetec.ngcommon.R;

public class FilterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private FilterFragment target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View boardsLayoutView;
    private View gradeLayoutView;

    @UiThread
    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // message names the field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close, "field 'mClose'", TextView.class);
        target.mApply = Utils.findRequiredViewAsType(source, R.id.apply, "field 'mApply'", TextView.class);
        target.board = Utils.findRequiredViewAsType(source, R.id.board, "field 'board'", TextView.class);
        target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
        target.boardImage = Utils.findRequiredViewAsType(source, R.id.boards_image, "field 'boardImage'",
                ImageView.class);
        target.gradeImage = Utils.findRequiredViewAsType(source, R.id.grade_image, "field 'gradeImage'",
                ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'",
                RecyclerView.class);
        // One lookup serves both the boardLayout field and the showBoards click handler.
        View view = Utils.findRequiredView(source, R.id.boards_layout, "field 'boardLayout' and method 'showBoards'");
        target.boardLayout = Utils.castView(view, R.id.boards_layout, "field 'boardLayout'", LinearLayout.class);
        boardsLayoutView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not rebuild the list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBoards();
            }
        });
        view = Utils.findRequiredView(source, R.id.grade_layout, "field 'gradeLayout' and method 'showgrades'");
        target.gradeLayout = Utils.castView(view, R.id.grade_layout, "field 'gradeLayout'", LinearLayout.class);
        gradeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showgrades();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterFragment target = this.target;
        // Calling unbind a second time fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so any later call to unbind hits the guard
        // above.
        this.target = null;

        target.mToolbar = null;
        target.mClose = null;
        target.mApply = null;
        target.board = null;
        target.grade = null;
        target.boardImage = null;
        target.gradeImage = null;
        target.recyclerView = null;
        target.boardLayout = null;
        target.gradeLayout = null;

        // Detaching the listeners ensures the views no longer hold callbacks into the fragment.
        boardsLayoutView.setOnClickListener(null);
        boardsLayoutView = null;
        gradeLayoutView.setOnClickListener(null);
        gradeLayoutView = null;
    }
}
