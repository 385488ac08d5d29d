/*
 * Collects string and int constants used across the app (keys, resource and view type names, file
 * extensions, relative URL paths and user messages) plus formatMsg, which fills "%s" placeholders
 * in order. Most fields are static final compile-time constants. A few, such as LOGIN_TIME, the
 * host strings, APPNAME and boards, are non-final statics: they act as process-wide state that any
 * caller can reassign and every reader then sees. Several constants hold the same string, so a
 * value comparison cannot tell them apart.
 */
package com.mitetec.ngcommon.constants;

import java.util.Date;

/**
 * Every member is static, so callers reach it through the class name and an instance would hold no
 * state.
 */
public class AppContstants {

    /**
     * Starts as null and stays null until some caller assigns it, so readers must handle null
     * before that first assignment; as a non-final static it is a single value shared by the whole
     * process.
     */
    public static Date LOGIN_TIME = null;
    public static final String LOCATION = "location";
    public static final String LOCATION_CLASSROOM = "Classroom";
    public static final String LOCATION_HOMEWORK = "Homework";
    public static final String QRCODETEXT = "QRCode_text";
    public static final String ENABLE_JAVASCRIPT = "enable-javascript";
    /**
     * These four host strings are non-final, so reassigning one changes it for every reader; none
     * ends with a slash, while relative paths below such as SAVE_SCHOOL start with one.
     */
    public static String APPHOST = "https://www.portal.example";
    public static String STORE_APPHOST = "http://qa.store.example";
    public static String APPHOST_NLP = "https://services.example";
    public static String TN_CRM_APPHOST = "https://www.lessons.example";
    public static final String EMPTY_DATA = "";
    /**
     * Ends with the id query parameter and its equals sign, so appending a package name such as
     * NEXTAR_APP_PACKAGE_NAME yields a complete details link.
     */
    public static String PLAYSTORE_APP_SEARCH_WITH_PACKAGE_NAME = "https://play.google.com/store/apps/details?id=";
    public static String NEXTAR_APP_PACKAGE_NAME = "in.nextcurriculum.nextar";
    /**
     * Holds the same text as NEXTAR_APP_PACKAGE_NAME; both are non-final, so they stay equal only
     * while neither is reassigned.
     */
    public static String NEXTAR_APP_PACKAGE_NAME_TRIMMED = "in.nextcurriculum.nextar";
    public static final String SUID = "su_id";
    public static final String DOWNLOAD_B0OKS_LIST = "download_books_list";
    public static final String DOWNLOAD_B0OKS_LIST_ADDEDFORPROGRESS = "download_books_list_addedforprogress";
    /**
     * Carries no scheme, so a substring test against a full link matches whether the link starts
     * with HOST_TYPE_HTTP_WITH_COLON or HOST_TYPE_HTTPS_COLON.
     */
    public static final String QRCODE_AUTHORIZED_CHECK_STRING = "www.books.example/app/qrcode/";
    /**
     * Both check strings are fragments with a slash on each side; the trailing slash stops a
     * substring test from matching a longer segment that merely begins with adaptive or formative.
     */
    public static final String ADAPTIVE_ASSESSMENTS_CHECK_STRING = "/assessment/adaptive/";
    public static final String FORMATIVE_ASSESSMENTS_CHECK_STRING = "/assessment/formative/";
    public static final String LICENSE_KEY_DOWNLOAD_MSG = "Fetching License Key ...";
    public static final String SYLLABUS_LOADING_MSG = "Loading Syllabus , Please Wait...";
    public static final String IMAGE_DATA = "imageData";
    public static final String FREE_BOOK_SUID = "321";
    public static final String CHAPTERS_LIST_JSON = "selectedchapters";
    public static final String SELECTED_BOOK_JSON = "bookSelected";
    public static final String SELECTED_BOOK_ID = "selectedBookId";
    public static final String REMIND_LATER_COUNT = "remind_later_count";
    public static final String REMIND_LATER_COUNT_NEXTAR = "remind_later_nextar_count";
    public static final String INTENT_EXTRA_ACTIVITY = "activity";
    public static final String INTENT_EXTRA_ACTIVITY_URL = "activityUrl";
    public static final String INTENT_EXTRA_ICONCEPTSESSIONID = "iconceptSessionId";
    public static final String INTENT_EXTRA_CONTENTID = "contentId";
    public static final String INTENT_EXTRA_CHAPTERJSON = "chapterJson";
    public static final String INTENT_EXTRA_STUDYCLASSID = "studyclassid";
    public static final String INTENT_EXTRA_STRING_STUDYCLASSID = "stringstudyclassid";
    public static final String INTENT_EXTRA_SUBJECTID = "subjectid";
    public static final String INTENT_EXTRA_PLAYER_INTERFACE_OBJ = "playerinterfaceobj";
    public static final String INTENT_EXTRA_RESOURCE_OBJ = "resourceobj";
    public static final String INTENT_EXTRA_PLAYER_DATA_OBJ = "PlayerDataInfo";
    public static final String INTENT_EXTRA_CONTENT_SIGNATURE = "signature";
    // Lesson Name
    public static final String LESSON_NAME_FOR_ACTIVITY = "activity_lesson_name";
    // Resource Types
    public static final String CATEGORY_EBOOK = "Book";
    public static final String CATEGORY_MENTORRESOURCES = "MentorResources";
    public static final String EXTERNAL_CONTENT_URI = "/data/externalContent/";
    /**
     * The percent sign, the at-sign and the open districtId value are literal text; formatMsg
     * below replaces only the two characters %s, which this string does not contain, so it leaves
     * these markers untouched.
     */
    public static final String SCHOOL_LIST_URI =
            "/data/searchSchool.spg?searchString=%&stateId=@&districtId=";
    public static final String SAVE_SCHOOL = "/user/ajax/saveSchool.htm";
    public static final String SCHOOL_STATE_LIST_URI = "/data/states.spg";
    /**
     * In these three paths the percent sign is followed by a dot rather than s, so formatMsg does
     * not treat it as a placeholder.
     */
    public static final String SCHOOL_DISTRICT_LIST_URI = "/data/districts/%.spg";
    public static final String SCHOOL_PIN_CODE_URI = "/data/pincodeDetails/%.spg";
    public static final String SCHOOL_DETAILS = "/data/schoolDetails/%.spg";
    /**
     * Store, library, ebook, free-resource and science-lab sections each get an applied and a
     * selected key for boards and for the grade-course map; the V2 suffix keeps the map keys apart
     * from plain grade keys such as SELECTED_GRADES_IN_STORE.
     */
    public static final String APPLIED_BOARDS_IN_STORE = "appliedBoardsInStore";
    public static final String SELECTED_BOARDS_IN_STORE = "selectedBoardsInStore";
    public static final String APPLIED_GRADESCOURSEMAP_IN_STORE = "appliedGradesInStoreV2";
    public static final String SELECTED_GRADESCOURSEMAP_IN_STORE = "selectedGradesInStoreV2";
    public static final String SELECTED_GRADES_IN_STORE = "selectedGradesInStore";
    public static final String SELECTED_GRADES_IN_LIBRARY = "selectedGradesInLibrary";
    public static final String SELECTED_GRADES_IN_EBOOKS = "selectedGradesInStoreEbooks";
    public static final String SELECTED_GRADES_IN_SCIENCELAB = "selectedGradesInStoreScienceLab";
    public static final String SELECTED_CLASS_NUMBER = "classNumber";
    public static final String SELECTED_CLASS_NUMBER_ASSESSMENT = "assessmentClassNumber";
    public static final String SELECTED_CLASS_NUMBER_WIKI = "wikiClassNumber";
    public static final String SELECTED_CLASS_NAME_ASSESSMENT = "assessmentClassName";
    public static final String SELECTED_CLASS_NAME_WIKI = "wikiClassName";
    public static final String SELECTED_BOARD_ID_ASSESSMENT = "assessmentBoardId";
    public static final String SELECTED_BOARD_ID_WIKI = "wikiBoardId";
    public static final String SELECTED_BOARD_NAME = "boardName";
    public static final String SELECTED_BOARD_NAME_ASSESSMENT = "assessmentBoardName";
    public static final String SELECTED_BOARD_NAME_WIKI = "wikiBoardName";
    public static final String APPLIED_GRADESCOURSEMAP_IN_LIBRARY = "appliedGradesInLibraryV2";
    public static final String SELECTED_GRADESCOURSEMAP_IN_LIBRARY = "selectedGradesInLibraryV2";
    public static final String APPLIED_BOARDS_IN_LIBRARY = "appliedBoardsInLibrary";
    public static final String SELECTED_BOARDS_IN_LIBRARY = "selectedBoardsInLibrary";
    public static final String APPLIED_BOARDS_IN_EBOOKS = "appliedBoardsInStoreEbooks";
    public static final String SELECTED_BOARDS_IN_EBOOKS = "selectedBoardsInStoreEbooks";
    public static final String APPLIED_GRADESCOURSEMAP_IN_EBOOKS = "appliedGradesInStoreEbooksV2";
    public static final String SELECTED_GRADESCOURSEMAP_IN_EBOOKS = "selectedGradesInStoreEbooksV2";


