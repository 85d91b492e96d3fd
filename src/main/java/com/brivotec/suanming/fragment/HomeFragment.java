/*
 * Shows a home card with one star sign's fortune, plus tiles that open other screens. initView
 * binds the views and makes this fragment the click listener for every tile and the "more" link.
 * initData fills the sign list and loads the first sign through getInfo. getInfo turns a sign
 * label into a query key and icon, fetches JSON with OkGo, parses it with Gson and fills the
 * rating bars and text views. onClick sends each tile to an activity, a web page or the sign
 * picker, and the picker's selection goes back into getInfo. getInfo uses mDialog and the card
 * views, so it works only after initView has set them.
 */
package com.brivotec.suanming.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.brivotec.suanming.R;
import com.brivotec.suanming.activity.WebActivity;
import com.brivotec.suanming.activity.XingNewsDetailActivity;
import com.brivotec.suanming.activity.XingYunActivity;
import com.brivotec.suanming.base.BaseFragment;
import com.brivotec.suanming.bean.BigHistoryBean;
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
 * A simple {@link Fragment} subclass.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Tile containers; each id has its own branch in onClick.
     */
    private LinearLayout mLl_home_1;
    private LinearLayout mLl_home_2;
    private LinearLayout mLl_home_3;
    private LinearLayout mLl_home_4;
    private LinearLayout mLl_home_5;
    private LinearLayout mLl_home_6;
    private LinearLayout mLl_home_7;
    private LinearLayout mLl_home_8;
    private LinearLayout mLl_home_9;
    private LinearLayout mLl_home_a;
    private LinearLayout mLl_home_b;
    private LinearLayout mLl_home_c;
    private TextView mTv_title_left;
    private TextView mTvTitleDesc;
    private List<BigHistoryBean.ItemsBean> items;
    private ListView mList_view;
    /**
     * A new picker is built on every ShowPickerView call; the finish and cancel handlers reach it
     * through this field.
     */
    private OptionsPickerView mPickerView;
    /**
     * Picker rows in "<sign>-<date range>" form, the format getInfo splits on the hyphen; filled
     * once in initData.
     */
    private ArrayList<String> starItems = new ArrayList<>();
    private TextView mTv_name;
    private ImageView mIv_logo;
    private TextView mTv_tips;
    /**
     * The four bars show response entries 0 to 3, each multiplied by 5.
     */
    private MaterialRatingBar mRating_bar;
    private MaterialRatingBar mRating_bar2;
    private MaterialRatingBar mRating_bar3;
    private MaterialRatingBar mRating_bar4;
    private TextView mTv_jiankang;
    private TextView mTv_shangtan;
    private TextView mTv_more;
    /**
     * Shown at the start of every getInfo call and cancelled in both network callbacks.
     */
    private RxLoadingDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        setStatusBar();
        mDialog = new RxLoadingDialog(mActivity);
        mLl_home_1 = (LinearLayout) findView(R.id.ll_home_1);
        mLl_home_2 = (LinearLayout) findView(R.id.ll_home_2);
        mLl_home_3 = (LinearLayout) findView(R.id.ll_home_3);
        mLl_home_4 = (LinearLayout) findView(R.id.ll_home_4);
        mLl_home_5 = (LinearLayout) findView(R.id.ll_home_5);
        mLl_home_6 = (LinearLayout) findView(R.id.ll_home_6);
        mLl_home_7 = (LinearLayout) findView(R.id.ll_home_7);
        mLl_home_8 = (LinearLayout) findView(R.id.ll_home_8);
        mLl_home_9 = (LinearLayout) findView(R.id.ll_home_9);
        mLl_home_a = (LinearLayout) findView(R.id.ll_home_a);
        mLl_home_b = (LinearLayout) findView(R.id.ll_home_b);
        mLl_home_c = (LinearLayout) findView(R.id.ll_home_c);
        mTv_name = (TextView) findView(R.id.tv_name);
        mIv_logo = (ImageView) findView(R.id.iv_logo);
        mTv_tips = (TextView) findView(R.id.tv_tips);
        mRating_bar = (MaterialRatingBar) findView(R.id.rating_bar);
        mRating_bar2 = (MaterialRatingBar) findView(R.id.rating_bar2);
        mRating_bar3 = (MaterialRatingBar) findView(R.id.rating_bar3);
        mRating_bar4 = (MaterialRatingBar) findView(R.id.rating_bar4);
        mTv_jiankang = (TextView) findView(R.id.tv_jiankang);
        mTv_shangtan = (TextView) findView(R.id.tv_shangtan);
        mTv_more = (TextView) findView(R.id.tv_more);
        // 添加监听
        mLl_home_1.setOnClickListener(this);
        mLl_home_2.setOnClickListener(this);
        mLl_home_3.setOnClickListener(this);
        mLl_home_4.setOnClickListener(this);
        mLl_home_5.setOnClickListener(this);
        mLl_home_6.setOnClickListener(this);
        mLl_home_7.setOnClickListener(this);
        mLl_home_8.setOnClickListener(this);
        mLl_home_9.setOnClickListener(this);
        mLl_home_a.setOnClickListener(this);
        mLl_home_b.setOnClickListener(this);
        mLl_home_c.setOnClickListener(this);
        mTv_more.setOnClickListener(this);
    }


    /**
     * Called first in initView, so the status bar is styled before the views are bound.
     */
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(getActivity(), null);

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
        getInfo("白羊座-阳历3.21~4.19");

    }

    @Override
    protected void setViewData() {

    }

    /**
     * Keeps the text before the hyphen as the display name and maps it to the English key for the
     * query and a bundled icon. For example, "狮子座-阳历7.23~8.22" gives the name "狮子座", which matches
     * the fifth case and yields key "leo" and icon cons5.
     */
    private void getInfo(String value) {
        mDialog.show();
        String[] split = value.split("-");
        // If the name matches no case, the query uses "aries" and image stays 0.
        String name = "aries";
        int image=0;
        switch (split[0]) {
            case "白羊座":
                name = "aries";
                image= R.mipmap.cons1;
                break;
            case "金牛座":
                name = "taurus";
                image= R.mipmap.cons2;
                break;
            case "双子座":
                name = "gemini";
                image= R.mipmap.cons3;
                break;
            case "巨蟹座":
                name = "cancer";
                image= R.mipmap.cons4;
                break;
            case "狮子座":
                name = "leo";
                image= R.mipmap.cons5;
                break;
            case "处女座":
                name = "virgo";
                image= R.mipmap.cons6;
                break;
            case "天秤座":
                name = "libra";
                image= R.mipmap.cons7;
                break;
            case "天蝎座":
                name = "scorpio";
                image= R.mipmap.cons8;
                break;
            case "射手座":
                name = "sagittarius";
                image= R.mipmap.cons9;
                break;
            case "摩羯座":
                name = "capricorn";
                image= R.mipmap.cons10;
                break;
            case "水瓶座":
                name = "aquarius";
                image= R.mipmap.cons11;
                break;
            case "双鱼座":
                name = "pisces";
                image= R.mipmap.cons12;
                break;
        }
        // Name and icon are set before the request, so they change at once even if the fetch later
        // fails.
        mTv_name.setText(split[0]);
        mIv_logo.setImageResource(image);
        // The sign key is appended to the query string, and the request is tagged with this
        // fragment so OkGo can find it by that tag.
        OkGo.<String>get("http://aliyun.zhanxingfang.com/zxf/appclient/fortune.php?%20category=0&xingzuo=" + name)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed before parsing, so a failed parse still removes the loading
                // indicator.
                mDialog.cancel();
                Gson gson = new Gson();
              // Any RuntimeException while parsing or reading entries shows the same toast as a
              // network error. That includes a malformed body, a null data or ul, fewer than ten
              // entries, or a value that is not a number.
              try {
                  XingDetailBean information = gson.fromJson(response.body(), XingDetailBean.class);
                  XingDetailBean.DataBean data = information.data;
                  List<XingDetailBean.DataBean.UlBean> ul = data.ul;
                  // A value of "0.8" becomes 4.0 on the bar.
                  mRating_bar.setRating(Float.valueOf(ul.get(0).value) * 5);
                  mRating_bar2.setRating(Float.valueOf(ul.get(1).value) * 5);
                  mRating_bar3.setRating(Float.valueOf(ul.get(2).value) * 5);
                  mRating_bar4.setRating(Float.valueOf(ul.get(3).value) * 5);
                  // Entries 4 and 5 are shown as text; the "" prefix turns each value into a
                  // String for setText.
                  mTv_jiankang.setText(""+ul.get(4).value);
                  mTv_shangtan.setText(""+ul.get(5).value);
                  // Entry 9 fills the tips line; entries 6 to 8 are not displayed.
                  mTv_tips.setText(ul.get(9).value);

              }catch (RuntimeException e){
                  ToastUtils.showMyToast(mActivity,"请求数据频率过快");
              }

            }

            @Override
            public void onError(Response<String> response) {
                mDialog.cancel();
                ToastUtils.showMyToast(mActivity,"请求数据频率过快");
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent ;
        switch (v.getId()) {
            case R.id.ll_home_1:
                intent = new Intent(mActivity, XingYunActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_home_2:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://touch.linghit.com/tools/calculate/constellationlove_copy?channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_3:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://touch.linghit.com/tools/calculate/constellationmatches_copy?channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_4:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://touch.linghit.com/tools/calculate/meryindex_copy?channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_5:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://zxcs.linghit.com/taluozhanbu/index.html?lap=1&channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_6:
                // Passes null for the target view; the chosen row is handled only by getInfo in
                // the select listener.
                ShowPickerView(starItems, null, true);
                break;
            case R.id.ll_home_7:
                intent = new Intent(mActivity, XingNewsDetailActivity.class);
                intent.putExtra("ID", "3036");
                startActivity(intent);
                break;
            case R.id.ll_home_8:
                intent = new Intent(mActivity, XingNewsDetailActivity.class);
                intent.putExtra("ID", "3038");
                startActivity(intent);
                break;
            case R.id.ll_home_9:
                intent = new Intent(mActivity, XingNewsDetailActivity.class);
                intent.putExtra("ID", "3039");
                startActivity(intent);
                break;
            case R.id.ll_home_a:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://zxcs.91lingji.xyz/quweiceshi/autoIndex.html?calculate_id=693&channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_b:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://zxcs.91lingji.xyz/quweiceshi/autoIndex.html?calculate_id=692&channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.ll_home_c:
                intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("url", "https://zxcs.91lingji.xyz/quweiceshi/funIndex.html?calculate_id=689&channel=app_az_2056");
                startActivity(intent);
                break;
            case R.id.tv_more:
                intent = new Intent(mActivity, XingYunActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds an options picker over listItem with a custom layout, as a dialog when isDialog is
     * true. The finish button hands the current row to onOptionsSelect, and the cancel icon just
     * closes the picker.
     */
    private void ShowPickerView(final ArrayList<String> listItem, final TextView textView, boolean isDialog) {// 弹出选择器
        mPickerView = new OptionsPickerView.Builder(mActivity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes listItem directly, so the picker rows and listItem share one
                // order; the whole label is passed because getInfo does its own splitting.
                String info = listItem.get(options1);
                getInfo(info);

            }
        }).setLayoutRes(R.layout.pickerview_options, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // Both views are looked up in the inflated custom layout, so pickerview_options
                // must contain tv_finish and iv_cancel.
                final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                ImageView ivCancel = v.findViewById(R.id.iv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Sends the selected row to onOptionsSelect, which starts a new getInfo
                        // fetch, then closes the picker.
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
        // The picker rows are the starItems strings themselves, so the user sees the same text
        // that getInfo splits.
        mPickerView.setPicker(listItem);
        mPickerView.show();
    }
}
