/*
 * Hosts the main tabs: each child of the bottom bar is a tab, and selectTab creates a tab's
 * fragment on first use and afterwards only hides and shows it, so each fragment keeps its state.
 * currentTab indexes both the fragment array and the bar's children, and the shown fragment is the
 * one that gets the visible hint. Key presses go first to the shown tab's handler, a new intent
 * goes to every created fragment, and the home refresh methods act only once the home tab exists.
 */
package com.quabeto.shoppingguide.page.index.aindex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.quabeto.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.quabeto.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.quabeto.shoppingguide.page.index.home1.IndexHomeNewFragment;
import com.quabeto.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.quabeto.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * The launcher: the bottom tab bar shows one tab fragment at a time and gives it its visibility.
 */
public class IndexActivity extends BaseActivity {
    // Set by a push intent; the other version's home reads and clears it
    public static boolean isPushJump = false;

    private LinearLayout tabBar;
    /**
     * Indexed like the bar's children; a slot stays null until its tab is first selected.
     */
    private BaseChildFragment[] tabs;
    /**
     * -1 until the first selection, meaning there is no tab to hide or deselect.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // One slot per bar child, so the bar's layout sets the tab count; createTab gives
        // positions past 4 the personal center.
        tabs = new BaseChildFragment[tabBar.getChildCount()];
        for (int i = 0; i < tabs.length; i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
        }
    }

    // The first tab is shown once the activity has started, so that its view exists when it turns visible
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        selectTab(0);
    }

    /**
     * Positions 0 to 4 map to fixed tabs; any other position, e.g. 5, gives the personal center.
     */
    private BaseChildFragment createTab(int position) {
        switch (position) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return new IndexCategoryPro1Fg();
            case 2:
                return IndexDdqNewFragment.newInstance("ddq");
            case 3:
                return IndexNineNewFragment.newInstance("nine");
            case 4:
                return IndexCollectFragment.newInstance("favorite");
            default:
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }

    public void selectTab(int position) {
        // Reselecting the shown tab does nothing, so a second tap neither re-adds the tab nor
        // sends its hint again.
        if (position == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
        }
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            transaction.add(R.id.frame_index_content, tabs[position]);
        } else {
            transaction.show(tabs[position]);
        }
        // commitNow runs the hide, add or show at once, so the fragment is attached before its
        // visible hint is set below.
        transaction.commitNow();
        // The old tab is told it is hidden before the new one is told it is shown; moving from 0
        // to 2 clears the home's hint and bar selection, then marks tab 2.
        if (currentTab >= 0) {
            tabs[currentTab].setUserVisibleHint(false);
            tabBar.getChildAt(currentTab).setSelected(false);
        }
        currentTab = position;
        tabBar.getChildAt(position).setSelected(true);
        tabs[position].setUserVisibleHint(true);
    }

    @Override
    public void onClick(View v) {
        // indexOfChild maps the tapped bar child to its tab position.
        selectTab(tabBar.indexOfChild(v));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only tabs 0, 2, 3 and 5 have a key handler; for the others, or when a handler returns
        // false, the activity's own key handling runs.
        switch (currentTab) {
            case 0:
                handled = IndexHomeNewFragment.handleBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 5:
                handled = IndexPersonalCenterFragment.isNotBackKey(keyCode, event);
                break;
            default:
                handled = false;
        }
        return handled || super.onKeyDown(keyCode, event);
    }

    // Called after a pick refresh: the home's sign state
    public void refreshHomeState() {
        // Acts only once the home fragment has been created.
        if (tabs[0] != null) {
            IndexHomeNewFragment.refreshSignState();
        }
    }

    // Called after a pick refresh: the home's search word and float ad
    public void refreshHomeViews() {
        if (tabs[0] != null) {
            IndexHomeNewFragment.refreshSearchAndFloatAd();
        }
    }

    // Back from another screen (sign-in, login), the shown tab is visible again and shows what changed
    @Override
    protected void onResume() {
        super.onResume();
        // Sends the visible hint to the shown tab again, so it can show what changed while another
        // screen was on top.
        if (currentTab >= 0) {
            tabs[currentTab].setUserVisibleHint(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        setIntent(intent);
        // Any intent with an INTENT_FROM_TYPE extra counts as a push jump; an intent without one
        // clears the flag.
        isPushJump = intent.getStringExtra("INTENT_FROM_TYPE") != null;
        // Every created tab gets the intent, shown or hidden; tabs not yet created do not.
        for (BaseChildFragment tab : tabs) {
            if (tab != null) {
                tab.onNewIntent(intent);
            }
        }
    }
}