    /**
     * These two board keys differ by more than their applied or selected prefix, because only the
     * selected one contains InStore, so neither can be derived from the other by swapping that
     * word.
     */
    public static final String APPLIED_BOARDS_IN_FREERESOURCES = "appliedBoardsInFreeResources";
    public static final String SELECTED_BOARDS_IN_FREERESOURCES = "selectedBoardsInStoreFreeResources";
    public static final String APPLIED_GRADESCOURSEMAP_IN_FREERESOURCES = "appliedGradesInStoreFreeResourcesV2";
    public static final String SELECTED_GRADESCOURSEMAP_IN_FREERESOURCES = "selectedGradesInStoreFreeResourcesV2";

    public static final String APPLIED_BOARDS_IN_SCIENCELAB = "appliedBoardsInStoreScienceLab";
    public static final String SELECTED_BOARDS_IN_SCIENCELAB = "selectedBoardsInStoreScienceLab";
    public static final String APPLIED_GRADESCOURSEMAP_IN_SCIENCELAB = "appliedGradesInStoreScienceLabV2";
    public static final String SELECTED_GRADESCOURSEMAP_IN_SCIENCELAB = "selectedGradesInStoreScienceLabV2";

    public static final String SELECTED_BOARD_ID = "boardId";

    public static final String SELECTED_COURSE_IN_STORE = "selected_course_in_store";
    public static final String SELECTED_COURSE_IN_LIBRARY = "selected_course_in_library";
    // Application Section Resource Types
    public static final String LESSON_PLAN = "Lesson Plan";
    /**
     * EXCERCISE and EXERCISE hold the same string, as do FLASH_CARD and SUMMARY, so a value
     * comparison treats each pair as one type.
     */
    public static final String EXCERCISE = "Exercise";
    public static final String SOLVED_PROBLEM = "Solved_Problems";
    /**
     * These use underscores, while FORMATIVE_ASSESSMENT_RESOURCETYPE and
     * SUMMATIVE_ASSESSMENT_RESOURCETYPE use spaces, so the two families never compare equal.
     */
    public static final String FORMATIVE_ASSESSMENT = "Formative_Assessments";
    public static final String SUMMATIVE_ASSESSMENT = "Summative_Assessments";
    public static final String SIMULATION = "Simulation";
    public static final String CONCEPT_MAP = "Concept Map";
    public static final String HOTS_ASSESSMENT = "HOTS";
    public static final String QUIZ_ASSESSMENT = "Quiz";
    public static final String FLASH_CARD = "Summary";
    public static final String EBOOK_RESOURCE_TYPE = "ebook";
    public static final String SLM = "slm";
    public static final String TLM = "tlm";
    public static final String RM_TYPE = "rm";

