package com.sytaria.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.mitetec.ngcommon.common.CommonModel;
import com.mitetec.ngcommon.constants.AppContstants;
import com.mitetec.ngcommon.fragments.ConceptsFragment;
import com.mitetec.ngcommon.fragments.FilterFragment;
import com.mitetec.ngcommon.model.ResponseModel;
import com.mitetec.ngcommon.utils.SharedPrefUtil;
import com.mitetec.wikiplayer.activities.WikiPlayer;
import com.mitetec.wikiplayer.activities.WikiResourceListActivity;
import com.next.globalutils.utils.DialogUtils;
import com.sytaria.R;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WikiActivityTest {

    @Before
    public void setUp() {
        AppContstants.APPHOST_NLP = StubServer.url();
        CommonModel.wikiBoardId = CommonModel.assessmentBoardId = null;
        CommonModel.subjectWiseChaptersWiki = null;
        CommonModel.subjectWiseChaptersAssessment = null;
        ResponseModel.getInstance().clearAll();
        DialogUtils.clear();
        SharedPrefUtil.storeLong("wikiBoardId", 2);
        SharedPrefUtil.storeString("wikiBoardName", "CBSE");
        SharedPrefUtil.storeLong("wikiClassId", 106);
        SharedPrefUtil.storeString("wikiClassName", "6");
    }

    @Test
    public void showsSubjectsWithChapterCountsAndFilterChangesBoardAndClass() {
        WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.tool_bar);
        assertEquals("CBSE - 6", toolbar.getSubtitle().toString());
        assertEquals("[Maths 2 Chapters, Science 1 Chapter, History 1 Chapter]", subjects(activity).toString());

        StubServer.waitFor(() -> ResponseModel.getInstance().getClasses() != null);
        shadowOf(activity).clickMenuItem(R.id.filter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[CBSE, ICSE, Maharashtra Board]", texts(activity.findViewById(R.id.list), R.id.name).toString());
        click(activity.findViewById(R.id.list), 1);
        activity.findViewById(R.id.grade_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[10, 8, 7, 6]", texts(activity.findViewById(R.id.list), R.id.name).toString());
        click(activity.findViewById(R.id.list), 1);
        activity.findViewById(R.id.apply).performClick();

        assertEquals(1, SharedPrefUtil.getLong("wikiBoardId"));
        assertEquals("ICSE - 8", ((Toolbar) activity.findViewById(R.id.tool_bar)).getSubtitle().toString());
        assertEquals("[Chemistry 1 Chapter, Biology 1 Chapter]", subjects(activity).toString());
    }

    @Test
    public void chapterListsItsResourcesAndResourceOpensThePlayer() {
        WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
        subjects(activity);
        RecyclerView subjectRows = activity.findViewById(R.id.subjectsList_recycler_view);
        View maths = subjectRows.findViewHolderForAdapterPosition(0).itemView;
        maths.findViewById(R.id.chapters_count).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Maths", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView chapters = activity.findViewById(R.id.chapter_list);
        assertEquals("[1.Knowing Our Numbers, 2.Whole Numbers]", texts(chapters, R.id.chapterName).toString());
        click(chapters, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiResourceListActivity.class.getName(), intent.getComponent().getClassName());
        WikiResourceListActivity list = Robolectric.buildActivity(WikiResourceListActivity.class, intent).setup().get();
        RecyclerView resources = list.findViewById(R.id.resource_list_recyclerView);
        StubServer.waitFor(() -> resources.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Knowing Our Numbers", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals("[Large Numbers Around Us, Estimation]", texts(resources, R.id.chapterName).toString());
        click(resources, 1);

        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(WikiPlayer.class.getName(), player.getComponent().getClassName());
        assertEquals("7002", player.getStringExtra("resourceId"));
        assertEquals("Estimation", player.getStringExtra("resourceName"));
    }

    /** Each subject row as "name count", once the list has arrived. */
    private static List<String> subjects(WikiActivity activity) {
        RecyclerView rows = activity.findViewById(R.id.subjectsList_recycler_view);
        StubServer.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            subjects.add(((TextView) row.findViewById(R.id.subject_Name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.chapters_count)).getText());
        }
        return subjects;
    }

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void click(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
