/*
 * Single callback reporting the index of a drawer item that was clicked.
 */
package com.lorriza.android.ui.interfaces;

public interface DigiPubDrawerListener {
    void onDrawerItemClickListener(int index);
}
