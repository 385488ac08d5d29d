/*
 * Lists chapters as rows of a name and thumbnail, in one of two modes chosen by the constructor.
 * In book mode the rows run through the chapters of a list of books one after another, the caller
 * passes in the row count, and each bound chapter is stamped with its book id and the subject name
 * before it can be clicked. In assessment mode the rows map one to one onto a chapter list, and
 * the count is that list's size, or 0 when the list is null. Thumbnails load through Glide with a
 * default image as placeholder and error image, and a row click hands the chapter to the listener.
 */
package com.mitetec.ngcommon.adapters;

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
import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;

import java.util.List;

class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ViewHolder> {
    private List<BookV2Response> bookChapterResponses;
    private List<ChapterResponse> chapterResponses;
    private RecyclerViewClickListener recyclerViewClickListener;

    private String subjectName;
    /**
     * count is the book-mode row count and must equal the chapters summed over the non-null books.
     * layout is the row layout resource inflated for every row.
     */
    private int count, layout;
    /**
     * Selects the mode. Each constructor sets it, and only the fields for that mode are filled.
     */
    private boolean isAssessment = false;

    public ChapterListAdapter(RecyclerViewClickListener recyclerViewClickListener, List<BookV2Response> bookChapterResponses, int count, int layout, String subjectName) {
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.bookChapterResponses = bookChapterResponses;
        this.count = count;
        this.layout = layout;
        this.subjectName = subjectName;
        this.isAssessment = false;
    }

    public ChapterListAdapter(RecyclerViewClickListener recyclerViewClickListener, List<ChapterResponse> chapterResponses, int layout, String subjectName) {
        this.recyclerViewClickListener = recyclerViewClickListener;
        this.layout = layout;
        this.subjectName = subjectName;
        this.chapterResponses = chapterResponses;
        this.isAssessment = true;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView imageView;
        public LinearLayout layout;


        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.chapterName);
            imageView = itemView.findViewById(R.id.image);
            layout = itemView.findViewById(R.id.layout);
        }
    }

    @NonNull
    @Override
    public ChapterListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (!isAssessment) {
            // Rows run across the chapters of all books in order; find the book holding this row
            int index = 0;
            for (BookV2Response bookV2Response : bookChapterResponses) {
                // A null book holds no rows, as in the count the outer adapter passes in
                if (bookV2Response == null) {
                    continue;
                }
                // Example: with books of 3 and 2 chapters and position 4, the first book covers
                // rows 0 to 2, so index becomes 3. The second book covers rows 3 to 4, which gives
                // chapterIndex 1 and a label of "5." plus that chapter's name.
                int bookChapterCount = bookV2Response.getSyllabusNodeV2Responses().size();
                if (position < index + bookChapterCount) {
                    int chapterIndex = position - index;
                    // The shown number is the row position plus one, so numbering continues across
                    // books instead of restarting for each book.
                    holder.name.setText(position + 1 + "." + bookV2Response.getSyllabusNodeV2Responses().get(chapterIndex).getName());
                    List<ChapterResponse> chapters = bookV2Response.getSyllabusNodeV2Responses();
                    // The book id and subject name are written onto the chapter object itself, so
                    // the item the click hands to the listener carries them.
                    chapters.get(chapterIndex).setbookId(String.valueOf(bookV2Response.getId()));
                    chapters.get(chapterIndex).setSubjectName(subjectName);
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            recyclerViewClickListener.onItemClick(chapters.get(chapterIndex));
                        }
                    });
                    if (chapters.get(chapterIndex) != null) {
                        if (chapters.get(chapterIndex).getThumbnailUrl() != null) {
                            Glide.with(ApplicationCommon.getContext())
                                    .load(chapters.get(chapterIndex).getThumbnailUrl())
                                    .apply(new RequestOptions().placeholder(R.drawable.default_thumbnail)
                                            .error(R.drawable.default_thumbnail)).into(holder.imageView);
                        } else {
                            // Clearing stops any earlier load for this recycled view from
                            // replacing the default image later.
                            Glide.with(ApplicationCommon.getContext()).clear(holder.imageView);
                            holder.imageView.setImageResource(R.drawable.default_thumbnail);
                        }
                    }
                    break;
                } else {
                    index = index + bookChapterCount;
                }
            }
        } else {
            // Assessment rows are numbered by position plus one and read the chapter name from
            // getChapterName, not getName.
            holder.name.setText(position + 1 + "." + chapterResponses.get(position).getChapterName());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerViewClickListener.onItemClick(chapterResponses.get(position));
                }
            });
            if (chapterResponses.get(position) != null) {
                // Here the image address comes from getUrl rather than the thumbnail address used
                // in book mode.
                if (chapterResponses.get(position).getUrl() != null) {
                    Glide.with(ApplicationCommon.getContext())
                            .load(chapterResponses.get(position).getUrl())
                            .apply(new RequestOptions().placeholder(R.drawable.default_thumbnail)
                                    .error(R.drawable.default_thumbnail))
                            .into(holder.imageView);
                } else {
                    Glide.with(ApplicationCommon.getContext()).clear(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.default_thumbnail);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        if (isAssessment) {
            if (chapterResponses == null)
                return 0;
            return chapterResponses.size();
        }
        return count;
    }
}
