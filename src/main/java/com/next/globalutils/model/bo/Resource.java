/*
 * Models one content section of a syllabus node together with its file assets, and answers the
 * questions the rest of the app asks about it. A Resource is built from a ContentSection and its
 * parent node, or copied from another Resource through the static clone and createResource
 * helpers. The constructor maps the section's type name to a ContentSectionType, builds the Asset
 * list, and only then derives the display name. That order matters because getResourceName reads
 * CSType, parent and assets. Most other methods read the shared assets list to pick assets per
 * language, add up durations, choose labels and icon names, or serialise the section to XML. The
 * segmentTitleList field is filled by getSlideTitleList and read by the segment navigation
 * methods.
 */
package com.next.globalutils.model.bo;

import com.google.gson.annotations.SerializedName;
import com.next.globalutils.AppConstants;
import com.next.globalutils.logger.CustomLogger;
import com.next.globalutils.model.DTO.MetaDTO;
import com.next.globalutils.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.simpleframework.xml.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementing Cloneable lets the overriding clone() use Object.clone for a shallow field-by-field
 * copy; the static clone(Resource) is a separate helper that copies only a few fields.
 */
public class Resource implements Cloneable {

    /**
     * Section type names are turned into these constants by replacing spaces with underscores and
     * calling valueOf, so "Solved Problems" resolves to Solved_Problems; the lookup is
     * case-sensitive.
     */
    public enum ContentSectionType {
        Explanation, Simulation, captivate, Solved_Problems, Flash_Card, Exercise, Examples, TSP, MyLesson, Library, CYU, Formative_Assessments, Summative_Assessments, HOTS, Quiz,
        Lesson_Plan, Paper_Cutting, Hands_On_Activity, Practical_Geometry, Activity, Experiment, Story, QuestAns, Wiki, MindMap, TSP_VIDEO, Textbook_Activity, Companion_Activity, Teacher_Manual_Activity, PPVideo, ASL, CBT, Test_Paper, UNITY, Worksheets, LIU
    }

    /**
     * Several types appear twice, once lowercase and once capitalised (pdf/Pdf, module/Module,
     * activity/Activity). getResourceType(String) matches case-insensitively in declaration order,
     * so the lowercase constant wins. getCategory matches exact names, so only the capitalised
     * constants get a category other than its default.
     */
    public enum ResourceType {
        Swf, module_template, pdf, module, activity, ebook, others, mixed, image, doc, VideoUrl, captivate, liu, asl,
        Video, Audio, Assessment, Pdf, Exercise_Template, ModuleTemplate, Image, Document, WebReference, Html, Activity, CourseBook, TeacherNote, SpreadSheet, Presentation, WorkSheet, Question, Wiki, NoteBook, Assignment,
        Post, Page, Note, Attachment, WhiteBoard, QRCode, Captiavate, EBook, Mixed, Module, Others, Testlet
    }

    /**
     * getResoruceSubType resolves these by exact name with a single alias, updateResourceType sets
     * simulation, captivate and spreadsheet, and configureResourceForResourcePlayerJS sets lrc.
     */
    public enum ResourceSubType {
        LIU, ASL, PPVideo, PPModule, PPAnimal, PPExperiment, Activity, PPYoga, PPPictureDictionary, PPAnimalSound,
        hands_on_activity, ebook, linear, captivate, explanation, simulation,spreadsheet, lrc
    }

    public enum StatusType {
        Active, InActive
    }

    /**
     * Gson reads and writes the JSON keys subType, csType, type and files into fields whose Java
     * names differ from those keys.
     */
    @SerializedName("subType")
    public ResourceSubType subType;
    /**
     * Starts empty and grows only through getSlideTitleList, which appends without clearing. The
     * navigation methods look up entries by exact string, so callers must pass the numbered titles
     * stored here.
     */
    public List<String> segmentTitleList = new ArrayList<String>();
    @SerializedName("csType")
    public ContentSectionType CSType;
    /**
     * Child resources; they are walked only by mapCurrentResourcePlayerToJsResourcePlayer, and
     * only when resourceType is mixed.
     */
    public List<Resource> resources;
    public String homeworkResourceId;
    public double duration;
    public boolean isClassroom;
    public boolean isHome;
    public boolean isLab;
    /**
     * Set from the question count of Exercise assets in createAssetListForContents, with -1
     * meaning the content gave no count.
     */
    public int exerQuesCount;
    public String label;
    /**
     * Derived from the section's isVisibleInClient flag and written back as the isVisibleInClient
     * attribute by getResourceXML.
     */
    public StatusType status;
    public String chapterName;
    public String branchId;
    public String uuid;
    public int completed;
    public int total;
    public String sessionResouceId;
    public int seq;
    public String name;
    public String id;
    public String thumbnailUrl;
    @SerializedName("type")
    public ResourceType resourceType;
    public String contentSectionXML;
    public String resourceXML;
    public long syllabusId;
    public String orientation;
    /**
     * Gson and Java serialization both skip transient fields, so a deserialized Resource has a
     * null parent. Until setParent is called, getChapterObject returns null and getResourceName
     * returns "".
     */
    public transient SyllabusNode parent;
    /**
     * Simple XML treats these as optional attributes, so a missing attribute leaves the value at
     * 0.
     */
    @Attribute(required = false)
    private long totalSize;
    @Attribute(required = false)
    private long currentProgress;
    /**
     * Left null when the constructor gets hasAssets false or an empty file list. getAssetOfId,
     * getAssetsFromAssetIds, getAssetForGivenId, getAsset, getEbookAsset(int) and isLabelAvailable
     * iterate it without a null check, so they need it non-null.
     */
    @SerializedName("files")
    public List<Asset> assets;

    public SyllabusNode getParent() {
        return parent;
    }

