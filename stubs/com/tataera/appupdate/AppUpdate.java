/* Stand-in for the maker's app-update library: the update info the content server sends. */
package com.tataera.appupdate;

public class AppUpdate {
    private int verCode;
    private String title;
    private String remark;
    private String url;

    public int getVerCode() {
        return verCode;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }
}
