/*
 * Constant key names and integer codes shared across screens. The string keys name values carried
 * in intent extras, as DemoVideosActivity does when it reads SELECTED_CLASS_NUMBER and
 * SELECTED_SUBJECT. The int constants pair requests with their results.
 */
package com.mitetec.wikiplayer.common;

public class ModuleConstants {

    /**
     * Cookie header name.
     */
    public static final String COOKIE="Cookie";


    /**
     * Keys only, so the sender and the reader must use the same constant and the same value type
     * for each extra.
     */
    public static final String VIDEO = "VideoSelected";
    public static final String CONTENT = "ContentSelected";
    public static final String THEME_COLOR = "themeColor";
    public static final String SELECTED_BOARD_ID = "boardId";
    public static final String SELECTED_BOOK_ID = "selectedBookId";
    public static final String SELECTED_SYLLABUS_ID = "syllabusId";
    public static final String SELECTED_CHAPTER_ID = "chapterId";
    public static final String SELECTED_RESOURCE_ID = "resourceId";
    public static final String SELECTED_BOARD_NAME = "boardName";
    public static final String SELECTED_CLASS_ID = "classId";
    public static final String SELECTED_CLASS = "className";
    /**
     * DemoVideosActivity reads this extra with Bundle.getInt, so it must be stored as an int. A
     * missing value reads back as 0.
     */
    public static final String SELECTED_CLASS_NUMBER = "classNumber";
    /**
     * Read as a String and used both as the toolbar title and as the SubjectColor lookup key.
     */
    public static final String SELECTED_SUBJECT = "subjectName";
    public static final String SELECTED_CHAPTER_NAME = "boardName";
    public static final String SELECTED_RESOURCE_NAME = "resourceName";
    public static final String SHOULD_GO_TO_SUBJECT_LIST_ACTIVITY = "shouldGoToSubjectListActivity";
    public static final String SELECTED_TYPE = "selectedType";
    public static final String IS_BOARD_ONLY = "isBoardOnly";
    public static final String IS_CLASS_ONLY = "isClassOnly";
    public static final String IS_LIGHT_TITLE_THEME = "isLightTitle";

    /**
     * The request code and the result code have different values, so each must be compared against
     * its own constant.
     */
    public static final int BOARD_CLASS_REQ_CODE = 10009;
    public static final int BOARD_CLASS_RES_CODE = 10005;

    public static final int REQ_CODE_SUBJECT_LIST = 10006;


    public static final String IS_FOR_DEMO_VIDEOS = "isForDemoVidoes";

}
