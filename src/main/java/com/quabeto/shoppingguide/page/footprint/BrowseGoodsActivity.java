/*
 * Shows the footprint screen over the activity_browse_goods layout: the base activity inflates the
 * layout id, and view setup only sets the title bar.
 */
package com.quabeto.shoppingguide.page.footprint;

import android.os.Bundle;

import com.dataoke.shoppingguide.app1154489.R;
import com.quabeto.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The footprint: the goods browsed.
 */
public class BrowseGoodsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        setTitleBar("Footprint");
    }
}
