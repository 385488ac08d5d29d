/*
 * BookV2Response's release_tree_syllabus object: its subject id and name and whether it is custom,
 * mapped from snake_case keys by @SerializedName.
 */
package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

public class ReleaseTreeSyllabus {
    @SerializedName("subject_id")
    private String subjectId;
    @SerializedName("subject_name")
    private String subjectName;
    @SerializedName("is_custom")
    private boolean custom;

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isCustom() {
        return custom;
    }
}
