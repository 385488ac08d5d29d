/*
 * Tests DemoVideosActivity, which reads its video list from APPHOST and video details from
 * YOUTUBE_DATA_API_HOST, both pointed at StubServer. Each test first clears the model's static
 * instance through reflection so no list is carried over from another test. The cases cover a
 * subject with no videos, a video the details service does not know, an unreachable host and
 * retry, a subject without a content list, recreation while the list is loading, and an unknown
 * video shown many times while scrolling.
 */
package com.mitetec.wikiplayer.demovideos;

import static com.sytaria.testsupport.Screen.click;
import static com.sytaria.testsupport.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class DemoVideosActivityTest {

    @Before
    public void freshVideoListFromStubServer() throws Exception {
        // the model keeps the list for the whole process
        Field model = DemoVideosModel.class.getDeclaredField("mDemoVideosModel");
        // The field is private, so access is opened before it is written.
        model.setAccessible(true);
        // A static field, so the target object is null; nulling it forces a fresh load.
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
        // Waits for the error layout, then returns the message shown in it.
        StubServer.waitFor(() -> activity.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        return ((TextView) activity.findViewById(R.id.err_msg_text)).getText().toString();
    }

    @Test
    public void subjectWithoutVideosShowsNoVideos() {
        // Expected texts come from resources, so the checks follow the app's strings.
        assertEquals(string(R.string.err_no_videos), errorShown(openVideos("History", 6)));
    }

    @Test
    public void videosYoutubeDoesNotKnowShowTheDetailsError() {
        DemoVideosActivity activity = openVideos("Chemistry", 8);
        StubServer.waitFor(() -> withText(activity, string(R.string.err_video_details)) != null);
    }

    @Test
    public void serverDownShowsTheErrorAndRetryLoadsTheVideos() {
        // Nothing listens on port 1, so loading the list fails at once.
        com.next.common.constants.AppContstants.APPHOST = "http://127.0.0.1:1";
        DemoVideosActivity activity = openVideos("Physics", 7);
        assertEquals("Server error, try again.", errorShown(activity));

        com.next.common.constants.AppContstants.APPHOST = StubServer.url();
        click(activity, "Retry");
        StubServer.waitFor(() -> withText(activity, "Motion and Time") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
    }

    @Test
    public void subjectWithoutAContentListShowsNoVideos() {
        assertEquals(string(R.string.err_no_videos), errorShown(openVideos("Physics", 8)));
    }

    @Test
    public void screenRotatedWhileTheListLoadsShowsTheVideos() throws Exception {
        // Fetched from StubServer first so the hand-run host below can send the same body.
        String list = new OkHttpClient().newCall(new Request.Builder()
                .url(StubServer.url() + "/downloads/ln-videos/LN_videos.json").build()).execute().body().string();
        // a host that answers only when the test says so, with the stand-in's list
        try (ServerSocket slowHost = new ServerSocket(0)) {
            com.next.common.constants.AppContstants.APPHOST = "http://127.0.0.1:" + slowHost.getLocalPort();
            Intent intent = new Intent().putExtra("subjectName", "Physics").putExtra("classNumber", 7);
            ActivityController<DemoVideosActivity> controller = Robolectric.buildActivity(DemoVideosActivity.class, intent).setup();
            // Blocks until the activity's list request connects, so the load is in progress.
            try (Socket request = slowHost.accept()) {
                // The new activity must still get the list that arrives after it is built.
                controller.recreate(); // rotated while the list is loading
                BufferedReader in = new BufferedReader(new InputStreamReader(request.getInputStream(), StandardCharsets.UTF_8));
                // Reads the request headers up to the blank line that ends them; a GET has no
                // body.
                while (!in.readLine().isEmpty()) {
                }
                byte[] body = list.getBytes(StandardCharsets.UTF_8);
                // Content-Length counts the UTF-8 bytes, not the characters.
                request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + body.length + "\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                request.getOutputStream().write(body);
                // controller.get() is the recreated activity, which must show the list.
                StubServer.waitFor(() -> withText(controller.get(), "Motion and Time") != null);
            }
        }
    }

    @Test
    @Config(qualifiers = "h240dp")
    public void aVideoYoutubeDoesNotKnowCountsOnceHoweverOftenItsRowIsShown() {
        DemoVideosActivity activity = openVideos("Biology", 8);
        RecyclerView list = activity.findViewById(R.id.video_list);
        // Lets the details of the first visible rows come back before scrolling.
        detailsBack();
        // scrolling to the end and back shows the first row, the unknown video, afresh
        for (int i = 0; i < 6; i++) {
            // Each round goes 2000 px down and back, rebinding the first row; six rounds do this
            // six times.
            list.scrollBy(0, 2000);
            list.scrollBy(0, -2000);
            detailsBack();
        }
        // After all the rebinds the details error must not be shown, and a known video is still
        // listed.
        assertNull(withText(activity, string(R.string.err_video_details)));
        assertNotNull(withText(activity, "Cell Structure"));
    }

    /** Lets the video details asked for so far come back: the requests run one after another. */
    private static void detailsBack() {
        AtomicBoolean done = new AtomicBoolean();
        // SERIAL_EXECUTOR runs tasks in submission order, so this marker runs only after every
        // detail request queued before it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        StubServer.waitFor(done::get);
        // Runs the main-thread work those requests posted, so their results reach the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String string(int id) {
        // Resolved against the application's resources.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
