package com.brivotec.suanming.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A row per entry, its text as it is.
 */
public class BigSingleAdapter extends ArrayAdapter<String> {

    public BigSingleAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
