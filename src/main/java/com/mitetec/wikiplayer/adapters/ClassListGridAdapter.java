/*
 * Shows one selectable tile per class in a grid, reusing the board tile layout, and keeps the
 * chosen class in shared preferences. getView reads the stored classId on each call and highlights
 * the matching tile. A tap stores the class id, name and number, redraws all tiles so the
 * highlight follows, and passes the class to the click listener straight away.
 */
package com.mitetec.wikiplayer.adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.next.common.utils.SharedPrefUtil;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.wikiplayer.R;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

public class ClassListGridAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero tiles.
     */
    private final List<ClassAttribute> classAttributes;
    private SharedPrefUtil preferences;
    private final RecyclerViewClickListener<Object> recyclerViewClickListener;
    private int position = 0;
    private int themeColor;
    Long classId;

    public ClassListGridAdapter(RecyclerViewClickListener<Object> recyclerViewClickListener, List<ClassAttribute> classAttributes, int themeColor) {
        this.classAttributes = classAttributes;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.themeColor = themeColor;
    }

    @Override
    public int getCount() {
        if (null == classAttributes) {
            return 0;
        } else {
            return classAttributes.size();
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
        // Read on every call so the comparison below uses the selection as it stands on this
        // redraw.
        classId = preferences.getLong("classId");
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.board_list_item, parent, false);
        RelativeLayout relativeLayout = rowView.findViewById(R.id.board);
        TextView board = rowView.findViewById(R.id.textView);
        board.setText(classAttributes.get(position).getName());

        // Zero means no class is stored, so every tile keeps its default look. Otherwise only the
        // entry whose id equals classId gets white text, elevation on API 21 and later, and either
        // the themeColor drawable or, when themeColor is zero, the default gradient.
        if (classId != 0) {
            if (classAttributes.get(position).getId() == classId) {
                board.setTextColor(board.getContext().getResources().getColor(R.color.white));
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

        // The listener looks the entry up by this index at tap time.
        int pos = position;
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                //storing the details in shared preference
                preferences.storeLong("classId", classAttributes.get(pos).getId());
                preferences.storeString("className", classAttributes.get(pos).getName());
                preferences.storeInt("classNumber", classAttributes.get(pos).getClassNumber());
                // Redraws all tiles so the classId just stored moves the highlight before the
                // listener runs.
                notifyDataSetChanged();
                recyclerViewClickListener.onItemClick(classAttributes.get(pos));
            }
        });

        return rowView;
    }
}
