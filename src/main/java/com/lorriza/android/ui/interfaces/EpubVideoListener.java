/*
 * Single callback that receives a WebView when a video event happens.
 */
package com.lorriza.android.ui.interfaces;

import android.webkit.WebView;

public interface EpubVideoListener {
    void videoListener(WebView webView);
}
