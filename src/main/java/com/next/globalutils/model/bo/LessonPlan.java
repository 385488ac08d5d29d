package com.next.globalutils.model.bo;

/**
 * The lesson plan held by a syllabus or node; nothing reads its contents yet.
 */
public class LessonPlan {
}
