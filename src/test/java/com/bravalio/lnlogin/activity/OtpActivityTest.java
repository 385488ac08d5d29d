/*
 * Builds OtpActivity with only a mobile number extra and focuses field 0. It then checks how typed
 * digits and key events move focus and text among the six fields, whose ids are 0 to 5. Keys go
 * through dispatchKeyEvent on the activity, so they reach whichever field holds focus.
 */
package com.bravalio.lnlogin.activity;

import static com.sytaria.testsupport.Screen.touch;
import static com.sytaria.testsupport.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.bravalio.lnlogin.R;
import com.bravalio.lnlogin.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The six OTP fields: each takes one digit and moves on; delete clears and steps back.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpActivityTest {

    private OtpActivity otp;

    @Before
    public void openScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OtpActivity.class);
        intent.putExtra(Constants.MOBILE_NUMBER, "9876543210");
        otp = Robolectric.buildActivity(OtpActivity.class, intent).setup().get();
        touch(field(0));
    }

    @Test
    public void typingIntoAFilledFieldKeepsOnlyTheNewDigit() {
        // Typing "12" leaves "1" in field 0 and "2" in field 1, with focus moving on to field 2.
        type(otp, "12");
        touch(field(0));
        // Typing into field 0 again replaces "1" with "7" rather than appending, and focus moves
        // to field 1, whose "2" stays.
        type(otp, "7");
        assertEquals("7", field(0).getText().toString());
        assertEquals("2", field(1).getText().toString());
        assertSame(field(1), focused());
    }

    @Test
    public void deleteClearsTheFieldAndStepsBackButNotPastTheFirst() {
        type(otp, "12");
        // After "12", focus is on the empty field 2. Delete keeps it empty and moves focus back to
        // field 1.
        press(KeyEvent.KEYCODE_DEL);
        assertEquals("", field(2).getText().toString());
        assertSame(field(1), focused());
        press(KeyEvent.KEYCODE_DEL);
        // Three more deletes are more than the two digits left need. Focus must stop at field 0
        // rather than leave the row.
        press(KeyEvent.KEYCODE_DEL);
        press(KeyEvent.KEYCODE_DEL);
        assertEquals("", field(0).getText().toString());
        assertSame(field(0), focused());

        // Enter with all fields empty must show the incomplete-code message in the error view.
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals(View.VISIBLE, otp.findViewById(R.id.error).getVisibility());
        assertEquals("Please enter all six digits of the OTP", ((android.widget.TextView) otp.findViewById(R.id.error)).getText().toString());
    }

    private void press(int keyCode) {
        View view = focused();
        // A press is sent as a down event followed by an up event, as a real key produces.
        otp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        otp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private EditText field(int position) {
        return otp.findViewById(position);
    }

    private View focused() {
        // findFocus returns the focused view inside the window, or null when nothing holds focus.
        return otp.getWindow().getDecorView().findFocus();
    }
}
