package com.bravalio.lnlogin.common;

/**
 * Intent extra names and answer codes shared by the login, registration and OTP screens.
 */
public class Constants {
    public static final String MOBILE_NUMBER = "mobileNumber";
    public static final String USER_NAME = "userName";
    public static final String LOGIN_RESPONSE = "loginResponse";
    public static final String IS_COMING_FROM_LOGIN = "isComingFromLogin";
    public static final String IS_COMING_FROM_REGISTRATION = "isComingFromRegistration";
    public static final String IS_LOG_OUT = "isLogOut";
    /**
     * Both the intent extra holding an error message and the code the server answers on a
     * rejection.
     */
    public static final String ERROR = "error";
    public static final String SERVER_ERROR = "Server Error, No Response";
    public static final String EMPTY_STRING = "";
}
