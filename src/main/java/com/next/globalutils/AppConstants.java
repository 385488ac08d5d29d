/*
 * Shared constants for content playback: file extensions and content type names, resource and view
 * labels, user-facing messages, intent extra and parameter keys, request codes and section lists.
 * Several names share one value and cannot be told apart at run time. Some look-alike names hold
 * different spellings, such as spaced and underscored forms, so they do not match each other.
 * formatMsg fills the %s markers in the message templates.
 */
package com.next.globalutils;

public class AppConstants {
	public static final String ACTIVATION_LOADING_MSG = "Activating ..";
	public static final String CLICK_BUTTON_NAME = "clickbtn"; 
	/**
	 * CONTENTURI, ZIP_CONTENT_URI and EXTERNAL_CONTENT_URI each start and end with a slash, so
	 * each fits between a root directory and a file name.
	 */
	public final static String CONTENTURI = "/data/content/";
	public static final String DOC_TYPE = "doc";
	public static final String DOCX_TYPE = "docx";
	public static final String PPTX_TYPE = "pptx";
	public static final String XLS_TYPE = "xls";
	public static final String XLSX_TYPE = "xlsx";
	public static final String RM_TYPE = "rm";
	public static final String VOB_TYPE = "vob";
	/**
	 * Unlike the other extensions here, this one is uppercase, so equals against a lowercase "dat"
	 * is false, while equalsIgnoreCase matches both.
	 */
	public static final String DAT_TYPE = "DAT";
	public static final String QUIZ = "Quiz";
	public static final String PDF_TYPE = "pdf";
	public static final String HINDI = "Hindi";
	public static final String ENGLISH = "English";
	public static final String CONTENT_NOT_SUPPORTED = "Content format not Supported..We are working on it..";
	public static final String CONTENT_NOT_AVAILABLE = "This Content is not available in this device. Please contact our support team at 1800 000 0000";
	public static final String CONTENT_NOT_AVAILABLE_FOR_LANG = "Content is not available for selected language.Please contact our support team at 1800 000 0000";
	/**
	 * Not final, unlike most of its neighbours, so any code can reassign it at run time, and every
	 * later reader sees the new value.
	 */
	public static String AUTH_TOKEN = "authtoken";
	public static final String USER_LASID = "lasid";
	public static final String USER_LUPID = "lupid";
	public static final String USER_LUID = "luid";
	public static final String USER_LBID = "lbid";
	public static final String JPG_TYPE = "jpg";
	/**
	 * Status words are uppercase, so a lowercase status only matches through equalsIgnoreCase.
	 */
	public static final String SUCCESS_MSG = "SUCCESS";
	public static final String FAILURE_MSG = "FAILURE";



	public static final String CONTENT_TYPE_VTT = "vtt";
	public static final String CONTENT_TYPE_FLV = "flv";
	public static final String CONTENT_TYPE_3GP = "3gp";
	public static final String CONTENT_TYPE_WEBM = "webm";
	public static final String CONTENT_TYPE_AVI = "avi";
	public static final String CONTENT_TYPE_WMV = "wmv";
	public static final String CONTENT_TYPE_ALGODOO = "algodoo";
	public static final String CONTENT_TYPE_AST = "ast";
	public static final String CONTENT_TYPE_PDF = "pdf";
	public static final String CONTENT_TYPE_OTHERS  = "others";
	public static final String CONTENT_TYPE_PPT_SWF  = "ppt2swf";
	/**
	 * Declared final, but only the array reference is fixed: any caller can overwrite an element,
	 * and every user of the array sees that change. Entries are lowercase literals, so lookups are
	 * case-sensitive unless the input is lowered first.
	 */
	public static final String[] NON_HTMLTEMP_FILE_TYPES={"swf","flv","others","algodoo","pdf","ppt2swf","jnlp"};
	/**
	 * Holds mp4 but not avi, so CONTENT_TYPE_AVI falls outside this list; flv appears both here
	 * and in NON_HTMLTEMP_FILE_TYPES.
	 */
	public static final String[] PLAYER_FILE_TYPES={"flv","3gp","mp4","webm","wmv"};



