/*
 * Covers MainActivity's tab bar and the plain screens it reaches. The tests check the fragment
 * swap between home and the odd list, TwoSideActivity's list per tab, the address a home entry
 * passes to WebActivity, and that tv_title_left finishes every screen that has it.
 */
package com.brivotec.suanming;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.ListView;

import com.brivotec.suanming.activity.MainActivity;
import com.brivotec.suanming.activity.TwoSideActivity;
import com.brivotec.suanming.activity.WebActivity;
import com.brivotec.suanming.activity.XingNewsActivity;
import com.brivotec.suanming.activity.XingNewsDetailActivity;
import com.brivotec.suanming.activity.XingYunActivity;
import com.brivotec.suanming.bean.OddBean;
import com.brivotec.suanming.fragment.HomeFragment;
import com.brivotec.suanming.fragment.OddFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    private static Fragment shown(MainActivity main) {
        // Fragment commits run on the main looper, so it is drained before looking up the fragment
        // in fl_content.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void startsWithHomeAndSwitchesToTheOddListAndBack() {
        MainActivity main = startMain();
        assertTrue(shown(main) instanceof HomeFragment);

        main.findViewById(R.id.tv_tab_odd).performClick();
        assertTrue(shown(main) instanceof OddFragment);
        ListView odd = main.findViewById(R.id.list_view);
        // The odd list holds the four odd.json items, with 单数日 first.
        assertEquals(4, odd.getCount());
        assertEquals("单数日", ((OddBean.ItemsBean) odd.getItemAtPosition(0)).title);

        main.findViewById(R.id.tv_tab_home).performClick();
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void twoSideShowsTheListOfTheChosenTab() {
        MainActivity main = startMain();
        main.findViewById(R.id.tv_tab_two_side).performClick();
        TwoSideActivity twoSide = next(main, TwoSideActivity.class);
        assertEquals("双面数据", text(twoSide, R.id.tv_title_desc));
        ListView list = twoSide.findViewById(R.id.list_view);
        assertEquals(12, list.getCount());
        // Each tab shows twelve rows. Tab 2 swaps the rows inside the same ListView, so the
        // earlier reference still sees them.
        assertEquals("4-6-3-7", list.getItemAtPosition(0));
        ((TabLayout) twoSide.findViewById(R.id.tab)).getTabAt(2).select();
        assertEquals(12, list.getCount());
        assertEquals("5-4-8-4", list.getItemAtPosition(0));
        assertEquals("5-6-2-4", list.getItemAtPosition(11));
    }

    @Test
    public void homeWebEntryLoadsItsAddress() {
        MainActivity main = startMain();
        main.findViewById(R.id.ll_home_2).performClick();
        WebActivity web = next(main, WebActivity.class);
        // The WebView shadow records the last address passed to loadUrl, which is the one from the
        // "url" extra.
        assertEquals("https://touch.linghit.com/tools/calculate/constellationlove_copy?channel=app_az_2056",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void backFinishesEveryScreenThatHasIt() {
        // Each screen is built with the extra it reads at start, so none fails before its back
        // view is pressed.
        Activity[] screens = {
                Robolectric.setupActivity(XingYunActivity.class),
                Robolectric.buildActivity(XingNewsActivity.class,
                        new Intent().putExtra("type", "1")).setup().get(),
                Robolectric.buildActivity(XingNewsDetailActivity.class,
                        new Intent().putExtra("ID", "3038")).setup().get(),
                Robolectric.setupActivity(TwoSideActivity.class),
                Robolectric.buildActivity(WebActivity.class,
                        new Intent().putExtra("url", "about:blank")).setup().get()};
        for (Activity screen : screens) {
            screen.findViewById(R.id.tv_title_left).performClick();
            // The class name labels the failure if a screen does not finish.
            assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }
}
