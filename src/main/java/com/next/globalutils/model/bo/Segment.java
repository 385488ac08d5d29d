package com.next.globalutils.model.bo;

/**
 * A slide of an asset, with a link back to that asset.
 */
public class Segment {

    public String id;
    public long length;
    public long startFrame = -1;
    public String sceneName;
    public String title;
    public transient Asset asset;

    public Segment(Slide slide) {
        this.id = slide.id;
        this.length = slide.length;
        this.startFrame = slide.startFrame;
        this.sceneName = slide.sceneName;
        this.title = slide.title;
    }
}
