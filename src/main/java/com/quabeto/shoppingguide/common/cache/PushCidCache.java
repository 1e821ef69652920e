package com.quabeto.shoppingguide.common.cache;

/**
 * The category id a push named, "-1" when there is none.
 */
public class PushCidCache {
    private static String cid = "-1";

    public static String getCid() {
        return cid;
    }

    public static void setCid(String value) {
        cid = value;
    }
}
