package com.mitetec.wikiplayer.service;

import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.service.HttpService;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.wikiplayer.jsonparsers.ResourceListParser;

import java.util.Map;

/**
 * Calls the syllabus service for the wiki player's lists.
 */
public class WikiApiService {

    public ServerEventListener serverEventListener;
    /**
     * Passed to the CommonModel URL getter, so set it before calling a request method.
     */
    public String serverType;

    public WikiApiService(ServerEventListener listener) {
        serverEventListener = listener;
    }

    /**
     * The resources of a chapter. The listener receives the ResourceListParser, also for an empty
     * list, which the caller shows as "no resources".
     */
    public void getResourcesByType(Map<String, String> reqparams) {
        String url = CommonModel.getResourceByTypeUrl(serverType);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                ResourceListParser resourceListParser = new ResourceListParser();
                resourceListParser.parseResponse((String) response);
                serverEventListener.onResponseReceived(resourceListParser);
            }

            @Override
            public void onResponseFailed(String message) {
                serverEventListener.onResponseFailed(message);
            }
        }, url, CommonModel.createRequestParams(reqparams), CommonModel.createCookieHeaders(), AppContstants.GET_METHOD, null, null);
    }
}
