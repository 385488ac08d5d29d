/*
 * Rewrites an HTML fragment for display in a web view. getHTML parses it with Jsoup and strips
 * every inline style. It appends a stylesheet link to the head and an ImageLoader.js script to the
 * body. Each img src is rerouted through getModifiedImageUrl to the static cloudfrontUrl host, and
 * each img gets a click handler.
 */
package com.mitetec.wikiplayer.common;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class util {

    // SplashActivity sets it from APPHOST_IMAGES in iconcept.properties.
    public static String cloudfrontUrl = "https://cdn.example/75/data";

    public String getHTML(String html) {
        Document doc = Jsoup.parse(html);
        // Removing style from every element leaves layout to external CSS alone.
        doc.getAllElements().removeAttr("style");
        Element headElement = doc.head().appendElement("link");
        headElement.attr("rel", "stylesheet");
        headElement.attr("type", "text/css");
        Element scriptElement = doc.body().appendElement("script");
        scriptElement.attr("src", "ImageLoader.js");

        //modify image url
        System.out.println("Document Length : " + doc.children().size());
        Elements imageElements = doc.getElementsByTag("img");
        System.out.println("Image Elements Length : " + imageElements.size());

        for (int i = 0; i < imageElements.size(); i++) {
            String imageUrl = imageElements.get(i).attr("src");
            imageUrl = getModifiedImageUrl(imageUrl);
            imageElements.get(i).attr("src", imageUrl);
            // The handler calls loadImage, which the page must define, for example in the
            // ImageLoader.js script added above.
            imageElements.get(i).attr("onClick","loadImage(this);");
        }

        // Serializes the whole document, head and body included, after all edits. This string is
        // what the method returns.
        String modifiedHTML = doc.html();
        // Parsed again only to log the img count; the parsed copy is not returned.
        Document modifiedDoc = Jsoup.parse(modifiedHTML);
        Elements modifiedImageElements = modifiedDoc.getElementsByTag("img");
        System.out.println("Modified Image Elements Length : " + modifiedImageElements.size());
        return modifiedHTML;
    }

    /**
     * For example, "\"/media/images/a/b.png\"" loses the prefix and the quotes and becomes
     * cloudfrontUrl + "/a/b.png". Every occurrence of the prefix is removed, not just a leading
     * one. A missing src reads as "" from Jsoup, giving cloudfrontUrl alone.
     */
    private String getModifiedImageUrl(String imageUrl) {
        String imagePath = imageUrl.replace("/media/images", "");
        imagePath = imagePath.replaceAll("\"", "").replace("\\", "");
        return cloudfrontUrl + imagePath;
    }

}
