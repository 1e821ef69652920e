/*
 * Reports page starts and page events to StatAgent.
 */
package com.quabeto.shoppingguide.util.statistics;

import android.content.Context;

import com.xckj.stat.sdk.core.StatAgent;

/**
 * Page and event statistics, handed on to StatAgent.
 */
public class StatisticsUtil {
    public static void record(Context context, String pageName) {
        StatAgent.onPageStart(pageName);
    }

    public static void trackPage(Context context, String index, String type, String pageName, String pageId) {
        // For example index 1 and type home give the event page_1_home, with a label such as
        // Goods_42.
        StatAgent.onEvent(context, "page_" + index + "_" + type, pageName + "_" + pageId);
    }
}
