package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An entry of the nextsyllabusv2 subjects list: the subject with its books.
 */
public class SubjectListResponse {
    @SerializedName("subjects")
    private List<SubjectResponse> subjectResponse;

    public List<SubjectResponse> getSubjectResponse() {
        return subjectResponse;
    }
}
