/*
 * Tests the home of IndexActivity at startIndex(0): the pick page and the category tabs, the
 * category pop and the back key, and the sign area that opens login or SignInActivity. It also
 * covers pushes of type 6 and 13 delivered through index.newIntent, the order bar's price sort,
 * pull-to-refresh and the error layout with reload. startHome waits for a pick good, so each test
 * starts with its pages built. Tests that change server.data then pull to refresh so that the
 * screen loads the changed data.
 */
package com.quabeto.shoppingguide;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.quabeto.shoppingguide.aapush.bean.IntentDataBean;
import com.quabeto.shoppingguide.network.RxHttpClient;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.page.point.SignInActivity;
import com.quabeto.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexHomeNewFragmentTest extends AppTestBase {

    private IndexActivity startHome() {
        IndexActivity activity = startIndex(0);
        // "Floral summer Dress" is a pick good; once it shows, the tabs and pages exist for the
        // test to touch.
        waitFor("the pick goods", () -> visibleTexts(activity.findViewById(R.id.viewpager)).contains("Floral summer Dress"));
        return activity;
    }

    private static CustomTabLayout tabs(IndexActivity activity) {
        return activity.findViewById(R.id.index_home_custom_tab);
    }

    @Test
    public void showsThePickGoodsAndTheCategoriesAndACategorysGoods() {
        IndexActivity activity = startHome();
        View pager = activity.findViewById(R.id.viewpager);
        assertEquals("Women", tabs(activity).getTab(1).getText().toString());
        assertEquals("Digital", tabs(activity).getTab(6).getText().toString());
        // The Women good is missing from the pick page and shows only after tab 1 is clicked.
        assertFalse(visibleTexts(pager).contains("Long wool Coat"));

        tabs(activity).getTab(1).performClick();
        waitFor("the Women goods", () -> visibleTexts(pager).contains("Long wool Coat"));
        assertFalse(visibleTexts(pager).contains("Linen Shirt"));
    }

    @Test
    public void theCategoryPopSelectsAPageAndBackClosesIt() {
        IndexActivity activity = startHome();
        View pop = activity.findViewById(R.id.index_home_category_pop_base);
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor("the pop", pop::isShown);
        // Grid position 3 is Beauty, and clicking it selects pager page 3, so grid positions match
        // pager pages.
        assertEquals("Beauty", visibleTexts(activity.findViewById(R.id.index_home_grid_pop_category)).get(3));

        shadowOf(activity.<android.widget.GridView>findViewById(R.id.index_home_grid_pop_category)).performItemClick(3);
        waitFor("the pop to close", () -> !pop.isShown());
        assertEquals(3, activity.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getCurrentItem());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor("the pop", pop::isShown);
        // With the pop open, onKeyDown consumes back and returns true, and the activity keeps
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor("the pop to close", () -> !pop.isShown());
        assertFalse(activity.isFinishing());
        // A whole back press, down and then up, is dispatched with the pop closed, and this one
        // finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSignAreaOpensLoginLoggedOutAndSignInLoggedIn() {
        IndexActivity activity = startHome();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        // While logged out, the sign area starts UserLoginActivity instead of the sign-in page.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // SignInActivity is built from the intent the home started, so it receives the same
        // extras.
        SignInActivity signInActivity = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        waitFor("the sign-in result", () -> visibleTexts(signInActivity.getWindow().getDecorView()).contains("Signed in today\n130 points"));

        // After refreshHomeState the signed layout shows and the not-signed one hides.
        activity.refreshHomeState();
        waitFor("the signed state", () -> activity.findViewById(R.id.linear_index_home_sign_base).isShown());
        assertFalse(activity.findViewById(R.id.linear_index_home_not_sign_base).isShown());
    }

    @Test
    public void aPushOfType6SelectsThatCategorysPageAndOfType13PutsTheGoodsFirst() {
        IndexActivity activity = startHome();
        // A type 6 push with value "4" names the Food category, which sits on page 4 here.
        Intent push = new Intent(activity, IndexActivity.class)
                .putExtra("INTENT_FROM_TYPE", "push")
                .putExtra("intentBean", new IntentDataBean(6, "4"));
        index.newIntent(push);
        // The page is checked right after newIntent without waiting, so it changes synchronously,
        // before the Food goods load.
        assertEquals(4, activity.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        waitFor("the Food goods", () -> visibleTexts(activity.findViewById(R.id.viewpager)).contains("Green Tea 100 bags"));

        // type 13: the pick page, the pushed goods first
        index.newIntent(new Intent(push).putExtra("intentBean", new IntentDataBean(13, "108")));
        // The switch back to page 0 also happens synchronously; only the reordering of the goods
        // is waited for.
        assertEquals(0, activity.<android.support.v4.view.ViewPager>findViewById(R.id.viewpager).getCurrentItem());
        waitFor("the pushed goods first", () -> visibleTexts(activity.findViewById(R.id.viewpager)).indexOf("Windproof Jacket") == 0);
    }

    @Test
    public void theOrderBarResortsTheCategorysGoods() {
        IndexActivity activity = startHome();
        tabs(activity).getTab(1).performClick();
        View pager = activity.findViewById(R.id.viewpager);
        waitFor("the Women goods", () -> visibleTexts(pager).contains("Long wool Coat"));
        // Child 2 of the order bar sorts by price: the first click sorts low to high and the
        // second high to low, each checked by which title lands at index 3 of the visible texts.
        View price = ((android.view.ViewGroup) findShown(pager, R.id.order_view_today_category)).getChildAt(2);

        price.performClick();
        waitFor("low to high", () -> visibleTexts(pager).indexOf("Cotton sleep Dress") == 3);
        price.performClick();
        waitFor("high to low", () -> visibleTexts(pager).indexOf("Long wool Coat") == 3);
    }

    @Test
    public void pullToRefreshReloadsThePickGoods() {
        IndexActivity activity = startHome();
        for (JsonElement goods : server.data.getAsJsonArray("goods")) {
            // Only the good with id 102 stays a pick, so after the refresh the pick page shows
            // Long wool Coat and no longer shows Floral summer Dress.
            goods.getAsJsonObject().addProperty("pick", goods.getAsJsonObject().get("id").getAsInt() == 102);
        }
        ((SwipeToLoadLayout) findShown(activity.findViewById(R.id.viewpager), R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor("the new pick goods", () -> visibleTexts(activity.findViewById(R.id.viewpager)).contains("Long wool Coat"));
        assertFalse(visibleTexts(activity.findViewById(R.id.viewpager)).contains("Floral summer Dress"));
    }

    @Test
    public void aPullThatBringsAnotherCategoryListGivesEachCategoryItsPage() {
        IndexActivity activity = startHome();
        JsonArray categories = server.data.getAsJsonArray("categories");
        // Removing index 1 drops Men, which leaves Women, Beauty, Food, Home and Digital. Renaming
        // index 2 turns Food into Groceries, so with the pick page there are six pages and
        // Groceries is tab 3.
        categories.remove(1);
        categories.get(2).getAsJsonObject().addProperty("name", "Groceries");
        ((SwipeToLoadLayout) findShown(activity.findViewById(R.id.viewpager), R.id.swipeToLoadLayout)).setRefreshing(true);
        waitFor("the new tabs", () -> "Groceries".equals(tabs(activity).getTab(3).getText().toString()));
        View pager = activity.findViewById(R.id.viewpager);
        assertEquals(6, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());
        assertFalse(activity.findViewById(R.id.linear_net_error_reload).isShown());

        tabs(activity).getTab(2).performClick();
        waitFor("the Beauty goods", () -> visibleTexts(pager).contains("Matte Lipstick") && !visibleTexts(pager).contains("Linen Shirt"));
        // The same type 6 push that chose page 4 earlier now chooses page 3, because Food moved up
        // a place: the push finds its page by the category it names, not by a fixed position.
        index.newIntent(new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new IntentDataBean(6, "4")));
        assertEquals(3, ((android.support.v4.view.ViewPager) pager).getCurrentItem());
        waitFor("the Food goods", () -> visibleTexts(pager).contains("Green Tea 100 bags"));
    }

    @Test
    public void serverDownShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        server.stop();
        IndexActivity activity = startIndex(0);
        View error = activity.findViewById(R.id.linear_net_error_reload);
        waitFor("the error layout", error::isShown);
        // a goods push before the pages are there is kept for the pick page
        index.newIntent(new Intent(activity, IndexActivity.class).putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", new IntentDataBean(13, "108")));

        server = StubServer.start(0);
        // The new server's url is set before the reload click, so the reload reaches it.
        System.setProperty(RxHttpClient.SERVER_PROPERTY, server.url());
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        // After the reload the push kept from the error state puts Windproof Jacket first on the
        // pick page.
        waitFor("the pushed goods first", () -> visibleTexts(activity.findViewById(R.id.viewpager)).indexOf("Windproof Jacket") == 0);
        assertFalse(error.isShown());
    }
}
