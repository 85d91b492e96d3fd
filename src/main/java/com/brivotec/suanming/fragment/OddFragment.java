/*
 * Shows a list built from a local JSON file named odd.json. initView binds the ListView; initData
 * then reads the file through LocalJsonUtils, converts the text to an OddBean and gives its items
 * to an OddAdapter set on the list. initData uses mListView, so it needs initView to have run
 * first.
 */
package com.brivotec.suanming.fragment;

import android.widget.ListView;

import com.brivotec.suanming.R;
import com.brivotec.suanming.adapter.OddAdapter;
import com.brivotec.suanming.base.BaseFragment;
import com.brivotec.suanming.bean.OddBean;
import com.brivotec.suanming.utils.LocalJsonUtils;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class OddFragment extends BaseFragment {
    private ListView mListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_odd;
    }

    @Override
    protected void initView() {
        mListView = (ListView) findView(R.id.list_view);
    }

    @Override
    protected void initData() {
        String jsonName = "odd.json";
        String json = LocalJsonUtils.getJson(mActivity, jsonName);
        OddBean bean = LocalJsonUtils.JsonToObject(json, OddBean.class);
        List<OddBean.ItemsBean> items = bean.items;
        OddAdapter oddAdapter = new OddAdapter(mActivity,items);
        mListView.setAdapter(oddAdapter);
    }

    @Override
    protected void setViewData() {

    }
}
