/*
 * Drives app start-up: after logging any stored install referrer and sending first-time users to
 * the intro slides, it loads host URLs from a properties file in external storage, checks the Play
 * Store version, and then either auto-logs in from a login response saved on disk or sends the
 * user to registration or login. A successful login response is persisted, turned into a cookie
 * shared with other modules, and followed by a user profile request. That response can come from
 * auto-login, or from the login or registration screen through onActivityResult. The activity is
 * the web-service listener for the profile request, opening the dashboard on success or offering a
 * retry on failure. Upgrade prompts, permission results and the Play Store round trip all rejoin
 * this chain at the version check or the auto-login step.
 */
package com.sytaria.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.bravalio.lnlogin.activity.LoginActivity;
import com.bravalio.lnlogin.activity.RegistrationActivity;
import com.bravalio.lnlogin.common.Constants;
import com.bravalio.lnlogin.models.LoginModel;
import com.bravalio.lnlogin.models.LoginProcessor;
import com.bravalio.lnlogin.models.LoginRequest;
import com.bravalio.lnlogin.models.LoginResponse;
import com.bravalio.lnlogin.models.VersionCheckModel;
import com.sytaria.R;
import com.sytaria.common.bo.UserProfile;
import com.sytaria.common.models.LogoutModel;
import com.sytaria.common.models.ResponseModel;
import com.sytaria.common.models.UserProfileModel;
import com.next.common.constants.AppContstants;
import com.next.common.constants.SharedPrefConstants;
import com.next.common.firebaselogging.AnalyticConstants;
import com.next.common.firebaselogging.AppLogger;
import com.next.common.interfaces.VersionCheckListener;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.common.utils.SharedPrefUtil;
import com.next.globalutils.utils.ToastUtils;
import com.next.globalutils.utils.Utils;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import mitetec.networklibrary.interfaces.WebServiceResponseListener;

/**
 * Serves as the WebServiceResponseListener only for the profile request started in getUserProfile;
 * the auto-login call passes its own anonymous listener instead.
 */
public class SplashActivity extends BaseActivity implements WebServiceResponseListener {

    /**
     * These views are bound in initView by ButterKnife, so they stay null when onCreate routes to
     * the intro slides instead.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.splash_logo_image)
    ImageView mSplashImage;

    @BindView(R.id.layoutMain)
    RelativeLayout mLayoutMain;


    /**
     * Created lazily by storeLoginResponseInLocal or doAutoLogin, whichever runs first, and then
     * shared by both.
     */
    private LoginModel mLoginModel;
    /**
     * Used as the request code for both RegistrationActivity and LoginActivity, so
     * onActivityResult treats their results the same way.
     */
    private final int REQUEST_CODE_REGISTRATION = 1001;
    /**
     * Matches storage permission results in onRequestPermissionsResult.
     */
    private final int REQUEST_STORAGE_PERMISSION = 1002;
    /**
     * Request code for the Play Store intent launched from the upgrade dialog.
     */
    private final int OPEN_PLAY_STORE = 1003;

    private VersionCheckModel mVersionCheckModel;
    /**
     * Set by the version-check callbacks and read by showUpgradeDialog, which reuses the last
     * values when the dialog is shown again after a cancelled Play Store visit.
     */
    private boolean mIsOptionalUpgrade;
    private int mLatestVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(ApplicationCommon.getContext());
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        SharedPreferences preferences = ApplicationCommon.getContext().
                getSharedPreferences(SharedPrefConstants.APP_REFERRER, MODE_PRIVATE);
        // The empty default means the referrer branch runs only when a non-empty referrer was
        // saved.
        String referrer = preferences.getString(SharedPrefConstants.REFERRER,"");

