/*
 * Keeps the raw body of a profile photo save response so that getResponseInString can return it.
 */
package com.sytaria.common.xmlProcessors;

import mitetec.networklibrary.interfaces.DataProcessListener;

public class SaveProfilePhotoProcessor implements DataProcessListener {


    private String mData;

    //-----------------------------------------Ovveriden Methods from DataProcessListener-----------------------------------
    @Override
    public void parseResponse(String response) {
        // A null or empty response leaves mData unchanged, so getResponseInString returns the
        // previous value or null.
        if (response == null || response.isEmpty())
            return;
        mData = response;
        parseXml();
    }

    @Override
    public String getResponseInString() {
        return mData;
    }

    //--------------------------------------------------Private Methods-------------------------------------
    private void parseXml() {

    }

}