    public static final String NEXTARPRODUCTTYPENAME = "AR";

    // Application View Types
    public static final String SYLLABUSID = "syllabus_id";
    public static final String LESSON_PLAN_VIEW = "LessonPlan";
    /**
     * EXPERIMENT_VIEW, EXPERMINT and EXPERIMENT all hold the same string, so a check against any
     * one of them also accepts values meant for the others.
     */
    public static final String EXPERIMENT_VIEW = "Experiment";
    public static final String NEXT_CURRICULUM_VIEW = "EBook View";
    public static final String LIBRARY_VIEW = "Library";
    public static final String STUDENT_VIEW = "Student View";
    public static final String FOUNDATION_VIEW = "Foundation";
    public static final String MINDMAP_VIEW = "Mindmap";
    public static final String SYLLABUS_VIEW = "Syllabus View";
    public static final String TESTS_VIEW = "Tests";
    // Event Names
    public static final String BACK_BUTTON_CLICK = "backBtnClick";
    public static final String HOME_BUTTON_CLICK = "homeBtnClick";
    public static final String NEXT_BUTTON_CLICK = "nextBtnClick";
    public static final String PREVIOUS_BUTTON_CLICK = "previousBtnClick";
    public static final String CLICK_BUTTON_NAME = "clickbtn";

