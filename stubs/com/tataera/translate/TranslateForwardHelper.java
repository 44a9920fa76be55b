/* Stand-in for the maker's translation module: it is not rebuilt; each screen opens StandInActivity, which names it. */
package com.tataera.translate;

import android.app.Activity;

import com.tataera.base.StandInActivity;

public class TranslateForwardHelper {
    public static void toTranslateActivity(Activity activity) {
        StandInActivity.open(activity, "TranslateActivity");
    }
}
