package com.next.globalutils.model.bo;

import com.next.globalutils.model.DTO.AttachmentDTO;
import com.next.globalutils.model.DTO.MetaDTO;
import com.next.globalutils.model.DTO.QuestionDTO;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * One {@code <file>} of a content section, in the shape Resource.getResourceXML writes it:
 * attributes for the file's details, then question, metainfo/meta and slide elements.
 */
@Root(name = "file", strict = false)
public class Content {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public String signature;

    @Attribute(required = false)
    public String fileType;

    @Attribute(required = false)
    public String keyId;

    @Attribute(required = false)
    public String uuid;

    @Attribute(required = false)
    public String languageIsoCode;

    @Attribute(required = false)
    public long totalBytes;

    @Attribute(required = false)
    public String label;

    @Attribute(required = false)
    public boolean isScriptBased;

    @Attribute(required = false)
    public String isCopyOf;

    @Attribute(required = false)
    public String sectionName;

    @Attribute(required = false)
    public String questionCount;

    @Attribute(required = false)
    public String copyrightYear;

    @Attribute(required = false)
    public String oldId;

    @ElementList(entry = "question", inline = true, required = false)
    public List<QuestionDTO> question;

    @ElementList(name = "metainfo", entry = "meta", required = false)
    public List<MetaDTO> metainfo;

    @ElementList(name = "attachments", entry = "attachment", required = false)
    public List<AttachmentDTO> attachments;

    @ElementList(entry = "slide", inline = true, required = false)
    public List<Slide> slide;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSignature() {
        return signature;
    }

    public String getFileType() {
        return fileType;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLanguageIsoCode() {
        return languageIsoCode;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public String getLabel() {
        return label;
    }

    public boolean isScriptBased() {
        return isScriptBased;
    }

    public String getIsCopyOf() {
        return isCopyOf;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public String getCopyrightYear() {
        return copyrightYear;
    }

    public List<QuestionDTO> getQuestion() {
        return question;
    }

    public List<MetaDTO> getMetainfo() {
        return metainfo;
    }

    public List<AttachmentDTO> getAttachments() {
        return attachments;
    }

    /**
     * The text of the first "sectionName" meta entry (key compared ignoring case), or null.
     */
    public String getSectionNamefromMeta() {
        if (metainfo == null)
            return null;
        for (MetaDTO meta : metainfo) {
            if (meta != null && meta.key != null && meta.key.equalsIgnoreCase("sectionName"))
                return meta.text;
        }
        return null;
    }
}