    // My Lesson Categories
    public static final String MYLESSON = "MyLesson";
    // Download options
    public static final String DOWNLOAD_ONLY_OVER_WIFI = "downloadoverwifionly";

    public static final String UPDATE_AUTOMATICALLY = "Update_automatically";

    public static final String EXPERMINT = "Experiment";

    public static final String DND_TYPE = "dnd";

    /**
     * Equal to LESSON_PLAN and LESSONPLAN_RESOURCETYPE, but not to LESSONPLAN, which uses an
     * underscore in place of the space.
     */
    public static final String CS_TYPE_LESSON_PLAN = "Lesson Plan";

    public static final String CBT_ACTIVITY = "CBT";

    public static final String TEMPLATE_PLAYER_URL = "/media/templates/index.html";
    public static final String TEMPLATE_RECORDING_PLAYER_URL = "/media/recording/index.html";
    public static final String HANDS_ON_ACTIVITY = "Hands On Activity";
    public static final String EXTRA_ACTIVITY = "Teacher Manual Activity";
    public static final String COMPANION_ACTIVITY = "Companion_Activity";
    public static final String TEXTBOOK_ACTIVITY = "Textbook_Activity";
    public static final String SING_ALONG = "SING_ALONG";
    public static final String LESSONPLAN = "Lesson_Plan";
    public static final String EXERCISE = "Exercise";
    public static final String EXPERIMENT = "Experiment";
    public static final String STORY = "Story";
    /**
     * STORY_TELLING holds exactly the value of STORY, so the two cannot be distinguished by value.
     */
    public static final String STORY_TELLING = "Story";
    public static final String WORKSHEETS = "Worksheets";
    public static final String ASSESSMENTS = "Assessments";
    public static final String SUMMARY = "Summary";
    public static final String COOKIE = "Cookie";
    public static final String GET_METHOD = "get";
    /**
     * Apart from DAT_TYPE, the extension values here and further down are lowercase with no
     * leading dot; String.equals is case-sensitive, so an extension written as PDF does not equal
     * PDF_TYPE.
     */
    public static final String PDF_TYPE = "pdf";
    public static final String DOC_TYPE = "doc";
    public static final String XLS_TYPE = "xls";
    public static final String PPTX_TYPE = "pptx";
    public static final String DOCX_TYPE = "docx";
    public static final String XLSX_TYPE = "xlsx";
    public static final String JPG_TYPE = "jpg";
    public static final String MMCQ_TYPE = "mmcq";
    public static final String MTF_TYPE = "mtf";
    public static final String EXT_APP = "app";
    public static final String FILE_3GP_TYPE = "3gp";
    /**
     * Both paths begin and end with a slash, so an id can be appended with no separator, and a
     * host without a trailing slash, such as APPHOST, can be prefixed directly.
     */
    public static final String CONTENTURI = "/data/content/";
    public static final String ATTACHMENTURI = "/data/previewQuestionAttachment/";
    public static final String ERROR = "error";
    public static final String FORMATIVE_ASSESSMENT_RESOURCETYPE = "Formative Assessments";
    public static final String SUMMATIVE_ASSESSMENT_RESOURCETYPE = "Summative Assessments";
    public static final String LESSONPLAN_RESOURCETYPE = "Lesson Plan";
    public static final String MIXED_RESOURCE_TYPE = "mixed";
    public static final String SYLLABUS_NODE_ID = "syllabus_node_id";
    public static final String USER_LUID = "ngluid";
    public static final String PPVIDEO = "PPVideo";
    public static final String EXT_MPD = "mpd";
    public static final String MP4_TYPE = "mp4";
    public static final String MP3_TYPE = "mp3";
    public static final String RESOURCE_TYPE = "resource_type";
    public static final String RESOURCE_TYPE_WIKI_ID = "16";
    public static final String SECTION_TYPE = "section_type";
    // User details
    public static final String LOGIN_USER_DETAILS = "user";
    public static final String USERID = "user_id";
    public static final String USERNAME = "username";
    public static final String USERIMAGEURL = "userimageurl";
    public static final String EMAILID = "emailid";
    public static final String LOGIN_EMAIL_OR_MOBILE = "emailOrMobile";
    public static final String PHONENUM = "phnnum";
    public static final String IS_EBOOK_INTRO_OPENED = "isebook_intro_opened";
    public static final String IS_APP_INTRO_OPENED = "isapp_intro_opened";
    public static final String IS_OPENED_QR_INTRO = "isqr_intro_opened";
    public static final String USER_LBID = "nglbid";
    public static final String USER_LUPID = "nglupid";
    public static final String USER_LASID = "nglasid";
    public static final String USER_STUDY_CLASS_ID = "ngstudyclassId";
    public static final String USER_SECTION_ID = "ngsectionId";
    public static final String SECTION_TYPE_WIKI = "Wiki";
    public static final String SELECTED_CLASS_ID_WIKI = "wikiClassId";
    public static final String SELECTED_RESOURCE_ID = "resourceId";
    public static final String SELECTED_RESOURCE_NAME = "resourceName";
    public static final String SELECTED_CLASS_ID_ASSESSMENT = "assessmentClassId";


