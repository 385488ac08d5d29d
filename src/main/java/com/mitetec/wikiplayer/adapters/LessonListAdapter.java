package com.mitetec.wikiplayer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.next.globalutils.ApplicationCommon;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.bo.Resource;

import java.util.List;

/**
 * Numbered lesson list. Each row shows the resource name and a two-digit index, and a tap passes
 * that Resource to the listener.
 */
public class LessonListAdapter extends RecyclerView.Adapter<LessonListAdapter.ViewHolder> {

    private final List<Resource> lessonList;
    private final RecyclerViewClickListener<Resource> chapterWiseResourceRecyclerViewClickListener;
    private int color;

    /**
     * this is constructor of class which gets list of lessons
     * @param lessonList
     * @param chapterWiseResourceRecyclerViewClickListener
     * @param color
     */
    public LessonListAdapter(List<Resource> lessonList, RecyclerViewClickListener<Resource> chapterWiseResourceRecyclerViewClickListener,
                             int color) {
        this.chapterWiseResourceRecyclerViewClickListener = chapterWiseResourceRecyclerViewClickListener;
        this.lessonList = lessonList;
        this.color = color;
    }

    /**
     * this is used to create the view holder by inflating the view
     * @param parent
     * @param viewType
     * @return ViewHolder
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
        return new ViewHolder(rootView);
    }

    /** this method is used to replace the content of the view
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.lessonName.setText(lessonList.get(position).getResourceName());
        // color is used as a color resource id with no 0 check, so it must name a real color
        // resource.
        holder.count.setTextColor(holder.count.getContext().getResources().getColor(color));
        //adding the count to text view
        if (position < 9) {
            // Pads the 1-based index to two digits: position 0 shows "01", position 9 shows "10",
            // position 11 shows "12".
            holder.count.setText("0" + (position + 1));
        } else {
            holder.count.setText("" + (position + 1));
        }
        holder.lessonName.setText(lessonList.get(position).getResourceName());
        // Adds dp6 padding above and below the name, with no horizontal padding.
        holder.lessonName.setPadding(0, ApplicationCommon.getContext().getResources().getDimensionPixelSize(R.dimen.dp6), 0, ApplicationCommon.getContext().getResources().getDimensionPixelSize(R.dimen.dp6));
        //adding click listener to the layout
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured at bind time, so the click sends the lesson that was bound
                // to this row.
                chapterWiseResourceRecyclerViewClickListener.onItemClick(lessonList.get(position));
            }
        });
    }

    /**
     * this method is used return the size of the lesson list
     *
     * @return size
     */
    @Override
    public int getItemCount() {
        // lessonList must be non-null; this count has no null guard.
        return lessonList.size();
    }

    /**
     * This class is the holder class which is for the views
     * here it has associated views for the card
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView lessonName, count;
        private LinearLayout linearLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            lessonName = itemView.findViewById(R.id.chapterName);
            count = itemView.findViewById(R.id.number);
            linearLayout = itemView.findViewById(R.id.layout);
        }
    }
}
