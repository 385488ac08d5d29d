/*
 * Runs a login screen that takes a mobile number or email, checks it, and sends an OTP login
 * request through LoginModel, with this activity acting as the response listener. A successful
 * reply opens OtpActivity for a result, and that result is passed back to this activity's caller
 * through setResult. A country-code picker fragment can be shown over the screen; the picked
 * CountryCode is kept in mCountryCodeObject and its calling code in the mCountryCode label. Both
 * are later read by doLogin and by the OTP intent built in onSuccess.
 */
package com.bravalio.lnlogin.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.common.Constants;
import com.bravalio.lnlogin.fragments.CountryCodeFragment;
import com.bravalio.lnlogin.models.CountryCode;
import com.bravalio.lnlogin.models.LoginModel;
import com.bravalio.lnlogin.models.LoginProcessor;
import com.bravalio.lnlogin.models.LoginRequest;
import com.bravalio.lnlogin.models.LoginResponse;
import com.next.common.constants.AppContstants;
import com.next.common.firebaselogging.AppLogger;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.common.utils.SharedPrefUtil;
import com.next.globalutils.utils.ToastUtils;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class LoginActivity extends BaseActivity implements WebServiceResponseListener<LoginProcessor>, RecyclerViewClickListener<CountryCode> {
    /**
     * Request codes for the OTP screen and the registration screen; onActivityResult handles both
     * the same way.
     */
    private final int REQUEST_CODE_OTP = 1001;
    private final int REQUEST_LOGIN = 1002;
    private EditText mMobileNumberEditText;
    private Button mLoginButton;
    private TextView mRegisterText;
    private LinearLayout mLoginContainer;
    private RelativeLayout mFragmentContainer;
    private TextView mCountryCode;
    private LinearLayout mCountryCodeLayout;
    private LoginModel mLoginModel;
    private CountryCode mCountryCodeObject;
    /**
     * Taken from the launching intent in initView; moveToRegistration uses it to decide whether to
     * close this screen or open a new registration screen.
     */
    private Boolean mIsComingFromRegistration = false;


    /**
     * Only afterTextChanged acts: it shows the country-code selector only while the field looks
     * like a phone number.
     */
    private class MyTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            System.out.println("");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            System.out.println("");
        }

        @Override
        public void afterTextChanged(Editable s) {
            System.out.println("");
            if (s.toString().length() == 0) {
                mCountryCodeLayout.setVisibility(View.GONE);
            } else if (TextUtils.isDigitsOnly(s.toString())) {
                mCountryCodeLayout.setVisibility(View.VISIBLE);
            } else if (s.toString().charAt(0) == '+') {
                String codeString = s.toString().substring(1);
                if (codeString != null && !codeString.equalsIgnoreCase("") && !TextUtils.isDigitsOnly(codeString)) {
                    mCountryCodeLayout.setVisibility(View.GONE);
                } else {
                    mCountryCodeLayout.setVisibility(View.VISIBLE);
                }

            } else {
                mCountryCodeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * All view lookups and listeners are set up in initView, which onActivityResult also calls
     * again when it gets result code 2.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();

    }

    /**
     * The isDestroyed check stops the dialog and views from being touched after the activity has
     * gone. A code equal to Constants.ERROR shows the server message; any other non-null code goes
     * on to the OTP screen. A null response or null code shows the generic server error.
     */
    @Override
    public void onSuccess(LoginProcessor responseObject) {
        if (isDestroyed()) {
            return;
        }
        DialogUtils.dismissLoadingDialog();
        LoginResponse response = responseObject.getResponse();
        if (response != null && response.getCode() != null) {
            if (response.getCode().equalsIgnoreCase(Constants.ERROR)) {
                ToastUtils.showSnackBar(mLoginContainer, response.getMessage());
                return;
            }
            Intent intentOTP = new Intent(LoginActivity.this, OtpActivity.class);
            // The raw field text is passed here, not the trimmed string that was sent. The
            // "codeId" extra is added only when a country was picked.
            intentOTP.putExtra(Constants.MOBILE_NUMBER, mMobileNumberEditText.getText().toString());
            intentOTP.putExtra("isdCode", mCountryCode.getText().toString());
            if (mCountryCodeObject != null && mCountryCodeObject.getId() != null) intentOTP.putExtra("codeId", mCountryCodeObject.getId());
            startActivityForResult(intentOTP, REQUEST_CODE_OTP);
        } else {
            ToastUtils.showSnackBar(mLoginContainer, Constants.SERVER_ERROR);
        }

    }

    /**
     * Request failed: dismiss the loading dialog shown by doLogin, then report the failure.
     */
    @Override
    public void onFailure(Object... errorResponse) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showSnackBar(mLoginContainer, getString(R.string.err_unable_to_login));
    }

    /**
     * Same cleanup as onFailure, with a network-specific message.
     */
    @Override
    public void onNoConnection() {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showSnackBar(mLoginContainer, getString(R.string.err_network_connection));
    }

    /**
     * A null result intent is ignored for every result code. RESULT_OK tags the intent with
     * "from"="login", logs the event, and returns that same intent to this activity's caller. Code
     * 2 resets the screen and cancels pending web requests. Any other code shows the ERROR extra
     * if one is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_OTP || requestCode == REQUEST_LOGIN) {
            if (intent == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                intent.putExtra("from", "login");
                logLoginSuccessEvent();
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(0, R.anim.fade_out);
            } else if (resultCode == 2) {
                initView();
                WebApiClient.getInstance(this).cancelAllRequests();
            } else {
                if (intent != null) {
                    String message = intent.getStringExtra(Constants.ERROR);
                    if (message != null && !message.isEmpty()) {
                        ToastUtils.showSnackBar(mLoginContainer, message);
                    }
                }
            }
        }
    }

    /**
     * The logger is set up with the application context before the event is added.
     */
    private void logLoginSuccessEvent() {
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addEvents(null, getString(R.string.LoginSuccessEvent), null);
    }

    /**
     * Posting the permission check with a 10 ms delay on the current thread's looper makes it run
     * after the current setup call returns, not during it.
     */
    private void initView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setStatusBar();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                checkPermissions(Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS);
            }
        }, 10);

        // A new LoginModel is made on every call, so a reset through result code 2 also replaces
        // the model used for cancelling.
        mLoginModel = new LoginModel();
        mMobileNumberEditText = findViewById(R.id.text_phone);
        mMobileNumberEditText.setFocusable(true);
        mLoginButton = findViewById(R.id.button_login);
        mRegisterText = findViewById(R.id.text_registration);
        mLoginContainer = findViewById(R.id.loginContainer);
        mFragmentContainer = findViewById(R.id.fragmentContainer);
        mCountryCode = findViewById(R.id.country_code);
        mCountryCodeLayout = findViewById(R.id.country_code_layout);
        mCountryCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountryCode();
            }
        });
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateMobileNumberAndLogin();
            }
        });

        Boolean isFromReg = getIntent().getBooleanExtra(Constants.IS_COMING_FROM_REGISTRATION, false);
        if (isFromReg != null) {
            mIsComingFromRegistration = isFromReg;
        }

        // An error message passed in by the launching screen is shown as soon as the screen opens.
        String errorMessage = getIntent().getStringExtra(Constants.ERROR);
        if (errorMessage != null && !errorMessage.isEmpty()) {
            ToastUtils.showSnackBar(mLoginContainer, errorMessage);
        }

        setRegistrationText();

        // Returning false lets the EditText still handle the touch itself, for the cursor and the
        // keyboard.
        mMobileNumberEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mMobileNumberEditText.requestFocus();
                view.setFocusableInTouchMode(true);
                return false;
            }
        });

        mMobileNumberEditText.addTextChangedListener(new MyTextWatcher());
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the status bar and navigation bar colours to
     * take effect. The transparent status bar lets the window background drawable show behind it.
     * onItemClick and onBackPressed call this again.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            Drawable background = this.getResources().getDrawable(R.drawable.header_main_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(this.getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
    }

    private void setRegistrationText() {
        // The string resource is parsed as HTML before spans are added, so the span offsets count
        // characters of the rendered text.
        SpannableString spannableString = new SpannableString(Html.fromHtml(getString(R.string.dont_have_account)));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                moveToRegistration();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                // Removes the default link underline and applies the app colour to the clickable
                // part.
                ds.setColor(getResources().getColor(R.color.attendance_skip));
            }
        };
        try {
            // Characters 24 up to but not including 32 (eight characters) are made bold and
            // clickable. If the rendered text is shorter, setSpan throws, the catch leaves the
            // text plain, and there is no link.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 24, 32, 0);
            spannableString.setSpan(clickableSpan, 24, 32, 0);
        } catch (Exception e) {
            System.out.println("Index out of bound exception");
        }
        mRegisterText.setText(spannableString);
        // LinkMovementMethod is required for the ClickableSpan to receive taps.
        mRegisterText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void moveToRegistration() {
        // When this screen was opened from registration, it finishes with RESULT_CANCELED and
        // returns there, rather than stacking another registration screen.
        if (mIsComingFromRegistration) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Intent intentRegister = new Intent(LoginActivity.this, RegistrationActivity.class);
            intentRegister.putExtra(Constants.IS_COMING_FROM_LOGIN, true);
            startActivityForResult(intentRegister, REQUEST_LOGIN);
        }
    }

    /**
     * The keyboard is hidden before validation, so the snackbar messages are not covered by it.
     */
    private void validateMobileNumberAndLogin() {
        String loginString = mMobileNumberEditText.getText().toString().trim();
       hideKeyboard(mLoginContainer);
        if (loginString == null || loginString.isEmpty()) {
            ToastUtils.showSnackBar(mLoginContainer, getString(R.string.error_field_empty_login_mobile));
            return;
        }

        loginString = loginString.trim();
        Boolean isEmail = false;
        if ((loginString.indexOf("@") != -1) && (!TextUtils.isDigitsOnly(loginString))) {
            isEmail = true;
        }

        if (isEmail) {
            if (!isValidEmail(loginString)) {
                ToastUtils.showSnackBar(mLoginContainer, getString(R.string.error_invalid_email));
                return;
            } else { // success
                // The kind of identifier used is stored under LOGIN_EMAIL_OR_MOBILE before the
                // request is sent.
                SharedPrefUtil.storeString(AppContstants.LOGIN_EMAIL_OR_MOBILE, "EMAIL");
            }
        } else {
            if (TextUtils.isDigitsOnly(loginString)) {
                SharedPrefUtil.storeString(AppContstants.LOGIN_EMAIL_OR_MOBILE, "MOBLILE");
            } else {
                ToastUtils.showSnackBar(mLoginContainer, getString(R.string.error_invalid_phone));
                return;
            }
        }
        doLogin(loginString);
    }

    /**
     * Returning true consumes every key while the dialog is up. Only the back key acts: it cancels
     * the request through LoginModel and dismisses the dialog, and a model is created first if
     * none exists.
     */
    private void doLogin(String mobileNumber) {
        DialogUtils.showLoadingDialog(this, "Authenticating...", new DialogInterface.OnKeyListener() {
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


        LoginRequest loginRequest = new LoginRequest(mobileNumber, LoginModel.LoginMode.OTP, LoginModel.Operation.LOGIN);
        // The ISD code has the form "<country id> <label text>". With no country picked it falls
        // back to "IN", so a label reading "+91" gives "IN +91".
        if (mCountryCodeObject != null && mCountryCodeObject.getId() != null) {
            loginRequest.setIsdCode(mCountryCodeObject.getId() + " " + mCountryCode.getText().toString());
        } else {
            loginRequest.setIsdCode("IN" + " " + mCountryCode.getText().toString());
        }
        // The reply comes back through onSuccess, onFailure or onNoConnection.
        mLoginModel.doLogin(loginRequest, this);
    }

    /**
     * A null input returns false. Otherwise the whole string must match Android's EMAIL_ADDRESS
     * pattern.
     */
    private boolean isValidEmail(String email) {
        if (email == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }

    /**
     * Adding the fragment to the back stack lets the back key or popBackStack in onItemClick
     * remove the picker. commitAllowingStateLoss avoids an exception if the state is already
     * saved, and executePendingTransactions applies the change immediately.
     */
    private void showCountryCode() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFragmentContainer.getWindowToken(), 0);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragmentContainer, new CountryCodeFragment(this), "countrycode")
                .addToBackStack("country");
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
    }

    /**
     * The picker is closed in every case. A null country changes nothing, and a country with a
     * null calling code is stored without updating the label.
     */
    @Override
    public void onItemClick(CountryCode country) {
        setStatusBar();
        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mFragmentContainer.getWindowToken(), 0);
        if (country != null) {
            mCountryCodeObject = country;
            if (country.getCallingCode() != null) {
                mCountryCode.setText("" + country.getCallingCode());
            }
        }
    }

    /**
     * The status bar style is set again before the default back handling, which pops the picker
     * when it is showing.
     */
    @Override
    public void onBackPressed() {
        setStatusBar();
        super.onBackPressed();
    }
}
