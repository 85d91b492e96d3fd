/*
 * Covers the article screens against the test server. Each news tab opens its list with three
 * rows, and a tapped row passes its id on. The home entry's article shows its title, time, body
 * and a loaded image. An unknown id and an unreachable server both end in the toast, and in the
 * second case the loading dialog closes as well.
 */
package com.brivotec.suanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.brivotec.suanming.activity.MainActivity;
import com.brivotec.suanming.activity.XingNewsActivity;
import com.brivotec.suanming.activity.XingNewsDetailActivity;
import com.brivotec.suanming.bean.XingNewsListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ArticleTest extends AppTestBase {

    @Test
    public void eachListShowsItsFileAndARowOpensItsArticle() {
        MainActivity main = startMain();
        // These three arrays line up by index: tab, expected screen title, expected first row.
        int[] entries = {R.id.tv_tab_news1, R.id.tv_tab_news2, R.id.tv_tab_news3};
        String[] titles = {"热点星闻", "星座看点", "星星学院"};
        String[] firstRows = {"本周星座运势速览", "白羊座的热情从何而来", "太阳星座与月亮星座"};
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            XingNewsActivity news = next(main, XingNewsActivity.class);
            assertEquals(titles[i], text(news, R.id.tv_title_desc));
            ListView list = news.findViewById(R.id.list_view);
            assertEquals(3, list.getCount());
            // With a null convertView, getView builds a new row, so this checks the text the
            // adapter binds.
            assertEquals(firstRows[i], ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
            XingNewsListBean.ListBean row = (XingNewsListBean.ListBean) list.getItemAtPosition(1);
            // Clicks position 1 with id 1. No row view is needed for the click listener to run.
            list.performItemClick(null, 1, 1);
            XingNewsDetailActivity detail = next(news, XingNewsDetailActivity.class);
            // The int id reaches the detail screen as a String.
            assertEquals(String.valueOf(row.id), detail.getIntent().getStringExtra("ID"));
        }
    }

    @Test
    public void homeArticleShowsTheServersArticleAndItsImage() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_7).performClick();
        XingNewsDetailActivity detail = next(main, XingNewsDetailActivity.class);
        // The article arrives from a background request, so the main looper is run until the title
        // shows.
        await(() -> "十二星座的幸运物".equals(text(detail, R.id.tv_title)));
        assertEquals("2026-07-01 09:00", text(detail, R.id.tv_time));
        TextView content = detail.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("每个星座都有属于自己的幸运物。"));
        ImageSpan image = ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class)[0];
        // The bounds become the bitmap's width only after MImageGetter2 finishes loading, so this
        // waits for 64 rather than asserting it at once.
        await(() -> image.getDrawable().getBounds().width() == 64);
    }

    @Test
    public void anUnknownArticleEndsInTheToast() throws Exception {
        // "1" is an id the test server has no article for.
        Robolectric.buildActivity(XingNewsDetailActivity.class, new Intent().putExtra("ID", "1")).setup();
        await(() -> "请求数据频率过快".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedRequestClosesTheLoadingDialogWithTheToast() throws Exception {
        // The port is pointed at nothing before the screen is built, so its first request already
        // fails.
        failRequests();
        Robolectric.buildActivity(XingNewsDetailActivity.class, new Intent().putExtra("ID", "3036")).setup();
        awaitLoadingClosedWithToast();
    }
}
