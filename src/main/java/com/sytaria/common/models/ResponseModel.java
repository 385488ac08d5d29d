package com.sytaria.common.models;

import com.bravalio.lnlogin.models.LoginResponse;
import com.sytaria.common.bo.UserProfile;
import com.next.globalutils.model.bo.SchoolInfo;

/**
 * <p/>Model class to set and get LoginResponse relatives</p>
 */
public class ResponseModel {
//--------------------------------------------Private class Fields-------------------------------------------------------
    /**
     * <p>Single instance of ResponseModel</p>
     */
    private static ResponseModel responseModel;

    private LoginResponse mLoginResponse;

    private UserProfile mUserProfile;

    /**
     * <p>Next Augmented Reality list version</p>
     */
    private String mNextARVersionList;


    private SchoolInfo mSchoolInfo;

//-------------------------------------------Singleton Model--------------------------------------------------
    /**
     * <p/>
     * Method to get only one response model instance.
     * </p>
     *
     * @return {@link #responseModel} object
     */
    public static ResponseModel getInstance() {
        if (responseModel == null) {
            responseModel = new ResponseModel();
        }
        return responseModel;
    }

//------------------------------------------Private C'tor-------------------------------------------------
    /**
     * <p/>Restrict instance creation and make it as singleton</p>
     */
    private ResponseModel() {
    }


//-----------------------------------------LoginResponse------------------------------------------------------
    public void setLoginResponse(LoginResponse loginResponse) {
        mLoginResponse = loginResponse;
    }
    public LoginResponse getLoginResponse() {
        return mLoginResponse;
    }

//-----------------------------------------User Profile---------------------------------------------
    public void setUserProfile(UserProfile userProfile) {
        mUserProfile = userProfile;
    }
    public UserProfile getUserProfile() {
        return mUserProfile;
    }


//--------------------------------------------NextAR Version List------------------------------------
    public String getNextARVersionLlist() {
        return mNextARVersionList;
    }
    public void setNextARVersionLlist(String versionList) {
        mNextARVersionList = versionList;
    }

//--------------------------------------------School Info--------------------------------------------------

    public SchoolInfo getSchoolInfo() {
        return mSchoolInfo;
    }
    public void setSchoolInfo(SchoolInfo mSchoolInfo) {
        this.mSchoolInfo = mSchoolInfo;
    }

    /**
     * <p/>Method to set when user is clear every thing</p>
     */
    public void clearAll() {
        responseModel = null;
    }

}
