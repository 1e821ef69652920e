/*
 * Drives the category screen of IndexActivity, opened with startIndex(1), against the stub server.
 * It checks a vertical tab strip of level-1 names and a vertical pager of level-2 items, the error
 * layout shown while the server is stopped together with its reload button, and leaving the screen
 * during a load. Each check waits on a visible condition before it asserts, because the data
 * arrives after the screen starts.
 */
package com.quabeto.shoppingguide;

import android.graphics.Rect;
import android.view.View;

import com.dataoke.shoppingguide.app1154489.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.index.category1.widget.vertical.XVerticalViewPager;
import com.quabeto.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest extends AppTestBase {

    @Test
    public void showsLevel1TitlesAndTheSelectedEntrysLevel2Items() {
        IndexActivity activity = startIndex(1);
        VerticalTabLayout tabs = activity.findViewById(R.id.tab_layout_category_level1);
        XVerticalViewPager pager = activity.findViewById(R.id.vertical_viewpager_category_level1);
        // The pager is read only after "Coat" shows, so the two lists below are compared with
        // loaded data and not with an empty screen.
        waitFor("level-2 items", () -> visibleTexts(pager).contains("Coat"));
        assertEquals(java.util.Arrays.asList("Women", "Men", "Beauty", "Food", "Home", "Digital"), visibleTexts(tabs));
        // The pager page starts with the selected level-1 name, Women, and then lists that entry's
        // level-2 items.
        assertEquals(java.util.Arrays.asList("Women", "Dress", "Coat", "Skirt"), visibleTexts(pager));

        // Tab 2 is Beauty in the list above, and the pager has to follow the tab, so its current
        // item becomes 2.
        tabs.getTabAt(2).performClick();
        waitFor("the Beauty page", () -> visibleTexts(pager).contains("Lipstick"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(2).isChecked());
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadLoadsTheCategories() throws Exception {
        server.stop();
        IndexActivity activity = startIndex(1);
        View content = (View) activity.findViewById(R.id.linear_category_base).getParent();
        View error = content.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);

        server = StubServer.start(0);
        // The new server's url goes into SERVER_PROPERTY before the reload click, so the reload
        // reaches it and not the stopped server.
        System.setProperty(RxHttpClient.SERVER_PROPERTY, server.url());
        JsonArray categories = server.data.getAsJsonArray("categories");
        // Eight renamed copies are added to the six categories, giving fourteen, so tab 13 is the
        // last tab and exists only after the reload.
        for (int i = 0; i < 8; i++) {
            JsonObject category = categories.get(i).getAsJsonObject().deepCopy();
            category.addProperty("name", "More " + i);
            categories.add(category);
        }
        content.findViewById(R.id.btn_net_error_reload).performClick();
        VerticalTabLayout tabs = activity.findViewById(R.id.tab_layout_category_level1);
        waitFor("the categories", () -> tabs.getTabAt(13) != null && tabs.isShown());
        assertEquals(View.GONE, error.getVisibility());

        activity.<XVerticalViewPager>findViewById(R.id.vertical_viewpager_category_level1).setCurrentItem(13);
        Rect shown = new Rect();
        // Moving the pager to its last page has to scroll the strip: the wait ends only when tab
        // 13's whole height lies inside its global visible rect.
        waitFor("the last tab in view", () -> tabs.getTabAt(13).getGlobalVisibleRect(shown) && shown.height() == tabs.getTabAt(13).getHeight());
        assertTrue(tabs.getTabAt(13).isChecked());
    }

    @Test
    public void leavingWhileTheCategoriesLoadFreesTheScreen() throws Exception {
        leaveWhileLoading(1);
    }
}