    public static final String SELECTED_CLASS = "className";
    public static final String SELECTED_CLASS_ID = "classId";
    public static final String SELECTED_SUBJECT = "subjectName";
    public static final String SELECTED_SUBJECT_ID = "subjectId";
    public static final String SELECTED_CHAPTER_NAME = "chapterName";
    public static final String SELECTED_CHAPTER_ID = "chapterId";
    public static final String SELECTED_SYLLABUS_ID = "syllabusId";
    public static final int MODE = 1;

    public static final String DOWNLOAD_SETTINGS = "DownloadSetings";
    public static final String ACTIVITY_KITS = "ActivityKits";
    // Assessments
    public static final String ASSESSMENT_TYPE = "assessment_type";
    public static final String ASSESSMENT_TYPE_STANDARD = "Standard";
    public static final String ASSESSMENT_TYPE_PRACTICE_TEST = "PracticeTest";
    public static final String ASSESSMENT_TYPE_ADAPTIVE_ASSESSMENTS = "AdaptiveAssessment";

    public static final String CONTEXT_TYPE_MULTIPLE_CHAPTERS = "multiplechapters";
    public static final String CONTEXT_TYPE_MULTIPLE_CONCEPTS = "multipleconcepts";
    public static final String CONTEXT_TYPE_UNIQUE_CHAPTERS = "uniquechapters";
    public static final String CONTEXT_TYPE_UNIQUE_CONCEPTS = "uniqueconcepts";

