package com.next.globalutils.model.DTO;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * The syllabus document: {@code <syllabus id name type ...><node type="Chapter" .../>...</syllabus>}.
 * Strict, so an element or attribute not mapped here fails the read.
 */
@Root(name = "syllabus")
public class SyllabusDTO {

    @Attribute(required = false)
    public long id;

    @Attribute(required = false)
    public String name;

    /**
     * "tlm" or "slm"; Syllabus reads a missing type as TLM.
     */
    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public boolean isNCERT;

    @Attribute(required = false)
    public boolean isCustom;

    @Attribute(required = false)
    public long studyClassId;

    @Attribute(required = false)
    public long subjectId;

    @ElementList(entry = "node", inline = true, required = false)
    public List<SyllabusNodeDTO> chapters;

    public List<SyllabusNodeDTO> getChapters() {
        return chapters;
    }
}
