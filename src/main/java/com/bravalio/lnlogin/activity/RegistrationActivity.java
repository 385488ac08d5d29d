/*
 * Runs a sign-up screen that collects a user name, mobile number, country calling code, board and
 * class, then asks the server to start an OTP registration. Boards load on the first touch of the
 * board spinner. Picking a board clears the class choice and loads that board's classes, and
 * picking a class sets studyClassId, which validation requires before any request is sent. A
 * successful registration response opens OtpActivity for a result. A RESULT_OK from it or from
 * LoginActivity is logged and handed back to this screen's caller before the screen finishes. The
 * activity itself listens for the registration call and for clicks in the country code picker
 * fragment.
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
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.R2;
import com.bravalio.lnlogin.common.Constants;
import com.bravalio.lnlogin.fragments.CountryCodeFragment;
import com.bravalio.lnlogin.jsonparser.BoardsProcessor;
import com.bravalio.lnlogin.jsonparser.ClassesProcessor;
import com.bravalio.lnlogin.models.BoardResponse;
import com.bravalio.lnlogin.models.ClassResponse;
import com.bravalio.lnlogin.models.CountryCode;
import com.bravalio.lnlogin.models.LoginModel;
import com.bravalio.lnlogin.models.LoginProcessor;
import com.bravalio.lnlogin.models.LoginRequest;
import com.bravalio.lnlogin.models.LoginResponse;
import com.next.common.activity.TermsofUseActivity;
import com.next.common.firebaselogging.AppLogger;
import com.mitetec.ngcommon.interfaces.RecyclerViewClickListener;
import com.next.globalutils.activity.BaseActivity;
import com.next.globalutils.utils.DialogUtils;
import com.next.globalutils.utils.ToastUtils;
import com.next.globalutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import mitetec.networklibrary.client.WebApiClient;
import mitetec.networklibrary.interfaces.WebServiceResponseListener;

public class RegistrationActivity extends BaseActivity implements WebServiceResponseListener<LoginProcessor>, RecyclerViewClickListener<CountryCode> {

    /**
     * The views below are injected by ButterKnife.bind in onCreate, so any use before that call
     * finds them null.
     */
    @BindView(R2.id.linear_layout_registration)
    LinearLayout mRegistrationContainer;

    @BindView(R2.id.ln_country_code_layout)
    LinearLayout mCountryCodeLayout;

    @BindView(R2.id.edit_text_user_name)
    EditText mUserNameEditText;

    /**
     * Its raw text is sent to OtpActivity untrimmed, while the registration request uses the
     * trimmed form.
     */
    @BindView(R2.id.edit_text_contact)
    EditText mMobileNumberEdiText;

    @BindView(R2.id.textview_register)
    Button mRegisterButton;

    @BindView(R2.id.textview_termsandconditions)
    TextView mTermsAndConditionsTextView;

    @BindView(R2.id.textview_full_access)
    TextView mFullAccessTextView;

    @BindView(R2.id.textview_login)
    TextView mLoginTextView;

    /**
     * Shows the chosen calling code; registerUser appends its text to the ISD code and onSuccess
     * forwards it to OtpActivity.
     */
    @BindView(R2.id.text_view_contry_code)
    TextView mCountryCode;

    @BindView(R2.id.spin_board)
    Spinner mBoardSpinner;

    @BindView(R2.id.spin_class)
    Spinner mClassSpinner;

    /**
     * Request code for OtpActivity; onActivityResult treats it exactly like REQUEST_LOGIN.
     */
    private final int REQUEST_LOGIN_OTP = 1010;

    private final int REQUEST_LOGIN = 1011;

    //When opened from the login screen, going to login just returns to it
    private Boolean mIsComingFromLogin = false;

    /**
     * Created in initView and used for loading boards and classes, for registering and for
     * cancelling the registration request.
     */
    private LoginModel mLoginModel;

    /**
     * Last country picked in the picker fragment; while it is null, registerUser falls back to the
     * "IN" prefix.
     */
    private CountryCode mCodeObject;

    /**
     * Stays null until the first board load succeeds; once it is set, touching the board spinner
     * no longer fires a request.
     */
    private List<BoardResponse> mBoardsList;

    private List<ClassResponse> mClassesList;

    /**
     * Board at the board spinner's selected position, or null when the "Board" placeholder is
     * selected.
     */
    private BoardResponse selectedBoard;

    /**
     * Cleared on every board selection and set by a class selection; validation refuses to
     * register while it is null.
     */
    private String studyClassId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding must come before initView, which sets texts and adapters on the bound views.
        ButterKnife.bind(this);
        Boolean isComingFromLogin = getIntent().getBooleanExtra(Constants.IS_COMING_FROM_LOGIN, false);
        if (isComingFromLogin != null) {
            mIsComingFromLogin = isComingFromLogin;
        }
        // initView also runs again when a result code of 2 comes back, so it must be safe to call
        // more than once.
        initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way, and only RESULT_OK acts; any other result
        // for them is ignored.
        if (requestCode == REQUEST_LOGIN_OTP || requestCode == REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                // Marks the returned intent with from=registration, then logs the sign-up and
                // forwards the same intent as this activity's result.
                data.putExtra("from", "registration");
                logSignUpSuccessEvent();
                setResult(RESULT_OK, data);
                finish();
                overridePendingTransition(0, R.anim.fade_out);
            }
        } else {
            // For any other request code, result code 2 rebuilds the screen and cancels all
            // pending web requests; otherwise a non-empty ERROR extra is shown in a snackbar.
            if (resultCode == 2) {
                initView();
                WebApiClient.getInstance(this).cancelAllRequests();
            } else {
                if (data != null) {
                    String error = data.getStringExtra(Constants.ERROR);
                    if (error != null && !error.isEmpty()) {
                        ToastUtils.showSnackBar(mRegistrationContainer, error);
                    }
                }
            }
        }
    }

    private void logSignUpSuccessEvent() {
        // The logger is initialised with the application context before the event is added.
        AppLogger.getInstance().intliazeFirebase(getApplicationContext());
        AppLogger.getInstance().addEvents(null, getString(R.string.SignUpSuccessEvent), null);
    }

    @OnClick(R2.id.textview_register)
    public void signInWithPermissionCheck() {
        // The button only starts validation; validateUserNameAndMobileNumber calls registerUser
        // once every check passes.
        validateUserNameAndMobileNumber();
    }

    @OnClick(R2.id.text_view_contry_code)
    public void showCountryCode() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Added to the back stack so that popBackStack in onItemClick, or the back key, removes
        // the picker again.
        transaction.replace(R.id.fragmentcontainer, new CountryCodeFragment(this), "countrycode").addToBackStack("country");
        // commitAllowingStateLoss avoids an exception if the state was already saved, and
        // executePendingTransactions shows the picker at once instead of later.
        transaction.commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    private void initView() {

        // The permission check runs on a Handler after a 10 ms delay, not inside initView itself.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPermissions(Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECEIVE_SMS);
            }
        }, 10);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBar();
        }

        // Replaces any earlier model, including when initView runs again after result code 2.
        mLoginModel = new LoginModel();
        // The HTML b tags make the trial-days part bold once Html.fromHtml renders the string.
        String trialDaysStringWithBr = getString(R.string.registration_intro) + " <b>" + getString(R.string.five_days) + "</b>";
        mFullAccessTextView.setText(Html.fromHtml(trialDaysStringWithBr));
        setExistingUserAccountText();
        setTermsAndCondistions();

        //Set Default Board Adapter
        List<String> boards = new ArrayList<>();
        // Position 0 is always a placeholder, so a real board at spinner position p is list entry
        // p-1.
        boards.add("Board");
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, boards);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBoardSpinner.setAdapter(adapter);
        mBoardSpinner.setSelection(0);
        mBoardSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the spinner still handle the touch and open its dropdown.
                // If the load fails, mBoardsList stays null and the next touch retries.
                if (mBoardsList == null) {
                    fetchBoards();
                }
                return false;
            }
        });

        //Set Default Class Adapter
        List<String> classes = new ArrayList<>();
        classes.add("Class");
        ArrayAdapter adapterClass = new ArrayAdapter<>(this, R.layout.spinner_item, classes);
        adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClassSpinner.setAdapter(adapterClass);
        mClassSpinner.setSelection(0);
        mClassSpinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the class dropdown opens as usual whether or not a reload is
                // started.
                if (selectedBoard != null && mClassesList != null) {
                    fetchClassesByBoard(selectedBoard);
                }
                return false;
            }
        });

    }

    private void fetchBoards() {

        // A non-empty cached list is reused without a request. An empty cached list falls through
        // and is fetched again.
        if (mBoardsList != null && mBoardsList.size() > 0) {
            setBoardsSpinner(mBoardsList);
            return;
        }
        if (mLoginModel == null) {
            mLoginModel = new LoginModel();
        }
        // The loading dialog is dismissed in every callback below, so no outcome leaves it on
        // screen.
        DialogUtils.showLoadingDialog(this);
        mLoginModel.fetchBoards(new WebServiceResponseListener() {
            @Override
            public void onSuccess(Object results) {
                DialogUtils.dismissLoadingDialog();
                // A result of any other type is dropped silently, leaving the spinner as it was.
                if (results != null && results instanceof BoardsProcessor) {
                    BoardsProcessor boardsProcessor = (BoardsProcessor) results;
                    setBoardsSpinner(boardsProcessor.getResponse());
                }
            }

            @Override
            public void onFailure(Object... results) {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showSnackBar(mRegistrationContainer, "Something went wrong please try again");
            }

            @Override
            public void onNoConnection() {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.err_network_connection));
            }
        });
    }

    private void setBoardsSpinner(List<BoardResponse> results) {
        // Storing the list here, even an empty one, stops the touch listener from fetching again.
        mBoardsList = results;
        List<String> boards = new ArrayList<>();
        boards.add("Board");
        final List<BoardResponse> boardResponses = new ArrayList<>();
        // Only named boards are kept, so spinner positions and boardResponses stay aligned. For
        // example, names [A, null, B] give the spinner [Board, A, B], and position 2 maps to
        // boardResponses index 1, which is B.
        for (BoardResponse res : results) {
            if (res.getName() != null) {
                boards.add(res.getName());
                boardResponses.add(res);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, boards);
        mBoardSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mBoardSpinner.setSelection(0);
        mBoardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                System.out.println("selected");
                // Clearing the class id on every selection keeps a class from a previous board
                // from being submitted with a new one.
                studyClassId = null;
                if (position > 0) {
                    selectedBoard = boardResponses.get(position - 1);
                    fetchClassesByBoard(boardResponses.get(position - 1));
                } else {
                    // With the placeholder selected there is no board, so the class spinner falls
                    // back to its own placeholder.
                    selectedBoard = null;
                    //When no board is selected then clear Classes Adapter
                    List<String> classes = new ArrayList<>();
                    classes.add("Class");
                    ArrayAdapter adapterClass = new ArrayAdapter<>(RegistrationActivity.this, R.layout.spinner_item, classes);
                    adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    mClassSpinner.setAdapter(adapterClass);
                    mClassSpinner.setSelection(0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // After a rebuild the spinner is back on the placeholder, so the board and class state is
        // reset to match.
        selectedBoard = null;

        //Set Default Class Adapter
        List<String> classes = new ArrayList<>();
        classes.add("Class");
        ArrayAdapter adapterClass = new ArrayAdapter<>(this, R.layout.spinner_item, classes);
        adapterClass.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClassSpinner.setAdapter(adapterClass);
        mClassSpinner.setSelection(0);
    }

    private void fetchClassesByBoard(BoardResponse board) {

        if (mLoginModel != null) {
            mLoginModel = new LoginModel();
        }
        // The class spinner is reset to the placeholder before the request, so classes from the
        // previous board are not shown while loading.
        List<String> classes = new ArrayList<>();
        classes.add("Class");
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, classes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClassSpinner.setAdapter(adapter);
        mClassSpinner.setSelection(0);

        DialogUtils.showLoadingDialog(this);
        // Classes are requested by the board's master board id, not by its position in the list.
        mLoginModel.fetchClasses(board.getMasterBoardId(), new WebServiceResponseListener() {
            @Override
            public void onSuccess(Object results) {
                DialogUtils.dismissLoadingDialog();
                // A result of any other type is ignored; the class spinner then keeps only its
                // placeholder.
                if (results != null && results instanceof ClassesProcessor) {
                    ClassesProcessor classesProcessor = (ClassesProcessor) results;
                    setClassesSpinner(classesProcessor.getResponse());
                }
            }

            @Override
            public void onFailure(Object... results) {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showSnackBar(mRegistrationContainer, "Something went wrong please try again");
            }

            @Override
            public void onNoConnection() {
                DialogUtils.dismissLoadingDialog();
                ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.err_network_connection));
            }
        });
    }

    private void setClassesSpinner(List<ClassResponse> results) {
        List<String> classes = new ArrayList<>();
        classes.add("Class");
        final List<ClassResponse> classResponses = new ArrayList<>();
        // Uses the same mapping as the boards: nameless classes are skipped, and spinner position
        // p reads classResponses entry p-1.
        for (ClassResponse res : results) {
            String name = res.getName();
            if (name != null) {
                classes.add(name);
                classResponses.add(res);
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_item, classes);
        mClassSpinner.setAdapter(adapter);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mClassSpinner.setSelection(0);
        // Each call installs a new listener, bound to the list that was just loaded.
        mClassSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a real class sets studyClassId; the placeholder at position 0 clears it
                // again.
                if (position > 0) {
                    studyClassId = classResponses.get(position - 1).getId();
                } else {
                    studyClassId = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }


    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Makes the status bar transparent and the navigation bar black, and draws the header
            // drawable as the window background. It is applied again after the picker closes and
            // on back.
            Window window = getWindow();
            Drawable background = getResources().getDrawable(R.drawable.header_main_bg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.black));
            window.setBackgroundDrawable(background);
        }
    }

    private void setExistingUserAccountText() {
        String text = getString(R.string.already_have_account);
        // The string is first rendered from HTML, so the span offsets count characters of the
        // rendered text.
        SpannableString signUpText = new SpannableString(Html.fromHtml(text));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                moveToLogin();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Drops the default link underline and uses the attendance_skip colour instead.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.attendance_skip));
            }
        };

        try {
            // Characters 25 to 30 are made bold and clickable. If the text is too short, setSpan
            // throws, the catch swallows it, and the text is shown without a link.
            signUpText.setSpan(new StyleSpan(Typeface.BOLD), 25, 30, 0);
            signUpText.setSpan(clickableSpan, 25, 30, 0);
        } catch (Exception e) {
            System.out.println("Index out of bound exception");
        }
        mLoginTextView.setText(signUpText);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        mLoginTextView.setMovementMethod(LinkMovementMethod.getInstance());

    }

    private void setTermsAndCondistions() {
        SpannableString signUpText = new SpannableString(getString(R.string.termsAndConditions));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(RegistrationActivity.this, TermsofUseActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.attendance_skip));
            }
        };

        try {
            // Characters 32 to 50 of the terms string become a bold link to TermsofUseActivity. A
            // shorter string only loses the link, because the exception is caught.
            signUpText.setSpan(new StyleSpan(Typeface.BOLD), 32, 50, 0);
            signUpText.setSpan(clickableSpan, 32, 50, 0);
        } catch (Exception e) {
            System.out.println("Index out of bound exception");
        }

        mTermsAndConditionsTextView.setText(signUpText);
        mTermsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void moveToLogin() {
        // Focuses the user name field and forces the soft keyboard up before leaving the screen.
        mUserNameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        mUserNameEditText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mUserNameEditText, InputMethodManager.SHOW_FORCED);
        // When opened from the login screen, finishing with RESULT_CANCELED goes back to it.
        // Otherwise LoginActivity is started, and its RESULT_OK is passed on by onActivityResult.
        if (mIsComingFromLogin) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra(Constants.IS_COMING_FROM_REGISTRATION, true);
            startActivityForResult(intent, REQUEST_LOGIN);
        }

    }

    /**
     * Validate username and mobile number entered by user before making the login request
     */
    private void validateUserNameAndMobileNumber() {
        // Checks run in this order: name present, name valid, phone present, phone digits only,
        // class chosen. The first check that fails shows its message and stops.
        String userNameText = mUserNameEditText.getText().toString();
        if (userNameText == null || userNameText.isEmpty()) {
            ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.error_enter_user_name));
            return;
        }

        String userName = userNameText.trim();
        // The name is validated after trimming, and it is the trimmed name that gets registered.
        if (!Utils.validateUserName(userName)) {
            ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.error_valid_user_name));
            return;
        }

        String mobileNumberText = mMobileNumberEdiText.getText().toString();
        final String phoneNumber = mobileNumberText.trim();

        // The keyboard is hidden only once the name checks have passed.
        hideKeyboard(mRegistrationContainer);
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.error_field_empty_login_mobile));
            return;
        }

        String phoneNo = phoneNumber.trim();

        // isDigitsOnly rejects spaces and a leading plus. For example, " 98 76" trims to "98 76",
        // and its inner space makes it an invalid phone number.
        if (TextUtils.isDigitsOnly(phoneNo)) {
            // Board and class are checked only after the phone number is accepted.
            if (studyClassId == null) {
                ToastUtils.showSnackBar(mRegistrationContainer, "Please select board and class");
                return;
            }
            registerUser(userName, phoneNo);
        } else {
            ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.error_invalid_phone));
        }
    }

    private void registerUser(String userName, String phoneNo) {


        // The back key closes the dialog and cancels the registration request. Every other key is
        // consumed, so it does nothing while the dialog is shown.
        DialogUtils.showLoadingDialog(this, "Authenticating...", new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();
                    if (mLoginModel == null) {
                        mLoginModel = new LoginModel();
                    }
                    mLoginModel.cancelLoginRequest();
                    return true;
                }
                return true;
            }
        });
        // The request asks for the OTP login mode with the registration operation.
        final LoginRequest request = new LoginRequest(phoneNo, LoginModel.LoginMode.OTP, LoginModel.Operation.REGISTRATION);
        request.setUserName(userName);
        request.setStudyClassId(studyClassId);
        // The ISD code is the country id, a space and the displayed calling code. For example,
        // with no country picked it becomes "IN " followed by whatever mCountryCode shows.
        if (mCodeObject != null && mCodeObject.getId() != null) {
            request.setIsdCode(mCodeObject.getId() + " " + mCountryCode.getText().toString());
        } else {
            request.setIsdCode("IN" + " " + mCountryCode.getText().toString());
        }
        mLoginModel.doLogin(request, this);
    }

    @Override
    public void onSuccess(LoginProcessor result) {
        // Once the activity is destroyed, the result is dropped without touching dialogs or views.
        if (isDestroyed()) {
            return;
        }
        DialogUtils.dismissLoadingDialog();
        LoginResponse response = result.getResponse();
        // A missing response or code is shown as the generic server error.
        if (response == null || response.getCode() == null) {
            ToastUtils.showSnackBar(mRegistrationContainer, Constants.SERVER_ERROR);
            return;
        }
        // A code equal to Constants.ERROR, ignoring case, shows the server's own message and stays
        // on this screen.
        if (response.getCode().equalsIgnoreCase(Constants.ERROR)) {
            ToastUtils.showSnackBar(mRegistrationContainer, response.getMessage());
            return;
        }

        // Any other code opens OtpActivity with the entered details and the registration flag. Its
        // RESULT_OK comes back through REQUEST_LOGIN_OTP.
        Intent intent = new Intent(this, OtpActivity.class);
        intent.putExtra(Constants.MOBILE_NUMBER, mMobileNumberEdiText.getText().toString());
        intent.putExtra("isdCode", mCountryCode.getText().toString());
        if (mCodeObject != null && mCodeObject.getId() != null) {
            intent.putExtra("codeId", mCodeObject.getId());
        }
        intent.putExtra(Constants.USER_NAME, mUserNameEditText.getText().toString());
        intent.putExtra("studyClassId", studyClassId);
        intent.putExtra(Constants.IS_COMING_FROM_REGISTRATION, true);
        startActivityForResult(intent, REQUEST_LOGIN_OTP);
    }

    @Override
    public void onFailure(Object... results) {
        // Any failure shows one fixed message, whatever the results hold.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.err_unable_to_login));
    }

    @Override
    public void onNoConnection() {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showSnackBar(mRegistrationContainer, getString(R.string.err_network_connection));
    }

    @Override
    public void onItemClick(CountryCode item) {
        // The status bar styling is reapplied, the picker is popped and the keyboard is hidden
        // before the choice is applied.
        setStatusBar();

        getSupportFragmentManager().popBackStack();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(mRegistrationContainer.getWindowToken(), 0);
        // A null item only closes the picker. An item with no calling code keeps the old text but
        // is still stored as mCodeObject.
        if (item != null) {
            if (item.getCallingCode() != null) {
                mCountryCode.setText(item.getCallingCode() + "");
            }
            mCodeObject = item;
        }
    }

    @Override
    public void onBackPressed() {
        // The status bar styling is reapplied before the default back handling, which pops the
        // country picker if it is showing.
        setStatusBar();
        super.onBackPressed();
    }
}