	public static final String LAUNCH_ANNOTATION_TOOL="launchAnnotationTool";
	public static final String SWF_BACK_BUTTON_CLICK="swfbackBtnClick";
	public static final String PREVIOUS_BUTTON_CLICK="previousBtnClick";
	public static final String NEXT_BUTTON_CLICK="nextBtnClick";
	/**
	 * Request codes 3, 4, 5 and 10 differ from each other and from MIXED_PLAYER_RESPONSE_CODE (2),
	 * so a result handler can tell the launched screens apart by code; a new code needs an unused
	 * number.
	 */
	public static final int LAUNCH_VIDEO_PLAYER_REQUEST_CODE = 3;
	public static final int LAUNCH_EXERCISE_TEMPLATE_PLAYER_REQUEST_CODE = 4;
	public static final int LAUNCH_LINKABLE_PLAYER_REQUEST_CODE = 5;
	public static final int LAUNCH_ACTIVATION_ACTIVITY_REQ_CODE = 10;


	/**
	 * These have the same values as QUIZ and HOTS, so the assessment names and the plain names are
	 * interchangeable.
	 */
	public static final String QUIZ_ASSESSMENT="Quiz";
	public static final String HOTS_ASSESSMENT="HOTS";
	public static final String NO_INTERNET_CONNECTION_MSG = "Internet connection is not available.Please connect to Internet";
	/**
	 * Template for formatMsg: " %s% Downloaded" with {"40"} becomes " 40% Downloaded". The % after
	 * the marker stays literal because formatMsg replaces text instead of calling String.format.
	 */
	public static final String PERCENTAGE_DOWNLOAD_MSG = " %s% Downloaded";
	public static final String LIBRARY_VIEW = "Library";
	public static final String CONCEPT_MAP = "Concept Map";
	/**
	 * STORY_TELLING, STORY and STORY_TYPE all equal "Story", so a check against one also matches
	 * the others. The same holds for the MIND_MAP/MINDMAP_VIEW and LESSON_PLAN/LESSON_PLAN_VIEW
	 * pairs, while LESSONPLAN ("Lesson_Plan") differs from them.
	 */
	public static final String STORY_TELLING = "Story";
	public static final String STORY = "Story";
	public static final String STORY_TYPE = "Story";
	public static final String SING_ALONG = "SingAlong";
	public static final String EXPERIMENTS = "Experiments";
	public static final String MIND_MAP = "Mindmap";
	public static final String MINDMAP_VIEW = "Mindmap";
	public static final String SIMULATION = "Simulation";
	/**
	 * Spelled with a space, unlike SOLVED_PROBLEM ("Solved_Problems"); LESSONWISE_CCE_SECTIONS
	 * uses this spaced form.
	 */
	public static final String SOLVED_PROBLEMS = "Solved Problems";
	/**
	 * The two flash card names differ in value as well as form, "Flash Card" here and "FlashCards"
	 * on the next line, so they are not interchangeable.
	 */
	public static final String FLASH_CARDS = "Flash Card";
	public static final String FLASH_CARD = "FlashCards";
	public static final String ASSESSMENTS = "Assessments";
	public static final String AUDIO_VISUALS = "Audio Visuals";
	public static final String LESSON_PLAN = "Lesson Plan";
	public static final String LESSON_PLAN_VIEW = "Lesson Plan";
	public static final String RESOURCE_TYPE = "Resource";
	public static final String LESSON_TYPE = "Lesson";
	/**
	 * Three names for "others", which also equal CONTENT_TYPE_OTHERS.
	 */
	public static final String OTHERS_TYPE = "others";
	public static final String OTHERS_RESOURCE_TPYE = "others";
	public static final String OTHERS_TPYE = "others";
    /**
     * Resource type values are lowercase, whereas similar labels such as ACTIVITY ("Activity") and
     * EBOOK ("EBook") are capitalized, so a case-sensitive check against one will not match the
     * other.
     */
    public static final String LINEAR_RESOURCE_TYPE = "linear";
    public static final String MODULE_TEMPLATE_RESOURCE_TYPE = "module_template";
    public static final String MODULE_RESOURCE_TYPE = "module";
	public static final String VIDEO_TYPE = "video";
	public static final String VIDEO_RESOURC_TYPE = "video";
	public static final String ACTIVITY_TYPE = "activity";
    public static final String EBOOK_RESOURCE_TYPE = "ebook";
    public static final String EXERCISE_RESOURCE_TYPE = "exercise";
    public static final String ACTIVITY_RESOUCE_TYPE = "activity";

