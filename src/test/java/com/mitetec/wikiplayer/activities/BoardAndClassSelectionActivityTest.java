/*
 * Drives BoardAndClassSelectionActivity with APPHOST_NLP pointed at StubServer: it waits for the
 * board list, taps a board, lets the delayed class grid appear, taps a class, and checks that the
 * activity finishes with RESULT_OK and the chosen board and class ids, names and number in the
 * result extras.
 */
package com.mitetec.wikiplayer.activities;

import static com.sytaria.testsupport.Screen.click;
import static com.sytaria.testsupport.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sytaria.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BoardAndClassSelectionActivityTest {

    @Test
    public void boardClassSelectionReturnsTheChoice() {
        // Static host, set before the activity is built so its first requests go to StubServer.
        com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = StubServer.url();
        // With this flag false the test expects the activity to finish with a result instead of
        // moving on.
        Intent intent = new Intent().putExtra("shouldGoToSubjectListActivity", false);
        BoardAndClassSelectionActivity activity =
                Robolectric.buildActivity(BoardAndClassSelectionActivity.class, intent).setup().get();

        StubServer.waitFor(() -> withText(activity, "Maharashtra Board") != null);
        click(activity, "CBSE");
        // the board grid answers 200 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waiting for "10" shows the class grid has loaded before "7" is tapped.
        StubServer.waitFor(() -> withText(activity, "10") != null);
        click(activity, "7");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        assertEquals("2", result.getString("boardId"));
        assertEquals("CBSE", result.getString("boardName"));
        assertEquals("107", result.getString("classId"));
        assertEquals("7", result.getString("className"));
        assertEquals(7, result.getInt("classNumber"));
    }
}
