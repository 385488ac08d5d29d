/*
 * Holds one content item as the app uses it, either built from a Content record and its syllabus
 * position or filled field by field through setters and Gson. The constructor copies scalar
 * fields, derives defaults, and turns the metainfo, question, attachment and slide lists into
 * model objects, giving each Segment a back-reference to this asset. The query methods then use
 * name, fileType and segments to classify the file and to pick segments by scene or title.
 * Segments stay null when the content had no slides, so the segment methods need an asset built
 * with slides or given segments later.
 */
package com.next.globalutils.model.bo;

import com.google.gson.annotations.SerializedName;
import com.next.globalutils.AppConstants;
import com.next.globalutils.model.DTO.AttachmentDTO;
import com.next.globalutils.model.DTO.MetaDTO;
import com.next.globalutils.model.DTO.QuestionDTO;
import com.next.globalutils.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Asset {
    public String reference;
    public String name;
    @SerializedName("signature")
    public String signature;
    public String fileType;
    public String label;
    /**
     * Kept as a string; the Content constructor stores "" when the content reports 0 bytes.
     */
    public String totalBytes;
    public String id;
    public String languageIsoCode;
    public boolean isScriptBased;
    public String keyId;
    public String uuid;
    public String license;
    public String licenseUuid;
    public String manifest;
    public String fileExt;
    public String sectionName;
    public List<Meta> metainfo;
    public List<Question> questions;
    /**
     * When set and the file type is not activity, the constructor replaces id with this value.
     */
    public String isCopyOf_id;
    /**
     * The "" default holds only for the no-argument constructor; the Content constructor
     * overwrites it with the content's value.
     */
    public String oldId = "";
    public String layout;
    public long contentPartnerId;
    public String parentUuid;
    public String assetUrl;
    public int exerQuesCount;
    public String statusForOnDemandDownload;

    public long size;
    public List<Attachment> attachments;
    public String questionCount;
    public String copyrightYear;

    public Asset(Content content, SyllabusNode sn) {
        id = content.getId();
        // After this constructor name and label are never null; a missing value becomes "".
        name = content.getName() != null ? content.getName() : "";
        signature = content.getSignature();
        fileType = content.getFileType();
        keyId = content.getKeyId();
        uuid = content.getUuid();
        // Fall back to the default medium of the syllabus two levels up
        SyllabusNode parentNode = sn != null ? (SyllabusNode) sn.parent : null;
        Syllabus parentSyllabus = parentNode != null ? (Syllabus) parentNode.parent : null;
        languageIsoCode = getLanguageIsoCode(content.getLanguageIsoCode(),
                parentSyllabus != null && parentSyllabus.subject != null ? parentSyllabus.subject.defaultMedium : null);
        totalBytes = content.getTotalBytes() == 0 ? "" : String.valueOf(content.getTotalBytes());
        label = content.getLabel() != null ? content.getLabel() : "";
        isScriptBased = content.isScriptBased();
        this.isCopyOf_id = content.getIsCopyOf();
        // Copies point id at the source item, except activity items, which keep their own id; an
        // empty isCopyOf is treated as absent.
        if (this.isCopyOf_id != null && !this.isCopyOf_id.equalsIgnoreCase("") && this.fileType != null && !this.fileType.equalsIgnoreCase("activity")) {
            id = this.isCopyOf_id;
        }

        // Assigned before createMetaInfo runs, so a section name from the content wins over one
        // found in metainfo.
        sectionName = content.getSectionName();
        metainfo = createMetaInfo(content.getMetainfo());
        questions = createQuestions(content.getQuestion());

        attachments = createAttachments(content.getAttachments());
        questionCount = content.getQuestionCount();
        copyrightYear = content.getCopyrightYear();
        oldId = content.oldId;
        // One Segment per slide, in slide order; with no slides the list stays null rather than
        // empty.
        if (content.slide != null) {
            if (this.segments == null)
                this.segments = new ArrayList<>();
            for (Slide s : content.slide) {
                Segment segment = createSegment(s);
                segments.add(segment);
            }
        }

    }

    private Segment createSegment(Slide slide) {
        Segment seg = new Segment(slide);
        // The back-reference lets each segment reach the asset it belongs to.
        seg.asset = this;
        return seg;
    }

    private List<Meta> createMetaInfo(List<MetaDTO> metainfo) {
        // Null or empty input gives null, not an empty list, and null entries are skipped;
        // attachments and questions follow the same rule.
        if (metainfo == null || metainfo.size() == 0)
            return null;
        List<Meta> metaList = new ArrayList<>();
        for (MetaDTO metaDTO : metainfo) {
            if (metaDTO != null) {
                Meta meta = new Meta(metaDTO);
                metaList.add(meta);
                // Only the first sectionName entry can fill the field, because later entries find
                // it already set.
                if (meta.key.equalsIgnoreCase("sectionName"))
                    sectionName = sectionName == null ? meta.text : sectionName;
            }
        }
        return metaList;
    }

    private List<Attachment> createAttachments(List<AttachmentDTO> attachments) {

        if (attachments == null || attachments.size() == 0)
            return null;
        List<Attachment> list = new ArrayList<>();
        for (AttachmentDTO attachmentDTO : attachments) {
            if (attachmentDTO != null) {
                list.add(new Attachment(attachmentDTO));
            }
        }
        return list;
    }

    private List<Question> createQuestions(List<QuestionDTO> question) {
        if (question == null || question.size() == 0)
            return null;
        List<Question> questionList = new ArrayList<>();
        for (QuestionDTO questionDTO : question) {
            if (questionDTO != null) {

                questionList.add(new Question(questionDTO));
            }
        }
        return questionList;
    }

    /**
     * Priority is the content's own code, then a non-empty default medium, then ENG. Example:
     * (null, "") gives ENG, (null, "HIN") gives HIN, and ("TAM", "HIN") gives TAM; an empty but
     * non-null language is returned as it is.
     */
    public String getLanguageIsoCode(String language, String defaultMedium) {
        if (language != null) return language;

        else if (defaultMedium != null && !defaultMedium.equals("")) {
            return defaultMedium;
        } else if (language == null) return "ENG";
        return null;
    }


    public void setLanguageIsoCode(String languageIsoCode) {
        this.languageIsoCode = languageIsoCode;
    }

    public int getContentDuration() {
        // Adds up each segment's length; an empty list gives 0.
        int duration = 0;
        for (Segment seg : segments)
            duration += seg.length;
        return duration;
    }

    public List<Segment> segments;
    public String url;
    public String mimeType;
    public double duration;
    /**
     * Transient, so Gson leaves resource and syllabus out of serialization and deserialization.
     */
    public transient Resource resource;
    public transient Syllabus syllabus;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getContentPartnerId() {
        return contentPartnerId;
    }

    public void setContentPartnerId(long contentPartnerId) {
        this.contentPartnerId = contentPartnerId;
    }

    public String getParentUuid() {
        return parentUuid;
    }

    public void setParentUuid(String parentUuid) {
        this.parentUuid = parentUuid;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    public int getExerQuesCount() {
        return exerQuesCount;
    }

    public void setExerQuesCount(int exerQuesCount) {
        this.exerQuesCount = exerQuesCount;
    }

    public String getStatusForOnDemandDownload() {
        return statusForOnDemandDownload;
    }

    public void setStatusForOnDemandDownload(String statusForOnDemandDownload) {
        this.statusForOnDemandDownload = statusForOnDemandDownload;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileExtension() {
        // Returns everything after the first dot, so "lesson.v2.mp4" gives "v2.mp4"; a name with
        // no dot gives the whole name, because indexOf returns -1 and substring then starts at 0.
        if (this.name.equalsIgnoreCase(""))
            return "";
        int extIndex = this.name.indexOf(".");
        return this.name.substring(extIndex + 1);
    }

    public List<Segment> getSegmentsForSceneContent(String scene, int sceneIndex) {
        List<Segment> allSegments = this.segments;
        // This local list shadows the segments field.
        List<Segment> segments = new ArrayList<>();
        for (Segment segment : allSegments) {
            // Segments with an empty scene name belong to every scene and are always included;
            // others need an exact, case-sensitive match with scene, and a null scene name never
            // matches.
            if ("".equals(segment.sceneName)) {
                segments.add(segment);
            } else {
                if (segment.sceneName != null && segment.sceneName.equals(scene)) {
                    segments.add(segment);
                }
            }
        }
        return segments;
    }

    public boolean isValidContentForExoPlayer() {
        // An empty name with file type others or mp4 counts as playable; otherwise the name's
        // extension must appear in AppConstants.PLAYER_FILE_TYPES.
        if (getName() != null && getName().equals("") && (fileType.equals("others") || fileType.equals("mp4"))) {
            return true;
        }
        int index = Arrays.asList(AppConstants.PLAYER_FILE_TYPES).indexOf(Utils.getFileExtention(getName()));
        if (index > -1)
            return true;
        else return false;
    }

    public boolean is3GPAsset() {
        String assetName = this.name;
        boolean isA3GP = false;
        // Only the name's extension is checked here, unlike isMP4Asset, which also accepts
        // fileType.
        if (assetName == null || assetName.equalsIgnoreCase("")) return isA3GP;
        isA3GP = Utils.getFileExtention(assetName).equalsIgnoreCase("3gp");
        return isA3GP;
    }

    public String getAssetType() {
        String assetType = fileType;

        // A missing or empty fileType falls back to the extension of name.
        if (assetType == null || assetType.equalsIgnoreCase(""))
            assetType = Utils.getFileExtention(name);

        return assetType;
    }

    public Segment getSegment(String title) {
        for (Segment segment : segments) {
            // Empty titles are skipped, and stored titles are trimmed before a case-insensitive
            // compare while the argument is not; the first match wins and null is returned when
            // none matches.
            if (!segment.title.equalsIgnoreCase("") && segment.title.trim().equalsIgnoreCase(title)) {
                return segment;
            }
        }
        return null;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(String totalBytes) {
        this.totalBytes = totalBytes;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getLanguageIsoCode() {
        return languageIsoCode;
    }

    public boolean isScriptBased() {
        return isScriptBased;
    }

    public void setScriptBased(boolean isScriptBased) {
        this.isScriptBased = isScriptBased;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicenseUuid() {
        return licenseUuid;
    }

    public void setLicenseUuid(String licenseUuid) {
        this.licenseUuid = licenseUuid;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getManifest() {
        return manifest;
    }

    public void setManifest(String manifest) {
        this.manifest = manifest;
    }

    public String getFileExt() {
        return fileExt;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public List<Meta> getMetainfo() {
        return metainfo;
    }

    public void setMetainfo(List<Meta> metainfo) {
        this.metainfo = metainfo;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }

    public String getIsCopyOf_id() {
        return isCopyOf_id;
    }

    public void setIsCopyOf_id(String isCopyOf_id) {
        this.isCopyOf_id = isCopyOf_id;
    }

    public String getOldId() {
        return oldId;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public Syllabus getSyllabus() {
        return syllabus;
    }

    public void setSyllabus(Syllabus syllabus) {
        this.syllabus = syllabus;
    }

    /**
     * Used when building by setters or by Gson; all lists, segments included, stay null until set.
     */
    public Asset() {
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getCopyrightYear() {
        return copyrightYear;
    }

    public void setCopyrightYear(String copyrightYear) {
        this.copyrightYear = copyrightYear;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public boolean isMP4Asset() {
        // A fileType of mp4 in any case decides first; otherwise the name's extension is checked,
        // and a null or empty name gives false.
        if (this.fileType != null) {
            if (this.fileType.equalsIgnoreCase("mp4")) {
                return true;
            }
        }
        String assetName = this.name;
        boolean isMP4 = false;
        if (assetName == null || assetName.equalsIgnoreCase("")) return isMP4;
        isMP4 = Utils.getFileExtention(assetName).equalsIgnoreCase("mp4");
        return isMP4;
    }
}
