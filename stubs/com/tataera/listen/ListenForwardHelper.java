/* Stand-in for the maker's listen module: it is not rebuilt; each screen opens StandInActivity, which names it. */
package com.tataera.listen;

import android.app.Activity;

import com.tataera.base.StandInActivity;

public class ListenForwardHelper {
    public static void toListenFavorListActivity(Activity activity) {
        StandInActivity.open(activity, "ListenFavorListActivity");
    }
}
