/*
 * Gson maps class_number onto classNumber; id, name and classNumber keep 0 or null when their keys
 * are absent.
 */
package com.mitetec.ngcommon.bo;

import com.google.gson.annotations.SerializedName;

/**
 * A class of the nextsyllabusv2 study_class list.
 */
public class ClassAttribute {
    private long id;
    private String name;
    @SerializedName("class_number")
    private int classNumber;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getClassNumber() {
        return classNumber;
    }
}
