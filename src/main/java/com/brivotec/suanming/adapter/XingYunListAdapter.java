/*
 * Fills the two-line row with each fortune section's title and text.
 */
package com.brivotec.suanming.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.brivotec.suanming.bean.XingDetailBean;

import java.util.List;

/**
 * A row per fortune section: its title, then its text.
 */
public class XingYunListAdapter extends ArrayAdapter<XingDetailBean.DataBean.ContBean> {

    public XingYunListAdapter(Context context, List<XingDetailBean.DataBean.ContBean> items) {
        // text1 is given so ArrayAdapter can find a TextView to bind. getView then sets both lines
        // itself.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super recycles convertView when one is passed. The two texts are rewritten for every
        // position.
        View view = super.getView(position, convertView, parent);
        XingDetailBean.DataBean.ContBean item = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.text);
        return view;
    }
}
