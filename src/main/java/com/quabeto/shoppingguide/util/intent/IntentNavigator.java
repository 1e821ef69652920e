/*
 * Builds explicit intents for the project's activities and starts them from the given activity.
 * toSearchActivity passes its extras under the two public keys. open maps a numeric jump type to
 * one screen and puts the jump value into the extra that screen takes.
 */
package com.quabeto.shoppingguide.util.intent;

import android.app.Activity;
import android.content.Intent;

import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;
import com.quabeto.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.quabeto.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.quabeto.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.quabeto.shoppingguide.page.point.SignInActivity;
import com.quabeto.shoppingguide.page.search.SearchActivity;
import com.quabeto.shoppingguide.page.search.SearchResultActivity;

/**
 * Opens the project's screens.
 */
public class IntentNavigator {
    /**
     * Keys for the extras toSearchActivity sets; the search screen must read them under these same
     * names.
     */
    public static final String EXTRA_FROM_TYPE = "intent_from_type";
    public static final String EXTRA_HOT_SEARCH = "intent_hot_search";

    // The search screen; its box shows the hot word as its hint
    public static void toSearchActivity(Activity activity, String fromType, Goods_Search_Hot_New hotSearch) {
        activity.startActivity(new Intent(activity, SearchActivity.class)
                .putExtra(EXTRA_FROM_TYPE, fromType)
                .putExtra(EXTRA_HOT_SEARCH, hotSearch));
    }

    /**
     * Opens what a jump names: 1 the search results of a keyword, 2 the 9.9 goods of a tag,
     * 3 the daily sign-in, 4 the footprint, 5 the settings.
     */
    public static void open(Activity activity, int jumpType, String jumpValue, String title) {
        Intent intent;
        switch (jumpType) {
            case 1:
                // The jump value is the keyword that the results screen receives.
                intent = new Intent(activity, SearchResultActivity.class).putExtra(SearchResultActivity.EXTRA_KEYWORD, jumpValue);
                break;
            case 2:
                // Case 2 passes the entry's title along with the tag, under literal keys rather
                // than constants.
                intent = new Intent(activity, NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", title)
                        .putExtra("intent_tag", jumpValue);
                break;
            case 3:
                intent = new Intent(activity, SignInActivity.class);
                break;
            case 4:
                intent = new Intent(activity, BrowseGoodsActivity.class);
                break;
            case 5:
                intent = new Intent(activity, UserSettingNewActivity.class);
                break;
            default:
                // An unknown type, 0 or 6 for example, returns without starting anything.
                return;
        }
        // Only the five known types reach this call, each started from the calling activity.
        activity.startActivity(intent);
    }
}
