package com.calmetra.cetbest;

import android.app.Activity;
import android.content.Intent;

public class CetForwardHelper {

    /**
     * Opens the course list of the category code.
     */
    public static void toListenCategoryActivity(Activity activity, String code) {
        activity.startActivity(new Intent(activity, TataCourseListActivity.class).putExtra("type", code));
    }
}
