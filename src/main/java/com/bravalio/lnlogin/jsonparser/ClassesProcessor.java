/*
 * Binds JsonListProcessor to List<ClassResponse>, with the element type captured by an anonymous
 * TypeToken.
 */
package com.bravalio.lnlogin.jsonparser;

import com.bravalio.lnlogin.models.ClassResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ClassesProcessor extends JsonListProcessor<ClassResponse> {

    public ClassesProcessor() {
        super(new TypeToken<List<ClassResponse>>() {
        }.getType());
    }
}
