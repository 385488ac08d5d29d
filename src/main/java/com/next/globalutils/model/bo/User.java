/*
 * Holds a user read through Simple XML, where userId and userType are optional attributes. The
 * names default to empty strings, and gender is not mapped.
 */
package com.next.globalutils.model.bo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class User {

    public enum gender{
        Male,Female
    } ;
	
	public String firstName = "";

	public String lastName = "";

	@Attribute(required = false)
	public String userId;

    public gender genderType ;

    public static enum profileType{
        Student,Teacher
    } ;

    @Attribute(required = false)
    public profileType userType;
}
