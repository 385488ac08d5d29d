/*
 * Gson maps the snake_case JSON keys onto these fields through @SerializedName; books arrive in
 * SubjectResponse's books array.
 */
package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A book: its publisher, the syllabus release it belongs to, and its chapters.
 */
public class BookV2Response {
    /**
     * Numeric id, 0 when the key is absent.
     */
    private long id;
    @SerializedName("publisher_id")
    private String publisherId;
    @SerializedName("release_tree_syllabus")
    private ReleaseTreeSyllabus releaseTreeSyllabus;
    /**
     * The JSON chapters array, read as ChapterResponse syllabus nodes.
     */
    @SerializedName("chapters")
    private List<ChapterResponse> syllabusNodeV2Responses;

    public long getId() {
        return id;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public ReleaseTreeSyllabus getReleaseTreeSyllabus() {
        return releaseTreeSyllabus;
    }

    public List<ChapterResponse> getSyllabusNodeV2Responses() {
        return syllabusNodeV2Responses;
    }
}
