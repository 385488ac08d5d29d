/*
 * Holds the endpoint strings the app uses: absolute URLs built from BASEURL, relative service
 * paths that go after a base, store links and content-server paths. Each final field that
 * concatenates BASEURL takes its value once, when the class is initialized, so reassigning BASEURL
 * later changes none of them. Segments in braces such as {staffId} or {id} are stored literally
 * and have to be replaced with real ids before a request is made.
 */
package com.next.globalutils;

public class ApplicationUrls {


    /**
     * Not final, so it can be reassigned at runtime, but only expressions evaluated after the
     * change see the new host.
     */
    public static String BASEURL = "https://api.example/";

    public static final String URL_LATEST_VERSION = "https://www.updates.example/data/clientVersionList.app?productTypeName=NLP&channel=MAC";

    public static final String PROCESS_PAYMENT = "v1/processPayment";

    /**
     * common login urls
     */
    public static final String URI_LOGIN = "nlp/nlp/mlogin?iframeMode=true";
    public static final String URI_ACTIVATION = "nlp/nlp/mActivation";

    /**
     * Absolute form of the same login path as URI_LOGIN, but without the iframeMode query
     * parameter.
     */
    public static final String LOGIN_URL = BASEURL + "nlp/nlp/mlogin";
    public static final String URI_SWITCH_PROFILE = "nlp/nlp/v1/mSwitchProfile";
    public static final String URI_SWITCH_STUDENT = "nlp/nlp/v1/switch-student-profile";

    public static final String UPDATE_DEVICE_INFO_STAFF = BASEURL + "NextStaff/NextStaff/v1/staffs/{staffId}/devices";
    public static final String UPDATE_DEVICE_INFO_PARENT = BASEURL + "NextStudent/NextStudent/v1/parents/{parentId}/devices";
    public static final String FETCH_KID_DATA = BASEURL + "NextStudent/NextStudent/v1/parents";


    /**
     * Service prefixes relative to BASEURL; all but URI_NEXT_GPS end with a slash, so appending a
     * versioned path gives a well-formed URL, as FETCH_STAFF_DETAILS_BY_ID shows with
     * "NextStaff/NextStaff/" + "v1/staffs/{id}".
     */
    public static final String URI_IAM_SERVICE = "iam/";
    public static final String URI_STUDENT_SERVICE = "NextStudent/NextStudent/";
    public static final String URI_STAFF_SERVICE = "NextStaff/NextStaff/";
    public static final String URI_REPORTS_SERVICE = "NextReports/NextReports/";
    public static final String URI_COMMUNICATION_SERVICE = "NextCommunication/NextCommunication/";
    public static final String URI_LEAVE_SERVICE = "NextLeave/NextLeave/";
    public static final String URI_USERPROFILE_SERVICE = "Userprofile/Userprofile/";
    public static final String URI_ATTENDANCE_SERVICE = "NextAttendance/NextAttendance/";
    public static final String URI_ACADEMICS_SERVICE = "NextAcademics/NextAcademics/";
    public static final String URI_FRONTOFFICE_SERVICE = "NextFrontOffice/NextFrontOffice/";
    public static final String URI_FEE_SERVICE = "NextFee/NextFee/";
    public static final String URI_TRANSPORT_SERVICE = "NextTransport/NextTransport/";
    public static final String URI_FRONTOFFICE_SERVICE2 = "NextFrontOfficeV2/NextFrontOfficeV2/";
    public static final String URI_FRONTOFFICE_SERVICE_LOCAL = "NextFrontOfficeV2-sam/NextFrontOfficeV2/";
    public static final String URI_NEXT_SCHOOLS_SERVICE = "NextSchools/NextSchools/";
    /**
     * Has no trailing slash, so anything appended to it needs its own leading separator.
     */
    public static final String URI_NEXT_GPS = "nextgps";
    public static final String URI_NEXT_PAYMENT_GATEWAY_SERVICE = "NextPaymentGateway/NextPaymentGateway/";
    public static final String URI_EXAMINATION_SERVICE = "NextExamination/NextExamination/";


    public static final String FETCH_AUTHUSER_URL = BASEURL + "Userprofile/Userprofile/v1/user_profiles/fetchAuthUser";

    /**
     * get permissions url
     */
    public static final String GET_ROLES_WITH_POLICIES_PERMISSIONS = BASEURL + "iam/users/{id}/roles_with_policis_and_permissions";


    /**
     * play store urls
     */
    public static final String URI_PLAY_STORE = "market://details?id=";
    /**
     * Like URI_PLAY_STORE it ends at "id=", so a package name is appended directly; this is the
     * https form of the same details page.
     */
    public static final String URI_PLAY_STORE_EXCEPTION = "https://play.google.com/store/apps/details?id=";


    public static String TRANSPORT_SOCKET_URL = BASEURL + "nextlivetracking";
    /**
     * Starts with a slash and repeats the "nextlivetracking" segment of TRANSPORT_SOCKET_URL,
     * followed by "socket.io".
     */
    public static final String TRANSPORT_SOCKET_OPTIONS_PATH = "/nextlivetracking/socket.io";


    public static final String FETCH_STAFF_DETAILS_BY_ID = BASEURL + URI_STAFF_SERVICE + "v1/staffs/{id}";
    public static final String FETCH_STUDENT_DETAILS_BY_ID = BASEURL + URI_STUDENT_SERVICE + "v1/students/{studentId}";
    public static final String FETCH_MY_ATTENDANCE = BASEURL + URI_ATTENDANCE_SERVICE + "v1/users/{userId}/attendances/summaries";
    public static final String FETCH_MY_ATTENDANCE_CALENDAR =  BASEURL + URI_ATTENDANCE_SERVICE + "v1/users/{userId}/calendar";


    /**
     * Academics Service
     */
    public static final String DM_PATH_S3_CONTENTURL = "https://cdn.example";
    /**
     * These paths start with a slash while DM_PATH_S3_CONTENTURL has none at its end, so plain
     * concatenation joins them with a single separator; paths ending in a slash take a further
     * segment. Some pairs share a value, such as DM_PATH_BOOK and DM_URI_BOOK.
     */
    public static final String DM_URI_LOGIN = "/data/login.app";
    public static final String DM_PATH_SCHOOL_INFO = "/data/schoolInfo.app";
    public static final String DM_PATH_SYLLABUS = "/data/syllabus/";
    public static final String DM_PATH_LESSON_PLAN = "/data/lessonPlanList/student/coursePlanId/";
    public static final String DM_PATH_NOTEBOOK_LIST = "/data/notebooklist.app";
    public static final String DM_PATH_NOTEBOOK = "/data/notebook/";
    public static final String DM_PATH_BOOK = "/data/book/";
    public static final String DM_PATH_LESSON_PLAN_LIST = "/data/lessonplan/lessonPlanList.app";
    public static final String DM_URI_CONTENT = "/data/content/";
    public static final String DM_URI_BOOK = "/data/book/";
    public static final String DM_URI_NOTEBOOK_LIST = "/data/static/notebook/notebook.app";
    public static final String DM_URI_LESSON_PLAN_LIST = "/data/static/lessonplan/lessonplan.app";
    public static final String DM_URI_LESSON_PLAN = "/data/lessonplan/";
    public static final String DM_URI_SUBSCRIPTION = "/data/subscriptions/";
    public static final String DM_URI_SYLLABUS = "/data/syllabus/";


}
