package com.lorriza.android.data.customModels.libraryPackageModels.digiPub;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of contents a DigiPub page sends through setContents: a JSON array with one object
 * per activity, in reading order, each in the form OpfManifestEntry reads. It becomes an
 * OpfAttributes whose spine holds the activity ids, pageFilenames the matching hrefs (the activity
 * names) and manifest the entries themselves, all three in the order of the array.
 */
public class DigiPubContentsResponse {
    private final OpfAttributes opfAttributes;

    /**
     * Throws JSONException if an element is not an object or lacks a field OpfManifestEntry needs.
     */
    public DigiPubContentsResponse(JSONArray contents) throws JSONException {
        List<String> spine = new ArrayList<>();
        List<String> pageFilenames = new ArrayList<>();
        List<OpfManifestEntry> manifest = new ArrayList<>();
        for (int index = 0; index < contents.length(); index++) {
            OpfManifestEntry entry = new OpfManifestEntry(contents.getJSONObject(index).toString());
            spine.add(entry.activityId);
            pageFilenames.add(entry.href);
            manifest.add(entry);
        }
        opfAttributes = new OpfAttributes(spine, pageFilenames, manifest);
    }

    public OpfAttributes getOpfAttributes() {
        return opfAttributes;
    }
}
