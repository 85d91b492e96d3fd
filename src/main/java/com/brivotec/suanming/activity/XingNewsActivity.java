/*
 * Lists star-sign articles from a bundled JSON file chosen by the "type" extra, and opens an
 * article's detail screen on tap. onCreate reads the extra before initView, initData and
 * setViewData, because initData and setViewData both switch on mType: "1", "2" and "3" pick the
 * JSON file name and the matching title. initData parses the file with LocalJsonUtils into
 * XingNewsListBean and keeps its list in mItems, which the click listener later indexes by row
 * position.
 */
package com.brivotec.suanming.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotec.suanming.R;
import com.brivotec.suanming.adapter.XingNewsAdapter;
import com.brivotec.suanming.base.BaseActivity;
import com.brivotec.suanming.bean.XingNewsListBean;
import com.brivotec.suanming.utils.LocalJsonUtils;

import java.util.List;

/**
 * @Description: 星座文章列表页
 */
public class XingNewsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题优化抽取
     */
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private ListView mListView;
    /**
     * Holds the same list the adapter shows, so a row position i maps directly to mItems.get(i).
     */
    private List<XingNewsListBean.ListBean> mItems;

    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_news);

        mType = getIntent().getStringExtra("type");

        initView();
        initData();
        setViewData();
    }

    @Override
    protected void initView() {
        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleDesc = findViewById(R.id.tv_title_desc);
        mListView = findViewById(R.id.list_view);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The numeric article id is passed on as a string extra named "ID", for example id
                // 123 becomes "123"; XingNewsDetailActivity reads it back with getStringExtra and
                // appends it to its request.
                int ID = mItems.get(i).id;
                Intent intent = new Intent(XingNewsActivity.this, XingNewsDetailActivity.class);
                intent.putExtra("ID", ID + "");
                startActivity(intent);
            }
        });

        mTvTitleLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Type "2", for example, loads the file 星座看点.json here and titles the screen 星座看点 in
        // setViewData.
        String jsonName = "";
        switch (mType) {
            case "1": {
                jsonName = "星座热点.json";
                break;
            }
            case "2": {
                jsonName = "星座看点.json";
                break;
            }
            case "3": {
                jsonName = "星星学院.json";
                break;
            }
            default:
                break;
        }

        String json = LocalJsonUtils.getJson(XingNewsActivity.this, jsonName);
        XingNewsListBean bean = LocalJsonUtils.JsonToObject(json, XingNewsListBean.class);
        // mItems is set here, after initView registered the click listener; clicks can only arrive
        // once the adapter below has rows.
        mItems = bean.list;

        XingNewsAdapter adapter = new XingNewsAdapter(XingNewsActivity.this, mItems);
        mListView.setAdapter(adapter);

    }

    @Override
    protected void setViewData() {
        switch (mType) {
            case "1": {
                mTvTitleDesc.setText("热点星闻");
                break;
            }
            case "2": {
                mTvTitleDesc.setText("星座看点");
                break;
            }
            case "3": {
                mTvTitleDesc.setText("星星学院");
                break;
            }
            default:
                break;
        }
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
