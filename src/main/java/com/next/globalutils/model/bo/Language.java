package com.next.globalutils.model.bo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A medium a board offers: id is the ISO code assets carry (for example "ENG"), seq its order.
 */
@Root(name = "language", strict = false)
public class Language {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public String seq;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }
}
