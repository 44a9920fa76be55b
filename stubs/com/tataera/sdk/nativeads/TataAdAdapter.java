/* Stand-in for the ad service, which is not rebuilt: no ad is ever filled, so this shows the wrapped adapter's rows unchanged. */
package com.tataera.sdk.nativeads;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;

public class TataAdAdapter extends BaseAdapter {
    private final Adapter adapter;

    /**
     * The context and positioning arguments are ignored; only the wrapped adapter is kept, and
     * every call passes through to it.
     */
    public TataAdAdapter(Context context, Adapter adapter, TataNativeAdPositioning.TataClientPositioning positioning) {
        this.adapter = adapter;
    }

    public void registerAdRenderer(TataNativeAdRenderer renderer) {
    }

    public void setNativeEventListener(TataNative.TataNativeEventListener listener) {
    }

    public void loadAds(String adUnitId) {
    }

    /**
     * No ads are inserted, so each list position maps to itself.
     */
    public int getOriginalPosition(int position) {
        return position;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
