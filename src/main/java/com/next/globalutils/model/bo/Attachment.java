package com.next.globalutils.model.bo;

import com.next.globalutils.model.DTO.AttachmentDTO;

public class Attachment {

    public String id;
    public String name;
    public String fileType;

    public Attachment(AttachmentDTO attachmentDTO) {
        this.id = attachmentDTO.id;
        this.name = attachmentDTO.name;
        this.fileType = attachmentDTO.fileType;
    }
}
