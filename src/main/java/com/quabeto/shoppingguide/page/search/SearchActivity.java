/*
 * Places the search fragment in frame_search_content and hands it the intent's EXTRA_FROM_TYPE
 * string.
 */
package com.quabeto.shoppingguide.page.search;

import android.os.Bundle;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;
import com.quabeto.shoppingguide.util.intent.IntentNavigator;

/**
 * The search screen: hosts DtkSearchFragment.
 */
public class SearchActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // After a recreation the fragment manager restores the fragment itself, so adding it only
        // on a fresh start keeps a second copy from stacking on the first.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_search_content, DtkSearchFragment.newInstance(intent.getStringExtra(IntentNavigator.EXTRA_FROM_TYPE)))
                    .commit();
        }
    }
}
