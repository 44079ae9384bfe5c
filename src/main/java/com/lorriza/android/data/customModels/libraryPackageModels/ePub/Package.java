package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

/**
 * A parsed package.opf: its manifest and spine. Either is null when the file lacks that element.
 */
public class Package {
    private final Manifest manifest;
    private final Spine spine;

    public Package(Manifest manifest, Spine spine) {
        this.manifest = manifest;
        this.spine = spine;
    }

    public Manifest getManifest() {
        return manifest;
    }

    public Spine getSpine() {
        return spine;
    }
}
