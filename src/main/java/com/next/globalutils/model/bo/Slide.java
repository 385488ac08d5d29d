package com.next.globalutils.model.bo;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * {@code <slide id length startFrame sceneName title/>} of a file; a missing startFrame is -1.
 */
@Root(name = "slide", strict = false)
public class Slide {

    @Attribute(required = false)
    public String id;

    @Attribute(required = false)
    public long length;

    @Attribute(required = false)
    public long startFrame = -1;

    @Attribute(required = false)
    public String sceneName;

    @Attribute(required = false)
    public String title;
}
