/* Stand-in for the maker's market library: the app's market page and the rating prompt. */
package com.tataera.market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tataera.base.http.SuperDataMan;
import com.tataera.base.util.DialogUtils;
import com.tataera.base.util.ToastUtils;

public class MarketUtils {
    private static final String SCORES_ASKED = "scores_asked";

    public static void launchAppDetail(Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "没有找到应用市场");
        }
    }

    /** Asks once to rate the app; OK opens its market page. */
    public static void checkToScores(final Activity activity) {
        if (!SuperDataMan.getPref(SCORES_ASKED, "").isEmpty()) {
            return;
        }
        SuperDataMan.savePref(SCORES_ASKED, "1");
        DialogUtils.showConfirmNormalDia("给个好评", "喜欢就去应用市场评个分吧", "去评分", "取消", activity, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchAppDetail(activity);
            }
        });
    }
}
