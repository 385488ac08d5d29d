/*
 * Holds the fields that Simple XML binds from a userProfile element, all as plain strings with no
 * conversion. Because strict is false, unknown child elements are skipped. Because each field has
 * required=false, an absent element leaves its field null, so any getter may return null. There
 * are no setters; values arrive only through deserialization.
 */
package com.sytaria.common.bo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The user's profile as the LN host keeps it (the userProfile element of nbProfile.app).
 */
@Root(name = "userProfile", strict = false)
public class UserProfile {

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String lastName;

    @Element(required = false)
    private String mobile;

    @Element(required = false)
    private String emailId;

    /**
     * Kept as the raw element text; nothing here parses it as a date, so its format is whatever
     * the document holds.
     */
    @Element(required = false)
    private String dateOfBirth;

    @Element(required = false)
    private String gender;

    @Element(required = false)
    private String boardName;

    @Element(required = false)
    private String studyClassName;

    @Element(required = false)
    private String avatarURL;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getBoardName() {
        return boardName;
    }

    public String getStudyClassName() {
        return studyClassName;
    }

    public String getAvatarURL() {
        return avatarURL;
    }
}
