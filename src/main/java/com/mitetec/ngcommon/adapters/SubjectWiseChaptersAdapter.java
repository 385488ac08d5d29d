/*
 * Shows one row per subject, each with the subject name, a chapter count and a horizontal nested
 * list of that subject's chapters. The wiki constructor takes a map from subject name to its
 * books, the other constructor a map from subject name to chapters for assessments, and isWiki
 * selects which map the bind and count code reads. Each bind turns the map's keys and values into
 * lists, reads both at the row position, and builds a new ChapterListAdapter in the matching mode
 * for the nested list. Clicking the count text sends the listener that subject's data: a one-entry
 * map in wiki mode, or the chapter list otherwise.
 */
package com.mitetec.ngcommon.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.next.globalutils.ApplicationCommon;
import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubjectWiseChaptersAdapter extends RecyclerView.Adapter<SubjectWiseChaptersAdapter.ViewHolder> {
    /**
     * Defaults to true, so the first constructor gives wiki mode without setting it.
     */
    private boolean isWiki = true;
    private Map<String, List<BookV2Response>> subjectWiseChapterList;
    private Map<String, List<ChapterResponse>> subjectWiseChapterListAssessments;
    private RecyclerViewClickListener recyclerViewClickListener;

    public SubjectWiseChaptersAdapter(Map<String, List<BookV2Response>> subjectWiseChapterList, RecyclerViewClickListener recyclerViewClickListener) {
        this.subjectWiseChapterList = subjectWiseChapterList;
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    public SubjectWiseChaptersAdapter(Map<String, List<ChapterResponse>> subjectWiseChapterListAssessments, RecyclerViewClickListener recyclerViewClickListener, boolean isWiki) {
        this.subjectWiseChapterListAssessments = subjectWiseChapterListAssessments;
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.isWiki = isWiki;
    }

    @NonNull
    @Override
    public SubjectWiseChaptersAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_subject_wise_chapters, parent, false);
        return new SubjectWiseChaptersAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectWiseChaptersAdapter.ViewHolder holder, final int position) {
        if (isWiki) {
            // Keys and values come from views of the same map in one bind, so the same index in
            // both lists names one subject and its books.
            final ArrayList subjects = new ArrayList(subjectWiseChapterList.keySet());
            final ArrayList bookwisechapters = new ArrayList(subjectWiseChapterList.values());
            holder.subjectName.setText((CharSequence) subjects.get(position));
            // Chapters are summed over non-null books, matching the rows the nested adapter
            // produces; books of 3 and 2 chapters give a count of 5.
            int count = 0;
            for (int i = 0; i < ((List<BookV2Response>) bookwisechapters.get(position)).size(); i++) {
                if (((List<BookV2Response>) bookwisechapters.get(position)).get(i) != null) {
                    count = count + ((List<BookV2Response>) bookwisechapters.get(position)).get(i).getSyllabusNodeV2Responses().size();
                }
            }
            // Only counts above one take the plural, so both 0 and 1 show "Chapter".
            if (count > 1) {
                holder.chapterCount.setText(count + " Chapters");
            } else {
                holder.chapterCount.setText(count + " Chapter");
            }

            holder.chapterCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map map = new HashMap();
                    map.put(subjects.get(position), bookwisechapters.get(position));
                    recyclerViewClickListener.onItemClick(map);
                }
            });
            // count is passed as the nested row count, so it must stay in step with how
            // ChapterListAdapter walks the books.
            holder.chaptersList.setAdapter(new ChapterListAdapter(recyclerViewClickListener, (List<BookV2Response>) bookwisechapters.get(position), count, R.layout.adapter_chapter_item, (String) subjects.get(position)));
        } else {
            final ArrayList subjectTitle = new ArrayList(subjectWiseChapterListAssessments.keySet());
            final ArrayList chapters = new ArrayList(subjectWiseChapterListAssessments.values());
            holder.subjectName.setText((CharSequence) subjectTitle.get(position));
            int size = ((List<ChapterResponse>) chapters.get(position)).size();
            // Assessment rows always use the plural form, whatever the size.
            holder.chapterCount.setText(size + " Chapters");
            holder.chapterCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewClickListener.onItemClick(((List<ChapterResponse>) chapters.get(position)));
                }
            });
            holder.chaptersList.setAdapter(new ChapterListAdapter(recyclerViewClickListener, (List<ChapterResponse>) chapters.get(position), R.layout.adapter_chapter_item, ((String) subjectTitle.get(position))));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while the map for the current mode is null, so an adapter built with a null
        // map shows no rows.
        if (isWiki) {
            if (subjectWiseChapterList == null) {
                return 0;
            }
            return subjectWiseChapterList.size();
        } else {
            if (subjectWiseChapterListAssessments == null) {
                return 0;
            }
            return subjectWiseChapterListAssessments.size();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView subjectName, chapterCount;
        public RecyclerView chaptersList;


        public ViewHolder(View itemView) {
            super(itemView);
            subjectName = itemView.findViewById(R.id.subject_Name);
            chapterCount = itemView.findViewById(R.id.chapters_count);
            chaptersList = itemView.findViewById(R.id.chapters_list_recycler_view);
            // Each holder sets up its own horizontal layout manager once, since a RecyclerView
            // needs one to lay out the nested chapter rows. It uses the application context.
            LinearLayoutManager layoutManager = new LinearLayoutManager(ApplicationCommon.getContext(), RecyclerView.HORIZONTAL, false);
            chaptersList.setLayoutManager(layoutManager);
        }
    }
}
