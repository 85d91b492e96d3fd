/*
 * Shows a star sign's fortune for one of four tab categories, fetched over HTTP, and lets the user
 * change the sign with a wheel picker. Two fields carry the shared state: currentStar, the
 * "name-range" entry of the chosen sign, and currentPosition, the selected tab index sent as the
 * category. A tab selection updates currentPosition and a picker selection updates currentStar,
 * and each then calls getInfo, so either change refetches while keeping the other setting. getInfo
 * maps the sign name to an API key and icon, then fills four rating bars, two text values, a tip
 * line and a list from the response.
 */
package com.brivotec.suanming.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.brivotec.suanming.R;
import com.brivotec.suanming.adapter.XingYunListAdapter;
import com.brivotec.suanming.base.BaseActivity;
import com.brivotec.suanming.bean.XingDetailBean;
import com.brivotec.suanming.utils.StatusBarUtil;
import com.brivotec.suanming.utils.ToastUtils;
import com.brivotec.suanming.view.RxLoadingDialog;
import com.brivotec.suanming.view.ratingbar.MaterialRatingBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 星座
 */
public class XingYunActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 标题优化抽取
     */
    private TextView mTvTitleLeft;
    private TextView mTvTitleDesc;
    private RxLoadingDialog mDialog;

    private TextView mTv_name;
    private ImageView mIv_logo;
    private TextView mTv_tips;
    /**
     * The four bars show the first four entries of the response's ul list, each scaled by 5.
     */
    private MaterialRatingBar mRating_bar, mRating_bar2, mRating_bar3, mRating_bar4;
    private TextView mTv_jiankang;
    private TextView mTv_shangtan;
    /**
     * Caption for the second text value: tabs 0 and 1 set it to 商谈指数, tabs 2 and 3 to 幸运颜色.
     */
    private TextView mTv_color;
    private ListView mList_view;
    private TabLayout mTab;

    private LinearLayout mLl_home_6;
    /**
     * Filled in initData with twelve "name-range" strings from 白羊座 to 双鱼座; they are both the
     * picker's wheel items and the values stored in currentStar.
     */
    private ArrayList<String> starItems = new ArrayList<>();
    private OptionsPickerView mPickerView;
    /**
     * Tab index 0 to 3, sent unchanged as the category query value and compared by the success
     * callback to drop late responses.
     */
    private int currentPosition = 0;
    /**
     * Must keep the "name-range" form and match an entry in starItems, because getInfo keys on
     * the text before the first dash. The default is the first entry.
     */
    private String currentStar = "白羊座-阳历3.21~4.19";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xingyun);
        setStatusBar();
        initView();
        initData();
        setViewData();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    @Override
    protected void initView() {
        mDialog = new RxLoadingDialog(this);

        mTvTitleLeft = findViewById(R.id.tv_title_left);
        mTvTitleLeft.setOnClickListener(this);

        mTv_name = findViewById(R.id.tv_name);
        mIv_logo = findViewById(R.id.iv_logo);
        mTv_tips = findViewById(R.id.tv_tips);

        mRating_bar = findViewById(R.id.rating_bar);
        mRating_bar2 = findViewById(R.id.rating_bar2);
        mRating_bar3 = findViewById(R.id.rating_bar3);
        mRating_bar4 = findViewById(R.id.rating_bar4);
        mTv_jiankang = findViewById(R.id.tv_jiankang);
        mTv_shangtan = findViewById(R.id.tv_shangtan);
        mTv_color = findViewById(R.id.tv_color);

        mLl_home_6 = findViewById(R.id.ll_home_6);
        mLl_home_6.setOnClickListener(this);

        mList_view = findViewById(R.id.list_view);
        mList_view.setFocusable(false);

        mTab = findViewById(R.id.tab);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each case stores its index before calling getInfo, because getInfo reads
                // currentPosition both for the request and for the stale-response check.
                switch (tab.getPosition()) {
                    case 0: {
                        currentPosition = 0;
                        getInfo(currentStar);

                        mTv_color.setText("商谈指数");
                        break;
                    }
                    case 1: {
                        currentPosition = 1;
                        getInfo(currentStar);

                        mTv_color.setText("商谈指数");
                        break;
                    }
                    case 2: {
                        currentPosition = 2;
                        getInfo(currentStar);

                        mTv_color.setText("幸运颜色");
                        break;
                    }
                    case 3: {
                        currentPosition = 3;
                        getInfo(currentStar);

                        mTv_color.setText("幸运颜色");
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
    }

    /**
     * Shows the dialog, sets the name and icon from value at once, then requests the fortune for
     * the sign key and current category. Only the text before the first dash is used:
     * "金牛座-阳历4.20~5.20" gives the name 金牛座, key taurus and icon cons2.
     */
    private void getInfo(String value) {
        mDialog.show();
        String[] split = value.split("-");
        String key = "";
        int imagenum = 0;
        switch (split[0]) {
            case "白羊座": {
                key = "aries";
                imagenum = R.mipmap.cons1;
                break;
            }
            case "金牛座": {
                key = "taurus";
                imagenum = R.mipmap.cons2;
                break;
            }
            case "双子座": {
                key = "gemini";
                imagenum = R.mipmap.cons3;
                break;
            }
            case "巨蟹座": {
                key = "cancer";
                imagenum = R.mipmap.cons4;
                break;
            }
            case "狮子座": {
                key = "leo";
                imagenum = R.mipmap.cons5;
                break;
            }
            case "处女座": {
                key = "virgo";
                imagenum = R.mipmap.cons6;
                break;
            }
            case "天秤座": {
                key = "libra";
                imagenum = R.mipmap.cons7;
                break;
            }
            case "天蝎座": {
                key = "scorpio";
                imagenum = R.mipmap.cons8;
                break;
            }
            case "射手座": {
                key = "sagittarius";
                imagenum = R.mipmap.cons9;
                break;
            }
            case "摩羯座": {
                key = "capricorn";
                imagenum = R.mipmap.cons10;
                break;
            }
            case "水瓶座": {
                key = "aquarius";
                imagenum = R.mipmap.cons11;
                break;
            }
            case "双鱼座": {
                key = "pisces";
                imagenum = R.mipmap.cons12;
                break;
            }
            default:
                break;
        }
        mTv_name.setText(split[0]);
        mIv_logo.setImageResource(imagenum);


        // A response that arrives after another tab was chosen is dropped; the newer request closes
        // the dialog.
        final int category = currentPosition;
        // The category value is currentPosition and xingzuo is the key chosen above; for example
        // tab 2 with 金牛座 sends category 2 and xingzuo taurus.
        OkGo.<String>get("http://aliyun.zhanxingfang.com/zxf/appclient/fortune.php?%20category=" + currentPosition + "&xingzuo=" + key)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If tab 1 is chosen while the tab 0 request is in flight, the tab 0
                        // response finds category 0 against currentPosition 1 and returns without
                        // touching the views or the dialog.
                        if (category != currentPosition) {
                            return;
                        }
                        mDialog.cancel();
                        Gson gson = new Gson();
                        try {
                            XingDetailBean bean = gson.fromJson(response.body(), XingDetailBean.class);

                            XingDetailBean.DataBean data = bean.data;
                            List<XingDetailBean.DataBean.UlBean> ul = data.ul;
                            // Each rating value is multiplied by 5 before setRating, so a value of
                            // 0.8 gives 4.0 stars.
                            mRating_bar.setRating(Float.valueOf(ul.get(0).value) * 5);
                            mRating_bar2.setRating(Float.valueOf(ul.get(1).value) * 5);
                            mRating_bar3.setRating(Float.valueOf(ul.get(2).value) * 5);
                            mRating_bar4.setRating(Float.valueOf(ul.get(3).value) * 5);
                            // Entries 4 and 5 fill the two text values and the last entry fills
                            // the tip line; indices 0 to 4 are always read and 5 outside tab 3,
                            // and an index or number-format error lands in the catch below.
                            mTv_jiankang.setText(ul.get(4).value + "");

                            // For tab 3 the second text value is the fixed 酒红色 instead of entry 5.
                            if (currentPosition == 3) {
                                mTv_shangtan.setText("酒红色");
                            } else {
                                mTv_shangtan.setText(ul.get(5).value + "");
                            }

                            mTv_tips.setText(ul.get(ul.size() - 1).value);

                            List<XingDetailBean.DataBean.ContBean> cont = data.cont;
                            // The cont list gets a new XingYunListAdapter on each accepted
                            // response, replacing the previous one.
                            XingYunListAdapter adapter = new XingYunListAdapter(XingYunActivity.this, cont);
                            mList_view.setAdapter(adapter);
                        } catch (RuntimeException e) {
                            ToastUtils.showMyToast(XingYunActivity.this, "请求数据频率过快");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mDialog.cancel();
                        ToastUtils.showMyToast(XingYunActivity.this, "请求数据频率过快");
                    }
                });
    }

    @Override
    protected void initData() {
        starItems.add("白羊座-阳历3.21~4.19");
        starItems.add("金牛座-阳历4.20~5.20");
        starItems.add("双子座-阳历5.21~6.21");
        starItems.add("巨蟹座-阳历6.22~7.22");
        starItems.add("狮子座-阳历7.23~8.22");
        starItems.add("处女座-阳历8.23~9.22");
        starItems.add("天秤座-阳历9.23~10.23");
        starItems.add("天蝎座-阳历10.24~11.22");
        starItems.add("射手座-阳历11.23~12.21");
        starItems.add("摩羯座-阳历12.22~1.19");
        starItems.add("水瓶座-阳历1.20~2.18");
        starItems.add("双鱼座-阳历2.19~3.20");

        // Loads 白羊座 for tab 0 at startup, the defaults of currentStar and currentPosition; this
        // runs after initView so the dialog and views exist.
        getInfo(currentStar);
    }

    /**
     * Builds a new picker on each call over listItem and shows it; the selection callback writes
     * the chosen entry to currentStar and refetches with the current tab.
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {
        mPickerView = new OptionsPickerView.
                Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected row of the single wheel, so row 1 gives
                // "金牛座-阳历4.20~5.20".
                String info = listItem.get(options1);
                currentStar = info;
                getInfo(info);
            }
        })
                .setLayoutRes(R.layout.pickerview_options, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel controls: finish
                        // passes the wheel selection to onOptionsSelect through returnData before
                        // dismissing, while cancel dismisses without a selection.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回的分别是三个级别的选中位置
                                mPickerView.returnData();
                                mPickerView.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPickerView.dismiss();
                            }
                        });

                    }
                })

                .setDividerColor(getResources().getColor(R.color.job_line))
                .isDialog(isDialog)
                .build();

        mPickerView.setPicker(listItem);
        mPickerView.show();
    }

    @Override
    protected void setViewData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home_6: {
                // isDialog is true, so the sign picker opens as a dialog over starItems.
                ShowPickerView(starItems, null, true);
                break;
            }
            case R.id.tv_title_left: {
                finish();
                break;
            }
            default:
                break;
        }
    }
}
