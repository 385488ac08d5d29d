/*
 * Supplies rows for an AdapterView listing subjects, each row a gradient background, a small icon
 * and the subject name. The name comes from the SubjectV2Response of each item's first subject
 * response. SubjectColor maps that name to the background and icon resources, and a click on a row
 * passes its SubjectListResponse to the listener.
 */
package com.mitetec.ngcommon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.bo.SubjectListResponse;
import com.mitetec.wikiplayer.common.SubjectColor;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

public class MyListAdapter extends BaseAdapter {

    private RecyclerViewClickListener<SubjectListResponse> recyclerViewClickListener;
    private List<SubjectListResponse> mSubjectList;
    /**
     * Maps subject names to the gradient and image resource ids used for the rows.
     */
    SubjectColor mSubjectColor = new SubjectColor();

    public MyListAdapter(List<SubjectListResponse> subjectListResponses, RecyclerViewClickListener<SubjectListResponse> recyclerViewClickListener) {
        this.mSubjectList = subjectListResponses;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    @Override
    public int getCount() {
        return mSubjectList.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        // Ids are positions, so an id does not follow its item if the list changes order.
        return pos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
        TextView name = view.findViewById(R.id.name);
        ImageView imageView = view.findViewById(R.id.image);
        RelativeLayout relativeLayout = view.findViewById(R.id.layout);
        // Stays empty when the subject response list is null or empty or its first entry has no
        // SubjectV2Response. The empty name still goes through SubjectColor to pick a background
        // and an image.
        String subjectName = "";
        if (mSubjectList.get(position).getSubjectResponse() != null) {
            if (mSubjectList.get(position).getSubjectResponse().size() > 0) {
                if (mSubjectList.get(position).getSubjectResponse().get(0).getSubjectV2Response() != null) {
                    subjectName = mSubjectList.get(position).getSubjectResponse().get(0).getSubjectV2Response().getName();
                }
            }
        }
        relativeLayout.setBackgroundResource(mSubjectColor.getColorGradient(subjectName));
        System.out.println(subjectName + mSubjectColor.getColorGradient(subjectName));
        imageView.setImageResource(mSubjectColor.imageSmall(subjectName));
        name.setText(subjectName);

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured for this row, so the click reads the item from the list at
                // the time of the click.
                recyclerViewClickListener.onItemClick(mSubjectList.get(position));
            }
        });
        return view;
    }
}
