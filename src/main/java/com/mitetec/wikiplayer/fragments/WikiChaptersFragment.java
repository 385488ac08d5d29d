/*
 * Shows the chapters of one book under a toolbar titled with the subject name; the book is decoded
 * from JSON in the fragment's arguments. Tapping a chapter starts WikiResourceListActivity with
 * the chapter id and name, the subject and the book id. The arguments must hold "bookSelected";
 * without it book is null and building the adapter fails.
 */
package com.mitetec.wikiplayer.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.activities.WikiResourceListActivity;
import com.mitetec.wikiplayer.adapters.ItemListAdapter;
import com.next.globalutils.fragment.BaseFragment;

/**
 * The chapters of one subject's book (the "bookSelected" argument, as JSON); a tap opens the
 * chapter's wiki resources.
 */
public class WikiChaptersFragment extends BaseFragment implements RecyclerViewClickListener<Object> {
    /**
     * Both are kept after onCreateView because onItemClick passes the book's id and the subject
     * name on to the next screen.
     */
    private BookV2Response book;
    private String subjectName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wiki_chapters, container, false);
        book = new Gson().fromJson(getArguments().getString("bookSelected"), BookV2Response.class);
        subjectName = getArguments().getString(ModuleConstants.SELECTED_SUBJECT);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(subjectName);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // The back arrow acts like the system back key on _activity.
        toolbar.setNavigationIcon(R.drawable.arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _activity.onBackPressed();
            }
        });

        RecyclerView chapterList = view.findViewById(R.id.chapter_list);
        chapterList.setLayoutManager(new LinearLayoutManager(_activity));
        // The rows are the book's syllabus nodes, and their clicks come back to this fragment
        // through onItemClick.
        chapterList.setAdapter(new ItemListAdapter(book.getSyllabusNodeV2Responses(), this, R.color.darkGreen, "WIKI"));
        return view;
    }

    @Override
    public void onItemClick(Object item) {
        // Only ChapterResponse items open the resource list; a click on any other item type does
        // nothing.
        if (item instanceof ChapterResponse) {
            ChapterResponse chapterResponse = (ChapterResponse) item;
            Intent intent = new Intent(_activity, WikiResourceListActivity.class);
            // Ids travel as strings through String.valueOf, so a chapter id 42 arrives as "42".
            intent.putExtra(ModuleConstants.SELECTED_CHAPTER_ID, String.valueOf(chapterResponse.getId()));
            intent.putExtra("chapterName", chapterResponse.getName());
            intent.putExtra(ModuleConstants.SELECTED_SUBJECT, subjectName);
            intent.putExtra(ModuleConstants.SELECTED_BOOK_ID, String.valueOf(book.getId()));
            startActivity(intent);
        }
    }
}
