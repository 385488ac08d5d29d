/*
 * Fetches reference data (boards, classes, subjects and chapters) for the listener given to the
 * constructor. Each fetch builds a URL from CommonModel using serverType and sends a GET through
 * HttpService.makeRequest with an inner listener. That listener parses the body text with the
 * matching parser and passes the parser object itself on when its result list is non-empty. A null
 * or empty list becomes a failure message instead. Transport failures pass through unchanged, and
 * only the multi-subject chapter call retries them.
 */
package com.mitetec.ngcommon.service;

import com.next.globalutils.ApplicationCommon;
import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.mitetec.ngcommon.jsonparsers.BoardsProcessor;
import com.mitetec.ngcommon.jsonparsers.BooksParser;
import com.mitetec.ngcommon.jsonparsers.ChapterListParser;
import com.mitetec.ngcommon.jsonparsers.ClassesListProcessor;
import com.mitetec.ngcommon.jsonparsers.SubjectListParser;

import java.util.List;
import java.util.Map;

/**
 * Class used for calling the master apis
 */

public class MasterApiService {

    /**
     * Receives every result and failure. The inner listeners call it without a null check, so it
     * must be set before any request.
     */
    public ServerEventListener serverEventListener;
    /**
     * Read by every CommonModel URL builder at the moment a fetch starts, so set it before calling
     * any fetch.
     */
    public String serverType;

    public MasterApiService(ServerEventListener listener) {
        serverEventListener = listener;
    }

    /**
     * Call this method for getting boards details
     */
    public void getBoards() {
        String url = CommonModel.getBoardsUrl(serverType);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                BoardsProcessor boardsParser = new BoardsProcessor();
                boardsParser.parseResponse((String) response);
                // The cast holds because makeRequest delivers the body as a String. A null list
                // and an empty list both end in "Something went wrong", so the caller cannot tell
                // them apart.
                if (boardsParser.getResponse() != null && boardsParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(boardsParser);
                } else {
                    serverEventListener.onResponseFailed("Something went wrong");
                }
            }

