package com.mitetec.wikiplayer.CookieHandler;

/**
 * A screen that needs the NLP session renewed: it asks for a new token and is handed the new
 * cookie, or null when none could be had.
 */
public interface TokenInterceptor {
    void setNewToken(String token);

    void getNewToken(String nonce);
}
