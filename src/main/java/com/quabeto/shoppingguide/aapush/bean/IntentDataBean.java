package com.quabeto.shoppingguide.aapush.bean;

import java.io.Serializable;

/**
 * What a push opens: its type and the value (url) the type reads.
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;

    public IntentDataBean(int type, String url) {
        this.type = type;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