    public void setParent(SyllabusNode parent) {
        this.parent = parent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public StatusType getStatus() {
        return status;
    }

    public void setStatus(StatusType status) {
        this.status = status;
    }

    public void setResourceXML(String resxml) {
        resourceXML = resxml;
    }

    public String getContentSectionXML() {
        return contentSectionXML;
    }

    public void setContentSectionXML(String cxml) {
        contentSectionXML = cxml;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public long getSyllabusId() {
        return syllabusId;
    }

    public void setSyllabusId(long syllabusId) {
        this.syllabusId = syllabusId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getSessionResouceId() {
        return sessionResouceId;
    }

    public void setSessionResouceId(String sessionResouceId) {
        this.sessionResouceId = sessionResouceId;
    }

    public String getHomeworkResourceId() {
        return homeworkResourceId;
    }

    public void setHomeworkResourceId(String homeworkResourceId) {
        this.homeworkResourceId = homeworkResourceId;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public ResourceSubType getSubType() {
        return subType;
    }

    public void setSubType(ResourceSubType subType) {
        this.subType = subType;
    }

    public ResourceType getResourceType() {
        return resourceType;
    }

    public void setResourceType(ResourceType resourceType) {
        this.resourceType = resourceType;
    }

    public ContentSectionType getCSType() {
        return CSType;
    }

    public void setCSType(ContentSectionType cSType) {
        CSType = cSType;
    }

    public List<Asset> getAssets() {
        return assets;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public int getExerQuesCount() {
        return exerQuesCount;
    }

    public void setExerQuesCount(int exerQuesCount) {
        this.exerQuesCount = exerQuesCount;
    }

    public boolean isClassroom() {
        return isClassroom;
    }

    public void setClassroom(boolean isClassroom) {
        this.isClassroom = isClassroom;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean isHome) {
        this.isHome = isHome;
    }

    public boolean isLab() {
        return isLab;
    }

    public void setLab(boolean isLab) {
        this.isLab = isLab;
    }

    public List<String> getSegmentTitleList() {
        return segmentTitleList;
    }

    public void setSegmentTitleList(List<String> segmentTitleList) {
        this.segmentTitleList = segmentTitleList;
    }

    /**
     * Leaves every field at its default except segmentTitleList; the static copy helpers start
     * from this constructor.
     */
    public Resource() {

    }

    /**
     * Copies identity, visibility and location flags from the section, then builds the asset list
     * and name. Assets are built after CSType is set because createAssetListForContents and
     * createAsset branch on it.
     */
    public Resource(ContentSection contentSection, SyllabusNode parent, boolean hasAssets) {
        this.id = String.valueOf(contentSection.id);
        String csTypeName = contentSection.type;
        // Strips the " SLM" suffix before matching, so "Exercise Template SLM" is handled like
        // "Exercise Template" and becomes Textbook_Activity.
        csTypeName = csTypeName.replace(" SLM", "");
        // The branches are tested top to bottom and the first match wins, so "Video" is caught by
        // the Swf/Video branch and maps to Explanation.
        if(csTypeName.equalsIgnoreCase("Exercise Template")) {
            this.CSType = ContentSectionType.Textbook_Activity;
        }else if(csTypeName.equalsIgnoreCase("Swf") || csTypeName.equalsIgnoreCase("Video")){
            this.CSType = ContentSectionType.Explanation;
        }else if(csTypeName.equalsIgnoreCase("Assignment"))
            this.CSType = ContentSectionType.Exercise;
        else if (csTypeName.equalsIgnoreCase("Other") || csTypeName.equalsIgnoreCase("Pdf")){
                this.CSType = ContentSectionType.Formative_Assessments;
        }else if(csTypeName.equalsIgnoreCase("Audio") || csTypeName.equalsIgnoreCase("Video")) {
            this.CSType = ContentSectionType.Explanation;
        }else if(csTypeName.equals("Mindmap")) {
            this.CSType = ContentSectionType.MindMap;
        }else {
            // Enum valueOf throws IllegalArgumentException for a name with no constant, so an
            // unlisted section type makes construction fail.
            this.CSType = getContentTypeOfName(csTypeName);
        }
        this.status = getStatusOfName(contentSection.isVisibleInClient);
        this.parent = parent;
        this.isClassroom = contentSection.isClassroom;
        this.isHome = contentSection.isHome;
        this.isLab = contentSection.isLab;
        this.branchId = contentSection.branchId;
        // This is a provisional value: the final assignment below replaces it with the name
        // derived from the chapter and assets.
        this.name = contentSection.name != null ? contentSection.name : "";
        this.uuid = contentSection.uuid;

        // Assets are created only when the caller asks for them and the section has at least one
        // file; otherwise assets stays null.
        if (hasAssets && contentSection.fileList != null && contentSection.fileList.size() > 0) {
            this.assets = createAssetListForContents(parent, this, contentSection.fileList);
        }

        // getResourceName returns "" when there is no parent chapter, so a Resource built with a
        // null parent ends up with an empty name whatever the section was called.
        this.name = getResourceName();
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(long currentProgress) {
        this.currentProgress = currentProgress;
    }

    /**
     * Looks up a ResourceType by a display name. Spaces become underscores and the comparison
     * ignores case, so "Exercise Template" returns Exercise_Template, and "PDF" returns pdf
     * because pdf is declared before Pdf.
     */
    public ResourceType getResourceType(String name) {
        ResourceType[] resourceTypeList = ResourceType.values();

        for (ResourceType resourceType : resourceTypeList) {
            String type = resourceType.name();
            // The replacement sits inside the loop but has no further effect after the first pass,
            // since no spaces remain.
            name = name.replace(" ", "_");
            if (name.equalsIgnoreCase(type)) {
                return resourceType;
            }
        }
        // Returns null when no constant matches, for example for "Web Reference", which becomes
        // "Web_Reference" and differs from WebReference.
        return null;
    }


    /**
     * Copies only subType, CSType, label, id, uuid and resourceType. Assets, parent, name, status
     * and the remaining fields stay at their defaults in the copy.
     */
    public static Resource clone(Resource resource) {
        Resource newResource = new Resource();
        newResource.subType = resource.subType;
        newResource.CSType = resource.CSType;
        newResource.label = resource.label;
        newResource.id = resource.id;
        newResource.uuid = resource.uuid;
        newResource.resourceType = resource.resourceType;
        return newResource;
    }


    /**
     * Builds one Asset per non-null Content; null entries are skipped, so the result can be
     * shorter than the input. For Exercise sections each asset also gets a question count and two
     * meta entries that pick the question layout.
     */
    public List<Asset> createAssetListForContents(SyllabusNode chapter, Resource resource, List<Content> content) {
        List<Asset> assets = new ArrayList<>();
        for (Content cont : content) {
            if (cont != null) {
                Asset asset = createAsset(cont, chapter);
                if (resource.CSType == Resource.ContentSectionType.Exercise) {
                    // A missing count becomes -1; a count that is not a decimal integer makes
                    // Integer.parseInt throw NumberFormatException.
                    asset.exerQuesCount = cont.getQuestionCount() != null ? Integer.parseInt(cont.getQuestionCount()) : -1;
                    // Overwritten for each Exercise asset, so the resource keeps the count of the
                    // last non-null content in the list.
                    resource.exerQuesCount = asset.exerQuesCount;
                    if (asset.metainfo == null)
                        asset.metainfo = new ArrayList<>();
                    // A hidden chapter gets the showAnswer type and SHOW_ANSWER layout; a null or
                    // visible chapter gets MMCQ and MMCQ_V.
                    if(chapter != null && !chapter.isVisibleInClient){
                        asset.metainfo.add(new Meta(new MetaDTO("type", "showAnswer")));
                        asset.metainfo.add(new Meta(new MetaDTO("layout", "SHOW_ANSWER")));
                    }else{
                        asset.metainfo.add(new Meta(new MetaDTO("type", "MMCQ")));
                        asset.metainfo.add(new Meta(new MetaDTO("layout", "MMCQ_V")));
                    }

                }
                assets.add(asset);
            }

        }
        return assets;
    }

    /**
     * Wraps the content in an Asset and links it back to this resource and to the chapter's
     * syllabus. It also registers the asset's language with that syllabus when there is one.
     */
    public Asset createAsset(Content content, SyllabusNode chapter) {
        Asset asset = new Asset(content, chapter);

        if (asset.fileType == null) {
            // Formative_Assessments assets that arrive without a file type are treated as pdf;
            // other sections keep a null fileType.
            if (CSType == ContentSectionType.Formative_Assessments) {
                asset.fileType = "pdf";
            }
        }
        asset.syllabus =  (chapter != null)?chapter.getSyllabus() : null;
        asset.resource = this;
        if (asset.syllabus != null)
            asset.syllabus.updateSyllabusLanguageList(asset);

        return asset;
    }

    /**
     * Case-sensitive: "Solved Problems" works, but "solved problems" throws
     * IllegalArgumentException from valueOf.
     */
    public ContentSectionType getContentTypeOfName(String name) {
        return ContentSectionType.valueOf(name.replaceAll(" ", "_"));
    }

    /**
     * Returns null when there are no assets, and the ENG assets when language is null. Otherwise
     * it returns the assets whose languageIsoCode equals the language id, falling back to ENG
     * assets when none match. The fallback list can itself be empty.
     */
    public List<Asset> getAssetsForLang(Language language) {
        List<Asset> assets;

        if (this.assets == null) {
            assets = null;
        } else if (language == null) {
            assets = getDefaultLanguageAssets();
        } else {
            assets = new ArrayList<>();
            for (Asset asset : this.assets) {
                // The asset's languageIsoCode must be non-null here; hasAssetsForLang, by
                // contrast, checks for null.
                if (asset.languageIsoCode.equals(language.getId())) {
                    assets.add(asset);
                }
            }
            if (assets.isEmpty()) {
                assets = getDefaultLanguageAssets();
            }
        }

        return assets;
    }

    /**
     * Matches the code "ENG" case-sensitively, so an asset tagged "eng" is not treated as a
     * default-language asset.
     */
    private List<Asset> getDefaultLanguageAssets() {
        List<Asset> assets = new ArrayList<>();
        for (Asset asset : this.assets) {
            if (asset.languageIsoCode.equals("ENG")) {
                assets.add(asset);
            }
        }
        return assets;
    }

    /**
     * Returns the first asset whose id equals the given id, or null; the id must be non-null
     * because equals is called on it.
     */
    public Asset getAssetOfId(String id) {
        Asset retrunAsset = null;
        for (Asset asset : assets) {
            if (id.equals(asset.id)) {
                retrunAsset = asset;
                break;
            }
        }
        return retrunAsset;
    }

    /**
     * Sums segment lengths of the assets in the given language. Simulation and Flash_Card sections
     * count 1 per segment instead, so three segments give 3.0. If the language gives 0, the
     * subject's default medium is used, and any exception yields 0.0.
     */
    public double getResoruceDuration(Language language, Subject subject) {
        try {
            if (assets == null) {
                return 0;
            } else if (isAllContentsScriptBased(assets)) {
                return -1;
            }

            double durationAccumulator = 0;

            for (Asset asset : assets) {
                if (asset == null) {
                    continue;
                }
                String languageIsoCode = asset.languageIsoCode;
                // Assets without segments or in another language are skipped; for other sections,
                // segments of 30 and 45 in the requested language give 75.0.
                if (asset.segments == null || !languageIsoCode.equalsIgnoreCase(language.getId())) {
                    continue;
                }
                for (Segment segment : asset.segments) {
                    if (this.CSType == ContentSectionType.Simulation || this.CSType == ContentSectionType.Flash_Card) {
                        durationAccumulator += 1.0;
                    } else if (segment != null) {
                        durationAccumulator += segment.length;
                    }
                }

            }
            // The fallback also runs when the language's segments all have length 0, not only when
            // no asset matched the language.
            if (durationAccumulator == 0) {
                for (Asset asset : assets) {
                    if (asset == null) {
                        continue;
                    }

                    if (asset.languageIsoCode.equalsIgnoreCase(subject.defaultMedium)) {

                        // This pass does not skip an asset whose segments list is null; the
                        // resulting NullPointerException is caught below and the method returns
                        // 0.0.
                        for (Segment segment : asset.segments) {
                            if (this.CSType == ContentSectionType.Simulation || this.CSType == ContentSectionType.Flash_Card) {
                                durationAccumulator += 1.0;
                            } else if (segment != null) {
                                durationAccumulator += segment.length;
                            }
                        }

                    }

                }
            }

            return durationAccumulator;
        } catch (Exception e) {
            CustomLogger.e("Resource", null, e);

            return 0.0;
        }
    }

    /**
     * Turns a signed number of seconds into [hh:]mm:ss with a leading sign field. For 3725: hours
     * 1, remainder 125, minutes 2, seconds 5, giving " 01:02:05". For -59 the result is "- 00:59".
     */
    public String formatDuration(int durationRef) {
        String negetiveSign = " ";
        double seconds = 0, minutes = 0.0, hours = 0.0;
        int durationSeconds;
        String duration = "";

        durationSeconds = durationRef;
        // A negative input is made positive and the sign field switches from a single space to "-
        // ", so both results start with the same width of prefix.
        if (durationRef < 0) {
            durationSeconds = durationRef * -1;
            negetiveSign = "- ";
        }

        hours = Math.floor((double) durationSeconds / 3600);

        // Taking the remainder after whole hours lets minutes and seconds be split from what is
        // left: 3725 leaves 125, which is 2 minutes and 5 seconds.
        seconds = durationSeconds % 3600;
        minutes = Math.floor(seconds / 60);

        seconds = seconds % 60;

        seconds = Math.ceil(seconds);

        if (seconds == 60) {
            seconds = 0;
            minutes++;

        }

        // Hours appear only when at least one whole hour exists, so 125 seconds formats as "
        // 02:05" while 3725 gets an hours field.
        if (hours > 0) {
            duration = ((int) (hours) > 9 ? String.valueOf((int) (hours)) : "0" + (int) (hours)) + ":";
        }

        duration = duration + ((int) (minutes) > 9 ? String.valueOf((int) (minutes)) : "0" + (int) (minutes)) + ":";

        duration += ((int) (seconds) > 9 ? String.valueOf((int) (seconds)) : "0" + (int) (seconds));

        duration = negetiveSign + duration;

        return duration;
    }

    /**
     * A resource counts as a story when any segment of any asset has the title "FlashCards",
     * ignoring case. Each asset's segments list must be non-null.
     */
    public boolean isStory() {
        if (assets == null) {
            return false;
        }

        for (Asset files : this.assets) {
            for (Segment slide : files.segments) {
                if (slide.title.equalsIgnoreCase("FlashCards")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same scan as isStory, but looks for a segment titled "SingAlong".
     */
    public boolean isPoem() {
        if (assets == null) {
            return false;
        }
        for (Asset files : this.assets) {
            for (Segment slide : files.segments) {
                if (slide.title.equalsIgnoreCase("SingAlong")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns false at the first asset that is not script-based. An empty list returns true, and a
     * null entry throws.
     */
    public static boolean isAllContentsScriptBased(List<Asset> assets) {
        for (int assetCount = 0; assetCount < assets.size(); assetCount++) {
            Asset asset = assets.get(assetCount);

            if (!asset.isScriptBased) {
                return false;
            }

        }
        return true;
    }

    public static StatusType getStatusOfName(boolean isVisibleInClient) {

        return isVisibleInClient?StatusType.Active:StatusType.InActive;
    }

    /**
     * Returns true as soon as one asset's language code equals the language id; assets with a null
     * code are skipped, but language must be non-null.
     */
    public boolean hasAssetsForLang(Language language) {
        if (this.assets == null) {
            return false;
        }
        for (Asset asset : this.assets) {
            if (asset.languageIsoCode != null && asset.languageIsoCode.equals(language.getId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects assets the ExoPlayer-based player can open. pdf and algodoo files are always left
     * out. The rest are kept when the asset reports itself valid, or when the whole resource is a
     * VideoUrl. An asset with a null fileType throws on the comparison.
     */
    public List<Asset> getContentsForExoPlayer() {
        List<Asset> list = new ArrayList<>();

        if (this.assets == null) {
            return list;
        }
        for (Asset asset : this.assets) {
            String fileExt = asset.fileType;
            if (fileExt.equalsIgnoreCase("pdf") || fileExt.equalsIgnoreCase("algodoo")) {
                continue;
            }
            if (asset.isValidContentForExoPlayer() || resourceType == ResourceType.VideoUrl) {
                list.add(asset);
            }
        }

        return list;
    }


    /**
     * Maps each non-subtitle asset id to the id of a vtt or ast asset with the same base file name
     * and language code. For example, lesson1.mp4 in ENG pairs with lesson1.vtt in ENG.
     */
    public HashMap<String, String> getVTTContentMap() {
        HashMap<String, String> vttMap = new HashMap<String, String>();
        if (assets == null) {
            return vttMap;
        }

        List<Asset> vttList = getVTTContents();

        for (Asset asset : assets) {
            String fileExt = asset.getFileExtension();
            // Subtitle files themselves are never keys, so the map only runs from media asset to
            // subtitle asset.
            if (fileExt.equalsIgnoreCase("vtt") || fileExt.equalsIgnoreCase("ast")) {
                continue;
            }

            for (Asset vttAsset : vttList) {
                // Assets with no name cannot be matched by file name, so they are skipped for
                // every subtitle candidate.
                if (asset.name == null || asset.name.equalsIgnoreCase("")) {
                    continue;
                }
                String fileNameTo = Utils.getFileNameWithoutExtention(asset.name);
                // The containsKey check keeps the first matching subtitle, so a later subtitle
                // with the same base name does not replace an earlier one.
                if (Utils.getFileNameWithoutExtention(vttAsset.name).equalsIgnoreCase(fileNameTo) && !vttMap.containsKey(asset.id)) {
                    if (asset.languageIsoCode.equals(vttAsset.languageIsoCode)) {
                        vttMap.put(asset.id, vttAsset.id);
                    }

                }
            }

        }

        return vttMap;
    }


    /**
     * Returns named assets whose extension is vtt or ast, ignoring case, in list order; unnamed
     * assets are skipped before the extension is read.
     */
    public List<Asset> getVTTContents() {
        List<Asset> list = new ArrayList<>();
        if (assets == null) {
            return list;
        }

        for (Asset asset : assets) {
            if (asset.name == null || asset.name.equalsIgnoreCase("")) {
                continue;
            }
            String fileExt = asset.getFileExtension();
            if (fileExt.equalsIgnoreCase("vtt") || fileExt.equalsIgnoreCase("ast")) {
                list.add(asset);
            }
        }

        return list;
    }


    /**
     * Chooses the text shown for this resource. Assessment and quiz sections use the name, or the
     * section type when name is null. Other sections start from label and apply type-specific
     * overrides. Any empty result falls back to the section type with underscores turned into
     * spaces.
     */
    public String getLabel(String viewName) {

        String label = this.label;
        // This branch returns straight away, so an empty name is returned as is rather than
        // falling back to the type text.
        if (this.CSType == Resource.ContentSectionType.Formative_Assessments || this.CSType == Resource.ContentSectionType.Summative_Assessments || this.CSType == Resource.ContentSectionType.Quiz) {

            if (this.name != null) {
                label = this.name;
            } else {
                label = this.CSType.toString().replaceAll("_", " ");
            }
            return label;
        }

        if (this.CSType == Resource.ContentSectionType.Flash_Card) {

            label = "Summary";
        }
        // MyLesson takes the first asset's name and therefore needs a non-null, non-empty asset
        // list.
        if (this.CSType == Resource.ContentSectionType.MyLesson) {
            label = assets.get(0).getName();
        }
        if (this.CSType == Resource.ContentSectionType.Simulation) {
            // The "Student View" view name always shows "Experiment"; other views show the first
            // segment title of the first asset when one exists, and otherwise keep the label.
            if ("Student View".equals(viewName)) {
                label = "Experiment";
            } else {
                if (assets.size() > 0 && assets.get(0).segments != null && assets.get(0).segments.size() > 0) {
                    label = assets.get(0).segments.get(0).title;
                }
            }

        }
        // Example: a Hands_On_Activity section with no label is shown as "Hands On Activity".
        if (label == null || label.equalsIgnoreCase("")) {
            label = this.CSType.toString().replaceAll("_", " ");
        }
        return label;

    }


    /**
     * Returns drawable names as strings, and "" for a null or unlisted type, and for a module
     * without subType. For module_template, subType must be non-null, because switching on a null
     * enum throws NullPointerException.
     */
    public String getResourctTypeIcon() {
        if (this.resourceType == null)
            return "";
        switch (this.resourceType) {
            case activity:
                return "ic_exercises";
            case pdf:
                return "ic_pdf_new";
            case doc:
                // A doc with a subType is shown with the spreadsheet icon; updateResourceType sets
                // subType spreadsheet for xls and xlsx files.
                if (this.subType != null)
                    return "ic_xls";
                else
                    return "ic_document";
            case module:
                // A zip outside a Simulation section is a module with no subType.
                if (subType == null)
                    return "";
                switch (subType) {
                    case simulation:
                        return "ic_experiment_new";
                    case captivate:
                        return "ic_video_play_icon";
                    case explanation:
                        return "ic_video_play_icon";
                    case PPVideo:
                        return "ic_video_play_icon";
                    case Activity:
                        return "ic_video_play_icon";

                    default:
                        return "";
                }

            case Swf:
                return "ic_video_play_icon";
            case mixed:
                return "ic_video_play_icon";
            case module_template:
                switch (subType) {
                    case PPExperiment:
                        return "ic_experiment_new";
                    case LIU:
                        return "ic_video_play_icon";
                    case ASL:
                        return "ic_video_play_icon";
                    case PPVideo:
                        return "ic_video_play_icon";
                    case PPModule:
                        return "ic_video_play_icon";
                    case PPAnimal:
                        return "ic_video_play_icon";
                    case PPYoga:
                        return "ic_video_play_icon";
                    case PPPictureDictionary:
                        return "ic_video_play_icon";
                    case PPAnimalSound:
                        return "ic_video_play_icon";
                    case Activity:
                        return "ic_activity_icon";
                    case hands_on_activity:
                        return "ic_activity_icon";

                    default:
                        return "";
                }
            case others:
                return "ic_video_play_icon";
            case image:
                return "image";
            default:
                return "";
        }
    }

    /**
     * Same mapping as getResourctTypeIcon but returns the white icon variants used on the
     * cover-flow view; pdf and image keep the same names. For module_template, subType must be
     * non-null because the inner switch runs on it.
     */
    public String getResourceTypeIconforCoverFlow() {
        if (this.resourceType == null)
            return "";
        switch (this.resourceType) {
            case activity:
                return "ic_exercises_white";
            case pdf:
                return "ic_pdf_new";
            case doc:
                if (this.subType != null)
                    return "ic_xls";
                else
                    return "ic_document_white";
            case module:
                if (subType == null)
                    return "";
                switch (subType) {
                    case simulation:
                        return "ic_experiment_new_white";
                    case captivate:
                        return "ic_video_play_icon_white";
                    case explanation:
                        return "ic_video_play_icon_white";
                    case PPVideo:
                        return "ic_video_play_icon_white";
                    case Activity:
                        return "ic_video_play_icon_white";
                    default:
                        return "";
                }

            case Swf:
                return "ic_video_play_icon_white";
            case mixed:
                return "ic_video_play_icon_white";
            case module_template:
                switch (subType) {
                    case PPExperiment:
                        return "ic_experiment_new_white";
                    case LIU:
                        return "ic_video_play_icon_white";
                    case ASL:
                        return "ic_video_play_icon_white";
                    case PPVideo:
                        return "ic_video_play_icon_white";
                    case PPModule:
                        return "ic_video_play_icon_white";
                    case PPAnimal:
                        return "ic_video_play_icon_white";
                    case PPYoga:
                        return "ic_video_play_icon_white";
                    case PPPictureDictionary:
                        return "ic_video_play_icon_white";
                    case PPAnimalSound:
                        return "ic_video_play_icon_white";
                    case Activity:
                        return "ic_activity_icon_whiye";
                    case hands_on_activity:
                        return "ic_activity_icon_whiye";

                    default:
                        return "";
                }
            case others:
                return "ic_video_play_icon_white";
            case image:
                return "image";
            default:
                return "";
        }
    }

    /**
     * True when at least one asset has a non-empty label; assets must be non-null.
     */
    public boolean isLabelAvailable() {
        boolean enteredatleastOnce = false;
        for (Asset asset : assets) {
            if (asset.label != null && !asset.label.equalsIgnoreCase("")) {
                enteredatleastOnce = true;
                break;
            }
        }

        return enteredatleastOnce;
    }

    /**
     * "scienceLab-HoA" is the one alias, matched ignoring case; any other value must be an exact
     * constant name, or valueOf throws IllegalArgumentException.
     */
    public ResourceSubType getResoruceSubType(String subTypeforScienceLabs) {
        if (subTypeforScienceLabs.equalsIgnoreCase("scienceLab-HoA")) {
            return ResourceSubType.hands_on_activity;
        } else
            return ResourceSubType.valueOf(subTypeforScienceLabs);
    }


    /**
     * Serialises this resource as a content element with id, type and visibility attributes. Each
     * non-null asset becomes a file element with question, metainfo and slide children. The
     * document is returned pretty-printed.
     */
    public String getResourceXML() throws Exception {
        try {


            DocumentBuilder docBuilder;
            docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

            Document doc = docBuilder.newDocument();

            Element contentElement = doc.createElement("content");

            // One Attr variable is reused: each setAttributeNode call attaches the current node
            // before the variable is pointed at a new attribute.
            Attr typeAttr = doc.createAttribute("id");

            typeAttr.setValue(this.id);
            contentElement.setAttributeNode(typeAttr);

            typeAttr = doc.createAttribute("type");

            // CSType must be non-null here; the element's type attribute is the enum constant
            // name, such as Formative_Assessments.
            typeAttr.setValue(this.CSType.toString());
            contentElement.setAttributeNode(typeAttr);

            typeAttr = doc.createAttribute("isVisibleInClient");

            typeAttr.setValue(this.status == Resource.StatusType.Active ? "true" : "false");
            contentElement.setAttributeNode(typeAttr);

            // The root attributes are built first, but with no assets the method returns null and
            // produces no XML at all.
            if (assets == null || assets.size() < 1) {
                return null;
            }

            for (Asset asset : assets) {

                if (asset == null) {
                    continue;
                }

                Element assetElement = doc.createElement("file");

                addElementAttribute(doc, assetElement, "id", asset.id);
                addElementAttribute(doc, assetElement, "signature", asset.signature);
                // totalBytes must be non-null; an empty value is left out of the file element.
                if (!asset.totalBytes.isEmpty()) {
                    addElementAttribute(doc, assetElement, "totalBytes", asset.totalBytes);
                }

                if (asset.isCopyOf_id != null)
                    addElementAttribute(doc, assetElement, "isCopyOf", asset.isCopyOf_id);
                addElementAttribute(doc, assetElement, "isScriptBased", Boolean.toString(asset.isScriptBased));
                addElementAttribute(doc, assetElement, "fileType", asset.fileType);
                addElementAttribute(doc, assetElement, "languageIsoCode", asset.languageIsoCode);
                addElementAttribute(doc, assetElement, "sectionName", asset.sectionName);
                addElementAttribute(doc, assetElement, "label", asset.label);
                addElementAttribute(doc, assetElement, "name", asset.name);
                if (asset.copyrightYear != null)
                    addElementAttribute(doc, assetElement, "copyrightYear", asset.copyrightYear);
                // questionCount is written only for Exercise sections and, like every attribute,
                // only when non-empty.
                if (this.CSType == Resource.ContentSectionType.Exercise) {
                    addElementAttribute(doc, assetElement, "questionCount", asset.questionCount);
                }

                if (asset.questions != null && asset.questions.size() > 0) {
                    for (Question question : asset.questions) {
                        Element questionElement = doc.createElement("question");
                        addElementAttribute(doc, questionElement, "id", Long.toString(question.id));
                        assetElement.appendChild(questionElement);
                    }
                }
                // Each meta text is stored as CDATA so that markup inside the text is kept as text
                // rather than parsed; a meta with null text becomes an empty element with only a
                // key.
                if (asset.metainfo != null && asset.metainfo.size() > 0) {
                    Element metaElement;
                    Element metainfo = doc.createElement("metainfo");

                    for (Meta meta : asset.metainfo) {
                        metaElement = doc.createElement("meta");
                        addElementAttribute(doc, metaElement, "key", meta.key);
                        if (meta.text != null) {
                            CDATASection cdata = doc.createCDATASection(meta.text);
                            metaElement.appendChild(cdata);
                        }
                        metainfo.appendChild(metaElement);
                    }

                    assetElement.appendChild(metainfo);
                }


                if (asset.segments != null && asset.segments.size() > 0) {

                    Element slideElement;
                    for (Segment segment : asset.segments) {
                        if (segment == null) {
                            continue;
                        }
                        slideElement = doc.createElement("slide");
                        addElementAttribute(doc, slideElement, "id", segment.id);

                        // Empty lengths are left out of the xml
                        if (segment.length > 0) {
                            addElementAttribute(doc, slideElement, "length", Long.toString(segment.length));
                        }
                        // A startFrame of 0 is written, while -1 and below are left out.
                        if (segment.startFrame > -1) {
                            addElementAttribute(doc, slideElement, "startFrame", Long.toString(segment.startFrame));
                        }

                        addElementAttribute(doc, slideElement, "sceneName", segment.sceneName);
                        addElementAttribute(doc, slideElement, "title", segment.title);

                        assetElement.appendChild(slideElement);

                    }
                }

                contentElement.appendChild(assetElement);

            }
            // The root is attached to the document only after all file elements have been added to
            // it.
            doc.appendChild(contentElement);

            return Utils.prettyPrint(doc);
        } catch (ParserConfigurationException pce) {
            pce.printStackTrace();
        } catch (TransformerException tfe) {
            tfe.printStackTrace();
        }
        return null;
    }


    /**
     * Adds the attribute only when the value is non-null and non-empty, so optional asset fields
     * disappear from the XML instead of appearing as empty strings.
     */
    public void addElementAttribute(Document document, Element element, String attributeName, String value) {
        if (value == null || value.equalsIgnoreCase("")) {
            return;
        }
        Attr typeAttr = document.createAttribute(attributeName);
        typeAttr.setValue(value);
        element.setAttributeNode(typeAttr);
    }


    /**
     * Reports one file type when the non-question assets agree, and "mixed" when they differ. With
     * assets of types pdf and pdf it returns "pdf"; with pdf and mp4 the second asset differs and
     * it returns "mixed". A null list returns "".
     */
    public String getUniqueResourceType() {

        if (assets == null) {
            return "";
        }

        String resourceUnq = "";
        for (int assetCount = 0; assetCount < assets.size(); assetCount++) {
            Asset asset = assets.get(assetCount);
            boolean isNameExt = false;
            // Stays true while this asset's type matches all earlier ones
            boolean isSameType = true;

            // Question assets (mmcq, mtf, dnd) do not count toward the resource's file type.
            if ("mmcq".equals(asset.fileType) || "mtf".equals(asset.fileType) || "dnd".equals(asset.fileType)) {
                continue;
            }

            resourceUnq = asset.fileType;

            // Without a fileType the asset's name extension is used, and earlier assets are then
            // compared by their name extensions too.
            if (resourceUnq == null) {
                String assetName = asset.name;
                if (assetName == null || assetName.equalsIgnoreCase("")) {
                    continue;
                }
                isNameExt = true;
                resourceUnq = Utils.getFileExtention(assetName);
            }


            // Compares the current type with every earlier asset. Earlier assets with no name or
            // no fileType are ignored for the comparison.
            for (int j = 0; j < assetCount; j++) {
                Asset earlierAsset = assets.get(j);

                if (isNameExt) {

                    if (earlierAsset.name != null && !earlierAsset.name.equalsIgnoreCase("")) {

                        String fileExt = Utils.getFileExtention(earlierAsset.name);

                        if (!resourceUnq.equalsIgnoreCase(fileExt)) {
                            isSameType = false;
                            break;
                        }

                    }
                } else {
                    if (earlierAsset.fileType != null && !earlierAsset.fileType.equalsIgnoreCase("")) {

                        // Reaching an earlier question asset ends the comparison, and the current
                        // asset counts as matching.
                        if (earlierAsset.fileType.equals("mtf") || earlierAsset.fileType.equals("mmcq") || earlierAsset.fileType.equals("dnd")) {
                            break;
                        }

                        if (!resourceUnq.equalsIgnoreCase(earlierAsset.fileType)) {
                            isSameType = false;
                            break;
                        }

                    }
                }

            }
            if (!isSameType)
                return "mixed";

        }

        // The result is the type of the last asset examined; with only question assets it stays
        // "".
        return resourceUnq;
    }


    /**
     * True when any asset is an swf file, judged by fileType or, when that is null, by the
     * extension of the asset name; unnamed assets without a type are skipped.
     */
    public boolean isSwfTypeAssetAvailable() {
        if (this.assets == null) {
            return false;
        }

        for (Asset asset : this.assets) {
            String fileExt = asset.fileType;

            if (fileExt == null) {
                String assetName = asset.name;
                if (assetName == null || assetName.equalsIgnoreCase("")) {
                    continue;
                }
                fileExt = Utils.getFileExtention(assetName);
            }
            if (fileExt.equalsIgnoreCase("swf")) {
                return true;
            }
        }

        return false;
    }


    /**
     * Sets resourceType, and sometimes subType or CSType, from a file type string. Matching is
     * case-sensitive, so "PDF" or "dat" change nothing. Unlisted values also leave the fields as
     * they were, and a null argument throws NullPointerException from the string switch.
     */
    public void updateResourceType(String fileType) {

        switch (fileType) {
            case "pdf":
                resourceType = ResourceType.pdf;
                break;
            case "zip":
                resourceType = ResourceType.module;
                // A zip becomes a module for every section, but only a Simulation section gets the
                // simulation subType. The icon methods return "" for a module without a subType.
                if (this.CSType == ContentSectionType.Simulation) {
                    subType = ResourceSubType.simulation;
                }
                break;
            case "captivate":
                resourceType = ResourceType.module;
                subType = ResourceSubType.captivate;
                break;
            case "ppt2swf":
                // ppt2swf and swf files default the section type to Experiment only when no
                // section type was set before.
                if (CSType == null)
                    CSType = ContentSectionType.Experiment;
                resourceType = ResourceType.Swf;
                break;
            case "swf":
                if (CSType == null)
                    CSType = ContentSectionType.Experiment;
                resourceType = ResourceType.Swf;
                break;
            case "doc":
            case "docx":
            case "DAT":
                resourceType = ResourceType.doc;
                break;
            case "mp4":
            case "vtt":
            case "srt":
            case "others":
            case "avi":
            case "flv":
            case "vob":
            case "wmv":
            case "rm":
            case "mp3":
                resourceType = ResourceType.others;
                break;
            case "jpg":
                resourceType = ResourceType.image;
                break;
            // Spreadsheets share the doc type; the spreadsheet subType is what makes the icon
            // methods choose the spreadsheet icon.
            case "xlsx":
            case "xls":
                resourceType = ResourceType.doc;
                subType = ResourceSubType.spreadsheet;
                break;
            case "activity":
                resourceType = ResourceType.activity;
                break;


        }
    }

    /**
     * Returns the assets whose id matches, in the order of assetIds. A repeated id adds the same
     * asset again, and every asset id must be non-null.
     */
    public List<Asset> getAssetsFromAssetIds(String[] assetIds) {
        List<Asset> assetList = new ArrayList<>();

        for (String assetId : assetIds) {
            for (Asset asset : this.assets) {
                if (asset.id.equals(assetId)) {
                    assetList.add(asset);
                }
            }
        }

        return assetList;
    }

    /**
     * Object.clone copies every field, so the copy shares the same assets, resources,
     * segmentTitleList and parent objects with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public String toString() {

        return super.toString();

    }

    /**
     * Uses indexOf, which is -1 for a missing id. With entries [a, b, c], "c" gives false, "a"
     * gives true, and an unknown id also gives true, since -1 is less than 2.
     */
    public boolean isNextSegmentAvailableInSegmentList(String currentSegmentId) {
        return segmentTitleList.indexOf(currentSegmentId) < segmentTitleList.size() - 1;
    }

    /**
     * Only an entry after the first position has a predecessor; an unknown id gives -1 and returns
     * false.
     */
    public boolean isPreviousSegmentAvailableInSegmentList(String currentSegmentId) {
        return segmentTitleList.indexOf(currentSegmentId) > 0;
    }

    /**
     * Returns the entry after the current one, or null. An id missing from a non-empty list
     * returns the first entry, because its index is -1.
     */
    public String getNextSegmentInSegmentList(String currentSegmentId) {
        String segmentId = null;
        if (isNextSegmentAvailableInSegmentList(currentSegmentId)) {
            int currentIndex = segmentTitleList.indexOf(currentSegmentId);
            segmentId = segmentTitleList.get(currentIndex + 1);
        }
        return segmentId;
    }

    /**
     * Returns the entry before the current one, or null for the first entry and for ids not in the
     * list.
     */
    public String getPreviousSegmentFromSegmentList(String currentSegmentId) {
        String previousSegmentId = null;
        if (isPreviousSegmentAvailableInSegmentList(currentSegmentId)) {
            int currentIndex = segmentTitleList.indexOf(currentSegmentId);
            previousSegmentId = segmentTitleList.get(currentIndex - 1);
        }
        return previousSegmentId;
    }

    /**
     * Matches either the asset's own id or the id it is a copy of, both compared as decimal
     * strings. Assets must be non-null and every asset id non-null.
     */
    public Asset getAssetForGivenId(int assetId) {
        /*Matches the asset id or the id the asset is a copy of*/
        for (Asset asset : this.assets) {
            if(asset.id.equals(String.valueOf(assetId)) || ( asset.isCopyOf_id != null && asset.isCopyOf_id.equals(String.valueOf(assetId)))) {
                return asset;
            }
        }
        return null;
    }


    /**
     * Operator precedence makes this (in CCE_SECTIONS and not Simulation) or Lesson_Plan ? false :
     * true. The navigator is hidden for listed sections other than Simulation and for lesson
     * plans, and shown otherwise.
     */
    public boolean isShowNavigetor() {
        String sectionName = this.CSType.toString();
        return (Arrays.asList(AppConstants.CCE_SECTIONS).indexOf(sectionName) > -1 && Resource.ContentSectionType.Simulation != CSType) || this.CSType == Resource.ContentSectionType.Lesson_Plan ? false : true;
    }

    /**
     * Returns the first non-null asset owning a segment whose trimmed title equals the given id,
     * ignoring case. Segments with empty titles never match.
     */
    public Asset getAsset(String mSegmentId) {
        for (Asset asset : this.assets) {
            if (asset == null) {
                continue;
            }
            for (Segment segment : asset.segments) {
                if (!segment.title.equalsIgnoreCase("") && segment.title.trim().equalsIgnoreCase(mSegmentId)) {
                    return asset;
                }
            }

        }
        return null;
    }

    /**
     * Appends one numbered title per segment of the assets for the language, without clearing
     * earlier entries, and returns the shared list. ASL entries read like "3. Problem No. 3".
     * Others use the segment title, "2. Intro", or "2. Slide No. 2" when the title is empty.
     */
    public List<String> getSlideTitleList(Language language, boolean isASL) {
        List<Asset> assets = getAssetsForLang(language);
        int serialNo = 1;
        for (Asset resAsset : assets) {
            if (resAsset.segments != null) {
                for (Segment resSegment : resAsset.segments) {
                    if (isASL) {
                        // serialNo++ adds the current number and then increments it, so
                        // subtracting 1 afterwards repeats that same number in the text.
                        segmentTitleList.add(serialNo++ + ". Problem No. " + (serialNo - 1));
                    } else if (resSegment.title != null && !resSegment.title.equals("")) {
                        segmentTitleList.add(serialNo++ + ". " + resSegment.title);
                    } else {
                        segmentTitleList.add(serialNo++ + ". Slide No. " + (serialNo - 1));
                    }

                }
            }
        }
        return segmentTitleList;
    }

    /**
     * Numbers segments across all assets for the language, in order, and returns the numbered
     * title of the segment with a matching id. An empty title falls back to "Slide No. n" or
     * "Problem No. n" depending on isSlide, and null means no match.
     */
    public String getSlideTitle(Segment segment, Language language, boolean isSlide) {
        List<Asset> resourceAssets = getAssetsForLang(language);
        String title = null;
        int segmentNo = 0;
        for (Asset resAsset : resourceAssets) {
            if (resAsset.segments != null) {
                for (Segment resSegment : resAsset.segments) {
                    segmentNo++;
                    if (isSlide) {
                        title = segmentNo + ". ";
                        title += (resSegment.title != null && !resSegment.title.equals("")) ? resSegment.title : "Slide No. " + segmentNo;
                    } else {
                        title = segmentNo + ". ";
                        title += (resSegment.title != null && !resSegment.title.equals("")) ? resSegment.title : "Problem No. " + segmentNo;
                    }
                    if (resSegment.id.equalsIgnoreCase(segment.id)) {
                        return title;
                    }

                }
            }
        }

        return null;
    }


    /**
     * Follows the same steps as getResoruceDuration with the subject argument first. Failures are
     * logged under a different tag and also return 0.0.
     */
    public double getLengthOfResource(Subject subject, Language language) {
        try {
            if (assets == null) {
                return 0;
            } else if (isAllContentsScriptBased(assets)) {
                return -1;
            }

            double durationAccumulator = 0;

            for (Asset asset : assets) {
                if (asset == null) {
                    continue;
                }
                String languageIsoCode = asset.languageIsoCode;
                if (asset.segments == null || !languageIsoCode.equalsIgnoreCase(language.getId())) {
                    continue;
                }
                for (Segment segment : asset.segments) {
                    if (this.CSType == ContentSectionType.Simulation || this.CSType == ContentSectionType.Flash_Card) {
                        durationAccumulator += 1.0;
                    } else if (segment != null) {
                        durationAccumulator += segment.length;
                    }
                }

            }
            if (durationAccumulator == 0) {
                for (Asset asset : assets) {
                    if (asset == null) {
                        continue;
                    }

                    if (asset.languageIsoCode.equalsIgnoreCase(subject.defaultMedium)) {

                        for (Segment segment : asset.segments) {
                            if (this.CSType == ContentSectionType.Simulation || this.CSType == ContentSectionType.Flash_Card) {
                                durationAccumulator += 1.0;
                            } else if (segment != null) {
                                durationAccumulator += segment.length;
                            }
                        }

                    }

                }
            }

            return durationAccumulator;
        } catch (Exception e) {
            CustomLogger.e("TNIconceptModel", null, e);

            return 0.0;
        }
    }

    /**
     * True when the resource is a story (a FlashCards segment) or a poem (a SingAlong segment);
     * the poem scan runs only when no story segment is found.
     */
    public boolean isStoryOrPoem() {
        boolean isStory = this.isStory();
        if (!isStory) {
            return this.isPoem();
        }
        return isStory;
    }


    /**
     * Delegates to the parent node; a resource with no parent, such as a freshly deserialized one,
     * has no chapter.
     */
    public SyllabusNode getChapterObject() {
        if (parent == null)
            return null;
        return this.parent.getChapterObject();
    }

    /**
     * True when any meta text of any asset contains "LetsRecap". Null assets, null meta lists and
     * null texts are skipped; configureResourceForResourcePlayerJS uses this to mark activities as
     * lrc.
     */
    public boolean isLRC() {
        boolean isLRCasset = false;
        List<Asset> assets = this.assets;

        if (assets == null || assets.size() == 0 ) {
            return false;
        }
        for(Asset asset : assets){
            if(asset == null)
                continue;
            List<Meta> metaList = asset.metainfo;
            if(metaList == null || metaList.size() == 0)
                continue;
            for(Meta meta : metaList){
                if(meta != null && meta.text != null) {
                    if(meta.text.contains("LetsRecap")){
                        isLRCasset = true;
                        break;
                    }

                }
            }
        }

        return isLRCasset;
    }
    /**
     * Picks the zip asset for the device orientation, falling back to the first zip when no name
     * matches. An asset is a zip when either fileType or fileExt is "zip", and both must be
     * non-null.
     */
    public Asset getEbookAsset(int devicePosterType) {
        Asset requiredAsset = null;
        /*first check for the zip orientation*/
        for (Asset asset : this.assets) {
            if (!asset.fileType.equalsIgnoreCase("zip") && !asset.fileExt.equalsIgnoreCase("zip")) {
                continue;
            }
            // A devicePosterType of 1 selects portrait; any other value selects landscape.
            String orientation = devicePosterType == 1 ? "portrait.zip" : "landscape.zip";
            if (asset.name.contains(orientation)) {
                requiredAsset = asset;
                break;
            }
        }

        // When no zip name contains the orientation suffix, the first zip asset is used; null
        // means there is no zip at all.
        if (requiredAsset == null) {
            for (Asset asset : this.assets) {
                if (!asset.fileType.equalsIgnoreCase("zip") && !asset.fileExt.equalsIgnoreCase("zip")) {
                    continue;
                }
                requiredAsset = asset;
                break;
            }

        }
        return requiredAsset;
    }


    /**
     * Returns the first zip asset whose name contains "_landscape", or null. Unlike the overload
     * above, it checks for null assets, types and names.
     */
    public Asset getEbookAsset() {
        Asset requiredAsset = null;
        List<Asset> assetsList = this.assets;

        if (assetsList == null || assetsList.size() == 0 )
            return null;

        for (Asset asset : this.assets) {
            if (asset.fileType != null && asset.fileType.equalsIgnoreCase("zip") && asset.name != null && asset.name.contains("_landscape")) {
                requiredAsset = asset;
                break;
            }
        }
        return requiredAsset;
    }

    /**
     * Builds the display name from the chapter and the first asset's label. With no chapter it
     * returns "", and CSType must be non-null for the switch. The special chapter "Invisible
     * Chapter" makes several cases use the asset label directly.
     */
    public String getResourceName() {
        SyllabusNode chapterNode = getChapterObject();
        if(chapterNode == null)
            return "";
        switch (this.CSType) {
            case Formative_Assessments:
                if (this.assets == null)
                    return "";
                Asset asset = this.assets.get(0);
                if(chapterNode.name.equalsIgnoreCase("Invisible Chapter") && asset.label != null){
                    return asset.label;
                }
                // For chapter "Motion", a first label containing " - Answer Key" gives "Motion -
                // Answer Key"; any other label, or none, gives "Motion - Test".
                if(asset.label != null && asset.label.contains(" - Answer Key"))
                    return chapterNode.name + " - Answer Key";
                else
                    return chapterNode.name + " - Test";
            case Summative_Assessments:
                if (this.assets == null)
                    return "";
                asset = this.assets.get(0);
                // Summative labels under the invisible chapter are used as is for answer keys and
                // get " - Test" added otherwise; a null label falls to the chapter-based names
                // below.
                if(chapterNode.name.equalsIgnoreCase("Invisible Chapter") && asset.label != null){
                    if(asset.label.contains(" - Answer Key"))
                        return asset.label;
                    else
                        return asset.label + " - Test";
                }
                if(asset.label != null && asset.label.contains(" - Answer Key"))
                    return chapterNode.name + " - Answer Key";
                else
                    return chapterNode.name + " - Test";
            case Quiz:
                if (this.assets == null)
                    return "";
                asset = this.assets.get(0);
                // For the invisible chapter, a null label makes the quiz use the chapter name.
                if(chapterNode.name.equalsIgnoreCase("Invisible Chapter")){
                    if(asset.label != null)
                        return asset.label;
                }else {
                    if (asset.label != null && asset.label.contains(" - Answer Key"))
                        return chapterNode.name + " - Answer Key";
                    else
                        return chapterNode.name;
                }
                return chapterNode.name;
            // Hands-on activities and worksheets take the first asset's label, which can be null.
            case Hands_On_Activity:
                if (this.assets == null)
                    return "";
                asset = assets.get(0);
                return asset.label;
            case Worksheets:
                if(this.assets == null)
                    return "";
                asset = this.assets.get(0);
                return asset.label;
            // With no label to return, this case has no return of its own and falls through to
            // default, giving the chapter name.
            case Lesson_Plan:
                if(this.assets == null)
                    return chapterNode.name;
                else{
                    if(this.assets.size() > 0) {
                        asset = this.assets.get(0);
                        if (chapterNode.name.equalsIgnoreCase("Invisible Chapter")){
                            if (asset.label != null)
                                return asset.label;
                        }
                    }
                }
            default:
                return chapterNode.name;
        }
    }

    /**
     * Returns "" for a null branch id. Branch ids 535 and 75 share one fixed base built with 75;
     * every other id gets its own path under the second base.
     */
    public String getCloudFrontUrlbyBranchId() {
        if(this.branchId == null)
            return "";
        if((this.branchId.equalsIgnoreCase("535")) || (this.branchId.equalsIgnoreCase("75")))
            return "https://legacy-cdn.example/" + 75 + "/data/";
        else
            return "https://content-cdn.example/" + this.branchId + "/data/";
    }

    /**
     * Makes a resource of the given type holding only the assets whose ids appear in sectionIds.
     * Null ids and ids with no matching asset are skipped. The source must have a non-null assets
     * list.
     */
    public static Resource createResource(Resource resource, ResourceType type, String[] sectionIds) {
        Resource returnResource = new Resource();
        returnResource.id = resource.id;
        returnResource.branchId = resource.branchId;
        returnResource.uuid = resource.uuid;
        returnResource.name = resource.name;
        returnResource.CSType = resource.CSType;
        returnResource.status = resource.status;
        returnResource.resourceType = type;
        List<Asset> assetList = new ArrayList<>();
        for(String sectionId : sectionIds){
            if(sectionId == null)
                continue;
            Asset asset = resource.getAssetOfId(sectionId);
            if(asset != null)
                assetList.add(asset);
        }
        returnResource.assets = assetList;
        return returnResource;
    }

    /**
     * This overload copies fewer fields than the one above: branchId, uuid and name stay null, and
     * the given list is stored as is.
     */
    public static Resource createResource(Resource resource, ResourceType type, List<Asset> assetList) {
        Resource returnResource = new Resource();
        returnResource.id = resource.id;
        returnResource.CSType = resource.CSType;
        returnResource.status = resource.status;
        returnResource.resourceType = type;
        returnResource.assets = assetList;
        return returnResource;
    }
    /**
     * True when branchId is null, empty or "75", or when it equals s ignoring case; false only
     * when a non-empty branch id other than "75" differs from s.
     */
    public boolean isdecryptRequired(String s) {
            if(this.branchId == null || this.branchId.equalsIgnoreCase(""))
                return true;
            else
            if(this.branchId.equalsIgnoreCase("75"))
                return true;
            else if(!this.branchId.equalsIgnoreCase(s))
                return false;

    return true;
    }

    /* Configures this resource (and, for mixed resources, its child resources) to match
    * the JS resource player requirements.*/
    public void mapCurrentResourcePlayerToJsResourcePlayer(){
        // A captivate subType switches this resource to the captivate type before the mixed check,
        // so a captivate resource is never treated as mixed.
        if(subType == ResourceSubType.captivate)
            resourceType = ResourceType.captivate;
        // Only mixed resources pass their children through the same configuration.
        if(resourceType == Resource.ResourceType.mixed) {
            if(resources != null) {
                for (Resource res : resources) {
                    configureResourceForResourcePlayerJS(res);
                }
            }
        }
        // The resource itself is configured after its children.
        configureResourceForResourcePlayerJS(this);
    }

    /**
     * Rewrites one resource's type and subType for the JS player. Later steps overwrite earlier
     * ones: an LIU or ASL match replaces a captivate type, and ASL is applied last. For example,
     * subType captivate with CSType ASL ends as asl.
     */
    private void configureResourceForResourcePlayerJS(Resource res) {
        // Only activity resources are checked for LetsRecap meta and given the lrc subType.
        if(res.resourceType == ResourceType.activity)
            if(res.isLRC())
                res.subType = ResourceSubType.lrc;

        if(res.subType != null && res.subType == ResourceSubType.captivate)
            res.resourceType = ResourceType.captivate;
        // LIU is recognised from either the subType or the section type, with the subType checked
        // first.
        if(res.subType != null && res.subType == ResourceSubType.LIU)
            res.resourceType = ResourceType.liu;
        else if(res.CSType != null && res.CSType == ContentSectionType.LIU)
            res.resourceType = ResourceType.liu;
        if(res.subType != null && res.subType == ResourceSubType.ASL)
            res.resourceType = ResourceType.asl;
        else if(res.CSType != null && res.CSType == ContentSectionType.ASL)
            res.resourceType = ResourceType.asl;
        return;
    }

    /**
     * Groups resource types into display categories by exact constant name. Only the capitalised
     * constants are listed, so lowercase ones such as pdf reach the default and return "Video",
     * while Pdf returns "Document". resourceType must be non-null.
     */
    public String getCategory() {
        switch(resourceType.toString()) {
            case "Audio":
                return "Audio";

            case "Document":
            case "Image":
            case "Pdf":
            case "Presentation":
            case "SpreadSheet":
            case "WorkSheet":
                return "Document";
            case "Video":
            case "Swf" :
            case "Mixed" :
                return "Video";
            case "WebReference":
                return "Web Reference";
            case "EBook":
                return "EBook";
            case "Activity" :
            case "ModuleTemplate":
                return "Classroom Activity";
            case "Exercise_Template":
            case "Assessment" :
                return "Assessment";
            case "Wiki":
            case "Question":
                return "Question Bank";
            default:
                return "Video";
        }
    }
}