    /**
     * Built at class initialization from the constants above, it holds eleven strings in this
     * order; final fixes only the array reference, so a write to an element changes it for every
     * reader. It uses the underscore forms of the formative and summative names, so a
     * space-separated resource type is not found in it.
     */
    public static final String[] CCE_SECTIONS = {FORMATIVE_ASSESSMENT,
            SUMMATIVE_ASSESSMENT, SIMULATION, HOTS_ASSESSMENT, QUIZ_ASSESSMENT,
            COMPANION_ACTIVITY, CBT_ACTIVITY, PPVIDEO, EXTRA_ACTIVITY,
            HANDS_ON_ACTIVITY, TEXTBOOK_ACTIVITY};
    /**
     * FULL and DEMO are distinct ints, and MODE above holds 1, the same number as FULL.
     */
    public static final int FULL = 1;
    public static final int DEMO = 0;
    /**
     * Named for HTTP status 304 Not Modified, which a server sends with no body when the client's
     * cached copy is still current.
     */
    public static final int RESPONSE_CODE_304 = 304;
    public static final String LOGOUT = "logout";
    public static final String WISHLIST = "BooksWishlist";
    /**
     * Both prefixes include the colon but not the slashes; a startsWith test against
     * HOST_TYPE_HTTP_WITH_COLON fails for an https link because the fifth character is s rather
     * than a colon.
     */
    public static final String HOST_TYPE_HTTP_WITH_COLON = "http:";
    public static final String HOST_TYPE_HTTPS_COLON = "https:";
    public static final String CHAPTER_TYPE = "Chapter";
    public static final String ACTIVITY_TYPE = "activity";
    public static final String CAPTIVATE_TYPE = "captivate";
    /**
     * The IPv4 loopback address reaches only services on the same device; the matching port is the
     * separate int LOCAL_SERVER_PORT.
     */
    public static final String LOCAL_SERVER_IP = "127.0.0.1";
    /**
     * Holds the same string as SharedPrefConstants.APP_ON_BOARDING, so the two compare equal.
     */
    public static final String APP_ON_BOARDING = "app_onboarding";
    /*
     * Keys for the board and grade selected in the store
     */
    public static final String BOARD_IN_STORE = "boardS";
    public static final String GRADE_IN_STORE = "gradeS";
    public static final String FROM_OTHER_APPS = "fromOtherApps";
    /*
     * Keys for the board and grade selected in the library
     */
    public static final String BOARD_IN_LIBRARY = "boardL";
    public static final String GRADE_IN_LIBRARY = "gradeL";
    public static final int NEXTARAPP_INSTALLED = 4;
    /**
     * Four lowercase extensions without dots; the array reference is final but its elements are
     * not, so a write through it changes the list for every reader.
     */
    public static final String[] PLAYER_FILE_TYPES = {"flv", "3gp", "mp4",
            "webm"};
    /**
     * Board ids are kept as strings rather than ints, so they must be compared with equals against
     * string ids, not numerically.
     */
    public static final String BOARD_ID_CBSE = "62";
    public static final String BOARD_ID_ARKIT = "40";
    public static final String BOARD_NAME_CBSE = "CBSE";
    public static final String BOARD_NAME_NEXT_CURRICULUM = "Next Curriculum";
    public static final String BOARD_NAME_NEXT_CURRICULUM_ICSE = "Next Curriculum-ICSE";

    public static final String BOOK_COVER_IMAGE_URI = "/media/images/nc-app/android/";


    /**
     * APPNAME, the orientation names, NOTIFICATION_TAG and boards are non-final statics that any
     * caller can replace for the whole process; boards holds eleven numeric ids as strings in the
     * order written.
     */
    public static String APPNAME = "";
    public static String PORTRAIT = "portrait";
    public static String LANDSCAPE = "landscape";
    public static String NOTIFICATION_TAG = "NotificationTag";
    public static String[] boards = {"2", "1", "14", "15", "16", "6", "12",
            "66", "10", "42", "11"};
    public static final String COUNTRY_ID = "IN";
    public static final String COUNTRY_NAME = "India";
    public static final String CONTENT_TYPE_ALGODOO = "algodoo";
    public static final String CONTENT_TYPE_PDF = "pdf";
    /**
     * CONTENT_TYPE_PPT_SWF, CONTENT_TYPE_VTT and CONTENT_TYPE_3GP repeat the values of
     * pp2SWF_TYPE, VTT_TYPE and FILE_3GP_TYPE, and the flv, webm and 3gp values also appear in
     * PLAYER_FILE_TYPES.
     */
    public static final String CONTENT_TYPE_PPT_SWF = "ppt2swf";
    public static final String CONTENT_TYPE_VTT = "vtt";
    public static final String CONTENT_TYPE_AVI = "avi";
    public static final String CONTENT_TYPE_WEBM = "webm";
    public static final String CONTENT_TYPE_FLV = "flv";
    public static final String CONTENT_TYPE_3GP = "3gp";
    public static final String CONTENT_TYPE_AST = "ast";


