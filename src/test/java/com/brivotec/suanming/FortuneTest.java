/*
 * Covers the fortune card on the home screen and on XingYunActivity against the test server.
 * Expected values come from the same answer StubServer.fortune builds, so the checks follow the
 * data rather than fixed strings. The tests cover the sign picker, the category tabs, and the
 * failure paths that end in the toast.
 */
package com.brivotec.suanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;

import com.brivotec.suanming.activity.MainActivity;
import com.brivotec.suanming.activity.XingYunActivity;
import com.brivotec.suanming.bean.XingDetailBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.List;

import stubserver.StubServer;

public class FortuneTest extends AppTestBase {
    /**
     * Rating bars in the order of ul entries 0 to 3.
     */
    private static final int[] RATINGS = {R.id.rating_bar, R.id.rating_bar2, R.id.rating_bar3, R.id.rating_bar4};

    /** Waits for the card of that sign and category, then checks each field against the server's. */
    private static List<XingDetailBean.DataBean.UlBean> awaitCard(Activity activity, String sign, int category,
                                                                  String name, int icon) throws InterruptedException {
        // The category is sent as its decimal text, so 2 becomes "2".
        String answer = StubServer.fortune(sign, String.valueOf(category));
        List<XingDetailBean.DataBean.UlBean> ul = new Gson().fromJson(answer, XingDetailBean.class).data.ul;
        // tv_tips shows ul entry 9. Waiting until it matches means the card for this very request
        // is on screen, not one from an earlier request.
        await(() -> text(activity, R.id.tv_tips).equals(ul.get(9).value));
        assertEquals(name, text(activity, R.id.tv_name));
        ImageView logo = activity.findViewById(R.id.iv_logo);
        // The logo is checked by the mipmap resource its drawable was created from.
        assertEquals(icon, shadowOf(logo.getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 4; i++) {
            RatingBar bar = activity.findViewById(RATINGS[i]);
            // Each rating is the entry's value times five. A value of "0.8" gives 4.0 stars, and
            // 0.01 absorbs float rounding.
            assertEquals(Float.valueOf(ul.get(i).value) * 5, bar.getRating(), 0.01);
        }
        // The tv_jiankang text shows ul entry 4 as it is.
        assertEquals(ul.get(4).value, text(activity, R.id.tv_jiankang));
        return ul;
    }

    /** Picks a row of the open picker and presses 完成. */
    private static void pick(int row) {
        // The picker is the latest dialog shown when this runs.
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView column = picker.findViewById(android.R.id.list);
        // One row per sign, twelve in all.
        assertEquals(12, column.getCount());
        // The row is marked checked. Pressing tv_finish then applies it and closes the picker.
        column.setItemChecked(row, true);
        picker.findViewById(R.id.tv_finish).performClick();
        assertFalse(picker.isShowing());
    }

    @Test
    public void homeCardShowsTodaysFortuneForAries() throws Exception {
        MainActivity main = startMain();
        // Category 0 for aries is the card the home screen loads on start.
        List<XingDetailBean.DataBean.UlBean> ul = awaitCard(main, "aries", 0, "白羊座", R.mipmap.cons1);
        assertEquals(ul.get(5).value, text(main, R.id.tv_shangtan));
    }

    @Test
    public void homePickerReloadsTheChosenSignAndCancelMakesNoRequest() throws Exception {
        MainActivity main = startMain();
        awaitCard(main, "aries", 0, "白羊座", R.mipmap.cons1);
        main.findViewById(R.id.ll_home_6).performClick();
        // Row 1 of the picker is the second sign's label with its date range.
        assertEquals("金牛座-阳历4.20~5.20",
                ((ListView) ShadowDialog.getLatestDialog().findViewById(android.R.id.list)).getItemAtPosition(1));
        pick(1);
        // Row 1 leads to taurus with icon cons2.
        awaitCard(main, "taurus", 0, "金牛座", R.mipmap.cons2);

        main.findViewById(R.id.ll_home_6).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Dialogs shown so far. An unchanged count after cancel means no loading dialog opened, so
        // no request was made.
        int shown = ShadowDialog.getShownDialogs().size();
        picker.findViewById(R.id.iv_cancel).performClick();
        assertFalse(picker.isShowing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // The name still shows the sign picked before, because cancel changes nothing.
        assertEquals("金牛座", text(main, R.id.tv_name));
    }

    @Test
    public void homeOpensTheFortuneScreenWithItsCardAndSections() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_more).performClick();
        // tv_more and ll_home_1 both open XingYunActivity. The first one is only checked for its
        // type.
        next(main, XingYunActivity.class);
        main.findViewById(R.id.ll_home_1).performClick();
        XingYunActivity screen = next(main, XingYunActivity.class);
        List<XingDetailBean.DataBean.UlBean> ul = awaitCard(screen, "aries", 0, "白羊座", R.mipmap.cons1);
        assertEquals(ul.get(5).value, text(screen, R.id.tv_shangtan));
        ListView list = screen.findViewById(R.id.list_view);
        // The section list holds the four cont entries in answer order.
        assertEquals(4, list.getCount());
        assertEquals("今日综合运势", ((XingDetailBean.DataBean.ContBean) list.getItemAtPosition(0)).title);
    }

