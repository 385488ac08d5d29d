/*
 * Gson model for one class entry: the JSON key "class" maps to classNumber, and videos holds that
 * class's subjects.
 */
package com.mitetec.wikiplayer.demovideos.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoClass {

    @SerializedName("class")
    private String classNumber = null;

    private List<VideoSubject> videos = null;

    public String getClassNumber() {
        return classNumber;
    }

    public List<VideoSubject> getVideos() {
        return videos;
    }

}
