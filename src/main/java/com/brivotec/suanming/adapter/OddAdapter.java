/*
 * Fills the platform's two-line row with each odd.json item's title and content.
 */
package com.brivotec.suanming.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivotec.suanming.bean.OddBean;

import java.util.List;

/**
 * A row per odd.json item: its title, then its content.
 */
public class OddAdapter extends ArrayAdapter<OddBean.ItemsBean> {

    public OddAdapter(Context context, List<OddBean.ItemsBean> items) {
        // Passing text1 lets ArrayAdapter bind the item's toString there. getView then overwrites
        // it.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super reuses convertView when it is non-null, so recycled rows keep working and only
        // their texts change.
        View view = super.getView(position, convertView, parent);
        OddBean.ItemsBean item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.content);
        return view;
    }
}
