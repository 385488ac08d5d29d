/*
 * Fetches the user's profile from the server and caches it in ResponseModel. A caller gets the
 * singleton and calls getUserProfile with a listener. The model then passes itself to the network
 * client as the callback, stores the UserProfile parsed by UserProfileProcessor in ResponseModel,
 * and forwards success, failure or no-connection to the stored listener. The request URL comes
 * from the login response held in ResponseModel, so that response must be set first for a
 * user-specific path. getUserProfileFromLocal reads a cached nbProfile.app file instead of using
 * the network.
 */
package com.sytaria.common.models;

import com.bravalio.lnlogin.models.LoginResponse;
import com.sytaria.common.bo.SignedDocument;
import com.sytaria.common.bo.UserProfile;
import com.sytaria.common.xmlProcessors.UserProfileProcessor;
import com.next.common.constants.AppContstants;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.logger.CustomLogger;
import com.next.globalutils.utils.Utils;

import java.io.File;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class UserProfileModel implements WebServiceResponseListener<UserProfileProcessor> {
    /**
     * <p>Single instance for the UserProfileModel</p>
     */
    private static UserProfileModel userProfileModel = null;

    /**
     * #WebServiceResponseListener register another receiver to send callBacks to other.
     */
    private WebServiceResponseListener mCallbackListener;

    private int mRetryCount = 0;

    //-----------------------------------------Constructor-----------------------------------------------------
    /**
     * <p>Restrict instance creation, make instance as Singleton</p>
     */
    private UserProfileModel() {
    }


    //--------------------------------------------Public Methods---------------------------------------------------
    /**
     * <p>
     * Get the single instance of {@link UserProfileModel}
     * </p>
     *
     * @return Single instance of the class
     */
    public static UserProfileModel getInstance() {
        if (userProfileModel == null) {
            userProfileModel = new UserProfileModel();
        }
        // Each getInstance call resets mRetryCount to zero, so a count never carries over from one
        // caller to the next.
        userProfileModel.mRetryCount = 0;
        return userProfileModel;
    }


    /**
     * <p/>Method to get the user profile from server</p>
     *
     * @param mCallbackListener Return callBack from UserProfileProcessor object
     */
    public void getUserProfile(WebServiceResponseListener mCallbackListener) {
        // The listener is shared singleton state. A second call made before the first response
        // arrives replaces it, and because a duplicate request is skipped, the earlier response
        // reaches the newer listener.
        this.mCallbackListener = mCallbackListener;
        // This model is passed instead of the caller's listener so that onSuccess can store the
        // profile in ResponseModel before it forwards the result.
        getUserProfileFromServer(this);
    }


    /**
     * <p>
     * Tell model to clear all data used for finishing application
     * </p>
     */
    public void clearAll() {
        // Dropping the static reference makes the next getInstance build a fresh model that has no
        // listener.
        userProfileModel = null;
    }

    private void getUserProfileFromServer(WebServiceResponseListener<UserProfileProcessor> mCallbackListener) {
        // A duplicate request returns without any callback; the running request's result goes to
        // whichever listener is stored when it completes.
        if (isRequesting()) {
            return;
        }
        String url = getUrl();
        // This is a GET with no parameters. The client hands the body to UserProfileProcessor and
        // then calls back this object.
        WebApiClient.getInstance(ApplicationCommon.getContext()).sendWebRequest(url,
                "GET", null, null,
                new UserProfileProcessor(), mCallbackListener, null, null);

    }

    @Override
    public void onSuccess(UserProfileProcessor processor) {
        // The profile is null when the response body was null or empty, because parseResponse
        // skips parsing then. That null is stored and forwarded as it is.
        UserProfile userProfile = processor.getUserProfile();
        ResponseModel.getInstance().setUserProfile(userProfile);
        if (mCallbackListener != null) {
            mCallbackListener.onSuccess(userProfile);
        }
    }

    @Override
    public void onFailure(Object... param) {
        if (mCallbackListener != null) {
            // The varargs array is passed straight through, so the listener receives the same
            // arguments.
            mCallbackListener.onFailure(param);
        }
    }

    @Override
    public void onNoConnection() {
        if (mCallbackListener != null) {
            mCallbackListener.onNoConnection();
        }
    }

    //-------------------------------------------Private Methods--------------------------------------------------
    private void userProfileSetAndReturnToSendCallBack(UserProfile userProfile) {
        ResponseModel.getInstance().setUserProfile(userProfile);

        if (mCallbackListener != null) {
            mCallbackListener.onSuccess(userProfile);
        }
    }

    /**
     * <p/>Method to get the url for user profile</p>
     *
     * @return Url for user profile
     */
    private String getUrl() {
        // Example: userId "42" and session "abc" give APPHOST +
        // "/data/42/nbProfile.app?ICONCEPTSESSIONID=abc". With no login response, the path stays
        // empty and the query parameter has no value.
        LoginResponse loginResponse = ResponseModel.getInstance().getLoginResponse();

        String profilePath = "";
        String sessionQuery = "?ICONCEPTSESSIONID=";
        if (loginResponse != null) {
            if (loginResponse.getUserId() != null) {
                profilePath = "/data/%s/nbProfile.app";
                // String.replace swaps the literal "%s" text for the user id; it does no
                // format-style processing.
                profilePath = profilePath.replace("%s", loginResponse.getUserId());
            }
            if (loginResponse.getIconceptSessionId() != null) {
                sessionQuery = "?ICONCEPTSESSIONID=" + loginResponse.getIconceptSessionId();
            }
        }

        return AppContstants.APPHOST+profilePath + sessionQuery;
    }
    /**
     * Returns null when the cached file is missing or cannot be read as a SignedDocument. Parse
     * errors are logged rather than thrown, unlike UserProfileProcessor, which rethrows them.
     */
    public UserProfile getUserProfileFromLocal() {
        File file = ApplicationCommon.getContext().getFilesDir();

        File caheDirFile = new File(file+"/nbProfile.app");
        if(caheDirFile.exists()) {
            Serializer serializer = new Persister();
            try {
                SignedDocument signedDocument = serializer.read(SignedDocument.class, caheDirFile);
                return signedDocument.getUserProfile();
            } catch (Exception e) {
                e.printStackTrace();
                CustomLogger.e(getClass().getName(), "Inside getUserProfileFromLocal(), something went wrong while serializing to object",e);
                return null;
            }
        }
        return null;
    }
    private String getSignature(){
        File file = ApplicationCommon.getContext().getFilesDir();
        File caheDirFile = new File(file+"/nbProfile.app");
        return new Utils().getSignature(caheDirFile);
    }

    /**
     * <p/>Method to check if any request is processing with given url</p>
     *
     * @return <code>true</code> if request is running for that url , otherwise<code>false</code>
     */
    private boolean isRequesting() {
        // The URL is rebuilt on each check. If the login response changes between sending and
        // checking, the URLs differ and the running request is not detected.
        return WebApiClient.getInstance(ApplicationCommon.getContext()).isRunning(getUrl());
    }
}
