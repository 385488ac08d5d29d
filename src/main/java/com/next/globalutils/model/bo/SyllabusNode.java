/*
 * Builds and queries a two-level syllabus tree: a chapter whose parent is a Syllabus, and lessons
 * whose parent is that chapter. The DTO constructor recurses once. A chapter creates one lesson
 * per child DTO. Each lesson turns its content sections into resources through ResourceBuilder and
 * copies some of them up into the chapter's section map and ebook list. The chapter then files the
 * finished lesson into its TLM, SLM or lab list. Later lookups walk those lists by id, asset id,
 * label or UUID, and getVisibleLessons picks one list from the syllabus type and a view name,
 * while two static maps hold section colours and icons shared by every node.
 */
package com.next.globalutils.model.bo;

import android.content.res.Configuration;

import com.google.gson.annotations.SerializedName;
import com.next.globalutils.AppConstants;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.Builder.ResourceBuilder;
import com.next.globalutils.model.DTO.SyllabusNodeDTO;
import com.next.globalutils.model.DTO.SyllabusNodeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Common Business Object for Syllabus & Lesson
 */
@Root(strict = false)
public class SyllabusNode implements Cloneable {
    /**
     * Read from an optional XML attribute. It is also the only input to equals and hashCode, so
     * two nodes with the same id count as the same node in every contains check below.
     */
    @Attribute(required = false)
    public  long id;
    /**
     * Gson maps this field to the JSON key "label", and the XML reader maps it to the attribute
     * "label", so the Java field name never appears in either format.
     */
    @SerializedName("label")
    @Attribute(name = "label", required = false)
    public  String name;
    @Attribute(required = false)
    public String type;

    /**
     * A lesson's own resources, read from the JSON key "content" or appended section by section by
     * createResources. It stays null until the first section produces resources.
     */
    @SerializedName("content")
    public List<Resource> resources;

    /**
     * Maps a language ISO code to the node's name in that language. It is transient, so Gson skips
     * it. A chapter hands its own map instance to each child lesson, so an edit through one node
     * is seen by all of them.
     */
    public transient HashMap<String, String> diffLangNameMap = new HashMap<>();

    /**
     * Buckets of resources keyed by group name, such as "Assessments", "Experiments" or "EBook".
     * Only the static updateChapterResourceBank fills it, and the constructor never calls that
     * method.
     */
    public HashMap<String, List<Resource>>  chapterResourceBank = new HashMap<>();

    public transient List<SyllabusNode> children;

    /**
     * Classroom (TLM) lessons of a chapter, serialized as JSON "node". getVisibleLessons also uses
     * this list for unified syllabi and for the "Syllabus View".
     */
    @SerializedName("node")
    public List<SyllabusNode> tlmChildren = new ArrayList<>();

    /**
     * Home (SLM) lessons. The lesson lists are transient, so only tlmChildren survives a Gson
     * round trip.
     */
    public transient List<SyllabusNode> slmChildren = new ArrayList<>();
    public transient List<SyllabusNode> labChildren = new ArrayList<>();
    public transient List<SyllabusNode> cLevelChildren = new ArrayList<>();

    /**
     * Story resources copied up from lessons by updateChapterLevelCategoryAndSection.
     * getEbookAsset scans this list for the zip to open.
     */
    public List<Resource> nextcurriculum = new ArrayList<>();

    public String version = "-1";
    /**
     * Starts true and is cleared by createResources when a section is SLM or the whole syllabus is
     * SLM. The chapter reads it only after the lesson is fully built.
     */
    public boolean isTlmLesson = true;

    /**
     * Holds a Syllabus when this node is a chapter and a SyllabusNode when it is a lesson.
     * getSyllabus and getChapterObject cast it without checking. It is transient, so Gson does not
     * follow this back-reference.
     */
    public transient Object parent;
    public boolean isVisibleInClient;
    public boolean isClassroom;
    public boolean isHome;
    public boolean isLab;

    public LessonPlan lessonPlan;

    //This is Used For Chapter and Not Lesson
    public transient Map<String, List<Resource>> chapterSectionMap = new HashMap<>();
    //Colour and Icon for each Chapter Section
    public static transient Map<String, String> chapterSectonColorMap = new HashMap<>();
    public static transient Map<String, String> chapterSectonIconMap = new HashMap<>();


    public SyllabusNode() {
    }

