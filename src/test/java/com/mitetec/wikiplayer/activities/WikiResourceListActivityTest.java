/*
 * Opens WikiResourceListActivity for one chapter with the host unreachable, checks that the error
 * layout shows a connection-failure message, restores APPHOST_NLP to StubServer, taps Retry, and
 * checks that the first resource row is listed and the error layout is hidden again.
 */
package com.mitetec.wikiplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.wikiplayer.R;
import com.next.globalutils.utils.DialogUtils;
import com.sytaria.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WikiResourceListActivityTest {

    @Test
    public void serverErrorShowsTheErrorAndRetryListsTheResources() {
        // Nothing listens on port 9, so the first request fails.
        AppContstants.APPHOST_NLP = "http://127.0.0.1:9";
        DialogUtils.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiResourceListActivity.class)
                .putExtra("chapterId", "9201").putExtra("chapterName", "Matter").putExtra("selectedBookId", "521");
        WikiResourceListActivity activity = Robolectric.buildActivity(WikiResourceListActivity.class, intent).setup().get();
        StubServer.waitFor(() -> activity.findViewById(R.id.err_msg_layout).getVisibility() == View.VISIBLE);
        TextView message = activity.findViewById(R.id.errMsg);
        // The message must be on screen, not just set, and begin with the connection-failure text.
        assertTrue(message.isShown() && message.getText().toString().startsWith("Failed to connect"));

        // Restored before Retry so the second request reaches StubServer.
        AppContstants.APPHOST_NLP = StubServer.url();
        activity.findViewById(R.id.retry).performClick();
        RecyclerView resources = activity.findViewById(R.id.resource_list_recyclerView);
        // Rows exist only after the retried request has been answered and bound.
        StubServer.waitFor(() -> resources.getChildCount() > 0);
        // The first row's title comes from the chapter's resource list.
        assertEquals("States of Matter", ((TextView) resources.getChildAt(0).findViewById(R.id.chapterName)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.err_msg_layout).getVisibility());
    }
}
