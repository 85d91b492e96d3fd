/*
 * Hosts one content area and a row of tab views. Home and odd tabs swap a fragment into
 * fl_content. The three news tabs open XingNewsActivity with a "type" extra of "1", "2" or "3".
 * The two-side tab opens TwoSideActivity. onCreate keeps BaseActivity's order: the content view
 * first, then listeners, then the first fragment.
 */
package com.brivotec.suanming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivotec.suanming.R;
import com.brivotec.suanming.base.BaseActivity;
import com.brivotec.suanming.fragment.HomeFragment;
import com.brivotec.suanming.fragment.OddFragment;

/**
 * @Description: 启动页，底部一排入口
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initView must come after setContentView, since findViewById searches the inflated layout
        // and would return null before it.
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_tab_home).setOnClickListener(this);
        findViewById(R.id.tv_tab_odd).setOnClickListener(this);
        findViewById(R.id.tv_tab_news1).setOnClickListener(this);
        findViewById(R.id.tv_tab_news2).setOnClickListener(this);
        findViewById(R.id.tv_tab_news3).setOnClickListener(this);
        findViewById(R.id.tv_tab_two_side).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The content area starts out with HomeFragment, so the screen is never blank before the
        // first tap.
        showFragment(new HomeFragment());
    }

    @Override
    protected void setViewData() {

    }

    private void showFragment(Fragment fragment) {
        // replace drops whatever fragment sits in fl_content, so every tap builds a fresh
        // instance, even on the tab already shown. commit only schedules the change, and the swap
        // happens on a later pass of the main looper.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragment).commit();
    }

    private void showNews(String type) {
        Intent intent = new Intent(this, XingNewsActivity.class);
        // XingNewsActivity reads the list it shows from this "type" extra.
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab_home: {
                showFragment(new HomeFragment());
                break;
            }
            case R.id.tv_tab_odd: {
                showFragment(new OddFragment());
                break;
            }
            case R.id.tv_tab_news1: {
                showNews("1");
                break;
            }
            case R.id.tv_tab_news2: {
                showNews("2");
                break;
            }
            case R.id.tv_tab_news3: {
                showNews("3");
                break;
            }
            case R.id.tv_tab_two_side: {
                startActivity(new Intent(this, TwoSideActivity.class));
                break;
            }
            // Views without a case here are ignored.
            default:
                break;
        }
    }
}