	public static final String EXPERIMENT = "Experiment";
	public static final String MP3_TYPE = "mp3";
	public static final String MP4_TYPE = "mp4";
	public static final String WMV_TYPE = "wmv";
	public static final String VTT_TYPE = "vtt";
	public static final String EXPERIMENT_VIEW = "Experiment";
	public static final String EXCERCISE = "Exercise";
	public static final String EXERCISE = "Exercise";
	public static final String SOLVED_PROBLEM = "Solved_Problems";
	public static final String INTENT_EXTRA_PPCONTENTID = "ppcontentid";
	public static final String PPVIDEO = "PPVideo";
	public static final String ASSET_TYPE = "Asset";
	public static final String EBOOK_RESOURC_TYPE = "ebook";
	/**
	 * Both license messages use the same %s% template form as PERCENTAGE_DOWNLOAD_MSG and are
	 * filled through formatMsg.
	 */
	public static final String CONTENT_LICENSE_ERROR_WITH_NETWORK_MSG = "Only %s% of content is activated.Please check your internet and try again.";
	public static final String CONTENT_LICENSE_ERROR_WITH_SESSION_MSG = "Only %s% of content is activated.Please check your internet or system date and try again.";
	public static final String MYLESSON = "MyLesson";
	public static final String INTENT_EXTRA_PLAYER_DATA_OBJ = "PlayerDataInfo";
	public static final String FOUNDATION_VIEW = "Foundation";
	public static final String ASSET_JSON_FILE = "licensemeta.json";
	public static final String DATE_VALE = "01/01/2017-23:59:59";
	public static final String LICENSE_INFO_MSG = "License key downloaded will be used for playing video files";
	public static final String FILE_3GP_TYPE = "3gp";
	public static final String LICENSE_DOWNLOAD_STATUS = "downloadStatus";
	public static final String LICENSE_CURR_FILE_INDEX = "currFileIndex";
	public static final String MMCQ_TYPE = "mmcq";
	public static final String MTF_TYPE = "mtf";
	public static final String EXT_CONTENT_EXTN_MP4 = "mp4";
	public static final String EXT_CONTENT_EXTN_JNLP = "jnlp";
	public static final String EXT_CONTENT_EXTN_SWF = "swf";
	public static final String EXT_CONTENT_TYPE_PPT = "ppt";
    public static final String EMPTY_DATA = "";
	public static final String NO_LECTURES_AVAILABLE = "Lesson Plan is not available for selected Chapter";
	public static final String HTTPS_HOST_TYPE = "https:";
	public static final String PARAM_KEY_RANDREQ = "rangeReq";
    public static final String ZIP_CONTENT_URI = "/data/zipFile/";
	public static final String EXTRA_ACTIVITY = "Teacher Manual Activity";
    /**
     * LANDSCAPE, PORTRAIT and REMIND_LATER_COUNT are not final and can be reassigned at run time.
     */
    public static String LANDSCAPE = "landscape";
	public static String PORTRAIT = "portrait";
	/**
	 * Differs from AppContstants.REMIND_LATER_COUNT ("remind_later_count"), so the two constants
	 * with the same name are different keys.
	 */
	public static String REMIND_LATER_COUNT = "RemindLaterCount";
	public static final String LAST_LUNCH = "lastLaunch";
	public static final int MIXED_PLAYER_RESPONSE_CODE = 2;
	public static final String MIXED_TPYE = "mixed";
	public static final String MIXED_RESORUCE_TPYE = "mixed";
	public static final String MIXED_RESOURCE_TYPE = "mixed";
	/**
	 * Not final, unlike the intent extra keys around it.
	 */
	public static String INTENT_EXTRA_CURRENTLESSON_NAME = "lessonname";
	public static final String INTENT_EXTRA_STUDYCLASSNUMBER = "classnumber";
	public static final String INTENT_EXTRA_BOARDID = "boardId";
	public static final String INTENT_EXTRA_STUDYCLASS_OBJ = "studyclassobj";
	public static final String INTENT_EXTRA_BOARD_OBJ = "boardobj";
	public static final String INTENT_EXTRA_RESOURCE_OBJ = "resourceobj";
	public static final String INTENT_EXTRA_CHAPTER_OBJ = "chapterobj";
    public static final String INTENT_EXTRA_PLAYER_OBJECTS = "PlayerModel";
	public static final String INTENT_EXTRA_LANGUAGE_OBJ = "languageobj";
    public static final String INTENT_EXTRA_LESSON_OBJ = "lessonobj";
	public static final String INTENT_EXTRA_CHAPTERVIEW = "chapterview";
	public static final String INTENT_EXTRA_SELECTEDSYLLABUS_ID = "syllabusid";
	public static final String INTENT_EXTRA_REMOTESERVERBASEURL = "remoteserverbaseurl";
	public static final String INTENT_EXTRA_RESOURCE_XML = "resourcexml";
	public static final String INTENT_EXTRA_LOGIN_INFO_OBJ = "loginInfo";
	public static final String INTENT_EXTRA_PLAYER_INTERFACE_OBJ = "playerinterfaceobj";
	public static final String INTENT_CONTEXT_PARAMS_OBJ = "contextParamsObj";
	public static final String INTENT_EXTRA_SUBJECT_OBJECT = "subjectObj";
	/**
	 * Has no leading dot, unlike APP_EXTENSION (".app"). A name ending in ".app" ends with both
	 * values, but only EXT_APP equals a bare extension.
	 */
	public static final String EXT_APP = "app";
	public static final String LAUNCH_EXERCISE_TEMPLATE = "launchExerciseTemplate";
	public static final String LAUNCH_VIDEO_PLAYER = "launchVideoPlayer";
	public static final String SWF_RESOURC_TYPE = "swf";
	public static final String SWF_TYPE = "swf";
	/**
	 * Same value as CONTENT_TYPE_PPT_SWF, which NON_HTMLTEMP_FILE_TYPES also lists.
	 */
	public static final String pp2SWF_TYPE = "ppt2swf";
	public static final String UPDATE_PDF_ZOOM = "UpdatePdfZoom";
	/**
	 * These spaced forms differ from FORMATIVE_ASSESSMENTS and SUMMATIVE_ASSESSMENTS, which use
	 * underscores; CCE_SECTIONS holds only the underscore forms.
	 */
	public static final String FORMATIVE_ASSESSMENT = "Formative Assessments";
	public static final String SUMMATIVE_ASSESSMENT = "Summative Assessments";
	public static final String FORMATIVE_ASSESSMENTS="Formative_Assessments";

