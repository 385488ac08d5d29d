/*
 * Holds five string key constants; APP_ON_BOARDING equals AppContstants.APP_ON_BOARDING, while
 * IS_APP_INTRO_OPENED differs from its AppContstants namesake.
 */
package com.mitetec.ngcommon.constants;

public class SharedPrefConstants {
    public static final String VERSION_CHECK = "version_check";
    public static final String BOARD_CLASS_SELECTED = "board_class_selected";
    public static final String APP_ON_BOARDING = "app_onboarding";
    public static final String IS_APP_INTRO_OPENED = "is_app_intro_opened";
    public static final String ICONCEPT_SESSION_ID = "iconceptsessionid";
}
