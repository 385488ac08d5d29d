/*
 * Logs a user in through the StubServer OTP endpoint with OkHttp before each test and stores the
 * token and session cookie the app reads. Each test then opens WikiPlayer for a resource id. The
 * tests check the tabs, the title and the WebView HTML of each page, the reference list, error and
 * retry for a failed session refresh and for an unreachable host, inline scripts kept in the page,
 * and content shown again after recreation. tabs() waits until the page has filled the tab layout,
 * and page() reads a page's view through the pager adapter.
 */
package com.mitetec.wikiplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;
import com.mitetec.wikiplayer.R;
import com.next.globalutils.utils.DialogUtils;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

@RunWith(RobolectricTestRunner.class)
public class WikiPlayerTest {
    /**
     * Parsed login reply; it holds authToken and NLPSESSIONID.
     */
    private JsonObject login;

    /** Logs the stand-in's user in by OTP, as the splash has done before the wiki opens. */
    @Before
    public void setUp() throws IOException {
        AppContstants.APPHOST_NLP = StubServer.url();
        DialogUtils.clear();
        // A first post with only the login id asks for an OTP; its reply is not used.
        post("loginId=9876543210");
        // Each attempt reads the latest logged OTP and posts it, retrying until the reply carries
        // authToken; the lambda stores the reply in the field.
        StubServer.waitFor(() -> {
            login = JsonParser.parseString(post("loginId=9876543210&otp="
                    + StubServer.lastLogMatch("OTP for 9876543210: (\\d+)"))).getAsJsonObject();
            return login.has("authToken");
        });
        // The token key the app reads; the session-refresh test swaps it for an invalid value.
        SharedPrefUtil.storeString("ngNlpAuthToken", login.get("authToken").getAsString());
        // Cookie in the form authToken=<token>;NLPSESSIONID=<session>, the same form checked after
        // a refresh.
        NLPCookieHandler.getInstance().setNlpCookie("authToken=" + login.get("authToken").getAsString()
                + ";NLPSESSIONID=" + login.get("NLPSESSIONID").getAsString());
    }

    @Test
    public void showsTheTabsFilledFromThePage() {
        WikiPlayer player = open("7001", "Large Numbers Around Us");
        assertEquals("[Summary, Videos, Activities, References]", tabs(player).toString());
        assertEquals("Large Numbers Around Us", ((TextView) player.findViewById(R.id.title)).getText().toString());
        WebView summary = page(player, 0).findViewById(R.id.summary);
        // The summary is loaded with a base URL; the Activities page below is checked through
        // plain loadData instead.
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("grouping the digits in periods"));

