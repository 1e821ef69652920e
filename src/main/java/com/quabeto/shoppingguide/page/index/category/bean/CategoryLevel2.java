/*
 * Holds one row of a level-2 category page, filled through setters. The level-2 fragment reads
 * item_type to choose how the row shows and the jump fields to open a tapped item.
 */
package com.quabeto.shoppingguide.page.index.category.bean;

import java.io.Serializable;

/**
 * One item of a level-2 page; item_type 4 is the title, 2 the banner picture, 1 a sub-class.
 */
public class CategoryLevel2 implements Serializable {
    private int parentPosition;
    private int c_id;
    /**
     * Also sets the grid span: type 1 takes one of three columns, and every other type takes the
     * full row.
     */
    private int item_type;
    private String title;
    /**
     * Not loaded for type 4, whose picture view is hidden.
     */
    private String pic;
    private int jump_type;
    private String jump_value;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }
}
