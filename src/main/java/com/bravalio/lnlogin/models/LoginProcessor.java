package com.bravalio.lnlogin.models;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import mitetec.networklibrary.interfaces.DataProcessListener;

/**
 * Reads the LN host's login answer; keeps the raw JSON, which the splash stores for auto-login.
 */
public class LoginProcessor implements DataProcessListener {

    private String mData;
    private LoginResponse mResponse;

    @Override
    public void parseResponse(String response) {
        mData = response;
        try {
            mResponse = new Gson().fromJson(response, LoginResponse.class);
        } catch (JsonSyntaxException e) {
            mResponse = null;
        }
    }

    public LoginResponse getResponse() {
        return mResponse;
    }

    @Override
    public String getResponseInString() {
        return mData;
    }
}
