/*
 * Groups, as public fields with no behaviour, the identifiers of a user's context (branch, class,
 * section, session, subject, chapter) and of one resource. A nested AdditionalInfo holds optional
 * extras such as a URL, license, manifest and section XML. The Boolean fields are boxed, so they
 * can be null.
 */
package com.next.globalutils.model.bo;

public class ResourcePlayerContextParams {

    public String profileType;
    public String branchId;
    public String classId;
    public String sectionId;
    public String sessionId;
    public String subjectId;
    public String chapterId;
    public String userId;
    public String resourceUuid;
    public String type;
    public String subType;
    public String academicSessionId;
    public Boolean customChapter;
    public AdditionalInfo additionalInfo;
    public String productType;
    public static class AdditionalInfo {
        public String studentId;
        public String homeWorkResourceId;
        public String learningPlanResourceUuid;
        public String assessmentId;
        public String url;
        public String licenseUuid;
        public String license;
        public String manifest;
        public String resourceId;
        public Boolean master;
        public String contentSectionXml;
        public String name;

    }
}
