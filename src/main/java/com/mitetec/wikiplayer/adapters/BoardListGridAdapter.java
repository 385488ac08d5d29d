/*
 * Shows one selectable tile per board in a grid and keeps the chosen board in shared preferences.
 * getView reads the stored boardId on every call and highlights the tile whose id matches, so the
 * highlight follows the stored value across redraws. A tap writes the tapped board's id and name,
 * calls notifyDataSetChanged so every tile is rebuilt against the new id, and then hands the board
 * to the click listener after a short delay.
 */
package com.mitetec.wikiplayer.adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.next.common.utils.SharedPrefUtil;
import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.wikiplayer.R;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

public class BoardListGridAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports zero tiles.
     */
    private final List<BoardAttribute> boardAttributes;
    private SharedPrefUtil preferences;
    private final RecyclerViewClickListener<Object> recyclerViewClickListener;
    /**
     * Drawable resource id for the selected tile's background; zero means the default gradient
     * drawable is used instead.
     */
    private int themeColor;
    /**
     * Selection read from preferences, refreshed at the start of each getView call.
     */
    Long boardId;

    public BoardListGridAdapter(RecyclerViewClickListener<Object> recyclerViewClickListener, List<BoardAttribute> boardAttributes, int themeColor) {
        this.boardAttributes = boardAttributes;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.themeColor = themeColor;
    }

    @Override
    public int getCount() {
        if (null == boardAttributes) {
            return 0;
        } else {
            return boardAttributes.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so nothing from an earlier tile carries over, and
        // unselected tiles keep the layout's default look.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_list_item, parent, false);
        boardId = preferences.getLong("boardId");
        RelativeLayout relativeLayout = rowView.findViewById(R.id.board);
        TextView board = rowView.findViewById(R.id.textView);
        board.setText(boardAttributes.get(position).getName());

        // Zero means no board is stored yet, so no tile is highlighted. For example, with boardId
        // 7 stored, only the tile whose entry has id 7 gets white text, raised elevation and the
        // themed background.
        if(boardId!=0) {
            if (boardAttributes.get(position).getId() == boardId) {
                board.setTextColor(board.getContext().getResources().getColor(R.color.white));
                // setElevation exists only from API 21, so older devices get the colours without
                // the shadow.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    relativeLayout.setElevation(relativeLayout.getContext().getResources().getDimension(R.dimen.cardview_default_elevation));
                }
                if(themeColor!=0) {
                    relativeLayout.setBackgroundResource(themeColor);
                }
                else{
                    relativeLayout.setBackgroundResource(R.drawable.more_rounded_corners_gradient);
                }
            }
        }

        // Captured by the click listener, which looks the entry up by this index when the tap
        // happens, not when the tile is built.
        int pos = position;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //storing the details in shared preference
                preferences.storeLong("boardId",boardAttributes.get(pos).getId());
                preferences.storeString("boardName", boardAttributes.get(pos).getName());
                // Rebuilds every tile so getView picks up the id just stored and moves the
                // highlight to this tile.
                notifyDataSetChanged();

                //delay the click callback by 200ms; call it directly if posting fails
                try {
                    android.os.Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerViewClickListener.onItemClick(boardAttributes.get(pos));
                        }
                    }, 200);
                } catch (Exception e) {
                    System.out.println("Exception: " + e);
                    // Fallback path: the listener is called at once, so the tap is still
                    // delivered.
                    recyclerViewClickListener.onItemClick(boardAttributes.get(pos));
                }
            }
        });

        return rowView;
    }
}