        if (!referrer.isEmpty()) {
            AppLogger.getInstance().intliazeFirebase(this);
            HashMap<String, String> event = new HashMap<>();
            event.put(AnalyticConstants.PARAM_REFERRER, referrer);
            // After logging, the whole APP_REFERRER preference file is cleared with a synchronous
            // commit, so each saved referrer is reported once.
            AppLogger.getInstance().addEvents(event, AnalyticConstants.EVENT_REFERRER, null);

            //Clear shared preference for referrer
            preferences.edit().clear().commit();
        }

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.darkOrage));
        }
        // When the flag is absent (first launch), the intro slides open and this activity finishes
        // without calling initView; later launches continue in initView.
        boolean isAppIntroOpened = getSharedPreferences(SharedPrefConstants.APP_ON_BOARDING, MODE_PRIVATE).getBoolean(SharedPrefConstants.IS_APP_INTRO_OPENED, false);
        if (!isAppIntroOpened) {
            Intent intent = new Intent(this, AppIntroSlidesActivity.class);
            startActivity(intent);
            finish();
        } else {
            initView();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REGISTRATION) {
            if (resultCode == RESULT_OK) {
                if (null != data && data.hasExtra(Constants.LOGIN_RESPONSE)) {
                    String response = data.getStringExtra(Constants.LOGIN_RESPONSE);
                    handleLoginResponse(response);
                }
            } else {
                finish();
            }
        } else if (requestCode == OPEN_PLAY_STORE) {
            if (resultCode == RESULT_CANCELED) {
                showUpgradeDialog();
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        checkPlayStoreVersion();
                    }
                }.start();
            }
        }
    }

    /**
     * Hands the raw response to storeLoginResponseInLocal before parsing it. A parse failure, a
     * missing code, or a code equal to Constants.ERROR (case ignored) goes to login with no
     * message. A missing or empty auth token or NLPSESSIONID goes to login with the token error.
     * Only a complete response is published to ResponseModel, turned into cookies and followed by
     * the profile request.
     */
    private void handleLoginResponse(String response) {
        storeLoginResponseInLocal(response);
        LoginResponse loginResponse = null;
        try {
            loginResponse = new Gson().fromJson(response, LoginResponse.class);
        } catch (Exception e) {
            System.out.println(e);
        }

        if (loginResponse == null || loginResponse.getCode() == null ||
                loginResponse.getCode().compareToIgnoreCase(Constants.ERROR) == 0) {
            moveToLogin(null);
            return;
        }

        if (loginResponse.getAuthToken() == null || loginResponse.getAuthToken().isEmpty()
                || loginResponse.getNLPSESSIONID() == null
                || loginResponse.getNLPSESSIONID().isEmpty()) {
            moveToLogin(getString(R.string.err_token_not_found));
            return;
        }



        SharedPrefUtil.storeString(SharedPrefConstants.ICONCEPT_SESSION_ID,loginResponse.getIconceptSessionId());
        ResponseModel.getInstance().setLoginResponse(loginResponse);
        storeNLPtoken(loginResponse);
        getUserProfile();

    }

    /**
     * Builds the cookie from whichever of the two values is non-empty; for example, authToken "a1"
     * and NLPSESSIONID "s9" give "authToken=a1;NLPSESSIONID=s9". The same string goes into
     * CommonModel.NLPCookie, the ngCookie preference and NLPCookieHandler, and each non-empty part
     * is also stored on its own. The profile id is stored only when profile details exist, while
     * lbid and lasid are stored whenever the nested mlogin response is present.
     */
    private void storeNLPtoken(LoginResponse loginResponse){
        if(loginResponse.getAuthToken()!=null && loginResponse.getNLPSESSIONID()!=null){
            String nlpCookie ="";

            if(loginResponse.getAuthToken().length()>0){
                nlpCookie = nlpCookie+"authToken="+loginResponse.getAuthToken()+";";
                com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("ngNlpAuthToken",loginResponse.getAuthToken());
            }

            if(loginResponse.getNLPSESSIONID().length()>0){
                nlpCookie = nlpCookie+ "NLPSESSIONID="+loginResponse.getNLPSESSIONID();
                com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("ngNlpSessionId",loginResponse.getNLPSESSIONID());
            }
            CommonModel.NLPCookie = nlpCookie;
            com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("ngCookie",nlpCookie);
            NLPCookieHandler.getInstance().setNlpCookie(nlpCookie);
        }
        if(loginResponse.getMloginResponse()!=null){
            if(loginResponse.getMloginResponse().getProfileDetails()!=null){
                com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("ngluid",loginResponse.getMloginResponse().getProfileDetails().getId());
            }
            com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("nglbid",loginResponse.getMloginResponse().getLbid());
            com.mitetec.ngcommon.utils.SharedPrefUtil.storeString("nglasid",loginResponse.getMloginResponse().getLasid());

        }


    }

    /**
     * Creates the shared LoginModel on first use; doAutoLogin may have created it already.
     */
    private void storeLoginResponseInLocal(String loginResponse) {
        if (null == mLoginModel) {
            mLoginModel = new LoginModel();
        }
        mLoginModel.storeLoginResponseInLocal(loginResponse);
    }

    private void moveToDashBoard() {
        Intent intent = new Intent(this, DashBoardActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Clears stored data through LogoutModel before opening registration, whose result returns
     * under REQUEST_CODE_REGISTRATION. REORDER_TO_FRONT brings an existing instance of that
     * activity forward instead of stacking a new one.
     */
    private void moveToRegistration() {
        LogoutModel logout = new LogoutModel();
        logout.clearAllData();
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
    }

    /**
     * Works like moveToRegistration but opens LoginActivity, passing message under
     * Constants.ERROR; null means no error text.
     */
    private void moveToLogin(String message) {
        LogoutModel logout = new LogoutModel();
        logout.clearAllData();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra(Constants.ERROR, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, REQUEST_CODE_REGISTRATION);
    }

    /**
     * Binds views first, because later steps show snackbars on mLayoutMain. A logout intent skips
     * the version check and goes straight to login. Otherwise the host URLs must be set before the
     * version check; if they cannot be set, start-up stops at the snackbar.
     */
    private void initView() {
        ButterKnife.bind(this);
        Boolean isLogout = getIntent().getBooleanExtra(Constants.IS_LOG_OUT, false);
        if (null != isLogout && isLogout) {
            moveToLogin(null);
        } else {
                if (!setBaseUrl()) {
                    ToastUtils.showSnackBar(mLayoutMain, getString(R.string.err_write_storage_reboot));
                    return;
                }
                checkPlayStoreVersion();
        }
    }

    /**
     * Runs when the version check allows continuing. It sets the host URLs again, and when no
     * saved login response is on disk it goes to registration instead of auto-login.
     */
    private void proceedToLogin(){
        if (!setBaseUrl()) {
            ToastUtils.showSnackBar(mLayoutMain, getString(R.string.err_write_storage_reboot));
            return;
        }
        LoginResponse loginResponse = getLoginResponseFromDisk();
        if (null == loginResponse) {
            moveToRegistration();
        } else {
            doAutoLogin();
        }
    }


    /**
     * Reads the saved response itself, so it can also be entered directly from the permission
     * result or the remind-later button. The user id is the saved mobile number, unless the stored
     * login type equals "EMAIl" ignoring case, in which case the email id is used. A missing id or
     * iConcept session id goes to registration.
     */
    private void doAutoLogin() {
        this.showView(mProgressBar);
        if (null == mLoginModel) {
            mLoginModel = new LoginModel();
        }
        LoginResponse loginResponse = getLoginResponseFromDisk();
        if(loginResponse == null){
            moveToRegistration();
            return;
        }
        String loginAs = SharedPrefUtil.getString(AppContstants.LOGIN_EMAIL_OR_MOBILE);
        String userid;
        userid = loginResponse.getMobile();
        if(loginAs.equalsIgnoreCase("EMAIl")){
            userid = loginResponse.getEmailId();
        }
        if(userid == null || userid.isEmpty() || loginResponse.getIconceptSessionId() == null || loginResponse.getIconceptSessionId().isEmpty()){
            moveToRegistration();
            return;
        }
        LoginRequest request = new LoginRequest(userid, LoginModel.LoginMode.AUTO_LOGIN, LoginModel.Operation.LOGIN);
        request.setiConceptSessionId(loginResponse.getIconceptSessionId());
        // A success whose payload is not a LoginProcessor is ignored and leaves the progress bar
        // showing; failure and lost connection both go to registration.
        mLoginModel.doLogin(request, new WebServiceResponseListener() {
            @Override
            public void onSuccess(Object response) {
                if (response instanceof LoginProcessor) {
                    LoginProcessor processor = (LoginProcessor) response;
                    handleLoginResponse(processor.getResponseInString());
                }
            }

            @Override
            public void onFailure(Object... args) {
                moveToRegistration();
            }

            @Override
            public void onNoConnection() {
                moveToRegistration();
            }
        });
    }

    /**
     * Shows a loading dialog whose key listener consumes every key; Back dismisses it and returns
     * to login. The logo and progress bar are hidden behind a white background before
     * UserProfileModel is asked for the profile, with this activity as listener.
     */
    private void getUserProfile() {


				DialogUtils.showLoadingDialog(this,"loading profile",new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

								if (keyCode == KeyEvent.KEYCODE_BACK) {
									dialogInterface.dismiss();
									moveToLogin("cancelled while loading profile.");
								}
								return true;
							}
						});
        this.hideView(mSplashImage);
        this.hideView(mProgressBar);
        mLayoutMain.setBackgroundColor(Color.parseColor("#ffffff"));
        UserProfileModel.getInstance().getUserProfile(this);
    }
    @Override
    public void onSuccess(Object response) {
        if (response instanceof UserProfile) {
            DialogUtils.dismissLoadingDialog();
            moveToDashBoard();
        }
    }

    @Override
    public void onFailure(Object... args) {
        DialogUtils.dismissLoadingDialog();
        hideView(mProgressBar);
        ToastUtils.showSnackBar(mLayoutMain, getString(R.string.error_load_profile), "RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showView(mProgressBar);
                getUserProfile();
            }
        });
    }

    @Override
    public void onNoConnection() {
        DialogUtils.dismissLoadingDialog();
        moveToLogin(getString(R.string.err_network_connection));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        // An empty result array carries no decision and is ignored.
        if (grantResults.length == 0) {
            return;
        }
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            //storage permission
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With permission granted, the host URLs are set again before auto-login, and
                // start-up stops at the snackbar if the file still cannot be written.
                if (!setBaseUrl()) {
                    ToastUtils.showSnackBar(mLayoutMain, getString(R.string.err_write_storage_reboot));
                    return;
                }
                showView(mProgressBar);
                doAutoLogin();
            } else {
                // The Allow action opens this app's system settings page and finishes the splash,
                // so the app has to be started again after the permission is granted.
                ToastUtils.showSnackBar(mLayoutMain, getString(R.string.permission_storage_required_restart_app), "Allow", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        //this will open app settings screen.
                        Intent myAppSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        myAppSettings.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(myAppSettings);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Reads host URLs from iconcept.properties in an app-named folder under the external files
     * directory; a null directory means storage is unavailable, and the method returns false.
     * APPHOST_LN and APPHOST_NLP must both be non-empty to replace the built-in hosts. Otherwise,
     * or on any read error, the file is rewritten from the current constants. APPHOST_YOUTUBE and
     * APPHOST_IMAGES are optional and apply only when non-empty. True means the hosts were loaded
     * or the file was written.
     */
    private boolean setBaseUrl() {
        File externalFile = getExternalFilesDir(getString(R.string.app_name));
        if (null == externalFile)
            return false;
        String baseDirPath = externalFile.getAbsolutePath();
        File propertiesFile = new File(baseDirPath, "iconcept.properties");
        if (propertiesFile.exists()) {
            InputStream input = null;
            try {
                input = new FileInputStream(propertiesFile);
                Properties prop = new Properties();
                // load the properties file
                prop.load(input);
                String apphostLn = prop.getProperty("APPHOST_LN");
                String apphostNlp = prop.getProperty("APPHOST_NLP");
                if (null == apphostLn || null == apphostNlp || apphostLn.isEmpty() || apphostNlp.isEmpty()) {
                    //bcs file is empty
                    return createIconceptFileAndStoreUrl(propertiesFile);
                } else {
                    AppContstants.APPHOST_NLP = apphostNlp;
                    // The NLP host is copied into both constant classes so both modules use the
                    // same value.
                    com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = apphostNlp;
                    AppContstants.APPHOST = apphostLn;
                }
                String apphostYoutube = prop.getProperty("APPHOST_YOUTUBE");
                if (null != apphostYoutube && !apphostYoutube.isEmpty())
                    com.mitetec.wikiplayer.constants.WikiPlayerConstant.YOUTUBE_DATA_API_HOST = apphostYoutube;
                String apphostImages = prop.getProperty("APPHOST_IMAGES");
                if (null != apphostImages && !apphostImages.isEmpty())
                    com.mitetec.wikiplayer.common.util.cloudfrontUrl = apphostImages;
                return true;
            } catch (FileNotFoundException ex) {
                System.out.println("File not found");
                return createIconceptFileAndStoreUrl(propertiesFile);
            } catch (IOException ex) {
                System.out.println("Input output exception");
                return createIconceptFileAndStoreUrl(propertiesFile);
            } finally {
                // This finally block runs on every return path above, including the early return
                // after the file is rewritten.
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException ex) {
                    System.out.println("Input output exception");
                }
            }
        } else {
            return createIconceptFileAndStoreUrl(propertiesFile);
        }
    }

    /**
     * Deletes any existing file first, then writes only APPHOST_LN and APPHOST_NLP from the
     * current constants, so YouTube or image entries in the old file are dropped. Returns false
     * when the file cannot be opened or written.
     */
    private Boolean createIconceptFileAndStoreUrl(File propertiesFile) {
        if (propertiesFile.exists()) {
            try {
                propertiesFile.delete();
            } catch (Exception ex) {

            }
        }
        OutputStream output = null;
        try {
            output = new FileOutputStream(propertiesFile);
            // set the properties value
            Properties prop = new Properties();
            prop.setProperty("APPHOST_LN", AppContstants.APPHOST);
            prop.setProperty("APPHOST_NLP", AppContstants.APPHOST_NLP);
            // save properties to the file
            prop.store(output, null);
            return true;
        } catch (FileNotFoundException ex) {
            System.out.println("File not found");
            return false;
        } catch (IOException ex) {
            System.out.println("Input output exception");
            return false;
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException ex) {
                System.out.println("Input output exception");
            }
        }
    }

    /**
     * Returns null when loginRegister.htm under the internal files directory is absent or is not
     * valid JSON, and callers treat that as not logged in and go to registration.
     */
    private LoginResponse getLoginResponseFromDisk() {
        LoginResponse loginResponse;
        File file = new File(getFilesDir() + "/user/loginRegister.htm");
        if (!file.exists())
            return null;
        String savedResponse = new Utils().readFile(file);
        Gson gson = new GsonBuilder().create();
        try {
            loginResponse = gson.fromJson(savedResponse, LoginResponse.class);
        } catch (JsonSyntaxException exception) {
            loginResponse = null;
            System.out.println("Error" + exception);
        }
        return loginResponse;
    }

    /**
     * The version model is created once and reused. Optional and mandatory upgrades differ only in
     * mIsOptionalUpgrade, which decides whether the dialog offers remind-me-later. A pass
     * continues to proceedToLogin, and an error goes to login with its message.
     */
    private void checkPlayStoreVersion() {
        if (null == mVersionCheckModel) {
            mVersionCheckModel = new VersionCheckModel();
        }
        mVersionCheckModel.checkVersionOnPlayStore(new VersionCheckListener() {

            @Override
            public void onOptionalUpgrade(int latestVersion) {
                mIsOptionalUpgrade = true;
                mLatestVersion = latestVersion;
                showUpgradeDialog();
            }

            @Override
            public void onMandatoryUpgrade() {
                mIsOptionalUpgrade = false;
                showUpgradeDialog();
            }

            @Override
            public void onSuccessProceed() {
                proceedToLogin();
            }

            @Override
            public void onError(String msg) {
                moveToLogin(msg);
            }
        }, 1);
    }

    /**
     * The dialog cannot be cancelled by touching outside it; Back is caught by the key listener
     * below, which dismisses the dialog and finishes the activity.
     */
    private void showUpgradeDialog() {
        this.hideView(mSplashImage);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setTitle(getResources().getString(R.string.update_available_title));
        builder.setPositiveButton(getResources().getString(R.string.upgrade_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                final String app_package_name = getPackageName();
                // If no app handles the market: scheme, the same page is opened by web URL; either
                // way the return arrives in onActivityResult under OPEN_PLAY_STORE.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app_package_name));
                    startActivityForResult(intent, OPEN_PLAY_STORE);
                    dialog.dismiss();
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + app_package_name));
                    startActivityForResult(intent, OPEN_PLAY_STORE);
                    dialog.dismiss();
                }
            }
        });
        if (mIsOptionalUpgrade) {
            builder.setNegativeButton(getResources().getString(R.string.remind_me_later), new DialogInterface.OnClickListener() {
                // Remind-later saves mLatestVersion under REMIND_LATER_COUNT and goes straight to
                // doAutoLogin, skipping the host-URL step in proceedToLogin.
                public void onClick(DialogInterface dialog, int id) {
                    SharedPreferences.Editor editor = getSharedPreferences(SharedPrefConstants.VERSION_CHECK, MODE_PRIVATE).edit();
                    editor.putInt(AppContstants.REMIND_LATER_COUNT, mLatestVersion);
                    editor.commit();
                    dialog.dismiss();
                    doAutoLogin();
                }
            });
            builder.setMessage(getResources().getString(R.string.user_option_to_update));
        } else {
            // Without a negative button, a mandatory upgrade leaves only Upgrade now, or Back,
            // which finishes this activity.
            builder.setMessage(getResources().getString(R.string.update_compulsory));
        }

        Dialog upgradeDialog = builder.create();
        upgradeDialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    finish();
                }
                // Returning false lets the dialog go on handling the key after this listener.
                return false;
            }
        });
        // Showing a dialog on a finishing activity's window can fail, so the dialog is shown only
        // while the activity is still active.
        if (!isFinishing())
            upgradeDialog.show();
    }
}
