/*
 * Plain holder of a user's profile: names, image URL, and study class and section ids and names.
 */
package com.next.globalutils.model.bo;

public class ProfileDetails {
    public String imageUrl;
    public String lastName;
    public String firstName;
    public String middleName;
    public String sectionName;
    public long studyClassId;
    public long userProfileId;
    public String studyClassName;
    public long sectionId;
    public long id;

}
