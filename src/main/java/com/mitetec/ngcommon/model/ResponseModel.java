/*
 * Holds one process-wide, in-memory record of the signed-in user's session: ids, type, name,
 * profile, board and class lists, student response, and the chosen board and class names. Callers
 * reach it through getInstance, which creates the single instance on first use. Fields start null
 * and change only through the setters. clearAll drops the static reference, so the next
 * getInstance starts from an empty record.
 */
package com.mitetec.ngcommon.model;

import com.mitetec.ngcommon.bo.BoardAttribute;
import com.mitetec.ngcommon.bo.ClassAttribute;
import com.mitetec.ngcommon.bo.StudentResponse;
import com.mitetec.ngcommon.bo.UserProfile;

import java.util.List;

public class ResponseModel {
    /**
     * The shared instance. It is null before the first getInstance call and again after clearAll.
     */
    private static ResponseModel responseModel;
    private String mIconceptSessionID;
    private String mUserId;
    private String mUserType;
    private String mUserName;
    private UserProfile mUserProfile;
    private List<BoardAttribute> boardsList;
    private List<ClassAttribute> classesList;
    private StudentResponse mStudentResponse;
    private String userBoardName;
    private String userStudyClass;
    private String mNextARVersionList;

    private ResponseModel() {
    }

    /**
     * Creates the instance on the first call and returns that same object on later calls, until
     * clearAll resets it.
     */
    public static ResponseModel getInstance() {
        if (responseModel == null) {
            responseModel = new ResponseModel();
        }
        return responseModel;
    }

    public void setUserId(String _strUserId) {
        mUserId = _strUserId;
    }


    public void setIconceptSessionID(String iconceptSessionID) {
        mIconceptSessionID = iconceptSessionID;
    }


    public void setUserProfile(UserProfile profile) {
        mUserProfile = profile;
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }


    /**
     * Only the static reference is nulled. Any caller still holding the old object keeps its field
     * values, while later getInstance calls get a new, empty one.
     */
    public void clearAll() {
        responseModel = null;
    }

    public List<BoardAttribute> getBoards() {
        return boardsList;
    }

    public List<ClassAttribute> getClasses() {
        return classesList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getBoards. setClassesList and getClasses behave the same way.
     */
    public void setBoardsList(List<BoardAttribute> boardsList) {
        this.boardsList = boardsList;
    }

    public void setClassesList(List<ClassAttribute> classesList) {
        this.classesList = classesList;
    }


    public String getIconceptSessionId() {
        return mIconceptSessionID;
    }

    public String getmUserId() {
        return mUserId;
    }


    public void setUserType(String _strType) {
        mUserType = _strType;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserType() {
        return mUserType;
    }

    public void setmUserType(String mUserType) {
        this.mUserType = mUserType;
    }


    public void setStudentResponse(StudentResponse _studentResponse) {
        mStudentResponse = _studentResponse;
    }

    public void setUserBoardName(String userBoardName) {
        this.userBoardName = userBoardName;
    }

    public String getUserBoardName() {
        return userBoardName;
    }

    public void setUserStudyClass(String userStudyClass) {
        this.userStudyClass = userStudyClass;
    }

    public String getUserStudyClass() {
        return userStudyClass;
    }
}
