/*
 * Runs the app's home screen for CET exam preparation: a grid of shortcut buttons, a side drawer
 * of links and settings, a title counting days to the chosen exam level, and a rotating "daily"
 * banner. onCreate wires the views, then loads cached banner articles, refreshes them from the
 * network and requests a native ad; a Timer advances switchIndex every four seconds, and
 * switchDaily shows the matching article or, in slot 1, the loaded ad. On the first onResume it
 * fetches update info once, and that info is reused by the drawer's manual update check and the
 * download action. The back key closes the drawer first and otherwise needs a quick double press
 * to leave. A static instance lets other code reach the live activity.
 */
package com.calmetra.cetbest;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tataera.appupdate.AppDData;
import com.tataera.appupdate.AppDownload;
import com.tataera.appupdate.AppUpdate;
import com.tataera.appupdate.AppUpdateDataMan;
import com.tataera.base.AdMgr;
import com.tataera.base.ETNoBackFragmentActivity;
import com.tataera.base.UserConfig;
import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.MonitorDataMan;
import com.tataera.base.http.SuperDataMan;
import com.tataera.base.util.AndroidUtils;
import com.tataera.base.util.DensityUtil;
import com.tataera.base.util.DialogUtils;
import com.tataera.base.util.ImageManager;
import com.tataera.base.util.ToastUtils;
import com.tataera.ebase.data.TataActicle;
import com.tataera.listen.ListenForwardHelper;
import com.tataera.listen.ListenMgr;
import com.tataera.market.MarketUtils;
import com.tataera.read.ReadForwardHelper;
import com.tataera.rwordbook.WordBookForwardHelper;
import com.tataera.sdk.nativeads.NativeErrorCode;
import com.tataera.sdk.nativeads.NativeResponse;
import com.tataera.sdk.nativeads.TataNative;
import com.tataera.settings.SettingsForwardHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TabhomeOld extends ETNoBackFragmentActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit toast, compared against the
     * next press in onKeyDown.
     */
    private long firstTime = 0;
    /**
     * Makes the update check in onResume run only on the activity's first resume, not on every
     * return from another screen.
     */
    private boolean isFirstIn = true;
    /**
     * Tracks the drawer for the back key: set by the menu button and by any slide, cleared on
     * close and by the back or head buttons.
     */
    private boolean isDrawerOpen = false;
    private DrawerLayout drawer_layout;
    private AppUpdate appUpdate;
    private AppDData appData;
    /**
     * Starts empty, so a timer tick before any data arrives finds no items and switchDaily does
     * nothing.
     */
    private List<TataActicle> tas = new ArrayList<TataActicle>();
    private ImageView btn6;
    private TextView dailyText;
    /**
     * Grows by one per timer tick and is reduced modulo the article count in switchDaily; it is
     * reset to 0 whenever a new list is loaded or the ad is clicked.
     */
    private int switchIndex = 0;
    private Timer timer;
    private Handler handler = new Handler();
    private TataActicle acticle;
    private TextView titleLabel;
    private TataNative tataNative;
    /**
     * Latest loaded native ad; it stays set after use and is only replaced by the next successful
     * load.
     */
    private NativeResponse ad;
    /**
     * Set at the end of onCreate and cleared in onDestroy, so getInstance returns null before
     * creation and after destruction.
     */
    private static TabhomeOld instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the status bar window settings are in
        // place before any content is laid out.
        setStatus();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhome);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); //隐藏所有的这样界面上输入框不会自己弹出了
        // The order matters: initView binds btn6 and dailyText, which refreshDaily needs;
        // initDrawer binds titleLabel before refreshCetLevel uses it; initAd creates tataNative
        // before fetchAds calls it.
        initView();
        initDrawer();
        initAd();
        refreshDaily();
        fetchAds();
        instance = this;
    }

    private void fetchAds() {
        // The positions are used only as a switch: an ad is requested when at least one is
        // configured, and nothing happens when the list is empty.
        List<Integer> poses = AdMgr.getAdMgr().getTataIndexPos();
        if (poses.size() > 0) {
            tataNative.makeRequest();
        }
    }

    private void initAd() {
        tataNative = new TataNative(this, "YOUR_NATIVE_AD_ID", new TataNative.TataNativeListener() {

            // Stores the ad so the next switchDaily that lands on slot 1 can show it in place of
            // an article.
            public void onNativeLoad(NativeResponse nativeResponse) {
                ad = nativeResponse;
            }

            public void onNativeFail(NativeErrorCode errorCode) {

            }

            @Override
            public void onNativeImpression(View view, NativeResponse ad) {
                // Concatenating with an empty string turns the numeric creative id into the String
                // key that MonitorDataMan.transfer takes; the click handler below does the same
                // with a different event label.
                String id = ad.getCreativeId() + "";
                MonitorDataMan.getDataMan().transfer(id, "tingshu-head-impress");
            }

            @Override
            public void onNativeClick(View view, NativeResponse ad) {
                String id = ad.getCreativeId() + "";
                MonitorDataMan.getDataMan().transfer(id, "tingshu-head-click");
            }
        });
    }

    private void initDrawer() {
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer_layout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Any slide, even a partial drag that snaps back, counts as open here;
                // onDrawerClosed resets it once the drawer settles closed.
                isDrawerOpen = true;
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                isDrawerOpen = false;
            }
        });
        View woBtn = findViewById(R.id.woBtn);
        woBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDrawerOpen = true;
                // Opens the start-side drawer and then unlocks it, so after this it can also be
                // swiped.
                drawer_layout.openDrawer(Gravity.START);
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.START);
            }
        });
        titleLabel = (TextView) findViewById(R.id.titleLabel);
        View switchBtn = findViewById(R.id.switchBtn);
        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCetLevel();
            }
        });


        View wordBtn = findViewById(R.id.wordBtn);
        wordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WordBookForwardHelper.toWordBookTabActivity(TabhomeOld.this);
            }
        });

        View readBtn = findViewById(R.id.readBtn);
        readBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadForwardHelper.toReadFavorListActivity(TabhomeOld.this);
            }
        });
        View listenBtn = findViewById(R.id.listenBtn);
        listenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenForwardHelper.toListenFavorListActivity(TabhomeOld.this);
            }
        });

        View aboutBtn = findViewById(R.id.aboutBtn);
        aboutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsForwardHelper.toFeedActivity(TabhomeOld.this);
            }
        });

        View appUpdateBtn = findViewById(R.id.appUpdateBtn);
        appUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdate();
            }
        });
        View marketBtn = findViewById(R.id.marketBtn);
        marketBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketUtils.launchAppDetail(TabhomeOld.this);

            }
        });
        View feedBtn = findViewById(R.id.feedBtn);
        feedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsForwardHelper.toFeedToMeActivity(TabhomeOld.this);
            }
        });
        View headBtn = findViewById(R.id.headBtn);
        headBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDrawerOpen = false;
                drawer_layout.closeDrawers();
            }
        });
        // Fills titleLabel right after it is bound so the countdown shows as soon as the screen
        // opens.
        refreshCetLevel();
    }

    public void refreshCetLevel(){
        String cetLevel = CetDataMan.getDataMan().getCetLevel();
        // Only an exact "cet4" (any letter case) shows the CET4 countdown; every other stored
        // value falls through to CET6.
        if ("cet4".equalsIgnoreCase(cetLevel)){
            titleLabel.setText("距离CET4考试"+CetUtils.getDayIntervalToCet4()+"天");
        }else{
            titleLabel.setText("距离CET6考试"+CetUtils.getDayIntervalToCet6()+"天");
        }
    }

    /**
     * Shows a dialog with two radio buttons, btn_0 for CET4 and btn_1 for CET6, preselected from
     * the stored level.
     */
    private void setCetLevel() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_set_cet, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // builder.show() both creates and displays the dialog; the reference is kept so the cancel
        // and confirm buttons can dismiss it.
        final AlertDialog dialog = builder.show();
        final RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.radioGroup);
        view.findViewById(R.id.textView_sex_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RadioButton rb1 = (RadioButton)view.findViewById(R.id.btn_0);
        RadioButton rb2 = (RadioButton)view.findViewById(R.id.btn_1);
        String level = CetDataMan.getDataMan().getCetLevel();
        if ("cet4".equalsIgnoreCase(level)){
            rb1.setChecked(true);
        }else{
            rb2.setChecked(true);
        }

        view.findViewById(R.id.textView_sex_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither button is checked, nothing is stored, yet the title is still
                // refreshed and the dialog closed.
                if (radioGroup.getCheckedRadioButtonId() == R.id.btn_0) {
                    CetDataMan.getDataMan().setCet4Level();
                } else if (radioGroup.getCheckedRadioButtonId() == R.id.btn_1) {
                    CetDataMan.getDataMan().setCet6Level();
                }
                refreshCetLevel();
                dialog.dismiss();
            }
        });
    }


    /**
     * Shows one item in the daily banner (image, title and click target) chosen from tas by
     * switchIndex; the timer, refreshDaily and the ad click all call it.
     */
    public void switchDaily() {
        try {
            if (tas != null && tas.size() >= 1) {
                // Example: with 3 articles and switchIndex 4, 4 % 3 = 1, so slot 1 is shown; with
                // a single article every index maps to 0, so the ad never appears.
                int selectItem = switchIndex % tas.size();
                // When an ad is loaded it replaces the article in slot 1, wrapped in a TataActicle
                // whose id -1 marks it as an ad for the click handler.
                if (selectItem == 1 && ad != null) {
                    acticle = new TataActicle();
                    acticle.setBigImgUrl(ad.getMainImageUrl());
                    acticle.setImgUrl(ad.getMainImageUrl());
                    acticle.setTitle(ad.getTitle());
                    acticle.setSubtitle(ad.getSubtitle());
                    acticle.setId(-1l);
                    // Reports an impression each time the ad slot is shown, with btn6 as the view
                    // that displays it.
                    ad.recordImpression(btn6);
                } else {
                    acticle = tas.get(selectItem);
                }

                String imgUrl = acticle.getImgUrl();
                // An item with no image URL keeps whatever image btn6 showed before, while its
                // title still updates.
                if (!TextUtils.isEmpty(imgUrl)) {
                    ImageManager.bindCircleImage(btn6, imgUrl, DensityUtil.dip2px(this, 10));
                }
                dailyText.setText(acticle.getTitle());
                // The listener reads the acticle field when clicked, not when set, so it always
                // acts on the item showing at that moment.
                btn6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check comes first because comparing a null Long with -1 would
                        // unbox it and throw.
                        if (acticle.getId() != null && acticle.getId() == -1) {
                            ad.handleClick(btn6);
                            // After an ad click the banner jumps back to slot 0 and a new ad is
                            // requested, which replaces ad once it loads.
                            switchIndex = 0;
                            switchDaily();
                            fetchAds();
                        } else {
                            ForwardHelper.openTarget(acticle, TabhomeOld.this);
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Shows cached articles at once, then asks the server for a fresh list; on success the list
     * replaces the cache view and rotation restarts from the first item.
     */
    public void refreshDaily() {
        tas = CetBestDataMan.getDataMan().loadCetBestCacheActicles();
        switchIndex = 0;
        switchDaily();
        CetBestDataMan.getDataMan().listCetBestIndex(new HttpModuleHandleListener() {
            @Override
            public void onFail(Object input, String errorInfo) {

            }

            @Override
            public void onComplete(Object input, Object output) {
                // The listener hands back a raw Object, so the list is cast unchecked here.
                tas = (List<TataActicle>) output;
                switchIndex = 0;
                switchDaily();
            }
        });
    }

    /**
     * Drawer update check; it works only after updateAppVersion has stored appUpdate, and does
     * nothing before that.
     */
    public void checkUpdate() {
        if (appUpdate != null) {
            int newVersionCode = appUpdate.getVerCode();
            if (AndroidUtils.isUpdate(newVersionCode, this)) {
                showUpdateNormalDia(appUpdate);
                // Unlike updateApp, this ignores the once-per-day limit because the user asked,
                // but it still marks today as shown.
                AppUpdateDataMan.getAppUpdateDataMan().setShowUpdateToday();
            } else {
                ToastUtils.show("已经是最新版了");
            }
        }
    }

    private void initView() {
        View btn1 = findViewById(R.id.btn1);
        View btn2 = findViewById(R.id.btn2);
        View btn3 = findViewById(R.id.btn3);
        View btn4 = findViewById(R.id.btn4);
        View btn5 = findViewById(R.id.btn5);
        btn6 = (ImageView) findViewById(R.id.btn6);
        dailyText = (TextView) findViewById(R.id.dailyText);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForwardHelper.toWordBookMenuActivity(TabhomeOld.this);
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForwardHelper.toCetExamListActivity(TabhomeOld.this);
            }
        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cet = CetDataMan.getDataMan().getCetLevel();
                // Only "cet4" and "cet6" open a category, each with its own past-papers title; any
                // other stored level makes the button do nothing.
                if (cet.equalsIgnoreCase("cet4")) {
                    CetForwardHelper.toListenCategoryActivity(TabhomeOld.this, "四级真题");
                } else if (cet.equalsIgnoreCase("cet6")) {
                    CetForwardHelper.toListenCategoryActivity(TabhomeOld.this, "六级真题");
                }
            }
        });

        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForwardHelper.toTranslateActivity(TabhomeOld.this);
            }
        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string as the second argument.
                ForwardHelper.toReadIndexListActivity(TabhomeOld.this, "");
            }
        });

        // The Timer runs on a background thread, so each tick posts to handler, which was created
        // on the main thread, and the index change and view updates happen on the UI thread.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        switchIndex++;
                        switchDaily();
                    }
                });
            }
        }, 0, 4000);
    }


    @SuppressLint("NewApi")
    private void setStatus() {
        // API 21 and above set the status bar color directly. KitKat 19–20 lacks that call, so it
        // uses translucent bars with a tint view underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_color));
                tintManager.setStatusBarTintEnabled(true);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirstIn) {
            isFirstIn = false;
            // Runs once per activity instance; the result is kept in appUpdate for the manual
            // check and the download.
            updateAppVersion();// 更新应用
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open drawer takes the back press and closes, and the activity stays.
            if (isDrawerOpen) {
                drawer_layout.closeDrawers();
                isDrawerOpen = false;
                return true;
            } else {
                long secondTime = System.currentTimeMillis();
                // A press more than 800 ms after the last recorded one only shows the toast and
                // records the time, and returns without passing the key to the superclass.
                if (secondTime - firstTime > 800) {
                    Toast.makeText(this, "再按一次退出程序", 1000).show();
                    firstTime = secondTime;
                    return false;
                } else {
                    // On the confirming second press, playback is stopped unless the background
                    // playing setting is on, then the key goes to the superclass.
                    boolean isContinue = SuperDataMan.getPref(SuperDataMan.SETTING_PLAY_BACKGROUND, false);
                    if (!isContinue && ListenMgr.mp != null && ListenMgr.mp.isPlaying()) {
                        ListenMgr.stop();
                    }
                }
            }

        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Refuses a second download while appData reports one in progress; otherwise it builds a new
     * download from appUpdate's URL and the app name and starts it with the application context,
     * so the download does not hold this activity.
     */
    public void downloadApp(String versionName) {
        if (appData != null && appData.isDownloading()) {
            ToastUtils.show(this, "已在下载了，请稍后!");
        } else {
            appData = new AppDData(appUpdate.getUrl(), UserConfig.APP_NAME);
            AppDownload download = new AppDownload(getApplicationContext(), appData);
            download.startDownload();
        }
    }

    public void updateAppVersion() {
        AppUpdateDataMan.getAppUpdateDataMan().listAppUpdate(new HttpModuleHandleListener() {
            @Override
            public void onFail(Object input, String errorInfo) {
                // A failed update lookup still goes on to MarketUtils.checkToScores, like the
                // no-update path in updateApp.
                MarketUtils.checkToScores(TabhomeOld.this);
            }

            @Override
            public void onComplete(Object input, Object output) {
                appUpdate = (AppUpdate) output;
                updateApp(appUpdate);
            }
        });
    }


    /**
     * Shows the update dialog at most once per day when the fetched version code is newer; if it
     * was already shown today, or there is no newer version, it calls MarketUtils.checkToScores
     * instead; a null result does nothing.
     */
    public void updateApp(AppUpdate appUpdate) {
        if (appUpdate != null) {
            int newVersionCode = appUpdate.getVerCode();
            if (AndroidUtils.isUpdate(newVersionCode, this)) {
                if (!AppUpdateDataMan.getAppUpdateDataMan().isShowUpdateToday()) {
                    showUpdateNormalDia(appUpdate);
                    AppUpdateDataMan.getAppUpdateDataMan().setShowUpdateToday();
                } else {
                    MarketUtils.checkToScores(TabhomeOld.this);
                }
            } else {
                MarketUtils.checkToScores(TabhomeOld.this);
            }

        }
    }

    private void showUpdateNormalDia(final AppUpdate appUpdate) {
        // The dialog title joins the update title and version code; the confirm button starts
        // downloadApp and the cancel button only closes.
        DialogUtils.showConfirmNormalDia("发现新版本：" + appUpdate.getTitle() + " " + appUpdate.getVerCode(), appUpdate.getRemark(), "升级", "取消", this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadApp(appUpdate.getTitle() + " " + appUpdate.getVerCode());
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the four-second ticks so no more banner updates are posted after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        // Cleared only if it still points here, so a newer instance that already registered is not
        // wiped out.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public static TabhomeOld getInstance() {
        return instance;
    }

}
