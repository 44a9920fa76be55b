/*
 * Shows one TataActicle handed over in the intent. toCourseDetailActivity stores it as a
 * Serializable extra under "acticle", and onCreate reads that key back to fill the title view and
 * point the WebView at the target.
 */
package com.calmetra.cetbest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.tataera.base.ETActivity;
import com.tataera.ebase.data.TataActicle;

/**
 * Shows a course: its title, and its target address in a WebView.
 */
public class CourseDetailActivity extends ETActivity {

    /**
     * ForwardHelper.openTarget calls this for course menus.
     */
    public static void toCourseDetailActivity(Activity activity, TataActicle acticle) {
        activity.startActivity(new Intent(activity, CourseDetailActivity.class).putExtra("acticle", acticle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_detail);
        // Expects the extra set by toCourseDetailActivity. getTarget returns Object, so the target
        // is cast to String for loadUrl.
        TataActicle acticle = (TataActicle) getIntent().getSerializableExtra("acticle");
        ((TextView) findViewById(R.id.title)).setText(acticle.getTitle());
        ((WebView) findViewById(R.id.webView)).loadUrl((String) acticle.getTarget());
    }
}
