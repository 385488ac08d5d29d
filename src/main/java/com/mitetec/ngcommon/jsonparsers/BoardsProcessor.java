/*
 * Boards arrive as a Gson array wrapped by Arrays.asList, so the returned list is fixed in size.
 */
package com.mitetec.ngcommon.jsonparsers;

import com.google.gson.Gson;
import com.mitetec.ngcommon.bo.BoardAttribute;

import java.util.Arrays;
import java.util.List;

/**
 * Parses the JSON array of boards; the raw string is kept as well.
 */
public class BoardsProcessor {

    private List<BoardAttribute> response;
    private String data;

    public void parseResponse(String resp) {
        // Null or empty input changes nothing; both fields stay null on a fresh instance.
        if (resp != null && !resp.isEmpty()) {
            data = resp;
            try {
                response = Arrays.asList(new Gson().fromJson(resp, BoardAttribute[].class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getResponseInString() {
        return data;
    }

    public List<BoardAttribute> getResponse() {
        return response;
    }
}
