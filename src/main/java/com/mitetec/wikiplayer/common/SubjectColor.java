/*
 * Maps a subject name to Android resource ids for its color, gradient drawable and large and small
 * images. Five arrays run in parallel: find locates the name's index in subjects, and each public
 * getter reads the same index from its own array. A name that matches nothing resolves to index 0,
 * so it gets the first entry of every array.
 */
package com.mitetec.wikiplayer.common;

import com.mitetec.wikiplayer.R;

public class SubjectColor {

    /**
     * Order here sets the index for all four resource arrays. Each array holds 17 entries, so a
     * new subject needs an entry at the same position in every array, or lookups shift or run out
     * of bounds.
     */
    private String subjects[] = {"Maths", "Science", "History", "Chemistry", "English Grammar", "Physics",
    "Biology", "Geography", "English Writing Skills", "Zoology", "Botany", "Literature Reader", "General Maths",
    "Civics", "Business Studies", "Sociology", "Economics"};

    /**
     * These are R.color resource ids, not ARGB values. Callers must resolve them through Resources
     * before use.
     */
    private int[] color = {
            R.color.purple,
            R.color.blue,
            R.color.violet,
            R.color.yellow,
            R.color.indigo,
            R.color.blue,
            R.color.limegreen,
            R.color.red,
            R.color.solidcyan,
            R.color.orange,
            R.color.magenta,
            R.color.strongyellow,
            R.color.bronze,
            R.color.neonpink,
            R.color.amber,
            R.color.teal,
            R.color.brightcyan
    };

    /**
     * DemoVideosActivity uses these drawable ids for the toolbar and window backgrounds.
     */
    private int[] colorGradient = {
            R.drawable.gradient_purple,
            R.drawable.gradient_blue,
            R.drawable.gradient_violet,
            R.drawable.gradient_yellow,
            R.drawable.gradient_indigo,
            R.drawable.gradient_blue,
            R.drawable.gradient_lime_green,
            R.drawable.gradient_red,
            R.drawable.gradient_solidcyan,
            R.drawable.gradient_orange,
            R.drawable.gradient_magenta,
            R.drawable.gradient_strongyellow,
            R.drawable.gradient_bronze,
            R.drawable.gradient_neonpink,
            R.drawable.gradient_amber,
            R.drawable.gradient_teal,
            R.drawable.gradient_brightcyan
    };

    private int[] imageBig = {
            R.drawable.maths_big,
            R.drawable.physics_big,
            R.drawable.history_big,
            R.drawable.chemistry_big,
            R.drawable.english_grammar_big,
            R.drawable.physics_big,
            R.drawable.biology_big,
            R.drawable.geography_big,
            R.drawable.english_writing_skills_big,
            R.drawable.zoology_big,
            R.drawable.botany_big,
            R.drawable.literature_reader_big,
            R.drawable.general_maths_big,
            R.drawable.civics_big,
            R.drawable.business_studies_big,
            R.drawable.sociology_big,
            R.drawable.economics_big
    };

    private int[] imageSmall = {
            R.drawable.maths_small,
            R.drawable.physics_small,
            R.drawable.history_small,
            R.drawable.chemistry_small,
            R.drawable.english_grammar_small,
            R.drawable.physics_small,
            R.drawable.biology_small,
            R.drawable.geography_small,
            R.drawable.english_writing_skills_small,
            R.drawable.zoology_small,
            R.drawable.botany_small,
            R.drawable.literature_reader_small,
            R.drawable.general_maths_small,
            R.drawable.civics_small,
            R.drawable.business_studies_small,
            R.drawable.sociology_small,
            R.drawable.economics_small
    };

    /**
     * For example, getColor("science") matches index 1 case-insensitively and returns
     * R.color.blue.
     */
    public int getColor(String subject) {
        int pos = find(subject);
        return color[pos];
    }

    public int getColorGradient(String subject) {
        int pos = find(subject);
        return colorGradient[pos];
    }

    public int imageBig(String subject) {
        int pos = find(subject);
        return imageBig[pos];
    }

    public int imageSmall(String subject) {
        int pos = find(subject);
        return imageSmall[pos];
    }

    /**
     * Linear, case-insensitive search. A null subject throws NullPointerException from
     * equalsIgnoreCase rather than falling back.
     */
    private int find(String subject) {
        for (int i = 0; i < subjects.length; i++) {
            if (subject.equalsIgnoreCase(subjects[i])) {
                return i;
            }
        }

        // Unknown names return 0, so they silently get the Maths entries instead of failing.
        return 0;
    }

}
