/*
 * Four callbacks, each given an absolute path, for null served, video requested, missing file and
 * out of memory.
 */
package com.lorriza.android.ui.interfaces;

public interface WebServerVideoListener {
    void onNullServed(String absolutePath);
    void onVideoRequested(String absolutePath);
    void onFileMissing(String absolutePath);
    void onOutOfMemoryError(String absolutePath);
}
