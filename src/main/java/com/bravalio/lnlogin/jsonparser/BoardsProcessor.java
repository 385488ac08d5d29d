/*
 * Binds JsonListProcessor to List<BoardResponse>; the anonymous TypeToken keeps that element type,
 * which erasure would lose.
 */
package com.bravalio.lnlogin.jsonparser;

import com.bravalio.lnlogin.models.BoardResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class BoardsProcessor extends JsonListProcessor<BoardResponse> {

    public BoardsProcessor() {
        super(new TypeToken<List<BoardResponse>>() {
        }.getType());
    }
}
