/* Stand-in for the maker's app-update library: downloads the app through Android's DownloadManager. */
package com.tataera.appupdate;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class AppDownload {
    private final Context context;
    private final AppDData data;

    public AppDownload(Context context, AppDData data) {
        this.context = context;
        this.data = data;
    }

    public void startDownload() {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(data.url)).setTitle(data.name);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        data.downloading = true;
    }
}
