/*
 * Shows each article's title in a single-line row.
 */
package com.brivotec.suanming.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivotec.suanming.bean.XingNewsListBean;

import java.util.List;

/**
 * A row per article, its title.
 */
public class XingNewsAdapter extends ArrayAdapter<XingNewsListBean.ListBean> {

    public XingNewsAdapter(Context context, List<XingNewsListBean.ListBean> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, so this cast holds. super writes the
        // item's toString, and the next line replaces it with the title.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).title);
        return view;
    }
}
