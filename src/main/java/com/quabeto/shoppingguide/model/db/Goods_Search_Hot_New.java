package com.quabeto.shoppingguide.model.db;

import java.io.Serializable;

/**
 * A search word: a hot word from the server (assign 1 marks the one the search bar shows) or a typed one.
 */
public class Goods_Search_Hot_New implements Serializable {
    private String name;
    private String describe;
    private int assign;
    private int act;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getAssign() {
        return assign;
    }

    public void setAct(int act) {
        this.act = act;
    }
}
