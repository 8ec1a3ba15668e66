/*
 * A label with an int id, a title and a color. The color is kept as a string and is not parsed
 * here, and id reads as 0 until set.
 */
package com.android.btgame.model;

/**
 * A label in a list section.
 */
public class HomeLabelBean {

    private int id;
    private String title;
    private String color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
