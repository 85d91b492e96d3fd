/*
 * Shows one of five fixed lists of dash-separated four-number strings in a ListView, switching
 * lists by tab. onCreate binds views and wires the tab listener in initView, then initData fills
 * all five lists and calls setViewInfo(1) so the first list is visible before any tab is touched,
 * and setViewData sets the title. Each tab selection maps position 0 to 4 onto type 1 to 5, and
 * setViewInfo binds a fresh BigSingleAdapter over the matching list. The lists are filled once in
 * initData and only read afterwards.
 */
package com.brivotec.suanming.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotec.suanming.R;
import com.brivotec.suanming.adapter.BigSingleAdapter;
import com.brivotec.suanming.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 双面数据
 */
public class TwoSideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题优化抽取
     */
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TabLayout mTab;
    private ListView mListView;

    /**
     * The five lists back tab positions 0 to 4 in order; each holds twelve entries after initData,
     * and the same string can appear in several lists.
     */
    private List<String> item = new ArrayList<>();
    private List<String> item2 = new ArrayList<>();
    private List<String> item3 = new ArrayList<>();
    private List<String> item4 = new ArrayList<>();
    private List<String> item5 = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two_side);

        // initView must run first because setViewInfo, called from initData, sets the adapter on
        // mListView.
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTab = findViewById(R.id.tab);
        mListView = findViewById(R.id.list_view);

        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position is offset by one to get the setViewInfo type, so the third tab
                // (position 2) shows item3.
                switch (tab.getPosition()) {
                    case 0: {
                        setViewInfo(1);
                        break;
                    }
                    case 1: {
                        setViewInfo(2);
                        break;
                    }
                    case 2: {
                        setViewInfo(3);
                        break;
                    }
                    case 3: {
                        setViewInfo(4);
                        break;
                    }
                    case 4: {
                        setViewInfo(5);
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Entries are stored as display strings and handed to the adapter unchanged; this method
        // appends without clearing, so a second call would add a second copy of every entry.
        item.add("4-6-3-7");
        item.add("5-3-5-6");
        item.add("5-4-8-4");
        item.add("5-5-4-9");
        item.add("3-6-5-3");
        item.add("8-3-3-8");
        item.add("4-4-7-5");
        item.add("5-6-4-7");
        item.add("3-5-6-7");
        item.add("7-8-3-5");
        item.add("4-5-6-5");
        item.add("4-6-7-4");

        item2.add("5-5-4-9");
        item2.add("6-6-10-5");
        item2.add("4-7-6-9");
        item2.add("8-3-3-8");
        item2.add("5-4-8-4");
        item2.add("7-8-3-5");
        item2.add("4-4-7-5");
        item2.add("5-10-2-7");
        item2.add("6-3-4-6");
        item2.add("7-3-2-9");
        item2.add("8-7-4-9");
        item2.add("7-5-4-6");

        item3.add("5-4-8-4");
        item3.add("6-6-10-5");
        item3.add("8-3-3-8");
        item3.add("4-4-7-5");
        item3.add("7-8-3-5");
        item3.add("6-3-4-6");
        item3.add("8-7-4-9");
        item3.add("8-3-6-8");
        item3.add("4-4-9-4");
        item3.add("3-7-5-4");
        item3.add("2-9-8-3");
        item3.add("5-6-2-4");

        item4.add("3-6-5-3");
        item4.add("5-6-4-7");
        item4.add("7-8-3-5");
        item4.add("5-4-8-4");
        item4.add("7-3-2-9");
        item4.add("4-4-7-5");
        item4.add("8-3-6-8");
        item4.add("3-7-5-4");
        item4.add("2-9-8-3");
        item4.add("6-3-4-6");
        item4.add("4-7-4-8");
        item4.add("6-6-2-9");


        item5.add("4-6-5-9");
        item5.add("8-3-6-8");
        item5.add("3-7-5-4");
        item5.add("4-4-9-4");
        item5.add("2-9-8-3");
        item5.add("7-8-3-5");
        item5.add("8-3-3-8");
        item5.add("5-6-6-3");
        item5.add("8-3-6-8");
        item5.add("4-4-5-6");
        item5.add("3-6-5-7");
        item5.add("5-6-7-3");

        // Binds the first list at startup so the screen matches the first tab without waiting for
        // a selection event.
        setViewInfo(1);
    }

    /**
     * Expects a type from 1 to 5, the tab position plus one; each call builds a new
     * BigSingleAdapter over the chosen list and binds it to mListView, replacing the previous
     * adapter.
     */
    private void setViewInfo(int type) {
        BigSingleAdapter adapter = null;
        switch (type) {
            case 1: {
                adapter = new BigSingleAdapter(this, item);
                break;
            }
            case 2: {
                adapter = new BigSingleAdapter(this, item2);
                break;
            }
            case 3: {
                adapter = new BigSingleAdapter(this, item3);
                break;
            }
            case 4: {
                adapter = new BigSingleAdapter(this, item4);
                break;
            }
            case 5: {
                adapter = new BigSingleAdapter(this, item5);
                break;
            }
            default:
                break;
        }
        mListView.setAdapter(adapter);
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("双面数据");
    }

    @Override
    public void onClick(View view) {
        // Only the left title view is registered with this listener, so its id is the only case
        // handled, and finish closes the screen.
        switch (view.getId()) {
            case R.id.tv_title_left: {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
