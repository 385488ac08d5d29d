package com.mitetec.wikiplayer.bo;

import java.util.List;

/**
 * A section of a wiki page: its heading, its text (HTML) and the links in it. Only the root
 * section has child sections. sectionText is null when the section has no text.
 */
public class WikiSection {
    public String heading;
    public SectionText sectionText;
    public List<WikiSection> childSections;
    public List<WikiLink> wikiLinks;

    public static class SectionText {
        public String text;

        public SectionText(String text) {
            this.text = text;
        }
    }
}
