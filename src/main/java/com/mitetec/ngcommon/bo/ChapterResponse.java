/*
 * Gson fills whichever fields the JSON has and leaves the rest null, or 0 for count.
 * @SerializedName maps the snake_case keys, while id, name, count and url match by field name.
 */
package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter: as a book's syllabus node (name, resource count, thumbnail) or as an entry of the
 * practice-test chapter counts (chapter_name, subject_id, count).
 */
public class ChapterResponse {
    private String id;
    private String name;
    @SerializedName("chapter_name")
    private String chapterName;
    private int count;
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("book_id")
    private String bookId;
    @SerializedName("thumbnail_url")
    private String thumbnailUrl;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * chapter_name belongs to the practice-test form, while name belongs to the syllabus-node
     * form.
     */
    public String getChapterName() {
        return chapterName;
    }

    public int getCount() {
        return count;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    /**
     * Subject name and book id are the only fields that can be set after parsing.
     */
    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setbookId(String bookId) {
        this.bookId = bookId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUrl() {
        return url;
    }
}
