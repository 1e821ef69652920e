/*
 * A plain holder for one level-one category's numeric id and display title, filled through
 * setters.
 */
package com.quabeto.shoppingguide.page.index.category1.bean;

public class CategoryLevel1 {
    private int c_id;
    private String title;

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
