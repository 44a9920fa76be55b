/*
 * Drives the course lists against the local content server. It covers TataCourseListActivity,
 * opened from the home grid or from a hand-built intent, and CetExamListActivity, whose fragment
 * reads the stored level. Rows arrive asynchronously, so each test waits on the ListView's count
 * before checking titles, the banner and which activity a tap starts.
 */
package com.calmetra.cetbest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import com.tataera.base.UserConfig;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CourseListTest extends AppTestBase {

    @Test
    public void courseListShowsTheServerCoursesOfItsType() throws Exception {
        // With the default cet4 level, btn3 starts the list with type 四级真题; open builds the
        // activity that intent names.
        TataCourseListActivity list = (TataCourseListActivity) open(click(launch(), R.id.btn3));
        final ListView rows = list.findViewById(R.id.xListView);
        waitFor(() -> rows.getCount() == 2);
        assertEquals("四级真题", text(list, R.id.bannerTitle));
        final View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("四级真题", text(row, R.id.author));
        assertEquals("2025年12月四级听力", text(row, R.id.title));
        assertEquals("3个课程", text(row, R.id.subtitle));
        // Waits for the image loader to deliver the row's picture before tapping the row.
        waitFor(() -> ((ImageView) row.findViewById(R.id.mainimage)).getDrawable() != null);
        rows.performItemClick(row, 0, 0);
        assertEquals(CourseDetailActivity.class.getName(), started().getComponent().getClassName());
        // Back finishes the list activity.
        list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(list.isFinishing());
    }

    @Test
    public void bannerPrefersShowTypeAndABlankTypeLoadsNothing() throws Exception {
        // A blank type with a showType set: the banner takes showType.
        TataCourseListActivity list = (TataCourseListActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                TataCourseListActivity.class).putExtra("type", " ").putExtra("showType", "真题"));
        assertEquals("真题", text(list, R.id.bannerTitle));
        // Gives any reply half a second to arrive, so the count of 0 is not just an early look.
        pause();
        assertEquals(0, ((ListView) list.findViewById(R.id.xListView)).getCount());
    }

    @Test
    public void onlyAResultWithRowsReplacesTheList() throws Exception {
        TataCourseListActivity list = (TataCourseListActivity) open(new Intent(RuntimeEnvironment.getApplication(),
                TataCourseListActivity.class).putExtra("type", "siji"));
        final ListView rows = list.findViewById(R.id.xListView);
        waitFor(() -> rows.getCount() == 3);
        // query is set directly, and loadQueryMore reloads the same list for another code.
        list.query = "liuji";
        list.loadQueryMore();
        waitFor(() -> rows.getCount() == 2);
        // nosuch yields no rows, and the two liuji rows must stay.
        list.query = "nosuch";
        list.loadQueryMore();
        pause();
        // An address where nothing listens makes the next load fail; the list must still keep its
        // rows.
        UserConfig.SERVER_URL = "http://127.0.0.1:1";
        list.query = "siji";
        list.loadQueryMore();
        pause();
        // The rows are still liuji's after both the empty load and the failed load.
        assertEquals("六级词汇速记", text(rows.getAdapter().getView(0, null, rows), R.id.title));
        assertEquals(2, rows.getCount());
    }

    @Test
    public void examListShowsTheCoursesOfTheStoredLevelAndReloadsWhenShown() throws Exception {
        CetExamListActivity exams = (CetExamListActivity) open(click(launch(), R.id.btn2));
        final ListView rows = exams.findViewById(R.id.xListView);
        waitFor(() -> rows.getCount() == 3);
        CetDataMan.getDataMan().setCet6Level();
        // Telling the fragment it is visible again makes it reload with the level now stored,
        // cet6.
        exams.getSupportFragmentManager().findFragmentById(android.R.id.content).setUserVisibleHint(true);
        waitFor(() -> rows.getCount() == 2);
        assertEquals("六级词汇速记", text(rows.getAdapter().getView(0, null, rows), R.id.title));
    }

    @Test
    public void tappedCourseMenuOpensItsDetailAndOtherCoursesDoNot() throws Exception {
        CetExamListActivity exams = (CetExamListActivity) open(click(launch(), R.id.btn2));
        final ListView rows = exams.findViewById(R.id.xListView);
        waitFor(() -> rows.getCount() == 3);
        // A null view is enough here, because the list's handler goes by position.
        rows.performItemClick(null, 2, 0);
        assertNull(started());
        rows.performItemClick(null, 0, 0);
        CourseDetailActivity detail = (CourseDetailActivity) open(started());
        assertEquals("四级词汇速记", text(detail, R.id.title));
        // The target the detail loads is built from the local server's own address.
        assertEquals(UserConfig.SERVER_URL + "/course/11", shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Lets a reply that changes nothing arrive. */
    private static void pause() throws InterruptedException {
        // Sleeps first and then idles, so a reply the network thread posted in the meantime gets
        // run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
