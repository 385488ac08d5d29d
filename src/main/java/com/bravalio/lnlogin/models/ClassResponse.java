package com.bravalio.lnlogin.models;

/**
 * A study class of a board offered at registration.
 */
public class ClassResponse {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
