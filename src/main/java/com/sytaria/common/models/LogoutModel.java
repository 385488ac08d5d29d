/*
 * Wipes the logged-in user's state on logout. It clears shared preferences, drops the
 * ResponseModel singleton, clears the cookie handler, and deletes a cached loginRegister.htm file
 * under the app's files directory if that file exists.
 */
package com.sytaria.common.models;

import com.next.globalutils.ApplicationCommon;
import com.next.common.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;

import java.io.File;

/**
 * Model class for Logout
 */
public class LogoutModel {
// ------------------------------------------------------Public Methods----------------------------------------------

    /**
     * <p>Method to clear all data while logout</p>
     */
    public void clearAllData() {
        ResponseModel.getInstance().getLoginResponse();

        SharedPrefUtil.clearAll();
        ResponseModel.getInstance().clearAll();
        NLPCookieHandler.getInstance().clear();
        String filedir = ApplicationCommon.getContext().getFilesDir() + "/user/loginRegister.htm";
        File file = new File(filedir);
        if (file.exists()) {
            file.delete();
        }
    }

}
