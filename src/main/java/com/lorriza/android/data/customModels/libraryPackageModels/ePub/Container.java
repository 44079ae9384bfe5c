/*
 * Wraps a single RootFiles value, which the constructor sets and setRootFiles can replace later.
 */
package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

public class Container {
    private RootFiles rootFiles;

    public Container(RootFiles rootFiles) {
        this.rootFiles = rootFiles;
    }

    public RootFiles getRootFiles() {
        return rootFiles;
    }

    public void setRootFiles(RootFiles rootFiles) {
        this.rootFiles = rootFiles;
    }
}
