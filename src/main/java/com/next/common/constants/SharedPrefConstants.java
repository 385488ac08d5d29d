/*
 * Key names for values kept in shared preferences: the selected board and class, a version check,
 * intro and onboarding flags, a session id and referrer data.
 */
package com.next.common.constants;

public class SharedPrefConstants {
    public static final String BOARD_CLASS_SELECTED = "board_class_selected";
    public static final String VERSION_CHECK = "version_check";
    public static final String IS_APP_INTRO_OPENED = "is_app_intro_opened";
    public static final String APP_ON_BOARDING = "app_onboarding";
    public static final String ICONCEPT_SESSION_ID = "iconceptsessionid";
    public static final String REFERRER = "referrer";
    public static final String APP_REFERRER = "app_referrer";


}
