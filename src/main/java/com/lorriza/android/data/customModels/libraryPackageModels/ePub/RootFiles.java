/*
 * Holds a list of RootFile entries, which stays null until setRootFiles is called.
 */
package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

import java.util.List;

public class RootFiles {
    private List<RootFile> rootFile;

    public List<RootFile> getRootFile() {
        return rootFile;
    }

    public void setRootFiles(List<RootFile> rootFile) {
        this.rootFile = rootFile;
    }
}
