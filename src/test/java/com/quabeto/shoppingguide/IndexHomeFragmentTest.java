/*
 * Hosts IndexHomeFragment in a bare FragmentActivity and checks its tabs built from the server's
 * categories and the pop grid that picks a page. It also checks the static handleBackKey, which
 * closes an open pop, and a push jump that selects a page from the cached cid. startHome has to
 * run first: it adds the fragment, marks it user-visible and waits for tab 6 and the pick goods,
 * leaving host and pager set for the test.
 */
package com.quabeto.shoppingguide;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.common.cache.PushCidCache;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.home.IndexHomeFragment;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The other version's home has no place in the app: the test hosts it in a plain FragmentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeFragmentTest extends AppTestBase {
    private FragmentActivity host;
    private ViewPager pager;

    private void startHome() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IndexHomeFragment home = IndexHomeFragment.newInstance("home");
        // commitNow attaches the fragment at once, so its views exist for the findViewById calls
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        home.setUserVisibleHint(true);
        pager = host.findViewById(R.id.viewpager);
        CustomTabLayout tabs = host.findViewById(R.id.custom_smart_text_tab);
        waitFor("the tabs and the pick goods", () -> tabs.getTab(6) != null && visibleTexts(pager).contains("Floral summer Dress"));
        // Tab 0 is the pick page, and tabs 1 to 6 carry the server's six categories, Women through
        // Digital.
        assertEquals("Women", tabs.getTab(1).getText().toString());
        assertEquals("Digital", tabs.getTab(6).getText().toString());
    }

    @Test
    public void showsTheServersCategoriesAsTabsAndThePickPage() {
        startHome();
        assertEquals(0, pager.getCurrentItem());
        // Tab 2 holds the Men category, so clicking it brings in the Men goods.
        host.<CustomTabLayout>findViewById(R.id.custom_smart_text_tab).getTab(2).performClick();
        waitFor("the Men goods", () -> visibleTexts(pager).contains("Windproof Jacket"));
    }

    @Test
    public void thePopGridSelectsAPageAndBackClosesAnOpenPop() {
        startHome();
        View pop = host.findViewById(R.id.layout_today_pop);
        host.findViewById(R.id.linear_today_deploy).performClick();
        waitFor("the pop", pop::isShown);
        // Grid item 4 selects pager page 4, so grid positions map one to one to pager pages.
        shadowOf(host.<GridView>findViewById(R.id.grid_today_deploy_pop)).performItemClick(4);
        waitFor("the pop to close", () -> !pop.isShown());
        assertEquals(4, pager.getCurrentItem());

        host.findViewById(R.id.linear_today_deploy).performClick();
        waitFor("the pop", pop::isShown);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // handleBackKey returns true while the pop is open and closes it; the second call, with
        // the pop closed, returns false.
        assertTrue(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
        waitFor("the pop to close", () -> !pop.isShown());
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void aPushJumpSelectsThePageOfTheCachedCid() {
        startHome();
        // The cached cid "5" selects pager page 5, and pushCurrentPage clears isPushJump after it
        // is used.
        PushCidCache.setCid("5");
        IndexActivity.isPushJump = true;
        IndexHomeFragment.pushCurrentPage();
        assertEquals(5, pager.getCurrentItem());
        assertFalse(IndexActivity.isPushJump);
        waitFor("the Home goods", () -> visibleTexts(pager).contains("Bath Towel"));
    }
}
