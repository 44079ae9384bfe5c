/*
 * Describes one manifest entry, built either from explicit values or from a JSON activity object.
 */
package com.lorriza.android.data.customModels.libraryPackageModels.digiPub;

import org.json.JSONException;
import org.json.JSONObject;

public class OpfManifestEntry {
    /**
     * Neither constructor sets pageId, so it stays null until it is assigned directly.
     */
    public String pageId;
    public final String id;
    public final String properties;
    public final String href;
    public final String media_type;
    public final String activityId;
    public final String activityName;
    public final String moduleId;
    public final String moduleName;
    public final String skillType;

    public OpfManifestEntry(String id, String properties, String href, String media_type, String activityId, String activityName, String moduleId, String moduleName, String skillType) {
        this.id = id;
        this.properties = properties;
        this.href = href;
        this.media_type = media_type;
        this.activityId = activityId;
        this.activityName = activityName;
        this.moduleId = moduleId;
        this.moduleName = moduleName;
        this.skillType = skillType;
    }

    /**
     * Parses a JSON activity. activityid fills both id and activityId, and activityname fills both
     * href and activityName; activityid 42, for example, gives id "42". properties and media_type
     * are left null, and a missing or mistyped key makes getLong or getString throw JSONException.
     */
    public OpfManifestEntry(String activityPayload) throws JSONException {
        JSONObject activity = new JSONObject(activityPayload);
        this.id = String.valueOf(activity.getLong("activityid"));
        this.href = activity.getString("activityname");
        this.activityName = activity.getString("activityname");
        this.activityId = String.valueOf(activity.getLong("activityid"));
        this.moduleId = String.valueOf(activity.getLong("moduleid"));
        this.moduleName = activity.getString("modulename");
        this.skillType = activity.getString("skilltypename");
        this.properties = null;
        this.media_type = null;
    }
}