	/**
	 * Fills %s markers by plain text replacement, one pass per argument, and each String.replace
	 * swaps every occurrence, so the template is expected to hold a single marker. With {"40"},
	 * "Only %s% of content is activated..." becomes "Only 40% of content is activated...". An
	 * empty array returns msg unchanged. A null array throws NullPointerException, and so does a
	 * null msg or a null element once there is an argument.
	 */
	public static String formatMsg(String msg, String[] args)
	{

		if(args.length>0){
			for (int i=0;i<args.length;i++){
				msg =msg.replace("%s",args[i]);
			}
		}
		return msg;

	}

	public static final String EXTERNAL_CONTENT_URI = "/data/externalContent/";


	public static final String LESSONPLAN="Lesson_Plan";
	public static final String TEXTBOOK_ACTIVITY = "Textbook_Activity";
	public static final String CBT_ACTIVITY = "CBT";
	public static final String SUMMATIVE_ASSESSMENTS = "Summative_Assessments";
	public static final String CONCEPTMAP="ConceptMap";
	public static final String EXOPLAYER_EXCEPTION="exoPlayerException";
	public static final String ENABLE_JAVASCRIPT="enable-javascript";
	public static final String CAPTIVATE_TYPE="captivate";
	/**
	 * Equal to ACTIVITY_TYPE and ACTIVITY_RESOUCE_TYPE; ACTIVITY ("Activity") differs from it only
	 * in case.
	 */
	public static final String HTML5_ACTIVITY="activity";
	public static final String DND_TYPE="dnd";
	public static final String SLM = "slm";
	public static final String TLM = "tlm";

	public static final String PARAM_KEY_REMOTE_EXECUTE="remote_execute";
	public static final String PARAM_KEY_SIGNATURE="signature";
	public static final String PARAM_KEY_UNZIPURI="unZipURI";
	public static final String PARAM_KEY_STORE_FILE="storeFile";
	public static final String PARAM_KEY_DECRYPT="decrypt";
	public static final String PARAM_KEY_SENDACK="sendAck";


	public static final String TESTS_VIEW = "Tests";

	public static final String LICENSE_KEY_DOWNLOAD_MSG = "Fetching License Key ...";
	public static final String LOGGING_IN_MSG                  = "Logging you in ...";
	public static final String LOGIN_ERROR = "Unable to login at this moment.Please try agian later";
	public static final String LOGIN_RESPONSE_ERROR = "Something went wrong while doing login.Please try agian later";
	public static final String USER_INVALID_ERROR = "Login details are incorrect.Please check user credential.it should be only student credential";
	public static final String HOME_BUTTON_CLICK="homeBtnClick";
	public static final String BACK_BUTTON_CLICK = "backBtnClick";
	public static final String COMPANION_ACTIVITY="Companion_Activity";
    public static final String GO_TO_BACK="goToBack";
	public static final String SHOW_HOME_PAGE="showHomePage";
	public static final String SYLLABUS_LOADING_MSG = "Loading Syllabus , Please Wait...";
	public static final String MANIFEST_MPD_FILE = "Manifest.mpd";
	public static final String EXT_MPD = "mpd";
	public static final String INSTALL_INFO_LOADING_MSG = "Loading Install Info";

