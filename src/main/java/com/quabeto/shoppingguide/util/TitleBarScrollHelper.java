package com.quabeto.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.quabeto.shoppingguide.util.common.DensityUtil;

public class TitleBarScrollHelper {
    /**
     * The title bar's background turns opaque over the first 100dp of scroll.
     */
    public static void updateTitleBar(Context context, int t, int oldt, View titleBar) {
        float alpha = Math.min(1f, Math.max(0f, t / (float) DensityUtil.dp2px(100)));
        if (titleBar.getBackground() != null) {
            titleBar.getBackground().mutate().setAlpha((int) (alpha * 255));
        }
    }
}
