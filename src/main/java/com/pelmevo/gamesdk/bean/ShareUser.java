/*
 * Pairs a name with an int type, both read and written through plain accessors; they are null and
 * 0 until set.
 */
package com.pelmevo.gamesdk.bean;

public class ShareUser {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
