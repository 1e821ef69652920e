/*
 * Exercises the nine screen of IndexActivity at startIndex(3). A top navigation RecyclerView opens
 * NineGatherGoodsListActivity, and a tab strip starting with All sits over a ViewPager of goods
 * pages. The tests also cover pushes that select a tab by the value they carry, error layouts for
 * the whole screen and for a single page, pulls that pick up a renamed good or a new tab list, and
 * leaving during the load. startNine sets content, and most lookups here search under it.
 */
package com.quabeto.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quabeto.shoppingguide.aapush.bean.IntentDataBean;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest extends AppTestBase {
    private View content;

    private IndexActivity startNine() {
        IndexActivity activity = startIndex(3);
        // content is the fourth ancestor of the navigation list, so every lookup here depends on
        // that nesting in the layout.
        content = (View) activity.findViewById(R.id.recycler_nine_new_top_navigation).getParent().getParent().getParent().getParent();
        waitFor("the first tab's goods", () -> visibleTexts(content).contains("Cotton sleep Dress"));
        return activity;
    }

    @Test
    public void showsTheNavigationAndTabsAndANavigationEntryOpensItsGoodsList() {
        IndexActivity activity = startNine();
        RecyclerView navigation = content.findViewById(R.id.recycler_nine_new_top_navigation);
        // The strip repeats the navigation's three entries after All, so a strip position is one
        // more than its navigation position: Snacks is navigation 1 and tab 2.
        assertEquals(Arrays.asList("Daily use", "Snacks", "Beauty"), visibleTexts(navigation));
        assertEquals(Arrays.asList("All", "Daily use", "Snacks", "Beauty"), visibleTexts(content.findViewById(R.id.custom_smart_text_tab)));
        assertFalse(visibleTexts(content).contains("Slim Jeans"));

        navigation.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        // The list activity is built from the intent the click started, so its title and goods
        // come from the Snacks entry.
        NineGatherGoodsListActivity list = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        View window = list.getWindow().getDecorView();
        waitFor("the snack goods", () -> visibleTexts(window).contains("Seaweed Snack"));
        assertEquals("Snacks", list.<TextView>findViewById(R.id.tv_goods_list_title).getText().toString());
        assertFalse(visibleTexts(window).contains("Hand Cream"));

        list.findViewById(R.id.linear_left_back).performClick();
        assertTrue(list.isFinishing());
    }

    @Test
    public void aPushSelectsTheTabItNames() {
        startNine();
        index.newIntent(new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new IntentDataBean(1, "beauty")));
        // The value "beauty" selects tab 3, Beauty, and the page is checked straight after
        // newIntent without waiting.
        assertEquals(3, ((ViewPager) content.findViewById(R.id.viewpager)).getCurrentItem());
        waitFor("the beauty goods alone", () -> visibleTexts(content).contains("Hand Cream") && !visibleTexts(content).contains("Seaweed Snack"));
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        server.stop();
        IndexActivity activity = startIndex(3);
        // The content and error views are found as in startNine, without waiting for goods,
        // because the server is stopped.
        content = (View) activity.findViewById(R.id.recycler_nine_new_top_navigation).getParent().getParent().getParent().getParent();
        View error = content.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        server = StubServer.start(0);
        System.setProperty(RxHttpClient.SERVER_PROPERTY, server.url());
        content.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor("the first tab's goods", () -> visibleTexts(content).contains("Cotton sleep Dress"));
        assertFalse(error.isShown());
    }

    /**
     * Positions count All as 0.
     */
    private void tapTab(int position) {
        ((CustomTabLayout) content.findViewById(R.id.custom_smart_text_tab)).getTab(position).performClick();
    }

    @Test
    public void aPageShownAgainAfterThePagerDroppedItsViewListsItsGoods() {
        startNine();
        tapTab(2);
        waitFor("the snack goods", () -> visibleTexts(content).contains("Seaweed Snack"));
        // Going from tab 2 back to tab 0 crosses two pages, and page 0 has to list its goods again
        // when its view returns.
        tapTab(0);
        waitFor("the first tab's goods again", () -> visibleTexts(content).contains("Cotton sleep Dress"));
    }

    @Test
    public void aPageWhoseLoadFailedShowsTheErrorAndReloadListsItsGoods() throws Exception {
        startNine();
        // The server stops only after the first tab has loaded, so just the page for tab 2 fails
        // and shows its own error layout, which is found with findShown under content.
        server.stop();
        tapTab(2);
        waitFor("the page's error layout", () -> findShown(content, R.id.linear_net_error_reload) != null);

        server = StubServer.start(0);
        System.setProperty(RxHttpClient.SERVER_PROPERTY, server.url());
        findShown(content, R.id.btn_net_error_reload).performClick();
        waitFor("the snack goods", () -> visibleTexts(content).contains("Seaweed Snack"));
        // The page's "Network error" text must be gone once its goods are listed.
        assertFalse(visibleTexts(content).contains("Network error"));
    }

    @Test
    public void aPullShowsAGoodsRenamedOnTheServer() {
        startNine();
        for (JsonElement goods : server.data.getAsJsonArray("goods")) {
            // Only the good with id 104 is renamed, and its new title showing after the pull
            // proves the first page reloaded from the server.
            if (goods.getAsJsonObject().get("id").getAsInt() == 104) {
                goods.getAsJsonObject().addProperty("title", "Cotton night Dress");
            }
        }
        ((SwipeToLoadLayout) content.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor("the renamed goods", () -> visibleTexts(content).contains("Cotton night Dress"));
    }

    @Test
    public void aPullThatBringsAnotherTabListGivesEachTabThePageOfItsGoods() {
        startNine();
        tapTab(2);
        waitFor("the snack goods", () -> visibleTexts(content).contains("Seaweed Snack"));
        JsonArray tabs = server.data.getAsJsonObject("entries").getAsJsonArray("nine_tabs");
        // The tab list holds All at index 0, so removing index 2 drops Snacks and Beauty moves up
        // to tab 2, the page that showed snacks before the pull.
        tabs.remove(2);
        // Each new entry carries a name and a jump_value; the values snack and beauty give tabs 3
        // and 4 the same goods as the Snacks and Beauty tabs.
        for (String[] tab : new String[][]{{"More snacks", "snack"}, {"More beauty", "beauty"}}) {
            JsonObject entry = new JsonObject();
            entry.addProperty("name", tab[0]);
            entry.addProperty("jump_value", tab[1]);
            tabs.add(entry);
        }
        ((SwipeToLoadLayout) content.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        CustomTabLayout strip = content.findViewById(R.id.custom_smart_text_tab);
        waitFor("the new tabs", () -> strip.getTab(4) != null && "More beauty".equals(strip.getTab(4).getText().toString()));
        assertEquals("Beauty", strip.getTab(2).getText().toString());
        // The third page, which listed snacks, has to switch to beauty goods after the pull, and
        // not keep its old list.
        waitFor("the beauty goods on the third page", () -> visibleTexts(content).contains("Hand Cream") && !visibleTexts(content).contains("Seaweed Snack"));
        tapTab(3);
        waitFor("the snack goods under More snacks", () -> visibleTexts(content).contains("Seaweed Snack"));
        tapTab(4);
        waitFor("the beauty goods under More beauty", () -> visibleTexts(content).contains("Hand Cream") && !visibleTexts(content).contains("Seaweed Snack"));
    }

    @Test
    public void leavingWhileTheTabsLoadFreesTheScreen() throws Exception {
        // The same leave-while-loading check the other index tabs use, here for position 3.
        leaveWhileLoading(3);
    }
}
