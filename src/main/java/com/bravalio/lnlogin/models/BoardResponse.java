/*
 * Gson fills both fields from the boards JSON; masterBoardId is what fetchClasses takes.
 */
package com.bravalio.lnlogin.models;

/**
 * A board offered at registration.
 */
public class BoardResponse {
    private String masterBoardId;
    private String name;

    public String getMasterBoardId() {
        return masterBoardId;
    }

    public String getName() {
        return name;
    }
}
