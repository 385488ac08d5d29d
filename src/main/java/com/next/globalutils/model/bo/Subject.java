/*
 * Holds a subject read through Simple XML, where only id, name, groupName, defaultMedium and
 * isgroup are mapped as optional attributes. The other fields have no annotation and are set only
 * by code. A subject can carry child subjects, sections that are themselves Subject objects, and
 * books as Syllabus objects. clone is Object's shallow copy, so a copy shares these lists with its
 * original.
 */
package com.next.globalutils.model.bo;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Subject implements Cloneable{

	@Attribute(required =false)
	public String id;
	@Attribute(required =false)
	public String name;

	/**
	 * Starts as an empty string, so getGroupName returns "" rather than null until a value is set.
	 */
	@Attribute(required = false)
	public String groupName = "";

	@Attribute(required = false)
	public String defaultMedium;

	@Attribute(required = false)
	public boolean isgroup = false;

    /**
     * Unlike the annotated fields above, this and the fields below it are not read from the XML
     * attributes.
     */
    public boolean isNCERT = false;
    public boolean islabBased;
    /**
     * Marked transient, so Java serialization skips it.
     */
    public transient List<Subject> subjects = new ArrayList<Subject>();
    /**
     * Stays -1 until setBaseSubject is called.
     */
    public long baseSubject = -1;
    public  ArrayList<Subject> sections = new ArrayList<Subject>();
    public ArrayList<Syllabus> books = new ArrayList<Syllabus>();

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

	public String getDefaultMedium() {
		return defaultMedium;
	}

	public void setDefaultMedium(String defaultMedium) {
		this.defaultMedium = defaultMedium;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

    public boolean isIsgroup() {
        return isgroup;
    }

    public void setIsgroup(boolean isgroup) {
        this.isgroup = isgroup;
    }

    public boolean isNCERT() {
        return isNCERT;
    }

    public void setNCERT(boolean NCERT) {
        isNCERT = NCERT;
    }

    public boolean isIslabBased() {
        return islabBased;
    }

    public void setIslabBased(boolean islabBased) {
        this.islabBased = islabBased;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public long getBaseSubject() {
        return baseSubject;
    }

    public void setBaseSubject(long baseSubject) {
        this.baseSubject = baseSubject;
    }

    public ArrayList<Subject> getSections() {
        return sections;
    }

    public void setSections(ArrayList<Subject> sections) {
        this.sections = sections;
    }

    public ArrayList<Syllabus> getBooks() {
        return books;
    }

    public void setBooks(ArrayList<Syllabus> books) {
        this.books = books;
    }

    /**
     * The shallow copy means adding to sections, books or subjects on the clone also changes the
     * original.
     */
    @Override
	    public Object clone() throws CloneNotSupportedException {
	        return super.clone();
	    }
}
