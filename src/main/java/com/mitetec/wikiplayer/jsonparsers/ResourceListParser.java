package com.mitetec.wikiplayer.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.wikiplayer.bo.Resource;

import java.util.Arrays;
import java.util.List;

/**
 * Parses the JSON array of a chapter's resources; the raw string is kept as well.
 */
public class ResourceListParser {

    private List<Resource> response;
    private String data;

    public void parseResponse(String resp) {
        if (resp != null && !resp.isEmpty()) {
            data = resp;
            try {
                response = Arrays.asList(new Gson().fromJson(resp, Resource[].class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getResponseInString() {
        return data;
    }

    public List<Resource> getResponse() {
        return response;
    }
}
