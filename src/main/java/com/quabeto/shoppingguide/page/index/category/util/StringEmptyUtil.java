/*
 * True for a null, empty or whitespace-only string, e.g. "  ".
 */
package com.quabeto.shoppingguide.page.index.category.util;

public class StringEmptyUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
