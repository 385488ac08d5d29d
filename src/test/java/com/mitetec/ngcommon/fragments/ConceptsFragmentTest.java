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
import com.next.globalutils.utils.DialogUtils;
import com.sytaria.activity.WikiActivity;
import com.sytaria.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConceptsFragmentTest {

    @Test
    public void practiceTestModeShowsChaptersWithTestsGroupedBySubject() {
        AppContstants.APPHOST_NLP = StubServer.url();
        CommonModel.wikiBoardId = CommonModel.assessmentBoardId = null;
        CommonModel.subjectWiseChaptersAssessment = null;
        ResponseModel.getInstance().clearAll();
        DialogUtils.clear();
        SharedPrefUtil.storeLong("wikiBoardId", 1);
        SharedPrefUtil.storeLong("wikiClassId", 108);
        WikiActivity activity = Robolectric.buildActivity(WikiActivity.class).setup().get();
        StubServer.waitFor(() -> ResponseModel.getInstance().getClasses() != null);

        FilterFragment filter = new FilterFragment();
        filter.isAssessmentType = true;
        activity.handleNavigation(filter, true, false);
        idle();
        click(activity.findViewById(R.id.list), 0);
        activity.findViewById(R.id.grade_layout).performClick();
        idle();
        click(activity.findViewById(R.id.list), 3);
        activity.findViewById(R.id.apply).performClick();
        idle();
        assertEquals(2, SharedPrefUtil.getLong("assessmentBoardId"));
        assertEquals(106, SharedPrefUtil.getLong("assessmentClassId"));
        assertEquals(1, SharedPrefUtil.getLong("wikiBoardId"));

        ConceptsFragment tests = new ConceptsFragment();
        tests.isAssessmentType = true;
        activity.handleNavigation(tests, true, false);
        idle();
        RecyclerView rows = tests.getView().findViewById(R.id.subjectsList_recycler_view);
        StubServer.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            shown.add(((TextView) row.findViewById(R.id.subject_Name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.chapters_count)).getText());
            RecyclerView chapters = row.findViewById(R.id.chapters_list_recycler_view);
            for (int j = 0; j < chapters.getChildCount(); j++) {
                shown.add(((TextView) chapters.getChildAt(j).findViewById(R.id.chapterName)).getText().toString());
            }
        }
        assertEquals("[Maths 2 Chapters, 1.Knowing Our Numbers, 2.Playing with Numbers, Science 1 Chapters, "
                + "1.Food: Where Does It Come From?]", shown.toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }
}
