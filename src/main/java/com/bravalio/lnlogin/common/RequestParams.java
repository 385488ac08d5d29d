/*
 * Keys and values are plain strings put into the request parameter maps that LoginModel and
 * LoginRequest build.
 */
package com.bravalio.lnlogin.common;

/**
 * Parameter names and fixed values of the LN host's user requests.
 */
public class RequestParams {
    public static final String KEY_LOGIN_ID = "loginId";
    public static final String KEY_LOGIN_MODE = "loginMode";
    /**
     * Takes LoginModel.Operation's name, LOGIN or REGISTRATION; loginMode likewise takes OTP or
     * AUTO_LOGIN.
     */
    public static final String KEY_OPERATION = "operation";
    public static final String KEY_OTP = "otp";
    public static final String KEY_RESEND_OTP = "resendOtp";
    public static final String KEY_ISD_CODE = "isdCode";
    public static final String KEY_STUDY_CLASS_ID = "studyClassId";
    public static final String KEY_MASTER_BOARD_ID = "masterBoardId";
    public static final String KEY_USER_NAME = "userName";
    public static final String KEY_USER_TYPE = "userType";
    public static final String KEY_CLASS_NAME = "className";
    public static final String KEY_BOARD_NAME = "boardName";
    public static final String KEY_DATE_OF_BIRTH = "dateOfBirth";
    public static final String KEY_USER_GENDER = "gender";
    public static final String KEY_PRODUCT_TYPE = "productType";
    public static final String KEY_CHANNEL = "channel";
    /**
     * Upper-case key that carries the stored session id on auto-login requests.
     */
    public static final String KEY_ICONCEPT_SESSION_ID = "ICONCEPTSESSIONID";

    public static final String VALUE_STUDENT = "STUDENT";
    public static final String VALUE_ONE = "1";
    public static final String VALUE_MAC = "MAC";
    /**
     * Sent as the resendOtp value by LoginModel.resendOTP.
     */
    public static final String VALUE_TRUE = "true";
}
