package com.brivotec.suanming.base;

import android.support.v7.app.AppCompatActivity;

/**
 * Every screen sets its own content view in onCreate, then calls initView, initData and
 * setViewData in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    /**
     * Screens that draw under the status bar override this.
     */
    protected void setStatusBar() {
    }
}
