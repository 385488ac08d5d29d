/*
 * Plays one YouTube video in a full-screen window. onCreate reads the id from the "VideoID" extra
 * and initialises the YouTubePlayerView; on success it loads the video and tracks the player's
 * full-screen state through a listener, and onBackPressed uses that state to leave full screen
 * before leaving the activity. An initialisation failure shows a toast and keeps the activity
 * open, while an exception thrown by initialize shows a toast and finishes it.
 */
package com.mitetec.wikiplayer.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.next.globalutils.utils.ToastUtils;
import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;

public class YouTubeVideoPlayer extends YouTubeBaseActivity {
    private static final String YOUTUBE_DEVELOPER_KEY = "YOUR_YOUTUBE_API_KEY";
    YouTubePlayer mYoutubePlayer;
    /**
     * Becomes true only through the full-screen listener, which is set after mYoutubePlayer is
     * assigned, so the player is present whenever this is true.
     */
    boolean mIsFullscreen;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Enables viewing videos in fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.youtube_player);
        //locks the view to portrait unless landscape is configured
        if (!WikiPlayerConstant.YOUTUBE_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // A missing extra leaves id null, and that null is passed on to loadVideo.
        String id = getIntent().getStringExtra("VideoID");
        mIsFullscreen = false;
        YouTubePlayerView youTubePlayerView = findViewById(R.id.videoPlayer);
        try {
            youTubePlayerView.initialize(YOUTUBE_DEVELOPER_KEY, new YouTubePlayer.OnInitializedListener() {
                @Override
                public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
                    player.loadVideo(id);
                    mYoutubePlayer = player;
                    player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullscreen) {
                            mIsFullscreen = isFullscreen;
                        }
                    });
                    //set to false to disable fullscreen feature in the video player
                    player.setShowFullscreenButton(false);
                }

                @Override
                public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                    ToastUtils.showToast(YouTubeVideoPlayer.this, "Initialization failed. Please try again.");
                }
            });
        } catch (Exception e) {
            System.out.println("EXCEPTION " + e);
            ToastUtils.showToast(this, "Something went wrong, please try again");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen; only a second Back, made while not in full screen, closes
        // the activity.
        if (mIsFullscreen) mYoutubePlayer.setFullscreen(false);
        else super.onBackPressed();
    }
}
