/*
 * Shows the same course list with ads as the activity, inside a fragment. Here the category code
 * comes from the user's CET level instead of an intent extra. onCreateView builds the adapter
 * chain over the shared items list and starts a load. A load is also started each time the
 * fragment becomes visible after its view exists, and onResume requests ads once per created view.
 * Each result replaces the list contents, and row clicks are mapped through the ad adapter back to
 * course indexes.
 */
package com.calmetra.cetbest;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.tataera.base.AdMgr;
import com.tataera.base.UserConfig;
import com.tataera.base.http.HttpModuleHandleListener;
import com.tataera.base.http.MonitorDataMan;
import com.tataera.base.view.EListView;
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

public class TataCourseListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, EListView.IXListViewListener {
    private ListView mListView;
    private TataCourseListAdapter mAdapter;
    private TataAdAdapter mAdAdapter;

    private boolean isFirst = true;

    private TataNativeAdPositioning.TataClientPositioning ttNativeAdPositioning;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tingshu_book_query_category_list_fragment, container, false);
        mListView = (ListView) view.findViewById(R.id.xListView);

        // The adapter holds the fragment's items list, and loadQueryMore refills it in place.
        mAdapter = new TataCourseListAdapter(getActivity(), items);

        ttNativeAdPositioning = getClientPosition();

        mAdAdapter = new TataAdAdapter(getActivity(), mAdapter, ttNativeAdPositioning);
        // Reset with each new view, because the fragment can outlive its view, and the newly built
        // ad adapter needs its own ad request in onResume.
        isFirst = true;
        TataNativeAdRenderer adRenderer = new TataNativeAdRenderer(new ViewBinder.Builder(R.layout.tingshu_tata_menu_query_row_ad)
                .mainImageId(R.id.mainimage)
                .titleId(R.id.title)
                .textId(R.id.subtitle)
                .build());
        mAdAdapter.registerAdRenderer(adRenderer);
        mAdAdapter.setNativeEventListener(new TataNative.TataNativeEventListener() {
            @Override
            public void onNativeImpression(View view, NativeResponse nativeResponse) {
                String code = "" + nativeResponse.getCreativeId();
                // Unlike the activity, these tracking tags carry the product prefix.
                MonitorDataMan.getDataMan().transfer(code, UserConfig.product + "-booklist-impress");
                StatGraph.doPageStat(getActivity(), UserConfig.product + "-qtatamenu-impress", code, new HashMap<String, String>());
            }

            @Override
            public void onNativeClick(View view, NativeResponse nativeResponse) {
                String code = "" + nativeResponse.getCreativeId();
                MonitorDataMan.getDataMan().transfer(code, UserConfig.product + "-booklist-click");
                StatGraph.doPageStat(getActivity(), UserConfig.product + "-qtatamenu-click", code, new HashMap<String, String>());
            }
        });
        mListView.setAdapter(mAdAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the tapped row, which counts ad slots, back to the course index before
                // the lookup.
                TataActicle news = mAdapter.getItem(mAdAdapter.getOriginalPosition(position));
                if (news != null && news.isTataMenu()) {
                    try {
                        String url = (String) news.getTarget();
                        CourseDetailActivity.toCourseDetailActivity(getActivity(), news);
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Starts the first load as soon as the view is built.
        loadQueryMore();

        return view;
    }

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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before onCreateView. The mListView check defers loading until the
        // view and mAdapter exist, which the load callback needs.
        if (isVisibleToUser) {
            if (mListView != null) {
                loadQueryMore();
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadQueryMore();
    }

    @Override
    public void onRefresh() {}

    @Override
    public void onResume() {
        super.onResume();
        // Ads are requested once per view, on the first resume after it is created.
        if (isFirst) {
            isFirst = false;
            mAdAdapter.loadAds("758c6da2a5f8084b50b9df345b2c0275");
        }
    }

    private List<TataActicle> items = new ArrayList<TataActicle>();

    public void loadQueryMore() {
        // Case-insensitive "cet4" becomes "siji" and "cet6" becomes "liuji". Any other value,
        // including null, is sent unchanged.
        String query = CetDataMan.getDataMan().getCetLevel();
        if ("cet4".equalsIgnoreCase(query)) {
            query = "siji";
        }
        if ("cet6".equalsIgnoreCase(query)) {
            query = "liuji";
        }

        LazyListenDataMan.getDataMan().listLazyListenCategoryByCode(query, new HttpModuleHandleListener() {
            @Override
            public void onFail(Object input, String exception) {}

            @Override
            public void onComplete(Object input, Object data) {
                List<TataActicle> newses = (List<TataActicle>) data;

                // A null or empty result, like a failure, keeps the current rows.
                if (newses == null || newses.size() == 0) {
                    return;
                }

                // Replaces the contents rather than appending, so repeated loads on each
                // visibility change do not duplicate rows.
                items.clear();
                items.addAll(newses);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void clearData() {
        // clear only empties the shared list, so the notify call is what updates the screen.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
    }
}
