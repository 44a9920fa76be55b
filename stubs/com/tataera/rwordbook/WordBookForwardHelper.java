/* Stand-in for the maker's word book module: it is not rebuilt; each screen opens StandInActivity, which names it. */
package com.tataera.rwordbook;

import android.app.Activity;

import com.tataera.base.StandInActivity;

public class WordBookForwardHelper {
    public static void toWordBookTabActivity(Activity activity) {
        StandInActivity.open(activity, "WordBookTabActivity");
    }

    public static void toWordBookMenuActivity(Activity activity) {
        StandInActivity.open(activity, "WordBookMenuActivity");
    }
}
