/*
 * Gson model for one subject inside a class, with its name and its list of video items.
 */
package com.mitetec.wikiplayer.demovideos.bo;

import java.util.List;

public class VideoSubject {
    private String name = null;
    private List<VideoContent> content = null;

    public String getName() {
        return name;
    }

    public List<VideoContent> getContent() {
        return content;
    }

}
