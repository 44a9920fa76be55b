/* Stand-in for the maker's app-update library: the update info, and the day the prompt was last shown. */
package com.tataera.appupdate;

import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.SuperDataMan;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUpdateDataMan extends SuperDataMan {
    private static final String SHOW_UPDATE_DAY = "show_update_day";
    private static AppUpdateDataMan dataMan = new AppUpdateDataMan();

    public static AppUpdateDataMan getAppUpdateDataMan() {
        return dataMan;
    }

    public void listAppUpdate(HttpModuleHandleListener listener) {
        handle("/update", AppUpdate.class, listener);
    }

    public boolean isShowUpdateToday() {
        return today().equals(getPref(SHOW_UPDATE_DAY, ""));
    }

    public void setShowUpdateToday() {
        savePref(SHOW_UPDATE_DAY, today());
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