    /**
     * Chapters and lessons share this constructor, and the runtime type of parent decides which
     * branch runs. For example, new SyllabusNode(dto, syllabus) builds a chapter and all its
     * lessons, while new SyllabusNode(dto, chapter) builds one lesson and its resources.
     */
    public SyllabusNode(SyllabusNodeDTO nodeDTO, Object parent) {
        this.id = nodeDTO.id;
        this.name = nodeDTO.name;
        this.type = nodeDTO.type;
        this.isVisibleInClient = nodeDTO.isVisibleInClient;
        this.parent = parent;
        // The three flags are true only for the exact string "1", compared without case. Null,
        // "0", "true" or any other value gives false.
        this.isClassroom = (nodeDTO.isClass != null && nodeDTO.isClass.equalsIgnoreCase("1"));
        this.isHome = (nodeDTO.isHome != null && nodeDTO.isHome.equalsIgnoreCase("1"));
        this.isLab = (nodeDTO.isLab != null && nodeDTO.isLab.equalsIgnoreCase("1"));

        // The language map is filled before the children are built, so createLessons can hand this
        // populated map to every lesson.
        updateLangMap(nodeDTO);

        // A node with a Syllabus parent is a chapter. A chapter with no child DTOs keeps empty
        // lesson lists.
        if (parent instanceof Syllabus) {
            if (nodeDTO.children != null && nodeDTO.children.size() > 0) {
                createLessons(nodeDTO);
            }
        }

        // A node with a SyllabusNode parent is a lesson. A lesson with no content sections keeps
        // resources as null.
        if (parent instanceof SyllabusNode) {
            if (nodeDTO.contents != null && nodeDTO.contents.size() > 0) {
                createResources(nodeDTO);
            }
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public HashMap<String, String> getDiffLangNameMap() {
        return diffLangNameMap;
    }

    public void setDiffLangNameMap(HashMap<String, String> diffLangNameMap) {
        this.diffLangNameMap = diffLangNameMap;
    }

    public List<SyllabusNode> getChildren() {
        return children;
    }

    public void setChildren(List<SyllabusNode> children) {
        this.children = children;
    }

    public HashMap<String, List<Resource>> getChapterResourceBank() {
        return chapterResourceBank;
    }

    public void setChapterResourceBank(HashMap<String, List<Resource>> chapterResourceBank) {
        this.chapterResourceBank = chapterResourceBank;
    }

    public List<SyllabusNode> getTlmChildren() {
        return tlmChildren;
    }

    public void setTlmChildren(List<SyllabusNode> tlmChildren) {
        this.tlmChildren = tlmChildren;
    }

    public List<SyllabusNode> getSlmChildren() {
        return slmChildren;
    }

    public void setSlmChildren(List<SyllabusNode> slmChildren) {
        this.slmChildren = slmChildren;
    }

    public List<SyllabusNode> getLabChildren() {
        return labChildren;
    }

    public void setLabChildren(List<SyllabusNode> labChildren) {
        this.labChildren = labChildren;
    }

    public List<SyllabusNode> getcLevelChildren() {
        return cLevelChildren;
    }

    public void setcLevelChildren(List<SyllabusNode> cLevelChildren) {
        this.cLevelChildren = cLevelChildren;
    }

    public List<Resource> getNextcurriculum() {
        return nextcurriculum;
    }

    public void setNextcurriculum(List<Resource> nextcurriculum) {
        this.nextcurriculum = nextcurriculum;
    }

    public List<Resource> getResources() {
        return resources;
    }

    public void setResources(List<Resource> resources) {
        this.resources = resources;
    }

    public Object getParent() {
        return parent;
    }

    public void setParent(Object parent) {
        this.parent = parent;
    }

    public boolean isVisibleInClient() {
        return isVisibleInClient;
    }

    public void setVisibleInClient(boolean visibleInClient) {
        isVisibleInClient = visibleInClient;
    }

    public boolean isClassroom() {
        return isClassroom;
    }

    public void setClassroom(boolean classroom) {
        isClassroom = classroom;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public boolean isLab() {
        return isLab;
    }

    public void setLab(boolean lab) {
        isLab = lab;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public boolean isTlmLesson() {
        return isTlmLesson;
    }

    public void setTlmLesson(boolean tlmLesson) {
        isTlmLesson = tlmLesson;
    }

    public LessonPlan getLessonPlan() {
        return lessonPlan;
    }

    public void setLessonPlan(LessonPlan lessonPlan) {
        this.lessonPlan = lessonPlan;
    }

    public Map<String, List<Resource>> getChapterSectionMap() {
        return chapterSectionMap;
    }

    public void setChapterSectionMap(Map<String, List<Resource>> chapterSectionMap) {
        this.chapterSectionMap = chapterSectionMap;
    }

    public static Map<String, String> getChapterSectonColorMap() {
        return chapterSectonColorMap;
    }

    public static void setChapterSectonColorMap(Map<String, String> chapterSectonColorMap) {
        SyllabusNode.chapterSectonColorMap = chapterSectonColorMap;
    }

    public static Map<String, String> getChapterSectonIconMap() {
        return chapterSectonIconMap;
    }

    public static void setChapterSectonIconMap(Map<String, String> chapterSectonIconMap) {
        SyllabusNode.chapterSectonIconMap = chapterSectonIconMap;
    }


    /**
     * Populate the Lesson/Activity POJO with the DTO
     *
     * @param nodeDTO
     */
    private void createLessons(SyllabusNodeDTO nodeDTO) {
        // Builds the chapter's lessons in DTO order. Each lesson gets this chapter as its parent,
        // so during its own construction it can reach the chapter through getChapterObject and the
        // Syllabus through parent.parent.
        SyllabusNode child;

        for (SyllabusNodeDTO nodeDTOElement : nodeDTO.children) {
            // The child's constructor runs createResources first. That sets the child's
            // isTlmLesson flag and fills this chapter's section map before updateTLMSLMChildren
            // reads the flag.
            child = new SyllabusNode(nodeDTOElement, this);

            // The child takes the chapter's map only if the chapter has at least one name. In that
            // case it replaces whatever names the child read from its own DTO.
            if (diffLangNameMap != null && diffLangNameMap.size() > 0)
                child.diffLangNameMap = diffLangNameMap;

            // Each lesson lands in at most one list. A unified-syllabus lesson with none of the
            // classroom, home or lab flags lands in none.
            updateTLMSLMChildren(child);
        }
    }

    /**
     * Populate the Lesson Resources from the Content Sections of the DTO
     *
     * @param nodeDTO
     */
    private void createResources(SyllabusNodeDTO nodeDTO) {
        // Sections are handled in DTO order, so resources keep the section order in both the
        // lesson list and the chapter maps.
        for (ContentSection contentSection : nodeDTO.contents) {
            // Skip missing sections and sections with old activity file types
            if (contentSection == null || contentSection.hasOldActivityFiletypes())
                continue;

            // ResourceBuilder gets this lesson as the owner. A null result skips the section, so
            // it adds nothing to the chapter or the lesson.
            List<Resource> resourceList = ResourceBuilder.buildResources(this, contentSection);
            if (resourceList == null) continue;

            // One SLM section is enough to mark the whole lesson as SLM. getSyllabus works here
            // because parent, which is set earlier in the constructor, points at a chapter whose
            // parent is the Syllabus.
            if (contentSection.type.contains("SLM") || getSyllabus().syllabusType == Syllabus.SyllabusType.SLM)
                isTlmLesson = false;

            //Adding Lesson CS to Chapter Section MAP if Lesson is Visible in Client
            if (isVisibleInClient && (contentSection.type.equalsIgnoreCase(Resource.ContentSectionType.MyLesson.toString()) ||
                    contentSection.type.equalsIgnoreCase("Lesson Plan") ||
                    contentSection.type.equalsIgnoreCase(Resource.ContentSectionType.Library.toString()))) {
                // A visible lesson shares only MyLesson, "Lesson Plan" and Library sections with
                // the chapter. For example, a visible lesson's Quiz section stays lesson-only.
                updateChapterLevelCategoryAndSection(getChapterObject(), resourceList);
            } else if (!isVisibleInClient) {
                // A hidden lesson shares every section with the chapter, so its content can still
                // be reached from chapter-level views.
                updateChapterLevelCategoryAndSection(getChapterObject(), resourceList);
            }

            // The lesson always keeps every built resource, whichever chapter-level branch ran
            // above.
            addtoLessonResources(resourceList);
        }
    }

    /**
     * Appends objResource to one bucket of the chapter's resource bank, creating the bucket on
     * first use. For example, two Quiz resources and one Experiment resource give "Assessments"
     * two entries and "Experiments" one. Types not listed, such as TSP, are not stored at all.
     */
    public static void updateChapterResourceBank(Resource.ContentSectionType csType, Resource objResource, SyllabusNode chapterObject) {
        // The bank is created on demand, because a deserialized node or one set through
        // setChapterResourceBank may hold null.
        if (chapterObject.chapterResourceBank == null)
            chapterObject.chapterResourceBank = new HashMap<>();
        switch (csType) {
            case Story:
                // Story is the only case that takes its key from getResourceType, which gives
                // "EBook". The key strings in the other cases must match what readers of the bank
                // look up.
                String mapKeyName = getResourceType(csType);
                if (chapterObject.chapterResourceBank.containsKey(mapKeyName)) {
                    List<Resource> resourceList = chapterObject.chapterResourceBank.get(mapKeyName);
                    resourceList.add(objResource);
                } else {
                    initializeMapWithCurrentKey(mapKeyName, objResource, chapterObject);
                }
                break;
            // Library, flash cards, explanations and LIU all share the "Audio Visuals" bucket.
            case Library:
            case Flash_Card:
            case Explanation:
            case LIU:
                if (chapterObject.chapterResourceBank.containsKey("Audio Visuals")) {
                    chapterObject.chapterResourceBank.get("Audio Visuals").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Audio Visuals", objResource, chapterObject);
                }
                break;
            case Experiment:
            case Hands_On_Activity:
                if (chapterObject.chapterResourceBank.containsKey("Experiments")) {
                    chapterObject.chapterResourceBank.get("Experiments").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Experiments", objResource, chapterObject);
                }
                break;
            case Simulation:
                if (chapterObject.chapterResourceBank.containsKey("Simulation")) {
                    chapterObject.chapterResourceBank.get("Simulation").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Simulation", objResource, chapterObject);
                }
                break;
            // Every exercise and assessment-like type shares the "Assessments" bucket.
            case Exercise:
            case Summative_Assessments:
            case Formative_Assessments:
            case Quiz:
            case Textbook_Activity:
            case Teacher_Manual_Activity:
            case Companion_Activity:
            case Solved_Problems:
            case HOTS:
            case ASL:
            case CBT:
                if (chapterObject.chapterResourceBank.containsKey("Assessments")) {
                    chapterObject.chapterResourceBank.get("Assessments").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Assessments", objResource, chapterObject);
                }
                break;
            case MindMap:
                if (chapterObject.chapterResourceBank.containsKey("Mindmap")) {
                    chapterObject.chapterResourceBank.get("Mindmap").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Mindmap", objResource, chapterObject);
                }
                break;
            case MyLesson:
                if (chapterObject.chapterResourceBank.containsKey("My Resources")) {
                    chapterObject.chapterResourceBank.get("My Resources").add(objResource);
                } else {
                    initializeMapWithCurrentKey("My Resources", objResource, chapterObject);
                }
                break;
            case Lesson_Plan:
                if (chapterObject.chapterResourceBank.containsKey("Lesson Plan")) {
                    chapterObject.chapterResourceBank.get("Lesson Plan").add(objResource);
                } else {
                    initializeMapWithCurrentKey("Lesson Plan", objResource, chapterObject);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts a new bucket as a fresh mutable list, so later calls can append to it with add.
     */
    private static void initializeMapWithCurrentKey(String currentKey, Resource objResource, SyllabusNode chapterObject) {
        List<Resource> tempResources = new ArrayList<>();
        tempResources.add(objResource);
        chapterObject.chapterResourceBank.put(currentKey, tempResources);
    }


    /**
     * Creates the list on first use. resourceList must not be null, because addAll would throw on
     * it.
     */
    private void addtoLessonResources(List<Resource> resourceList) {
        if (resources == null)
            resources = new ArrayList<>();
        resources.addAll(resourceList);
    }

    /**
     * Populate the Chapter Section with the parameters - Chapter Object and the Current Lesson Resources
     *
     * @param chapterObject
     * @param resourceList
     */
    private void updateChapterSection(SyllabusNode chapterObject, List<Resource> resourceList) {
        // Unlike updateChapterLevelCategoryAndSection, this files every non-null resource,
        // including MindMap and Story, into the section map.
        for (Resource resource : resourceList) {
            if (resource == null) continue;
            addResourcetoChapterSection(chapterObject, resource);
        }
    }

    /**
     * Add a Resource to the Chapter Section.
     *
     * @param chapterObject
     * @param resource
     */
    private void addResourcetoChapterSection(SyllabusNode chapterObject, Resource resource) {
        // Sections are keyed by the chapter's mapping for the resource's section type. Types that
        // map to null all share one null-keyed list, which HashMap allows.
        String chapterType = chapterObject.getChapterSectionByResourceType(resource.CSType);
        if (chapterObject.chapterSectionMap.containsKey(chapterType)) {
            chapterObject.chapterSectionMap.get(chapterType).add(resource);
        } else {
            // The first resource for a section creates its list. Later ones append, so resources
            // keep their arrival order.
            List<Resource> tempResources = new ArrayList<>();
            tempResources.add(resource);
            chapterObject.chapterSectionMap.put(chapterType, tempResources);
        }
    }

    /**
     * Populate the Chapter Level C Level and NextCurriculum and Chapter Sections with Resource.
     *
     * @param chapterObject
     * @param resourceList
     */
    private void updateChapterLevelCategoryAndSection(SyllabusNode chapterObject, List<Resource> resourceList) {
        // Sorts each lesson resource into the chapter: MindMap is dropped, Story goes to
        // nextcurriculum, and everything else goes to chapterSectionMap under its section name.
        for (Resource resource : resourceList) {
            // Only ensures cLevelChildren exists, because nothing in this loop adds to it.
            if (chapterObject.cLevelChildren == null)
                chapterObject.cLevelChildren = new ArrayList<>();

            if (resource == null) continue;

            if (resource.CSType == Resource.ContentSectionType.MindMap) {
                // do nothing: Mindmaps are not added to the Chapter Sections
                continue;
            } else if (resource.CSType == Resource.ContentSectionType.Story) {
                // Story resources go to the chapter's ebook list rather than a section, so
                // getEbookAsset can find them.
                if (chapterObject.nextcurriculum == null)
                    chapterObject.nextcurriculum = new ArrayList<>();
                chapterObject.nextcurriculum.add(resource);
            } else {
                addResourcetoChapterSection(chapterObject, resource);
            }
        }
    }

    /**
     * Add the Current Lesson Object to approriate TLM/SLM Child List of the Chapter Object based on flag
     *
     * @param currentLesson
     */
    private void updateTLMSLMChildren(SyllabusNode currentLesson) {
        // A unified syllabus sorts lessons by the classroom, home and lab flags, in that priority.
        // For example, a lesson flagged both classroom and lab goes only to tlmChildren.
        if (currentLesson.getSyllabus().isUnifiedSyllabus) {
            if (currentLesson.isClassroom())
                addToTlmChildren(currentLesson);
            else if (currentLesson.isHome())
                addToSlmChildren(currentLesson);
            else if (currentLesson.isLab())
                addToLabChildren(currentLesson);

        } else {
            // Outside a unified syllabus, a lesson is TLM only when its flag is still set and the
            // syllabus type is TLM. Every other case, including MIXED syllabi, goes to
            // slmChildren.
            if (currentLesson.isTlmLesson && currentLesson.getSyllabus().syllabusType == Syllabus.SyllabusType.TLM)
                addToTlmChildren(currentLesson);
            else
                addToSlmChildren(currentLesson);
        }
    }

    private void addToTlmChildren(SyllabusNode currentLesson) {
        if (tlmChildren == null)
            tlmChildren = new ArrayList<>();
        tlmChildren.add(currentLesson);
    }

    private void addToSlmChildren(SyllabusNode currentLesson) {
        if (slmChildren == null)
            slmChildren = new ArrayList<>();
        slmChildren.add(currentLesson);
    }

    private void addToLabChildren(SyllabusNode currentLesson) {
        if (labChildren == null)
            labChildren = new ArrayList<>();
        labChildren.add(currentLesson);
    }

    /**
     * Update the LangMap with the Names if the HashMapping is Valid
     *
     * @param nodeDTO
     */
    private void updateLangMap(SyllabusNodeDTO nodeDTO) {
        // A DTO without localized names leaves the map empty. Null entries are skipped, and a
        // repeated ISO code keeps the last name given.
        if (nodeDTO.syllabusNodeNames == null || nodeDTO.syllabusNodeNames.size() == 0)
            return;

        for (SyllabusNodeName nodeName : nodeDTO.syllabusNodeNames) {
            if (nodeName == null) continue;
            diffLangNameMap.put(nodeName.languageIsoCode, nodeName.nodeName);
        }
    }

    /**
     * Uses type, not the parent's class, to choose the depth. A node typed "Chapter" holds the
     * Syllabus directly, and any other node is assumed to be a lesson two levels down. type must
     * not be null.
     */
    public Syllabus getSyllabus() {
        if (type.equalsIgnoreCase("Chapter"))
            return (Syllabus) parent;
        else
            return (Syllabus) ((SyllabusNode) parent).parent;
    }

    /**
     * Valid only on a lesson, because for a chapter the parent is a Syllabus and the cast throws.
     */
    public SyllabusNode getChapterObject() {
        return (SyllabusNode) parent;
    }

    public List<Resource> getSyllabusContentList() {
        return resources;
    }

    /**
     * Get Resource by use TypeName
     *
     * @param nodeType
     * @return
     */
    public Resource getResourceByUsingTypeName(String nodeType) {

        // Compares the enum name without case, so "ebook" matches a type named EBook. It returns
        // the first match in list order, and resources must not be null.
        for (Resource resource : resources) {

            if (resource.CSType.toString().equalsIgnoreCase(nodeType))
                return resource;
        }

        return null;
    }

    /**
     * Checking the CT Lesson has Assets for the Current Language
     * The lang object is the object which user has selected
     */
    public boolean hasAssetForLang(Language lang) {
        // Only the first non-empty list is searched: TLM lessons, then SLM lessons, then the
        // node's own resources. For example, a chapter with TLM lessons but no matching asset
        // returns false even if an SLM lesson has one.
        if (tlmChildren != null && !tlmChildren.isEmpty()) {
            for (SyllabusNode childNode : tlmChildren) {
                if (childNode == null || childNode.resources == null) continue;
                for (Resource resource : childNode.resources) {
                    if (resource.hasAssetsForLang(lang))
                        return true;
                }
            }
        } else if (slmChildren != null && !slmChildren.isEmpty()) {
            for (SyllabusNode childNode : slmChildren) {
                if (childNode == null || childNode.resources == null) continue;
                for (Resource resource : childNode.resources) {
                    if (resource.hasAssetsForLang(lang))
                        return true;
                }
            }
        } else {
            if (resources != null && !resources.isEmpty()) {
                for (Resource resource : resources) {
                    if (resource.hasAssetsForLang(lang))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Get Resource by use TypeName
     *
     * @param resourceType
     * @return
     */
    public Resource getResourceByUsingType(Resource.ResourceType resourceType) {

        for (Resource resource : resources) {

            if (resource.CSType.toString() == resourceType.toString())
                return resource;
        }

        return null;
    }

    /**
     * Get lesson by Id
     *
     * @param activityId
     * @return
     */
    public SyllabusNode getLessonById(long activityId) {
        // TLM lessons are searched before SLM lessons, so a duplicated id resolves to the TLM
        // copy. Lab lessons are never searched.
        for (SyllabusNode child : tlmChildren) {
            if (child == null) continue;
            if (child.id == activityId)
                return child;
        }
        if (slmChildren == null) return null;
        for (SyllabusNode child : slmChildren) {
            if (child == null) continue;
            if (child.id == activityId)
                return child;
        }

        return null;
    }

    /**
     * Returns visible lessons based on current syllabus type.
     *
     * @param syllabus
     * @param lessonsType
     * @return
     */
    public List<SyllabusNode> getVisibleLessons(Syllabus syllabus, String lessonsType) {
        List<SyllabusNode> lessons = new ArrayList<>();
        List<SyllabusNode> lessonList = null;

        // Picks the list first: unified uses TLM; MIXED uses "tlm" or "slm" literally, "Syllabus
        // View" for TLM and anything else for SLM; any other type follows it. For example, MIXED
        // with "Student View" gives slmChildren.
        if (syllabus.isUnifiedSyllabus)
            lessonList = tlmChildren;
        else if (syllabus.syllabusType == Syllabus.SyllabusType.MIXED) {
            if (lessonsType.equalsIgnoreCase("tlm") || (lessonsType.equalsIgnoreCase("slm")))
                lessonList = lessonsType.equalsIgnoreCase("tlm") ? tlmChildren : slmChildren;
            else if (lessonsType.equalsIgnoreCase("Syllabus View"))
                lessonList = tlmChildren;
            else
                lessonList = slmChildren;
        } else
            lessonList = syllabus.syllabusType == Syllabus.SyllabusType.TLM ? tlmChildren : slmChildren;

        // A missing list yields null rather than an empty list, so callers must check for null.
        if (lessonList == null) return null;
        for (SyllabusNode lesson : lessonList) {
            if (lesson == null) continue;
            // Duplicates are detected through equals, so two lesson objects with the same id
            // appear once.
            if (lessons.contains(lesson)) continue;
            // Lessons with no resources are dropped. Every returned lesson therefore has at least
            // one resource, which the first-resource helpers rely on.
            if ((lesson.resources != null) && (lesson.resources.size() > 0))
                lessons.add(lesson);
        }
        return lessons;
    }

    /**
     * Returns visible lessons of Lab tab.
     *
     * @return
     */
    public List<SyllabusNode> getVisibleLabLessons() {
        // Returns null when there are no lab lessons, but an empty list when lab lessons exist and
        // none qualify.
        if (labChildren == null || labChildren.size() == 0)
            return null;

        List<SyllabusNode> lessons = new ArrayList<>();

        for (SyllabusNode node : labChildren) {
            // Unlike getVisibleLessons, this also requires isVisibleInClient, and it drops lessons
            // that share an id.
            if (node == null || !node.isVisibleInClient || lessons.contains(node)) continue;
            if ((node.resources != null) && (node.resources.size() > 0))
                lessons.add(node);
        }

        return lessons;
    }

    /**
     * Counts an ordinary lesson as 1 and expands a lesson named with "C - Level" into its
     * resources that have assets. For example, two plain SLM lessons plus one C-level TLM lesson
     * with three such resources give 5.
     */
    public int getChapterValidResources() {

        int count = 0;

        if (slmChildren != null) {
            for (SyllabusNode child : slmChildren) {
                if (child == null) continue;
                // The name must not be null. The flags (false, true) keep every resource that has
                // assets, Story included.
                if (!child.name.contains("C - Level"))
                    count += 1;
                else
                    count += child.getValidResources(false, true).size();

            }
        }

        if (tlmChildren != null) {
            for (SyllabusNode child : tlmChildren) {
                if (child == null) continue;
                if (!child.name.contains("C - Level"))
                    count += 1;
                else
                    count += child.getValidResources(false, true).size();
            }
        }

        return count;
    }

    /**
     * Returns an empty list, never null. allResources keeps everything; otherwise Story resources
     * are kept only when isNextcurriculumReq is true.
     */
    public List<Resource> getValidResources(boolean allResources, boolean isNextcurriculumReq) {
        List<Resource> csList = new ArrayList<>();
        if (resources == null)
            return csList;

        for (Resource resource : resources) {
            // Resources with no assets are never counted, whatever the flags.
            if (resource.assets == null || resource.assets.size() <= 0)
                continue;

            // Deduplicates through Resource's own equals.
            if (csList.contains(resource))
                continue;

            if (allResources)
                csList.add(resource);
            else if (resource.CSType != Resource.ContentSectionType.Story)
                csList.add(resource);
            else if (isNextcurriculumReq)
                csList.add(resource);
        }
        return csList;
    }

    /**
     * Returns the first resource in the Syllabus Node (Chapter/Lesson) as per the current view type
     *
     * @param syllabus
     * @param viewType
     * @return
     */

    public Resource getFirstResource(Syllabus syllabus, String viewType) {
        // The first visible lesson is known to have a non-empty resource list, so get(0) cannot
        // run past the end.
        List<SyllabusNode> lessonList = getVisibleLessons(syllabus, viewType);
        return lessonList != null && !lessonList.isEmpty() ? (lessonList.get(0).resources != null ? lessonList.get(0).resources.get(0) : null) : null;
    }

    // Get the visible lessons that contain an ebook resource

    public List<SyllabusNode> getStoryTypeLessons(Syllabus syllabus) {

        // Always uses the "Syllabus View" list and keeps lessons that have a resource whose
        // section type is named "ebook", ignoring case.
        List<SyllabusNode> actList = getVisibleLessons(syllabus, "Syllabus View");
        List<SyllabusNode> returnList = new ArrayList<>();
        for (SyllabusNode lesson : actList) {
            if (lesson.getResourceByUsingTypeName("ebook") != null) {
                returnList.add(lesson);
            }
        }

        return returnList;
    }

    @Override
    public int hashCode() {
        // Narrows the long id to int, which is enough to stay consistent with equals since equal
        // ids give equal hashes.
        return (int) id;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof SyllabusNode)) {
            return false;
        }
        SyllabusNode node = (SyllabusNode) obj;
        // Only id is compared, so a lesson and a chapter that share an id are equal.
        return (id == node.id);
    }

    /**
     * Types not listed return null, and addResourcetoChapterSection then files them under the null
     * key of chapterSectionMap.
     */
    public String getChapterSectionByResourceType(Resource.ContentSectionType csType) {
        String chapterSectionType = null;

        switch (csType) {
            case Exercise:
            case Formative_Assessments:
            case Summative_Assessments:
            case HOTS:
            case Quiz:
                chapterSectionType = "Tests";
                break;
            case Simulation:
                chapterSectionType = "Simulation";
                break;

            case MyLesson:
            case Library:
                chapterSectionType = "Library";
                break;
            case Lesson_Plan:
                chapterSectionType = "Lesson Plan";
                break;
            default:
                break;
        }

        return chapterSectionType;
    }

    public String getChapterSectionNameByResourceType(String resourceType) {
        // The starting value is always replaced by the switch. Unknown names give "Other", and a
        // null argument throws, because switching on a null String throws NullPointerException.
        String retVal = "Exercise";
        switch (resourceType) {
            case "Story":
                retVal = "EBook View";
                break;
            case "Lesson_Plan":
                retVal = "Lesson Plan";
                break;
            case "Concept Map":
                retVal = "Concept Map";
                break;
            case "Library":
                retVal = "Library";
                break;
            case "Exercise":
                retVal = "Exercise";
                break;
            case "Quiz":
            case "HOTS":
            case "Summative_Assessments":
            case "Formative_Assessments":
                retVal = "Assessments";
                break;
            default:
                retVal = "Other";
        }

        return retVal;
    }

    public List getLessonLevelResourceAndAssetList() {
        List resourceList = new ArrayList();

        return resourceList;
    }

    public Resource getResourceOfId(long resourceId) {
        if (resources == null) {
            return null;
        }
        for (Resource res : resources) {
            // The long id is compared as its decimal string against the resource's string id. For
            // example, 42 matches "42" but not "042".
            if (String.valueOf(resourceId).equals(res.id))
                return res;
        }
        return null;
    }

    public SyllabusNode getLessonOfId(Syllabus syllabus, long lessonId, String isSyllabusClient) {
        String lessontype = "";
        // Exactly "true" selects the TLM list, and anything else selects SLM. The argument must
        // not be null.
        if (isSyllabusClient.equals("true")) {
            lessontype = "tlm";
        } else {
            lessontype = "slm";
        }
        List<SyllabusNode> lessons = getVisibleLessons(syllabus, lessontype);
        for (SyllabusNode node : lessons) {
            if (node.id == lessonId)
                return node;
        }
        return null;
    }

    public static void createChpaterSectionColorMap() {
        // These maps are static, so every node shares them. Repeated calls overwrite the same
        // keys, and the keys match the section names used by this class.
        chapterSectonColorMap.put("Syllabus View", "#4746D2");
        chapterSectonColorMap.put("Student View", "#FCBF3A");
        chapterSectonColorMap.put("EBook View", "#86D019");
        chapterSectonColorMap.put("Simulation", "#1A92E0");
        chapterSectonColorMap.put("Lesson Plan", "#2CA7BA");
        chapterSectonColorMap.put("Tests", "#188C40");
        chapterSectonColorMap.put("Library", "#F22387");
        chapterSectonColorMap.put("Experiment", "#1A92E0");
        chapterSectonColorMap.put("Mindmap", "#C1927C");
        chapterSectonColorMap.put("Foundation", "#AACC0000");

    }

    /**
     * The icon map uses the same keys as the colour map, so one section name finds both its colour
     * and its icon.
     */
    public static void createChpaterSectionIconMap() {
        chapterSectonIconMap.put("Syllabus View", "syllabusview");
        chapterSectonIconMap.put("Student View", "studentview");
        chapterSectonIconMap.put("EBook View", "nextcurriculum");
        chapterSectonIconMap.put("Simulation", "simulation");
        chapterSectonIconMap.put("Lesson Plan", "lessonplan");
        chapterSectonIconMap.put("Tests", "tests");
        chapterSectonIconMap.put("Library", "library");
        chapterSectonIconMap.put("Experiment", "experiment");
        chapterSectonIconMap.put("Mindmap", "mindmap");
        chapterSectonIconMap.put("Foundation", "foundation");
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares every list and map, and its
        // parent, with the original.
        return super.clone();
    }

    /**
     * Returns the zip asset of the ebook resources; a later ebook resource overrides an earlier one.
     * @return
     */
    public Asset getEbookAsset() {
        Asset ebookAsset = null;

        // Scans the Story resources in order. Within each resource the first qualifying zip wins,
        // but a later resource with its own qualifying zip replaces it.
        if(nextcurriculum == null) return null;
        for (Resource eBookResource : nextcurriculum) {
            if (eBookResource.CSType != Resource.ContentSectionType.Story) continue;
            if (eBookResource.assets == null) continue;
            for (Asset asset : eBookResource.assets) {
                if(asset == null) continue;
                // Only assets with a name and the file type "zip" are considered, and fileType
                // must not be null.
                if (asset.getName() == null || !asset.fileType.equals("zip"))
                    continue;
                // In landscape only a zip named for landscape qualifies.
                if (ApplicationCommon.getOrientation() == Configuration.ORIENTATION_LANDSCAPE && !asset.getName().contains(AppConstants.LANDSCAPE))
                    continue;

                // The inner break stops at this resource's first match. The outer loop still
                // continues, which is why the last resource wins.
                ebookAsset = asset;
                break;
            }
        }
        return ebookAsset;
    }

    /**
     * Search order is TLM lessons, then SLM lessons, then the chapter's ebook list, then its
     * section map. The first match wins, and lab lessons are never searched.
     */
    public Resource getChapterResourceById(long resId) {

        Resource resource = null;
        if (tlmChildren != null) {
            for (SyllabusNode synNode : tlmChildren) {
                resource = synNode.getResourceOfId(resId);
                if (resource != null)
                    return resource;
            }
        }
        if (slmChildren != null) {
            for (SyllabusNode synNode : slmChildren) {
                resource = synNode.getResourceOfId(resId);
                if (resource != null)
                    return resource;
            }
        }
        // nextcurriculum must not be null here. This loop has no null check, unlike getEbookAsset.
        for (Resource res : nextcurriculum) {
            if (String.valueOf(resId).equals(res.id))
                return res;
        }
        resource = getResourceFromChapterSectionMap(resId);
        return resource;
    }

    public Resource getResourceFromChapterSectionMap(long resId) {
        // HashMap iteration order is not defined, so an id filed under two sections may come back
        // from either one.
        if (chapterSectionMap.size() <= 0) return null;
        for (Map.Entry<String, List<Resource>> csMap : chapterSectionMap.entrySet()) {
            System.out.println("Key = " + csMap.getKey() + ", Value = " + csMap.getValue());
            for (Resource resource : csMap.getValue()) {
                if (String.valueOf(resId).equals(resource.id))
                    return resource;
            }
        }

        return null;
    }

    /**
     * Asks each TLM lesson, then each SLM lesson, and returns the first lesson resource that owns
     * the asset.
     */
    public Resource getChapterResourceByAssetId(String assetId) {
        Resource resource;
        if (tlmChildren != null) {
            for (SyllabusNode synNode : tlmChildren) {

                resource = synNode.getResourceofAssetId(assetId);
                if (resource != null)
                    return resource;
            }
        }
        if (slmChildren != null) {
            for (SyllabusNode synNode : slmChildren) {
                resource = synNode.getResourceofAssetId(assetId);
                if (resource != null)
                    return resource;
            }
        }
        return null;
    }

    public Resource getChapterResourceByAssetLabel(String assetLabel) {
        Resource resource;
        if (tlmChildren != null) {
            for (SyllabusNode synNode : tlmChildren) {

                resource = synNode.getResourceofAssetLabel(assetLabel);
                if (resource != null)
                    return resource;
            }
        }
        if (slmChildren != null) {
            for (SyllabusNode synNode : slmChildren) {
                resource = synNode.getResourceofAssetLabel(assetLabel);
                if (resource != null)
                    return resource;
            }
        }
        return null;
    }

    public Resource getChapterResourceByUuid(String uuid) {
        Resource resource;
        if (tlmChildren != null) {
            for (SyllabusNode synNode : tlmChildren) {
                resource = synNode.getResourceOfUUId(uuid);
                if (resource != null) return resource;
            }
        }
        if (slmChildren != null) {
            for (SyllabusNode synNode : slmChildren) {
                resource = synNode.getResourceOfUUId(uuid);
                if (resource != null) return resource;
            }
        }
        return null;
    }

    public Resource getResourceOfUUId(String uuid) {
        if (resources == null) return null;
        for (Resource resource : resources) {
            if (resource.uuid != null && resource.uuid.equals(uuid)) {
                return resource;
            }
        }

        return null;
    }

    public Resource getResourceofAssetId(String assetId) {
        if (resources == null) return null;
        for (Resource res : resources) {
            if (res.assets == null || res.assets.size() == 0) continue;
            for (Asset asset : res.assets) {
                // A null assetId matches any asset whose oldId is also null. Otherwise the id
                // matches either the current id or the old one, and asset.id must not be null.
                if (asset.id.equals(assetId) || (assetId == null ? asset.oldId == null : assetId.equals(asset.oldId)))
                    return res;
            }
        }
        return null;
    }

    public Resource getResourceofAssetLabel(String assetLabel) {
        if (resources == null) return null;
        for (Resource res : resources) {
            if (res.assets == null || res.assets.size() == 0) continue;
            for (Asset asset : res.assets) {
                // The label match ignores case, and assets without a label are skipped.
                if (asset.label != null && (asset.label).equalsIgnoreCase(assetLabel))
                    return res;
            }
        }
        return null;
    }

    public Resource filterCSIdUsingLessonLabelFromChapter(String lessonLabel) {

        if (tlmChildren == null || tlmChildren.size() == 0) return null;

        for (SyllabusNode node : tlmChildren) {
            if (node == null) continue;
            // The lesson name is lowercased and trimmed, but lessonLabel is only trimmed, so a
            // match needs the label in lower case. For example, " intro " matches a lesson named
            // "Intro".
            if (node.name == null || !node.name.toLowerCase().trim().equals(lessonLabel.trim()))
                continue;
            if (node.resources == null) continue;
            for (Resource res : node.resources) {
                if (res.CSType == Resource.ContentSectionType.Textbook_Activity)
                    return res;
            }
        }
        return null;
    }

    public Resource getFirstResourceInChapter(Syllabus syllabus, String viewType) {
        List<SyllabusNode> lessonList = getVisibleLessons(syllabus, viewType);
        // Same result as getFirstResource, and the same guarantee of a non-empty resource list
        // applies.
        return lessonList != null && !lessonList.isEmpty() ? (lessonList.get(0).resources != null ? lessonList.get(0).resources.get(0) : null) : null;
    }

    public Resource getFirstVideoResourceInChapter(Syllabus syllabus, String viewType) {
        List<SyllabusNode> lessonList = getVisibleLessons(syllabus, viewType);

        if (lessonList != null) {
            for (SyllabusNode node : lessonList) {
                // Returns the first visible lesson that has a resource of type others, looking it
                // up a second time to return it.
                if (getFirstVideoResourceInLesson(node) != null) {
                    return getFirstVideoResourceInLesson(node);
                }
            }
        }

        return null;
    }

    public Resource getFirstVideoResourceInLesson(SyllabusNode node) {

        // node.resources must not be null. Lessons from getVisibleLessons always satisfy this.
        for (Resource res : node.resources) {

            if (res != null) {

                if (res.resourceType == Resource.ResourceType.others) {
                    return res;
                }
            }
        }

        return null;
    }

    public static SyllabusNode getChapterLevelSyllabus(List<SyllabusNode> chapters) {

        // Starts from an empty node, so the method never returns null. When several chapter names
        // contain "(C - Level)", the last one wins.
        SyllabusNode cLevelChapter = new SyllabusNode();
        for (SyllabusNode chapter : chapters) {
            if (chapter.name.contains("(C - Level)")) {
                cLevelChapter = chapter;
            }
        }
        return cLevelChapter;

    }
    public static String getResourceType(Resource.ContentSectionType csType) {
        // "Audio Visuals" is the fallback for every type not listed, which matches the bucket
        // updateChapterResourceBank uses for Library and the like.
        String resourceType = "Audio Visuals";
        switch (csType) {
            case Exercise:
            case Textbook_Activity:
            case Companion_Activity:
            case Teacher_Manual_Activity:
            case Summative_Assessments:
            case HOTS:
            case Quiz:
            // TSP maps to "Assessments" here, but updateChapterResourceBank has no TSP case, so
            // such resources never reach the bank.
            case TSP:
            case Formative_Assessments:
            case ASL:
            case CBT:
            case Solved_Problems:
                resourceType = "Assessments";
                break;

            case MindMap:
                resourceType = "Mindmap";
                break;
            case Experiment:
            case Hands_On_Activity:
                resourceType = "Experiments";
                break;
            case Lesson_Plan:
                resourceType = "Lesson Plan";
                break;
            case Story:
                resourceType = "EBook";
                break;
            case MyLesson:
                resourceType = "MyLesson";
                break;
            case Simulation:
                resourceType = "Simulation";
                break;
            default:
                break;
        }

        return resourceType;
    }
}
