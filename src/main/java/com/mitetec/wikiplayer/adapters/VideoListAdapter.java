/*
 * Shows a list of YouTube videos, one row per video id, with a thumbnail, title and duration.
 * Binding a row starts a RetrieveYoutubeData request that reports back through retrievalSuccess
 * with the same holder, which fills in the text or hides the row. Positions whose details come
 * back null are tracked, and when every id has failed, the row that got the last result shows its
 * error text. mPackageName and mShaOne are read at bind time, so they need to be set before rows
 * are bound. Tapping a row opens YouTubeVideoPlayer for that id.
 */
package com.mitetec.wikiplayer.adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.utils.ToastUtils;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.activities.YouTubeVideoPlayer;
import com.mitetec.wikiplayer.bo.VideoDetails;
import com.mitetec.wikiplayer.common.ResponseListener;
import com.mitetec.wikiplayer.service.RetrieveYoutubeData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> implements ResponseListener {

    /**
     * Video ids in display order; a row's position indexes this list for the request, the
     * thumbnail and the tap.
     */
    private List<String> mVideoIdList;
    public String mPackageName;
    public String mShaOne;
    /**
     * Positions whose latest details came back null, each counted once however often its row is
     * bound. failedCount is their number; once it equals the list size, the error text is shown.
     */
    private final Set<Integer> failedPositions = new HashSet<>();
    /**
     * Mirrors failedPositions.size() after each result and starts at zero.
     */
    public int failedCount;
    public VideoListAdapter(List<String> videoId) {
        mVideoIdList = videoId;
        failedCount = 0;
    }
    @Override
    public VideoListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_list, parent, false);
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Stored on the holder so onViewRecycled can cancel it; the holder itself is passed along
        // so the result lands on this row.
        holder.request = new RetrieveYoutubeData(mVideoIdList.get(position), mPackageName, mShaOne, this, holder);
        holder.request.execute();
        try {
            // The loader is set to the same id and released once the image loads or fails. If
            // initialize throws, a toast is shown and the rest of the binding still runs.
            holder.thumbnailView.initialize("YOUR_YOUTUBE_API_KEY",
                    new YouTubeThumbnailView.OnInitializedListener() {
                        @Override
                        public void onInitializationSuccess(YouTubeThumbnailView thumbnailView,
                                                            final YouTubeThumbnailLoader youTubeThumbnailLoader) {
                            youTubeThumbnailLoader.setVideo(mVideoIdList.get(position));
                            youTubeThumbnailLoader.setOnThumbnailLoadedListener(new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
                                @Override
                                public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String uri) {
                                    youTubeThumbnailLoader.release();
                                }

                                @Override
                                public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason error) {
                                    youTubeThumbnailLoader.release();
                                }
                            });
                        }

                        @Override
                        public void onInitializationFailure(
                                YouTubeThumbnailView thumbnailView, YouTubeInitializationResult err) {
                        }
                    });
        }catch (Exception e){
            ToastUtils.showToast(ApplicationCommon.getContext(), "Something went wrong, please try again");
        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id as the VideoID extra, with FLAG_ACTIVITY_NEW_TASK added to the
                // intent.
                view.getContext().startActivity(new Intent(view.getContext(), YouTubeVideoPlayer.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("VideoID",mVideoIdList.get(position)));
            }
        });
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        // A recycled row's pending request is cancelled, so its late result never lands on the
        // video the row is bound to next.
        if (holder.request != null)
            holder.request.cancel(false);
    }

    @Override
    public int getItemCount() {
        // One row per id, including rows later hidden after a null result.
        return mVideoIdList.size();
    }


    @Override
    public void retrievalSuccess(VideoDetails videoDetails, VideoListAdapter.ViewHolder holder) {
        // Null details hide the row and count its position in failedCount.
        if(videoDetails==null) {
            // Keyed by the holder's current adapter position, so a second null result for the same
            // position leaves the count unchanged.
            failedPositions.add(holder.getAdapterPosition());
            holder.layout.setVisibility(View.GONE);
        }else {
            // A success clears any earlier failure at this position: failures at positions 0 and 2
            // followed by a success at 2 leave failedCount at 1.
            failedPositions.remove(holder.getAdapterPosition());
            holder.layout.setVisibility(View.VISIBLE);
            holder.title.setText(videoDetails.getTitle());
            holder.duration.setText(videoDetails.getDuration());
        }
        failedCount = failedPositions.size();
        // For example, three ids that all return null give failedCount == 3. The error then shows
        // on the holder that received the last result.
        if(failedCount==mVideoIdList.size()){
            holder.error.setVisibility(View.VISIBLE);
            System.out.print("no details");
        }
    }

    /**
     * Holds one row's views; the error text starts hidden and is shown only by retrievalSuccess
     * once every id has failed.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public YouTubeThumbnailView thumbnailView;
        public TextView title;
        public LinearLayout layout;
        public TextView duration;
        public TextView error;
        /** The details request of the video this row is bound to. */
        RetrieveYoutubeData request;
        public ViewHolder(View view) {
            super(view);
            thumbnailView = view.findViewById(R.id.youtubeTumbnailView);
            title = view.findViewById(R.id.title);
            layout = view.findViewById(R.id.layout);
            duration = view.findViewById(R.id.duration);
            error = view.findViewById(R.id.error);
            error.setVisibility(View.GONE);
        }
    }
}
