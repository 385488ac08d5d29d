package com.next.globalutils.model.DTO;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * {@code <attachment id name fileType/>} inside a file's attachments.
 */
@Root(name = "attachment", strict = false)
public class AttachmentDTO {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public String fileType;
}
