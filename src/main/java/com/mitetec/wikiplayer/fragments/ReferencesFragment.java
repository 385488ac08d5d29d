/*
 * Lists a wiki section's reference links in a RecyclerView, or shows an error message when the
 * section has none. loadLinks splits each WikiLink into two parallel lists, one of descriptions
 * and one of links, and both go to ReferencesAdapter together.
 */
package com.mitetec.wikiplayer.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.adapters.ReferencesAdapter;
import com.mitetec.wikiplayer.bo.WikiLink;
import com.mitetec.wikiplayer.bo.WikiSection;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the references fragment.
 */

public class ReferencesFragment extends Fragment {
    private RecyclerView referencesRecyclerView;
    private TextView errorTxtView;
    private ReferencesAdapter referencesAdapter;
    /**
     * Parallel to links: index i of each list comes from the same WikiLink.
     */
    private List<String> linkDescription;
    private List<String> links;
    private WikiSection wikiSection;

    public ReferencesFragment(WikiSection wikiSection) {
        this.wikiSection = wikiSection;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.references_fragment, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        this.referencesRecyclerView = view.findViewById(R.id.reference_list);
        this.errorTxtView = view.findViewById(R.id.error);
        loadLinks();

        // loadLinks recreates both lists on every call, so the lists given to the adapter hold
        // each link once even though the method runs twice here.
        if(loadLinks()) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            referencesRecyclerView.setLayoutManager(linearLayoutManager);
            referencesAdapter = new ReferencesAdapter(linkDescription, links);
            referencesRecyclerView.setAdapter(referencesAdapter);
        } else {
            errorTxtView.setText("Something went wrong, please reload");
            errorTxtView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false for a null or empty link list and leaves both lists empty. Otherwise it fills
     * them in the section's order and returns true; for example, two links give two descriptions
     * and two URLs at indexes 0 and 1.
     */
    private boolean loadLinks() {
        linkDescription = new ArrayList<>();
        links = new ArrayList<>();
        if(wikiSection.wikiLinks == null || wikiSection.wikiLinks.isEmpty()) {
            return false;
        }

        for(WikiLink wikiLink : wikiSection.wikiLinks) {
            linkDescription.add(wikiLink.description);
            links.add(wikiLink.link);
        }

        return true;
    }
}
