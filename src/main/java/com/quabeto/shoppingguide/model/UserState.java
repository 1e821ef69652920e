package com.quabeto.shoppingguide.model;

/**
 * The logged-in user's state on the server: today's sign-in and the points.
 */
public class UserState {
    private boolean signed;
    private String remind;
    private int points;
    private String estimate_month;
    private String estimate_today;

    public boolean isSigned() {
        return signed;
    }

    public String getRemind() {
        return remind;
    }

    public int getPoints() {
        return points;
    }

    public String getEstimate_month() {
        return estimate_month;
    }

    public String getEstimate_today() {
        return estimate_today;
    }
}
