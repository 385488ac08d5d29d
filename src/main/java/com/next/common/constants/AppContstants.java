/*
 * Holds app-level settings and key names: the app name and host URLs are not final and can be
 * reassigned at run time, while the login, OTP, user id and stored-list keys are fixed.
 */
package com.next.common.constants;

public class AppContstants {

    /**
     * SharedPrefUtil opens its preferences file under this name on every call.
     */
    public static String APPNAME = "";
    public static String APPHOST_NLP = "https://nlp.app-host.example";

    public static String APPHOST = "https://www.app-host.example";
    public static String TN_CRM_APPHOST = "https://www.app-host.example";
    public static final String LOGIN_EMAIL_OR_MOBILE = "emailOrMobile";
    public static final String ACTION_OTP_RECEIVED = "OTP_RECEIVED";
    public static final String USERID = "user_id";
    public static final String REMIND_LATER_COUNT = "remind_later_count";
    public static final String DOWNLOAD_B0OKS_LIST = "download_books_list";
    public static final String WISHLIST = "BooksWishlist";

}
