/*
 * Serializable holder that pairs a parent category's id and name with the list of its level-2
 * entries, storing and returning that list as the very same reference it was given.
 */
package com.quabeto.shoppingguide.page.index.category1.bean;

import com.quabeto.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.io.Serializable;
import java.util.List;

/**
 * The level-2 items of one level-1 category.
 */
public class CategoryLevel2Base implements Serializable {
    private int c_id;
    private String c_name;
    /**
     * Null until setCategoryLevel2 runs.
     */
    private List<CategoryLevel2> categoryLevel2;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
