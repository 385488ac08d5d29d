package com.bravalio.lnlogin.models;

import com.bravalio.lnlogin.common.RequestParams;
import com.bravalio.lnlogin.jsonparser.BoardsProcessor;
import com.bravalio.lnlogin.jsonparser.ClassesProcessor;
import com.next.common.constants.AppContstants;
import com.next.globalutils.ApplicationCommon;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.DataProcessListener;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

/**
 * Talks to the LN host (AppContstants.APPHOST) for registration, login, OTP and auto-login, and for
 * the boards and classes offered at registration.
 */
public class LoginModel {

    public enum LoginMode {
        OTP, AUTO_LOGIN
    }

    public enum Operation {
        LOGIN, REGISTRATION
    }

    /**
     * Without an OTP the request asks the server to send one; with it, the OTP is checked and the
     * answer carries the logged-in session.
     */
    public void doLogin(LoginRequest request, WebServiceResponseListener listener) {
        send(getLoginUrl(), "post", request.toParams(), new LoginProcessor(), listener);
    }

    /**
     * Asks for a new OTP for the pending login; the server answers code "OTPReSent".
     */
    public void resendOTP(String loginId, WebServiceResponseListener listener, String isdCode) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestParams.KEY_LOGIN_ID, loginId);
        params.put(RequestParams.KEY_ISD_CODE, isdCode);
        params.put(RequestParams.KEY_RESEND_OTP, RequestParams.VALUE_TRUE);
        send(getLoginUrl(), "post", params, new LoginProcessor(), listener);
    }

    public void cancelLoginRequest() {
        getClient().cancelRequest(getLoginUrl());
    }

    /**
     * Resend and OTP check go to the same address as the login, so this cancels whichever runs.
     */
    public void cancelResendOTPcall() {
        cancelLoginRequest();
    }

    public void fetchBoards(WebServiceResponseListener listener) {
        send(AppContstants.APPHOST + "/user/boards.htm", "GET", null, new BoardsProcessor(), listener);
    }

    public void fetchClasses(String masterBoardId, WebServiceResponseListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put(RequestParams.KEY_MASTER_BOARD_ID, masterBoardId);
        send(AppContstants.APPHOST + "/user/classes.htm", "GET", params, new ClassesProcessor(), listener);
    }

    /**
     * Keeps the login answer in files/user/loginRegister.htm, which the splash reads for
     * auto-login.
     */
    public void storeLoginResponseInLocal(String loginResponse) {
        File dir = new File(ApplicationCommon.getContext().getFilesDir(), "user");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, "loginRegister.htm"))) {
            out.write(loginResponse.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private String getLoginUrl() {
        return AppContstants.APPHOST + "/user/loginRegister.htm";
    }

    private void send(String url, String method, Map<String, String> params, DataProcessListener processor,
                      WebServiceResponseListener listener) {
        getClient().sendWebRequest(url, method, null, params, processor, listener, null, null);
    }

    private WebApiClient getClient() {
        return WebApiClient.getInstance(ApplicationCommon.getContext());
    }
}
