package com.mitetec.wikiplayer.constants;

/**
 * Settings of the wiki player screens.
 */
public class WikiPlayerConstant {

    public static final String SUBJECT_LIST_TITLE = "Subjects";

    /**
     * false locks the YouTube player to portrait.
     */
    public static final boolean YOUTUBE_ORIENTATION_LANDSCAPE = false;

    /**
     * Host of the YouTube Data API that RetrieveYoutubeData asks for video details; runs point it
     * at their own server.
     */
    public static String YOUTUBE_DATA_API_HOST = "https://www.googleapis.com";
}
