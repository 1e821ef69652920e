/*
 * Checks the favorites tab of IndexActivity, opened with startIndex(4). For a logged-in user it
 * checks the listed GoodsBean titles, and for a logged-out user the not-login layout and its login
 * button. It also checks manage mode, which selects and deletes the invalid goods or selects every
 * item. openFavorites sets the activity and list fields that titles() and text() read, so each
 * test calls it first, after login() when the user has to be logged in.
 */
package com.quabeto.shoppingguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.GoodsBean;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest extends AppTestBase {
    /**
     * Set by openFavorites and read by text(); list is read by titles().
     */
    private IndexActivity activity;
    private RecyclerView list;

    /**
     * Returns the adapter's titles in order, or an empty list while the RecyclerView has no
     * adapter yet, so wait conditions can call it before loading ends.
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        if (list.getAdapter() != null) {
            for (GoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
                titles.add(goods.getTitle());
            }
        }
        return titles;
    }

    private void openFavorites(int count) {
        activity = startIndex(4);
        View notLogin = activity.findViewById(R.id.linear_not_login);
        // swipe_target is looked up under the parent of the not-login layout, so the list found
        // belongs to the favorites screen.
        list = ((View) notLogin.getParent()).findViewById(R.id.swipe_target);
        // With count 0 this condition already holds while no adapter is set, so the logged-out
        // test goes on without waiting for any data.
        waitFor("the favorites", () -> titles().size() == count);
    }

    private String text(int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void loggedInTheFavoritesTabListsTheUsersFavorites() {
        login();
        openFavorites(7);
        assertEquals(Arrays.asList("Floral summer Dress", "Pleated midi Skirt", "Denim mini Skirt", "Matte Lipstick",
                "Night Cream", "Mixed Nuts 500 g", "Cable organiser"), titles());
        assertEquals("Manage", text(R.id.tv_collect_manage));
    }

    @Test
    public void loggedOutShowsTheNotLoginLayoutWhoseButtonOpensLoginAndAfterLoginTheListLoads() {
        openFavorites(0);
        assertTrue(activity.findViewById(R.id.linear_not_login).isShown());
        // Opening the tab while logged out has already started UserLoginActivity before any click,
        // and the button then starts it again.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        // Pausing and resuming the index controller brings the tab back to the foreground after
        // login, and the seven favorites then load.
        index.pause().resume();
        waitFor("the favorites", () -> titles().size() == 7);
        assertTrue(!activity.findViewById(R.id.linear_not_login).isShown());
    }

    @Test
    public void selectingTheInvalidGoodsAndDeletingRemovesJustThem() {
        login();
        openFavorites(7);
        activity.findViewById(R.id.linear_collect_manage).performClick();
        assertEquals("Done", text(R.id.tv_collect_manage));
        // Three of the seven favorites count as invalid; deleting them leaves the four titles of
        // valid in order and drops the count to 0.
        assertEquals("3", text(R.id.tv_collect_invalid_num));

        activity.findViewById(R.id.linear_invalid_cbx).performClick();
        assertTrue(activity.<CheckBox>findViewById(R.id.checkbox_collect_invalid).isChecked());
        assertEquals(3, ((GoodsListAdapter) list.getAdapter()).getSelected().size());
        activity.findViewById(R.id.linear_collect_delete).performClick();
        List<String> valid = Arrays.asList("Floral summer Dress", "Pleated midi Skirt", "Matte Lipstick", "Mixed Nuts 500 g");
        waitFor("the valid goods", () -> titles().equals(valid));
        assertEquals("0", text(R.id.tv_collect_invalid_num));

        ((GoodsListAdapter) list.getAdapter()).setData(new ArrayList<GoodsBean>());
        ((SwipeToLoadLayout) ((View) list.getParent())).setRefreshing(true);
        waitFor("the server's list", () -> titles().equals(valid));
    }

    @Test
    public void selectAllSelectsAndCountsEveryItem() {
        login();
        openFavorites(7);
        activity.findViewById(R.id.linear_collect_manage).performClick();
        activity.findViewById(R.id.linear_all_cbx).performClick();
        assertEquals("7", text(R.id.tv_collect_all_num));
        assertTrue(activity.<CheckBox>findViewById(R.id.checkbox_collect_all).isChecked());
        assertEquals(7, ((GoodsListAdapter) list.getAdapter()).getSelected().size());
        // The row checkbox is read from the first child only once that child exists, since rows
        // are laid out after the adapter changes.
        waitFor("the checked items", () -> list.getChildAt(0) != null && list.getChildAt(0).<CheckBox>findViewById(R.id.cb_goods_select).isChecked());
    }
}
