/*
 * Fetches one article by the id passed in the "ID" extra and shows its title, update time and HTML
 * body. onCreate stores the id, initView creates the loading dialog and binds the text views, then
 * initData starts the request through getInfo, so the dialog exists before getInfo shows it. OkGo
 * delivers the result to a StringCallback: onSuccess parses the body with Gson into
 * XingNewsDetailBean and fills the views, while onError and any parse or display failure show the
 * same toast.
 */
package com.brivotec.suanming.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brivotec.suanming.R;
import com.brivotec.suanming.base.BaseActivity;
import com.brivotec.suanming.bean.XingNewsDetailBean;
import com.brivotec.suanming.utils.MImageGetter2;
import com.brivotec.suanming.utils.ToastUtils;
import com.brivotec.suanming.view.RxLoadingDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * @Description: 星座文章列表详细页
 */
public class XingNewsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题优化抽取
     */
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private TextView mTv_title;
    private TextView mTv_time;
    private TextView mTv_content;

    private String mID;
    private RxLoadingDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_news_detail);

        // Kept as the string the list screen sent and appended unchanged as the article_id query
        // value.
        mID = getIntent().getStringExtra("ID");

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mDialog = new RxLoadingDialog(XingNewsDetailActivity.this);

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mTv_title = findViewById(R.id.tv_title);
        mTv_time = findViewById(R.id.tv_time);
        mTv_content = findViewById(R.id.tv_content);

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void setViewData() {
        mTvTitleDesc.setText("星座文章");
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

    private void getInfo() {
        // The dialog is closed inside onSuccess and onError.
        mDialog.show();
        OkGo.<String>get("https://api.linghit.com/article/content?article_id=" + mID)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is cancelled before parsing so it closes even when parsing or
                        // display fails.
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try {
                            XingNewsDetailBean infoBean = gson.fromJson(response.body(), XingNewsDetailBean.class);

                            mTv_title.setText(infoBean.title);
                            mTv_time.setText(infoBean.updated_at);
                            // Html.fromHtml renders the article markup; MImageGetter2 receives
                            // mTv_content and the application context to resolve img tags, and the
                            // null tag handler leaves unknown tags to the default handling.
                            mTv_content.setText(Html.fromHtml(infoBean.data, new MImageGetter2( mTv_content,getApplicationContext()), null));
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(XingNewsDetailActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(XingNewsDetailActivity.this, "请求数据频率过快");
                    }
                });
    }
}
