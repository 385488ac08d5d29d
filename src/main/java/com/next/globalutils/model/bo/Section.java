package com.next.globalutils.model.bo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A section of a class, read from {@code <section id="..."/>}.
 */
@Root(name = "section", strict = false)
public class Section {

    @Attribute(name = "id", required = false)
    public long sectionId;

    public long getSectionId() {
        return sectionId;
    }
}