    /**
     * DAT_TYPE is the only uppercase extension value, so a lowercase dat does not equal it.
     */
    public static final String DAT_TYPE = "DAT";
    public static final String SWF_TYPE = "swf";
    public static final String WMV_TYPE = "wmv";
    public static final String SRT_TYPE = "srt";
    public static final String VTT_TYPE = "vtt";
    public static final String ZIP_TYPE = "zip";
    public static final String pp2SWF_TYPE = "ppt2swf";
    /**
     * MIXED_PLAYER_RESPONSE_CODE and DOWNLOAD_B0OK_LIST_RESULTCODE both equal 2, so a single
     * comparison cannot tell them apart.
     */
    public static final int MIXED_PLAYER_RESPONSE_CODE = 2;
    public static final String PRODUCTTYPENAME = "NG";
    public static final String CHANNEL = "MAC";
    public static final String ISBOOK_WITH_VIDEO = "isBookwithvideo";
    public static final String ISBOOK_WITHOUT_VIDEO = "isBookwithoutvideo";
    public static final String EXT_CONTENT_EXTN_JNLP = "jnlp";
    public static final String EXT_CONTENT_EXTN_SWF = "swf";
    public static final String EXT_CONTENT_EXTN_MP4 = "mp4";
    public static final String VOB_TYPE = "vob";
    public static final String OTHERS_TYPE = "others";
    public static final String OTHER = "Other";
    public static final String CONTENT_NOT_SUPPORTED = "Content format not Supported..We are working on it..";
    /**
     * Equals the starting value of TN_CRM_APPHOST and ApplicationUrls.LN_URL, but it is final, so
     * it keeps that value if TN_CRM_APPHOST is reassigned.
     */
    public static final String LIVE_SERVER_URL = "https://www.lessons.example";
    public static final String GOOGLE_BTN_TEXT = "Log in with Google";
    public static final String LOGIN_TYPE_GOOGLE = "google";
    /**
     * An int, so concatenating it after LOCAL_SERVER_IP and a colon converts it to its decimal
     * digits.
     */
    public static final int LOCAL_SERVER_PORT = 8344;
    public static final int DOWNLOAD_B0OK = 1;
    public static final String SHOW_NAV_BAR = "showNavigationDrawer";
    public static final String IS_MASTER = "isMaster";
    public static final int FROM_LESSONACTIVITY = 3;
    public static final int DOWNLOAD_B0OK_LIST_RESULTCODE = 2;
    public static final String BOARD_NAME_ICSE = "ICSE";

    public static final String SAVE_CRM_SCHOOL_DETAILS = "savecrmschooldetails";
    public static final String SCHOOL_DETAILS_SKIP_PREF = "schoolskippref";
    // Version code
    public static final int FINAL_VERSION = 2;
    public static final String ACTION_OTP_RECEIVED = "OTP_RECEIVED";
    public static final String NLP_SESSION_ID = "ngNlpSessionId";
    public static final String NLP_COOKIE = "ngCookie";
    /**
     * Same host as the starting APPHOST_NLP with a trailing slash added; because it is final, it
     * does not follow reassignments of APPHOST_NLP.
     */
    public static final String NLP_BASE_URL = "https://services.example/";
    public static final String NLP_AUTH_TOKEN = "ngNlpAuthToken";

    // Replaces each "%s" placeholder in turn with the next array value
    public static String formatMsg(String msg, String[] array) {
        // With an empty array msg is returned unchanged; a null array throws NullPointerException
        // at this length check.
        if (array.length > 0) {
            // from marks where the next search begins and moves past each inserted value, so a
            // value that itself contains %s is not replaced again.
            int from = 0;
            // Values are used in order: surplus values are skipped once no placeholder remains,
            // and with too few values the leftover %s markers stay in the result.
            for (int i = 0; i < array.length; i++) {
                int index = msg.indexOf("%s", from);
                if (index >= 0) {
                    // Example: msg "Hi %s and %s" with values A and B. The first pass finds index
                    // 3, giving "Hi A and %s" with from 4; the second pass finds index 9 and
                    // yields "Hi A and B".
                    msg = msg.substring(0, index) + array[i] + msg.substring(index + 2);
                    // A null element is spliced in as the text null, and this length call then
                    // throws NullPointerException.
                    from = index + array[i].length();
                }
            }
        }
        // msg is only reassigned locally and Java strings are immutable, so the caller's string is
        // unchanged and only the return value carries the substitutions.
        return msg;
    }


}
