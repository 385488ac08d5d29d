/*
 * Parses a user profile response. The network client passes the body to parseResponse, which keeps
 * the raw text and deserializes it with Simple XML into a SignedDocument. The UserProfile inside
 * that document is then available from getUserProfile.
 */
package com.sytaria.common.xmlProcessors;

import com.sytaria.common.bo.SignedDocument;
import com.sytaria.common.bo.UserProfile;

import mitetec.networklibrary.interfaces.DataProcessListener;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * <p/>UserProfileProcessor class to parse UserProfile xml</p>
 */
public class UserProfileProcessor implements DataProcessListener {

    private String mData;

    private UserProfile mUserProfile;




    //-----------------------------------------Ovveriden Methods from DataProcessListener-----------------------------------
    @Override
    public void parseResponse(String response) {
        // A null or empty body skips parsing, so getUserProfile returns null afterwards.
        if (response == null || response.isEmpty())
            return;

        mData = response;
        parseXml();
    }

    //--------------------------------------------------Private Methods-------------------------------------
    private void parseXml() {
        Serializer serializer = new Persister();
        try {
            SignedDocument signedDocument = serializer.read(SignedDocument.class, mData);
            mUserProfile = signedDocument.getUserProfile();
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure is rethrown as an unchecked exception, so it propagates out of
            // parseResponse to the network client instead of leaving a null profile.
            throw new IllegalStateException(e);
        }
    }

    public UserProfile getUserProfile() {
        return mUserProfile;
    }
//--------------------------Getter and Setter-----------------------------


    @Override
    public String getResponseInString() {
        return mData;
    }

}
