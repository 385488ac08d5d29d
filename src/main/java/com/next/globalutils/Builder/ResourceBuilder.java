/*
 * Converts a ContentSection under a SyllabusNode into the Resource list that is played.
 * buildResources is the entry point: a section with a section name goes through the
 * module-template path, otherwise the section type picks a builder, and each builder sets the
 * resource type and, where needed, sub-type, label, name and assets. Sections whose files are
 * "mixed" become one mixed resource holding ordered sub-resources, one per run of same-type
 * assets, with subtitle files joined to the group holding their video. Builders change the
 * Resource and Asset objects they work on in place.
 */
package com.next.globalutils.Builder;

import com.next.globalutils.logger.CustomLogger;
import com.next.globalutils.model.bo.Asset;
import com.next.globalutils.model.bo.Content;
import com.next.globalutils.model.bo.ContentSection;
import com.next.globalutils.model.bo.Resource;
import com.next.globalutils.model.bo.SyllabusNode;
import com.next.globalutils.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResourceBuilder {

    /**
     * Returns null for a null section or when any step throws, because the exception is only
     * logged; a null section type ends the same way, since switching on a null String throws.
     * Otherwise the list can be empty, for example a Library section without labels.
     */
    public static List<Resource> buildResources(SyllabusNode snode, ContentSection contentSection) {

        if (contentSection == null)
            return null;

        List<Resource> resources = null;
        try {
            // Checked before the type, so a section name overrides every case of the switch below.
            if (contentSection.isSectionNameAvailable()) {
                return createResourceForModuleTemplate(snode, contentSection);
            }
            switch (contentSection.type) {
                case "Library":
                case "MyLesson":
                    resources = createResourceForLibaryorMyLesson(snode, contentSection);
                    break;

                // Story sections return directly: depending on hasZipContent they go through the
                // generic builder or become an ebook.
                case "Story":
                    if (!contentSection.hasZipContent())
                        return createResources(snode, contentSection);
                    else
                        return createEbookResources(snode, contentSection);

                case "Exercise":
                case "Assignment":
                    resources = createActivityResources(snode, contentSection);
                    break;

                case "Lesson Plan":
                    resources = createLessonPlanResources(snode, contentSection);
                    break;

                case "Mindmap":
                    resources = createMindMapResources(snode, contentSection);
                    break;

                case "Formative Assessments":
                case "Summative Assessments":
                case "Quiz":
                case "Worksheets":
                    return createAssessmentResources(snode, contentSection);

                case "Exercise Template":
                    resources = createActivityResources(snode, contentSection);
                    break;

                default:
                    resources = createResources(snode, contentSection);
                    break;

            }

        } catch (Exception e) {
            // Each assignment to resources is followed only by break, so an exception can only
            // occur before one, and the method then returns null.
            CustomLogger.i("ResourceBuilder", "Error in creating Resource");
            e.printStackTrace();
        }
        return resources;
    }


    /**
     * Builds a single resource whose type is set from its getUniqueResourceType.
     */
    private static List<Resource> createMyLessonResources(SyllabusNode snode, ContentSection section) {
        List<Resource> resources = new ArrayList<>();
        Resource resource = new Resource(section, snode, true);
        resource.updateResourceType(resource.getUniqueResourceType());
        resources.add(resource);
        return resources;
    }


    /**
     * Builds one resource and hands it to createEbookSubResources, which marks it as a mixed ebook
     * and splits out its video-like assets.
     */
    private static List<Resource> createEbookResources(SyllabusNode snode, ContentSection section) {
        List<Resource> resources = new ArrayList<>();
        Resource resource = new Resource(section, snode, true);
        Resource ebookResource = createEbookSubResources(resource);
        resources.add(ebookResource);
        return resources;
    }


    /**
     * The activity type is set regardless of the files in the section.
     */
    private static List<Resource> createActivityResources(SyllabusNode snode, ContentSection section) {
        List<Resource> resources = new ArrayList<>();
        Resource resource = new Resource(section, snode, true);
        resource.resourceType = Resource.ResourceType.activity;
        resources.add(resource);
        return resources;

    }


    private static List<Resource> createLessonPlanResources(SyllabusNode snode, ContentSection section) {
        List<Resource> resources = new ArrayList<>();
        Resource resource = new Resource(section, snode, true);
        // A Swf asset takes precedence; only without one is the type taken from
        // getUniqueResourceType.
        if (resource.isSwfTypeAssetAvailable())
            resource.resourceType = Resource.ResourceType.Swf;

        else
            resource.updateResourceType(resource.getUniqueResourceType());

        resources.add(resource);
        return resources;
    }

    private static List<Resource> createMindMapResources(SyllabusNode snode, ContentSection section) {
        List<Resource> resources = new ArrayList<>();
        Resource mindMapResource = new Resource(section, snode, true);
        resources.add(mindMapResource);
        return resources;
    }


    private static List<Resource> createResources(SyllabusNode snode, ContentSection section) {
        String templateTopicTitle = null;

        if (snode != null) {
            SyllabusNode parentNode = (SyllabusNode) snode.parent;
            if (parentNode != null)
                templateTopicTitle = parentNode.name;
            snode.getSyllabus();
        }
        // When getUniqueFileType returns null the method yields null rather than an empty list.
        String filetype = section.getUniqueFileType();
        if (filetype == null)
            return null;
        Resource resource = new Resource(section, snode, true);
        // Story resources are renamed after their syllabus node, or get a null name when there is
        // no node.
        if (resource.CSType == Resource.ContentSectionType.Story)
            resource.name = snode != null ? snode.name : null;

        List<Resource> resources = new ArrayList<>();

        // "mixed", in any case, sends the resource to the mixed-player grouping; any other value
        // becomes the resource type directly.
        if (filetype.equalsIgnoreCase("mixed")) {
            Resource mixedResource = createResourceForMixedPlayer(resource);
            resources.add(mixedResource);
        } else {
            resource.updateResourceType(filetype);
            resources.add(resource);
        }
        return resources;
    }

    private static List<Resource> createAssessmentResources(SyllabusNode snode, ContentSection section) {
        String filetype = section.getUniqueFileType();
        // Only a pdf file type splits the section into one resource per file; a null file type
        // throws here and buildResources then returns null.
        if (filetype.equalsIgnoreCase("pdf")) {
            return createAssetasResource(snode, section);
        }
        return createResources(snode, section);

    }

    /**
     * Builds one pdf resource per non-null Content, each holding only that file's asset and a name
     * from getResourceName; a null or empty file list gives null. The constructor gets false here,
     * and the assets are assigned below.
     */
    private static List<Resource> createAssetasResource(SyllabusNode snode, ContentSection contentSection) {
        List<Content> fileList = contentSection.fileList;
        if (fileList == null || fileList.size() == 0) {
            return null;
        }
        List<Resource> resources = new ArrayList<>();
        for (Content content : fileList) {
            if (content == null)
                continue;
            Resource resource = new Resource(contentSection, snode, false);
            resource.assets = new ArrayList<>();
            Asset asset = resource.createAsset(content, snode);
            resource.assets.add(asset);
            resource.name = resource.getResourceName();
            resource.resourceType = Resource.ResourceType.pdf;
            resources.add(resource);
        }
        return resources;
    }

    private static List<Resource> createResourceForLibaryorMyLesson(SyllabusNode snode, ContentSection contentSection) {
        List<Resource> resources = new ArrayList<>();
        // Without labels the result is an empty list; each label group from
        // getUniqueContentsLabelWise becomes one resource labelled from its first content.
        if (contentSection.isLabelAvailable()) {
            Map<String, List<Content>> labelwiseContents = contentSection.getUniqueContentsLabelWise();
            for (List<Content> list : labelwiseContents.values()) {
                if (list == null)
                    continue;
                Resource resource = new Resource(contentSection, snode, false);
                resource.label = list.get(0).label;
                resource.assets = new ArrayList<>();
                resource.assets = resource.createAssetListForContents(snode, resource, list);
                resource.updateResourceType(resource.getUniqueResourceType());
                resources.add(resource);
            }
        }
        return resources;
    }

    private static List<Resource> createResourceForModuleTemplate(SyllabusNode snode, ContentSection contentSection) {
        List<Resource> resources = new ArrayList<>();
        // Splitting by label happens only when labels exist and the type is Experiment or Hands On
        // Activity, ignoring case; every other module section becomes one resource over its whole
        // file list with an empty label.
        if (!contentSection.isLabelAvailable() || !(contentSection.type.equalsIgnoreCase("Experiment") || contentSection.type.equalsIgnoreCase("Hands On Activity"))) {
            Resource resource = updateReseourceForModuleTemplate(snode, contentSection, contentSection.fileList, "");
            if (resource != null)
                resources.add(resource);
        } else {
            Map<String, List<Content>> labelwiseContents = contentSection.getUniqueContentsLabelWise();
            for (List<Content> list : labelwiseContents.values()) {
                if (list == null)
                    continue;
                Resource resource = updateReseourceForModuleTemplate(snode, contentSection, list, list.get(0).label);
                resources.add(resource);
            }
        }
        return resources;
    }

    /**
     * Returns null for an empty content list. Experiment and LIU sections get a fixed sub-type;
     * otherwise a missing category gives Activity, and a category that getResoruceSubType does not
     * map leaves the sub-type as the constructor set it.
     */
    private static Resource updateReseourceForModuleTemplate(SyllabusNode snode, ContentSection contentSection, List<Content> contents, String label) {
        if (contents.size() <= 0)
            return null;
        Resource resource = new Resource(contentSection, snode, false);
        resource.label = label;

        resource.resourceType = Resource.ResourceType.module_template;
        resource.assets = resource.createAssetListForContents(snode, resource, contents);
        resource.name = resource.getResourceName();
        if (resource.CSType == Resource.ContentSectionType.Experiment || resource.CSType == Resource.ContentSectionType.LIU) {
            resource.subType = resource.CSType == Resource.ContentSectionType.Experiment ? Resource.ResourceSubType.PPExperiment : Resource.ResourceSubType.LIU;
        } else {
            String category = contentSection.getAvailableCategory();
            if (category == null) {
                resource.subType = Resource.ResourceSubType.Activity;
                return resource;
            }
            Resource.ResourceSubType subType = resource.getResoruceSubType(category);
            if (subType != null)
                resource.subType = subType;
        }

        return resource;
    }

    /**
     * Groups the assets into runs of equal asset type, in their original order. For asset types A,
     * A, B, A the groups are {0:[1,2], 1:[3], 2:[4]}: the last A starts a new group because it is
     * compared only with the newest group.
     */
    private static Resource createResourceForMixedPlayer(Resource mixedResource) {
        mixedResource.resourceType = Resource.ResourceType.mixed;
        mixedResource.subType = Resource.ResourceSubType.linear;
        mixedResource.resources = new ArrayList<>();

        List<Asset> assetList = mixedResource.assets;
        Map<Integer, List<Asset>> bundledAssetMaps = new LinkedHashMap<>();
        for (int i = 0; i < assetList.size(); i++) {
            Asset asset = assetList.get(i);
            // Changes the shared Asset itself, so after this call the resource's assets hold
            // "others" where they held "mp4".
            if (asset.fileType.equalsIgnoreCase("mp4"))
                asset.fileType = "others";

            if (i == 0) {
                List<Asset> firstGroup = new ArrayList<>();
                firstGroup.add(asset);
                bundledAssetMaps.put(0, firstGroup);
                continue;
            }
            // The latest group's type, not the previous asset's: a subtitle may have joined an
            // earlier group.
            Asset previousAsset = bundledAssetMaps.get(bundledAssetMaps.size() - 1).get(0);
            String currentFileType = asset.getAssetType();
            String previousFiletype = previousAsset.getAssetType();
            boolean subtitleAdded = false;
            // Only "others" assets are tried as subtitles; when no matching video is found the
            // asset is grouped like any other.
            if (currentFileType.equalsIgnoreCase("others"))
                subtitleAdded = bundleVttAssetToAssetList(asset, bundledAssetMaps);
            if (!subtitleAdded) {
                if (previousFiletype.equalsIgnoreCase(currentFileType))
                    bundledAssetMaps.get(bundledAssetMaps.size() - 1).add(asset);  //adding asset to most recent added list
                else {
                    List<Asset> newAssets = new ArrayList<>();
                    newAssets.add(asset);
                    // The key is the current map size, so keys stay contiguous from 0 and size() -
                    // 1 always names the newest group.
                    bundledAssetMaps.put(bundledAssetMaps.size(), newAssets);
                }
            }
        }
        return updateMixedPlayerResources(bundledAssetMaps, mixedResource);
    }

    /**
     * Makes one sub-resource per non-empty group, in key order because LinkedHashMap keeps
     * insertion order. Each copies the parent's id, branchId, name, uuid, CSType and status and
     * takes its type from its own group through getUniqueResourceType.
     */
    private static Resource updateMixedPlayerResources(Map<Integer, List<Asset>> bundledAssetMaps, Resource mixedResource) {
        if (mixedResource == null) return null;
        for (Map.Entry<Integer, List<Asset>> entry : bundledAssetMaps.entrySet()) {
            List<Asset> group = bundledAssetMaps.get(entry.getKey());
            if (group != null && group.size() >= 1) {
                Resource subResource = new Resource();
                subResource.id = mixedResource.id;
                subResource.branchId = mixedResource.branchId;
                subResource.name = mixedResource.name;
                subResource.uuid = mixedResource.uuid;
                subResource.assets = group;
                subResource.updateResourceType(subResource.getUniqueResourceType());
                subResource.CSType = mixedResource.CSType;
                subResource.status = mixedResource.status;
                mixedResource.resources.add(subResource);
            }
        }
        return mixedResource;
    }

    /**
     * The resource is marked as a mixed ebook even when it has no assets. Each non-null asset
     * whose file type is "mp4" or "others", ignoring case, becomes its own sub-resource of type
     * others that copies only id, status and CSType; the resources list is created lazily and
     * stays null when no asset matches.
     */
    private static Resource createEbookSubResources(Resource ebookResource) {
        ebookResource.resourceType = Resource.ResourceType.mixed;
        ebookResource.subType = Resource.ResourceSubType.ebook;
        if (ebookResource.assets == null)
            return ebookResource;
        for (Asset asset : ebookResource.assets) {
            if (asset == null)
                continue;
            if (asset.fileType == null)
                continue;

            if (!(asset.fileType.equalsIgnoreCase("mp4") || asset.fileType.equalsIgnoreCase("others")))
                continue;

            Resource subResource = new Resource();
            subResource.id = ebookResource.id;
            subResource.status = ebookResource.status;
            subResource.CSType = ebookResource.CSType;
            subResource.resourceType = Resource.ResourceType.others;
            if (subResource.assets == null)
                subResource.assets = new ArrayList<>();
            subResource.assets.add(asset);

            if (ebookResource.resources == null)
                ebookResource.resources = new ArrayList<>();

            ebookResource.resources.add(subResource);
        }
        return ebookResource;
    }

    /**
     * Joins a "vtt" or "srt" asset to the first group, in key order, that holds an "others" asset
     * valid for ExoPlayer whose name without extension matches, ignoring case; for example
     * "Intro.vtt" joins a group holding "intro.mp4". Returns false and adds nothing for other
     * extensions or when no video matches.
     */
    private static boolean bundleVttAssetToAssetList(Asset nleSubtitleAsset, Map<Integer, List<Asset>> bundledAssetMaps) {
        String subtitleExtension = Utils.getFileExtention(nleSubtitleAsset.name);
        if ((subtitleExtension.equalsIgnoreCase("vtt") || (subtitleExtension.equalsIgnoreCase("srt")))) {
            boolean mp4filefound = false;
            for (Map.Entry<Integer, List<Asset>> entry : bundledAssetMaps.entrySet()) {
                List<Asset> assetList = bundledAssetMaps.get(entry.getKey());
                if (assetList == null)
                    continue;
                for (Asset nleAsset : assetList) {
                    if (nleAsset.name != null && !nleAsset.name.equalsIgnoreCase("")) {
                        String filenamewithoutext = Utils.getFileNameWithoutExtention(nleAsset.name);
                        String subtitlefilenamewithoutext = Utils.getFileNameWithoutExtention(nleSubtitleAsset.name);
                        if (nleAsset.fileType.equalsIgnoreCase("others") && nleAsset.isValidContentForExoPlayer() && filenamewithoutext != null && filenamewithoutext.equalsIgnoreCase(subtitlefilenamewithoutext)) {
                            mp4filefound = true;
                            break;
                        }
                    }
                }
                // The inner break leaves only the loop over assets; this check then stops the scan
                // at the first matching group.
                if (mp4filefound) {
                    assetList.add(nleSubtitleAsset);
                    return true;
                }
            }
        }
        return false;
    }

}
