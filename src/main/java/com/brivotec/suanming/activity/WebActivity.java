/*
 * Loads the address from the "url" extra into a WebView with JavaScript on. The left title view
 * closes the screen.
 */
package com.brivotec.suanming.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brivotec.suanming.R;
import com.brivotec.suanming.base.BaseActivity;

/**
 * @Description: 网页工具，加载 "url" 传入的地址
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvTitleLeft;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mWebView = findViewById(R.id.web_view);
        // The tools are script pages that link on within themselves.
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links followed inside the page load in this same WebView
        // instead of being handed to another app.
        mWebView.setWebViewClient(new WebViewClient());

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The extra is read once, at creation. mWebView must already be set by initView, which is
        // why initData runs second.
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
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
