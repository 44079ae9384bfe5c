/*
 * Holds the spine, page file names and manifest entries given at construction, plus page IDs that
 * stay null until setPageIds is called.
 */
package com.lorriza.android.data.customModels.libraryPackageModels.digiPub;

import java.util.List;

public class OpfAttributes {
    public final List<String> spine;
    public final List<String> pageFilenames;
    public final List<OpfManifestEntry> manifest;
    public List<String> pageIds;

    public OpfAttributes(List<String> spine, List<String> pageFilenames, List<OpfManifestEntry> manifest) {
        this.spine = spine;
        this.pageFilenames = pageFilenames;
        this.manifest = manifest;
    }

    public void setPageIds(List<String> pageIds) {
        this.pageIds = pageIds;
    }
}
