/*
 * The subject object inside SubjectResponse: its numeric id and name.
 */
package com.mitetec.ngcommon.bo;

public class SubjectV2Response {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
