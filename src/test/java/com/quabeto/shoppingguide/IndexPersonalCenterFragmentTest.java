/*
 * Robolectric tests of the personal-center page, reached through IndexActivity by startIndex(5).
 * Logged in, the page shows the points, the month estimate, the user name and the tool grids, and
 * the settings row starts UserSettingNewActivity. Logged out, the points block is hidden, and the
 * login text and the footprint row each start their own screen. A server version set to 1.0.10
 * before the activity starts makes a dialog naming it appear. startPersonal or startIndex sets the
 * activity field, and names and assertOpens read that field, so they must run after one of those.
 */
package com.quabeto.shoppingguide;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.model.EntryBean;
import com.quabeto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.quabeto.shoppingguide.page.index.aindex.IndexActivity;
import com.quabeto.shoppingguide.page.personal.login.UserLoginActivity;
import com.quabeto.shoppingguide.page.personal.setting.UserSettingNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexPersonalCenterFragmentTest extends AppTestBase {
    private IndexActivity activity;

    /**
     * Waits until the tools grid lists "Find tea", so the page's grids are filled before anything
     * else is read.
     */
    private void startPersonal() {
        activity = startIndex(5);
        waitFor("the tools", () -> names(R.id.grid_personal_center_tools).contains("Find tea"));
    }

    /**
     * Collects the item names in adapter order and casts each item to EntryBean. While the grid
     * has no adapter yet, the list comes back empty instead of failing, so polling it early just
     * gives no match.
     */
    private java.util.List<String> names(int grid) {
        java.util.List<String> names = new java.util.ArrayList<>();
        android.widget.Adapter adapter = activity.<android.widget.GridView>findViewById(grid).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            names.add(((EntryBean) adapter.getItem(i)).getName());
        }
        return names;
    }

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue, so each call checks
     * only the activity its own click started. If the click started nothing, it returns null and
     * this line fails with a NullPointerException.
     */
    private void assertOpens(int entry, Class<?> screen) {
        activity.findViewById(entry).performClick();
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsThePointsAndTheToolGridsAndTheSettingsOpen() {
        login();
        startPersonal();
        // Waits on the points count first; the estimate and the name next to it are read only once
        // it shows.
        waitFor("the points", () -> "120".equals(activity.<TextView>findViewById(R.id.tv_personal_module_point_info_num).getText().toString()));
        assertEquals("35.60", activity.<TextView>findViewById(R.id.tv_personal_module_point_info_estimate_this_month).getText().toString());
        assertEquals("user1", activity.<TextView>findViewById(R.id.tv_personal_login_register).getText().toString());
        assertEquals(Arrays.asList("Sign in", "9.9 daily"), names(R.id.grid_personal_center_tk_tools));
        assertEquals(View.GONE, activity.findViewById(R.id.linear_personal_center_activity_base).getVisibility());
        // No dialog should appear here, because this test leaves the version data unchanged.
        assertNull(ShadowDialog.getLatestDialog());
        assertOpens(R.id.linear_personal_to_setting, UserSettingNewActivity.class);
    }

    @Test
    public void loggedOutTheLoginTextOpensLoginAndTheFootprintEntryItsScreen() {
        startPersonal();
        assertFalse(activity.findViewById(R.id.linear_personal_point_info).isShown());
        assertOpens(R.id.tv_personal_login_register, UserLoginActivity.class);
        assertOpens(R.id.linear_to_footprint, BrowseGoodsActivity.class);
    }

    @Test
    public void aNewerServerVersionShowsTheDialog() {
        // The version is raised before the activity starts, so the page's version check sees
        // 1.0.10.
        server.data.addProperty("version", "1.0.10");
        activity = startIndex(5);
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(visibleTexts(dialog.getWindow().getDecorView()).contains("Version 1.0.10 is available."));
    }
}
