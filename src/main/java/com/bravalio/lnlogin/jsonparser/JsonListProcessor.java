package com.bravalio.lnlogin.jsonparser;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

import mitetec.networklibrary.interfaces.DataProcessListener;

/**
 * Reads a JSON array into a list; a body that is not one fails the request.
 */
public abstract class JsonListProcessor<T> implements DataProcessListener {

    private final Type mListType;
    private String mData;
    private List<T> mResponse;

    protected JsonListProcessor(Type listType) {
        mListType = listType;
    }

    @Override
    public void parseResponse(String response) {
        mData = response;
        mResponse = new Gson().fromJson(response, mListType);
    }

    public List<T> getResponse() {
        return mResponse;
    }

    @Override
    public String getResponseInString() {
        return mData;
    }
}
