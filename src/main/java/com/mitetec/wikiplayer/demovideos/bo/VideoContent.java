/*
 * Gson model for one video item, read as an id and a title.
 */
package com.mitetec.wikiplayer.demovideos.bo;

public class VideoContent {
    private String id = null;
    private String title = null;

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

}
