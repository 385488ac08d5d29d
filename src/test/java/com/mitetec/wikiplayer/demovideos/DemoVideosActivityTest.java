package com.mitetec.wikiplayer.demovideos;

import static com.sytaria.testsupport.Screen.click;
import static com.sytaria.testsupport.Screen.withText;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DemoVideosActivityTest {

    @Before
    public void freshVideoListFromStubServer() throws Exception {
        // the model keeps the list for the whole process
        Field model = DemoVideosModel.class.getDeclaredField("mDemoVideosModel");
        model.setAccessible(true);
        model.set(null, null);
        com.next.common.constants.AppContstants.APPHOST = StubServer.url();
        WikiPlayerConstant.YOUTUBE_DATA_API_HOST = StubServer.url();
    }

    /** The extras SubjectListActivity gives for a subject tile. */
    private DemoVideosActivity openVideos(String subject, int classNumber) {
        Intent intent = new Intent().putExtra("subjectName", subject).putExtra("classNumber", classNumber);
        return Robolectric.buildActivity(DemoVideosActivity.class, intent).setup().get();
    }

    private static String errorShown(DemoVideosActivity activity) {
        StubServer.waitFor(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        return ((TextView) activity.findViewById(R.id.err_msg_text)).getText().toString();
    }

    @Test
    public void subjectWithoutVideosShowsNoVideos() {
        assertEquals(string(R.string.err_no_videos), errorShown(openVideos("History", 6)));
    }

    @Test
    public void videosYoutubeDoesNotKnowShowTheDetailsError() {
        DemoVideosActivity activity = openVideos("Chemistry", 8);
        StubServer.waitFor(() -> withText(activity, string(R.string.err_video_details)) != null);
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoadsTheVideos() {
        com.next.common.constants.AppContstants.APPHOST = "http://127.0.0.1:1";
        DemoVideosActivity activity = openVideos("Physics", 7);
        assertEquals("Server error, try again.", errorShown(activity));

        com.next.common.constants.AppContstants.APPHOST = StubServer.url();
        click(activity, "Retry");
        StubServer.waitFor(() -> withText(activity, "Motion and Time") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