            @Override
            public void onResponseFailed(String message) {
                serverEventListener.onResponseFailed(message);
            }
        }, url, CommonModel.createRequestParams(null), null, AppContstants.GET_METHOD, null, null);
    }

    /**
     * Call this method for getting classes details
     */
    public void getClasses() {
        String url = CommonModel.getClasesUrl(serverType);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                ClassesListProcessor classesParser = new ClassesListProcessor();
                classesParser.parseResponse((String) response);
                if (classesParser.getResponse() != null && classesParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(classesParser);
                } else {
                    serverEventListener.onResponseFailed("Something went wrong");
                }
            }

            @Override
            public void onResponseFailed(String message) {
                serverEventListener.onResponseFailed(message);
            }
        }, url, CommonModel.createRequestParams(null), null, AppContstants.GET_METHOD, null, null);
    }

    /**
     * reqparams goes through CommonModel.createRequestParams, and HttpService then adds the result
     * to the URL as encoded query parameters.
     */
    public void getSubjects(Map<String, String> reqparams) {
        String url = CommonModel.getSubjectsUrl(serverType);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                SubjectListParser subJectParser = new SubjectListParser();
                subJectParser.parseResponse((String) response);
                if (subJectParser.getResponse() != null && subJectParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(subJectParser);
                } else {
                    serverEventListener.onResponseFailed("No subjects available for selected board and classes");
                }
            }

            @Override
            public void onResponseFailed(String message) {
                serverEventListener.onResponseFailed(message);
            }
        }, url, CommonModel.createRequestParams(reqparams), null, AppContstants.GET_METHOD, null, null);
    }


    public void getChaptersByResourceType(Map<String, String> reqparams) {
        String url = CommonModel.getChaptersByTypeUrl(serverType);
        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                ChapterListParser chapterListParser = new ChapterListParser();
                chapterListParser.parseResponse((String) response);
                if (chapterListParser.getResponse() != null && chapterListParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(chapterListParser);
                } else {
                    serverEventListener.onResponseFailed("Looks like there are no wiki resources for selected book");
                }
            }

            @Override
            public void onResponseFailed(String message) {
                serverEventListener.onResponseFailed(message);
            }
        }, url, CommonModel.createRequestParams(reqparams), null, AppContstants.GET_METHOD, null, null);
    }

    /**
     * Builds the query string by hand because each book id needs its own repeated "book_ids" key,
     * which a Map cannot hold. Values are appended as they are, without encoding, so they must
     * already be URL-safe. Example: params {a: "1"} and books ["7", "9"] give
     * base?a=1&book_ids=7&book_ids=9&, with a trailing '&'. Parameter order follows the map's
     * iteration order.
     */
    public void getSubjectWiseChapters(Map<String, String> reqparams, List<String> booklist) {
        String url = CommonModel.getChaptersByTypeUrl(serverType) + "?";
        Map<String, String> chapter_request = CommonModel.createRequestParams(reqparams);
        for (String key : chapter_request.keySet()) {
            url = url + key + "=" + chapter_request.get(key) + "&";
        }

        for (int i = 0; i < booklist.size(); i++) {
            url = url + "book_ids=" + booklist.get(i) + "&";
        }

        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                BooksParser chapterParser = new BooksParser();
                chapterParser.parseResponse((String) response);
                if (chapterParser.getResponse() != null && chapterParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(chapterParser);
                } else {
                    serverEventListener.onResponseFailed(ApplicationCommon.getContext().getResources().getString(R.string.no_wiki_resources));
                }
            }

            @Override
            public void onResponseFailed(String message) {

                serverEventListener.onResponseFailed(message);
            }
        }, url, null, null, AppContstants.GET_METHOD, null, null);
    }

    /**
     * Call this method for getting master chapters details
     *
     * @param reqparams     - request params
     * @param booklist      - books id list
     * @param subjectIdList - subject Id list
     * @param retry         - retry if previous request not success.
     */
    public void getChaptersForMultilpleSubjects(Map<String, String> reqparams, List<String> booklist, List<String> subjectIdList, int retry) {
        // Uses the same hand-built query as getSubjectWiseChapters, followed by a repeated
        // "subject_ids" key for each subject id.
        String url = CommonModel.getChaptersByAssessmentCountUrl(serverType) + "?";
        Map<String, String> chapter_request = CommonModel.createRequestParams(reqparams);
        for (String key : chapter_request.keySet()) {
            url = url + key + "=" + chapter_request.get(key) + "&";
        }

        for (int i = 0; i < booklist.size(); i++) {
            url = url + "book_ids=" + booklist.get(i) + "&";
        }

        for (int i = 0; i < subjectIdList.size(); i++) {
            url = url + "subject_ids=" + subjectIdList.get(i) + "&";
        }

        HttpService.makeRequest(new ServerEventListener() {
            @Override
            public void onResponseReceived(Object response) {
                System.out.println();
                ChapterListParser chapterParser = new ChapterListParser();
                chapterParser.parseResponse((String) response);
                if (chapterParser.getResponse() != null && chapterParser.getResponse().size() != 0) {
                    serverEventListener.onResponseReceived(chapterParser);
                } else {
                    serverEventListener.onResponseFailed(ApplicationCommon.getContext().getResources().getString(R.string.no_assessments));
                }
            }

            @Override
            public void onResponseFailed(String message) {
                // Each retry rebuilds the whole request, so retry is the total number of attempts.
                // With retry 3, a failure calls again with 2, then with 1, and the third failure
                // reaches the listener. A retry of 1 or less means one attempt. An empty parsed
                // list is reported at once and never retried. When offline, makeRequest fails
                // synchronously, so all attempts run back to back on the caller's thread.
                if (retry > 1) {
                    getChaptersForMultilpleSubjects(reqparams, booklist, subjectIdList, retry - 1);
                } else {
                    serverEventListener.onResponseFailed(message);
                }
            }
        }, url, null, CommonModel.createCookieHeaders(), AppContstants.GET_METHOD, null, null);
    }

    /**
     * Ignores its arguments and always reports the same fixed text.
     */
    public void onResponseFailure(Object... data) {
        serverEventListener.onResponseFailed("Failed to load Response");
    }

    /**
     * Reports the no-connection string resource, looked up through the application context.
     */
    public void onNoInternetConnection() {
        serverEventListener.onResponseFailed(ApplicationCommon.getContext().getResources().getString(R.string.err_no_active_connection));
    }
}
