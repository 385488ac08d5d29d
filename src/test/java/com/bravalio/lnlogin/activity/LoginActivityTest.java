/*
 * Drives LoginActivity and the OtpActivity it starts under Robolectric, with AppContstants.APPHOST
 * pointed at StubServer. Each OTP is never hard-coded: it is read back from StubServer's log
 * through the pattern "OTP for <input>: (\d{6})". A successful login is followed end to end. The
 * OTP screen must finish with RESULT_OK and a login response. That response is then handed back to
 * LoginActivity, which must finish too.
 */
package com.bravalio.lnlogin.activity;

import static com.sytaria.testsupport.Screen.click;
import static com.sytaria.testsupport.Screen.pass;
import static com.sytaria.testsupport.Screen.snackbar;
import static com.sytaria.testsupport.Screen.snackbarGone;
import static com.sytaria.testsupport.Screen.started;
import static com.sytaria.testsupport.Screen.text;
import static com.sytaria.testsupport.Screen.touch;
import static com.sytaria.testsupport.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.common.Constants;
import com.next.common.constants.AppContstants;
import com.next.globalutils.utils.DialogUtils;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity activity;

    @Before
    public void openScreen() {
        // Set before the activity is built, so anything that reads APPHOST during or after setup
        // sees StubServer's address.
        AppContstants.APPHOST = StubServer.url();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void logsInByNumberAfterAWrongOtpAndAResend() {
        OtpActivity otp = requestOtp("9876543210");
        assertEquals("We have sent an OTP to your mobile\n  +91 9876543210", text(otp, R.id.text_mobileNumberText));
        String sent = StubServer.lastLogMatch("OTP for 9876543210: (\\d{6})");
        // The six OTP fields use ids 0 to 5. Touching field 0 gives it focus, so the typed digits
        // start there.
        touch(otp.findViewById(0));
        // Changes only the last digit, so the code is wrong by exactly one place. For example,
        // "482910" becomes "482911" and "482915" becomes "482910".
        type(otp, sent.substring(0, 5) + (sent.charAt(5) == '0' ? '1' : '0'));
        TextView message = otp.findViewById(R.id.error);
        StubServer.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("Invalid OTP, please check and try again", message.getText().toString());
        assertEquals(otp.getResources().getColor(R.color.redColor), message.getCurrentTextColor());

        click(otp, R.id.resendOTP);
        pass(1000);
        StubServer.waitFor(() -> message.getText().toString().equals("OTP sent again to 9876543210"));
        assertEquals(otp.getResources().getColor(R.color.attendance_green), message.getCurrentTextColor());
        // Read again after the resend, so the latest logged code for this number is the one typed.
        type(otp, StubServer.lastLogMatch("OTP for 9876543210: (\\d{6})"));
        assertLoggedIn(otp, "\"mobile\": \"9876543210\"");
    }

    @Test
    public void logsInByEmail() {
        OtpActivity otp = requestOtp("asha@example.com");
        // An e-mail in the field hides the country code, unlike a number.
        assertEquals(View.GONE, activity.findViewById(R.id.country_code_layout).getVisibility());
        assertEquals("We have sent an OTP to your Email\n asha@example.com", text(otp, R.id.text_mobileNumberText));
        touch(otp.findViewById(0));
        type(otp, StubServer.lastLogMatch("OTP for asha@example.com: (\\d{6})"));
        assertLoggedIn(otp, "\"emailId\": \"asha@example.com\"");
    }

    @Test
    public void refusesEmptyFieldBadEmailBadNumberAndUnknownUser() {
        // The four cases, in order: an empty field, an address with no dot after the @, digits
        // mixed with a letter, and a well-formed number that the server does not know as
        // registered.
        assertEquals("Please enter your mobile number or e-mail", loginWith(""));
        assertEquals("Please enter a valid e-mail address", loginWith("asha@example"));
        assertEquals("Please enter a valid mobile number", loginWith("98765x"));
        assertEquals("This user is not registered, please register", loginWith("9111111111"));
    }

    @Test
    public void countryCodeShowsOnlyForWhatCouldBeANumber() {
        // Shown for text that is an optional leading + followed only by digits, with at least one
        // character. "+" and "+91" pass. Hidden for "", for a letter after digits ("+9a", "12a"),
        // and for anything with an @.
        String[] shown = {"98", "+", "+91"};
        String[] hidden = {"", "+9a", "a@b", "12a"};
        EditText field = activity.findViewById(R.id.text_phone);
        View countryCode = activity.findViewById(R.id.country_code_layout);
        for (String input : shown) {
            field.setText(input);
            // The input is passed as the assertion message, so a failure names the case.
            assertEquals(input, View.VISIBLE, countryCode.getVisibility());
        }
        for (String input : hidden) {
            field.setText(input);
            assertEquals(input, View.GONE, countryCode.getVisibility());
        }
    }

    private String loginWith(String input) {
        ((EditText) activity.findViewById(R.id.text_phone)).setText(input);
        click(activity, R.id.button_login);
        // Waits until no progress dialog is showing, so a snackbar that depends on the server's
        // answer has had time to appear.
        StubServer.waitFor(() -> !DialogUtils.isShowing());
        String shown = snackbar(activity);
        // Lets the snackbar go before the next call, so the next read cannot pick up this message.
        snackbarGone(activity);
        return shown;
    }

    private OtpActivity requestOtp(String input) {
        ((EditText) activity.findViewById(R.id.text_phone)).setText(input);
        click(activity, R.id.button_login);
        // The OTP screen is built from the very intent LoginActivity started, so it receives the
        // same extras.
        return Robolectric.buildActivity(OtpActivity.class, started(activity, OtpActivity.class)).setup().get();
    }

    /**
     * The OTP screen returns the login response, and the login screen hands it on to its caller.
     */
    private void assertLoggedIn(OtpActivity otp, String expected) {
        StubServer.waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        Intent result = shadowOf(otp).getResultIntent();
        assertTrue(result.getStringExtra(Constants.LOGIN_RESPONSE).contains(expected));
        // Feeds the OTP screen's result back as if it had been started for a result with its own
        // intent. LoginActivity must then finish and mark its own result with from="login".
        shadowOf(activity).receiveResult(otp.getIntent(), Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        assertEquals("login", shadowOf(activity).getResultIntent().getStringExtra("from"));
    }
}
