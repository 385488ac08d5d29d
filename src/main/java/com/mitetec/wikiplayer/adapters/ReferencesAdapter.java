/*
 * Shows the References tab as a list whose row count comes from links. Each row's text is the
 * description at the same position, and tapping that text starts a view intent for the matching
 * link.
 */
package com.mitetec.wikiplayer.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.wikiplayer.R;

import java.util.List;

/**
 * The References tab: one row per link, showing its description; a tap opens the link.
 */
public class ReferencesAdapter extends RecyclerView.Adapter<ReferencesAdapter.ViewHolder> {
    /**
     * Matched to links by position, so it must hold at least as many entries as links.
     */
    private final List<String> linkDescription;
    private final List<String> links;

    public ReferencesAdapter(List<String> linkDescription, List<String> links) {
        this.linkDescription = linkDescription;
        this.links = links;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reference_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.description.setText(linkDescription.get(position));
        // Captured for each bind, so a reused holder opens the link of the position it was last
        // bound to.
        final String link = links.get(position);
        holder.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whichever app handles ACTION_VIEW for the parsed link opens it.
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    @Override
    public int getItemCount() {
        return links.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView description;

        public ViewHolder(View itemView) {
            super(itemView);
            description = itemView.findViewById(R.id.reference_text);
        }
    }
}
