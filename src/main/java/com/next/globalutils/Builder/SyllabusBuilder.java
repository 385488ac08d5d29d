/*
 * Parses syllabus XML with the Simple XML Persister into a SyllabusDTO, from a string or from a
 * file, and wraps a DTO together with school info in a Syllabus. A parse error is printed and
 * gives a null result, as do a null or empty string and a file that does not exist.
 */
package com.next.globalutils.Builder;

import com.next.globalutils.model.DTO.SyllabusDTO;
import com.next.globalutils.model.bo.SchoolInfo;
import com.next.globalutils.model.bo.Syllabus;

import java.io.File;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

public class SyllabusBuilder {

    public static SyllabusDTO buildSyllabusDTO(String syllabusData) {

        if (syllabusData == null || syllabusData.isEmpty())
            return null;
        Serializer serializer = new Persister();

        SyllabusDTO syllabusDTO = null;
        try {
            syllabusDTO = serializer.read(SyllabusDTO.class, syllabusData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return syllabusDTO;
    }

    /**
     * No null check is made here, so callers such as BuilderManager test the DTO first.
     */
    public static Syllabus createSyllabus(SyllabusDTO userSyllabusDTO, SchoolInfo schoolInfo) {
        return new Syllabus(userSyllabusDTO, schoolInfo);
    }

    public static SyllabusDTO buildSyllabusDTO(File syllabusFile) {
        SyllabusDTO syllabusDTO = null;
        if (syllabusFile.exists()) {
            Serializer serializer = new Persister();
            try {
                syllabusDTO = serializer.read(SyllabusDTO.class, syllabusFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return syllabusDTO;
    }
}
