package com.mitetec.ngcommon.bo;

/**
 * A board of the nextsyllabusv2 board list.
 */
public class BoardAttribute {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
