/* Stand-in for the maker's settings module: it is not rebuilt; each screen opens StandInActivity, which names it. */
package com.tataera.settings;

import android.app.Activity;

import com.tataera.base.StandInActivity;

public class SettingsForwardHelper {
    public static void toFeedActivity(Activity activity) {
        StandInActivity.open(activity, "FeedActivity");
    }

    public static void toFeedToMeActivity(Activity activity) {
        StandInActivity.open(activity, "FeedToMeActivity");
    }
}
