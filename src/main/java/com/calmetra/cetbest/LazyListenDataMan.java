/*
 * Fetches one category's courses from the content server through SuperDataMan.handle. The reply is
 * parsed into the article list type that the banner also uses, but unlike the banner list it is
 * not cached.
 */
package com.calmetra.cetbest;

import android.net.Uri;

import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.SuperDataMan;

/**
 * The courses of a category code, from the content server.
 */
public class LazyListenDataMan extends SuperDataMan {
    private static LazyListenDataMan dataMan = new LazyListenDataMan();

    public static LazyListenDataMan getDataMan() {
        return dataMan;
    }

    public void listLazyListenCategoryByCode(String code, HttpModuleHandleListener listener) {
        // Uri.encode percent-escapes the code, so a category such as 四级真题 reaches the server
        // intact.
        handle("/courses?code=" + Uri.encode(code), CetBestDataMan.ACTICLES, listener);
    }
}
