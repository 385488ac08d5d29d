package com.next.globalutils.model.DTO;

import com.next.globalutils.model.bo.ContentSection;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A chapter (its nodes are lessons) or a lesson (its content sections become resources). The
 * flags isClass, isHome and isLab are "1" when set.
 */
@Root(name = "node", strict = false)
public class SyllabusNodeDTO {

    @Attribute(required = false)
    public long id;

    @Attribute(name = "label", required = false)
    public String name;

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public boolean isVisibleInClient;

    @Attribute(required = false)
    public String isClass;

    @Attribute(required = false)
    public String isHome;

    @Attribute(required = false)
    public String isLab;

    /**
     * The node's name in other languages.
     */
    @ElementList(name = "names", entry = "name", required = false)
    public List<SyllabusNodeName> syllabusNodeNames;

    @ElementList(entry = "node", inline = true, required = false)
    public List<SyllabusNodeDTO> children;

    @ElementList(entry = "content", inline = true, required = false)
    public List<ContentSection> contents;
}
