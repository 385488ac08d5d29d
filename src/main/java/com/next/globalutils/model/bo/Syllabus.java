/*
 * Models a syllabus as a list of chapter nodes, together with its class, subject, board, language
 * and book information. The DTO constructor copies the scalar fields, resolves class and subject
 * through SchoolInfo, derives the TLM/SLM type, converts the chapters, and then upgrades the type
 * to MIXED when a chapter has both kinds of lessons. Most queries walk chapterList in order, and
 * some go down into each chapter's lessons, resources, assets and segments to filter visible
 * chapters or to find a chapter, resource or asset. filterLanguages fills filteredLangList, which
 * getFilterLanguageUsingName then reads, so it has to run first.
 */
package com.next.globalutils.model.bo;

import com.next.globalutils.model.DTO.SyllabusDTO;
import com.next.globalutils.model.DTO.SyllabusNodeDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Syllabus {

	@Attribute(required = false)
	public long id;
	public String name;
    public StudyClass studyClass;
    public  Subject subject;
	public Board board;
	public String type;
	public boolean isNCERT;
	public String syllabusXML;
	public List<SyllabusNode> chapterList;
	public String signature;
    public List<String> syllabusLangList = new ArrayList<String>();
	public SyllabusType syllabusType;
	public boolean isCustom;

	// bookInfo
	public long studyClassId;
	public long subjectId;
	public long boardId; 
	public List<Language> filteredLangList;
	public String publisherId;
	/**
	 * Stays -1 until a book id is set.
	 */
	public long bookId = -1 ;
	public String bookName;
	public boolean isUnifiedSyllabus; 
	/**
	 * Marked transient, so Java serialization skips the lesson plan.
	 */
	public transient LessonPlan lessonPlan;
	public Syllabus(){
		
	}
	/**
	 * The type is chosen in this order. A null DTO type gives TLM, "tlm" in any case gives TLM,
	 * and any other string gives SLM. Chapters are converted before isMixTypeSyllabus runs so that
	 * the check sees them. For example, a DTO typed "SLM" with one chapter holding 2 TLM and 1 SLM
	 * child ends as MIXED.
	 */
	public Syllabus(SyllabusDTO syllabusDTO,SchoolInfo schoolInfo){
		this.id = syllabusDTO.id;
		this.name = syllabusDTO.name;
		this.isNCERT = syllabusDTO.isNCERT;
        this.isCustom = syllabusDTO.isCustom;
        isUnifiedSyllabus = false;
        // Without a SchoolInfo, studyClass and subject stay null.
        if(schoolInfo!=null){
            this.studyClass = schoolInfo.getStudyClassOfId(syllabusDTO.studyClassId);
            this.subject = schoolInfo.getSubjectOfId(syllabusDTO.subjectId);
        }
		
		if(syllabusDTO.type == null){
			syllabusType = SyllabusType.TLM;
		}
		else{
			syllabusType = syllabusDTO.type.equalsIgnoreCase("tlm") ?  SyllabusType.TLM : SyllabusType.SLM ;
		}
		
		if(syllabusDTO.getChapters()!= null && syllabusDTO.getChapters().size() != 0)
			createChapters(syllabusDTO);
		
		if(isMixTypeSyllabus())
			this.syllabusType = SyllabusType.MIXED;
	}

	public boolean isCustom() {
		return isCustom;
	}

	public void setCustom(boolean isCustom) {
		this.isCustom = isCustom;
	}

	/**
	 * Returns the same list as getChapterList.
	 */
	public List<SyllabusNode> getChapters() {
		return chapterList;
	}

/**
 * Set only through setResourcesMap.
 */
private Map<String, List<Resource>> resourcesMap;
    public Map<String,List<Resource>> getResourcesMap(){
        return this.resourcesMap;
    }

    public enum SyllabusType {
        TLM,
        SLM,
        MIXED
    }

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public StudyClass getStudyClass() {
		return studyClass;
	}

	public void setStudyClass(StudyClass studyClass) {
		this.studyClass = studyClass;
	}

	public Subject getSubject() {
		return subject;
	}

	public void setSubject(Subject subject) {
		this.subject = subject;
	}

	public Board getBoard() {
		return board;
	}

	public void setBoard(Board board) {
		this.board = board;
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

	public long getStudyClassId() {
		return studyClassId;
	}

	public void setStudyClassId(long studyClassId) {
		this.studyClassId = studyClassId;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public long getBoardId() {
		return boardId;
	}

	public void setBoardId(long boardId) {
		this.boardId = boardId;
	}

	public SyllabusType getSyllabusType() {
		return syllabusType;
	}

	public void setSyllabusType(SyllabusType syllabusBaseType) {
		this.syllabusType = syllabusBaseType;
	}

	public boolean isNCERT() {
		return isNCERT;
	}

	public void setNCERT(boolean isNCERT) {
		this.isNCERT = isNCERT;
	}

	public String getSyllabusXML() {
		return syllabusXML;
	}

	public void setSyllabusXML(String syllabusXML) {
		this.syllabusXML = syllabusXML;
	}

	public List<SyllabusNode> getChapterList() {
		return chapterList;
	}

	public void setChapterList(List<SyllabusNode> chapterList) {
		this.chapterList = chapterList;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public List<String> getSyllabusLangList() {
		return syllabusLangList;
	}

	public void setSyllabusLangList(List<String> syllabusLangList) {
		this.syllabusLangList = syllabusLangList;
	}

	public List<Language> getFilteredLangList() {
		return filteredLangList;
	}

	public void setFilteredLangList(List<Language> filteredLangList) {
		this.filteredLangList = filteredLangList;
	}

	public String getPublisherId() {
		return publisherId;
	}

	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	public long getBookId() {
		return bookId;
	}

	public void setBookId(long bookId) {
		this.bookId = bookId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public boolean isUnifiedSyllabus() {
		return isUnifiedSyllabus;
	}

	public void setUnifiedSyllabus(boolean isUnifiedSyllabus) {
		this.isUnifiedSyllabus = isUnifiedSyllabus;
	}

	public LessonPlan getLessonPlan() {
		return lessonPlan;
	}

	public void setLessonPlan(LessonPlan lessonPlan) {
		this.lessonPlan = lessonPlan;
	}

	public void setResourcesMap(Map<String,List<Resource>> resourcesMap){
        this.resourcesMap = resourcesMap;
    }

	/**
	 * Null DTO entries are skipped, and the list is created only when the first chapter is added.
	 * Chapters are appended without clearing, so calling this twice on one DTO stores every
	 * chapter twice. Each node is built with this syllabus passed in.
	 */
	public void createChapters(SyllabusDTO syllabusDTO){
		for(SyllabusNodeDTO syllabusNodeDTO : syllabusDTO.getChapters()){
			if(syllabusNodeDTO == null)
				continue;
			SyllabusNode chapterNode = new SyllabusNode(syllabusNodeDTO,this);
			if(chapterList == null)
				chapterList = new ArrayList<SyllabusNode>();
			chapterList.add(chapterNode);
		}
	}

	/**
	 * Returns null when there are no chapters. A lab chapter is checked for visible lab lessons
	 * only when labType is true. When labType is false, a lab chapter is kept only if it is also
	 * flagged classroom or home and passes the TLM/SLM check. A non-lab chapter is always judged
	 * by its TLM/SLM lessons. For example, with labType false, a chapter with isLab true and no
	 * classroom or home flag is dropped.
	 */
	public List<SyllabusNode> getTLMSLMVisibleChapters(boolean labType){
		if(this.chapterList == null || this.chapterList.size() == 0)
			return null;
		
		List<SyllabusNode> visibleChapters = new ArrayList<SyllabusNode>();
		
		for(SyllabusNode chapterNode : this.chapterList){
			if(chapterNode == null)
				continue;
			
			if(labType && chapterNode.isLab){
				if(isVisibleChapter(chapterNode,true))
					visibleChapters.add(chapterNode);
			}else if(!chapterNode.isLab){
				if(isVisibleChapter(chapterNode,false))
					visibleChapters.add(chapterNode);
			}else if(chapterNode.isLab && (chapterNode.isClassroom || chapterNode.isHome)){
				if(isVisibleChapter(chapterNode,false))
					visibleChapters.add(chapterNode);
			}
		}
		return visibleChapters;
	}

    /**
     * Selects by the classroom and home flags alone, without any visibility check.
     */
    public List<SyllabusNode> getisClassorisHomeChapters() {
        if (this.chapterList == null || this.chapterList.size() == 0) {
            return null;
        }

        List<SyllabusNode> visibleChapters = new ArrayList<SyllabusNode>();

        for (SyllabusNode chapterNode : this.chapterList) {
            if (chapterNode == null) {
                continue;
            } else if (chapterNode.isClassroom || chapterNode.isHome) {
                visibleChapters.add(chapterNode);
            }
        }
        return visibleChapters;
    }

    /**
     * Unlike the other chapter filters, this returns an empty list, not null, when chapterList is
     * empty. It returns null only when chapterList is null.
     */
    public List<SyllabusNode> getLabChapters() {
        if (this.chapterList == null)
            return null;

        List<SyllabusNode> visibleChapters = new ArrayList<>();

        for (SyllabusNode chapterNode : this.chapterList) {
            if (chapterNode == null)
                continue;
            else if (chapterNode.isLab) {
                visibleChapters.add(chapterNode);
            }
        }
        return visibleChapters;
    }
	
	/**
	 * In lab mode a chapter is visible only if it has lab children, is visible in the client, and
	 * yields at least one visible lab lesson. Otherwise it needs at least one SLM or TLM child,
	 * the client visibility flag, and a non-empty result from getVisibleLessons with "Syllabus
	 * View". Once either child list is non-null, both lists are sized.
	 */
	private boolean isVisibleChapter(SyllabusNode chapterNode, boolean hasForPLM){
		if(hasForPLM){
			if(chapterNode.labChildren != null && chapterNode.labChildren.size() != 0 && chapterNode.isVisibleInClient){
				List<SyllabusNode> visibleLabLessons = chapterNode.getVisibleLabLessons();
				if(visibleLabLessons != null && visibleLabLessons.size() > 0)
					return true;
			}
			return false;
		}
		if(chapterNode.tlmChildren != null || chapterNode.slmChildren != null){
			if(chapterNode.slmChildren.size() < 1 && chapterNode.tlmChildren.size() < 1)
				return false;
			if(chapterNode.isVisibleInClient){
				List<SyllabusNode> visibleLessons = chapterNode.getVisibleLessons(chapterNode.getSyllabus(), "Syllabus View");
				if(visibleLessons != null && visibleLessons.size() > 0)
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Linear search that returns the first chapter with a matching id, or null. chapterList must
	 * not be null, because it is iterated directly.
	 */
	public SyllabusNode getChapterOfId(long chapterId){
		for(SyllabusNode chapterNode : chapterList){
			if(chapterNode.id == chapterId)
				return chapterNode;
		}
		return null;
	}

    /**
     * Returns true as soon as one chapter has a non-empty diffLangNameMap. chapterList must not be
     * null.
     */
    public boolean isLanguageAvailableAtChapterLevel(){
        for(SyllabusNode chapterNode : chapterList){
            if(chapterNode.diffLangNameMap!= null && chapterNode.diffLangNameMap.size() >0){
                return true;
            }
        }
        return false;
    }

	/**
	 * Only the exact string "true" selects TLM lessons, and any other value selects SLM. The
	 * method returns the chapter whose visible lessons contain lessonId, checking chapters in list
	 * order. chapterList and isTLM must not be null, and getVisibleLessons must not return null
	 * here.
	 */
	public SyllabusNode getChapterForLessonId(Syllabus syllabusUnit, long lessonId,String isTLM) {

		int i, j;
		List<SyllabusNode> visibleLessons;
		SyllabusNode lessonNode;
		for (i = 0; i < chapterList.size(); i++) {
		    String lessonType = isTLM.equals("true") ?  "tlm" : "slm";
			visibleLessons = chapterList.get(i).getVisibleLessons(syllabusUnit,lessonType);
			for (j = 0; j < visibleLessons.size(); j++) {
				lessonNode = visibleLessons.get(j);
				if (lessonNode.id == lessonId)
					return chapterList.get(i);
			}
		}
		return null;
	}

	/**
	 * Walks from chapter to visible lessons, then to valid resources, assets and segments,
	 * skipping null lists at each level. Segment ids are compared ignoring case. On a match it
	 * returns the whole valid-resource list of that lesson, not only the resource holding the
	 * segment.
	 */
	public List<Resource> getResourceListForSegmentId(Syllabus syllabusUnit, String segmentId, String isTLM) {

		int i, j;
		List<SyllabusNode> visibleLessons;
		SyllabusNode lessonNode;
		List<Resource> resourceList ;
		List<Asset> assetList;
		List<Segment> segmentList ;
		if(this.chapterList == null){
			return null;
		}
		for (i = 0; i < chapterList.size(); i++) {
		    String lessonType = isTLM.equals("true") ?  "tlm" : "slm";
			visibleLessons = chapterList.get(i).getVisibleLessons(syllabusUnit,lessonType);
			if(visibleLessons == null)
				continue;
			for (j = 0; j < visibleLessons.size(); j++) {
				lessonNode = visibleLessons.get(j);
				resourceList = lessonNode.getValidResources(false,false);
				if(resourceList == null)
					continue;
				for(Resource resource : resourceList){
					assetList = resource.assets;
					if(assetList == null)
						continue;
					for(Asset asset : assetList){
						segmentList = asset.segments;
						if(segmentList == null)
							continue;
						for(Segment segment : segmentList){
							if(segment.id.equalsIgnoreCase(segmentId))
								return resourceList; 
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Each id is turned into its decimal string, so 42 becomes "42". The list follows chapter
	 * order.
	 */
	public List<String> getChapterIds() {
		List<String> idList = new ArrayList<String>();
		for(SyllabusNode chapterNode : chapterList){
			idList.add(""+ chapterNode.id);
		}
		return idList;
	}

	/**
	 * filteredLangList is reset to an empty list before the null check, so a board without
	 * applicable languages leaves it empty, not null. The kept languages follow the board's order.
	 * For example, board languages [en, hi, ta] and syllabus languages [hi, en] give [en, hi].
	 */
	public void filterLanguages(Board board) {
		this.filteredLangList = new ArrayList<Language>();
		ArrayList<Language> applicableLangs  = board.applicableLanguages;
		if(applicableLangs == null)
			return;
		if(this.syllabusLangList == null)
			this.syllabusLangList = new ArrayList<String>();
		for(int i=0 ; i<applicableLangs.size() ; i++ ) {
			if (this.syllabusLangList.indexOf(applicableLangs.get(i).getId()) != -1)
				this.filteredLangList.add(applicableLangs.get(i)) ;
		}
	}
    /**
     * Delegates the search to each chapter in order and returns the first non-null hit, or null.
     */
    public Resource getResourceByUUID(String UUID){
        if(chapterList==null||chapterList.size()==0){
            return null;
        }
        for(SyllabusNode chapter : chapterList){
            if(chapter==null){
                continue;
            }
            Resource resource = chapter.getChapterResourceByUuid(UUID);
            if(resource!=null){
               return resource;
            }
        }
        return null;
    }
    /**
     * Same chapter-by-chapter delegation as the UUID lookup, matching by asset id.
     */
    public Resource getResourceofAssetId(String assetId){
        if(chapterList==null||chapterList.size()==0){
            return null;
        }
        for(SyllabusNode chapter : chapterList){
            if(chapter==null){
                continue;
            }
            Resource resource = chapter.getChapterResourceByAssetId(assetId);
            if(resource!=null){
                return resource;
            }
        }
        return null;
    }

    /**
     * Same chapter-by-chapter delegation, matching by asset label.
     */
    public Resource getResourceofAssetLabel(String assetLabel){
        if(chapterList==null||chapterList.size()==0){
            return null;
        }
        for(SyllabusNode chapter : chapterList){
            if(chapter==null){
                continue;
            }
            Resource resource = chapter.getChapterResourceByAssetLabel(assetLabel);
            if(resource!=null){
                return resource;
            }
        }
        return null;
    }

    /**
     * Same chapter-by-chapter delegation, matching by resource id.
     */
    public Resource getResourceofId(long id){
        if(chapterList==null||chapterList.size()==0){
            return null;
        }
        for(SyllabusNode chapter : chapterList){
            if(chapter==null){
                continue;
            }
            Resource resource = chapter.getChapterResourceById(id);
            if(resource!=null){
                return resource;
            }
        }
        return null;
    }
    /**
     * Returns null when there are no chapters. For each chapter it appends the resources of the
     * direct TLM children and then the SLM children. It does not go deeper or add chapter-level
     * resources, and it keeps duplicates.
     */
    public List<Resource> getAllResources(){
        List<Resource> allResources = new ArrayList<>();
        if(chapterList==null||chapterList.size()==0){
            return null;
        }
        for(SyllabusNode chapter : chapterList){
            if(chapter==null){
                continue;
            }
            if(chapter.tlmChildren!=null&&chapter.tlmChildren.size()>0){
                for(SyllabusNode tlmChild : chapter.tlmChildren){
                    if(tlmChild==null||tlmChild.resources==null){
                        continue;
                    }
                    allResources.addAll(tlmChild.resources);
                }
            }
            if(chapter.slmChildren!=null&&chapter.slmChildren.size()>0){
                for(SyllabusNode slmChild : chapter.slmChildren){
                    if(slmChild==null||slmChild.resources==null){
                        continue;
                    }
                    allResources.addAll(slmChild.resources);
                }
            }
        }
        return allResources;
    }

    // Collects the chapter's section resources and its nextcurriculum resources
    private List<Resource> addChapterLevelResources(SyllabusNode chapter){
        List<Resource> chapterResources = new ArrayList<>();
        // chapterSectionMap must not be null. Section lists come in the map's iteration order, and
        // null lists are skipped.
        for(List<Resource> sectionResources : chapter.chapterSectionMap.values()){
            if(sectionResources!=null){
                chapterResources.addAll(sectionResources);
            }
        }
        if(chapter.nextcurriculum!=null){
            chapterResources.addAll(chapter.nextcurriculum);
        }
        return chapterResources;
    }
	
	/**
	 * Depth-first, pre-order walk that uses syllabusNodes as a stack. Each node's children are
	 * inserted at the front, starting from position 0, so they come before the node's remaining
	 * siblings and keep their own order. For example, chapters [A, B], where A has children [a1,
	 * a2], are visited as A, a1, a2, B. Returns null instead of an empty list when no content is
	 * found.
	 */
	public List<Resource> getFullAssetList(){
		List<Resource> assetTotalList = new ArrayList<Resource>();
		List<SyllabusNode> chapters = getChapters();
		List<SyllabusNode> syllabusNodes = new ArrayList<SyllabusNode>();
		for(SyllabusNode chapter : chapters){
			syllabusNodes.add(chapter);
		}
		int cursor;
		while(syllabusNodes.size() != 0){
			cursor = 0;
			SyllabusNode currentSyllabusNode = syllabusNodes.remove(0);
			if(currentSyllabusNode != null && currentSyllabusNode.getSyllabusContentList() != null && currentSyllabusNode.getSyllabusContentList().size() != 0){
				for(Resource resource : currentSyllabusNode.getSyllabusContentList()){
					assetTotalList.add(resource);
				}
			}
			if(currentSyllabusNode != null && currentSyllabusNode.children != null && currentSyllabusNode.children.size() != 0){
				for(SyllabusNode syllabusNode : currentSyllabusNode.children){
					if(cursor < syllabusNodes.size())
						syllabusNodes.add(cursor,syllabusNode);
					else
						syllabusNodes.add(syllabusNode);
					cursor ++;
				}
			}
		}
		if(assetTotalList.size() == 0)
			return null;
		return assetTotalList;
	}

	/**
	 * Reads filteredLangList, so filterLanguages must have run first. Names are compared ignoring
	 * case.
	 */
	public Language getFilterLanguageUsingName(String name) {
		for(Language language : this.filteredLangList){
			if(language.name.equalsIgnoreCase(name))
				return language;
		}
		return null;
	}
    /**
     * Returns the first chapter whose name equals chapterName exactly, case included, or null.
     */
    public SyllabusNode isChapterAvailable(String chapterName) {
        SyllabusNode chapter = null;
        List<SyllabusNode> chapters = getChapters();
        for(int i=0 ; i<chapters.size() ; i++) {
            if(chapters.get(i).name.equals(chapterName)) {
                chapter =  chapters.get(i) ;
                break;
            }
        }
        return chapter;
    }


	/**
	 * A chapter counts only if it has both SLM and TLM children. A syllabus with one TLM-only
	 * chapter and one SLM-only chapter is not mixed. When chapterList is non-null, both child
	 * lists of every chapter must be non-null.
	 */
	public boolean isMixTypeSyllabus() {
		if(chapterList == null)
			return false;
		for(SyllabusNode chapterNode : chapterList){
			if(chapterNode.slmChildren.size() > 0 && chapterNode.tlmChildren.size() > 0)
				return true;
		}
		return false;
	}

	/**
	 * Applies the same TLM/SLM visibility rule as isVisibleChapter, without looking at the lab
	 * flags. Returns null when there are no chapters.
	 */
	public List<SyllabusNode> getVisibleChapters() {
		if(this.chapterList == null || this.chapterList.size() == 0)
			return null;
			
		List<SyllabusNode> visibleChapters = new ArrayList<SyllabusNode>();
		for(SyllabusNode chapterNode : this.chapterList){
			if(chapterNode == null)
				continue;
			if(chapterNode.tlmChildren != null || chapterNode.slmChildren != null){
				if(chapterNode.slmChildren.size() < 1 && chapterNode.tlmChildren.size() < 1)
					continue;
				if(chapterNode.isVisibleInClient){
					List<SyllabusNode> visibleLessons = chapterNode.getVisibleLessons(chapterNode.getSyllabus(), "Syllabus View");
					if(visibleLessons != null && visibleLessons.size() > 0)
						visibleChapters.add(chapterNode);
				}
			}
		}
		return visibleChapters;
	}

	/**
	 * Adds each non-null ISO code once, so repeated assets in one language leave a single entry.
	 */
	public void updateSyllabusLanguageList(Asset asset){
		if(this.syllabusLangList == null)
			this.syllabusLangList = new ArrayList<String>();
		if(asset.languageIsoCode != null && !this.syllabusLangList.contains(asset.languageIsoCode)){
			this.syllabusLangList.add(asset.languageIsoCode);
		}
	}

	/**
	 * A null branchId is treated as "", so passing "" as ignoredBranchId drops resources with no
	 * branch. Branch ids are compared ignoring case, and ignoredBranchId must not be null.
	 */
	public List<Asset> getAllAssests(List<Resource> resources,String ignoredBranchId) {
		List<Asset> allAssestList = new ArrayList<Asset>();
		String branchId;
		for(Resource resource :  resources){
			if(resource.assets != null && resource.assets.size() > 0){
				branchId = resource.branchId == null ? "" : resource.branchId;
				if(!ignoredBranchId.equalsIgnoreCase(branchId)){
					allAssestList.addAll(resource.assets);
				}
			}
		}
		return allAssestList;
	}

	/**
	 * Skips resources of type others and adds every other resource's assets.
	 */
	public List<Asset> getAllNonVideoAssets(List<Resource> resources) {
		List<Asset> allAssets = new ArrayList<Asset>();
		for (Resource resource : resources) {
			if (resource.resourceType == Resource.ResourceType.others)
				continue;
			allAssets.addAll(resource.assets);
		}
		return allAssets;
	}

	/**
	 * The complement of getAllNonVideoAssets: it keeps only the assets of resources of type
	 * others.
	 */
	public List<Asset> getMp4Assets(List<Resource> resources) {
		List<Asset> assetList = new ArrayList<Asset>();
		for (Resource resource : resources) {
			if (resource.resourceType == Resource.ResourceType.others)
				assetList.addAll(resource.assets);
		}
		return assetList;
	}
}
