/*
 * Parses syllabus XML with BuilderManager and checks the tree it builds: chapters under the
 * syllabus, lessons in tlmChildren, and each lesson's resources. Section type, resource type,
 * assets and names come from content and file elements. The shared fixture is read twice, from a
 * string with school info and from a temp file without it, so both entry points must give the same
 * lessons. lessonOf wraps one lesson's attributes and contents in a fixed chapter so a test can
 * target one section rule, and names flattens asset lists for comparison. Inputs that cannot be
 * read give null.
 */
package com.next.globalutils.Builder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.next.globalutils.model.bo.Asset;
import com.next.globalutils.model.bo.Resource;
import com.next.globalutils.model.bo.SchoolInfo;
import com.next.globalutils.model.bo.StudyClass;
import com.next.globalutils.model.bo.Subject;
import com.next.globalutils.model.bo.Syllabus;
import com.next.globalutils.model.bo.SyllabusNode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BuilderManagerTest {

    /**
     * Two chapters; only Light has a lesson. Its Explanation content holds one mp4 with two
     * slides, and its Quiz content holds two pdfs, one carrying a HIN language code and a metainfo
     * entry. Sound has no children.
     */
    private static final String XML = "<syllabus id='10' name='Science 6' type='tlm' studyClassId='6' subjectId='7'>"
            + "<node id='1' label='Light' type='Chapter' isVisibleInClient='true' isClass='1'>"
            + "<names><name languageIsoCode='HIN'>Prakash</name></names>"
            + "<node id='11' label='Reflection' type='Lesson' isVisibleInClient='true' isClass='1'>"
            + "<content id='101' type='Explanation' isVisibleInClient='true'>"
            + "<file id='f1' name='mirror.mp4' fileType='mp4' totalBytes='2048'>"
            + "<slide id='s1' length='30' title='Mirrors'/><slide id='s2' length='45' title='Angles'/></file></content>"
            + "<content id='102' type='Quiz' isVisibleInClient='true'>"
            + "<file id='f2' name='quiz1.pdf' fileType='pdf' languageIsoCode='HIN'>"
            + "<metainfo><meta key='category'><![CDATA[Practice]]></meta></metainfo></file>"
            + "<file id='f3' name='quiz2.pdf' fileType='pdf'/></content>"
            + "</node></node>"
            + "<node id='2' label='Sound' type='Chapter' isVisibleInClient='true'/>"
            + "</syllabus>";

    @Test
    public void syllabusXmlBuildsChaptersLessonsAndResources() throws Exception {
        // SchoolInfo resolves the studyClassId 6 and subjectId 7 attributes to these objects. The
        // subject's defaultMedium ENG is the language given to assets that carry none of their
        // own.
        StudyClass studyClass = new StudyClass();
        studyClass.id = "6";
        Subject subject = new Subject();
        subject.id = "7";
        subject.defaultMedium = "ENG";
        SchoolInfo schoolInfo = new SchoolInfo();
        schoolInfo.setStudyClasses(Collections.singletonList(studyClass));
        schoolInfo.setSubjectList(Collections.singletonList(subject));

        Syllabus syllabus = BuilderManager.getSyllabus(XML, schoolInfo);

        assertEquals(Syllabus.SyllabusType.TLM, syllabus.syllabusType);
        assertEquals(subject, syllabus.subject);
        assertEquals(studyClass, syllabus.studyClass);
        assertEquals(Arrays.asList("Light", "Sound"), Arrays.asList(syllabus.getChapters().get(0).name, syllabus.getChapters().get(1).name));
        SyllabusNode light = syllabus.getChapters().get(0);
        // Sound is also marked isVisibleInClient, yet it is not among the visible chapters, so
        // that flag alone does not decide visibility. Light also has isClass and a lesson.
        assertEquals(Collections.singletonList(light), syllabus.getVisibleChapters());
        assertEquals("Prakash", light.diffLangNameMap.get("HIN"));
        SyllabusNode lesson = light.tlmChildren.get(0);
        assertEquals("Reflection", lesson.name);

        List<Resource> resources = lesson.resources;
        // Three resources: one for the Explanation section and two for the Quiz section's two
        // files.
        assertEquals(3, resources.size());
        Resource video = resources.get(0);
        assertEquals(Resource.ContentSectionType.Explanation, video.CSType);
        assertEquals(Resource.ResourceType.others, video.resourceType);
        // The video resource takes its name from the chapter, Light, not from the lesson or the
        // file.
        assertEquals("Light", video.name);
        assertEquals("mirror.mp4", video.assets.get(0).name);
        // mirror.mp4 has no languageIsoCode, so it takes the subject's defaultMedium.
        assertEquals("ENG", video.assets.get(0).languageIsoCode);
        assertEquals("2048", video.assets.get(0).totalBytes);
        // The duration is the sum of the slide lengths: 30 + 45 = 75.
        assertEquals(75, video.assets.get(0).getContentDuration());
        // A pdf quiz section gives one resource per file.
        assertEquals(Resource.ResourceType.pdf, resources.get(1).resourceType);
        assertEquals(Resource.ContentSectionType.Quiz, resources.get(2).CSType);
        assertEquals("quiz2.pdf", resources.get(2).assets.get(0).name);
        assertEquals("Practice", resources.get(1).assets.get(0).metainfo.get(0).text);
        // ENG comes first, and HIN is added from the chapter's names and from quiz1.pdf.
        assertEquals(Arrays.asList("ENG", "HIN"), syllabus.syllabusLangList);

        // The same document from a file, without school info: assets fall back to ENG.
        File file = File.createTempFile("syllabus", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), XML.getBytes("UTF-8"));
        // Null school info must not fail on the File overload; the lesson still gets its three
        // resources.
        Syllabus fromFile = BuilderManager.getSyllabus(file, null);
        SyllabusNode fileLesson = fromFile.getChapters().get(0).tlmChildren.get(0);
        assertEquals(3, fileLesson.resources.size());
        assertEquals("ENG", fileLesson.resources.get(0).assets.get(0).languageIsoCode);
    }

    @Test
    public void mindmapSectionBecomesAMindMapResourceOfItsLesson() {
        // There is no studyClassId or subjectId here, so null school info is enough.
        String xml = "<syllabus id='11' name='Maths 6' type='tlm'>"
                + "<node id='1' label='Numbers' type='Chapter' isVisibleInClient='true'>"
                + "<node id='11' label='Large Numbers' type='Lesson' isVisibleInClient='true'>"
                + "<content id='201' type='Mindmap' isVisibleInClient='true'>"
                + "<file id='m1' name='numbers.png' fileType='png'/></content>"
                + "</node></node></syllabus>";

        SyllabusNode lesson = BuilderManager.getSyllabus(xml, null).getChapters().get(0).tlmChildren.get(0);

        assertEquals(1, lesson.resources.size());
        assertEquals(Resource.ContentSectionType.MindMap, lesson.resources.get(0).CSType);
        // The resource's parent is the lesson node itself, not its chapter.
        assertEquals(lesson, lesson.resources.get(0).parent);
    }

    @Test
    public void emptyUnreadableOrMissingInputGivesNoSyllabus() {
        // Each of these gives null rather than an exception: an empty string, an element the
        // reader does not know, and a relative path that does not exist.
        assertNull(BuilderManager.getSyllabus("", null));
        assertNull(BuilderManager.getSyllabus("<syllabus id='1'><unknown/></syllabus>", null));
        assertNull(BuilderManager.getSyllabus(new File("no-such-syllabus.xml"), null));
    }

    private static SyllabusNode lessonOf(String chapter, String lessonAttributes, String contents) {
        // The chapter label is a parameter because some rules depend on it (see Invisible Chapter
        // below). Attributes and contents are spliced in raw, so callers must pass well-formed
        // fragments.
        String xml = "<syllabus id='12' name='Science 7' type='tlm'>"
                + "<node id='1' label='" + chapter + "' type='Chapter' isVisibleInClient='true'>"
                + "<node id='11' label='Lesson' type='Lesson' " + lessonAttributes + ">" + contents
                + "</node></node></syllabus>";
        return BuilderManager.getSyllabus(xml, null).getChapters().get(0).tlmChildren.get(0);
    }

    @Test
    public void mixedSectionGroupsEachRunOfOneTypeAfterASubtitleJoinsItsVideo() {
        // Four files in one Explanation section, in this order: mp4, pdf, a vtt typed others, then
        // another mp4.
        SyllabusNode lesson = lessonOf("Light", "isVisibleInClient='true'", "<content id='301' type='Explanation' isVisibleInClient='true'>"
                + "<file id='v1' name='intro.mp4' fileType='mp4'/><file id='p1' name='notes.pdf' fileType='pdf'/>"
                + "<file id='t1' name='intro.vtt' fileType='others'/><file id='v2' name='mirrors.mp4' fileType='mp4'/></content>");

        Resource mixed = lesson.resources.get(0);
        assertEquals(Resource.ResourceType.mixed, mixed.resourceType);
        List<Resource.ResourceType> types = new ArrayList<>();
        for (Resource sub : mixed.resources)
            types.add(sub.resourceType);
        // The vtt starts no run of its own and joins the intro.mp4 before it. The runs are
        // therefore video plus subtitle, pdf, and video, which give three sub-resources typed
        // others, pdf and others.
        assertEquals(Arrays.asList(Resource.ResourceType.others, Resource.ResourceType.pdf, Resource.ResourceType.others), types);
        assertEquals(Arrays.asList("intro.mp4", "intro.vtt"), names(mixed.resources.get(0).assets));
        assertEquals(Arrays.asList("mirrors.mp4"), names(mixed.resources.get(2).assets));
    }

    /**
     * Collects asset names in list order, so list equality also checks the order.
     */
    private static List<String> names(List<Asset> assets) {
        List<String> names = new ArrayList<>();
        for (Asset asset : assets)
            names.add(asset.name);
        return names;
    }

    @Test
    public void librarySectionsWithALeadingBundleActivityOrFilesWithoutTypeBuildTheirResources() {
        // In the first Library section an activity file with id actbundle1 comes before the pdf.
        // In the second, the file has no fileType attribute at all.
        SyllabusNode lesson = lessonOf("Light", "isVisibleInClient='true'",
                "<content id='401' type='Library' isVisibleInClient='true'>"
                + "<file id='actbundle1' name='game' fileType='activity'/><file id='l1' name='rays.pdf' fileType='pdf' label='Rays'/></content>"
                + "<content id='402' type='Library' isVisibleInClient='true'><file id='l2' name='lenses.pdf' label='Lenses'/></content>");

        // One resource per section. The activity file adds none of its own, and each resource
        // takes its label from the file's label attribute.
        assertEquals(2, lesson.resources.size());
        assertEquals("Rays", lesson.resources.get(0).label);
        assertEquals(Resource.ResourceType.pdf, lesson.resources.get(0).resourceType);
        assertEquals("Lenses", lesson.resources.get(1).label);
        // lenses.pdf lacks fileType yet still comes out as pdf.
        assertEquals(Resource.ResourceType.pdf, lesson.resources.get(1).resourceType);
    }

    @Test
    public void zipModuleOutsideSimulationHasNoIcon() {
        // A single zip in an Explanation section gives a module resource.
        Resource module = lessonOf("Light", "isVisibleInClient='true'", "<content id='501' type='Explanation' isVisibleInClient='true'>"
                + "<file id='z1' name='bench.zip' fileType='zip'/></content>").resources.get(0);

        assertEquals(Resource.ResourceType.module, module.resourceType);
        // Both icon getters give the empty string for this module.
        assertEquals("", module.getResourctTypeIcon());
        assertEquals("", module.getResourceTypeIconforCoverFlow());
    }

    @Test
    @Config(qualifiers = "land")
    public void storyInLandscapeTakesTheLandscapeZip() {
        SyllabusNode lesson = lessonOf("Light", "isVisibleInClient='false'", "<content id='601' type='Story' isVisibleInClient='true'>"
                + "<file id='b1' name='book_portrait.zip' fileType='zip'/><file id='b2' name='book_landscape.zip' fileType='zip'/></content>");

        // The lesson is marked not visible, and the ebook asset is read from its chapter. Of the
        // two zips, book_landscape.zip is the one chosen in landscape.
        assertEquals("book_landscape.zip", ((SyllabusNode) lesson.parent).getEbookAsset().name);
    }

    @Test
    public void chapterWithoutResourcesHasNoFirstResource() {
        // Empty contents give a lesson with no resources; getChapterObject returns the Sound
        // chapter above it.
        SyllabusNode sound = lessonOf("Sound", "isVisibleInClient='true'", "").getChapterObject();
        Syllabus syllabus = sound.getSyllabus();

        // Both lookups give null when the chapter holds no resources.
        assertNull(sound.getFirstResource(syllabus, "tlm"));
        assertNull(sound.getFirstResourceInChapter(syllabus, "tlm"));
    }

    @Test
    public void fullAssetListSkipsMissingNodes() {
        Syllabus syllabus = BuilderManager.getSyllabus(XML, null);
        SyllabusNode light = syllabus.getChapters().get(0);
        SyllabusNode lesson = light.tlmChildren.get(0);
        // Arrays.asList accepts null, so the chapter now has a null child before the lesson. The
        // full list must equal just the lesson's resources.
        light.setChildren(Arrays.asList(null, lesson));

        assertEquals(lesson.resources, syllabus.getFullAssetList());
    }

    @Test
    public void summativeTestsOfTheInvisibleChapterAreNamedByTheirLabels() {
        // The chapter label Invisible Chapter selects the naming rule for summative assessment
        // files.
        SyllabusNode lesson = lessonOf("Invisible Chapter", "isVisibleInClient='true'",
                "<content id='701' type='Summative Assessments' isVisibleInClient='true'>"
                + "<file id='s1' name='unit1key.pdf' fileType='pdf' label='Unit 1 - Answer Key'/>"
                + "<file id='s2' name='unit1.pdf' fileType='pdf' label='Unit 1'/></content>");

        assertEquals("Unit 1 - Answer Key", lesson.resources.get(0).name);
        // A label containing Answer Key is kept as it is, while the plain label Unit 1 becomes
        // Unit 1 - Test.
        assertEquals("Unit 1 - Test", lesson.resources.get(1).name);
    }
}
