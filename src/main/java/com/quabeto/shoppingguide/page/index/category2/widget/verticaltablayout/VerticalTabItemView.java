/*
 * Abstract FrameLayout base for vertical tab items. Because it is Checkable, each concrete
 * subclass must provide the checked-state methods.
 */
package com.quabeto.shoppingguide.page.index.category2.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class VerticalTabItemView extends FrameLayout implements Checkable {

    public VerticalTabItemView(Context context) {
        super(context);
    }

}
