package com.next.globalutils.model.DTO;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * {@code <name languageIsoCode="HIN">...</name>}: a node's name in one language.
 */
@Root(name = "name", strict = false)
public class SyllabusNodeName {

    @Attribute(required = false)
    public String languageIsoCode;

    @Text(required = false)
    public String nodeName;
}
