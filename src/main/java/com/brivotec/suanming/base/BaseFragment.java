/*
 * Gives each fragment a fixed setup order. onAttach keeps the host activity. onCreateView inflates
 * getLayoutId() and then runs the three init steps before returning the view. findView searches
 * that inflated view, so it works from initView onward.
 */
package com.brivotec.suanming.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates getLayoutId(), then runs initView, initData and setViewData in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Activity mActivity;
    private View mView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setViewData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to a Context that is not an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        // mView is set just above, so findView already works inside initView.
        initView();
        initData();
        setViewData();
        return mView;
    }

    protected View findView(int id) {
        // Before onCreateView has run, mView is null and this call throws.
        return mView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
    }
}