	/**
	 * BOARD_NAME_NEXT_CURRICULUM is a prefix of BOARD_NAME_NEXT_CURRICULUM_ICSE, and ICSE is its
	 * suffix, so startsWith, endsWith or contains checks can match more than one board, while
	 * equals tells them apart.
	 */
	public static final String BOARD_NAME_NEXT_CURRICULUM_ICSE = "Next Curriculum-ICSE";
	public static final String BOARD_NAME_NEXT_CURRICULUM = "Next Curriculum";
	public static final String BOARD_NAME_ICSE = "ICSE";
	public static final String BOARD_NAME_CBSE = "CBSE";
	public static final String USER_SELECTED_BOARD = "selected_baord";
    public static final String STUDENT_USER_TYPE = "STUDENT";
	public static final String PLAYER_CONFIG = "playerConfig";
	public static final String PLAYER_MODE_CONFIG = "playerModeConfig";
	public static final String STUDENT_VIEW = "Student View";
	public static final String EXPLANATION = "Explanation";
	public static final String EXAMPLES = "Examples";
	public static final String HOTS = "HOTS";
	public static final String SUMMARY = "Summary";
	public static final String HANDS_ON_ACTIVITY = "Hands On Activity";
	public static final String RESOURCE_VIEW_EVENT = "ResourceView";
	/**
	 * Has spaces around the hyphen, so "C-Level" does not equal it.
	 */
	public static final String C_LEVEL_VALUE = "C - Level";
	public static final String SRT_TYPE = "srt";
    /**
     * Underscored form; EXTRA_ACTIVITY holds the spaced "Teacher Manual Activity", and
     * CCE_SECTIONS contains that spaced form.
     */
    public static final String TEACHER_MANUAL = "Teacher_Manual_Activity";
    public static final String MY_RESOURCES = "My Resources";
    public static final String EBOOK = "EBook";
	public static final String SYLLABUS_VIEW = "Syllabus View";
	public static final String NEXT_CURRICULUM_VIEW = "EBook View";
	public static final String CHAPTER_TYPE = "Chapter";

	public final static  String  wideWinedrmSchemeUuid = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";

	public static final String OTHER = "Other";
	public static final String LESSON_NODE_TYPE ="Lesson";
	public static final String NLP_AUTH_TOKEN = "NlpAuthToken";
	public static final String NLP_SESSION_ID = "NlpSessionId";

	public static final String  ACTIVITY="Activity";
	public static final String APP_EXTENSION = ".app";
	public static final String SEARCHING_MSG = "Searching,Please Wait...";
	public static final String NO_LECTURES_MSG = "Lectures are not available for this Chapter";
	public static final String ZIP_TYPE = "zip";

    /**
     * Resolves to Companion_Activity, CBT, Solved Problems, Simulation, Hands On Activity and
     * Textbook_Activity, in that order; as with the other arrays, its elements stay writable
     * despite final.
     */
    public static final String[] LESSONWISE_CCE_SECTIONS={COMPANION_ACTIVITY,CBT_ACTIVITY,SOLVED_PROBLEMS ,SIMULATION,HANDS_ON_ACTIVITY,TEXTBOOK_ACTIVITY};
    public static final String WORKSHEETS = "Worksheets";
    /**
     * Eleven entries in this order: Formative_Assessments, Summative_Assessments, Simulation,
     * HOTS, Quiz, Companion_Activity, CBT, PPVideo, Teacher Manual Activity, Hands On Activity,
     * Textbook_Activity. Five of them also appear in LESSONWISE_CCE_SECTIONS.
     */
    public final static String[] CCE_SECTIONS = {FORMATIVE_ASSESSMENTS, SUMMATIVE_ASSESSMENTS,SIMULATION, HOTS, QUIZ, COMPANION_ACTIVITY, CBT_ACTIVITY, PPVIDEO, EXTRA_ACTIVITY, HANDS_ON_ACTIVITY, TEXTBOOK_ACTIVITY};

}
