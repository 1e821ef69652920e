package com.quabeto.shoppingguide.util.intent;

import android.app.Activity;

import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;

/**
 * Opens the project's screens.
 */
public class IntentNavigator {
    public static void toSearchActivity(Activity activity, String fromType, Goods_Search_Hot_New hotSearch) {
    }

    /**
     * Opens what a jump names.
     */
    public static void open(Activity activity, int jumpType, String jumpValue, String title) {
    }
}
