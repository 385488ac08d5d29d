/*
 * Maps a class record from XML through Simple XML, where every attribute is optional and unknown
 * content is ignored, and holds its sections in one of two ways: grouped under school classes, or
 * directly in a section list. Two shared comparators sort classes by number or by numeric id.
 * getSectionUsingId searches whichever layout is populated.
 */
package com.next.globalutils.model.bo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class StudyClass {

	@Attribute(required = false)
	public String id;

	@Attribute(required = false)
	public String name;

	@Attribute(required = false)
	public String displayName;

	@Attribute(required = false)
	public int classNumber;

    @Attribute(required = false)
    public long masterClassId;

	@ElementList(inline = true, required = false)
	public ArrayList<SchoolClass> schoolClassList ;
	@ElementList(inline = true, required = false)
	public List<Section> sectionList;

	/**
	 * Orders ascending by classNumber. If either argument is null it returns -1 whatever the order
	 * of the arguments.
	 */
	public static Comparator<StudyClass> ORDER_BY_CLASSNUMBER = new Comparator<StudyClass>() {
		public int compare(StudyClass studyClass1, StudyClass studyClass2) {
			if(studyClass1!=null && studyClass2!=null)
				if(studyClass1.getClassNumber() > studyClass2.getClassNumber())
					return 1;
				else if(studyClass1.getClassNumber() < studyClass2.getClassNumber())
					return -1;
				else
					return 0;
			else
				return -1;
		}
	};

	/**
	 * Ids are parsed as integers, so "9" sorts before "10", unlike string order. A null or
	 * non-numeric id makes Integer.parseInt throw NumberFormatException.
	 */
	public static Comparator<StudyClass> ORDER_BY_ID = new Comparator<StudyClass>() {
		public int compare(StudyClass studyClass1, StudyClass studyClass2) {
			if(studyClass1!=null && studyClass2!=null)
				return Integer.compare(Integer.parseInt(studyClass1.getId()), Integer.parseInt(studyClass2.getId()));
			else
				return -1;
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getClassNumber() {
		return classNumber;
	}

    /**
     * Returns the same field as getName.
     */
    public String getClassName() {
        return name;
    }


	public void setClassNumber(int classNumber) {
		this.classNumber = classNumber;
	}

	public List<Section> getsectionList() {
		return sectionList;
	}

	/**
	 * Takes an ArrayList although the field is declared as a List.
	 */
	public void setsectionList(ArrayList<Section> sectionList) {
		this.sectionList = sectionList;
	}

	/**
	 * When schoolClassList has any entries, only the school classes are searched and sectionList
	 * is ignored, even if nothing matches. Null school classes and null section lists are skipped.
	 * Returns the first section with the id, or null.
	 */
	public Section getSectionUsingId(long sectionId) {

		// For sections with their own schoolclass ids
		if(schoolClassList != null && schoolClassList.size() != 0){
			for(SchoolClass schoolClass : schoolClassList){
				if(schoolClass == null || schoolClass.sectionlist == null){
					continue;
				}
				for(Section section : schoolClass.sectionlist){
					if(section.getSectionId() == sectionId){
						return section;
					}
				}
			}
		}

		else{
			// For sections with studyclass id;
			if(sectionList == null || sectionList.size() == 0){
				return null;
			}
			for(Section section : sectionList){
				if(section.getSectionId() == sectionId){
					return section;
				}
			}
		}
		return null;
	}

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
