/*
 * Opens SubjectListActivity with the extras for CBSE class 6 videos, after pointing every host it
 * and DemoVideosActivity use at StubServer. One test taps a subject, builds the DemoVideosActivity
 * it started, checks the titles and both duration formats, then taps a video and builds the
 * player. The other starts with an unreachable host, checks the error layout, restores the host
 * and retries until the subjects appear.
 */
package com.mitetec.wikiplayer.activities;

import static com.sytaria.testsupport.Screen.click;
import static com.sytaria.testsupport.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;
import com.mitetec.wikiplayer.demovideos.DemoVideosActivity;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubjectListActivityTest {

    @Before
    public void pointHostsAtStubServer() {
        // The subject list is read from APPHOST_NLP; the videos screen uses APPHOST and
        // YOUTUBE_DATA_API_HOST.
        com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = StubServer.url();
        com.next.common.constants.AppContstants.APPHOST = StubServer.url();
        WikiPlayerConstant.YOUTUBE_DATA_API_HOST = StubServer.url();
    }

    /** The extras the dashboard's Videos tile gives for CBSE class 6. */
    private SubjectListActivity openVideoSubjects() {
        Intent intent = new Intent().putExtra("boardId", "2").putExtra("classId", "106")
                .putExtra("boardName", "CBSE").putExtra("className", "6").putExtra("classNumber", 6)
                .putExtra("selectedType", "VideoSelected").putExtra("isForDemoVidoes", true);
        // setup() runs create, start and resume, so loading begins before this returns.
        return Robolectric.buildActivity(SubjectListActivity.class, intent).setup().get();
    }

    @Test
    public void subjectOpensItsVideosWithDurationsAndATapPlaysTheVideo() {
        SubjectListActivity subjects = openVideoSubjects();
        // Waiting for one subject, then asserting another is present, shows the list is filled.
        StubServer.waitFor(() -> withText(subjects, "History") != null);
        assertNotNull(withText(subjects, "Science"));

        click(subjects, "Maths");
        // Robolectric records the started intent but launches nothing, so the next screen is built
        // by hand from it.
        Intent videosIntent = shadowOf(subjects).getNextStartedActivity();
        assertEquals(DemoVideosActivity.class.getName(), videosIntent.getComponent().getClassName());
        DemoVideosActivity videos = Robolectric.buildActivity(DemoVideosActivity.class, videosIntent).setup().get();
        StubServer.waitFor(() -> withText(videos, "Whole Numbers") != null && withText(videos, "Knowing Our Numbers") != null);
        // Both forms are expected: with hours when the video has them, otherwise minutes and
        // seconds only.
        assertNotNull(withText(videos, "01:02:05"));
        assertNotNull(withText(videos, "00:45"));

        click(videos, "Knowing Our Numbers");
        Intent playerIntent = shadowOf(videos).getNextStartedActivity();
        YouTubeVideoPlayer player = Robolectric.buildActivity(YouTubeVideoPlayer.class, playerIntent).setup().get();
        StubServer.waitFor(() -> withText(player, "Playing video mth6Numbr01") != null);
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoadsTheSubjects() {
        // Nothing listens on port 1, so the connection is refused at once.
        com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = "http://127.0.0.1:1";
        SubjectListActivity subjects = openVideoSubjects();
        View errorLayout = subjects.findViewById(R.id.error_layout);
        StubServer.waitFor(() -> errorLayout.getVisibility() == View.VISIBLE);
        assertTrue(((TextView) subjects.findViewById(R.id.error_text)).getText().length() > 0);

        // Restored before Retry so the second attempt reaches StubServer.
        com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = StubServer.url();
        click(subjects, "Retry");
        StubServer.waitFor(() -> withText(subjects, "Maths") != null);
        // The error layout must be hidden again once the list loads.
        assertEquals(View.GONE, errorLayout.getVisibility());
    }
}
