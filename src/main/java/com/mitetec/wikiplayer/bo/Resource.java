package com.mitetec.wikiplayer.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A wiki resource of a chapter, as listed by syllabusNodeResource.
 */
public class Resource {
    @SerializedName("resource_id")
    private long resourceId;
    @SerializedName("resource_name")
    private String resourceName;

    public long getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }
}
