/*
 * Drives RegistrationActivity under Robolectric with APPHOST at StubServer. One test fills the
 * form, picks a country from the "countrycode" fragment and a board and class from spinners, then
 * follows the OtpActivity it starts and feeds the result back. The other checks the validation
 * snackbars in the order the screen tests its fields. choose() selects spinner items so the screen
 * sees each pick once, after its list has loaded.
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
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.common.Constants;
import com.next.common.constants.AppContstants;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private RegistrationActivity activity;

    @Before
    public void openScreen() {
        AppContstants.APPHOST = StubServer.url();
        activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
    }

    @Test
    public void registersWithCountryBoardAndClassThenRightOtpReturnsTheLoginResponse() {
        ((EditText) activity.findViewById(R.id.edit_text_user_name)).setText("Ravi Kumar");
        ((EditText) activity.findViewById(R.id.edit_text_contact)).setText("9000000002");
        click(activity, R.id.text_view_contry_code);
        // The "countrycode" fragment's root view is the RecyclerView of countries.
        RecyclerView countries = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("countrycode").getView();
        // The list has not been laid out yet, so findViewHolderForAdapterPosition would return
        // null. Measuring at 480 by 2000 and laying it out binds holders for the rows that fit,
        // which must include position 4.
        countries.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        countries.layout(0, 0, 480, 2000);
        countries.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Runs the main-looper work posted by the click, so the code text view shows the pick
        // before it is read.
        shadowOf(activity.getMainLooper()).idle();
        // Position 4 of the list must be +44, and the OTP intent later carries codeId "GB" for it.
        assertEquals("+44", text(activity, R.id.text_view_contry_code));

        choose((Spinner) activity.findViewById(R.id.spin_board), "CBSE");
        choose((Spinner) activity.findViewById(R.id.spin_class), "7");
        click(activity, R.id.textview_register);

        ShadowActivity shadow = shadowOf(activity);
        Intent toOtp = started(activity, OtpActivity.class);
        assertEquals("GB", toOtp.getStringExtra("codeId"));
        // Built from the intent the registration screen started, so the OTP screen gets its
        // country code and number.
        OtpActivity otp = Robolectric.buildActivity(OtpActivity.class, toOtp).setup().get();
        assertEquals("We have sent an OTP to your mobile\n  +44 9000000002", text(otp, R.id.text_mobileNumberText));
        touch(otp.findViewById(0));
        type(otp, StubServer.lastLogMatch("OTP for 9000000002: (\\d{6})"));
        StubServer.waitFor(otp::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(otp).getResultCode());
        Intent result = shadowOf(otp).getResultIntent();
        assertTrue(result.getStringExtra(Constants.LOGIN_RESPONSE).contains("\"mobile\": \"9000000002\""));

        // The registration screen gets the OTP result as if it had started OtpActivity for a
        // result. It then finishes with RESULT_OK and from="registration".
        shadow.receiveResult(toOtp, Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("registration", shadow.getResultIntent().getStringExtra("from"));
    }

    @Test
    public void refusesEmptyNameBadNumberAndMissingClass() {
        // Name is checked first: with every field empty, only the name message appears.
        click(activity, R.id.textview_register);
        assertEquals("Please enter your name", snackbar(activity));
        snackbarGone(activity);
        ((EditText) activity.findViewById(R.id.edit_text_user_name)).setText("Ravi");
        ((EditText) activity.findViewById(R.id.edit_text_contact)).setText("98-76");
        click(activity, R.id.textview_register);
        assertEquals("Please enter a valid mobile number", snackbar(activity));
        snackbarGone(activity);
        ((EditText) activity.findViewById(R.id.edit_text_contact)).setText("9000000003");
        // With a valid name and number, the missing board and class is the next failure.
        click(activity, R.id.textview_register);
        assertEquals("Please select board and class", snackbar(activity));
        snackbarGone(activity);
    }

    /**
     * Touches the spinner (the first touch loads its list from the server), then picks the item.
     * The screen hears of the pick once, on the next layout, as on a phone: Robolectric's
     * setSelection(int) would also call the listener at once, so a board would load its classes
     * twice and the later answer could clear the class picked from the earlier one.
     */
    private void choose(Spinner spinner, String item) {
        touch(spinner);
        // A count of one or less is treated as not yet loaded.
        StubServer.waitFor(() -> spinner.getCount() > 1);
        // There is no break, so if the item appeared twice, the last match would be the one
        // selected.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i, false);
            }
        }
        pass(100);
    }
}
