package com.mitetec.wikiplayer.bo;

/**
 * A resource's wiki page: its title and its root section (the summary, with the page's other
 * sections as children). rootWikiSection is null when the page has no content.
 */
public class WikiResource {
    public String title;
    public WikiSection rootWikiSection;
}
