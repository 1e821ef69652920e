package com.quabeto.shoppingguide.model;

import java.io.Serializable;

/**
 * A flash-sale round: its start time and status (0 ended, 1 on now, 2 upcoming).
 */
public class RushBuyRoundBean implements Serializable {
    private String round_show;
    private int status;

    public String getRound_show() {
        return round_show;
    }

    public int getStatus() {
        return status;
    }
}
