package com.mitetec.wikiplayer.CookieHandler;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.service.HttpService;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.common.ModuleConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the NLP host's session cookie ("authToken=..;NLPSESSIONID=..") that the splash sets after
 * login, for the wiki's requests; logout clears it.
 */
public class NLPCookieHandler {

    private static NLPCookieHandler instance;

    private String cookie;

    public static NLPCookieHandler getInstance() {
        if (instance == null) {
            instance = new NLPCookieHandler();
        }
        return instance;
    }

    public void setNlpCookie(String cookie) {
        this.cookie = cookie;
    }

    /**
     * The cookie, or null before login and after logout.
     */
    public String getCookie() {
        return cookie;
    }

    public void clear() {
        cookie = null;
    }

    /**
     * Gets a new NLP session for the auth token of the given cookie, or, when there is none, for
     * the one stored at login, and keeps the new cookie. The interceptor receives the cookie on the
     * main thread, or null when there is no auth token or the host refuses it.
     */
    public void getNewToken(String cookie, final TokenInterceptor tokenInterceptor) {
        String token = SharedPrefUtil.getString(AppContstants.NLP_AUTH_TOKEN);
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("authToken=")) {
                    token = part.trim().substring("authToken=".length());
                }
            }
        }
        final String authToken = token;
        if (authToken.isEmpty()) {
            tokenInterceptor.setNewToken(null);
            return;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(ModuleConstants.COOKIE, "authToken=" + authToken);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                String sessionId = null;
                try {
                    JsonObject answer = JsonParser.parseString((String) response).getAsJsonObject();
                    sessionId = answer.get("NLPSESSIONID").getAsString();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (sessionId == null || sessionId.isEmpty()) {
                    tokenInterceptor.setNewToken(null);
                    return;
                }
                String nlpCookie = "authToken=" + authToken + ";NLPSESSIONID=" + sessionId;
                SharedPrefUtil.storeString(AppContstants.NLP_SESSION_ID, sessionId);
                SharedPrefUtil.storeString(AppContstants.NLP_COOKIE, nlpCookie);
                CommonModel.NLPCookie = nlpCookie;
                setNlpCookie(nlpCookie);
                tokenInterceptor.setNewToken(nlpCookie);
            }

            @Override
            public void onResponseFailed(String message) {
                tokenInterceptor.setNewToken(null);
            }
        }, AppContstants.APPHOST_NLP + "/nlp/nlp/v1/session/refresh", null, headers, AppContstants.GET_METHOD, null, null);
    }
}
