/*
 * Root object for the demo-videos JSON; Gson fills the list of class entries.
 */
package com.mitetec.wikiplayer.demovideos.bo;

import java.util.List;

public class ClassList {

    private List<VideoClass> classList = null;

    public List<VideoClass> getClassList() {
        return classList;
    }

}
