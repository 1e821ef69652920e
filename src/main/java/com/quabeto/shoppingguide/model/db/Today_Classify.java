/*
 * An immutable pair of a category id and its name, both fixed in the constructor with no setters.
 */
package com.quabeto.shoppingguide.model.db;

/**
 * A category of the other version's home.
 */
public class Today_Classify {
    private final int cid;
    private final String name;

    public Today_Classify(int cid, String name) {
        this.cid = cid;
        this.name = name;
    }

    public int getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
