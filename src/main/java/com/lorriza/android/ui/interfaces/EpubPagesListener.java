/*
 * Single callback that receives a list of ePub Item objects for pages.
 */
package com.lorriza.android.ui.interfaces;

import com.lorriza.android.data.customModels.libraryPackageModels.ePub.Item;

import java.util.List;

public interface EpubPagesListener {
    void onPagesItemClickListener(List<Item> epubPlayPackage);
}
