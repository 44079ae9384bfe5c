package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

import java.util.Objects;

/**
 * One page or file of an ePub as the readers use it: the manifest entry, with the href resolved
 * for the reader (online: full URL; offline: path below the OPS folder), plus the linear value of
 * its spine entry (null when the item was not built from the spine). Two items are equal when
 * every field is equal.
 */
public class Item {
    private final String id;
    private final String href;
    private final String mediaType;
    private final String properties;
    private final String moduleId;
    private final String moduleName;
    private final String activityId;
    private final String activityName;
    private final String skillType;
    private final String linear;

    public Item(String id, String href, String mediaType, String properties, String moduleId,
                String moduleName, String activityId, String activityName, String skillType,
                String linear) {
        this.id = id;
        this.href = href;
        this.mediaType = mediaType;
        this.properties = properties;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.activityId = activityId;
        this.activityName = activityName;
        this.skillType = skillType;
        this.linear = linear;
    }

    public String getId() {
        return id;
    }

    public String getHref() {
        return href;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getProperties() {
        return properties;
    }

    public String getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getSkillType() {
        return skillType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Item item = (Item) o;
        return Objects.equals(id, item.id) && Objects.equals(href, item.href)
                && Objects.equals(mediaType, item.mediaType) && Objects.equals(properties, item.properties)
                && Objects.equals(moduleId, item.moduleId) && Objects.equals(moduleName, item.moduleName)
                && Objects.equals(activityId, item.activityId) && Objects.equals(activityName, item.activityName)
                && Objects.equals(skillType, item.skillType) && Objects.equals(linear, item.linear);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, href, mediaType, properties, moduleId, moduleName, activityId,
                activityName, skillType, linear);
    }
}
