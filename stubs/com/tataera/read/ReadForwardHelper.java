/* Stand-in for the maker's read module: it is not rebuilt; each screen opens StandInActivity, which names it. */
package com.tataera.read;

import android.app.Activity;

import com.tataera.base.StandInActivity;

public class ReadForwardHelper {
    public static void toReadFavorListActivity(Activity activity) {
        StandInActivity.open(activity, "ReadFavorListActivity");
    }

    public static void toReadIndexListActivity(Activity activity, String type) {
        StandInActivity.open(activity, "ReadIndexListActivity " + type);
    }
}
