package com.quabeto.shoppingguide.model;

/**
 * An entry the server configures (float ad, 9.9 navigation or tab, tool): its name, picture and jump.
 */
public class EntryBean {
    private String name;
    private String pic;
    private int jump_type;
    private String jump_value;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
