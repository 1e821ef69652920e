/*
 * Tests the rounds screen of IndexActivity at startIndex(2) against a stub server whose hour is
 * 11. The screen has a RecyclerView indicator of round times, with the round on now selected, and
 * a ViewPager of each round's goods. The tests also cover the empty layout for a round without
 * goods, the error layout with reload, and leaving during the load. startDdq fills the activity
 * and content fields that round() reads.
 */
package com.quabeto.shoppingguide;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest extends AppTestBase {
    private IndexActivity activity;
    private View content;

    /**
     * This runs before each test, so every screen loads with hour 11; a server restarted inside a
     * test has to be given the hour again.
     */
    @Before
    public void at11() {
        // the server's clock: 10:00 is the round on now
        server.data.addProperty("hour", 11);
    }

    private ViewPager startDdq() {
        activity = startIndex(2);
        content = (View) activity.findViewById(R.id.coordinatorLayout).getParent();
        // Waits until a shown view with the viewpager id exists under content, then returns that
        // same view.
        waitFor("the rounds", () -> findShown(content, R.id.viewpager) != null);
        return (ViewPager) findShown(content, R.id.viewpager);
    }

    /**
     * Returns the indicator's view at the given position, or null while that position is not laid
     * out, which is why one test waits for round(3) before clicking it.
     */
    private View round(int position) {
        return content.<RecyclerView>findViewById(R.id.recycler_indicator).getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void showsTheRoundsWithTheRoundOnNowSelectedAndTheGoodsOfARound() {
        ViewPager pager = startDdq();
        waitFor("the 10:00 goods", () -> visibleTexts(pager).contains("Mixed Nuts 500 g"));
        assertTrue(visibleTexts(pager).contains("Pleated midi Skirt"));
        // Page 2 matches indicator item 2, the 10:00 round marked On now; round 1 before it reads
        // Ended and round 3 after it reads Upcoming.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(java.util.Arrays.asList("10:00", "On now"), visibleTexts(round(2)));
        assertTrue(round(2).isSelected());
        assertEquals("Ended", visibleTexts(round(1)).get(1));
        assertEquals("Upcoming", visibleTexts(round(3)).get(1));

        round(1).performClick();
        // Requiring the 10:00 goods to be gone shows that the pager changed page and did not just
        // add content.
        waitFor("the 08:00 goods alone", () -> visibleTexts(pager).contains("Spicy Snack box")
                && !visibleTexts(pager).contains("Mixed Nuts 500 g"));
        assertTrue(round(1).isSelected());
    }

    @Test
    public void aRoundWithoutGoodsShowsTheEmptyLayout() {
        ViewPager pager = startDdq();
        waitFor("the indicator", () -> round(3) != null);
        round(3).performClick();
        waitFor("the empty layout", () -> findShown(pager, R.id.relative_empty_base) != null);
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        server.stop();
        activity = startIndex(2);
        content = (View) activity.findViewById(R.id.coordinatorLayout).getParent();
        View error = content.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        server = StubServer.start(0);
        // The restarted server does not have the hour set in at11, so it is set again here.
        server.data.addProperty("hour", 11);
        System.setProperty(RxHttpClient.SERVER_PROPERTY, server.url());
        content.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor("the 10:00 goods", () -> visibleTexts(content).contains("Mixed Nuts 500 g"));
        assertFalse(error.isShown());
    }

    @Test
    public void leavingWhileTheRoundsLoadFreesTheScreen() throws Exception {
        leaveWhileLoading(2);
    }
}
