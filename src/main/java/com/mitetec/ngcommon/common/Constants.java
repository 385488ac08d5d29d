/*
 * Collects string keys, exam-corner page path templates and the ExamCorner enum that names a paper
 * category. The templates hold {boardName} and {className} placeholders for a caller to fill in.
 * The Olympiad path fixes the board segment to CBSE, and the competitive path takes no
 * placeholders.
 */
package com.mitetec.ngcommon.common;

import com.google.gson.annotations.SerializedName;

public class Constants {
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String USER_AGENT = "userAgent";
    public static final String BOARD_PAPERS_URI = "/examCorner/Board-Papers/{boardName}/{className}.htm";
    public static final String SAMPLE_PAPERS_URI = "/examCorner/Sample-Papers/{boardName}/{className}.htm";
    public static final String OLYMPIAD_PAPERS_URI = "/examCorner/Olympiad-Papers/CBSE/{className}.htm";
    public static final String COMPETITIVE_PAPERS_URI = "/examCorner/competitive-papers.htm";

    /**
     * SerializedName gives each constant a JSON name equal to its value, so Gson reads and writes
     * "Board" and the like, and toString returns the same value.
     */
    public enum ExamCorner {
        @SerializedName("Board")
        Board("Board"),
        @SerializedName("Sample")
        Sample("Sample"),
        @SerializedName("Olympiad")
        Olympiad("Olympiad"),
        @SerializedName("Competitive")
        Competitive("Competitive");

        public String value;

        ExamCorner(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(this.value);
        }
    }
}
