package com.mitetec.wikiplayer.bo;

/**
 * A link of a wiki section: its address and the text shown for it.
 */
public class WikiLink {
    public String link;
    public String description;

    public WikiLink(String link, String description) {
        this.link = link;
        this.description = description;
    }
}
