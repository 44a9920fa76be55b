/*
 * Renders course entries for a list and serves count, items and clear from a list passed in by
 * reference, not from ArrayAdapter's own storage. Code that changes that list directly must call
 * notifyDataSetChanged itself. Each row shows the type name, the title, a course count and an
 * image bound by ImageManager.
 */
package com.calmetra.cetbest;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tataera.base.util.ImageManager;
import com.tataera.ebase.data.TataActicle;

import java.util.List;

public class TataCourseListAdapter extends ArrayAdapter<TataActicle> {
    public String keyword;

    List<TataActicle> items;
    public TataCourseListAdapter(Context context, List<TataActicle> items) {
        // Resource 0 and no initial objects, because every accessor that reads data is overridden
        // to use items.
        super(context, 0);
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets any recycled row serve any position.
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public TataActicle getItem(int position) {
        // No bounds check here, so a position outside the list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public View createView(int position, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.course_menu_row, parent, false);
    }

    /**
     * Appends to the end and notifies even when given null.
     */
    public void updateTailNews(List<TataActicle> newses) {
        if (newses != null)
            items.addAll(newses);
        notifyDataSetChanged();
    }

    /**
     * Inserts at the front, and notifies only when the input is non-null.
     */
    public void addNews(List<TataActicle> newses) {
        if (newses != null) {
            items.addAll(0, newses);
            notifyDataSetChanged();
        }
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(position, parent);
            ViewHolder holder = new ViewHolder();
            if (null != convertView) {
                holder.author = (TextView) convertView.findViewById(R.id.author);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
                holder.mainimage = (ImageView) convertView.findViewById(R.id.mainimage);
                holder.saveBtn = (ImageView) convertView.findViewById(R.id.saveBtn);
                convertView.setTag(holder);
            }
        }

        TataActicle news = items.get(position);

        if (null != convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();

            String titleAll = news.getTitle();
            if (null != holder.author) {
                // Defaults to an empty string so a recycled row does not keep the previous entry's
                // type name.
                String info = "";
                if (!TextUtils.isEmpty(news.getTypeName()))
                    info = news.getTypeName();
                holder.author.setText(info);
            }
            if (null != holder.title) {
                holder.title.setText(titleAll);
            }

            if (null != holder.subtitle) {
                // Appends a fixed suffix to the count, so getNum 5 shows "5个课程".
                holder.subtitle.setText(news.getNum() + "个课程");
            }

            if (null != holder.mainimage) {
                ImageManager.bindImage(holder.mainimage, news.getImgUrl());
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView author;
        TextView title;
        TextView subtitle;
        ImageView mainimage;
        ImageView saveBtn;
    }

    @Override
    public void clear() {
        items.clear();
    }
}
