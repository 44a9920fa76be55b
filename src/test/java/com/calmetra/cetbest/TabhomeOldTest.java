/*
 * Exercises the home screen against the local content server. It covers the exam countdown and the
 * level dialog that changes it, the rotating banner and its cache, and the grid and drawer
 * buttons. It also covers the update and rating prompts, the two-press exit and the static
 * instance. Buttons that lead into other modules are checked by the "screen" extra of the intent
 * they start. Server replies and animations advance only when the main looper is idled, through
 * waitFor, settle or a direct idle.
 */
package com.calmetra.cetbest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.tataera.base.UserConfig;
import com.tataera.ebase.data.TataActicle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class TabhomeOldTest extends AppTestBase {

    @Test
    public void titleCountsDaysToTheNextExam() throws Exception {
        TabhomeOld home = launch();
        // The title is built from the stored level, cet4 by default, and the CetUtils day count.
        assertEquals("距离CET4考试" + CetUtils.getDayIntervalToCet4() + "天", text(home, R.id.titleLabel));
    }

    @Test
    public void examDayIsTheFirstSaturdayFromThe13thOfJuneAndDecember() {
        // 13 June 2026 is a Saturday, so it is the exam day itself.
        assertEquals(0, days(2026, Calendar.JUNE, 13));
        // 12 June 2026 is a Friday, one day before.
        assertEquals(1, days(2026, Calendar.JUNE, 12));
        // June's exam is past, so the loop moves on to December. 13 December 2026 is a Sunday, so
        // the exam falls on 19 December: 17 days to 1 July, plus 171 more, makes 188.
        assertEquals(188, days(2026, Calendar.JUNE, 14));
        // After the 19 December exam the loop reaches June 2027. 13 June 2027 is a Sunday, so the
        // exam is 19 June, and 12 days to 1 January plus 169 makes 181.
        assertEquals(181, days(2026, Calendar.DECEMBER, 20));
    }

    private static int days(int year, int month, int day) {
        // At 23:59 the time of day must be dropped; getDayIntervalToExam works from the date alone
        // and rounds away any daylight-saving hour.
        return CetUtils.getDayIntervalToExam(new GregorianCalendar(year, month, day, 23, 59));
    }

    @Test
    public void levelDialogStoresTheChosenLevelAndCancelOnlyCloses() throws Exception {
        TabhomeOld home = launch();
        AlertDialog dialog = levelDialog(home);
        // The dialog opens with the stored level checked, btn_0 for cet4.
        assertTrue(((RadioButton) dialog.findViewById(R.id.btn_0)).isChecked());
        dialog.findViewById(R.id.btn_1).performClick();
        // Confirm stores the selected level and updates the title at once.
        dialog.findViewById(R.id.textView_sex_sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("距离CET6考试" + CetUtils.getDayIntervalToCet6() + "天", text(home, R.id.titleLabel));

        // A fresh launch reads cet6 back from preferences.
        home = launch();
        assertEquals("距离CET6考试" + CetUtils.getDayIntervalToCet6() + "天", text(home, R.id.titleLabel));
        dialog = levelDialog(home);
        assertTrue(((RadioButton) dialog.findViewById(R.id.btn_1)).isChecked());
        dialog.findViewById(R.id.btn_0).performClick();
        // Cancel closes the dialog without storing the newly selected cet4.
        dialog.findViewById(R.id.textView_sex_cancle).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("cet6", CetDataMan.getDataMan().getCetLevel());
    }

    private static AlertDialog levelDialog(TabhomeOld home) {
        // switchBtn opens the level dialog, and ShadowAlertDialog returns the most recently shown
        // one.
        home.findViewById(R.id.switchBtn).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void bannerShowsTheServerArticlesInTurnAndOpensTheTappedOne() throws Exception {
        final TabhomeOld home = launch();
        // shown gives null until the banner's text matches a cached title.
        waitFor(() -> shown(home) != null);
        final String first = text(home, R.id.dailyText);
        // Waits for different text that also maps to a cached article, which proves the banner
        // moves on by itself.
        waitFor(() -> !text(home, R.id.dailyText).equals(first) && shown(home) != null);
        TataActicle acticle = shown(home);
        // btn6 goes through ForwardHelper.openTarget. A course menu carries the article in its
        // extra, and any other article carries the target as the intent's data.
        Intent intent = click(home, R.id.btn6);
        assertEquals(acticle.getTarget(), acticle.isTataMenu()
                ? ((TataActicle) intent.getSerializableExtra("acticle")).getTarget() : intent.getDataString());
    }

    /** The cached article whose title the banner shows. */
    private static TataActicle shown(TabhomeOld home) {
        // Matches by title, so when cached titles repeat the first such article is returned.
        for (TataActicle acticle : CetBestDataMan.getDataMan().loadCetBestCacheActicles()) {
            if (acticle.getTitle().equals(text(home, R.id.dailyText))) {
                return acticle;
            }
        }
        return null;
    }

    @Test
    public void bannerCacheIsEmptyBeforeTheFirstListThenShownAtOnce() throws Exception {
        // Nothing has been fetched yet, so the cache reads its default empty list.
        assertTrue(CetBestDataMan.getDataMan().loadCetBestCacheActicles().isEmpty());
        launch();
        waitFor(() -> CetBestDataMan.getDataMan().loadCetBestCacheActicles().size() == 3);
        // With the server unreachable, a new launch still shows an article at once from the
        // preferences the first launch wrote.
        UserConfig.SERVER_URL = "http://127.0.0.1:1";
        assertTrue(shown(launch()) != null);
    }

    @Test
    public void gridButtonsOpenTheirScreens() throws Exception {
        TabhomeOld home = launch();
        // Screens of other modules are told apart by the name in their "screen" extra.
        assertEquals("WordBookMenuActivity", click(home, R.id.btn1).getStringExtra("screen"));
        assertEquals(CetExamListActivity.class.getName(), click(home, R.id.btn2).getComponent().getClassName());
        Intent listen = click(home, R.id.btn3);
        assertEquals(TataCourseListActivity.class.getName(), listen.getComponent().getClassName());
        // The type follows the stored level at each click: 四级真题 for cet4, then 六级真题 after the
        // change below.
        assertEquals("四级真题", listen.getStringExtra("type"));
        CetDataMan.getDataMan().setCet6Level();
        assertEquals("六级真题", click(home, R.id.btn3).getStringExtra("type"));
        assertEquals("TranslateActivity", click(home, R.id.btn4).getStringExtra("screen"));
        assertEquals("ReadIndexListActivity ", click(home, R.id.btn5).getStringExtra("screen"));
    }

    @Test
    public void drawerOpensItsScreensAndCloses() throws Exception {
        TabhomeOld home = launch();
        DrawerLayout drawer = openDrawer(home);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals("WordBookTabActivity", click(home, R.id.wordBtn).getStringExtra("screen"));
        assertEquals("ReadFavorListActivity", click(home, R.id.readBtn).getStringExtra("screen"));
        assertEquals("ListenFavorListActivity", click(home, R.id.listenBtn).getStringExtra("screen"));
        assertEquals("FeedActivity", click(home, R.id.aboutBtn).getStringExtra("screen"));
        assertEquals("FeedToMeActivity", click(home, R.id.feedBtn).getStringExtra("screen"));
        // The market button starts a VIEW intent for the app's store page.
        assertEquals("market://details?id=com.calmetra.cetbest", click(home, R.id.marketBtn).getDataString());
        // headBtn closes the drawer, and settle lets its slide finish before the check.
        home.findViewById(R.id.headBtn).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    private static DrawerLayout openDrawer(TabhomeOld home) {
        home.findViewById(R.id.woBtn).performClick();
        // woBtn opens the drawer.
        return settle((DrawerLayout) home.findViewById(R.id.drawer_layout));
    }

    /** Nothing draws the window here, so the drawer's slide is driven by hand. */
    private static DrawerLayout settle(DrawerLayout drawer) {
        // Three rounds of half a second of looper time plus computeScroll let the drawer's
        // scroller reach its end.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            drawer.computeScroll();
        }
        return drawer;
    }

    @Test
    public void newerVersionPromptsOnceADayAndDownloadsOnce() throws Exception {
        TabhomeOld home = launch();
        // The update check runs at launch; the prompt's title shows what the server sent for the
        // newer version.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本：1.1 2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Accepting queues one download with DownloadManager.
        upgrade();
        DownloadManager downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // A manual check while that download is running only shows a toast, and the request count
        // stays at 1.
        home.findViewById(R.id.appUpdateBtn).performClick();
        upgrade();
        assertEquals("已在下载了，请稍后!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(downloads).getRequestCount());

        // Reset forgets earlier dialogs, so the wait sees only this launch's dialog. The update
        // prompt was already shown today, so this launch shows the rating prompt instead.
        ShadowAlertDialog.reset();
        launch();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("给个好评", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static void upgrade() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs whatever the button posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void manualCheckWithNothingNewerSaysSo() throws Exception {
        // With installed version code 2, the server's version no longer counts as newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.calmetra.cetbest").versionCode = 2;
        TabhomeOld home = launch();
        // Waits until launch has shown its dialog, so the launch-time check has run before the
        // manual one.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        home.findViewById(R.id.appUpdateBtn).performClick();
        assertEquals("已经是最新版了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheDrawerElseLeavesOnTheSecondPress() throws Exception {
        TabhomeOld home = launch();
        DrawerLayout drawer = openDrawer(home);
        // The first back only closes the open drawer.
        pressBack(home);
        assertFalse(settle(drawer).isDrawerOpen(Gravity.START));
        // With the drawer closed, one back only warns and the second finishes the activity.
        pressBack(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        pressBack(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void destroyedHomeIsNoLongerTheInstance() {
        ActivityController<TabhomeOld> home = Robolectric.buildActivity(TabhomeOld.class).setup();
        // setup runs create through resume; the activity holds itself as the static instance until
        // it is destroyed.
        assertSame(home.get(), TabhomeOld.getInstance());
        home.pause().stop().destroy();
        assertNull(TabhomeOld.getInstance());
    }

    private static void pressBack(TabhomeOld home) {
        // Sends both down and up, as a real key press does.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
