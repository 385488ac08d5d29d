/*
 * Binds a section of content files read from XML and derives summaries from its file list. It
 * reports whether labels or section names exist, groups or deduplicates files by label or section
 * name, picks one common file type or "mixed", reads a category from file metadata, and checks for
 * swf, zip and older activity types. The label grouping method is the only one that writes back,
 * setting a label on unlabelled bundle activities. A null list gives false, null or an empty
 * result, depending on the method.
 */
package com.next.globalutils.model.bo;

import com.next.globalutils.model.DTO.MetaDTO;
import com.next.globalutils.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class ContentSection {


    @Attribute(required = false)
    public long id;

    @ElementList(entry = "file", inline = true, required = false)
    public List<Content> fileList;

    @Attribute(required = false)
    public String type;

    @Attribute(required = false)
    public String branchId;

    @Attribute(required = false)
    public String name;

    @Attribute(required = false)
    public boolean isHome;
    @Attribute(required = false)
    public boolean isLab;
    @Attribute(required = false)
    public boolean isClassroom;

    @Attribute(required = false)
    public String uuid;

    @Attribute(required = false)
    public boolean isVisibleInClient;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isVisibleInClient() {
        return isVisibleInClient;
    }

    public void setVisibleInClient(boolean isVisibleInClient) {
        this.isVisibleInClient = isVisibleInClient;
    }


    public List<Content> getFileList() {
        return fileList;
    }

    public void setFileList(List<Content> fileList) {
        this.fileList = fileList;
    }

    /**
     * Checks the raw sectionName field first, then what getSectionNamefromMeta returns, and
     * answers true at the first file with either.
     */
    public boolean isSectionNameAvailable() {
        if (fileList == null)
            return false;
        for (Content file : fileList) {
            if (file.sectionName != null)
                return true;
            if (file.getSectionNamefromMeta() != null)
                return true;
        }
        return false;
    }

    public boolean isLabelAvailable() {
        if (fileList == null)
            return false;
        for (Content file : fileList) {
            if (file.label != null && !file.label.equalsIgnoreCase("")) {
                return true;
            }
        }
        return false;
    }


     /**
      * Keeps the first file for each label, compared ignoring case, and drops files with no label.
      * For labels "A", "a", "B" it returns the first and third files.
      */
     public List<Content> getUniqueContentsBasedOnLabel() {
        List<Content> uniqueFiles = new ArrayList<Content>();
        if (fileList == null)
            return uniqueFiles;

        boolean isLabelDuplicate = false;
        for (int i = 0; i < fileList.size(); i++) {
            Content file = fileList.get(i);
            if (file.label == null || file.label.equalsIgnoreCase(""))
                continue;
            for (int j = 0; j < i; j++) {
                if (fileList.get(i).label.equalsIgnoreCase(fileList.get(j).label)) {
                    isLabelDuplicate = true;
                    break;
                } else {
                    isLabelDuplicate = false;
                }
            }
            if (!isLabelDuplicate) {
                uniqueFiles.add(fileList.get(i));
            }
        }
        return uniqueFiles;
    }


    /**
     * Groups labelled files under their trimmed label. The LinkedHashMap keeps labels in
     * first-seen order, which the bundle rule below relies on when it takes the first key.
     * Unlabelled files are left out, and a null list gives null rather than an empty map.
     */
    public Map<String, List<Content>> getUniqueContentsLabelWise() {

        if (fileList == null)
            return null;
        Map<String, List<Content>> contentLabelWise = new LinkedHashMap<String, List<Content>>();

        for (Content file : fileList ) {
            if(file == null)
                continue;
            String label = file.label;
            // Unlabelled bundle activities take the first label collected so far, if any
            if ((label == null || label.equalsIgnoreCase("")) && !contentLabelWise.isEmpty()) {
                if (file.getId().contains("actbundle")
                        && file.getFileType().equalsIgnoreCase("activity")) {
                    List<String> keySet = new ArrayList<>(contentLabelWise.keySet());
                    // Writes the borrowed label into the Content object itself, so the change
                    // outlives this call.
                    file.label = keySet.get(0);
                    label = file.label;
                }
            }

            if (label == null || label.equalsIgnoreCase(""))
                continue;
            label = label.trim();

            if(contentLabelWise.get(label) ==null ) {
                List<Content> labelFiles = new ArrayList<>();
                labelFiles.add(file);
                contentLabelWise.put(label, labelFiles);
            }else {
                contentLabelWise.get(label).add(file);
            }
        }
        return contentLabelWise;
    }

    /**
     * Works on the list passed in, not the field. Keys are exact, case-sensitive section names,
     * and the HashMap gives no key order. Files with a null or empty section name are left out.
     */
    public Map<String, List<Content>> getUniqueContentsSectionNameWise(List<Content> fileList) {
        Map<String,List<Content>> uniqueContentSectionNameWise = new HashMap<>();
        if (fileList == null)
            return null;

        for(Content file : fileList){
            if(file == null)
                continue;
            String sectionName = file.sectionName;
            if(sectionName == null || sectionName.equalsIgnoreCase(""))
                continue;

            if(uniqueContentSectionNameWise.get(sectionName) == null ){
                List<Content> sectionFiles = new ArrayList<>();
                sectionFiles.add(file);
                uniqueContentSectionNameWise.put(sectionName, sectionFiles);
            }else{
                uniqueContentSectionNameWise.get(sectionName).add(file);
            }
        }
        return uniqueContentSectionNameWise;

    }

    /**
     * Keeps a file unless an earlier file has the same section name, ignoring case. For "X", "x",
     * "Y" it returns the first and third files. A null entry, or one with a null section name, is
     * never counted as a duplicate, so it is kept.
     */
    public List<Content> getUniqueContentsBasedOnSectionName(List<Content> fileList) {
        List<Content> uniqueFiles = new ArrayList<Content>();
        if (fileList == null)
            return uniqueFiles;
        boolean isSectionNameDuplicate = false;
        for (int i = 0; i < fileList.size(); i++) {
            isSectionNameDuplicate = false;
            for (int j = 0; j < i; j++) {
                if(fileList.get(i) == null || fileList.get(i).sectionName == null || fileList.get(j) == null)
                    continue;
                if (fileList.get(i).sectionName.equalsIgnoreCase(fileList.get(j).sectionName)) {
                    isSectionNameDuplicate = true;
                    break;
                } else {
                    isSectionNameDuplicate = false;
                }
            }
            if (!isSectionNameDuplicate) {
                uniqueFiles.add(fileList.get(i));
            }
        }
        return uniqueFiles;
    }







    /**
     * Returns the type shared by the files, "mixed" when two compared types differ, or "" when
     * there is no list or every file is skipped. Files with a null type or type mmcq, mtf or dnd
     * are skipped. Each remaining file is compared with earlier ones ignoring case, and the result
     * is the last candidate's own type.
     */
    public String getUniqueFileType() {
        if (fileList == null)
            return "";
        String fileType = "";
        boolean isFileTypeDifferent = false;
        boolean isFileTypeAnExtension = false;
        for (int i = 0; i < fileList.size(); i++) {
            Content file = fileList.get(i);
            if(file.fileType == null || file.fileType.equals("mmcq") || file.fileType.equals("mtf") || file.fileType.equals("dnd"))
                continue;
            fileType = file.fileType;
            isFileTypeAnExtension = false;
            if (fileType == null) {
                if (file.name == null || file.name.equalsIgnoreCase(""))
                    continue;
                fileType = Utils.getFileExtention(file.name);
                isFileTypeAnExtension = true;
            }
            isFileTypeDifferent = false;

            // For example, types mtf, pdf, mp4 give "mp4", because each comparison stops at the
            // leading mtf. Types pdf, pdf, mp4 give "mixed" once mp4 meets the first pdf.
            for (int j = 0; j < i; j++) {

                file = fileList.get(j);

                if (isFileTypeAnExtension) {
                    if (file.name == null || file.name.equalsIgnoreCase(""))
                        continue;
                    if (fileType.equalsIgnoreCase(Utils.getFileExtention(file.name))) {
                        isFileTypeDifferent = false;
                    } else {
                        isFileTypeDifferent = true;
                        break;
                    }
                } else {
                    if (file.fileType == null || file.fileType.equalsIgnoreCase(""))
                        continue;
                    if ((file.fileType.equals("mtf") ) || (file.fileType.equals("mmcq"))|| (file.fileType.equals("dnd"))) {
                        // an earlier old activity type stops the comparison without marking the section mixed
                        isFileTypeDifferent = false;
                        break;
                    } else if (fileType.equalsIgnoreCase(file.fileType)) {
                        isFileTypeDifferent = false;
                    } else {
                        isFileTypeDifferent = true;
                        break;
                    }
                }

            }
            if (isFileTypeDifferent)
                return "mixed";

        }
        return fileType;
    }


    /**
     * Falls back to the name's extension when fileType is null and skips files with neither.
     * Answers true at the first swf, ignoring case.
     */
    public boolean isSwfTypeFileAvailable() {
        if (fileList == null)
            return false;
        for (Content file : fileList) {
            String fileType = file.fileType;
            if (fileType == null) {
                if (file.name == null || file.name.equalsIgnoreCase(""))
                    continue;
                fileType = Utils.getFileExtention(file.name);
            }
            if (fileType.equalsIgnoreCase("swf")) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns the first non-empty category found across all files' metadata. For
     * "<![CDATA[Maths]]>", the text is cut from six characters past "CDATA" up to, but not
     * including, index lastIndexOf(']') - 1, which gives "Maths". Other values come back
     * unchanged.
     */
    public String getAvailableCategory() {
        if (fileList == null)
            return null;
        for (Content file : fileList) {
            if (file.metainfo == null)
                continue;
            for (MetaDTO meta : file.metainfo) {
                if (meta.key.equalsIgnoreCase("category") && !meta.text.equalsIgnoreCase("")) {
                    if (meta.text.contains("CDATA")) {
                        return meta.text.substring(meta.text.indexOf("CDATA") + 6, meta.text.lastIndexOf(']') - 1);
                    } else {
                        return meta.text;
                    }

                }
            }
        }
        return null;
    }

    /**
     * Skips null entries and returns true at the first file whose type is zip, ignoring case.
     */
    public boolean hasZipContent() {
        if(fileList == null)
            return false;
        for(Content file : fileList){
            if(file == null)
                continue;
            if(file.getFileType().equalsIgnoreCase("zip"))
                return true;
            }
            return false;

    }

    /**
     * Unlike the skip list in getUniqueFileType, this check includes seq and ignores case.
     */
    public boolean hasOldActivityFiletypes() {
        if(fileList == null || fileList.size() ==0)
            return false;
        for(Content file : fileList) {
            if (file.fileType != null && (file.fileType.equalsIgnoreCase("mmcq") || file.fileType.equalsIgnoreCase("mtf")
                    || file.fileType.equalsIgnoreCase("dnd") || file.fileType.equalsIgnoreCase("seq")))
                return true;
        }
        return false;
    }

    }