        // Selecting the last tab brings its page into the pager; idling lets the RecyclerView lay
        // out its rows.
        player.mtabLayout.getTabAt(3).select();
        idle();
        RecyclerView references = page(player, 3).findViewById(R.id.reference_list);
        List<String> links = new ArrayList<>();
        // Each row is read as a TextView itself; only laid-out children are counted.
        for (int i = 0; i < references.getChildCount(); i++) {
            links.add(((TextView) references.getChildAt(i)).getText().toString());
        }
        assertEquals("[Place value chart, Names of large numbers]", links.toString());
        // The Activities page reuses the summary WebView id.
        WebView activities = page(player, 2).findViewById(R.id.summary);
        assertTrue(shadowOf(activities).getLastLoadData().data.contains("5-digit number"));
    }

    @Test
    public void resourceWithoutSectionsShowsOnlySummary() {
        assertEquals("[Summary]", tabs(open("7002", "Estimation")).toString());
    }

    @Test
    public void failedSessionRefreshShowsTheErrorAndRetryRefreshesThenShowsContent() {
        // With no cookie and an invalid token the session refresh fails, and the expected message
        // is err_cookie_not_found.
        NLPCookieHandler.getInstance().clear();
        String authToken = SharedPrefUtil.getString("ngNlpAuthToken");
        SharedPrefUtil.storeString("ngNlpAuthToken", "expired");
        WikiPlayer player = open("7001", "Large Numbers Around Us");
        StubServer.waitFor(() -> player.findViewById(R.id.err_msg_layout).getVisibility() == View.VISIBLE);
        assertEquals(player.getString(R.string.err_cookie_not_found), ((TextView) player.findViewById(R.id.errMsg)).getText().toString());

        // With the real token back, Retry should refresh the session and load the page.
        SharedPrefUtil.storeString("ngNlpAuthToken", authToken);
        player.findViewById(R.id.retry).performClick();
        // tabs() waits, because the reload after Retry is asynchronous.
        assertEquals(4, tabs(player).size());
        // The new session id is read from the server log; the cookie must be rebuilt with it.
        String session = StubServer.lastLogMatch("NLP session for \\d+: (\\w+)");
        assertEquals("authToken=" + authToken + ";NLPSESSIONID=" + session, NLPCookieHandler.getInstance().getCookie());
    }

    @Test
    public void serverErrorShowsTheErrorAndRetryShowsContent() {
        // Nothing listens on port 9, so the page request fails.
        AppContstants.APPHOST_NLP = "http://127.0.0.1:9";
        WikiPlayer player = open("7001", "Large Numbers Around Us");
        StubServer.waitFor(() -> player.findViewById(R.id.err_msg_layout).getVisibility() == View.VISIBLE);
        assertEquals("Something went wrong, please try again", ((TextView) player.findViewById(R.id.errMsg)).getText().toString());

        AppContstants.APPHOST_NLP = StubServer.url();
        player.findViewById(R.id.retry).performClick();
        assertEquals(4, tabs(player).size());
        assertEquals(View.GONE, player.findViewById(R.id.err_msg_layout).getVisibility());
    }

    @Test
    public void aPageWithItsOwnScriptKeepsItAndLoadsTheImageLoader() {
        WikiPlayer player = open("7003", "The Number Line");
        // Called only to wait until the page has arrived.
        tabs(player);
        String html = shadowOf((WebView) page(player, 0).findViewById(R.id.summary)).getLastLoadDataWithBaseURL().data;
        // The page's own inline script must be kept, and a script tag for ImageLoader.js added.
        assertTrue(html.contains("<script>drawNumberLine('line', 0, 10);</script>"));
        assertTrue(html.contains("<script src=\"ImageLoader.js\"></script>"));
    }

    @Test
    public void rotatedPlayerShowsThePageAgain() {
        // The controller is kept so the activity can be recreated.
        ActivityController<WikiPlayer> controller = Robolectric.buildActivity(WikiPlayer.class, intent("7001", "Large Numbers Around Us")).setup();
        tabs(controller.get());
        // Destroys the activity and builds a new one, as a rotation does; get() then returns the
        // new instance.
        controller.recreate();
        WikiPlayer player = controller.get();
        assertEquals("[Summary, Videos, Activities, References]", tabs(player).toString());
        WebView summary = page(player, 0).findViewById(R.id.summary);
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("grouping the digits in periods"));
    }

    private static WikiPlayer open(String resourceId, String name) {
        return Robolectric.buildActivity(WikiPlayer.class, intent(resourceId, name)).setup().get();
    }

    private static Intent intent(String resourceId, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), WikiPlayer.class)
                .putExtra("resourceId", resourceId).putExtra("resourceName", name);
    }

    /** The tab labels, once the page has arrived. */
    private static List<String> tabs(WikiPlayer player) {
        // A tab count above zero means the page has arrived and filled the tabs.
        StubServer.waitFor(() -> player.mtabLayout.getTabCount() > 0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < player.mtabLayout.getTabCount(); i++) {
            tabs.add(player.mtabLayout.getTabAt(i).getText().toString());
        }
        return tabs;
    }

    private static View page(WikiPlayer player, int position) {
        // The view of the fragment the adapter gives for that position; a fragment whose view is
        // not yet created gives null.
        return ((androidx.fragment.app.FragmentPagerAdapter) player.mviewPager.getAdapter()).getItem(position).getView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String post(String form) {
        try {
            // The OkHttp 3 overload that takes the media type first.
            RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form);
            // Every post goes to the login endpoint and runs synchronously on the test thread.
            return new OkHttpClient().newCall(new Request.Builder().url(StubServer.url() + "/user/loginRegister.htm")
                    .post(body).build()).execute().body().string();
        } catch (IOException e) {
            // Rethrown unchecked so callers, including the waitFor lambda, need no throws clause.
            throw new AssertionError(e);
        }
    }
}
