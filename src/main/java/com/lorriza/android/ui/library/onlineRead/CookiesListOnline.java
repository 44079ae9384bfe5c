package com.lorriza.android.ui.library.onlineRead;

import java.util.List;

/**
 * Holds the Set-Cookie header values of an online read response, in the order the server sent
 * them, so the readers can hand them to the WebView's CookieManager.
 */
public class CookiesListOnline {
    private final List<String> cookieList;

    public CookiesListOnline(List<String> cookieList) {
        this.cookieList = cookieList;
    }

    public List<String> getCookieList() {
        return cookieList;
    }
}
