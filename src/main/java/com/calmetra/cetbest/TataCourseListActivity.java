/*
 * Shows a list of courses for the category code passed in the intent extra "type", with native ads
 * placed between the rows. onCreate wraps the course adapter in a TataAdAdapter, reads the extras,
 * sets the banner title and starts the load. The first onResume then requests ads. Each completed
 * load replaces the contents of the shared items list, which the course adapter reads directly.
 * Row clicks are mapped back from list positions, which count ad rows, to course indexes before
 * the detail screen opens.
 */
package com.calmetra.cetbest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tataera.base.AdMgr;
import com.tataera.base.ETActivity;
import com.tataera.base.UserConfig;
import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.MonitorDataMan;
import com.tataera.ebase.data.TataActicle;
import com.tataera.sdk.nativeads.NativeResponse;
import com.tataera.sdk.nativeads.TataAdAdapter;
import com.tataera.sdk.nativeads.TataNative;
import com.tataera.sdk.nativeads.TataNativeAdPositioning;
import com.tataera.sdk.nativeads.TataNativeAdRenderer;
import com.tataera.sdk.nativeads.ViewBinder;
import com.tataera.stat.graph.StatGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TataCourseListActivity extends ETActivity {
    private TataCourseListAdapter mAdapter;
    private TataAdAdapter mAdAdapter;
    private ListView mListView;

    private boolean isFirst = true;

    private TataNativeAdPositioning.TataClientPositioning ttNativeAdPositioning;
    private SystemBarTintManager tintManager;

    @Override
    @SuppressLint("NewApi")
    public void setStatusColor() {
        // API 21 and above sets the status bar color directly. API 19 and 20 (KITKAT and
        // KITKAT_WATCH) make the bars translucent and tint them through SystemBarTintManager.
        // Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.main_color));
            } else {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintColor(getResources().getColor(R.color.main_color));
                tintManager.setStatusBarTintEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tingshu_book_query_category_list);
        mListView = (ListView) findViewById(R.id.xListView);

        // The adapter holds this same list object, so the items.clear and addAll calls in
        // loadQueryMore change what it shows.
        mAdapter = new TataCourseListAdapter(this, items);

        ttNativeAdPositioning = getClientPosition();
        // The list gets the ad adapter, not the course adapter, so list positions include ad slots
        // taken from the fixed positions built in getClientPosition.
        mAdAdapter = new TataAdAdapter(this, mAdapter, ttNativeAdPositioning);
        TataNativeAdRenderer adRenderer = new TataNativeAdRenderer(new ViewBinder.Builder(R.layout.tingshu_tata_menu_query_row_ad)
                .mainImageId(R.id.mainimage)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        mAdAdapter.registerAdRenderer(adRenderer);
        mAdAdapter.setNativeEventListener(new TataNative.TataNativeEventListener() {
            @Override
            public void onNativeImpression(View view, NativeResponse nativeResponse) {
                // Concatenating with an empty string turns the creative id into the text key used
                // by both tracking calls.
                String code = "" + nativeResponse.getCreativeId();
                MonitorDataMan.getDataMan().transfer(code, "tingshu-booklist-impress");
                StatGraph.doPageStat(TataCourseListActivity.this, UserConfig.product + "-qtatamenu-impress", code, new HashMap<String, String>());
            }

            @Override
            public void onNativeClick(View view, NativeResponse nativeResponse) {
                String code = "" + nativeResponse.getCreativeId();
                MonitorDataMan.getDataMan().transfer(code, "tingshu-booklist-click");
                StatGraph.doPageStat(TataCourseListActivity.this, UserConfig.product + "-qtatamenu-click", code, new HashMap<String, String>());
            }
        });
        mListView.setAdapter(mAdAdapter);

        // These must be read before loadQueryMore at the end of onCreate, which returns at once
        // when query is blank.
        query = getIntent().getStringExtra("type");
        showQuery = getIntent().getStringExtra("showType");

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getOriginalPosition converts the tapped list row back to its index in mAdapter,
                // so inserted ad rows do not shift which course opens.
                TataActicle news = mAdapter.getItem(mAdAdapter.getOriginalPosition(position));
                // Only entries flagged as menus open the detail screen. Any exception from the
                // cast or the launch is swallowed, so the tap does nothing.
                if (news != null && news.isTataMenu()) {
                    try {
                        String url = (String) news.getTarget();
                        CourseDetailActivity.toCourseDetailActivity(TataCourseListActivity.this, news);
                    } catch (Exception e) {
                    }
                }
            }
        });

        TextView bannerTitle = (TextView) findViewById(R.id.bannerTitle);
        // The display name in "showType" takes precedence over the code in "type". If both are
        // empty, the layout's own title stays.
        if (!TextUtils.isEmpty(showQuery)) {
            bannerTitle.setText(showQuery);
        } else if (!TextUtils.isEmpty(query))
            bannerTitle.setText(query);

        loadQueryMore();
    }

    /**
     * Each position from AdMgr becomes one fixed ad slot. An empty list yields positioning with no
     * fixed slots.
     */
    private TataNativeAdPositioning.TataClientPositioning getClientPosition() {
        List<Integer> poses = AdMgr.getAdMgr().getRadioListPos();
        TataNativeAdPositioning.Builder builder = TataNativeAdPositioning.newBuilder();
        if (poses.size() > 0) {
            for (Integer pos : poses) {
                builder.addFixedPosition(pos);
            }
        }

        return builder.build();
    }

    /**
     * Repeats the same query, and a successful result replaces the list rather than appending to
     * it.
     */
    public void onLoadMore() {
        loadQueryMore();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested only on the first resume of this instance, not on later returns to the
        // screen.
        if (isFirst) {
            isFirst = false;
            mAdAdapter.loadAds("758c6da2a5f8084b50b9df345b2c0275");
        }
    }

    String query;
    String showQuery;
    private List<TataActicle> items = new ArrayList<TataActicle>();

    public void loadQueryMore() {
        // A null, empty or whitespace-only query makes no request.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) return;

        LazyListenDataMan.getDataMan().listLazyListenCategoryByCode(query, new HttpModuleHandleListener() {
            @Override
            public void onFail(Object input, String exception) {}

            @Override
            public void onComplete(Object input, Object data) {
                List<TataActicle> newses = (List<TataActicle>) data;

                // A null or empty result, like a failure, keeps whatever rows are already shown.
                if (newses == null || newses.size() == 0) {
                    return;
                }

                // Clearing before adding replaces the rows, so repeated loads do not duplicate
                // entries.
                items.clear();
                items.addAll(newses);
                mAdapter.notifyDataSetChanged();
            }
        });
    }


    public void clearData() {
        // The adapter's clear empties the shared items list but does not notify, so the notify
        // call here is needed to redraw.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void onRefresh() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity, and the event is still passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Keeps its strings in its own list and takes count and items from it, not from ArrayAdapter's
     * internal storage, which is created empty.
     */
    static class TipAdapter extends ArrayAdapter<String> {
        private List<String> items;

        public TipAdapter(Context context, List<String> items) {
            super(context, 0);
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        class ViewHolder {
            TextView title;
        }

        @Override
        public String getItem(int position) {
            // Out-of-range positions return null instead of throwing, and the row then shows no
            // text.
            return position >= 0 && position < getCount() ? items.get(position) : null;
        }

        public View createView(int position, ViewGroup parent) {
            return LayoutInflater.from(getContext()).inflate(R.layout.tingshu_news_query_keyword_row, parent, false);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String title = getItem(position);

            // A holder is made only when a row is inflated. Recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null) {
                convertView = createView(position, parent);

                ViewHolder holder = new ViewHolder();
                if (null != convertView) {
                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    convertView.setTag(holder);
                }
            }

            if (null != convertView) {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                // A row layout with no title view is tolerated and left blank.
                if (null != holder.title) {
                    holder.title.setText(title);
                }
            }

            return convertView;
        }
    }

}
