/*
 * Holds one goods item as the goods and favorites lists return it, read through getters only. The
 * favorites presenter deletes by id and finds expired goods through the invalid flag.
 */
package com.quabeto.shoppingguide.model;

public class GoodsBean {
    /**
     * The value favorite/delete receives, joined with the other selected ids by commas.
     */
    private int id;
    private String title;
    private double price;
    private int coupon;
    private int sales;
    private String pic;
    private boolean invalid;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getCoupon() {
        return coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getPic() {
        return pic;
    }

    // An expired goods: no longer on sale
    public boolean isInvalid() {
        return invalid;
    }
}
