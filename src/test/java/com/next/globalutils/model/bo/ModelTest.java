/*
 * Checks three model behaviours: Resource categories derived from a type field read by Gson,
 * StudyClass ordering by the numeric value of its string id, and Board language lookup for a board
 * read by Simple XML without languages.
 */
package com.next.globalutils.model.bo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.simpleframework.xml.core.Persister;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void resourceTypesReadFromJsonGetTheirCategories() {
        Gson gson = new Gson();
        // Gson sets only the type. getCategory maps WorkSheet to Document, WebReference to Web
        // Reference and Exercise_Template to Assessment.
        assertEquals("Document", gson.fromJson("{\"type\":\"WorkSheet\"}", Resource.class).getCategory());
        assertEquals("Web Reference", gson.fromJson("{\"type\":\"WebReference\"}", Resource.class).getCategory());
        assertEquals("Assessment", gson.fromJson("{\"type\":\"Exercise_Template\"}", Resource.class).getCategory());
    }

    @Test
    public void studyClassesSortByNumericId() {
        // 40 classes, enough for the sort to merge runs: ids 1..40 in a scrambled order.
        List<StudyClass> classes = new ArrayList<>();
        List<String> sortedIds = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            StudyClass studyClass = new StudyClass();
            // Since 7 and 40 are coprime, i * 7 % 40 hits each of 0..39 once, so each id 1..40
            // appears once. For example, i = 0, 1, 2 and 6 give 1, 8, 15 and 3.
            studyClass.id = String.valueOf(i * 7 % 40 + 1);
            classes.add(studyClass);
            sortedIds.add(String.valueOf(i + 1));
        }

        Collections.sort(classes, StudyClass.ORDER_BY_ID);

        List<String> ids = new ArrayList<>();
        for (StudyClass studyClass : classes)
            ids.add(studyClass.id);
        // The expected order is numeric, so 10 comes after 9; a string order would put 10 right
        // after 1.
        assertEquals(sortedIds, ids);
    }

    @Test
    public void boardWithoutLanguagesHasNoApplicableLanguage() throws Exception {
        Board board = new Persister().read(Board.class, "<board id='3' name='CBSE'/>");

        // The board has no language children, and the lookup answers false rather than failing.
        assertFalse(board.isLangApplicable("ENG"));
    }
}