    @Test
    public void fortuneTabsSendTheirCategory() throws Exception {
        XingYunActivity screen = Robolectric.setupActivity(XingYunActivity.class);
        awaitCard(screen, "aries", 0, "白羊座", R.mipmap.cons1);
        TabLayout tab = screen.findViewById(R.id.tab);
        // Tab 2 requests category 2. tv_color's label becomes 幸运颜色, and tv_shangtan still shows ul
        // entry 5.
        tab.getTabAt(2).select();
        List<XingDetailBean.DataBean.UlBean> ul = awaitCard(screen, "aries", 2, "白羊座", R.mipmap.cons1);
        assertEquals("幸运颜色", text(screen, R.id.tv_color));
        assertEquals(ul.get(5).value, text(screen, R.id.tv_shangtan));
        tab.getTabAt(3).select();
        awaitCard(screen, "aries", 3, "白羊座", R.mipmap.cons1);
        assertEquals("幸运颜色", text(screen, R.id.tv_color));
        // On tab 3, tv_shangtan shows 酒红色 rather than ul entry 5.
        assertEquals("酒红色", text(screen, R.id.tv_shangtan));
        tab.getTabAt(1).select();
        ul = awaitCard(screen, "aries", 1, "白羊座", R.mipmap.cons1);
        // Back on tab 1, the label reads 商谈指数.
        assertEquals("商谈指数", text(screen, R.id.tv_color));
        assertEquals(ul.get(5).value, text(screen, R.id.tv_shangtan));
    }

    @Test
    public void fortuneScreenKeepsTheChosenSignForLaterTabs() throws Exception {
        XingYunActivity screen = Robolectric.setupActivity(XingYunActivity.class);
        awaitCard(screen, "aries", 0, "白羊座", R.mipmap.cons1);
        screen.findViewById(R.id.ll_home_6).performClick();
        // Row 2 leads to gemini with icon cons3. The tab that follows must keep gemini rather than
        // go back to aries.
        pick(2);
        awaitCard(screen, "gemini", 0, "双子座", R.mipmap.cons3);
        ((TabLayout) screen.findViewById(R.id.tab)).getTabAt(1).select();
        awaitCard(screen, "gemini", 1, "双子座", R.mipmap.cons3);
    }

    @Test
    public void anAnswerWithoutDataEndsInTheToast() throws Exception {
        // Port 0 lets the system pick a free port. The server answers every path with "{}", two
        // bytes long, which holds no data.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        bad.start();
        try {
            System.setProperty("okgo.server", "http://127.0.0.1:" + bad.getAddress().getPort());
            startMain();
            await(() -> "请求数据频率过快".equals(ShadowToast.getTextOfLatestToast()));
            // The toast is cleared so the second wait cannot pass on the toast from the home
            // screen.
            ShadowToast.reset();
            Robolectric.setupActivity(XingYunActivity.class);
            await(() -> "请求数据频率过快".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The server is stopped even when an await times out.
            bad.stop(0);
        }
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogWithTheToast() throws Exception {
        // Both screens start with the port pointed at nothing, and each must close its own loading
        // dialog.
        failRequests();
        startMain();
        awaitLoadingClosedWithToast();
        ShadowToast.reset();
        Robolectric.setupActivity(XingYunActivity.class);
        awaitLoadingClosedWithToast();
    }
}
