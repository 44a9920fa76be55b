/* Stand-in for the maker's app-update library: one download of the app. */
package com.tataera.appupdate;

public class AppDData {
    final String url;
    final String name;
    boolean downloading;

    public AppDData(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public boolean isDownloading() {
        return downloading;
    }
}
