/*
 * Routes the app's taps to their screens. openTarget picks between the in-app detail screen and a
 * system VIEW intent by the article's menu flag. The other methods start the exam list or pass the
 * activity on to the word book, translate and read modules' own forward helpers.
 */
package com.calmetra.cetbest;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.tataera.ebase.data.TataActicle;
import com.tataera.read.ReadForwardHelper;
import com.tataera.rwordbook.WordBookForwardHelper;
import com.tataera.translate.TranslateForwardHelper;

public class ForwardHelper {

    /**
     * A course menu opens its detail screen; any other article opens its target address.
     */
    public static void openTarget(TataActicle acticle, Activity activity) {
        // Course menus stay inside the app; TabhomeOldTest checks that the detail intent carries
        // the same target.
        if (acticle.isTataMenu()) {
            CourseDetailActivity.toCourseDetailActivity(activity, acticle);
        } else {
            // Any other article leaves the app: its target is parsed as a URI and offered to
            // whichever activity handles ACTION_VIEW.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) acticle.getTarget())));
        }
    }

    public static void toCetExamListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CetExamListActivity.class));
    }

    public static void toWordBookMenuActivity(Activity activity) {
        WordBookForwardHelper.toWordBookMenuActivity(activity);
    }

    public static void toTranslateActivity(Activity activity) {
        TranslateForwardHelper.toTranslateActivity(activity);
    }

    public static void toReadIndexListActivity(Activity activity, String type) {
        ReadForwardHelper.toReadIndexListActivity(activity, type);
    }
}
