package com.quabeto.shoppingguide.page.index.home1.data;

import com.quabeto.shoppingguide.model.db.Goods_Search_Hot_New;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot search words the home loaded; the category tab reads them.
 */
public class HotSearchCache {
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
}
