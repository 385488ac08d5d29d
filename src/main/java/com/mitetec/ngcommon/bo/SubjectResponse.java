/*
 * One element of SubjectListResponse's subjects: the JSON subject object and its books array,
 * renamed onto these fields by @SerializedName.
 */
package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubjectResponse {
    @SerializedName("subject")
    private SubjectV2Response subjectV2Response;
    @SerializedName("books")
    private List<BookV2Response> bookV2Response;

    public SubjectV2Response getSubjectV2Response() {
        return subjectV2Response;
    }

    public List<BookV2Response> getBookV2Response() {
        return bookV2Response;
    }
}
