/*
 * Turns syllabus XML, given as a string or a file, into a Syllabus tied to a SchoolInfo by parsing
 * through SyllabusBuilder and then wrapping the result.
 */
package com.next.globalutils.Builder;

import com.next.globalutils.model.DTO.SyllabusDTO;
import com.next.globalutils.model.bo.SchoolInfo;
import com.next.globalutils.model.bo.Syllabus;

import java.io.File;

public class BuilderManager {

    public static Syllabus getSyllabus(String syllabusData, SchoolInfo schoolInfo) {
        SyllabusDTO syllabusDTO = SyllabusBuilder.buildSyllabusDTO(syllabusData);
        // Null means the input was null or empty, the file was missing, or parsing failed; no
        // Syllabus is built then.
        if (syllabusDTO == null) return null;
        return SyllabusBuilder.createSyllabus(syllabusDTO, schoolInfo);

    }

    public static Syllabus getSyllabus(File syllabusFile, SchoolInfo schoolInfo) {
        SyllabusDTO syllabusDTO = SyllabusBuilder.buildSyllabusDTO(syllabusFile);
        if (syllabusDTO == null) return null;
        return SyllabusBuilder.createSyllabus(syllabusDTO, schoolInfo);

    }
}
