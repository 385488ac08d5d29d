/*
 * Unlike the real loader, this stub fetches no thumbnail and never reports errors; it posts
 * onThumbnailLoaded once a video and a listener are both set.
 */
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailLoader (not served). It loads no
 * picture: it reports the video's thumbnail as loaded once a video and a listener are set.
 */
public class YouTubeThumbnailLoader {

    private final YouTubeThumbnailView mView;
    private String mVideoId;
    private OnThumbnailLoadedListener mListener;
    private boolean mReleased;

    YouTubeThumbnailLoader(YouTubeThumbnailView view) {
        mView = view;
    }

    public void setVideo(String videoId) {
        mVideoId = videoId;
        reportLoaded();
    }

    public void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener) {
        mListener = listener;
        reportLoaded();
    }

    public void release() {
        mReleased = true;
    }

    private void reportLoaded() {
        if (mVideoId == null || mListener == null)
            return;
        final String videoId = mVideoId;
        final OnThumbnailLoadedListener listener = mListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!mReleased)
                    listener.onThumbnailLoaded(mView, videoId);
            }
        });
    }

    public interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason reason);
    }

    public enum ErrorReason {
        NETWORK_ERROR,
        UNKNOWN
    }
}
