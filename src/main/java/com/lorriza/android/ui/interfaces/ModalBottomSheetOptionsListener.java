/*
 * Single callback reporting the index of a clicked bottom-sheet option.
 */
package com.lorriza.android.ui.interfaces;

public interface ModalBottomSheetOptionsListener {
    void onItemClicked(int index);
}
