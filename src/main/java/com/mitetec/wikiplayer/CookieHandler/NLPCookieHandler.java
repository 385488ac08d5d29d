package com.mitetec.wikiplayer.CookieHandler;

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
}
