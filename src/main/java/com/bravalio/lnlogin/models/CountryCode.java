package com.bravalio.lnlogin.models;

/**
 * A country of the country code list: its ISO id (e.g. "IN"), name and calling code (e.g. "+91").
 */
public class CountryCode {
    private final String id;
    private final String name;
    private final String callingCode;

    public CountryCode(String id, String name, String callingCode) {
        this.id = id;
        this.name = name;
        this.callingCode = callingCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCallingCode() {
        return callingCode;
    }
}
