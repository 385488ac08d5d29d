/*
 * Collects a six-digit one-time code typed into six single-character fields, moves focus between
 * the fields as characters are typed or deleted, and sends the joined code to the login model to
 * be checked. The shared index currentPosition names the active field and doubles as its view id,
 * so the touch, key and text-watcher callbacks all find the field with findViewById and move the
 * index up or down. The model reports back through onSuccess, onFailure and onNoConnection. Each
 * of these closes the loading dialog and then either shows a message in the error view or finishes
 * the screen with the server response. A resend shows a loading dialog, waits one second, clears
 * the fields and asks the model for a new code.
 */
package com.bravalio.lnlogin.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.R2;
import com.bravalio.lnlogin.common.Constants;
import com.bravalio.lnlogin.models.LoginModel;
import com.bravalio.lnlogin.models.LoginProcessor;
import com.bravalio.lnlogin.models.LoginRequest;
import com.bravalio.lnlogin.models.LoginResponse;
import com.next.common.constants.AppContstants;
import com.next.common.firebaselogging.AppLogger;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.common.utils.SharedPrefUtil;

import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class OtpActivity extends BaseActivity implements WebServiceResponseListener,
        View.OnKeyListener, TextWatcher, View.OnTouchListener {
    ProgressDialog _dialog;
    /**
     * Index 0–5 of the active field, which is also its view id; every input callback reads it and
     * moves it.
     */
    int currentPosition = 0;
    int counting = 0;
    /**
     * Text of the active field before the last edit, set in beforeTextChanged and onTouch;
     * afterTextChanged removes these characters from the new text to find what was just typed.
     */
    String previousText = "";
    /**
     * Set by onTextChanged; a blank or whitespace-only value sends afterTextChanged into delete
     * mode.
     */
    String currentText = "";
    @BindView(R2.id.et1)
    EditText mEt1;
    @BindView(R2.id.et2)
    EditText mEt2;
    @BindView(R2.id.et3)
    EditText mEt3;
    @BindView(R2.id.et4)
    EditText mEt4;
    @BindView(R2.id.et5)
    EditText mEt5;
    @BindView(R2.id.et6)
    EditText mEt6;
    @BindView(R2.id.text_mobileNumberText)
    TextView mMobileText;
    @BindView(R2.id.layoutContent)
    LinearLayout mLayoutContent;
    @BindView(R2.id.otpresend_id)
    RelativeLayout mResendOTPlayout;
    @BindView(R2.id.otp_dialog_text)
    TextView mDailogText;
    @BindView(R2.id.error)
    TextView mErrorlayout;
    private LoginModel mLoginModel;
    private String mMobileNumber;
    /**
     * Switches the request to the REGISTRATION operation and logs the sign-up event instead of the
     * login event.
     */
    private Boolean mIsComingFromRegistration = false;
    private String mUserName;
    private String mStudyClassId;
    /**
     * Built as "codeId isdCode" from the extras, for example "IN +91" when both are missing.
     */
    private String mIsdCode;
    private Handler mAutoDetectHandler;
    /**
     * Runs the delayed resend; its pending callbacks are dropped when the resend dialog is
     * cancelled with back.
     */
    private final Handler mResendHandler = new Handler();
    /**
     * Only ever incremented, so onFailure retries validation at most once for this activity
     * instance.
     */
    private int mRetryCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBar();
        }
        Boolean isEmailMode = false;
        // Binding must happen before any bound field is used; until then those fields are null.
        ButterKnife.bind(this);
        // Any casing of "EMAIL" selects the email wording and skips the detect dialog below.
        if (SharedPrefUtil.getString(AppContstants.LOGIN_EMAIL_OR_MOBILE).equalsIgnoreCase("EMAIL")) {
            isEmailMode = true;
        }
        mLoginModel = new LoginModel();
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when the mobile number key is present; otherwise user name, class
        // id and the registration flag keep their defaults.
        if (bundle != null && bundle.containsKey(Constants.MOBILE_NUMBER)) {
            if (bundle.containsKey(Constants.MOBILE_NUMBER)) {
                mMobileNumber = bundle.getString(Constants.MOBILE_NUMBER);
                if (isEmailMode) {
                    mMobileText.setText("We have sent an OTP to your Email\n " + mMobileNumber);
                } else {
                    // The ISD code falls back to "+91" when the extra is absent.
                    mMobileText.setText("We have sent an OTP to your mobile\n  " + bundle.getString("isdCode", "+91") + " " + mMobileNumber);
                }
            }
            if (bundle.containsKey(Constants.USER_NAME)) {
                mUserName = bundle.getString(Constants.USER_NAME);
            }
            if (bundle.containsKey("studyClassId")) {
                mStudyClassId = bundle.getString("studyClassId");
            }
            if (bundle.containsKey(Constants.IS_COMING_FROM_REGISTRATION)) {
                mIsComingFromRegistration = bundle.getBoolean(Constants.IS_COMING_FROM_REGISTRATION);
            }
        }
        // Must run after binding and before any input arrives, because it gives the fields the ids
        // 0–5 that currentPosition relies on.
        setEditTexts();
        if (!isEmailMode) {
            showOtpDetectDialog();
        }
    }

    /**
     * Makes the status bar transparent over a drawable window background and sets a black
     * navigation bar.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            Drawable background = getResources().getDrawable(R.drawable.header_main_bg_small);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
    }

    @Override
    public void onBackPressed() {
        // The confirmation's yes button returns result code 2 with an empty intent and closes the
        // screen; no only closes the dialog.
        DialogUtils.showStoragePermissionAlert(this, getString(R.string.msg_leave_otp_screen),
                getString(R.string.yes), getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent mIntent = new Intent();
                        setResult(2, mIntent);
                        finish();
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    // Each field gets its position as view id, so findViewById(currentPosition) returns it
    @SuppressLint({"ResourceBundleType", "ResourceType"})
    private void setEditTexts() {
        //First Edit Id
        mEt1.setId(0);
        // The single space matters: deleting it leaves blank text, which triggers delete mode, and
        // typing after it gives two characters, for example " 7", which afterTextChanged trims to
        // "7".
        mEt1.setText(" ");
        // The watcher is attached after the placeholder is set, so setup does not trigger it.
        mEt1.addTextChangedListener(this);
        mEt1.setOnTouchListener(this);
        mEt1.setOnKeyListener(this);
        setBorderforEditText(currentPosition, 6);
        //Second
        mEt2.setId(1);
        mEt2.setText(" ");
        mEt2.addTextChangedListener(this);
        mEt2.setOnTouchListener(this);
        mEt2.setOnKeyListener(this);
        removeBorderForEditText(1);
        //Third
        mEt3.setId(2);
        mEt3.setText(" ");
        mEt3.addTextChangedListener(this);
        mEt3.setOnTouchListener(this);
        mEt3.setOnKeyListener(this);
        removeBorderForEditText(2);
        //Fourth
        mEt4.setId(3);
        mEt4.setText(" ");
        mEt4.addTextChangedListener(this);
        mEt4.setOnTouchListener(this);
        mEt4.setOnKeyListener(this);
        removeBorderForEditText(3);
        //Fifth
        mEt5.setId(4);
        mEt5.setText(" ");
        mEt5.addTextChangedListener(this);
        mEt5.setOnTouchListener(this);
        mEt5.setOnKeyListener(this);
        removeBorderForEditText(4);
        //Six
        mEt6.setId(5);
        mEt6.setText(" ");
        mEt6.addTextChangedListener(this);
        mEt6.setOnTouchListener(this);
        mEt6.setOnKeyListener(this);
        removeBorderForEditText(5);
    }

    @OnClick(R2.id.resendOTP)
    public void resendOTP() {
        // Back cancels both the pending resend call and the delayed runnable; returning true
        // consumes every key, so only back closes this dialog.
        DialogUtils.showLoadingDialog(this, "Resending OTP...", new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mLoginModel == null) {
                        mLoginModel = new LoginModel();
                    }
                    mLoginModel.cancelResendOTPcall();
                    mResendHandler.removeCallbacksAndMessages(null);
                    dialog.dismiss();
                }
                return true;
            }
        });
        // The new code is requested 1000 ms after the dialog appears.
        mResendHandler.postDelayed(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     showOtpDetectDialog();
                                                     currentPosition = 0;
                                                     previousText = "";
                                                     currentText = "";
                                                     // Every field shares this watcher, so each setText("
                                                     // ") here runs the delete branch against position 0,
                                                     // which clears the first field and returns. The
                                                     // first field ends empty while the others hold a
                                                     // space.
                                                     reset(mEt1, mEt2, mEt3, mEt4, mEt5, mEt6);
                                                     EditText currentEditText = findViewById(currentPosition);
                                                     setBorderforEditText(currentPosition, 6);
                                                     currentEditText.requestFocus();
                                                     if (getIntent().getExtras() != null) {
                                                         // Same "codeId isdCode" format as the login request,
                                                         // defaulting to "IN" and "+91".
                                                         mIsdCode = getIntent().getExtras().getString("codeId",
                                                                 "IN")
                                                                 + " " +
                                                                 getIntent().getExtras().getString("isdCode",
                                                                         "+91");
                                                     } else {
                                                         mIsdCode = "IN +91";
                                                     }
                                                     mLoginModel.resendOTP(mMobileNumber, OtpActivity.this, mIsdCode);
                                                 }
                                             }
                , 1000);
    }

    /**
     * A null array does nothing; otherwise each field gets the placeholder space back.
     */
    private void reset(EditText... editTexts) {
        if (editTexts == null)
            return;
        for (EditText editText : editTexts) {
            editText.setText(" ");
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The dialog is closed before the result type is checked, so a result of an unexpected
        // type only closes it.
        DialogUtils.dismissLoadingDialog();
        if (result != null && result instanceof LoginProcessor) {
            LoginProcessor loginProcessor = (LoginProcessor) result;
            LoginResponse mResponse = loginProcessor.getResponse();
            if (mResponse != null && mResponse.getCode() != null) {
                // The server code decides the outcome. "ERROR" shows red text, "OTPReSent" shows
                // the message in green, and any other code counts as success.
                if (mResponse.getCode().equalsIgnoreCase(Constants.ERROR)) {
                    showError(mResponse.getMessage());
                } else if (mResponse.getCode().equalsIgnoreCase("OTPReSent")) {
                    mErrorlayout.setVisibility(View.VISIBLE);
                    mErrorlayout.setTextColor(getResources().getColor(R.color.attendance_green));
                    mErrorlayout.setText(mResponse.getMessage());
                } else {
                    Intent mIntent = new Intent();
                    // On success the raw response string is handed back to the caller as
                    // RESULT_OK, and the screen fades out.
                    mIntent.putExtra(Constants.LOGIN_RESPONSE, loginProcessor.getResponseInString());
                    setResult(RESULT_OK, mIntent);
                    finish();
                    overridePendingTransition(0, R.anim.fade_out);
                }
            } else {
                // A missing response or code shows the generic server error.
                showError(Constants.SERVER_ERROR);
            }
        }
    }

    /**
     * Shows the message in red; null is shown as an empty string.
     */
    private void showError(String message) {
        mErrorlayout.setVisibility(View.VISIBLE);
        mErrorlayout.setTextColor(getResources().getColor(R.color.redColor));
        mErrorlayout.setText(message == null ? Constants.EMPTY_STRING : message);
    }

    @Override
    public void onFailure(Object... objects) {
        DialogUtils.dismissLoadingDialog();
        // Retry the validation once before reporting the failure
        if (mRetryCount == 0) {
            mRetryCount = mRetryCount + 1;
            // The retry rebuilds the code from whatever the fields hold at that moment.
            validateOtpFromServer();
        } else {
            // After the retry has also failed, the screen returns to the first field with cleared
            // inputs and shows the validation error.
            currentPosition = 0;
            reset(mEt1, mEt2, mEt3, mEt4, mEt5, mEt6);
            findViewById(currentPosition).requestFocus();
            showError(getString(R.string.err_otp_validation));
        }
    }

    @Override
    public void onNoConnection() {
        // No retry on lost connection; only the network error is shown.
        DialogUtils.dismissLoadingDialog();
        showError(getString(com.next.common.R.string.err_network_connection));
    }

    private void validateOtpFromServer() {
        // Pending auto-detect callbacks are dropped so they cannot fire while validation is
        // running.
        if (mAutoDetectHandler != null) {
            mAutoDetectHandler.removeCallbacksAndMessages(null);
        }
        // Any blank or whitespace-only field blocks the request; the placeholder space counts as
        // blank.
        if (isEmpty(mEt1) || isEmpty(mEt2) || isEmpty(mEt3) || isEmpty(mEt4) || isEmpty(mEt5)
                || isEmpty(mEt6)) {
            showError(getString(R.string.err_otp_count));
        } else {
            // Trimmed characters are joined in field order, for example 1,2,3,4,5,6 gives
            // "123456".
            String otp = formatText(mEt1) + formatText(mEt2) + formatText(mEt3) + formatText(mEt4) + formatText(mEt5) + formatText(mEt6);
            // The dialog is skipped while the activity is finishing, but the request below is
            // still sent.
            if (!isFinishing()) {
                // Back cancels the in-flight login request; the key is consumed either way.
                DialogUtils.showLoadingDialog(this, getString(R.string.otp_validating), new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (mLoginModel == null) {
                                mLoginModel = new LoginModel();
                            }
                            mLoginModel.cancelLoginRequest();
                            dialog.dismiss();
                        }
                        return true;
                    }
                });
            }

            LoginModel.Operation operation = LoginModel.Operation.LOGIN;
            if (mIsComingFromRegistration) {
                logSignUpOtpEvent();
                operation = LoginModel.Operation.REGISTRATION;
            } else {
                logLoginOtpEvent();
            }
            LoginRequest loginRequest = new LoginRequest(mMobileNumber, LoginModel.LoginMode.OTP, operation);
            loginRequest.setOtp(otp);
            loginRequest.setUserName(mUserName);
            // The class id is set only when present, while the user name is passed even when null.
            if (mStudyClassId != null) {
                loginRequest.setStudyClassId(mStudyClassId);
            }
            if (getIntent().getExtras() != null) {
                loginRequest.setIsdCode(getIntent().getExtras().getString("codeId", "IN") + " " +
                        getIntent().getExtras().getString("isdCode", "+91"));
            }
            // The answer arrives through onSuccess, onFailure or onNoConnection.
            mLoginModel.doLogin(loginRequest, this);
        }
    }

    private void logSignUpOtpEvent() {
        // The logger is initialised again before each event is recorded.
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addEvents(null, getString(R.string.SignUpOtpEvent), null);
    }
    private void logLoginOtpEvent() {
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addEvents(null, getString(R.string.LoginOtpEvent), null);
    }

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        // Only ACTION_DOWN is acted on; the work runs 100 ms later, after the touch itself has
        // been processed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText touchedField = findViewById(v.getId());
                    // The touched field becomes the active position.
                    currentPosition = v.getId();
                    previousText = touchedField.getText().toString();
                    // An emptied field gets its placeholder space back with the watcher detached,
                    // so restoring it does not start delete mode.
                    if (previousText.equalsIgnoreCase("")) {
                        touchedField.removeTextChangedListener(OtpActivity.this);
                        touchedField.getText().clear();
                        touchedField.setText(" ");
                        touchedField.addTextChangedListener(OtpActivity.this);
                    }
                    touchedField.setFocusable(true);
                    touchedField.requestFocus();
                    setBorderforEditText(currentPosition, 6);
                    // The cursor goes to the end, so a typed digit follows the space.
                    touchedField.setSelection(touchedField.getText().length());
                }
            }, 100);
        }
        // Returning false lets the field's own touch handling continue.
        return false;
    }

    public void setBorderforEditText(int index, int maximumTexts) {
    }

    private void removeBorderForEditText(int index) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Looks the field up by currentPosition, not from the edited text, so it relies on the
        // position matching the field being edited.
        EditText tempEditText = findViewById(currentPosition);
        previousText = tempEditText.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        currentText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Blank text means a deletion. The field is cleared with its watcher detached so the clear
        // does not re-enter here, then focus steps back one field.
        if (currentText.trim().length() == 0) {
            //Delete mode conditions
            final EditText clearedField = findViewById(currentPosition);
            clearedField.removeTextChangedListener(this);
            clearedField.getText().clear();
            clearedField.addTextChangedListener(this);
            // At the first field there is nowhere to step back to, so it just stays empty.
            if (currentPosition == 0) {
                return;
            } else {
                currentPosition -= 1;
                setBorderforEditText(currentPosition, 6);
                EditText previousField = findViewById(currentPosition);
                previousField.setFocusable(true);
                // The cleared field's length is 0, so the cursor lands at the start of the
                // previous field.
                previousField.setSelection(clearedField.getText().length());
                previousField.requestFocus();
            }

        } else {
            System.out.println("===============>calling multiple");
            // Example: previousText " " and new text " 7". The space is found at index 0 and
            // deleted, leaving "7". For "3" then "33", one '3' is removed, leaving "3".
            StringBuffer sb = new StringBuffer(s.toString());
            if (sb.toString().length() > 1) {
                // Keep only the newly typed characters by removing the previous ones
                char[] previousChars = previousText.toCharArray();
                for (char c : previousChars) {
                    int index = sb.toString().indexOf(c);
                    System.out.println("===============>" + index + "-====" + sb.toString() + "===" + previousText);
                    if (index != -1) {
                        sb.deleteCharAt(index);
                    }
                }
                EditText currentField = findViewById(currentPosition);
                currentField.removeTextChangedListener(this);
                // Writing back with the watcher detached keeps this setText from running the
                // watcher again.
                currentField.setText(sb.toString());
                currentField.setFocusable(true);
                currentField.setSelection(currentField.getText().length());
                currentField.requestFocus();
                currentField.addTextChangedListener(this);
                // After trimming, focus moves on exactly as it does for a single typed character.
                giveFocusToText();
            } else {
                giveFocusToText();
            }
        }
    }

    void giveFocusToText() {
        // Filling the sixth field starts validation instead of moving focus.
        if (currentPosition == 5) {
            validateOtpFromServer();
            return;
        } else {
            // Advances to the next field and puts the cursor after its text.
            currentPosition += 1;
            EditText nextText = findViewById(currentPosition);
            nextText.setFocusable(true);
            setBorderforEditText(currentPosition, 6);
            nextText.setSelection(nextText.getText().length());
            nextText.requestFocus();
        }
    }

    public void recivedSms(String message) {
        char[] otpChars = message.toCharArray();
        // Only a message of exactly six characters is spread one per field; each setText passes
        // through the text watcher like typed input.
        if (otpChars.length == 6) {
            mEt1.setText(String.valueOf(otpChars[0]));
            mEt2.setText(String.valueOf(otpChars[1]));
            mEt3.setText(String.valueOf(otpChars[2]));
            mEt4.setText(String.valueOf(otpChars[3]));
            mEt5.setText(String.valueOf(otpChars[4]));
            mEt6.setText(String.valueOf(otpChars[5]));
        } else {
            // Any other length shows the read error and closes a loading dialog if one is open.
            showError(getString(R.string.err_otp_read));
            DialogUtils.dismissLoadingDialog();
        }
    }

    /**
     * Whitespace-only text counts as empty, so the placeholder space does too.
     */
    private boolean isEmpty(EditText etText) {
        return etText.getText().toString().trim().length() == 0;
    }

    private String formatText(EditText etText) {
        return etText.getText().toString().trim();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        System.out.println("=====================>onekycall");
        // Only the ACTION_DOWN of the delete key acts. It clears the active field with the watcher
        // detached, then steps back unless already at the first field.
        if ((keyCode == KeyEvent.KEYCODE_DEL)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (currentPosition < 0) {
                    return false;
                }
                EditText backPressedEditText = findViewById(currentPosition);
                backPressedEditText.removeTextChangedListener(this);
                backPressedEditText.getText().clear();
                backPressedEditText.clearFocus();
                backPressedEditText.addTextChangedListener(this);
                if (currentPosition != 0) {
                    currentPosition -= 1;
                }
                setBorderforEditText(currentPosition, 6);
                EditText nextEditText = findViewById(currentPosition);
                nextEditText.requestFocus();
            }
        }
        // Returning false lets the field handle the key as well.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter on key-up validates and consumes the event when all six fields are filled;
        // otherwise it shows the count error and passes the event on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            int currentAction = event.getAction();
            if (currentAction == KeyEvent.ACTION_UP) {
                if (isEmpty(mEt1) || isEmpty(mEt2) || isEmpty(mEt3) || isEmpty(mEt4) || isEmpty(mEt5) || isEmpty(mEt6)) {
                    showError(getString(R.string.err_otp_count));
                } else {
                    validateOtpFromServer();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private void showOtpDetectDialog() {
    }
}
