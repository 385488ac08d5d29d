package com.sytaria.common.models;

import com.bravalio.lnlogin.common.RequestParams;
import com.bravalio.lnlogin.models.LoginProcessor;
import com.next.common.constants.AppContstants;
import com.next.common.constants.SharedPrefConstants;
import com.next.globalutils.ApplicationCommon;
import com.next.common.utils.SharedPrefUtil;

import java.util.HashMap;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class ProfileModel {

    public void saveBasicDetails(String name, String className, String boardName,
                                 String dob, String gender, WebServiceResponseListener mCallbackListener) {
        HashMap<String, String> params = new HashMap<>();

        params.put(RequestParams.KEY_USER_NAME, name);
        params.put(RequestParams.KEY_USER_TYPE, RequestParams.VALUE_STUDENT);

        params.put(RequestParams.KEY_CLASS_NAME, className);
        params.put(RequestParams.KEY_BOARD_NAME, boardName);
        params.put(RequestParams.KEY_DATE_OF_BIRTH, dob);
        params.put(RequestParams.KEY_USER_GENDER, gender);
        params.put(RequestParams.KEY_PRODUCT_TYPE, RequestParams.VALUE_ONE);
        params.put(RequestParams.KEY_CHANNEL, RequestParams.VALUE_MAC);
        String sessionID = SharedPrefUtil.getString(SharedPrefConstants.ICONCEPT_SESSION_ID);
        if (sessionID != null && !sessionID.isEmpty())
            params.put(RequestParams.KEY_ICONCEPT_SESSION_ID, sessionID);
        String url = getUrlForBasicDetails();
        if (isRequesting(url))
            return;
        WebApiClient.getInstance(ApplicationCommon.getContext()).sendWebRequest(url,
                "post", null, params, new LoginProcessor(), mCallbackListener, null, null);

    }


    /**
     * <p>Method to cancel basic details post request</p>
     */
    public void cancelBasicDetailsRequest() {
        cancelRequest(getUrlForBasicDetails());
    }
//-------------------------Private Methods----------------------------

    /**
     * <p/>Method to get BasicDetailsReq Url</p>
     */
    private String getUrlForBasicDetails() {
        return AppContstants.APPHOST+"/user/updateprofile.htm";
    }


    /**
     * <p/>Method to check if any request is processing with given url</p>
     *
     * @param url Url of request
     * @return <code>true</code> if request is running for that url , otherwise<code>false</code>
     */
    private boolean isRequesting(String url) {
        return WebApiClient.getInstance(ApplicationCommon.getContext()).isRunning(url);
    }


    /**
     * <p/>Method to cancel the request</p>
     *
     * @param url Url to cancel the specific request
     */
    private void cancelRequest(String url) {
        WebApiClient.getInstance(ApplicationCommon.getContext()).cancelRequest(url);
    }

}
