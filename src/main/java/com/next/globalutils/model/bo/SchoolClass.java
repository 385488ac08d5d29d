/*
 * Binds optional id and name XML attributes; the section list and master board id carry no XML
 * annotation.
 */
package com.next.globalutils.model.bo;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SchoolClass {
    @Attribute(required = false)
	public long id;
	@Attribute(required = false)
	public String name;
	
	public ArrayList<Section> sectionlist;
	public long masterboardId;

}
