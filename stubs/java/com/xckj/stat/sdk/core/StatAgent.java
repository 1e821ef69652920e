// Stand-in for the xckj analytics SDK: the analytics service is not rebuilt; this keeps the pages and
// events it is given.
package com.xckj.stat.sdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatAgent {
    public static final List<String> pages = new ArrayList<>();
    public static final List<String> events = new ArrayList<>();

    public static void onPageStart(String page) {
        pages.add(page);
    }

    public static void onPageEnd() {
    }

    public static void onEvent(Context context, String event, String label) {
        events.add(event + ":" + label);
    }
}
