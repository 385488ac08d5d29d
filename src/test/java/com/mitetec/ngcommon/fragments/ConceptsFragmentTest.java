/*
 * Opens WikiActivity under Robolectric and checks the subject rows that ConceptsFragment lists.
 * Two tests run a JDK HttpServer of their own on a free loopback port. It answers the subjects
 * list at once but holds the chapters answer until answerBooks is counted down, so a test can
 * decide when that answer lands relative to the activity's lifecycle. The third test uses
 * StubServer instead: it picks a board and class in FilterFragment's assessment mode, then opens
 * ConceptsFragment in that mode. Static values in CommonModel, DialogUtils, SharedPrefUtil and
 * ResponseModel are reset before each activity is built, so earlier picks cannot steer the screen.
 */
package com.mitetec.ngcommon.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.ngcommon.R;
import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.model.ResponseModel;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.next.globalutils.ApplicationCommon;
import com.next.globalutils.utils.DialogUtils;
import com.sun.net.httpserver.HttpServer;
import com.sytaria.activity.WikiActivity;
import com.sytaria.testsupport.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ConceptsFragmentTest {

    /**
     * One book's fields without braces. The subjects answer wraps it as is, while the books answer
     * adds "chapters" before closing it.
     */
    private static final String MATHS_BOOK = "\"id\": 501, \"publisher_id\": \"16\", \"release_tree_syllabus\": "
            + "{\"subject_id\": \"1\", \"subject_name\": \"Maths\", \"is_custom\": false}";
    private static final String MATHS = "{\"subjects\": [{\"subject\": {\"id\": 1, \"name\": \"Maths\"}, \"books\": [{" + MATHS_BOOK + "}]}]}";
    private HttpServer server;
    private ActivityController<WikiActivity> controller;
    /**
     * Counted down when the chapters request reaches the server. JUnit builds a new test object
     * per test, so each test has fresh latches.
     */
    private final CountDownLatch booksAsked = new CountDownLatch(1);
    /**
     * Holds back the chapters answer until a test, or stopServer, counts it down.
     */
    private final CountDownLatch answerBooks = new CountDownLatch(1);

    /**
     * Points the NLP host at a server of its own that answers the subjects and, once let, the
     * books with their chapters; nothing else.
     */
    private WikiActivity openWiki(String subjects, String books) throws Exception {
        // Port 0 lets the system choose a free port, and a backlog of 0 takes the default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A pool, so a held chapters exchange does not stop the subjects exchange from being
        // served.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/nextsyllabusv2/nextsyllabusv2/v2/subjects/list", exchange -> {
            byte[] body = subjects.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/nextsyllabusv2/nextsyllabusv2/v2/syllabusNodeResource/chaptersWithResourceCount", exchange -> {
            booksAsked.countDown();
            try {
                // Waits at most 10 seconds; after that the books are answered anyway, and the
                // await result is ignored.
                answerBooks.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared.
                Thread.currentThread().interrupt();
            }
            byte[] body = books.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // The host is built from the port actually bound, which is only known after start.
        AppContstants.APPHOST_NLP = "http://127.0.0.1:" + server.getAddress().getPort();
        CommonModel.wikiBoardId = CommonModel.assessmentBoardId = null;
        CommonModel.subjectWiseChaptersWiki = null;
        DialogUtils.clear();
        // The wiki picks are stored before the activity reads them on setup: board 2, class 106.
        SharedPrefUtil.storeLong("wikiBoardId", 2);
        SharedPrefUtil.storeLong("wikiClassId", 106);
        controller = Robolectric.buildActivity(WikiActivity.class).setup();
        return controller.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            // Released first, so a handler still waiting returns instead of holding its thread for
            // up to 10 seconds.
            answerBooks.countDown();
            server.stop(0);
        }
    }

    @Test
    public void wikiPassesOverASubjectEntryWithoutSubjects() throws Exception {
        // The first subject entry has an empty subjects list. It must be passed over, leaving
        // Maths as the only row.
        WikiActivity activity = openWiki("[{\"subjects\": []}, " + MATHS + "]",
                "[{" + MATHS_BOOK + ", \"chapters\": [{\"id\": \"9001\", \"name\": \"Knowing Our Numbers\", \"count\": 2}]}]");
        answerBooks.countDown();

        RecyclerView rows = activity.findViewById(R.id.subjectsList_recycler_view);
        StubServer.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(1, rows.getAdapter().getItemCount());
        // The one chapter in the books answer gives "1 Chapter".
        assertEquals("Maths 1 Chapter", ((TextView) row.findViewById(R.id.subject_Name)).getText() + " "
                + ((TextView) row.findViewById(R.id.chapters_count)).getText());
    }

    @Test
    public void booksWithoutChaptersArrivingAfterTheUserLeftKeepTheAppRunning() throws Exception {
        WikiActivity activity = openWiki("[" + MATHS + "]", "[{" + MATHS_BOOK + ", \"chapters\": []}]");
        // Waits until the chapters request is held at the server, so the activity is destroyed
        // while that answer is still pending.
        StubServer.waitFor(() -> booksAsked.getCount() == 0);
        TextView message = activity.findViewById(R.id.errMsg);

        // The activity is torn down before the empty chapters answer is let through.
        controller.pause().stop().destroy();
        answerBooks.countDown();

        String none = ApplicationCommon.getContext().getString(R.string.no_wiki_resources);
        // The errMsg view found before destruction must still be set to the no-resources text
        // rather than the app failing.
        StubServer.waitFor(() -> none.equals(message.getText().toString()));
    }

    @Test
    public void practiceTestModeShowsChaptersWithTestsGroupedBySubject() {
        AppContstants.APPHOST_NLP = StubServer.url();
        CommonModel.wikiBoardId = CommonModel.assessmentBoardId = null;
        CommonModel.subjectWiseChaptersAssessment = null;
        ResponseModel.getInstance().clearAll();
        DialogUtils.clear();
        SharedPrefUtil.storeLong("wikiBoardId", 1);
        // Wiki picks of board 1 and class 108 are stored, so the assessment picks below can be
        // seen to be kept apart.
        SharedPrefUtil.storeLong("wikiClassId", 108);
        WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
        // The filter lists come from ResponseModel, so they must have arrived before the filter
        // opens.
        StubServer.waitFor(() -> ResponseModel.getInstance().getClasses() != null);

        FilterFragment filter = new FilterFragment();
        filter.isAssessmentType = true;
        activity.handleNavigation(filter, true, false);
        idle();
        // Item 0 of the first list is the board, and item 3 of the grade list is the class. With
        // StubServer's data they give board 2 and class 106.
        click(activity.findViewById(R.id.list), 0);
        activity.findViewById(R.id.grade_layout).performClick();
        idle();
        click(activity.findViewById(R.id.list), 3);
        activity.findViewById(R.id.apply).performClick();
        idle();
        assertEquals(2, SharedPrefUtil.getLong("assessmentBoardId"));
        assertEquals(106, SharedPrefUtil.getLong("assessmentClassId"));
        // The assessment pick is stored under its own keys, and the wiki board stays 1.
        assertEquals(1, SharedPrefUtil.getLong("wikiBoardId"));

        ConceptsFragment tests = new ConceptsFragment();
        tests.isAssessmentType = true;
        activity.handleNavigation(tests, true, false);
        idle();
        // Looked up in the fragment's own view, not the activity's, so the rows found are this
        // fragment's.
        RecyclerView rows = tests.getView().findViewById(R.id.subjectsList_recycler_view);
        StubServer.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.subject_Name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.chapters_count)).getText());
            RecyclerView chapters = row.findViewById(R.id.chapters_list_recycler_view);
            // getChildCount counts only the chapter rows that layout created, which is what the
            // user sees.
            for (int j = 0; j < chapters.getChildCount(); j++) {
                shown.add(((TextView) chapters.getChildAt(j).findViewById(R.id.chapterName)).getText().toString());
            }
        }
        assertEquals("[Maths 2 Chapters, 1.Knowing Our Numbers, 2.Playing with Numbers, Science 1 Chapters, "
                + "1.Food: Where Does It Come From?]", shown.toString());
    }

    private static void idle() {
        // Runs everything queued on the main looper, such as fragment transactions and posted
        // clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(RecyclerView list, int position) {
        // A spec of 0 is UNSPECIFIED, and laying the list out at 480 by 2000 binds holders, so the
        // asked position has one to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
