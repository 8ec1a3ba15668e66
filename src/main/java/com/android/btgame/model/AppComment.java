/*
 * A plain record with public fields and no logic; its fields are read and written directly.
 */
package com.android.btgame.model;

/**
 * A comment in a game's comment tab. status is true while the comment can still be praised.
 */
public class AppComment {

    public boolean status;
    public int zannum;
    public String message;
    public String dateline;
    public String userlogo;
    public String username;
}
