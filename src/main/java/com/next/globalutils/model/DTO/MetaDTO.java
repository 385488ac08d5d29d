/*
 * Simple XML reads the key attribute and the element's text into the two fields; both are
 * optional, so a bare meta element leaves both null.
 */
package com.next.globalutils.model.DTO;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * {@code <meta key="category"><![CDATA[...]]></meta>} inside a file's metainfo.
 */
@Root(name = "meta", strict = false)
public class MetaDTO {

    @Attribute(required = false)
    public String key;

    @Text(required = false)
    public String text;

    public MetaDTO() {
    }

    public MetaDTO(String key, String text) {
        this.key = key;
        this.text = text;
    }
}
