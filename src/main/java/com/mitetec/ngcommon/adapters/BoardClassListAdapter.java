/*
 * Shows a single-choice list of boards or classes, each row a name with a radio button, and
 * reports the picked item to a click listener. The constructor sets the starting board and class
 * ids, taking the passed ids when nonzero and otherwise the values saved in shared preferences for
 * the assessment or wiki mode. Binding checks a row's radio button when its item id equals the
 * current board or class id. A click on the row or its button stores the new id, calls the
 * listener, then rebinds every row so only the new choice stays checked.
 */
package com.mitetec.ngcommon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.ngcommon.utils.SharedPrefUtil;

import java.util.List;

public class BoardClassListAdapter extends RecyclerView.Adapter<BoardClassListAdapter.ViewHolder> {
    private final RecyclerViewClickListener recyclerViewClickListener;
    /**
     * Raw list that may hold both BoardAttribute and ClassAttribute items; binding handles each
     * item by its runtime type.
     */
    private final List list;
    private final boolean isAssessmentType;
    /**
     * Current selection. Board and class are tracked apart, so one board row and one class row can
     * be checked at the same time.
     */
    private long boardid, classid;

    public BoardClassListAdapter(RecyclerViewClickListener recyclerViewClickListener, List list, boolean isAssessmentType, long boardid, long classid) {
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.list = list;
        this.isAssessmentType = isAssessmentType;
        // A zero id means no id was passed. For example, boardid 0 in assessment mode reads
        // SELECTED_BOARD_ID_ASSESSMENT, while boardid 7 is kept as 7.
        if (isAssessmentType) {
            if (boardid != 0) {
                this.boardid = boardid;
            } else {
                this.boardid = SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_ASSESSMENT);
            }
            if (classid != 0) {
                this.classid = classid;
            } else {
                this.classid = SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_ASSESSMENT);
            }
        } else {
            if (classid != 0) {
                this.classid = classid;
            } else {
                this.classid = SharedPrefUtil.getLong(AppContstants.SELECTED_CLASS_ID_WIKI);
            }
            if (boardid != 0) {
                this.boardid = boardid;
            } else {
                this.boardid = SharedPrefUtil.getLong(AppContstants.SELECTED_BOARD_ID_WIKI);
            }
        }
    }

    @NonNull
    @Override
    public BoardClassListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_board_class, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Object object = list.get(position);
        if (object instanceof BoardAttribute) {
            holder.name.setText(((BoardAttribute) object).getName());
            // Both branches set the checked state because a recycled holder still has the state of
            // the row it showed before.
            if (boardid == ((BoardAttribute) object).getId()) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }
        if (object instanceof ClassAttribute) {
            holder.name.setText(((ClassAttribute) object).getName());
            if (classid == ((ClassAttribute) object).getId()) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }
        // The row and its radio button share the same handling: store the id by item type, tell
        // the listener, then redraw all rows.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object instanceof BoardAttribute) {
                    boardid = ((BoardAttribute) object).getId();
                }
                if (object instanceof ClassAttribute) {
                    classid = ((ClassAttribute) object).getId();
                }
                recyclerViewClickListener.onItemClick(object);
                // A full refresh is needed because the row that was checked before may be anywhere
                // in the list and must be unchecked.
                notifyDataSetChanged();
            }
        });
        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object instanceof BoardAttribute) {
                    boardid = ((BoardAttribute) object).getId();
                }
                if (object instanceof ClassAttribute) {
                    classid = ((ClassAttribute) object).getId();
                }
                recyclerViewClickListener.onItemClick(object);
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the name label, the radio button and the clickable row layout, looked up once for each
     * inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        RadioButton radioButton;
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio_button);
            name = itemView.findViewById(R.id.name);
            layout = itemView.findViewById(R.id.layout);
        }
    }
}
