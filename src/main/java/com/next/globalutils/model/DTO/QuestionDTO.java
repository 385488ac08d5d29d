package com.next.globalutils.model.DTO;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * {@code <question id="..."/>} inside a file.
 */
@Root(name = "question", strict = false)
public class QuestionDTO {

    @Attribute(required = false)
    public long id;
}
