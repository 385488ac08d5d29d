package com.bravalio.lnlogin.models;

import com.bravalio.lnlogin.common.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * One call of the LN host's login/registration service: who (mobile number or e-mail), how (OTP or
 * auto-login with the stored session) and what (login or registration).
 */
public class LoginRequest {

    private final String loginId;
    private final LoginModel.LoginMode loginMode;
    private final LoginModel.Operation operation;
    private String userName;
    private String studyClassId;
    private String isdCode;
    private String otp;
    private String iConceptSessionId;

    public LoginRequest(String loginId, LoginModel.LoginMode loginMode, LoginModel.Operation operation) {
        this.loginId = loginId;
        this.loginMode = loginMode;
        this.operation = operation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setStudyClassId(String studyClassId) {
        this.studyClassId = studyClassId;
    }

    public void setIsdCode(String isdCode) {
        this.isdCode = isdCode;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setiConceptSessionId(String iConceptSessionId) {
        this.iConceptSessionId = iConceptSessionId;
    }

    /**
     * The form parameters of this request; unset values are left out.
     */
    Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();
        params.put(RequestParams.KEY_LOGIN_ID, loginId);
        params.put(RequestParams.KEY_LOGIN_MODE, loginMode.name());
        params.put(RequestParams.KEY_OPERATION, operation.name());
        params.put(RequestParams.KEY_USER_NAME, userName);
        params.put(RequestParams.KEY_STUDY_CLASS_ID, studyClassId);
        params.put(RequestParams.KEY_ISD_CODE, isdCode);
        params.put(RequestParams.KEY_OTP, otp);
        params.put(RequestParams.KEY_ICONCEPT_SESSION_ID, iConceptSessionId);
        return params;
    }
}
