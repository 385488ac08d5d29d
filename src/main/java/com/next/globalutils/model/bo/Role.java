/*
 * Plain holder of a profile type, academic session name and admin flag.
 */
package com.next.globalutils.model.bo;

public class Role {

    public String pType;
    public String lstduid;
    public String lcasid;
    public String academicSessionName;
    public boolean isAdmin;

}
