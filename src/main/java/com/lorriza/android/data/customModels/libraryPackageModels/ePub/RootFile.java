package com.lorriza.android.data.customModels.libraryPackageModels.ePub;

/**
 * One rootfile entry of an ePub container, held in RootFiles.
 */
public class RootFile {
}
