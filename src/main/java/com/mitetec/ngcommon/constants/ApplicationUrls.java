/*
 * Holds one absolute host in LN_URL and, under NLP, relative service paths. The two context paths
 * begin and end with a slash while most endpoint names have no leading slash, so a context joined
 * to an endpoint forms one path.
 */
package com.mitetec.ngcommon.constants;

public class ApplicationUrls {

    public static final String LN_URL = "https://www.lessons.example";
    /**
     * NLP is a non-static inner class, but its fields are compile-time constants, read as
     * ApplicationUrls.NLP fields with no instance needed.
     */
    public class NLP {
        public static final String SYLLABUS_CONTEXT = "/nextsyllabusv2/nextsyllabusv2/v2/";
        public static final String NEXT_QUESTIONS_CONTEXT = "/NextQuestionsV3/NextQuestionsV3/v3/";
        public static final String CHAPTERWISE_ASSESSMENT_COUNT_URI = "assessments/chapter_count";
        public static final String FETCH_ASSESSMENT_COUNT_BY_MULTIPLE_CHAPTERS = "assessments/multiple_chapter_count";
        public static final String  FETCH_STATIC_REPORT = "fetch_assessment_report_for_ng";
        public static final String CHAPTERS_FETCH_WITH_RESOURCE_COUNT_URI = "syllabusNodeResource/chaptersWithResourceCount";
        public static final String RESOURCES_FETCH_URI = "syllabusNodeResource";
        public static final String FETCH_ADAPTIVE_PERMISSION = "check_permission";
        public static final String CONTEXT_BASED_ASSESSMENTS_FETCH_URI = "context_based_assessments";
        /**
         * Unlike the next string, this one starts with a slash; %20 is an encoded space, and the
         * percent-prefixed attempt and resource markers in both are literal text, not formatMsg
         * placeholders.
         */
        public static final String REPORTS_URI_ADAPTIVE = "/nlp/nlp/v1/workspace/student?urlgroup=Student%20Workspace#/adaptive/adaptiveirtreportview/%attemptid////////////NGandSWS";
        public static final String REPORTS_ADAPTIVE_KRT = "nlp/nlp/v1/workspace/student?urlgroup=Student%20Workspace#/adaptive/adaptivekstreportview/%attemptid//%homeworkresourceid/NGandSWS";
        public static final String SUBJECTS_FETCH_URI = "subjects/list";
        public static final String BOARD_FETCH_URI = "board";
        public static final String CLASS_FETCH_URI = "study_class";
    }
}
