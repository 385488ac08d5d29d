/*
 * Requests the wiki page of one resource id from the NLP host, sending the cookie that
 * NLPCookieHandler currently holds. The listener gets the page parsed by parse, or null when the
 * request fails. parse walks only the direct children of the element with id "content": whatever
 * comes before the first h2 becomes the root section. Each h2 starts a child section of the root,
 * which collects the HTML and links of the siblings that follow it.
 */
package com.mitetec.wikiplayer.service;

import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.service.HttpService;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;
import com.mitetec.wikiplayer.bo.WikiLink;
import com.mitetec.wikiplayer.bo.WikiResource;
import com.mitetec.wikiplayer.bo.WikiSection;
import com.mitetec.wikiplayer.common.ModuleConstants;
import com.mitetec.wikiplayer.common.WikiResponseListener;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fetches a resource's wiki page from the NLP host with the NLP cookie and parses it into a
 * WikiResource. The page's content block holds the summary, then one h2 per section (for example
 * "Videos", "Activities & Simulations", "References") followed by that section's text and links.
 */
public class RetriveWikiData {
    private static final String WIKI_PAGE_URI = "/nlp/nlp/v1/wiki/";

    private final WikiResponseListener listener;
    private final String resourceId;

    public RetriveWikiData(WikiResponseListener listener, String resourceId) {
        this.listener = listener;
        this.resourceId = resourceId;
    }

    /**
     * Answers the listener on the main thread; with null when the page could not be fetched.
     */
    public void execute() {
        Map<String, String> headers = new HashMap<>();
        // The cookie is read at call time, so the next execute uses a session renewed through
        // NLPCookieHandler; before login the cookie is null.
        headers.put(ModuleConstants.COOKIE, NLPCookieHandler.getInstance().getCookie());
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                listener.onRetrived(parse((String) response));
            }

            @Override
            public void onResponseFailed(String message) {
                listener.onRetrived(null);
            }
        }, AppContstants.APPHOST_NLP + WIKI_PAGE_URI + resourceId, null, headers, AppContstants.GET_METHOD, null, null);
    }

    static WikiResource parse(String html) {
        Document doc = Jsoup.parse(html);
        WikiResource wikiResource = new WikiResource();
        Element heading = doc.selectFirst("h1");
        wikiResource.title = heading != null ? heading.text() : doc.title();
        Element content = doc.getElementById("content");
        // Without a content block only the title is set, and rootWikiSection stays null.
        if (content == null) {
            return wikiResource;
        }
        WikiSection root = new WikiSection();
        root.childSections = new ArrayList<>();
        WikiSection section = root;
        StringBuilder text = new StringBuilder();
        for (Element element : content.children()) {
            // Only direct h2 children split sections; an h2 nested inside another child stays part
            // of that child's HTML.
            if (element.tagName().equals("h2")) {
                // Closes the previous section before switching, so the HTML it collected is kept.
                setText(section, text);
                section = new WikiSection();
                section.heading = element.text();
                root.childSections.add(section);
                text = new StringBuilder();
                continue;
            }
            text.append(element.outerHtml());
            // select also matches the child itself, so a bare top-level <a href> counts; each href
            // is kept as written, so a relative one stays relative.
            for (Element anchor : element.select("a[href]")) {
                if (section.wikiLinks == null) {
                    section.wikiLinks = new ArrayList<>();
                }
                section.wikiLinks.add(new WikiLink(anchor.attr("href"), anchor.text()));
            }
        }
        // Flushes the last section, which no following h2 closes; for the children p, h2 "Videos",
        // ul, the root gets the p and "Videos" gets the ul.
        setText(section, text);
        wikiResource.rootWikiSection = root;
        return wikiResource;
    }

    private static void setText(WikiSection section, StringBuilder text) {
        // An empty builder leaves sectionText null, as happens for a heading followed directly by
        // another h2.
        if (text.length() > 0) {
            section.sectionText = new WikiSection.SectionText(text.toString());
        }
    }
}
