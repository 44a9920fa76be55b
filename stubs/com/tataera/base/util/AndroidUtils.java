/* Stand-in for the maker's base library: app version helper. */
package com.tataera.base.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUtils {
    /** Whether versionCode is newer than the installed app's own. */
    public static boolean isUpdate(int versionCode, Context context) {
        try {
            return versionCode > context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
