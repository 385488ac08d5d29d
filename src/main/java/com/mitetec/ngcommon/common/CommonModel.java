/*
 * Holds shared static state for the NLP syllabus and assessment screens and builds the pieces of
 * the requests they send. Each URL getter joins AppContstants.APPHOST_NLP, a context path and an
 * endpoint path when type matches NLP ignoring case, and returns null for any other type, NG
 * included. createRequestParams reads stored user ids and createCookieHeaders reads the NLPCookie
 * field, so NLPCookie must be assigned before headers are built. The static lists and maps are
 * public, are not written in this class, and have no synchronization.
 */
package com.mitetec.ngcommon.common;

import android.webkit.CookieManager;

import com.mitetec.ngcommon.bo.BookV2Response;
import com.mitetec.ngcommon.bo.ChapterResponse;
import com.mitetec.ngcommon.bo.SubjectListResponse;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.constants.ApplicationUrls;
import com.mitetec.ngcommon.utils.SharedPrefUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonModel {
    public static final String NG = "NG";
    public static final String NLP = "NLP";
    public static String type;
    public static String NLPCookie;
    public static List<SubjectListResponse> assessmentSubjectsList;
    public static List<SubjectListResponse> wikiSubjectsList;

    /**
     * Throws NullPointerException when type is null, because equalsIgnoreCase is called on it;
     * every getter of this shape below behaves the same way.
     */
    public static String getBoardsUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            // For type "nlp" the result is APPHOST_NLP, then SYLLABUS_CONTEXT, then
            // BOARD_FETCH_URI, joined with no separator, so any slash must come from the constants
            // themselves.
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.SYLLABUS_CONTEXT + ApplicationUrls.NLP.BOARD_FETCH_URI;
        }
        return null;
    }

    public static String getClasesUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.SYLLABUS_CONTEXT + ApplicationUrls.NLP.CLASS_FETCH_URI;
        }
        return null;
    }

    public static String getSubjectsUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.SYLLABUS_CONTEXT + ApplicationUrls.NLP.SUBJECTS_FETCH_URI;
        }
        return null;
    }

    public static String getChaptersByTypeUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.SYLLABUS_CONTEXT + ApplicationUrls.NLP.CHAPTERS_FETCH_WITH_RESOURCE_COUNT_URI;
        }
        return null;
    }

    public static String getResourceByTypeUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.SYLLABUS_CONTEXT + ApplicationUrls.NLP.RESOURCES_FETCH_URI;
        }
        return null;
    }

    /**
     * Unlike the syllabus getters above, this one and the assessment getters below use
     * NEXT_QUESTIONS_CONTEXT as the context path.
     */
    public static String getChaptersByAssessmentCountUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.NEXT_QUESTIONS_CONTEXT + ApplicationUrls.NLP.CHAPTERWISE_ASSESSMENT_COUNT_URI;
        }
        return null;
    }

    /**
     * Entries from params are added after the three stored ids and so override them; for example,
     * params {"luid": "7"} makes luid "7". A null params yields only the three ids.
     */
    public static Map<String, String> createRequestParams(Map<String, String> params) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("luid", SharedPrefUtil.getString(AppContstants.USER_LUID));
        requestParams.put("lbid", SharedPrefUtil.getString(AppContstants.USER_LBID));
        requestParams.put("lasid", SharedPrefUtil.getString(AppContstants.USER_LASID));
        if (params != null)
            requestParams.putAll(params);
        return requestParams;
    }

    /**
     * If NLPCookie is still null, the map holds a null value under the cookie key, and HashMap
     * accepts it without error.
     */
    public static Map<String, String> createCookieHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(AppContstants.COOKIE, NLPCookie);
        return headers;
    }

    /**
     * Despite its constant-style name this flag is mutable; it starts false and is not read in
     * this class.
     */
    public static boolean FROM_OTHER_APPS = false;

    public static String getAssessmentsUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.NEXT_QUESTIONS_CONTEXT + ApplicationUrls.NLP.CONTEXT_BASED_ASSESSMENTS_FETCH_URI;
        }
        return null;
    }

    public static String getMultipleChaptersAssessmentCount(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.NEXT_QUESTIONS_CONTEXT + ApplicationUrls.NLP.FETCH_ASSESSMENT_COUNT_BY_MULTIPLE_CHAPTERS;
        }
        return null;
    }

    public static String getStaticReportUrl(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.NEXT_QUESTIONS_CONTEXT + ApplicationUrls.NLP.FETCH_STATIC_REPORT;
        }
        return null;
    }

    /**
     * Turns on cookie acceptance in the shared WebView CookieManager, then stores each string
     * under AppContstants.APPHOST rather than APPHOST_NLP. A null list throws NullPointerException
     * in the loop, and an empty list only turns on acceptance.
     */
    public static void storeCookies(List<String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies) {
            cookieManager.setCookie(AppContstants.APPHOST, cookie);
        }
    }

    /**
     * The assessment and wiki flows each keep their own board id, class id and per-subject map
     * keyed by a String, so a change to one flow's fields leaves the other's unchanged.
     */
    public static String assessmentBoardId;
    public static String assessmentClassId;
    public static Map<String, List<ChapterResponse>> subjectWiseChaptersAssessment;
    public static String wikiBoardId;
    public static String wikiClassId;
    public static Map<String, List<BookV2Response>> subjectWiseChaptersWiki;
    public static Map<String, String> bookSubjectMap;
    public static Map<String, String> subjectIDMap;

    public static String getAdaptiveAssessmentPermission(String type) {
        if (type.equalsIgnoreCase(NLP)) {
            return AppContstants.APPHOST_NLP + ApplicationUrls.NLP.NEXT_QUESTIONS_CONTEXT + ApplicationUrls.NLP.FETCH_ADAPTIVE_PERMISSION;
        }
        return null;
    }
    /**
     * These are mutable despite their constant-style names and are not read in this class.
     */
    public static String CONTEXT_TYPE;
    public static String ASSESSMENT_TYPE;
}
