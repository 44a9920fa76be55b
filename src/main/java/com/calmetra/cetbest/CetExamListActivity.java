package com.calmetra.cetbest;

import android.os.Bundle;

import com.tataera.base.ETNoBackFragmentActivity;

/**
 * The CET exam list: the courses of the stored level, in a TataCourseListFragment.
 */
public class CetExamListActivity extends ETNoBackFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TataCourseListFragment()).commit();
        }
    }
}
