/*
 * Lists chapters as numbered rows with a thumbnail, in one of two modes picked by resourceType. In
 * WIKI mode each entry of objectList becomes a row; in ASSESSMENT mode getItemCount rebuilds
 * chapterResponses from objectList, keeping only chapters with a positive count, and
 * onBindViewHolder reads rows from that filtered list. Because the filtered list is filled only
 * inside getItemCount, binding in ASSESSMENT mode depends on the count having been taken first. A
 * tapped row passes its chapter to the click listener.
 */
package com.mitetec.wikiplayer.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.next.globalutils.ApplicationCommon;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.wikiplayer.R;

import java.util.ArrayList;
import java.util.List;

public class ItemListAdapter extends RecyclerView.Adapter<ItemListAdapter.ViewHolder> {
    /**
     * Raw list of mixed entries; only ChapterResponse entries get a name, thumbnail and click
     * listener.
     */
    private final List objectList;
    /**
     * Colour resource id for the row number; zero keeps the layout's colour.
     */
    int color;
    private final RecyclerViewClickListener<Object> recyclerViewClickListener;
    /**
     * Filtered rows for ASSESSMENT mode, cleared and refilled on every getItemCount call.
     */
    private List<ChapterResponse> chapterResponses = new ArrayList<>();
    /**
     * Compared case-insensitively against WIKI and ASSESSMENT; any other value leaves
     * ChapterResponse rows without a name or click listener.
     */
    private final String resourceType;

    /**
     * Constructor to get the arraylist and listener
     * @param objectList
     * @param recyclerViewClickListener
     * @param color
     */
    public ItemListAdapter(List objectList, RecyclerViewClickListener<Object> recyclerViewClickListener, int color, String resourceType) {
        this.objectList = objectList;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.color = color;
        this.resourceType = resourceType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chapter_list_item, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     *  this method is used to fill the card view textview and layout click listener
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // In ASSESSMENT mode the rows are the filtered chapterResponses.
        Object item = resourceType.equalsIgnoreCase("ASSESSMENT") ? chapterResponses.get(position) : objectList.get(position);
        if (item != null) {
            if (item instanceof ChapterResponse) {
                // Chapter rows show the image and hide the number, though the number text below is
                // still set.
                holder.thumbnail.setVisibility(View.VISIBLE);
                holder.count.setVisibility(View.GONE);
                ChapterResponse chapterResponse = (ChapterResponse) item;
                if (chapterResponse.getUrl() != null)
                    Glide.with(ApplicationCommon.getContext()).load(chapterResponse.getUrl()).apply(new RequestOptions().placeholder(com.mitetec.ngcommon.R.drawable.default_thumbnail).error(com.mitetec.ngcommon.R.drawable.default_thumbnail)).into(holder.thumbnail);
                // When both URLs are present, this second load targets the same view, so Glide
                // replaces the first request and the thumbnail URL wins. A missing or failing
                // image shows default_thumbnail.
                if (chapterResponse.getThumbnailUrl() != null)
                    Glide.with(ApplicationCommon.getContext()).load(chapterResponse.getThumbnailUrl()).apply(new RequestOptions().placeholder(com.mitetec.ngcommon.R.drawable.default_thumbnail).error(com.mitetec.ngcommon.R.drawable.default_thumbnail)).into(holder.thumbnail);
                holder.name.setMinLines(2);
                if (resourceType.equalsIgnoreCase("WIKI")) {
                    // Rows are numbered from one: position 0 shows "1." followed by the chapter
                    // name.
                    holder.name.setText(position + 1 + "." + chapterResponse.getName());
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recyclerViewClickListener.onItemClick(objectList.get(position));
                        }
                    });
                } else if (resourceType.equalsIgnoreCase("ASSESSMENT")) {
                    // Uses getChapterName rather than getName, numbered by position in the
                    // filtered list.
                    holder.name.setText(position + 1 + "." + chapterResponses.get(position).getChapterName());
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            recyclerViewClickListener.onItemClick(chapterResponses.get(position));
                        }
                    });
                }
            }
        }
        // Applies to every row, including those whose number is hidden.
        if (color != 0)
            holder.count.setTextColor(holder.count.getContext().getResources().getColor(color));
        // Pads to two digits: position 0 shows 01, position 8 shows 09, position 9 shows 10.
        if (position < 9)
            holder.count.setText("0" + (position + 1));
        else {
            holder.count.setText("" + (position + 1));
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // A null list gives zero rows in either mode.
        if (objectList == null) {
            return 0;
        } else {
            // Entries that are not a ChapterResponse are left out in ASSESSMENT mode.
            if (resourceType.equalsIgnoreCase("ASSESSMENT")) {
                // Rebuilt from scratch on each call so it matches objectList as it is now. For
                // example, chapters with counts 2, 0 and 5 give two rows, the first and third, and
                // the method returns 2.
                chapterResponses.clear();
                for (Object object : objectList) {
                    if (object instanceof ChapterResponse) {
                        if (object != null) {
                            ChapterResponse chapterResponse = (ChapterResponse) object;
                            if (chapterResponse.getCount() > 0) {
                                chapterResponses.add(chapterResponse);
                                count = count + 1;
                            }
                        }
                    }
                }
                return count;
            } else {
                // Every entry counts here, including non-chapter ones, which bind as rows showing
                // only a number.
                return objectList.size();
            }

        }
    }

    /**
     * this holder is used for passing the layout view to this adapter
     * it contains textview and layout view objects
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, count;
        private ImageView thumbnail;
        private LinearLayout linearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chapterName);
            count = itemView.findViewById(R.id.number);
            linearLayout = itemView.findViewById(R.id.layout);
            thumbnail = itemView.findViewById(R.id.thumbNail);
        }
    }
}
