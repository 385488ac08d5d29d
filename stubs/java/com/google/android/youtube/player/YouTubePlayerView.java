package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the YouTube Android Player API's YouTubePlayerView (not served). Initialising
 * always succeeds (answered on the main thread); the player plays nothing, it records the video
 * it was asked to load and shows its id.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final TextView mVideoText;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoText = new TextView(context);
        mVideoText.setTextColor(0xFFFFFFFF);
        addView(mVideoText);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private String mVideoId;
        private OnFullscreenListener mFullscreenListener;

        @Override
        public void loadVideo(String videoId) {
            mVideoId = videoId;
            mVideoText.setText("Playing video " + mVideoId);
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            mFullscreenListener = listener;
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (mFullscreenListener != null)
                mFullscreenListener.onFullscreen(fullscreen);
        }
    }
}
