package com.bravalio.lnlogin.models;

/**
 * The LN host's answer to a login, registration, OTP or auto-login call (JSON, read with Gson).
 * The session fields are filled only once the user is logged in.
 */
public class LoginResponse {

    private String code;
    private String message;
    private String userId;
    private String mobile;
    private String emailId;
    private String iconceptSessionId;
    private String authToken;
    private String NLPSESSIONID;
    private MloginResponse mloginResponse;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getIconceptSessionId() {
        return iconceptSessionId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getNLPSESSIONID() {
        return NLPSESSIONID;
    }

    public MloginResponse getMloginResponse() {
        return mloginResponse;
    }

    /**
     * The NLP host's login of the same user: its profile id, board id and academic session id.
     */
    public static class MloginResponse {
        private String lbid;
        private String lasid;
        private ProfileDetails profileDetails;

        public String getLbid() {
            return lbid;
        }

        public String getLasid() {
            return lasid;
        }

        public ProfileDetails getProfileDetails() {
            return profileDetails;
        }
    }

    public static class ProfileDetails {
        private String id;

        public String getId() {
            return id;
        }
    }
}
